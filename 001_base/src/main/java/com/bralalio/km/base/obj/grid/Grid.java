/*
 * Lets callers read the shape, the column names and the cells, addressing a column either by its
 * number or by its name.
 */
package com.bralalio.km.base.obj.grid;

/**
 * Grid 是二维数据的只读接口，行列下标都从1开始
 *
 */
public interface Grid {

    public int getRows();

    public int getColumns();

    public String getColumnName(int columnIndex);

    public Object getObject(int rowIndex, int columnIndex);

    public Object getObject(int rowIndex, String columnName);
}
