/*
 * Mapper that delegates each conversion to Dozer, building a new DozerBeanMapper on every call.
 * Subclasses name the target classes and may add mapping files for each direction through the two
 * hooks. With no files, Dozer maps by matching property names. The filter argument is not used.
 */
package com.base.service.mappers;

import com.base.commons.filters.FilterBase;
import com.base.commons.pojos.EntityBasePojo;
import com.base.model.entities.EntityBase;

import java.util.ArrayList;
import java.util.List;

import org.dozer.DozerBeanMapper;
import org.dozer.Mapper;

public abstract class GenericMapperDozer<P extends EntityBasePojo, E extends EntityBase> extends GenericMapper<P, E> {

    protected abstract Class<E> getEntityClass();

    protected abstract Class<P> getPojoClass();

    /**
     * Hook for adding mapping file names, read each time an entity-to-pojo mapper is built; by
     * default it adds none.
     */
    protected void addConfigurationsConvertEntityToPojo(List<String> mappingFiles) {
    }

    protected void addConfigurationsConvertPojoToEntity(List<String> mappingFiles) {
    }

    /**
     * A fresh mapper is built for every call, so list conversions construct one per element and
     * configured mapping files are loaded each time.
     */
    protected Mapper getMapperConvertEntityToPojo() {
        List<String> mappingFiles = new ArrayList<String>();
        addConfigurationsConvertEntityToPojo(mappingFiles);
        // With an empty list the no-argument constructor is used, giving purely implicit
        // property-name mapping.
        if(mappingFiles.size() > 0){
            return new DozerBeanMapper(mappingFiles);
        } else {
            return new DozerBeanMapper();         
        }
    }

    protected Mapper getMapperConvertPojoToEntity() {
            List<String> mappingFiles = new ArrayList<String>();
            addConfigurationsConvertPojoToEntity(mappingFiles);
            if(mappingFiles.size() > 0){
                return new DozerBeanMapper(mappingFiles);
            } else {
                return new DozerBeanMapper();         
            }
    }

    @Override
    public E convertPojoToEntity(P pojo, FilterBase filter) {
        // Dozer creates a new instance of the entity class and copies the matching properties from
        // the pojo.
        return getMapperConvertPojoToEntity().map(pojo, getEntityClass());
    }

    @Override
    public P convertEntityToPojo(E entity, FilterBase filter) {
        return getMapperConvertEntityToPojo().map(entity, getPojoClass());
    }
}
