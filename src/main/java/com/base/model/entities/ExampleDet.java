/*
 * JPA entity for one detail row of an Example, stored in SELF_CARRITO_DET. The mapping annotations
 * sit on the getters, so the provider reads and writes state through them. The id comes from the
 * database identity column, and the link to the parent is written to the ID_CARRITO column.
 */
package com.base.model.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "SELF_CARRITO_DET")
public class ExampleDet extends EntityBase {

    private Long id;
    private Example example;
    private String item;

    /**
     * Protected no-argument constructor for JPA.
     */
    protected ExampleDet() {
        // A null id marks the instance as not yet stored, so the identity column assigns one on
        // insert.
        this.id = null;
    }

    /**
     * An id can be passed here, as the mapper test does with 8L, and it is kept through mapping.
     */
    public ExampleDet(Long id, Example example, String item) {
        this.id = id;
        this.example = example;
        this.item = item;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Owns the relation that Example.detalles maps by "example".
     */
    @ManyToOne
    @JoinColumn(name = "ID_CARRITO")
    public Example getExample() {
        return example;
    }

    public void setExample(Example example) {
        this.example = example;
    }

    @Column(name = "ITEM")
    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
