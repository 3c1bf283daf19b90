package com.belvovio.viewer.internal.visio;

/**
 * The ShapeSheet of the document itself.
 */
public class DocumentSheet {
    private final NamedNode node;
    private String name = "";
    private String nameU = "";

    DocumentSheet(NamedNode parent) {
        node = new NamedNode("DocumentSheet", parent);
    }

    NamedNode getNode() {
        return node;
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
}
