package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one row of the generic Connection Points section: IX and Del, then X, Y and A to D.
 */
class ConnectionReader extends CellTableMapper<ConnectionABCD> {
    ConnectionReader(ConnectionABCD row, WriteContext context) throws Exception {
        super(row, context);
        cell("X", ConnectionABCD::getX);
        cell("Y", ConnectionABCD::getY);
        cell("A", ConnectionABCD::getA);
        cell("B", ConnectionABCD::getB);
        cell("C", ConnectionABCD::getC);
        cell("D", ConnectionABCD::getD);
    }
}
