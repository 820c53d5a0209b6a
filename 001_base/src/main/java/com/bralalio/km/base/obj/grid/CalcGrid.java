/*
 * The range totals take one row with start and end columns, or a named column with start and end
 * rows.
 */
package com.bralalio.km.base.obj.grid;

/**
 * CalcGrid 具有计算行列合计值，而不改变数据结构的功能
 *
 */
public interface CalcGrid extends MutableGrid {

    public double calcCol(String colName);

    public double calcRow(int rowIndex);

    public double calcCol(int rowIndex, int startCol, int endCol);

    public double calcRow(String colName, int startRow, int endRow);
}
