package com.belvovio.viewer.internal.core.shared.platform.internal.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a parsed document: its qualified name, its text value and its child elements.
 */
public class ChildNode {
    private final String name;
    private final String value;
    private final List<ChildNode> children = new ArrayList<>();

    public ChildNode(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<ChildNode> getChildren() {
        return children;
    }

    public ChildNode addChild(ChildNode child) {
        children.add(child);
        return child;
    }
}
