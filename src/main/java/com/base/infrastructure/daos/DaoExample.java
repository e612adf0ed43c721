/*
 * Spring-managed data access for Example entities on DaoHibernate. It supplies the session factory
 * and entity class, and adds equality restrictions for the filter's id and document number. It
 * also maps nested filters into the initializer tree: a 'detalles' entry yields an initializer
 * whose 'example' entry recurses back through getInitializer. The depth of the tree therefore
 * follows the nesting of the filters passed in.
 */
package com.base.infrastructure.daos;

import com.base.commons.filters.FilterBase;
import com.base.commons.filters.FilterExample;
import com.base.commons.filters.FilterHibernate;
import com.base.infrastructure.initializers.Initializer;
import com.base.model.entities.Example;

import java.util.HashMap;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DaoExample extends DaoHibernate<Example> {

	@Autowired
	private SessionFactory sessionFactory;



	// override abstract methods

	@Override
	protected SessionFactory getSessionFactory() {
		return this.sessionFactory;
	}

	@Override
	protected Class<Example> getModelClass() {
		return Example.class;
	}

	@Override
	public Boolean isNewEntity(Example entity) throws Exception {
		// A null or non-positive id counts as new, so saveOrUpdate persists it, while an entity
		// with id 3 is merged.
		return entity.getId() == null || entity.getId() <= 0;
	}

	@Override
	public void setFilters(Criteria criteria, FilterBase filterBase) {
		FilterExample filter = (FilterExample) filterBase;
		// equality restrictions on id and document number
		if(filter instanceof FilterExample){

			// An id of 0 or below adds no restriction, so every row stays eligible on id.
			if(filter.getId() != null && filter.getId() > 0){
				criteria = criteria.add(Restrictions.eq("this.id", filter.getId()));
			}

			if(filter.getNroDocumento() != null){
				criteria= criteria.add(Restrictions.eq("this.nroDocumento", filter.getNroDocumento()));
			}
		}

		// Passes the criteria on to the base hook, which adds nothing.
		super.setFilters(criteria, filter);
	}

	@Override
	protected Initializer getInitializer(String property, FilterHibernate filterHibernate) {
		Initializer initializer = null;
		// Only 'detalles' is recognised. Any other key returns null, and the caller then drops
		// that entry.
		switch(property){
			case "detalles":
				initializer = getInitializerExampleDet(filterHibernate);
				break;
		}
		return initializer;
	}



	// recursive methods

	private Initializer getInitializerExampleDet(FilterHibernate filterHibernate) {
		HashMap<String, Initializer> hashMap = new HashMap<String, Initializer>();

		Initializer initializerExampleDet = new Initializer();
		if(filterHibernate != null && filterHibernate.getInitializers() != null){
			for (Map.Entry<String, Object> entryInitializer : filterHibernate.getInitializers()
					.entrySet()) {

				Object valueInitializer = entryInitializer.getValue();
				if (valueInitializer instanceof FilterHibernate) {

					Initializer initializer = null;
					// Inside the detail initializer only 'example' is followed, recursing into the
					// full getInitializer with that nested filter. For example, initializers
					// {detalles: {example: {}}} build detalles, then example with an empty
					// properties map.
					switch(entryInitializer.getKey()){
						case "example":
							if (valueInitializer instanceof FilterHibernate) {
								initializer = getInitializer((FilterHibernate)valueInitializer);
							}
							break;
					}
					if (initializer != null) {
						hashMap.put(entryInitializer.getKey(), initializer);
					}
				}
			}
		}
		initializerExampleDet.setProperties(hashMap);
		return initializerExampleDet;
	}
}
