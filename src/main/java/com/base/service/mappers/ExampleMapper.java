/*
 * Maps an Example to and from ExamplePojo, delegating the detail list to ExampleDetMapper with the
 * nested filter found under "detalles". Reading maps details only when asked, while writing maps
 * them unless the filter sets "detalles" to false, and then links each detail back to the new
 * entity.
 */
package com.base.service.mappers;

import com.base.commons.filters.FilterBase;
import com.base.commons.pojos.ExampleDetPojo;
import com.base.commons.pojos.ExamplePojo;
import com.base.model.entities.Example;
import com.base.model.entities.ExampleDet;

import java.util.ArrayList;
import java.util.List;

public class ExampleMapper extends GenericMapperInitializer<ExamplePojo, Example> {

    @Override
    public ExamplePojo convertEntityToPojo(Example entity, FilterBase filter) {
        // Starting from an empty list means the pojo never receives null details when they are not
        // requested.
        List<ExampleDetPojo> detallesPojo = new ArrayList<>();

        ExamplePojo pojo = new ExamplePojo(entity.getId(), entity.getNroDocumento());

        if (isInitializedPojo("detalles", filter)) {
            ExampleDetMapper exampleDetMapper = new ExampleDetMapper();
            // Iterating getDetalles reads a lazy collection, which must already be loaded or
            // reachable through an open session.
            detallesPojo = exampleDetMapper.convertEntitiesToPojos(entity.getDetalles(), this.getFilter("detalles", filter));
        }
        pojo.setDetalles(detallesPojo);

        return pojo;
    }

    @Override
    public Example convertPojoToEntity(ExamplePojo pojo, FilterBase filter) {
        Example entity = new Example(pojo.getId(), pojo.getNroDocumento());

        // A null filter counts as true here, so pojo.getDetalles() must not be null, since
        // convertPojosToEntities iterates it directly.
        if (isInitializedEntity("detalles", filter)) {
            ExampleDetMapper exampleDetMapper = new ExampleDetMapper();
            List<ExampleDet> detalles = exampleDetMapper.convertPojosToEntities(pojo.getDetalles(), this.getFilter("detalles", filter));
            // ExampleDet.example owns the relation, so each detail points at this entity.
            for (ExampleDet detalle : detalles) {
                detalle.setExample(entity);
            }
            entity.setDetalles(detalles);
        }

        return entity;
    }
}
