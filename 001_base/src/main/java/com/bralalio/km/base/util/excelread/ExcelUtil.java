/*
 * Runs fixed queries and one update against a database through a DBBase built from a data source
 * name. setDataSource must be called first, because every query method uses base, which starts as
 * null. Province and city lists are built from DBResult rows numbered from 1, while getRowObject
 * and getUploadFileFlag read only the first matching row. SQLExceptions are logged and swallowed,
 * so callers get an empty list, an empty RowObject or "" instead of an error.
 */
package com.bralalio.km.base.util.excelread;

import com.bralalio.km.base.db.DBBase;
import com.bralalio.km.base.db.DBResult;
import com.bralalio.km.base.logger.Logger;
import com.bralalio.km.base.obj.excelRead.City;
import com.bralalio.km.base.obj.excelRead.Province;
import com.bralalio.km.base.obj.excelRead.RowObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ExcelUtil {

	private Logger log = Logger.getLogger(this.getClass());

	private DBBase base = null;

	public void setDataSource(String dataSource) {
		// Each call creates a new DBBase for the named data source.
		this.base = new DBBase(dataSource);
	}
	
	public DBBase getDataSource() {
		return this.base;
	}

	private String sql_getProvinceList = "select ProvID, ProvName from D_ProvinceInfo";

	public List getProvinceList() {
		List list = new ArrayList();
		try {
			base.executeQuery(this.sql_getProvinceList);
			DBResult result = base.getSelectDBResult();
			if (result != null) {
				// Rows are numbered from 1: for three rows, i takes 1, 2 and 3.
				for (int i = 1; i <= result.getRows(); i++) {
					Province prov = new Province();
					prov.setProvinceID(result.getString(i, "ProvID"));
					prov.setProvinceName(result.getString(i, "ProvName"));
					list.add(prov);
				}
				return list;
			}
		} catch (SQLException sqle) {
			log.error(new StringBuffer("获取省份列表发生错误:").append(
					sqle.getMessage()).toString());
		}

		return list;
	}

	private String sql_getCityList = "select CityID, CityName from D_CityInfo where Province = ?";

	public List getCityList(String provinceID) {
		List list = new ArrayList();
		try {
			base.prepareSql(this.sql_getCityList);
			base.setString(1, provinceID);
			base.executePreparedQuery();
			DBResult result = base.getSelectDBResult();
			if (result != null) {
				for (int i = 1; i <= result.getRows(); i++) {
					City city = new City();
					city.setCityID(result.getString(i, "CityID"));
					city.setCityName(result.getString(i, "CityName"));
					list.add(city);
				}
				return list;
			}
		} catch (SQLException sqle) {
			log.error(new StringBuffer("获取城市列表发生错误:").append(
					sqle.getMessage()).toString());
		}

		return list;
	}

	/**
	 * The upload record is joined to the staff file record on both file name and URL, and its date
	 * is split into year, month and day columns.
	 */
	private String sql_getRowObject = "select datepart(Year,a.TDate) as TYear,datepart(Month,a.TDate) as TMonth,datepart(Day,a.TDate) as TDay,b.ProvID,b.CityID,b.FactoryID from S_UploadFileURL a,S_GSCityStaffFile b where a.TFileName=b.TFileName and a.TFileURL=b.TFileURL and a.TFileName=? and a.TFileURL=?";

	public RowObject getRowObject(String excelFilePath, String excelFileName) {
		RowObject rowObject = new RowObject();
		try {
			base.prepareSql(this.sql_getRowObject);
			// Name is bound first and path second, the reverse of the method's argument order.
			base.setObject(1, excelFileName);
			base.setObject(2, excelFilePath);
			base.executePreparedQuery();
			DBResult result = base.getSelectDBResult();
			// Only the first row is read; with no match the RowObject keeps its default values.
			if (result.next()) {
				rowObject.setYear(result.getString("TYear"));
				rowObject.setMonth(result.getString("TMonth"));
				rowObject.setDay(result.getString("TDay"));
				rowObject.setProvince(result.getString("ProvID"));
				rowObject.setCity(result.getString("CityID"));
				rowObject.setFactory(result.getString("FactoryID"));
			}

		} catch (SQLException sqle) {
			log.error(new StringBuffer("获取网格行数据发生错误:").append(
					sqle.getMessage()).toString());
		}

		return rowObject;
	}


	private String sql_updateS_UploadFileURL = "update S_UploadFileURL set flag = ? where TFileName=? and TFileURL=?";

	/**
	 * Binds flag, then file name, then path, in the order of the placeholders in the update.
	 */
	public void updateS_UploadFileURL(String flag, String excelFileName, String excelFilePath) {
		try {
			base.prepareSql(this.sql_updateS_UploadFileURL);
			base.setString(1, flag);
			base.setString(2, excelFileName);
			base.setString(3, excelFilePath);
			base.executePreparedUpdate();
		} catch (SQLException sqle) {
			log.error(new StringBuffer("更新上传文件状态发生错误:").append(
					sqle.getMessage()).toString());
		}
	}

	private String sql_getUploadFileFlag = "select flag from S_UploadFileURL where TFileName=? and TFileURL=?";

	public String getUploadFileFlag(String excelFileName, String excelFilePath) {
		try {
			base.prepareSql(this.sql_getUploadFileFlag);
			base.setString(1, excelFileName);
			base.setString(2, excelFilePath);
			base.executePreparedQuery();
			DBResult result = base.getSelectDBResult();
			// "" is returned both when no row matches and when the query fails, so callers cannot
			// tell these cases apart.
			if(result.next()){
				return result.getString("flag");
			}

		} catch (SQLException sqle) {
			log.error(new StringBuffer("获取上传文件状态发生错误:").append(
					sqle.getMessage()).toString());
		}
		return "";
	}

	public void close() {
		if (this.base != null) {
			this.base.close();
		}
	}

}
