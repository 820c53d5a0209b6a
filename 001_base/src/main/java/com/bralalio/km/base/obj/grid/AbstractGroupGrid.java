/*
 * Splits the grid's rows into groups by comma-separated column names. Both public methods first
 * copy every cell into a new grid through createNewGrid, so this grid's data is never changed.
 * They then split the list of grids one column at a time: each pass replaces every grid with one
 * grid per distinct value. getGroupList returns those groups with all their rows. getGroupByGrid
 * keeps only the first row of each distinct value in its final pass and then joins the groups, so
 * it returns one row per distinct combination, in first-appearance order.
 */
package com.bralalio.km.base.obj.grid;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * GroupGrid 是CalcGrid的抽象类
 * 具有分组Grid的功能
 *
 */
public abstract class AbstractGroupGrid extends AbstractCalcGrid implements GroupGrid {

    public AbstractGroupGrid(List dataList, Map mapName) {
        super(dataList, mapName);
    }

    public AbstractGroupGrid(ResultSet rs) {
        super(rs);
    }

    /**
    * 根据分组字段分组
    *
    * 注：一段重要话下做为提示
    * 1、字段之间要用","
    * 2、字段区分大小写
    *-------------------------
    * 使用范围
    * 1、group的字段必须存在于这个Grid当中
    * 2、至少提供一个以上的分组字段
    * 3、对被分组的Grid的列没有要求
    * 4、是由小范围到大范围层层递进的。
    *
    * 如：A 表示行政省
    *     B 表示市
    *     C 表示区县
    *     则写分组字段字符串时:  "A"
    *                        "A,B"
    *                         "A,B,C"
    * 5、分组不具备排序功能
    *
    */
    public Grid getGroupGrid(String columnNames) {
        // Working on a copy keeps the splitting and joining from touching this grid's dataList.
        return this.getGroupByGrid(this.getCurrentGrid(), columnNames);
    }

    /**
    * 根据分组字段分组
    *
    * 注：一段重要话下做为提示
    * 1、字段之间要用","
    * 2、字段区分大小写
    *-------------------------
    * 使用范围
    * 1、group的字段必须存在于这个Grid当中
    * 2、至少提供一个以上的分组字段
    * 3、对被分组的Grid的列没有要求
    * 4、是由小范围到大范围层层递进的。
    *
    * 如：A 表示行政省
    *     B 表示市
    *     C 表示区县
    *     则写分组字段字符串时:  "A"
    *                        "A,B"
    *                         "A,B,C"
    * 5、分组不具备排序功能
    *
    */
    public List getGroupList(String columnNames) {
        return this.getGridByList(this.getCurrentGrid(), columnNames);
    }

    /**
     *
     * Private Function Collection
     */
    private Grid getGroupByGrid(Grid grid, String groupNames) {
        // An empty string is only logged. It then yields no group columns, so the loop below does
        // nothing and a copy of the whole grid comes back.
        if (groupNames == null || groupNames.equals("")) {
            System.err.println("分组字段名不能为空！");
        }
        List colNameList = this.getColNameList(groupNames);
        String colName;
        List gridList = new ArrayList();
        gridList.add(grid);

        for (int i = 0; i < colNameList.size(); i++) {
            colName = colNameList.get(i).toString();
            // Only the last group column goes through doByEndColName, which keeps one row per
            // value; earlier columns keep every row.
            if (i == (colNameList.size() - 1))
                gridList = doByEndColName(gridList, colName);
            else
                gridList = doByColName(gridList, colName);
        }
        Grid returnGrid = null, t_grid;
        // Joins the groups in order; each addGrid call copies all rows gathered so far. Grouping
        // by "A,B" over rows (x,1),(x,1),(y,2) gives groups {(x,1),(x,1)} and {(y,2)} after A.
        // After B they are {(x,1)} and {(y,2)}, and the joined result has two rows.
        for (int i = 0; i < gridList.size(); i++) {
            t_grid = (Grid) gridList.get(i);
            returnGrid = addGrid(returnGrid, t_grid);
        }
        return returnGrid;
    }

