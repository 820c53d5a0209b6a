/*
 * Adds a page cursor to the paged grid. Every move goes through setCurrentPage, which clamps the
 * page to 1..pages, so nextPage on the last page and prePage on the first leave the cursor in
 * place. Subclasses build the page contents from currentPage in getCurrentPage.
 */
package com.bralalio.km.base.obj.grid;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/**
 * AbstractDefaultCtrlPageGrid 是CtrlPageGrid的抽象类
 * 具有默认的生成分页的Grid功能结构，普通的翻页的功能
 *
 */
public abstract class AbstractDefaultCtrlPageGrid extends AbstractDefaultPageGrid implements CtrlPageGrid {
    /**
     * This field hides AbstractDefaultPageGrid's field of the same name; the methods here read and
     * write only this one.
     */
    protected int currentPage = 1;

    protected AbstractDefaultCtrlPageGrid(int gridColumns, List dataList, Map mapName) {
        super(gridColumns, dataList, mapName);
    }

    protected AbstractDefaultCtrlPageGrid(ResultSet rs) {
        super(rs);
    }

    public void firstPage() {
        this.setCurrentPage(1);
    }

    public void lastPage() {
        this.setCurrentPage(super.getPages());
    }

    public void nextPage() {
        this.setCurrentPage(currentPage + 1);
    }

    public void prePage() {
        this.setCurrentPage(currentPage - 1);
    }

    public Grid getPage(int page) {
        // Sets the page before building it, so getPage leaves the cursor on the clamped page;
        // getPage(0) returns page 1.
        this.setCurrentPage(page);
        return this.getCurrentPage();
    }

    public void setCurrentPage(int page) {
        this.currentPage = super.checkPageIndex(page);
    }

    public abstract Grid getCurrentPage();

}
