package com.belvovio.viewer.internal.visio;

/**
 * An entry of the document's font table: its ID and face name.
 */
public class Font {
    private final NamedNode node;
    private int id = Integer.MIN_VALUE;
    private String name = "";

    Font(NamedNode parent) {
        node = new NamedNode("FaceName", parent);
    }

    NamedNode getNode() {
        return node;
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
}
