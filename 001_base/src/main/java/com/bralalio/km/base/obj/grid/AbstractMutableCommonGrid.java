/*
 * Lets callers change the grid in place: set one cell, delete a row, or delete a column. Positions
 * are 1-based and go through the base class's getObjectIndex and getColumnIndex. rows, columns and
 * mapName are updated together with dataList so the row-major index formula keeps matching the
 * cells.
 */
package com.bralalio.km.base.obj.grid;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * MutableGrid 是AbstractCommonGrid的抽象类
 * 具有原数据可改变的功能
 *
 */
public abstract class AbstractMutableCommonGrid extends AbstractCommonGrid implements MutableGrid {
    protected AbstractMutableCommonGrid(List dataList, Map mapName) {
        super(dataList, mapName);
    }

    protected AbstractMutableCommonGrid(ResultSet rs) {
        super(rs);
    }

    public void updateObject(int rowIndex, int columnIndex, Object object) {
        dataList.set(super.getObjectIndex(rowIndex, columnIndex), object);
    }

    public void updateObject(int rowIndex, String columnName, Object object) {
        this.updateObject(rowIndex, super.getColumnIndex(columnName), object);
    }

    public void removeRow(int rowIndex) {
        // An out-of-range row is ignored without any error.
        if (rowIndex < 1 || rowIndex > this.getRows()) {
            return;
        }
        // Removes at the same index columns times, since each removal shifts later cells down.
        // Deleting row 2 of a 3-column grid removes index 3 three times, which drops old cells 3,
        // 4 and 5.
        int startIndex = columns * (rowIndex - 1);
        int index = startIndex;
        int count = this.getColumns();
        while (count > 0) {
            dataList.remove(index);
            count--;
        }
        this.rows--;
    }

    public void removeColumn(int columnIndex) {
        if (columnIndex < 1 || columnIndex > this.getColumns()) {
            return;
        }
        int index = -1;
        List newDataList = new ArrayList();
        // Builds a new list that skips the removed column in every row; the old list is not
        // changed in place.
        for (int row = 1; row <= this.getRows(); row++) {
            for (int i = 0; i < super.getColumns(); i++) {
                if ((i + 1) == columnIndex) {
                    continue;
                }
                index = (row - 1) * super.getColumns() + i;
                newDataList.add(dataList.get(index));
            }
        }
        // The keys here are Integer column numbers, so removing by new Integer(columnIndex) drops
        // that column's name.
        mapName.remove(new Integer(columnIndex));
        //需要处理mapName中的关键字
        Map newMapName = new HashMap();
        Iterator iter = mapName.keySet().iterator();
        while (iter.hasNext()) {
            Integer key = (Integer) iter.next();
            // Keys below the removed column keep their number, and keys above it move down by one.
            // Removing column 2 of 4 maps key 3 to 2 and key 4 to 3, so the keys stay in
            // 1..columns-1.
            if (key.intValue() < columnIndex) {
                newMapName.put(key, mapName.get(key));
                continue;
            }
            if (key.intValue() > columnIndex) {
                newMapName.put(new Integer(key.intValue() - 1), mapName.get(key));
            }
        }
        // Swaps in the new list and map together with the smaller column count, so later index
        // lookups use the new layout.
        this.dataList = newDataList;
        this.mapName = newMapName;
        this.columns--;
    }
}
