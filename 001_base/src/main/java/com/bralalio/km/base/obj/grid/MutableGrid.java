/*
 * Adds in-place edits: replacing one cell, addressed by column number or name, or deleting a whole
 * row or column.
 */
package com.bralalio.km.base.obj.grid;

/**
 * MutableGrid 具有原数据可改变的功能
 *
 */
public interface MutableGrid extends Grid {

    public void updateObject(int rowIndex, int columnIndex, Object object);

    public void updateObject(int rowIndex, String columnName, Object object);

    public void removeRow(int rowIndex);

    public void removeColumn(int columnIndex);
}
