package com.belvovio.viewer.internal.c.a.pd.internal.xmlschema;

import java.util.List;

/**
 * Elements found by {@link XmlElement2#selectElements}.
 */
public final class XmlElement2Collection {
    private final List<XmlElement2> elements;

    XmlElement2Collection(List<XmlElement2> elements) {
        this.elements = elements;
    }

    public int size() {
        return elements.size();
    }

    public XmlElement2 get(int index) {
        return elements.get(index);
    }

    List<XmlElement2> toList() {
        return elements;
    }
}
