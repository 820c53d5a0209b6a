/*
 * Holds a query result as one flat Vector in row-major order, with mapName giving each column name
 * its 1-based column number. Cell (row, col) sits at index columns*(row-1)+(col-1), so with 3
 * columns cell (2,1) is index 3. A cursor, currentRow, runs from 0 (before the first row) to
 * rows+1 (after the last), and next, previous, first and last move it. The overloads that take no
 * row read the row under the cursor. getCurrentPage copies a slice of the Vector into a new grid
 * that shares this grid's column map.
 */
package com.bralalio.km.base.obj;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * DefaultGrid 给出了多数属性的实现
 *
 */

public class DefaultGrid {

    //内部成员
    protected String name = ""; //current Grid Name
    /**
     * Keys are column names and values are Integer 1-based column numbers; the name lookups and
     * getColumnName both depend on this shape.
     */
    protected HashMap mapName = new HashMap(); //字段名和下标的对应


    /**
     * Holds resultRow*resultColumn cells, row after row, for the index formula used by getString
     * and getItem.
     */
    private Vector result = new Vector(); //存放结果

    private int resultRow = 0;//行数
    private int resultColumn = 0; //列数
    /**
     * 0 means before the first row, 1..rows is a real row, and rows+1 means after the last.
     */
    private int currentRow = 0; //目前记录下标

    private int maxRowCount = 0;
    private int currentPage = 1;
    private int pages = 0;


    public DefaultGrid(String name, Vector result, int resultRow, int resultColumn, HashMap mapName) {
        this.name = name;
        this.result = result;
        this.resultRow = resultRow;
        this.resultColumn = resultColumn;
        this.mapName = mapName;
        // Nothing sets another page size, so one page holds every row.
        this.maxRowCount = resultRow;
    }

    public String getName() {
        return this.name;
    }

    public int getMaxRowCount() {
        return this.maxRowCount;
    }

    public int getPages() {
        return this.pages;
    }

    public int getCurrentPageIndex() {
        return this.currentPage;
    }

    public DefaultGrid getCurrentPage() {
        Vector vt = new Vector();
        // Page p covers indices (p-1)*maxRowCount*columns up to, but not including,
        // p*maxRowCount*columns. On page 1, with maxRowCount equal to resultRow, that is the whole
        // Vector.
        int startIndex = (this.currentPage - 1) * this.maxRowCount * this.resultColumn;
        int endIndex = this.currentPage * this.maxRowCount * this.resultColumn;
        for (int i = startIndex; i < endIndex; i++) {
            vt.add(this.result.get(i));
        }
        return new DefaultGrid("currentPage", vt, this.resultRow, this.resultColumn, this.mapName);
    }

    public int getCurrentRow() {
        return this.currentRow;
    }

    public int getRows() {
        return resultRow;
    }

    public int getColumns() {
        return resultColumn;
    }

    public String getString(int row, int col) {
        // Row and column are both 1-based. A null cell gives null here, while the private getItem
        // gives "" instead; non-null values are trimmed.
        Object o = result.elementAt(getColumns() * (row - 1) + (col - 1));
        if (o != null) {
            return o.toString().trim();
        } else {
            return null;
        }
    }

    public String getString(String strCol) {
        // Reads from the row under the cursor; getItem turns a null cell into "", and an unknown
        // column gives null, as in getString(int, String).
        Object o = getItem(strCol);
        return o != null ? o.toString() : null;
    }

    public String getString(int col) {
        // getItem turns a null cell into "", so toString here does not fail on a null cell.
        return getItem(col).toString();
    }

    public String getString(int row, String strCol) {
        // An unknown name is only logged to stderr, and the caller gets null.
        Integer iCol = (Integer) mapName.get(strCol);
        if (iCol != null) {
            return getString(row, iCol.intValue());
        } else {
            System.err.println("Error: Can't found Column Name " + strCol);
            return null;
        }
    }

    public String getColumnName(int index) {
        // Scans the map for the entry whose value equals index, and gives null if none matches. If
        // two names share an index, the HashMap's iteration order decides which one is returned.
        Iterator iter = mapName.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Object value = mapName.get(key);
            if (((Integer) value).intValue() == index) {
                return (String) key;
            }
        }
        return null;
    }

    public void clear() {
        result.clear();
    }


    private void setCurrentRow(int resultIndex) {
        currentRow = resultIndex;
    }

    public void beforeFirst() {
        setCurrentRow(0);
    }

    public void afterLast() {
        // rows+1 is the exact value that isAfterLast tests for.
        setCurrentRow(getRows() + 1);
    }

    /**
     * On an empty grid the cursor is left where it was, and false is returned.
     */
    public boolean first() {
        if (getRows() == 0) {
            return false;
        } else {
            setCurrentRow(1);
            return true;
        }
    }

    public boolean last() {
        if (getRows() == 0) {
            return false;
        } else {
            setCurrentRow(getRows());
            return true;
        }
    }

    public boolean isBeforeFirst() {
        //rs是空或指针指在第一个记录之前，则返回TRUE,
        if (currentRow == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isAfterLast() {
        //查询结果集已经遍历完 ,则返回TRUE
        if (currentRow == getRows() + 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFirst() {
        if (currentRow == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLast() {
        if (currentRow == getRows()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean next() {
        // From 0 the cursor moves to row 1; at the last row it stays put and returns false. So
        // beforeFirst followed by while(next()) visits each row once.
        if (currentRow < getRows()) {
            currentRow++;
            return true;
        }
        return false;
    }

    public boolean previous() {
        // Stops at row 1, so previous never moves the cursor back to the before-first position 0.
        if (currentRow > 1) {
            currentRow--;
            return true;
        }
        return false;
    }


    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (resultRow == 0) {
            return sb.append("结果集：" + "[空]").toString();
        }
        String columnName;
        sb.append("结果集：" + "\r\n");
        // Prints a header of names for columns 1..columns; an index with no name in mapName prints
        // as "null".
        for (int i = 1; i <= getColumns(); i++) {
            columnName = getColumnName(i);
            sb.append("\t").append(columnName);
        }
        sb.append("\r\n\t------------------------------------------------------------\r\n");
        for (int i = 1; i <= resultRow; i++) {
            for (int j = 1; j <= resultColumn; j++) {
                sb.append("\t").append(getString(i, j));
            }
            sb.append("\r\n");
        }
        sb.append("\t------------------------------------------------------------\r\n");
        sb.append("\t").append("记录数：").append(resultRow).append("\r\n");
        return sb.toString();
    }

    private Object getItem(int row, int col) {
        // Shares the index formula with getString(int,int), but gives "" for a null cell instead
        // of null.
        Object o = result.elementAt(getColumns() * (row - 1) + (col - 1));
        if (o != null) {
            return o;
        } else {
            return "";
        }
    }

    private Object getItem(int col) {
        return getItem(currentRow, col);
    }

    private Object getItem(int row, String strCol) {
        Integer iCol = (Integer) mapName.get(strCol);
        if (iCol != null) {
            return getItem(row, iCol.intValue());
        } else {
            System.err.println("Can't found Column Name " + strCol);
            return null;
        }
    }

    private Object getItem(String strCol) {
        return getItem(currentRow, strCol);
    }


}
