/*
 * Base for hand-written mappers that read nested loading instructions from a FilterHibernate's
 * initializers map. Each key names a relation, and its value is a Boolean, a nested
 * FilterHibernate, or a map with its own "initializers" entry. Subclasses ask isInitializedPojo or
 * isInitializedEntity whether to follow a relation. They then pass getFilter's result to the child
 * mapper, so the next level reads its own keys.
 */
package com.base.service.mappers;

import com.base.commons.filters.FilterBase;
import com.base.commons.filters.FilterHibernate;
import com.base.commons.pojos.EntityBasePojo;
import com.base.model.entities.EntityBase;

import java.util.Map;

public abstract class GenericMapperInitializer<P extends EntityBasePojo, E extends EntityBase> extends GenericMapper<P, E> {

    /**
     * This check is opt-in: {"detalles": false} gives false, a nested map or any non-Boolean value
     * gives true, and a missing key or null filter gives false. A filter that is not a
     * FilterHibernate throws ClassCastException at the cast.
     */
    protected Boolean isInitializedPojo(String key, FilterBase filter) {
        if (filter != null) {
            FilterHibernate filterHibernate = (FilterHibernate) filter;
            for (Map.Entry<String, Object> entryInitializer : filterHibernate.getInitializers().entrySet()) {
                final Object valueInitializer = entryInitializer.getValue();

                if (entryInitializer.getKey().equals(key)) {
                    if (valueInitializer instanceof Boolean) {
                        return (Boolean) valueInitializer;
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * This check is opt-out: only a stored Boolean is returned as is, while a nested map, a
     * missing key or a null filter all give true.
     */
    protected Boolean isInitializedEntity(String key, FilterBase filter) {
        if (filter != null) {
            FilterHibernate filterHibernate = (FilterHibernate) filter;
            for (Map.Entry<String, Object> entryInitializer : filterHibernate.getInitializers().entrySet()) {
                final Object valueInitializer = entryInitializer.getValue();

                if (entryInitializer.getKey().equals(key) && valueInitializer instanceof Boolean) {
                    return (Boolean) valueInitializer;
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    protected FilterHibernate getFilter(String key, FilterBase filter) {
        if (filter != null) {
            FilterHibernate filterHibernate = (FilterHibernate) filter;
            for (Map.Entry<String, Object> entryInitializer : filterHibernate.getInitializers().entrySet()) {
                final Object valueInitializer = entryInitializer.getValue();

                if (entryInitializer.getKey().equals(key)) {
                    try {
                        FilterHibernate filterInitializer = null;
                        if (valueInitializer instanceof FilterHibernate) {
                            filterInitializer = (FilterHibernate) valueInitializer;
                        } else {
                            filterInitializer = new FilterHibernate();
                            filterInitializer.setInitializers((Map<String, Object>) ((Map<String, Object>) valueInitializer).get("initializers"));
                        }
                        return filterInitializer;
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return null;
    }
}
