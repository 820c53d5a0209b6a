/*
 * Implements IBaseCommonDao on top of DAOEngine. Each helper builds an HQL string from the table
 * and field names it is given, wraps it in a DaoMethodConfig marked unique or list, and runs it
 * through query, which delegates to getQueryResult. queryList and uniqueResult reject a config
 * whose uniqueResult flag does not match the kind of result they return.
 * getMaxFieldValueBeforeField binds its value as a named parameter, while the other builders write
 * year, month and day values straight into the HQL text.
 */
package com.bralalio.km.common.dao.hibernate;

import com.bralalio.km.common.dao.IBaseCommonDao;
import com.bralalio.km.common.dao.engine.DAOEngine;
import com.bralalio.km.common.dao.exception.DaoException;
import com.bralalio.km.common.dao.model.DaoMethodConfig;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

/**
 * 实现了IBaseCommonDao接口。从web框架接收hql语句，然后进过处理返回给框架。
 * 这是一个配置方法，把所有的sql取数语句搬到配置文件中.
 *
 *
 */
public class BaseCommonDao extends DAOEngine implements IBaseCommonDao {
    public Object query(DaoMethodConfig method) {
        return getQueryResult(method);
    }

    /**
     * A null result from query is passed back as null; any other result is cast to List.
     */
    public List queryList(DaoMethodConfig config) throws DaoException {
        if (config.isUniqueResult()) {
            throw new DaoException("DaoMethodConfig定义错误，queryList对应的uniqueResult必须设置为false！");
        }
        Object obj = query(config);
        return (obj != null) ? (List) obj : null;
    }

    public Object uniqueResult(DaoMethodConfig method) throws DaoException {
        if (!method.isUniqueResult()) {
            throw new DaoException("DaoMethodConfig定义错误，uniqueResult对应的uniqueResult必须设置为true！");
        }
        return query(method);
    }

    public Object getMaxFieldValueOfTable(String tableName, String fieldName) {
        return getFieldResult(tableName, fieldName, "max");
    }

    public Object getMinFieldValueOfTable(String tableName, String fieldName) {
        return getFieldResult(tableName, fieldName, "min");
    }

    public Object getMaxYearOfTable(String tableName, String fieldName) {
        return getMaxFieldValueOfTable(tableName, fieldName);
    }

    public Object getMaxYearBeforeYear(String tableName, String yearField, int year) {
        // The year is boxed so that it binds as the named :value parameter of the shared
        // before-value query.
        return getMaxFieldValueBeforeField(tableName, yearField, new Integer(year));
    }

