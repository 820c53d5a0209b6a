/*
 * Adds sums over ranges of cells to the mutable grid. Each method reads cells through getObject
 * and casts them to String, so a non-String cell throws ClassCastException. An empty string counts
 * as 0, and other text goes through Double.parseDouble, so a non-numeric string throws
 * NumberFormatException and a null cell throws NullPointerException. Each range stops before its
 * upper bound.
 */
package com.bralalio.km.base.obj.grid;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/**
 * CalcGrid 是MutableGrid的抽象类
 * 具有计算Column值，而不改变数据结构的功能
 *
 */
public abstract class AbstractCalcGrid extends AbstractMutableCommonGrid implements CalcGrid {

    public AbstractCalcGrid(List dataList, Map mapName) {
        super(dataList, mapName);
    }

    public AbstractCalcGrid(ResultSet rs) {
        super(rs);
    }

     /**
  *
  * 合计某列值(不含最后一行)(注：只接受String类型的列值)
  * 在String为空串时，值会以0来代替
  * @param colName 列名
  * @return double
  */
 public double calcCol(String colName) {
   double result = 0d;
   double d = 0;
   String t_value;
   int rowNumber = this.getRows();
   // i runs from 1 to rows-1, so with 5 rows this adds rows 1 to 4 and leaves out the last row.
   for(int i=1;i<rowNumber;i++){
       t_value = (String)this.getObject(i,colName);
       if("".equals(t_value)){
           d = 0;
       } else {
           d = Double.parseDouble(t_value);
       }
       result += d;
   }
   return result;
 }

 /**
  *
  * 合计某行值(不含最后一列)(注：只接受String类型的列值)
  * 在String为空串时，值会以0来代替
  * @param rowIndex 行索引
  * @return double
  */
 public double calcRow(int rowIndex) {
   double result = 0d;
   double d = 0;
   String t_value;
   int colNumber = this.getColumns();
   // Likewise covers columns 1 to columns-1; with 4 columns it adds columns 1, 2 and 3 of
   // rowIndex.
   for(int i=1;i<colNumber;i++){
       t_value = (String)this.getObject(rowIndex,i);
       if("".equals(t_value)){
           d = 0;
       } else {
           d = Double.parseDouble(t_value);
       }
       result += d;
   }
   return result;
 }

 /**
  *
  * 合计某行从开始列到结束列的值(不含结束列)
  * 在String为空串时，值会以0来代替(注：只接受String类型的列值)
  * @param rowIndex 行索引
  * @param startCol 开始列
  * @param endCol 结束列
  * @return double
  */
 public double calcCol(int rowIndex,int startCol,int endCol) {
   double result = 0d;
   double d = 0;
   String t_value;
   // startCol is included and endCol is not: (2, 1, 4) adds columns 1 to 3 of row 2. If startCol
   // >= endCol, the result is 0.
   for(int i=startCol;i<endCol;i++){
       t_value = (String)this.getObject(rowIndex,i);
       if("".equals(t_value)){
           d = 0;
       } else {
           d = Double.parseDouble(t_value);
       }
       result += d;
   }
   return result;
 }

 /**
  *
  * 合计某列从开始行到结束行的值(不含结束行)
  * 在String为空串时，值会以0来代替(注：只接受String类型的列值)
  * @param colName 列名
  * @param startRow 开始行
  * @param endRow 结束行
  * @return double
  */
 public double calcRow(String colName,int startRow,int endRow) {
   double result = 0d;
   double d = 0;
   String t_value;
   // startRow is included and endRow is not: with startRow 2 and endRow 5, rows 2, 3 and 4 are
   // added.
   for(int i=startRow;i<endRow;i++){
       t_value = (String)this.getObject(i,colName);
       if("".equals(t_value)){
           d = 0;
       } else {
           d = Double.parseDouble(t_value);
       }
       result += d;
   }
   return result;
 }

}
