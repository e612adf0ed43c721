/*
 * Holds an id and a document number on top of what FilterHibernate carries; the tests set both to
 * narrow Example lookups.
 */
package com.base.commons.filters;

public class FilterExample extends FilterHibernate {

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNroDocumento() {
		return nroDocumento;
	}

	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}

	private Long id;
	private String nroDocumento;
}
