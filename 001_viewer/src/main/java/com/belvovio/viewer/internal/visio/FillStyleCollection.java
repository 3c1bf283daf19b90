package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.List;

/**
 * The fill style extension of a theme (vt:fillStyles): the fill pattern of each fill style of the
 * format scheme and of the connector scheme.
 */
class FillStyleCollection {
    private final NamedNode node;
    private final List<ThemableIntValue> schemeFillStyles = new ArrayList<>();
    private final List<ThemableIntValue> connectorFillStyles = new ArrayList<>();

    FillStyleCollection(NamedNode parent) {
        node = new NamedNode("fillStyles", parent);
    }

    NamedNode getNode() {
        return node;
    }

    List<ThemableIntValue> getSchemeFillStyles() {
        return schemeFillStyles;
    }

    List<ThemableIntValue> getConnectorFillStyles() {
        return connectorFillStyles;
    }

    /**
     * The fill pattern of the format scheme's fill style at that position.
     */
    ThemableIntValue getFillStyleAt(int index) {
        return schemeFillStyles.get(index);
    }
}
