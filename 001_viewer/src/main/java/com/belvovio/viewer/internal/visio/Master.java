package com.belvovio.viewer.internal.visio;

/**
 * A master of the drawing (a stencil shape that shapes can be instances of): its ID, names and
 * shapes.
 */
public class Master {
    private final NamedNode node;
    private int id = Integer.MIN_VALUE;
    private String name = "";
    private String nameU = "";
    private final ShapeCollection shapes;
    private int indexInMasters;
    private final java.util.ArrayList relationships = new java.util.ArrayList();

    Master(NamedNode parent) {
        node = new MasterNode(parent);
        shapes = new ShapeCollection(node);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * The master's position in the document's masters (0 for the first).
     */
    int getIndexInMasters() {
        return indexInMasters;
    }

    void setIndexInMasters(int value) {
        indexInMasters = value;
    }

    /**
     * The relationships of the master's contents part (its images), filled while it is written.
     */
    java.util.ArrayList getRelationships() {
        return relationships;
    }

    public int getID() {
        return id;
    }

    public void setID(int value) {
        id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getNameU() {
        return nameU;
    }

    public void setNameU(String value) {
        nameU = value;
    }

    public ShapeCollection getShapes() {
        return shapes;
    }

    class MasterNode extends NamedNode {
        MasterNode(NamedNode parent) {
            super("Master", parent);
        }

        @Override
        protected String getNodeName() {
            return super.getNodeName() + "[" + id + "]";
        }
    }
}
