package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

/**
 * The shapes of a page, master or group, in order.
 */
public class ShapeCollection extends Collection {
    /**
     * English metric units in a point.
     */
    static final int emuPerPoint = 12700;

    private final NamedNode node;

    ShapeCollection(NamedNode parent) {
        node = new CollectionNode(parent);
    }

    NamedNode getNode() {
        return node;
    }

    NamedNode getRootNode() {
        return node;
    }

    public int add(Shape shape) {
        shape.getNode().attachTo(node);
        return IndexFinder.add(getList(), shape);
    }

    public Shape get(int index) {
        return (Shape) getList().get(index);
    }

    /**
     * The shape with this ID, or null.
     */
    public Shape getShapeById(long id) {
        for (Object shape : getList()) {
            if (((Shape) shape).getID() == id) {
                return (Shape) shape;
            }
        }
        return null;
    }

    /**
     * The highest shape ID, 0 when there is no shape.
     */
    Shape getById(long id) {
        return getShapeById(id);
    }

    public long getMaxID() {
        long max = 0;
        for (Object shape : getList()) {
            max = Math.max(max, ((Shape) shape).getID());
        }
        return max;
    }

    /**
     * The shape with this ID among these shapes and the shapes of their groups, or null.
     */
    Shape getShapeIncludingChild(long id) {
        for (Object item : getList()) {
            Shape shape = (Shape) item;
            Shape found = shape.getID() == id ? shape : shape.getShapes().getShapeIncludingChild(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    class CollectionNode extends NamedNode {
        CollectionNode(NamedNode parent) {
            super("Shapes", parent);
        }

        ShapeCollection getCollection() {
            return ShapeCollection.this;
        }
    }
}
