/*
 * Groups rows by the named columns into a grid or a list, and exposes the raw data list.
 */
package com.bralalio.km.base.obj.grid;

import java.util.List;

/**
 * GroupGrid 具有分组Grid的功能
 *
 */
public interface GroupGrid extends CalcGrid {

    public Grid getGroupGrid(String columnNames);

    public List getGroupList(String columnNames);

    public List getDataList();
}