    public Object getMaxFieldValueBeforeField(String tableName, String fieldName, final Object value) {
        // For example, table "Sales", field "year" and value 2008 give "select max(year) from
        // Sales where year < :value" with 2008 bound, which returns the largest year below 2008,
        // or null if there is none.
        final String hql = createGetMaxFieldValueBeforeFieldHql(tableName, fieldName, value);
        return getHibernateTemplate().execute(new HibernateCallback() {
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                return session.createQuery(hql).setParameter("value", value).uniqueResult();
            }
        });
    }

    /**
     * For example, monthField "month", yearField "year" and year 2008 on "Sales" give "select
     * max(month) from Sales where year = 2008".
     */
    public Object getMaxMonthOfYear(String tableName, String monthField, String yearField, int year) {
        return query(getUniqueDaoMethodConfig(createGetMaxMonthOfYearHql(tableName, monthField,
                yearField, year)));
    }

    public List getYearListOfTable(String tableName, String yearField) {
        return getFieldValueListOfTable(tableName, yearField);
    }

    public List getFieldValueListOfTable(String tableName, String fieldName) {
        // Built as a list config, so queryList's flag check passes; the result holds each distinct
        // value once.
        return queryList(getListDaoMethodConfig(createGetFieldValueListOfTable(tableName, fieldName)));
    }

    public Object getMaxDayOfTable(String tableName, String yearField, String monthField,
            String dayField) {
        return query(getUniqueDaoMethodConfig(createGetMaxDayOfTableHql(tableName, yearField,
                monthField, dayField)));
    }

    public Object getMaxDayBeforeDay(String tableName, String yearField, String monthField,
            String dayField, String maxDay) {
        return query(getUniqueDaoMethodConfig(createGetMaxDayBeforeDayHql(tableName, yearField,
                monthField, dayField, maxDay)));
    }

    /**
     * Shared by the max and min getters. The config is built as unique, so the flag check in
     * uniqueResult always passes. For example, table "Sales", field "amount" and aggr "max" give
     * "select max(amount) from Sales".
     */
    private Object getFieldResult(String tableName, String columnName, String aggr) {
        DaoMethodConfig method = getUniqueDaoMethodConfig(createGetFieldValueOfTableHql(tableName,
                columnName, aggr));
        return uniqueResult(method);
    }

    /**
     * 得到类型为unique的DaoMethodConfig
     * @param hql
     * @return
     */
    protected DaoMethodConfig getUniqueDaoMethodConfig(String hql) {
        DaoMethodConfig config = initDaoMethodConfig(hql);
        config.setUniqueResult(true);
        return config;
    }

    /**
     * 得到类型为list的DaoMethodConfig
     * @param hql
     * @return
     */
    protected DaoMethodConfig getListDaoMethodConfig(String hql) {
        DaoMethodConfig config = initDaoMethodConfig(hql);
        config.setUniqueResult(false);
        return config;
    }

    private DaoMethodConfig initDaoMethodConfig(String hql) {
        DaoMethodConfig config = new DaoMethodConfig();
        config.setSql(hql);
        return config;
    }

    /**
     * Only "max" and "min" open an aggregate, and both callers here pass one of them.
     */
    private String createGetFieldValueOfTableHql(String tableName, String fieldName, String type) {
        StringBuffer hql = new StringBuffer();
        hql.append("select ");
        if (type.equals("max")) {
            hql.append("max(");
        } else if (type.equals("min")) {
            hql.append("min(");
        }
        hql.append(fieldName).append(") from ");
        hql.append(tableName);
        return hql.toString();
    }

    private String createGetMaxFieldValueBeforeFieldHql(String tableName, String fieldName,
            Object value) {
        StringBuffer hql = new StringBuffer();
        hql.append("select max(").append(fieldName).append(") from ");
        hql.append(tableName);
        hql.append(" where ").append(fieldName).append(" < :value");
        return hql.toString();
    }

    private String createGetMaxMonthOfYearHql(String tableName, String fieldName, String yearField,
            int year) {
        StringBuffer hql = new StringBuffer();
        hql.append("select max(").append(fieldName).append(") from ");
        hql.append(tableName);
        hql.append(" where ").append(yearField).append(" = ").append(year);
        return hql.toString();
    }

    private String createGetMaxDayOfTableHql(String tableName, String yearField, String monthField,
            String dayField) {
        StringBuffer hql = new StringBuffer();
        // Year, month and day are each converted with char, stripped of trailing blanks with rtrim
        // and joined with "-", so 2008, 3 and 5 become '2008-3-5'. date turns this into a date, so
        // max compares calendar order rather than the separate columns.
        hql.append("select max(date(");
        hql.append("rtrim(char(").append(yearField).append("))||'-'");
        hql.append("||rtrim(char(").append(monthField).append("))||'-'");
        hql.append("||rtrim(char(").append(dayField).append("))");
        hql.append(")) ");
        hql.append("from ").append(tableName).append(" ");
        return hql.toString();
    }

    private String createGetMaxDayBeforeDayHql(String tableName, String yearField,
            String monthField, String dayField, String maxDay) {
        StringBuffer hql = new StringBuffer();
        hql.append("select max(date(");
        hql.append("rtrim(char(").append(yearField).append("))||'-'");
        hql.append("||rtrim(char(").append(monthField).append("))||'-'");
        hql.append("||rtrim(char(").append(dayField).append("))");
        hql.append(")) ");
        hql.append("from ").append(tableName).append(" ");
        // The same year-month-day date expression is repeated in the where clause so that rows are
        // compared with maxDay as dates.
        hql.append("where date(");
        hql.append("rtrim(char(").append(yearField).append("))||'-'");
        hql.append("||rtrim(char(").append(monthField).append("))||'-'");
        hql.append("||rtrim(char(").append(dayField).append("))");
        hql.append(") < ");
        // 转义单引号，避免maxDay打断字符串字面量
        hql.append("date('").append(maxDay == null ? null : maxDay.replaceAll("'", "''")).append("')");
        return hql.toString();
    }

    /**
     * For example, table "Sales" and field "year" give "select distinct year from Sales".
     */
    private String createGetFieldValueListOfTable(String tableName, String fieldName) {
        StringBuffer hql = new StringBuffer();
        hql.append("select distinct ").append(fieldName).append(" from ");
        hql.append(tableName);
        return hql.toString();
    }
}
