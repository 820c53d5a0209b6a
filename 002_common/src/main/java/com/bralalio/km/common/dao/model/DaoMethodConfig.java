/*
 * Mutable bean for one configured query, holding an id, its SQL text, a raw list of parameter
 * configs and two flags. Both flags start true, so a caller must set them false explicitly.
 */
package com.bralalio.km.common.dao.model;

import java.util.List;

public class DaoMethodConfig {


	
	private boolean cacheable = true;

	private String id;
	private String sql;

	/**
	 * This is an untyped list and stays null until it is set. The setter stores the reference it
	 * receives and the getter returns that same one.
	 */
	private List paramConfigList;

	private boolean uniqueResult = true;

	/**
	 * @return Returns the cacheable.
	 */
	public boolean isCacheable() {
		return cacheable;
	}

	/**
	 * @param cacheable The cacheable to set.
	 */
	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List getParamConfigList() {
		return paramConfigList;
	}

	public void setParamConfigList(List paramConfigList) {
		this.paramConfigList = paramConfigList;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public boolean isUniqueResult() {
		return uniqueResult;
	}

	public void setUniqueResult(boolean uniqueResult) {
		this.uniqueResult = uniqueResult;
	}


}
