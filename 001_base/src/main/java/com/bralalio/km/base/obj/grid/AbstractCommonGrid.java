/*
 * Base for grids built from a flat row-major list and a column map. The column count comes from
 * the map's size, and the row count is list size divided by columns, so 7 items with 3 columns
 * give 2 rows.
 */
package com.bralalio.km.base.obj.grid;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/**
 * AbstractCommonGrid 是针对向量结构的子类进行的抽象
 *
 */
public abstract class AbstractCommonGrid extends AbstractResultSetGrid {

    protected AbstractCommonGrid(List dataList, Map mapName) {
        this.columns = mapName.size();
        this.dataList = dataList;
        this.mapName = mapName;
        // A map with no columns would divide by zero, so it yields 0 rows instead.
        if (this.columns == 0) {
            this.rows = 0;
        } else {
            this.rows = dataList.size() / columns;
        }
    }

    protected AbstractCommonGrid(ResultSet rs) {
        super(rs);
    }

}
