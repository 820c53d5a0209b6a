/*
 * Splits rows into pages of a settable size and returns each page as a separate grid.
 */
package com.bralalio.km.base.obj.grid;

/**
 * PageGrid 具有生成分页的Grid的功能
 *
 */
public interface PageGrid extends Grid {

    public int getPages();

    public void setRowsPerPage(int rows);

    public int getRowsPerPage();

    public Grid getPage(int pageIndex);
}
