package com.belvovio.viewer.internal.c.a.pd.internal.xmlschema;

import java.util.List;

/**
 * Nodes found by {@link XmlElement2#selectNodes}, with the .NET XmlNodeList member names.
 */
public final class ItemCollection {
    private final List<? extends XmlNode2> nodes;

    ItemCollection(List<? extends XmlNode2> nodes) {
        this.nodes = nodes;
    }

    public int getCount() {
        return nodes.size();
    }

    public XmlNode2 item(int index) {
        return nodes.get(index);
    }
}
