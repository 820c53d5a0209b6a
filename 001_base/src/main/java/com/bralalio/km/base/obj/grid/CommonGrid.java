/*
 * Concrete grid built from a result set or from an existing flat list and name map. createNewGrid
 * gives the superclass CommonGrid instances for derived data.
 */
package com.bralalio.km.base.obj.grid;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/**
 * CommonGrid 是通用的Grid实现，具有修改、合计和分组的功能
 *
 */
public class CommonGrid extends AbstractGroupGrid {

    public CommonGrid(List dataList, Map mapName) {
        super(dataList, mapName);
    }

    public CommonGrid(ResultSet rs) {
        super(rs);
    }

    protected Grid createNewGrid(List dataList, Map mapName) {
        return new CommonGrid(dataList, mapName);
    }
}
