package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one row of the generic Connection Points section: IX and Del, then X, Y and A
 * to D, as a Scratch row.
 */
class ConnectionReader extends ScratchMapper {
    ConnectionReader(ConnectionABCD row, WriteContext context) throws Exception {
        super(row, context);
    }
}
