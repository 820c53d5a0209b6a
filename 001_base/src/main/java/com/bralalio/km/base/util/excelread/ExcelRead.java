/*
 * Imports one or more Excel files into a database as described by an XML template. Callers set the
 * template path, the file list and optional public values, then call startExcelRead. It parses the
 * template into a Config, opens one DBBase connection, constructs a WriteData for each file with
 * that connection, and closes it. Errors go into a message list rather than being thrown, and the
 * boolean result is false whenever that list is non-empty.
 */
package com.bralalio.km.base.util.excelread;

import com.bralalio.km.base.db.DBBase;
import com.bralalio.km.base.db.DBConnect;
import com.bralalio.km.base.logger.Configurator;
import com.bralalio.km.base.logger.Logger;
import com.bralalio.km.base.util.XMLUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;

public class ExcelRead extends XMLUtil {

	private static ExcelRead reader = null;

	private static Logger logger = Logger.getLogger(ExcelRead.class);

	private String xmlConfigFilePath = "";

	/**
	 * Starts empty, so a run without setExcelFiles processes no files.
	 */
	private List excelFileList = new Vector();

	/**
	 * Passed unchanged to each WriteData; stays null unless setPublicValues is called.
	 */
	private Map publicValues = null;

	private ExcelRead() {

	}

	/**
	 * Returns a new instance on every call, so message lists and settings are not shared between
	 * callers.
	 */
	public static ExcelRead getInstance() {
		return new ExcelRead();
	}

	public boolean startExcelRead() {

		// Messages from earlier runs, and errors recorded by the setters, are discarded here, so
		// each run reports only its own outcome.
		successMsgList.clear();
		errorMsgList.clear();

		Config config = null;
		try {
			logger.debug(new StringBuffer("开始读取模板:").append(xmlConfigFilePath)
					.toString());
			config = startReadXml(xmlConfigFilePath);
		} catch (Exception e) {
			addErrMsg(new StringBuffer("读取模板失败！").append(e.getMessage())
					.toString());
			return false;
		}

		DBBase base = null;
		// A non-empty dataSourceName attribute takes precedence; the conn element is used only
		// when that attribute is absent or empty.
		if (!"".equals(config.dataSourceName)) {
			logger.debug(new StringBuffer("连接至数据源：").append(
					config.dataSourceName).toString());
			base = new DBBase(config.dataSourceName, true);
		} else {

			logger.debug(new StringBuffer("使用conn元素连接数据库：")
					.append(config.dbName).toString());
			try {
				base = new DBBase(getConnection(config), true);
			} catch (Exception e) {
				addErrMsg(new StringBuffer("与数据库连接失败！").append(
						e.getMessage()).toString());
				return false;
			}
		}

		logger.debug(new StringBuffer("开始导入EXCEL的数据,共需要导入Excel文件:").append(
				excelFileList.size()).append("个").toString());

		// A failing file is recorded and the loop continues, so later files are still imported
		// through the same connection.
		for (int i = 0; i < excelFileList.size(); i++) {
			String excelFile = (String) excelFileList.get(i);
			try {

				// The WriteData object is not kept; any work it does happens during construction.
				new WriteData(config, excelFile,
						publicValues, base);
			} catch (Exception e) {
				addErrMsg(new StringBuffer("导入EXCEL:").append(excelFile).append(
						"失败！").append(e.getMessage()).toString());
			}
		}
		// Closed once, after every file has been attempted.
		base.close();
		
		logger.debug("关闭数据库连接OK！");

		// An error from any single file makes the whole run report failure, even if other files
		// succeeded.
		if (errorMsgList.size() > 0) {
			return false;
		}
		logger.debug("Excel数据操作成功!");
		return true;
	}

