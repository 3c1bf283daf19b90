package com.belvovio.viewer.internal.c.a.i.internal.path;

import com.belvovio.viewer.internal.core.shared.platform.internal.xml.ChildNode;

public final class SvgParser {
    private SvgParser() {
    }

    /**
     * The value of the first node with this qualified name, or null when there is none.
     */
    public static String getAttributeValue(Iterable<ChildNode> nodes, String name) {
        for (ChildNode node : nodes) {
            if (name.equals(node.getName())) {
                return node.getValue();
            }
        }
        return null;
    }
}
