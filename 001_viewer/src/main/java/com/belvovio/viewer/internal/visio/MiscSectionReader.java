package com.belvovio.viewer.internal.visio;

/**
 * Reads the Miscellaneous cells of a shape from its Cell children.
 */
class MiscSectionReader extends CellSectionReader {
    MiscSectionReader(Misc section, ReadContext context) {
        super(section, context);
    }
}
