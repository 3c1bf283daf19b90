package com.belvovio.viewer.internal.visio;

/**
 * A glue record of a page: the cell of one shape (FromSheet, FromCell, e.g. a connector's BeginX)
 * is glued to a cell of another (ToSheet, ToCell, e.g. "Connections.X2" or "PinX").
 */
class Connect {
    private final long fromSheet;
    private final String fromCell;
    private final long toSheet;
    private final String toCell;

    Connect(long fromSheet, String fromCell, long toSheet, String toCell) {
        this.fromSheet = fromSheet;
        this.fromCell = fromCell;
        this.toSheet = toSheet;
        this.toCell = toCell;
    }

    long getFromSheet() {
        return fromSheet;
    }

    String getFromCell() {
        return fromCell;
    }

    long getToSheet() {
        return toSheet;
    }

    String getToCell() {
        return toCell;
    }
}
