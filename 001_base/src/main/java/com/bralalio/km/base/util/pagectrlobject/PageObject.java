package com.bralalio.km.base.util.pagectrlobject;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: PageObject.java</p>
 * <p>Description:
 * 功能是把所有查询出来的结果放在类内部的一个List中,然后根据
 * 当前页的设置和每页记录数的设置来决定最终要显示的数据.
 * 直接使用原List,代码中不会改变原List中的内容,因此不会对原有内容
 * 造成任何影响;</p>
 */
public class PageObject {

  private int curPageNum = 1; //当前页
  private int maxPage = 1; //最大页
  private int maxRowCount = 0; //所有的记录条数
  private int rowsPerPage = 10; //每页显示记录数
  private List currentPageData = new ArrayList(); //当前页显示的数据
  private List allPageData = null; //所有数据

  public PageObject() {
  }

  public void setRowsPerPage(int rowsPerPage) {
    this.rowsPerPage = rowsPerPage;
    this.calc();
  }
  
  public void setCurPageNum(int currentPageNum) {
    // The clamp runs only when the requested page differs from the current one. With an empty list
    // maxPage is 0, and any request ends at page 1.
    if (this.curPageNum!=currentPageNum) {
      if (currentPageNum > this.maxPage) {
        currentPageNum = this.maxPage;
      }
      if (currentPageNum < 1) {
        currentPageNum = 1;
      }
      this.curPageNum = currentPageNum;
      this.calc();
    }
  }

  /**
   * Returns the list that calc clears and refills, so its contents change with every page change.
   */
  public List getCurrentPageData() {
    return this.currentPageData;
  }

  public void setAllPageData(List allPageData) {
    if(allPageData != null){
      this.allPageData = allPageData;
      this.calc();
    }else{
      throw new IllegalArgumentException("传入的List不能为NULL！");
    }
  }

  private void calc() {
    int num;//保存除以后的余数
    int starIndex;//查询条件的起始值
    int endIndex;//查询条件的结束值

    if(this.allPageData==null)
        return;
        
    this.maxRowCount = this.allPageData.size();

    // Ceiling division: 25 rows at 10 per page leave 5, so (25-5)/10+1 = 3 pages; 20 rows give 2.
    num = this.maxRowCount % rowsPerPage;

    if (num == 0) {
      this.maxPage = this.maxRowCount / rowsPerPage;
    } else {
      this.maxPage = (this.maxRowCount - num) / rowsPerPage + 1;
    }
    // A shorter list or more rows per page can leave the current page past the last one.
    if (this.curPageNum > this.maxPage && this.maxPage != 0) {
      this.curPageNum = this.maxPage;
    }

    //根据maxPage和根据条件查询到的数据来重新设置curentPageData
    currentPageData.clear();
    if (this.maxPage != 0) {
      starIndex = (this.curPageNum - 1) * this.rowsPerPage;
      endIndex = this.curPageNum * this.rowsPerPage;
      // Page 3 of 25 rows spans indexes 20 to 29; indexes past the list end are skipped, so the
      // last page can be short.
      for (int i = starIndex; i < endIndex; i++) {
        if (i < this.allPageData.size())
          this.currentPageData.add(this.allPageData.get(i));
      }
    } else {
      //maxPage==0,allPageData为空,什么都不用做
    }
  }

  public void firstPage() {
    this.setCurPageNum(1);
  }

  public void lastPage() {
    this.setCurPageNum(this.maxPage);
  }

  public void prePage() {
    this.setCurPageNum(this.curPageNum - 1);
  }

  public void nextPage() {
    this.setCurPageNum(this.curPageNum + 1);
  }

  public int getRowsPerPage() {
    return rowsPerPage;
  }

  public int getMaxRowCount() {
    return maxRowCount;
  }

  public int getMaxPage() {
    return maxPage;
  }

  public int getCurPageNum() {
    return curPageNum;
  }

}
