/*
 * Base for pojo/entity mappers: subclasses supply single-object conversions, and this class
 * applies them element by element to lists and paged results. The same filter goes unchanged to
 * every element.
 */
package com.base.service.mappers;

import com.base.commons.filters.FilterBase;
import com.base.commons.pojos.EntityBasePojo;
import com.base.commons.pojos.PagedResult;
import com.base.model.entities.EntityBase;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericMapper<P extends EntityBasePojo, E extends EntityBase> {

    public abstract E convertPojoToEntity(P pojo, FilterBase filter);

    public abstract P convertEntityToPojo(E entity, FilterBase filter);

    /**
     * Returns a new list in source order. An empty input gives an empty list, a null list throws
     * NullPointerException, and null elements are passed to convertEntityToPojo as they are.
     */
    public List<P> convertEntitiesToPojos(List<E> entities, FilterBase filter) {
        List<P> pojos = new ArrayList<>();
        for (E entity : entities) {
            P pojo = convertEntityToPojo(entity, filter);
            pojos.add(pojo);
        }
        return pojos;
    }

    /**
     * The row count is copied unchanged from the source page, while the list holds only the
     * converted elements of this page.
     */
    public PagedResult<P> convertEntitiesToPojos(PagedResult<E> entities, FilterBase filter) {
        List<P> pojos = convertEntitiesToPojos(entities.getEntities(), filter);
        return new PagedResult<>(entities.getRowsCount(), pojos);
    }

    public List<E> convertPojosToEntities(List<P> pojos, FilterBase filter) {
        List<E> entities = new ArrayList<>();
        for (P pojo : pojos) {
            E entity = convertPojoToEntity(pojo, filter);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Mirrors the pojo-side overload: the count is carried over and only the element list is
     * converted.
     */
    public PagedResult<E> convertPojosToEntities(PagedResult<P> pojos, FilterBase filter) {
        List<E> entities = convertPojosToEntities(pojos.getEntities(), filter);
        return new PagedResult<>(pojos.getRowsCount(), entities);
    }
}
