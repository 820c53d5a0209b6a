/*
 * Keeps a current page that first, last, next, previous or setCurrentPage moves, and
 * getCurrentPage returns it as a grid.
 */
package com.bralalio.km.base.obj.grid;

/**
 * CtrlPageGrid 具有普通的翻页功能
 *
 */
public interface CtrlPageGrid extends PageGrid {

    public void firstPage();

    public void lastPage();

    public void nextPage();

    public void prePage();

    public void setCurrentPage(int page);

    public Grid getCurrentPage();
}
