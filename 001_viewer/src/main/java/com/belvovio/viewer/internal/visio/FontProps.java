package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * A font style of a theme's font style extension (vt:fontProps): its colour, explicit or a scheme
 * colour.
 */
class FontProps {
    private final NamedNode node;
    private final SchemeColor fontProps;
    private Color color = Color.getEmpty();

    FontProps(NamedNode parent) {
        node = new NamedNode("fontProps", parent);
        fontProps = new SchemeColor(node);
    }

    NamedNode getNode() {
        return node;
    }

    Color getColor() {
        return color;
    }

    void setColor(Color value) {
        color = value;
    }

    SchemeColor getFontProps() {
        return fontProps;
    }
}