    private List getGridByList(Grid grid, String groupNames) {
        if (groupNames == null || groupNames.equals("")) {
            System.err.println("分组字段名不能为空！");
        }
        List colNameList = this.getColNameList(groupNames);
        String colName;
        List gridList = new ArrayList();

        gridList.add(grid);
        for (int i = 0; i < colNameList.size(); i++) {
            colName = colNameList.get(i).toString();
            // Unlike getGroupByGrid, every column, the last one included, goes through
            // doByColName, so each group keeps all its rows.
            gridList = doByColName(gridList, colName);
        }
        return gridList;
    }

    /**
     * For each input grid, emits one grid per distinct value of colName, in order of first
     * appearance, holding every row with that value in its original order. Values are compared as
     * text, and null cells form one group.
     */
    private List doByColName(List gridList, String colName) {
        List newGridList = new ArrayList();
        Grid grid;
        for (int listIndex = 0; listIndex < gridList.size(); listIndex++) {
            grid = (Grid) gridList.get(listIndex);
            int rowCount = grid.getRows();
            int colCount = grid.getColumns();

            // Seen values are tracked per input grid. The same value under two different parent
            // groups therefore yields two separate groups.
            List hasCompareColList = new ArrayList();
            for (int i = 1; i <= rowCount; i++) {
                List newDataList = new ArrayList();
                int isNeedCompare = 0;

                // String.valueOf turns a null cell into the text "null", so a null cell and a cell
                // holding the string "null" fall into the same group.
                String t_colName = String.valueOf(grid.getObject(i, colName));
                // isNeedCompare ends nonzero only when this row's value was already seen. In that
                // case the group was built at that value's first row, and this row is skipped.
                if (hasCompareColList.size() > 0) {
                    String exitColName;
                    for (int x = 0; x < hasCompareColList.size(); x++) {
                        exitColName = hasCompareColList.get(x).toString();
                        if (exitColName.equals(t_colName)) {
                            isNeedCompare++;
                            break;
                        } else {
                            isNeedCompare = 0;
                        }
                    }
                }
                if (isNeedCompare == 0) {
                    // Rescans every row of the grid to gather all rows with the same value, so
                    // each new value costs a full pass.
                    for (int j = 1; j <= rowCount; j++) {
                        String compareColName = String.valueOf(grid.getObject(j, colName));
                        if (t_colName.equals(compareColName)) {
                            for (int y = 1; y <= colCount; y++) {
                                Object o = grid.getObject(j, y);
                                newDataList.add(o);
                            }
                        }
                    }
                    // Each new grid gets this grid's mapName, so all groups share the same column
                    // numbering.
                    Grid newGrid = createNewGrid(newDataList, this.mapName);
                    newGridList.add(newGrid);
                }
                hasCompareColList.add(t_colName);
            }
        }
        return newGridList;
    }

    /**
     * 创建当前Grid的子类
     */
    protected abstract Grid createNewGrid(List dataList, Map mapName);

    private List doByEndColName(List gridList, String colName) {
        List newGridList = new ArrayList();
        Grid grid;
        for (int listIndex = 0; listIndex < gridList.size(); listIndex++) {
            grid = (Grid) gridList.get(listIndex);
            int rowCount = grid.getRows();
            int colCount = grid.getColumns();

            List hasCompareColList = new ArrayList();
            for (int i = 1; i <= rowCount; i++) {
                List newDataList = new ArrayList();
                int isNeedCompare = 0;

                String t_colName = String.valueOf(grid.getObject(i, colName));
                if (hasCompareColList.size() > 0) {
                    String exitColName;
                    for (int x = 0; x < hasCompareColList.size(); x++) {
                        exitColName = hasCompareColList.get(x).toString();
                        if (exitColName.equals(t_colName)) {
                            isNeedCompare++;
                            break;
                        } else {
                            isNeedCompare = 0;
                        }
                    }
                }
                // Only row i's cells are copied, so each distinct value keeps just its first row
                // and later rows with that value are dropped.
                if (isNeedCompare == 0) {
                    for (int y = 1; y <= colCount; y++) {
                        Object o = grid.getObject(i, y);
                        newDataList.add(o);
                    }
                    Grid newGrid = createNewGrid(newDataList, this.mapName);
                    newGridList.add(newGrid);
                }
                hasCompareColList.add(t_colName);
            }
        }
        return newGridList;
    }

