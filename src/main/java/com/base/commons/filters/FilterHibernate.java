/*
 * Extends the base filter with a map from property name to nested filter, which
 * DaoHibernate.getInitializer walks. Entries whose value is not a FilterHibernate are ignored
 * there.
 */
package com.base.commons.filters;

import java.util.HashMap;
import java.util.Map;

public class FilterHibernate extends FilterBase {

	public Map<String, Object> getInitializers() {
		return initializers;
	}

	public void setInitializers(Map<String, Object> initializers) {
		this.initializers = initializers;
	}

	private Map<String, Object> initializers = new HashMap<>();
}
