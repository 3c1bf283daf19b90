package com.belvovio.viewer.internal.visio;

/**
 * The line style extension of a theme (vt:lineStyles): the line styles of the format scheme and
 * those of the connector scheme.
 */
class LineStyles {
    private final NamedNode store;
    private final PathSegment3 schemeLineStyles;
    private final PathSegment3 connectorLineStyles;

    LineStyles(NamedNode parent) {
        store = new NamedNode("lineStyles", parent);
        schemeLineStyles = new PathSegment3("fmtSchemeLineStyles", store);
        connectorLineStyles = new PathSegment3("fmtConnectorSchemeLineStyles", store);
    }

    NamedNode getStore() {
        return store;
    }

    /**
     * The format scheme's line styles.
     */
    PathSegment3 getSchemeLineStyles() {
        return schemeLineStyles;
    }

    /**
     * The connector scheme's line styles.
     */
    PathSegment3 getConnectorLineStyles() {
        return connectorLineStyles;
    }
}
