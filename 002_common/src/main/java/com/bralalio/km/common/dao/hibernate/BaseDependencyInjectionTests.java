/*
 * Spring test base that loads the application context from one fixed file path, so subclasses
 * receive their beans by dependency injection.
 */
package com.bralalio.km.common.dao.hibernate;

import org.springframework.test.AbstractDependencyInjectionSpringContextTests;

public class BaseDependencyInjectionTests extends
		AbstractDependencyInjectionSpringContextTests {

	protected String[] getConfigLocations() {
		return new String[] { "file:/I:/devuser/workspace/htdc/WebRoot/WEB-INF/applicationContext.xml" };
	}

}