	/**
	 * Reads the root's dataSourceName attribute, an optional conn child, then the valueClass,
	 * sqlValue and sheet elements, each sheet with its SQL children. A bad name prefix throws and
	 * aborts the whole parse, which the caller reports as a template read failure. For example,
	 * "#value_city" is accepted and "city" is rejected.
	 */
	private Config startReadXml(String xmlConfigFilePath) throws Exception {

		Config config = new Config();

		Element childEle = null;
		String name = "";
		String index = "";
		String value = "";
		Document doc = getDocument(xmlConfigFilePath);
		Element rootEle = doc.getRootElement();

		config.dataSourceName = getStringAttribute(rootEle, "dataSourceName",
				"");

		childEle = rootEle.getChild("conn");
		if (childEle != null) {
			config.dbType = getNumberAttribute(childEle, "dbType").intValue();
			config.server = getStringAttribute(childEle, "server");
			config.port = getNumberAttribute(childEle, "port").intValue();
			config.dbName = getStringAttribute(childEle, "dbName");
			config.user = getStringAttribute(childEle, "user");
			config.password = getStringAttribute(childEle, "password");
		}

		List valueList = rootEle.getChildren("valueClass");
		for (int i = 0; i < valueList.size(); i++) {
			childEle = (Element) valueList.get(i);
			name = XMLUtil.getStringAttribute(childEle, "name");
			value = XMLUtil.getStringAttribute(childEle, "value");
			index = XMLUtil.getStringAttribute(childEle, "index");
			if (!name.startsWith("#value_")) {
				throw new Exception("valueClass的name属性的前缀必须为：#value_");
			}
			// A repeated name overwrites the earlier entry, so the last one wins.
			config.valueClassMap.put(name, value);
			config.indexValueMap.put(name, index);
		}

		valueList = rootEle.getChildren("sqlValue");
		for (int i = 0; i < valueList.size(); i++) {
			childEle = (Element) valueList.get(i);
			name = XMLUtil.getStringAttribute(childEle, "name");
			value = XMLUtil.getStringAttribute(childEle, "value");
			if (!name.startsWith("#sql_")) {
				throw new Exception("sqlValue的name属性的前缀必须为：#sql_");
			}
			config.sqlValueMap.put(name, value);
		}

		List sheetList = rootEle.getChildren("sheet");
		int size = sheetList.size();
		for (int i = 0; i < size; i++) {

			childEle = (Element) sheetList.get(i);
			SheetInfo sheetInfo = new SheetInfo();
			sheetInfo.index = getNumberAttribute(childEle, "index").intValue();
			sheetInfo.uniqueIndexColumn = XMLUtil.getStringAttribute(childEle,
					"uniqueIndexColumn", "");
			sheetInfo.fieldRow = XMLUtil.getStringAttribute(childEle, "fieldRow");
			sheetInfo.fieldColumn = XMLUtil.getStringAttribute(childEle,
					"fieldColumn", "");
			sheetInfo.primaryColumn = XMLUtil.getStringAttribute(childEle,
					"primaryColumn", "");

			List sqlList = childEle.getChildren("SQL");
			int sqlSize = sqlList.size();
			for (int j = 0; j < sqlSize; j++) {
				// childEle is reused for each SQL element; the outer loop reassigns it from
				// sheetList before the next sheet is read.
				childEle = (Element) sqlList.get(j);
				SqlInfo sqlInfo = new SqlInfo();
				sqlInfo.value = XMLUtil.getStringAttribute(childEle, "value");
				sqlInfo.rowRange = XMLUtil.getStringAttribute(childEle,
						"rowRange", "");

				sheetInfo.addSqlInfo(sqlInfo);
			}
			config.addSheetInfo(sheetInfo);
		}

		return config;
	}

	public void setXmlConfigFile(String xmlConfigFilePath) {
		// A null or empty path is rejected and the previous path is kept.
		if (xmlConfigFilePath != null && !"".equals(xmlConfigFilePath)) {
			this.xmlConfigFilePath = xmlConfigFilePath;
		} else {
			addErrMsg(new String("xmlConfigFilePath不能为空!"));
		}
	}

	public void setExcelFiles(List excelFileList) {
		// An empty list is rejected and the previous list is kept; a null list throws
		// NullPointerException. The list is stored by reference.
		if (excelFileList.size() != 0) {
			this.excelFileList = excelFileList;
		} else {
			addErrMsg(new String("Excel文件未被选择!"));
		}
	}

	public void setPublicValues(Map publicValues) {
		this.publicValues = publicValues;
	}

	private List errorMsgList = new ArrayList();

	private List successMsgList = new ArrayList();

	protected void addErrMsg(String obj) {
		logger.error(obj);
		errorMsgList.add(obj);
	}

	protected void addSucMsg(String obj) {
		logger.debug(obj);
		successMsgList.add(obj);
	}

	/**
	 * Each message is followed by "<br>": errors "a" and "b" give "a<br>b<br>", and no errors give
	 * "".
	 */
	public String getErrorMessages() {
		String errorMessages = "";
		for (Iterator iter = errorMsgList.iterator(); iter.hasNext();) {
			errorMessages = new StringBuffer(errorMessages).append(
					iter.next().toString()).append("<br>").toString();
		}
		return errorMessages;
	}

	public String getSuccessMessages() {
		String successMsg = "";
		for (Iterator iter = successMsgList.iterator(); iter.hasNext();) {
			successMsg = new StringBuffer(successMsg).append(
					iter.next().toString()).append("<br>").toString();
		}

		return successMsg;
	}

	private class ReaderConfigFileException extends Exception {

		public ReaderConfigFileException() {
		}


		public ReaderConfigFileException(String msg) {
			super(msg);
		}
	}

	/**
	 * Opens a direct connection from the conn fields of the template.
	 */
	private Connection getConnection(Config config) throws Exception {

		return new DBConnect(config.dbType, config.server, config.port,
				config.dbName, config.user, config.password).getConnection();

	}

	/**
	 * Runs one import of a single file with one public value; exceptions are only logged at debug
	 * level.
	 */
	public static void main(String[] args) {
		Configurator.xmlConfigure("c:/server/MisExpress/config/log4j.xml");

		Map valueMap = new HashMap();
		valueMap.put("Year", "2005");

		try {

			ExcelRead reader = new ExcelRead();
			String xmlConfigFile = "c:/server/excelread/configFile/GSCityStaff.xml";
			String excelFile = "c:/server/excelread/excelFiles/昆明市调查填报表.xls";
			List excelFileList = new ArrayList();
			excelFileList.add(excelFile);
			reader.setXmlConfigFile(xmlConfigFile);
			reader.setExcelFiles(excelFileList);
			reader.setPublicValues(valueMap);
			reader.startExcelRead();
		} catch (Exception e) {
			logger.debug(e.getMessage());
		}

	}

}
