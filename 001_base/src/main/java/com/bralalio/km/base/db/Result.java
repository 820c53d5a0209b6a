/*
 * A read-only cursor over an in-memory table with string getters, implemented by DBResult. Rows
 * and columns count from 1, a cursor of 0 means before the first row, and values are fetched by
 * position or by column name.
 */
package com.bralalio.km.base.db;

public interface Result {

    public void beforeFirst(); //将指针移到第一条记录的前面,从这里开始next()获取的是第一条记录

    public void afterLast(); //将指针移到最后一条记录的后面

    public boolean next(); //将ResultSet的指针移到下一条记录
    /**
     * In DBResult, next and previous return false at the ends without moving, and previous never
     * goes below row 1.
     */
    public boolean previous(); //将ResultSet的指针移到上一条记录

    public boolean first();//将ResultSet的指针移到第一条记录
    public boolean last(); //将ResultSet的指针移到最后一条记录

    public boolean isBeforeFirst(); //ResultSet的指针是否在第一条记录的前面
    public boolean isAfterLast(); //ResultSet的指针是否在最后一条记录的后面
    public boolean isFirst(); //ResultSet的指针是否在第一条记录
    public boolean isLast();  //ResultSet的指针是否在最后一条记录
    public void clear(); //移去内部Vector的所有成员

    public String getString(int i);//取出当前行中由参数列序号指定的列的String类型值


    /**
     * 取出由参数行、列序号指定的列的String类型的值
     */
    public String getString(int row, int col);

    /**
     * 取出由参数行序号和列名指定的列的String类型的值
     */
    public String getString(int row, String columnName);
    /**
     * 取出由参数列名指定的列的String类型的值
     */
    public String getString(String columnName);



    /**
     * 获取结果集的列数
     */
    public int getColumns();


    /**
     * 获取结果集的行数
     */
    public int getRows();

    /**
     * 设置当前行号
     */
    public void setCurrentRow(int rowNumber);

    /**
     * 返回当前的行号
     */
    public int getCurrentRow();


    /**
     * 获取一个给出的列号字段名
     */
    public String getColumnName(int index);


}
