package com.belvovio.viewer.internal.visio;

/**
 * The font style extension of a theme (vt:fontStylesGroup): the font styles of shapes (first) and
 * of connectors (second).
 */
class FontStylesGroup {
    private final NamedNode node;
    private final FontStylesLoaderBase firstStyle;
    private final FontStylesLoaderBase secondStyle;

    FontStylesGroup(NamedNode parent) {
        node = new NamedNode("fontStylesGroup", parent);
        firstStyle = new FontStylesLoaderBase("fontStyles", node);
        secondStyle = new FontStylesLoaderBase("connectorFontStyles", node);
    }

    NamedNode getNode() {
        return node;
    }

    FontStylesLoaderBase getFirstStyle() {
        return firstStyle;
    }

    FontStylesLoaderBase getSecondStyle() {
        return secondStyle;
    }
}
