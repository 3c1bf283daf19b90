package com.belvovio.viewer.internal.c.a.pd.internal.opc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The relationships whose source is one part (or the package, source "/"), in order. Ids are
 * "R" and a number, unique within the collection.
 */
public final class RelationshipCollection implements Iterable<Relationship> {
    private final String sourcePartName;
    private final List<Relationship> relationships = new ArrayList<>();

    public RelationshipCollection(String sourcePartName) {
        this.sourcePartName = sourcePartName;
    }

    public String getSourcePartName() {
        return sourcePartName;
    }

    public void add(Relationship relationship) {
        relationships.add(relationship);
    }

    public Relationship addRelationship(String type, String target, boolean external) {
        Relationship relationship = new Relationship(nextId(), type, target, external);
        relationships.add(relationship);
        return relationship;
    }

    /**
     * The id of the relationship with this type and target, added first when there is none.
     */
    public String getOrAddRelationshipId(String type, String target, boolean external) {
        for (Relationship relationship : relationships) {
            if (relationship.getType().equals(type) && relationship.getTarget().equals(target)) {
                return relationship.getId();
            }
        }
        return addRelationship(type, target, external).getId();
    }

    /**
     * The first relationship of the type, or null.
     */
    public Relationship getByType(String type) {
        for (Relationship relationship : relationships) {
            if (relationship.getType().equals(type)) {
                return relationship;
            }
        }
        return null;
    }

    /**
     * Replaces the content with the other collection's relationships.
     */
    public void assign(RelationshipCollection other) {
        List<Relationship> copy = new ArrayList<>(other.relationships);
        relationships.clear();
        relationships.addAll(copy);
    }

    public int size() {
        return relationships.size();
    }

    @Override
    public Iterator<Relationship> iterator() {
        return relationships.iterator();
    }

    private String nextId() {
        int n = relationships.size();
        while (true) {
            String id = "R" + n;
            boolean used = false;
            for (Relationship relationship : relationships) {
                used |= relationship.getId().equals(id);
            }
            if (!used) {
                return id;
            }
            n++;
        }
    }
}
