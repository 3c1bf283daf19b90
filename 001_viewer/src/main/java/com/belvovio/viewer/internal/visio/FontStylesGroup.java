package com.belvovio.viewer.internal.visio;

/**
 * The font style extension of a theme (vt:fontStylesGroup): the font styles of shapes and
 * of connectors.
 */
class FontStylesGroup {
    private final NamedNode node;
    private final FontStylesLoaderBase shapeFontStyles;
    private final FontStylesLoaderBase connectorFontStyles;

    FontStylesGroup(NamedNode parent) {
        node = new NamedNode("fontStylesGroup", parent);
        shapeFontStyles = new FontStylesLoaderBase("fontStyles", node);
        connectorFontStyles = new FontStylesLoaderBase("connectorFontStyles", node);
    }

    NamedNode getNode() {
        return node;
    }

    FontStylesLoaderBase getShapeFontStyles() {
        return shapeFontStyles;
    }

    FontStylesLoaderBase getConnectorFontStyles() {
        return connectorFontStyles;
    }
}
