/*
 * Holds the generic search options that DaoHibernate.find reads: a comma-separated order string
 * and a page number with its page size. The failOneFailAll flag starts as true.
 */
package com.base.commons.filters;

import java.io.Serializable;

/*
 * class to define the basics filters for search stuffs 
 */

public class FilterBase implements Serializable{
	
	public Boolean getFailOneFailAll() {
		return failOneFailAll;
	}

	public void setFailOneFailAll(Boolean failOneFailAll) {
		this.failOneFailAll = failOneFailAll;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}
	
	public Long getPage() {
		return page;
	}

	public void setPage(Long page) {
		this.page = page;
	}

	public Long getRowsForPage() {
		return rowsForPage;
	}

	public void setRowsForPage(Long rowsForPage) {
		this.rowsForPage = rowsForPage;
	}

	private Boolean failOneFailAll = true;
	private String orders;
	/**
	 * Paging applies only when page and rowsForPage are both non-null. For example, page 3 with 20
	 * rows skips 40 rows.
	 */
	private Long page;
	private Long rowsForPage;
}
