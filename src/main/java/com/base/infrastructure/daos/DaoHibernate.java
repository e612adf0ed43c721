/*
 * Hibernate Criteria implementation of DaoBase. Subclasses supply the SessionFactory and entity
 * class, and may override setFilters and the per-property getInitializer hook. find builds a
 * criteria on the current session and applies the subclass filters, optional paging and ordering.
 * It counts all matching rows with a second criteria, lists distinct root entities, then walks the
 * filter's initializer tree over the result. All work goes through
 * getSessionFactory().getCurrentSession(), so a current session must already be bound by the
 * surrounding context.
 */
package com.base.infrastructure.daos;

import com.base.commons.filters.FilterBase;
import com.base.commons.filters.FilterHibernate;
import com.base.commons.pojos.PagedResult;
import com.base.infrastructure.initializers.Initializer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;

public abstract class DaoHibernate<T> extends DaoBase<T> {

	protected abstract SessionFactory getSessionFactory();

	protected abstract Class<T> getModelClass();

	/**
	 * The SQL variants use createSQLQuery and the HQL variants use createQuery. The SaveOrUpdate
	 * forms return the affected-row count from executeUpdate.
	 */
	protected List executeSQLQuery(String query){
		return getCurrentSession().createSQLQuery(query).list();
	}

	protected int executeSQLQuerySaveOrUpdate(String query){
		return getCurrentSession().createSQLQuery(query).executeUpdate();
	}

	protected List executeHQLQuery(String query){
		return getCurrentSession().createQuery(query).list();
	}

	protected int executeHQLQuerySaveOrUpdate(String query){
		return getCurrentSession().createQuery(query).executeUpdate();
	}

	/**
	 * find calls this twice, once on the listing criteria and once on the count criteria. It must
	 * add the same restrictions both times and keep no state between the calls.
	 */
	public void setFilters(Criteria criteria, FilterBase filterBase) {
        // method empty to override if it is needed
	}

	protected Initializer getInitializer(String property, FilterHibernate filterHibernate){
		return null;
	}

	/**
	 * Builds one Initializer per filter level. Each entry whose value is a FilterHibernate goes
	 * with its key to the per-property hook, and non-null results are stored under that key. A
	 * null filter or a null map gives an Initializer with an empty map.
	 */
	public Initializer getInitializer(FilterHibernate filterHibernate){
		HashMap<String, Initializer> hashMap = new HashMap<String, Initializer>();

		Initializer initializer = new Initializer();
		if(filterHibernate != null && filterHibernate.getInitializers() != null){
			for (Map.Entry<String, Object> entryInitializer : filterHibernate.getInitializers()
					.entrySet()) {

				Object valueInitializer = entryInitializer.getValue();

				if (valueInitializer instanceof FilterHibernate) {

					Initializer initializerAux = getInitializer(entryInitializer.getKey(), (FilterHibernate)valueInitializer);

					if (initializerAux != null) {
						hashMap.put(entryInitializer.getKey(), initializerAux);
					}
				}
			}
		}
		initializer.setProperties(hashMap);
		return initializer;
	}

	// implement the find method from DaoBase
	@Override
	public PagedResult<T> find(FilterBase filterBase) throws Exception {
		Integer rowsCount = null;
		Criteria criteria = getCriteriaSession();

		if(filterBase != null){
			//can add some attribute to, configured by each child class
			setFilters(criteria, filterBase);

			// Both page and rowsForPage must be set. With only one of them, neither paging nor the
			// count query runs.
			if(filterBase.getPage() != null && filterBase.getRowsForPage() != null){
				setFilterPagination(criteria, filterBase.getPage(), filterBase.getRowsForPage());
			}

			if(filterBase.getPage() != null && filterBase.getRowsForPage() != null){
				//invocar el método de configurar filtros
				Criteria criteriaRowPagination = getCriteriaSession();
				setFilters(criteriaRowPagination, filterBase);

				criteriaRowPagination = criteriaRowPagination.setProjection(Projections.rowCount());
				try{
					rowsCount = ((Long)criteriaRowPagination.uniqueResult()).intValue();
				}catch(Exception ex){
					// A null or failing count result is treated as zero rows.
					rowsCount = 0;
				}
			}

			setOrderBy(criteria, filterBase);
		}

		/* The Criteria Api does not allow to make eager join, but with
		setResultTransformer can init lists */
		List<T> listT = criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list();

		if(rowsCount == null){
			// Without paging the count is the number of distinct entities returned.
			rowsCount = listT.size();
		}

		Initializer initializer = null;
		if(filterBase != null && filterBase instanceof FilterHibernate){
			// Only a FilterHibernate carries initializers, so a plain FilterBase skips this step.
			initializer = getInitializer((FilterHibernate)filterBase);
		}

		// the initializer has to be called outside if the list was obtained
		if(initializer != null){
			initializer.initializeList((List) listT);
		}
		return new PagedResult<>(rowsCount, listT);
	}

	@Override
	public T save(T entity) throws Exception {
		getCurrentSession().persist(entity);
		return entity;
	}

	@Override
	public T update(T entity) throws Exception{
		// Returns the managed copy from merge, not the instance passed in.
		return (T) getCurrentSession().merge(entity);
	}

	@Override
	public void delete(T entity) throws Exception{
		getCurrentSession().delete(entity);
	}

	protected Criteria createAlias(Criteria criteria, String field, String alias){
		criteria = criteria.createAlias(field, alias);
		return criteria;
	}

	protected Criteria setFilterPagination(Criteria criteria, Long page, Long rowsForPage){
		// Pages start at 1: page 3 with 20 rows sets the first result to (3-1)*20 = 40 and the max
		// results to 20.
		criteria = criteria.setFirstResult((page.intValue() - 1) * rowsForPage.intValue()).setMaxResults(rowsForPage.intValue());
		return criteria;
	}



	private Criteria getCriteriaSession() {
		return getCurrentSession().createCriteria(getModelClass());
	}

	private void setOrderBy(Criteria criteria, FilterBase filterBase) {
		if(filterBase != null && filterBase.getOrders() != null && filterBase.getOrders().length() > 0){
			// Each comma-separated part has the form 'field [direction]'. For example, 'name
			// desc,id' orders by name descending, then by id ascending.
			String[] orders = filterBase.getOrders().split(",");
			String fieldNameOrder;
			String ordering;

			for (String string : orders) {
				fieldNameOrder = string;
				ordering = "asc";
				try{
					// For a part with no space, substring gets index -1 and throws. The empty
					// catch keeps the whole part as the field, in ascending order.
					fieldNameOrder = string.substring(0, string.indexOf(" ")).trim();
					ordering = string.substring(string.indexOf(" ")).trim();
				}catch(Exception ex){}

				// Any direction text containing 'desc' sorts descending, and anything else sorts
				// ascending.
				if(ordering.toLowerCase().contains("desc") || ordering.toLowerCase().contains("descending")){
					criteria = criteria.addOrder(Order.desc(fieldNameOrder));
				}else{
					criteria = criteria.addOrder(Order.asc(fieldNameOrder));
				}
			}
		}
	}

	protected Session getCurrentSession() {
		return getSessionFactory().getCurrentSession();
	}
}
