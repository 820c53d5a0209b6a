package com.bralalio.km.common.dao.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bralalio.km.TestDB;
import com.bralalio.km.common.dao.exception.DaoException;
import com.bralalio.km.common.dao.model.DaoMethodConfig;
import com.bralalio.km.common.dao.model.ParamConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web application hands the DAO its SessionFactory and mappings; here that is a dynamic-map
 * entity Sales over a MariaDB table.
 */
public class BaseCommonDaoTest {

    private static SessionFactory factory;

    private static BaseCommonDao dao;

    @BeforeClass
    public static void mapTable() throws Exception {
        TestDB.update(new String[] {"drop table if exists t_sales",
                "create table t_sales (id int primary key, yr int, mon int, amount int)",
                "insert into t_sales values (1, 2004, 12, 5), (2, 2005, 3, 20), (3, 2005, 7, 30), (4, 2006, 1, 40)"});
        factory = new Configuration()
                .setProperty("hibernate.dialect", "org.hibernate.dialect.MySQLDialect")
                .setProperty("hibernate.connection.driver_class", "org.gjt.mm.mysql.Driver")
                .setProperty("hibernate.connection.url", "jdbc:mysql://127.0.0.1:3306/test")
                .setProperty("hibernate.connection.username", "root")
                .setProperty("hibernate.connection.password", "")
                .setProperty("hibernate.default_entity_mode", "dynamic-map")
                .setProperty("hibernate.cache.provider_class", "org.hibernate.cache.NoCacheProvider")
                .addXML("<?xml version=\"1.0\"?><!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\""
                        + " \"http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd\"><hibernate-mapping>"
                        + "<class entity-name=\"Sales\" table=\"t_sales\"><id name=\"id\" type=\"integer\"/>"
                        + "<property name=\"yr\" type=\"integer\"/><property name=\"mon\" type=\"integer\"/>"
                        + "<property name=\"amount\" type=\"integer\"/></class></hibernate-mapping>")
                .buildSessionFactory();
        dao = new BaseCommonDao();
        dao.setSessionFactory(factory);
    }

    @AfterClass
    public static void dropTable() throws Exception {
        factory.close();
        TestDB.update(new String[] {"drop table if exists t_sales"});
    }

    private DaoMethodConfig config(String hql, boolean unique) {
        DaoMethodConfig config = new DaoMethodConfig();
        config.setSql(hql);
        config.setUniqueResult(unique);
        ParamConfig param = new ParamConfig();
        param.setName("year");
        param.setValue(new Integer(2005));
        config.setParamConfigList(Arrays.asList(new Object[] {param}));
        return config;
    }

    private List sorted(List list) {
        List copy = new ArrayList(list);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void readsTableAggregatesThroughHibernate() {
        assertEquals(new Integer(40), dao.getMaxFieldValueOfTable("Sales", "amount"));
        assertEquals(new Integer(5), dao.getMinFieldValueOfTable("Sales", "amount"));
        assertEquals(new Integer(2006), dao.getMaxYearOfTable("Sales", "yr"));
        assertEquals(new Integer(2005), dao.getMaxYearBeforeYear("Sales", "yr", 2006));
        assertEquals(new Integer(7), dao.getMaxMonthOfYear("Sales", "mon", "yr", 2005));
        assertEquals(Arrays.asList(new Integer[] {new Integer(2004), new Integer(2005), new Integer(2006)}),
                sorted(dao.getYearListOfTable("Sales", "yr")));
        assertEquals(4, dao.getFieldValueListOfTable("Sales", "amount").size());
    }

    @Test
    public void runsConfiguredMethodsWithNamedParameters() {
        assertEquals(Arrays.asList(new Integer[] {new Integer(20), new Integer(30)}),
                dao.queryList(config("select amount from Sales where yr = :year order by amount", false)));
        assertEquals(new Long(50), dao.uniqueResult(config("select sum(amount) from Sales where yr = :year", true)));
        assertEquals(new Long(2), dao.query(config("select count(*) from Sales where yr = :year", true)));
        try {
            dao.queryList(config("select amount from Sales where yr = :year", true));
            fail();
        } catch (DaoException e) {
            assertEquals("DaoMethodConfig定义错误，queryList对应的uniqueResult必须设置为false！", e.getMessage());
        }
        try {
            dao.uniqueResult(config("select amount from Sales where yr = :year", false));
            fail();
        } catch (DaoException e) {
            assertEquals("DaoMethodConfig定义错误，uniqueResult对应的uniqueResult必须设置为true！", e.getMessage());
        }
    }
}
