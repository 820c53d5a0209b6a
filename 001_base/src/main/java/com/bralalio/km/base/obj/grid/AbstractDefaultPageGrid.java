package com.bralalio.km.base.obj.grid;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/**
 * AbstractDefaultPageGrid 是PageGrid的抽象类
 * 具有默认的生成分页的Grid功能结构
 *
 */
public abstract class AbstractDefaultPageGrid extends AbstractCommonGrid implements PageGrid {
    protected int perPageRows = 10;
    protected int pages = 1;
    protected int currentPage = 1;

    protected AbstractDefaultPageGrid(int gridColumns, List dataList, Map mapName) {
        super(dataList, mapName);
        setRowsPerPage(perPageRows);
    }

    protected AbstractDefaultPageGrid(ResultSet rs) {
        super(rs);
        setRowsPerPage(perPageRows);
    }

    public int getPages() {
        return this.pages;
    }

    /**
     * If all rows fit in one page, pages is 1. Otherwise it is full pages plus one for any
     * remainder: 25 rows at 10 per page gives 2 + 1 = 3. rows must be above zero once the grid has
     * more rows than that. The constructors apply the default of 10.
     */
    public void setRowsPerPage(int rows) {
        this.perPageRows = rows;
        if(super.getRows()<=this.perPageRows){
            pages = 1;
            return;
        }
        pages = (super.getRows()-(super.getRows()%rows))/rows;
        // 不足一页的剩余行另占一页
        if(super.getRows()%rows!=0) pages++;
    }

    public int getRowsPerPage() {
        return this.perPageRows;
    }

    protected int checkPageIndex(int page){
        // Clamps the index into 1..pages.
        if(page<1) page=1;
        else if(page>this.pages) page = this.pages;
        return page;
    }

    public abstract Grid getPage(int pageIndex);

}
