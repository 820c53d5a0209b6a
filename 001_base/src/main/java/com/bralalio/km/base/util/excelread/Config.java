/*
 * Holds the settings read from an import template. These are the database connection, given either
 * as a data source name or as explicit conn fields, the named value and SQL substitutions, and the
 * sheet descriptions. ExcelRead fills the fields directly.
 */
package com.bralalio.km.base.util.excelread;

import com.bralalio.km.base.logger.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;


public class Config {

    private static Logger logger = Logger.getLogger(Config.class);
    protected Config() {
    }
    /**
     * When empty, the conn fields below are used to open the connection instead.
     */
    protected String dataSourceName = "";
    /**
     * -1 marks dbType and port as unset when the template has no conn element.
     */
    protected int dbType = -1;
    protected String server = "";
    protected int port = -1;
    protected String dbName = "";
    protected String user = "";
    protected String password = "";

    protected Map valueClassMap = new HashMap();
    protected Map indexValueMap = new HashMap();

    protected Map sqlValueMap = new HashMap();
    private Vector sheetList = new Vector();

    protected void addSheetInfo(SheetInfo sheetInfo) {
        this.sheetList.add(sheetInfo);
    }

    protected Vector getSheetList() {
        return this.sheetList;
    }

}
