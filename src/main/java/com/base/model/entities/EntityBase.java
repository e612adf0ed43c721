/*
 * Common JPA superclass for the entities, which the generic mappers bound their entity type to.
 */
package com.base.model.entities;

import java.io.Serializable;

import javax.persistence.MappedSuperclass;

@MappedSuperclass
public abstract class EntityBase implements Serializable {

}
