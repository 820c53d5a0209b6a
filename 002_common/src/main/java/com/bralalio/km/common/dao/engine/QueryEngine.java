/*
 * Turns a DaoMethodConfig into a Hibernate Query on the given session. The HQL text is required,
 * each ParamConfig is bound as a named parameter, and the cacheable flag is copied over; the
 * caller then runs list or uniqueResult.
 */
package com.bralalio.km.common.dao.engine;

import com.bralalio.km.common.dao.model.DaoMethodConfig;
import com.bralalio.km.common.dao.model.ParamConfig;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class QueryEngine {
    public static Query createQuery(Session session, DaoMethodConfig method) {
        if (method.getSql() == null || "".equals(method.getSql())) {
            throw new NullPointerException("MethodConfig定义错误，该定义信息中必须有取数hql语句定义！");
        }
        Query query = session.createQuery(method.getSql());
        setParamConfigList(query, method);
        query.setCacheable(method.isCacheable());
        return query;
    }

    private static void setParamConfigList(Query query, DaoMethodConfig method) {
        List paramConfigList = method.getParamConfigList();
        // A null parameter list is allowed and means the HQL has no named parameters to bind.
        if (paramConfigList != null) {
            for (int i = 0; i < paramConfigList.size(); i++) {
                setParamConfig(query, (ParamConfig) paramConfigList.get(i));
            }
        }
    }

    private static void setParamConfig(Query query, ParamConfig config) {
        query.setParameter(config.getName(), config.getValue());
    }
}
