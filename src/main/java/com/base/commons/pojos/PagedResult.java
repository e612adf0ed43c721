/*
 * Pairs a list of entities with a row count and offers no setters. In DaoHibernate.find the count
 * is the total of matching rows when paged, and otherwise the list size.
 */
package com.base.commons.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PagedResult<T> implements Serializable {
	protected PagedResult(){
		this.entities = new ArrayList<>();
	}

	public PagedResult(Integer rowsCount, List<T> entities) {
		this.rowsCount = rowsCount;
		this.entities = entities;
	}

	public Integer getRowsCount() {
		return rowsCount;
	}

	public List<T> getEntities() {
		return entities;
	}

	private Integer rowsCount;
	private List<T> entities;
}
