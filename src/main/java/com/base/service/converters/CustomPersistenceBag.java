/*
 * Dozer converter between Hibernate's PersistentBag and a plain List, copying elements into the
 * given destination or into a new collection. In either direction a null source returns null.
 */
package com.base.service.converters;

import java.util.ArrayList;
import java.util.List;

import org.dozer.DozerConverter;
import org.hibernate.collection.internal.PersistentBag;

public class CustomPersistenceBag<T> extends DozerConverter<PersistentBag, List> {

    public CustomPersistenceBag() {
        super(PersistentBag.class, List.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public PersistentBag convertFrom(List source, PersistentBag destination) {
        PersistentBag listDest = null;
        if (source != null) {
            if (destination == null) {
                listDest = new PersistentBag();
            } else {
                listDest = destination;
            }
            // addAll appends, so elements already in a given destination are kept alongside the
            // copied ones.
            listDest.addAll(source);
        }
        return listDest;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List convertTo(PersistentBag source, List destination) {
        List listDest = null;
        if (source != null) {
            if (destination == null) {
                listDest = new ArrayList();
            } else {
                listDest = destination;
            }
            // An uninitialized bag is a lazy collection that has not been loaded, and reading it
            // would trigger a load or throw LazyInitializationException outside a session. The
            // destination therefore comes back empty, or unchanged if it was supplied.
            if (!source.wasInitialized()) {
                // Uninitialized bags are not copied
                return listDest;
            }
            listDest.addAll(source);
        }
        return listDest;
    }
}
