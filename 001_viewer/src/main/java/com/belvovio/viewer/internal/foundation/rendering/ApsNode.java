package com.belvovio.viewer.internal.foundation.rendering;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the APS tree: child nodes in order, an optional id and link destination.
 */
public abstract class ApsNode {
    private final List<ApsNode> nodes = new ArrayList<>();
    private String id;
    private Destination2 destination;

    public void addNode(ApsNode node) {
        if (node != null) {
            nodes.add(node);
        }
    }

    public List<ApsNode> getNodes() {
        return nodes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Destination2 getDestination() {
        return destination;
    }

    public void setDestination(Destination2 destination) {
        this.destination = destination;
    }
}
