package com.base.service.services;

import com.base.commons.filters.FilterBase;
import com.base.commons.pojos.ExamplePojo;
import com.base.commons.pojos.PagedResult;
import com.base.infrastructure.daos.DaoBase;
import com.base.infrastructure.daos.DaoExample;
import com.base.model.entities.Example;
import com.base.service.mappers.ExampleMapper;
import com.base.service.mappers.GenericMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The entity overloads of saveOrUpdate and delete are not overridden, so they get no transaction
 * from this class.
 */
@Service
public class ServiceExample extends ServiceBase<ExamplePojo, Example>  {

	@Autowired
	private DaoExample dao;

	@Override
	protected DaoBase<Example> getDao() {
		return this.dao;
	}
	
	@Override
	protected GenericMapper<ExamplePojo, Example> getMapper() {
		// A new mapper is built on every call.
		return new ExampleMapper();
	}

	// just for call super class using Transactional annotation
	@Override
	@Transactional
	public ExamplePojo findOne(FilterBase filterBase) throws Exception {
		return super.findOne(filterBase);
	}
	
	// just for call super class using Transactional annotation
	@Override
	@Transactional
	public PagedResult<ExamplePojo> find(FilterBase filterBase) throws Exception {
		return super.find(filterBase);
	}

	// just for call super class using Transactional annotation
	@Override
	@Transactional(rollbackFor = Exception.class)
	public ExamplePojo saveOrUpdate(ExamplePojo pojo, FilterBase filterBase) throws Exception {
		// Any Exception leaving this method rolls back, checked ones too.
		return super.saveOrUpdate(pojo, filterBase);
	}

	// just for call super class using Transactional annotation
	@Override
	@Transactional(rollbackFor = Exception.class)
	public List<ExamplePojo> saveOrUpdateList(List<ExamplePojo> pojos, FilterBase filterBase) throws Exception {
		// The whole list runs in one transaction. The per-item saveOrUpdate is called on this, not
		// through the Spring proxy, so its own annotation adds none.
		return super.saveOrUpdateList(pojos, filterBase);
	}

	// just for call super class using Transactional annotation
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void delete(ExamplePojo pojo, FilterBase filterBase) throws Exception {
		super.delete(pojo, filterBase);
	}

	// just for call super class using Transactional annotation
	@Override
	@Transactional(rollbackFor = Exception.class)
	public void deleteList(List<ExamplePojo> pojos, FilterBase filterBase) throws Exception {
		super.deleteList(pojos, filterBase);
	}
}
