/*
 * Transfer object for a detail line that links an item string to its parent ExamplePojo. Identity
 * rests on a positive id, so instances without one compare only by reference.
 */
package com.base.commons.pojos;

public class ExampleDetPojo extends EntityBasePojo{

	/**
	 * Non-public no-argument constructor that leaves example and item null.
	 */
	protected ExampleDetPojo(){
		this.id = null;
	}

	public ExampleDetPojo(Long id, ExamplePojo example, String item) {
		this.id = id;
		this.example = example;
		this.item = item;
	}

	public ExampleDetPojo(ExamplePojo example, String item) {
		this.id = null;
		this.example = example;
		this.item = item;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ExamplePojo getExample() {
		return example;
	}

	public void setExample(ExamplePojo example) {
		this.example = example;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}



	// override equals, hashCode methods

	@Override
	public boolean equals(Object obj) {
		// Ids decide equality only when both are positive. Ids 5 and 5 are equal, while ids of 0
		// or null, or an object of another type, fall back to Object reference equality.
		if(obj != null && obj instanceof ExampleDetPojo){
			ExampleDetPojo entity = (ExampleDetPojo) obj;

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
		// Matches equals: a positive id hashes by value and any other id hashes by identity. The
		// hash of an instance therefore changes once a positive id is set after it was added to a
		// hash-based collection.
		if(this.id != null && this.id > 0){
			return this.id.hashCode();
		}else return super.hashCode();
	}

	// fields of class
	private Long id;
	private ExamplePojo example;
	private String item;
}
