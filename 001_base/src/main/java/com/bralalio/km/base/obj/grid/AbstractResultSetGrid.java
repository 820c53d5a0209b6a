/*
 * Copies a JDBC result set into memory as strings, so the grid can still be read after the result
 * set closes. Cells sit in one flat list in row-major order, and getObject maps a 1-based row and
 * column to a position in that list. A lookup by name first finds the column number in mapName.
 * Subclasses may start from the empty constructor and fill the protected fields themselves.
 */
package com.bralalio.km.base.obj.grid;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * AbstractResultSetGrid 是Grid的抽象类
 * 数据按行依次保存在dataList中，mapName的key是列序号(Integer，从1开始)，value是列名
 *
 */
public abstract class AbstractResultSetGrid implements Grid {
    protected List dataList = new ArrayList();
    protected Map mapName = new HashMap();
    protected int rows = 0;
    protected int columns = 0;

    protected AbstractResultSetGrid() {
    }

    /**
     * 读取ResultSet的所有行（每个值以String保存）和列名
     */
    protected AbstractResultSetGrid(ResultSet rs) {
        try {
            ResultSetMetaData metadata = rs.getMetaData();
            columns = metadata.getColumnCount();
            for (int i = 1; i <= columns; i++) {
                mapName.put(new Integer(i), metadata.getColumnName(i));
            }
            while (rs.next()) {
                for (int i = 1; i <= columns; i++) {
                    dataList.add(rs.getString(i));
                }
                rows++;
            }
        } catch (SQLException e) {
            // The SQLException becomes unchecked, so constructors of subclasses need not declare
            // it.
            throw new IllegalArgumentException("读取结果集出错：" + e.getMessage());
        }
    }

    public int getRows() {
        return this.rows;
    }

    public int getColumns() {
        return this.columns;
    }

    public String getColumnName(int columnIndex) {
        return (String) mapName.get(new Integer(columnIndex));
    }

    public Object getObject(int rowIndex, int columnIndex) {
        return dataList.get(getObjectIndex(rowIndex, columnIndex));
    }

    public Object getObject(int rowIndex, String columnName) {
        return getObject(rowIndex, getColumnIndex(columnName));
    }

    /**
     * 单元格在dataList中的下标
     */
    protected int getObjectIndex(int rowIndex, int columnIndex) {
        // Example with 3 columns: row 2, column 1 gives 3*(2-1)+(1-1)=3, which is the fourth
        // entry.
        return columns * (rowIndex - 1) + (columnIndex - 1);
    }

    /**
     * 列名对应的列序号，不存在时返回-1
     */
    protected int getColumnIndex(String columnName) {
        Iterator iter = mapName.keySet().iterator();
        while (iter.hasNext()) {
            Integer key = (Integer) iter.next();
            // If a column name repeats, which number is returned depends on HashMap iteration
            // order.
            if (columnName.equals(mapName.get(key))) {
                return key.intValue();
            }
        }
        return -1;
    }
}
