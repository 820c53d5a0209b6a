/*
 * Holds a whole query result in memory as strings and moves a cursor over it, as the Result
 * interface asks. The values sit in one flat Vector in row-major order. The column names sit in a
 * map keyed by 1-based column number. Both are filled either from a ResultSet, which is read to
 * the end at once, or from a caller's list and name map. Rows and columns count from 1. Cursor 0
 * means before the first row and rows+1 means after the last. Every getter reads through
 * getString(row, col).
 */
package com.bralalio.km.base.db;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class DBResult implements Cloneable, Result {
    /**
     * When false, names are stored upper-cased and looked up with equalsIgnoreCase. The
     * constructors set this before filling, because setColumnName reads it.
     */
    protected boolean isCaseSensitive = true;
    protected HashMap   mapName  = new HashMap(); // 保存Result的列名，Map的key是列序号，取值1开始,Value是列名
    protected Vector  result  = new Vector(); // 按行依次保存Result的所有值，每个成员是一个字段的String值
    /**
     * resultRow and resultColumn give the shape of the flat Vector. currentRow is the cursor, and
     * setCurrentRow accepts any value without checking it.
     */
    protected int resultRow = 0;
    protected int resultColumn = 0;
    protected int currentRow = 0;

    public DBResult(ResultSet rs) {
        createDBResult(rs);
    }
    
    public DBResult(ResultSet rs, boolean isCaseSensitive) {
    	this.isCaseSensitive = isCaseSensitive;
        createDBResult(rs);
    }

    /**
     * 使用调用者提供的数据和列名构造结果集对象
     */
    public DBResult(Vector dataList, HashMap colNameMap) {
        createDBResult(dataList, colNameMap);
    }
    
    public DBResult(Vector dataList, HashMap colNameMap, boolean isCaseSensitive) {
        this.isCaseSensitive = isCaseSensitive;
        createDBResult(dataList, colNameMap);
    }    


    protected DBResult() {
    }

    protected void setColumnName(int i,String strName){
    	if (isCaseSensitive){
        mapName.put(new Integer(i),strName);
    	}else{
        mapName.put(new Integer(i),strName.toUpperCase());
    	}
    }

//获取一个给出的列名的结果集中的索引，不存在时返回-1
    protected int getColumnIndex(String columnName){
        // Scans every entry instead of stopping at the first match, so with duplicate names the
        // result is whichever match the HashMap iteration visits last.
        int column=-1;
        Set set=mapName.entrySet();
        Iterator it=set.iterator();
        while(it.hasNext()){
            Map.Entry me=(Map.Entry)it.next();
            if (isCaseSensitive){
            	//区分大小写
            	if( columnName.equals((String)me.getValue()) ){
                Integer inte=(Integer)me.getKey();
                column=inte.intValue();
            }
            }else{
            //不区分大小写
            	if( columnName.equalsIgnoreCase((String)me.getValue()) ){
            	Integer inte=(Integer)me.getKey();
            	column=inte.intValue();
            }            	
            	
            }

        }

        return column;

    }

    protected void createDBResult(ResultSet rs) {
        // A null ResultSet leaves the object empty. Each row adds resultColumn values, read with
        // getString, so every type arrives as text or null. Names are set after the rows. On an
        // exception the message goes to standard error and the fields keep what had been read
        // before it.
        if (rs == null) return;
        try {
            result.clear();
            currentRow = 0;
            resultRow = 0;
            resultColumn = 0;

            ResultSetMetaData metadata = rs.getMetaData();

            resultColumn = metadata.getColumnCount();

            while (rs.next()) {
                for (int i = 1; i <= resultColumn; i++) {
                    Object o = rs.getString(i);
                    result.addElement(o);
                }
                resultRow ++;
            }

            for (int i = 1; i <= resultColumn; i++) {
                this.setColumnName(i,metadata.getColumnName(i));
            }
        }
        catch (Exception e) {
            System.err.println(new StringBuffer("Catch SQLException in createDBResult() of ").append(this.getClass().getName().
                               toString()).append(e.toString()).toString());

        }

    }


    private void createDBResult(Vector dataList, HashMap colNameMap) {
    	resultColumn =colNameMap.size();
    	// The row count is the value count divided by the column count, rounded up: 7 values over
    	// 3 columns give 7/3+1 = 3 rows, the last one short. An empty name map makes the divisor 0
    	// and throws ArithmeticException.
    	resultRow = (dataList.size() % resultColumn) == 0 ? (dataList.size() / resultColumn) : (dataList.size() / resultColumn + 1);
    	for (int i=1; i<= colNameMap.size();i++)
    	{
    		// The map needs Integer keys 1..n, and a missing key throws NullPointerException. The
    		// caller's Vector itself becomes the store, so later changes to it show here.
    		this.setColumnName(i,colNameMap.get(new java.lang.Integer(i)).toString());
        }
		result = dataList;

    }
    
    ///////////////////////Result Interface 的公开的接口/////////////////////////////////////
    public void beforeFirst() {
    	setCurrentRow(0);
    }

    public void afterLast() {
    	setCurrentRow(this.getRows() + 1);
    }

    /**
     * From any cursor below the row count it steps one row and returns true. At the last row, or
     * after afterLast, it returns false and stays put.
     */
    public boolean next() {
    	if (currentRow < this.getRows()){
    		currentRow ++;
    		return true;
    	}
    	
        return false;
    }

    public boolean previous() {
    	// Stops at row 1, so it never returns to 0. From afterLast (rows+1), one call lands on the
    	// last row.
    	if (currentRow > 1){
    		currentRow --;
    		return true;
    	}
    	
        return false;
    }

    public boolean first() {
    	if (this.getRows()==0){
    		return false;
    	}
        setCurrentRow(1);
        return true;
    }

    public boolean last() {
    	if (this.getRows()==0){
    		return false;
    	}
        setCurrentRow(this.getRows());
        return true;
    }

    public boolean isBeforeFirst() {
    	if (currentRow == 0 ) {
    		return true;
    	}
    	
        return false;
    }

    public boolean isAfterLast() {
    	// With no rows, afterLast puts the cursor at 1, which this reports as after last. isLast
    	// is true at cursor 0, because 0 equals the row count.
    	if (currentRow == this.getRows() + 1) {
    		return true;
    	}
        return false;
    }

    public boolean isFirst() {
    	if (currentRow == 1 ) {
    		return true;
    	}
    	
        return false;
    }

    public boolean isLast() {
    	if (currentRow == this.getRows() ) {
    		return true;
    	}
    	
        return false;
    }

    public void clear() {
        // The values go and the row count and cursor return to 0; column count and names stay, as
        // for an empty query result.
        result.clear();
        resultRow = 0;
        currentRow = 0;
    }
    
    public String getString(int i) {
        // Reads the cursor row, so next, first or setCurrentRow must come first. At cursor 0 the
        // index is negative for any column from 1 to the column count, and the call throws.
        return this.getString(this.currentRow,i);
    }

    public String getString(int row, int col) {
        try{
        	// The flat index is columns*(row-1)+(col-1): with 3 columns, row 2 column 1 reads
        	// element 3. A stored null comes back as an empty string.
        	String strResult=(String)result.elementAt(this.getColumns() * (row-1) + (col-1));
                if (strResult==null)
                    strResult="";
        	return strResult;
        }catch(ArrayIndexOutOfBoundsException ex)
        {
          // An out-of-range index becomes an IllegalArgumentException only when the row lies
          // outside 0..rows or the column outside 0..columns. Otherwise, as with row 0 or a short
          // last row, the original exception is rethrown.
          if ((row <0) || (row>this.getRows())){
          	throw new IllegalArgumentException("非法的行下标:"+row+","+"结果集行下标由1开始，总行下标是:"+this.getRows());
				}else if ((col <0) || (col>this.getColumns())){
          	throw new IllegalArgumentException("非法的列下标:"+col+","+"结果集列下标由1开始，总列下标是:"+this.getColumns());
				}else{
					throw ex;
				}

        }
    }


    public String getString(int row, String columnName) {
        // An unknown name is not an error. It is printed to standard error and an empty string is
        // returned, the same as for a null value.
        int col = this.getColumnIndex(columnName);
        if (col != -1) //存在这个列名
           return this.getString(row, col);
        else
        {
            System.err.println("结果集中没有这个列名 : " + columnName);
            return "";
        }
    }

    public String getString(String columnName) {
        return this.getString(this.currentRow, columnName);
    }


    public int getColumns() {
        return resultColumn;
    }

    public int getRows() {
        return resultRow;
    }

    public void setCurrentRow(int rowNumber) {
        currentRow = rowNumber;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public String getColumnName(int index) {
        return (String) mapName.get(new Integer(index));
    }

    public String toString(){
    	StringBuffer sb=new StringBuffer();
        
    	if (resultRow==0)
    		return sb.append("结果集：[空]").toString();
    	sb.append("结果集：\r\n");
    	for (int i=1;i<=this.getColumns();i++){
            String columnName=this.getColumnName(i);
    		sb.append("\t").append(columnName);
    	}
    	sb.append("\r\n").append("\t").append("------------------------------------------------------------\r\n");
    	for (int i=1;i<=resultRow;i++){
    		for (int j=1;j<=resultColumn;j++){
    			sb.append("\t").append(this.getString(i,j));
    		}
    		sb.append("\r\n");
    	}
    	sb.append("\t").append("------------------------------------------------------------\r\n").append("\t").append("记录数：").append(resultRow).append("\r\n");
    	return sb.toString();
    }
}
