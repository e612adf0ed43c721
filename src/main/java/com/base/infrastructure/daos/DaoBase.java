/*
 * Generic data-access base. Here find, save, update and delete throw until a subclass overrides
 * them, and findOne and saveOrUpdate are built on top of those.
 */
package com.base.infrastructure.daos;

import com.base.commons.filters.FilterBase;
import com.base.commons.pojos.PagedResult;

public abstract class DaoBase<T> {

	public abstract Boolean isNewEntity(T entity) throws Exception;

	/**
	 * Returns the entity only when find reports exactly one row, and gives null for zero rows,
	 * several rows or a null result. When paged, the count is the total, not the page size.
	 */
	public T findOne(FilterBase filterBase) throws Exception {
		PagedResult<T> resultado = this.find(filterBase);
		if(resultado != null && resultado.getRowsCount() == 1){
			return resultado.getEntities().get(0);
		}else return null;
	}

	public PagedResult<T> find(FilterBase filterBase) throws Exception{throw new Exception("The method 'find' is not implemented.");}
	public T save(T entity) throws Exception{throw new Exception("The method 'save' is not implemented.");}
	public T update(T entity) throws Exception{throw new Exception("The method 'update' is not implemented.");}
	public void delete(T entity) throws Exception{throw new Exception("The method 'delete' is not implemented.");}

	/**
	 * The subclass's isNewEntity decides the route: true leads to save, false leads to update.
	 */
	public T saveOrUpdate(T entity) throws Exception{
		if(isNewEntity(entity)){
			return save(entity);
		}else{
			return update(entity);
		}
	}
}
