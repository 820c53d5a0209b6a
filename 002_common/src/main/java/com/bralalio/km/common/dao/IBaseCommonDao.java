package com.bralalio.km.common.dao;

import com.bralalio.km.common.dao.exception.DaoException;
import com.bralalio.km.common.dao.model.DaoMethodConfig;

import java.util.List;

/**
 * daoManager中的dao对象执行类
 *
 *
 */
public interface IBaseCommonDao {
    /**
     * 得到集合类型数数据
     * @param config
     * @return
     */
    public List queryList(DaoMethodConfig config) throws DaoException;

    /**
     * 得到普通类型单一数据
     * @param config
     * @return
     */
    public Object uniqueResult(DaoMethodConfig config) throws DaoException;

    /**
     * 得到Object类型数据，可能为null
     * @param config
     * @return
     */
    public Object query(DaoMethodConfig config);

    /**
     * 得到tableName的最大值
     * @param tableName
     * @param columnName
     * @return
     */
    public Object getMaxFieldValueOfTable(String tableName, String columnName);

    /**
     * 得到tableName的最小值
     * @param tableName
     * @param columnName
     * @return
     */
    public Object getMinFieldValueOfTable(String tableName, String columnName);

    /**
     * 得到tableName的最大年份
     * @param tableName
     * @param yearField
     * @return
     */
    public Object getMaxYearOfTable(String tableName, String yearField);

    /**
     * 取得小于year的最大年份，也就是说在year所在年份前面的最大年份。
     * @param tableName
     * @param yearField
     * @param year
     * @return
     */
    public Object getMaxYearBeforeYear(String tableName, String yearField, int year);

    /**
     * 得到在value字段之前的最大值。主要用时间段的选择。
     * @param tableName
     * @param fieldName
     * @param value
     * @return
     */
    public Object getMaxFieldValueBeforeField(String tableName, String fieldName, Object value);

    /**
     * 得到yearField字段等于year的最大月（一般用于最大日期的查询）
     * @param tableName
     * @param monthField
     * @param yearField
     * @param year
     * @return
     */
    public Object getMaxMonthOfYear(String tableName, String monthField, String yearField, int year);

    /**
     * 得到字段fieldName的不重复的字段值的list集合
     * @param tableName
     * @param fieldName
     * @return
     */
    public List getFieldValueListOfTable(String tableName, String fieldName);

    /**
     * 得到tableName表中所有正在拥有的年份.
     * @param tableName
     * @param yearField
     * @return
     */
    public List getYearListOfTable(String tableName, String yearField);

    /**
     * 得到tableName表中最大的天的信息，yearField表示月份的年信息，monthField表示月份的月信息，
     * dayField表示月份的日信息信息。
     * @param tableName
     * @param yearField
     * @param monthField
     * @param dayField
     * @return
     */
    public Object getMaxDayOfTable(String tableName, String yearField, String monthField,
            String dayField);

    /**
     * 得到tableName表中某天之前的最大天信息，yearField表示月份的年，monthField表示月，dayField表示日，
     * maxDay表示最大天或者大于maxDay之前的最大天。
     * @param tableName
     * @param yearField
     * @param monthField
     * @param dayField
     * @param maxDay
     * @return
     */
    public Object getMaxDayBeforeDay(String tableName, String yearField, String monthField,
            String dayField, String maxDay);
}
