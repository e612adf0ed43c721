/*
 * Maps an ExampleDet to and from ExampleDetPojo, following the parent Example only in the
 * entity-to-pojo direction and only when the filter asks for it.
 */
package com.base.service.mappers;

import com.base.commons.filters.FilterBase;
import com.base.commons.pojos.ExampleDetPojo;
import com.base.commons.pojos.ExamplePojo;
import com.base.model.entities.ExampleDet;

public class ExampleDetMapper extends GenericMapperInitializer<ExampleDetPojo, ExampleDet> {

    public ExampleDetMapper() {
    }

    @Override
    public ExampleDetPojo convertEntityToPojo(ExampleDet entity, FilterBase filter) {
        ExamplePojo examplePojo = null;
        // The parent is mapped only when the filter has an "example" key whose value is not false.
        // A value of true makes getFilter return null, and ExampleMapper then leaves that parent's
        // details empty.
        if (isInitializedPojo("example", filter)) {
            ExampleMapper exampleMapper = new ExampleMapper();
            examplePojo = exampleMapper.convertEntityToPojo(entity.getExample(), this.getFilter("example", filter));
        }
        return new ExampleDetPojo(
                entity.getId(),
                examplePojo,
                entity.getItem());
    }

    @Override
    public ExampleDet convertPojoToEntity(ExampleDetPojo pojo, FilterBase filter) {
        // The pojo's parent is not followed, since it leads back to this detail; ExampleMapper sets
        // the parent entity.
        return new ExampleDet(pojo.getId(), null, pojo.getItem());
    }
}
