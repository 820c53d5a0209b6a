/*
 * Runs ExcelUtil against a throwaway database: the test creates province, city and upload-file
 * tables, binds a data source, reads provinces, reads the cities of one province, writes an upload
 * flag and reads it back. The @After method drops the same three tables. The test also calls it
 * first, so tables left by an earlier failed run cannot break the create statements.
 */
package com.bralalio.km.base.util.excelread;

import static org.junit.Assert.assertEquals;

import com.bralalio.km.TestDB;
import com.bralalio.km.base.obj.excelRead.City;
import com.bralalio.km.base.obj.excelRead.Province;

import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ExcelUtilTest {

    @After
    public void dropTables() throws Exception {
        // Each drop uses "if exists", so cleanup succeeds however far the test got before it
        // stopped.
        TestDB.update(new String[] {"drop table if exists D_ProvinceInfo", "drop table if exists D_CityInfo",
                "drop table if exists S_UploadFileURL"});
    }

    @Test
    public void looksUpProvincesCitiesAndUploadFlags() throws Exception {
        dropTables();
        TestDB.update(new String[] {
                "create table D_ProvinceInfo (ProvID varchar(10), ProvName varchar(20))",
                "create table D_CityInfo (CityID varchar(10), CityName varchar(20), Province varchar(10))",
                "create table S_UploadFileURL (TFileName varchar(50), TFileURL varchar(100), flag varchar(2))",
                "insert into D_ProvinceInfo values ('53', '云南')",
                "insert into D_CityInfo values ('5301', '昆明', '53')",
                "insert into D_CityInfo values ('1101', '北京', '11')",
                "insert into S_UploadFileURL values ('a.xls', '/up/a.xls', '0')"});
        // The data source is bound before ExcelUtil is given the name it is looked up by.
        TestDB.bindDataSource();
        ExcelUtil util = new ExcelUtil();
        util.setDataSource("jdbc/test");

        List provinces = util.getProvinceList();
        assertEquals(1, provinces.size());
        assertEquals("云南", ((Province) provinces.get(0)).getProvinceName());
        // Only city 5301 belongs to province 53, so the row for 1101, whose province is 11, must
        // be filtered out and the size is 1.
        List cities = util.getCityList("53");
        assertEquals(1, cities.size());
        assertEquals("5301", ((City) cities.get(0)).getCityID());
        assertEquals("昆明", ((City) cities.get(0)).getCityName());

        // The flag of the row matching both file name and URL goes from 0 to 1. A lookup that
        // matches no row yields an empty string, not null.
        util.updateS_UploadFileURL("1", "a.xls", "/up/a.xls");
        assertEquals("1", util.getUploadFileFlag("a.xls", "/up/a.xls"));
        assertEquals("", util.getUploadFileFlag("b.xls", "/up/b.xls"));
        util.close();
    }
}
