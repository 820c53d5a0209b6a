/*
 * Runs a DaoMethodConfig through Spring's HibernateTemplate, choosing a single-row or a list query
 * from the config's uniqueResult flag; QueryEngine builds the Hibernate query inside each
 * callback.
 */
package com.bralalio.km.common.dao.engine;

import com.bralalio.km.common.dao.model.DaoMethodConfig;

import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 具体的数据库操作基类，执行所有的HQL语句执行。
 *
 *
 */
public class DAOEngine extends HibernateDaoSupport {
    public Object getQueryResult(final DaoMethodConfig method) {
        Object result = null;
        // Unique configs go through execute and return Hibernate's uniqueResult, which is null
        // when no row matches; other configs go through executeFind and return the query's List.
        if (method.isUniqueResult()) {
            result = getHibernateTemplate().execute(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    return QueryEngine.createQuery(session, method).uniqueResult();
                }
            });

        } else {
            result = getHibernateTemplate().executeFind(new HibernateCallback() {
                public Object doInHibernate(Session session) throws HibernateException, SQLException {
                    return QueryEngine.createQuery(session, method).list();
                }
            });
        }
        return result;
    }
}
