/*
 * JPA entity for table SELF_CARRITO, holding a generated identity key, a document number and a
 * lazily loaded list of ExampleDet rows that it owns. The mapping annotations sit on the getters,
 * so JPA uses property access and reads and writes state through these accessors. Equality and
 * hash use the id only once it is positive.
 */
package com.base.model.entities;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "SELF_CARRITO")
public class Example extends EntityBase {

    private Long id;
    private String nroDocumento;
    private List<ExampleDet> detalles;

    /**
     * JPA needs this no-arg constructor, and detalles starts as an empty list rather than null so
     * callers can add details before the first save.
     */
    protected Example() {
        this.id = null;
        this.detalles = new ArrayList<ExampleDet>();
    }

    public Example(Long id, String nroDocumento) {
        this.id = id;
        this.nroDocumento = nroDocumento;
        this.detalles = new ArrayList<ExampleDet>();
    }

    public Example(String nroDocumento) {
        this.id = null;
        this.nroDocumento = nroDocumento;
        this.detalles = new ArrayList<ExampleDet>();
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

    @Column(name = "NRO_DOCUMENTO")
    public String getNroDocumento() {
        return nroDocumento;
    }

    public void setNroDocumento(String nroDocumento) {
        this.nroDocumento = nroDocumento;
    }

    /**
     * ExampleDet's example property owns the foreign key, and cascade ALL with orphanRemoval means
     * a detail removed from this list is deleted on flush.
     */
    @OneToMany(fetch = FetchType.LAZY,
            cascade = CascadeType.ALL,
            orphanRemoval = true,
            mappedBy = "example")
    public List<ExampleDet> getDetalles() {
        return this.detalles;
    }

    public void setDetalles(List<ExampleDet> detalles) {
        this.detalles = detalles;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Example)) {
            return super.equals(obj);
        }
        Example entity = (Example) obj;
        if ( this.id != null && entity.getId() != null && this.id > 0L && entity.getId() > 0L ) {
                return this.id.equals(entity.getId());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        if (this.id != null && this.id > 0L) {
            return this.id.hashCode();
        } else {
            return super.hashCode();
        }
    }
}
