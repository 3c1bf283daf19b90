package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes one Scratch row: IX and Del, then the X, Y and A to D cells.
 */
class ScratchMapper extends CellTableMapper<Scratch> {
    ScratchMapper(Scratch row, WriteContext context) throws Exception {
        super(row, context);
        cell("X", Scratch::getX);
        cell("Y", Scratch::getY);
        cell("A", Scratch::getA);
        cell("B", Scratch::getB);
        cell("C", Scratch::getC);
        cell("D", Scratch::getD);
    }
}
