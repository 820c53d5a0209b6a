/*
 * Gets a Connection from the data source that DataSourceUtil returns for the given name. A lookup
 * failure is rethrown as SQLException with the same message, so callers handle one exception type.
 */
package com.bralalio.km.base.db;

import com.bralalio.km.common.util.datasource.DataSourceException;
import com.bralalio.km.common.util.datasource.DataSourceUtil;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 从JNDI数据源(java:comp/env下的名称)取得数据库连接
 */
public class DataSourceConnect {

    private DataSourceConnect() {
    }

    public static Connection getConnectionFromDataSource(String dataSourceName) throws SQLException {
        try {
            return DataSourceUtil.getDataSource(dataSourceName).getConnection();
        } catch (DataSourceException e) {
            throw new SQLException(e.getMessage());
        }
    }
}