    /**
     * Either grid may be null; the first call from getGroupByGrid passes null as oldGrid. If both
     * are null, the result is an empty grid.
     */
    private Grid addGrid(Grid oldGrid, Grid addGrid) {
        List reDataList = new ArrayList();
        int oldRowCount, addRowCount;
        int oldColCount, addColCount;
        int i = 0, j = 0;
        Object o;
        if (oldGrid != null) {
            oldRowCount = oldGrid.getRows();
            oldColCount = oldGrid.getColumns();

            for (i = 1; i <= oldRowCount; i++) {
                for (j = 1; j <= oldColCount; j++) {
                    o = oldGrid.getObject(i, j);
                    reDataList.add(o);
                }
            }
        }
        if (addGrid != null) {
            addRowCount = addGrid.getRows();
            addColCount = addGrid.getColumns();

            for (i = 1; i <= addRowCount; i++) {
                for (j = 1; j <= addColCount; j++) {
                    o = addGrid.getObject(i, j);
                    reDataList.add(o);
                }
            }
        }
        return createNewGrid(reDataList, this.mapName);
    }

    private Grid getCurrentGrid() {
        int rowCount = this.getRows();
        int colCount = this.getColumns();
        List newList = new ArrayList();
        Object o;
        for (int i = 1; i <= rowCount; i++) {
            for (int j = 1; j <= colCount; j++) {
                o = this.getObject(i, j);
                newList.add(o);
            }
        }
        return createNewGrid(newList, this.mapName);
    }

    private List getColNameList(String groupNames) {
        List colNameList = new ArrayList();
        // Tokens are not trimmed, so "A, B" looks for a column named " B" and fails the check
        // below.
        StringTokenizer st = new StringTokenizer(groupNames, ",");
        while (st.hasMoreTokens()) {
            colNameList.add(st.nextToken());
        }
        List gridColNameList = new ArrayList();
        Set set = this.mapName.keySet();
        Iterator it = set.iterator();
        String gridColName;
        while (it.hasNext()) {
            // Group names are matched against the map's values, the column names; the keys are
            // column numbers.
            gridColName = this.mapName.get(it.next()).toString();
            gridColNameList.add(gridColName);
        }
        /** 使用列名比较分组条件中的列名和Grid列名是否一致 */
        int isHasColName = 0;
        String fineName = "";
        String hasName = "";
        for (int i = 0; i < colNameList.size(); i++) {
            fineName = colNameList.get(i).toString();
            for (int j = 0; j < gridColNameList.size(); j++) {
                hasName = gridColNameList.get(j).toString();
                if (fineName.equals(hasName))
                    isHasColName++;
            }
        }
        // Each group name that matches a grid column adds one. A count below the number of group
        // names means some name is unknown, and an IllegalArgumentException lists both sets of
        // names.
        if (isHasColName < colNameList.size()) {
            StringBuffer sb = new StringBuffer();
            sb.append("分组字段中的列名如下：" + "\t\n");
            for (int i = 0; i < colNameList.size(); i++) {
                fineName = colNameList.get(i).toString();
                sb.append(fineName);
                sb.append(" , ");
            }
            sb.append("\t\n");
            sb.append("Grid中的列名如下：" + "\t\n");
            for (int j = 0; j < gridColNameList.size(); j++) {
                hasName = gridColNameList.get(j).toString();
                sb.append(hasName);
                sb.append(" , ");
            }
            throw new IllegalArgumentException("分组字段中有Grid不存在的列名！" + "\t\n" + sb.toString());
        }

        return colNameList;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List getDataList(){
        return this.dataList;
    }

}
