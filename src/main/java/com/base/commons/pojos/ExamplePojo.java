/*
 * Header transfer object with a document number and its list of ExampleDetPojo details. Every
 * constructor starts it with an empty ArrayList, and equality uses the same positive-id rule as
 * the detail class.
 */
package com.base.commons.pojos;

import java.util.ArrayList;
import java.util.List;

public class ExamplePojo extends EntityBasePojo {
	/**
	 * Non-public no-argument constructor, and id and nroDocumento stay null.
	 */
	protected ExamplePojo(){
		this.id = null;
		this.detalles = new ArrayList<>();
	}

	public ExamplePojo(Long id, String nroDocumento) {
		this.id = id;
		this.nroDocumento = nroDocumento;
		this.detalles = new ArrayList<>();
	}

	public ExamplePojo(String nroDocumento) {
		this.id = null;
		this.nroDocumento = nroDocumento;
		this.detalles = new ArrayList<>();
	}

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

	public List<ExampleDetPojo> getDetalles() {
		return detalles;
	}

	/**
	 * Replaces the list reference itself, so a null passed here is stored and later returned by
	 * getDetalles.
	 */
	public void setDetalles(List<ExampleDetPojo> detalles) {
		this.detalles = detalles;
	}



	// override equals, hashCode methods

	@Override
	public boolean equals(Object obj) {
		// Ids 7 and 7 compare equal. Ids -1 and -1, or null ids, fall back to reference equality.
		if(obj != null && obj instanceof ExamplePojo){
			ExamplePojo entity = (ExamplePojo) obj;

			// compare by id only when both ids are set
			if(this.id != null && entity.getId() != null){
				// only positive values
				if(this.id > 0 && entity.getId() > 0) return this.id.equals(entity.getId());
			}
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// A positive id hashes by value, matching equals, and any other id uses the identity hash.
		if(this.id != null && this.id > 0){
			return this.id.hashCode();
		}else return super.hashCode();
	}

	// fields of class
	private Long id;
	private String nroDocumento;
	private List<ExampleDetPojo> detalles;
}
