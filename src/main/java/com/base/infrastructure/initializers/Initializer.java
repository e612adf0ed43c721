/*
 * Forces lazily loaded Hibernate state to load by walking a tree of Initializer nodes, each keyed
 * by field name. A node first initializes its own entity. It then looks up the fields named by its
 * keys and hands each field's value to the child node under that key. The shape of the tree
 * therefore decides how deep loading goes.
 */
package com.base.infrastructure.initializers;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;

public class Initializer implements Serializable {

    protected HashMap<String, Initializer> getInitializers() {
        return initializers;
    }

    public void setProperties(HashMap<String, Initializer> initializers) {
        this.initializers = initializers;
    }

    public void initialize(Object entity) {
        if (entity != null) {
            Hibernate.initialize(entity);
            for (Map.Entry<String, Initializer> initializer : initializers.entrySet()) {
                // The superclass chain is searched because entity fields can be declared in parent
                // classes, and the chain ends when getSuperclass returns null after Object. The
                // break below leaves only the current class's field loop, so a same-named field in
                // a superclass is visited too.
                for (Class<?> entityClass = entity.getClass(); entityClass != null; entityClass = entityClass.getSuperclass()) {
                    Field[] fields = entityClass.getDeclaredFields();
                    for (Field property : fields) {
                        // Property names are matched case-insensitively
                        if (property.getName().toUpperCase().equals(initializer.getKey().toUpperCase())) {
                            try {
                                // The entities' fields are private.
                                property.setAccessible(true);
                                // A null field value reaches the child, whose initialize skips
                                // null, so missing relations end that branch of the tree.
                                initializer.getValue().initialize(property.get(entity));
                            } catch (Exception ex) {
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    public void initializeList(List<Object> entities) {
        if (entities != null) {
            // Initializing the list loads a lazy collection before it is iterated, and each
            // element then walks the same tree of keys.
            Hibernate.initialize(entities);
            for (Object entity : entities) {
                initialize(entity);
            }
        }
    }

    private HashMap<String, Initializer> initializers = new HashMap<>();

}
