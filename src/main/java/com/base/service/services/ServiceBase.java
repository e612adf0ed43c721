/*
 * Base for CRUD services that convert between pojos and entities through a DAO and mapper supplied
 * by subclasses. Reads call the DAO first and then map the result. Writes map first, then
 * isNewEntity picks the save or update path. Each path, like delete, runs validate, then the pre
 * hook, then the DAO call, then the post hook. Pojo-level writes can record a failure on the pojo
 * instead of throwing. The list methods call the single-item methods in order.
 */
package com.base.service.services;

import com.base.commons.filters.FilterBase;
import com.base.commons.pojos.EntityBasePojo;
import com.base.commons.pojos.ErrorPojo;
import com.base.commons.pojos.PagedResult;
import com.base.infrastructure.daos.DaoBase;
import com.base.model.entities.EntityBase;
import com.base.service.mappers.GenericMapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ServiceBase<P extends EntityBasePojo, T extends EntityBase> {

	protected abstract DaoBase<T> getDao();
	
	protected abstract GenericMapper<P, T> getMapper();
	
	/**
	 * Hooks do nothing by default; if an override throws, the steps after it are skipped, so a
	 * failing validate or pre hook stops the DAO call.
	 */
	protected void validateSave(T entity) throws Exception {}
	
	protected void validateUpdate(T entity) throws Exception {}
	
	protected void validateDelete(T entity) throws Exception {}

	protected void executePreSave(T entity) throws Exception {}
	
	protected void executePreUpdate(T entity) throws Exception {}
	
	protected void executePreDelete(T entity) throws Exception {}
	
	protected void executePostSave(T entity) throws Exception {}
	
	protected void executePostUpdate(T entity) throws Exception {}
	
	protected void executePostDelete(T entity) throws Exception {}

	public boolean isNewEntity(T entity) throws Exception {
		return this.getDao().isNewEntity(entity);
	}
	
	public P findOne(FilterBase filterBase) throws Exception {

		P pojo = null;
		T entity = this.getDao().findOne(filterBase);
		// If the DAO finds nothing, the method returns null rather than an empty pojo.
		if (entity != null) {
			pojo = convertEntityToPojo(entity, filterBase);
		}
		
		return pojo;
	}
	
	public PagedResult<P> find(FilterBase filterBase) throws Exception {
		
		List<P> pojos = new ArrayList<P>();
		PagedResult<T> entities = this.getDao().find(filterBase);
		if (entities != null) {
			pojos = convertEntitiesToPojos(entities.getEntities(), filterBase);
		}
		
		// When the DAO returns null, the result is a zero row count with an empty list.
		return new PagedResult<P>(entities != null ? entities.getRowsCount() : Integer.valueOf(0), pojos);
	}
	
	public P saveOrUpdate(P pojo, FilterBase filterBase) throws Exception {

		// Conversion happens outside the try, so mapper exceptions always propagate.
		T entity = convertPojoToEntity(pojo, filterBase);
		try {
			entity = this.saveOrUpdate(entity);
		} catch (Exception ex) {
			// Only an explicit false flag swallows the error; a null filter or null flag rethrows.
			// For example, with the flag false and the DAO throwing "duplicate", the input pojo
			// comes back carrying error code 9999 and message "duplicate".
			if (filterBase != null && filterBase.getFailOneFailAll() != null && !filterBase.getFailOneFailAll()) {
				pojo.setError(new ErrorPojo("9999", ex.getMessage()));
				return pojo;
			} else {
				throw ex;
			}
		}
		return convertEntityToPojo(entity, filterBase);
	}
	
	public T saveOrUpdate(T entity) throws Exception {

		Boolean isNewEntity = isNewEntity(entity);
		if (isNewEntity) {
			validateSave(entity);
		
			this.executePreSave(entity);
		
			// The entity is reassigned so the post hook and the caller get the instance the DAO
			// returned.
			entity = this.getDao().save(entity);
		
			this.executePostSave(entity);
		} else {
			validateUpdate(entity);
		
			this.executePreUpdate(entity);
			
			entity = this.getDao().update(entity);

			this.executePostUpdate(entity);
		}
		return entity;
	}
	
	public List<P> saveOrUpdateList(List<P> pojos, FilterBase filterBase) throws Exception {
		
		List<P> savedPojos = new ArrayList<P>();
		// The result holds one pojo per input, in input order, including pojos returned with an
		// error.
		for (P pojo : pojos) {
			savedPojos.add(this.saveOrUpdate(pojo, filterBase));
		}
		
		return savedPojos;
	}
	
	public void saveOrUpdateList(List<T> entities) throws Exception {
		
		for (T entity : entities) {
			this.saveOrUpdate(entity);
		}
	}
	
	public void delete(P pojo, FilterBase filterBase) throws Exception {
	
		T entity = convertPojoToEntity(pojo, filterBase);
		try {
			delete(entity);
		} catch (Exception ex) {
			if (filterBase != null && filterBase.getFailOneFailAll() != null && !filterBase.getFailOneFailAll()) {
				// Nothing is returned, so the caller sees this error only on the pojo it passed
				// in.
				pojo.setError(new ErrorPojo("9999", ex.getMessage()));
			} else {
				throw ex;
			}
		}
	}
	
	public void delete(T entity) throws Exception {

		this.validateDelete(entity);
		
		this.executePreDelete(entity);
		
		this.getDao().delete(entity);
		
		this.executePostDelete(entity);
	}
	
	public void deleteList(List<P> pojos, FilterBase filterBase) throws Exception {
		
		for (P pojo : pojos) {
			delete(pojo, filterBase);
		}
	}
	
	public void deleteList(List<T> entities) throws Exception {
		
		for (T entity : entities) {
			delete(entity);
		}
	}	

	protected P convertEntityToPojo(T entity, FilterBase filter) {
		return this.getMapper().convertEntityToPojo(entity, filter);
	}
	
	protected List<P> convertEntitiesToPojos(List<T> entities, FilterBase filter) {
		return this.getMapper().convertEntitiesToPojos(entities, filter);
	}
	
	protected T convertPojoToEntity(P pojo, FilterBase filter) {
		return this.getMapper().convertPojoToEntity(pojo, filter);
	}
	
	protected List<T> convertPojosToEntities(List<P> pojos, FilterBase filter) {
		return this.getMapper().convertPojosToEntities(pojos, filter);
	}
	
}
