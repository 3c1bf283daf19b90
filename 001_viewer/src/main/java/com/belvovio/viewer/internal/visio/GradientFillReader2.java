package com.belvovio.viewer.internal.visio;

/**
 * Reads the fill cells (a second reader of the Fill section) of a shape from its Cell children.
 */
class GradientFillReader2 extends CellSectionReader {
    GradientFillReader2(Fill section, ReadContext context) {
        super(section, context);
    }
}
