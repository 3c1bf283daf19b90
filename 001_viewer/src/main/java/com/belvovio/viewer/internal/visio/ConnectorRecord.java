package com.belvovio.viewer.internal.visio;

/**
 * The cells of a LineTo row of a binary geometry chunk, laid out as those of the MoveTo row.
 */
class ConnectorRecord extends MoveToWriter {
    ConnectorRecord(VisioDocumentLoader loader, Geometry2 geometry, LineTo row, byte[] data) {
        super(loader, geometry, row, data);
    }
}
