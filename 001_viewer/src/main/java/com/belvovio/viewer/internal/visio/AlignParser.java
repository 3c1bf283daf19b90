/*
 * Registers the six Align cells on a CellTableMapper built from one row and a write context,
 * pairing each cell name with the Align getter that supplies its value.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Align section of a shape.
 */
class AlignParser extends CellTableMapper<Align> {
    AlignParser(Align row, WriteContext context) throws Exception {
        super(row, context);
        cell("AlignLeft", Align::getAlignLeft);
        cell("AlignCenter", Align::getAlignCenter);
        cell("AlignRight", Align::getAlignRight);
        cell("AlignTop", Align::getAlignTop);
        cell("AlignMiddle", Align::getAlignMiddle);
        cell("AlignBottom", Align::getAlignBottom);
    }
}
