package com.bralalio.km.common.util.datasource;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class DataSourceUtil {
    /**
     * 从ENV中获取DataSource
     *
     * @param dataSourceName datasource name
     * @return javax.sql.DataSource
     * @throws com.bralalio.km.common.util.datasource.DataSourceException
     */
    public static DataSource getDataSource(String dataSourceName) throws DataSourceException {
        Context env = null;
        DataSource dataSource = null;

        try {
            // The name is then resolved relative to this env context, so dataSourceName omits the
            // java:comp/env prefix.
            env = (Context) new InitialContext().lookup("java:comp/env");
            // If the bound object is not a DataSource, this cast throws ClassCastException, and
            // that exception is not wrapped.
            dataSource = (DataSource) env.lookup(dataSourceName);
        } catch (NamingException ne) {
            throw new DataSourceException(new StringBuffer("Get DataSource failed:").append(ne.getMessage()).toString());
        }

        return dataSource;
    }

    /***
     * 获取WebSphere的ConnectionPool[DataSource]
     * @return javax.sql.DataSource
     */
    public static DataSource getDataSourceFromWAS(String dataSourceName) throws DataSourceException {
        Hashtable parms = new Hashtable();
        String initialContextFactory = "com.ibm.websphere.naming.WsnInitialContextFactory";
        // These two entries point the lookup at the local host's naming root rather than
        // java:comp/env, so here the full bound name is expected.
        parms.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
        parms.put(Context.PROVIDER_URL, "iiop://localhost");
        Context context = null;
        DataSource dataSource = null;

        try {
            context = new InitialContext(parms);
            dataSource = (DataSource) context.lookup(dataSourceName);
        } catch (NamingException ne) {
            throw new DataSourceException(new StringBuffer("Get WebSphere DataSource failed:").append(ne.getMessage()).toString());
        }

        return dataSource;
    }
}
