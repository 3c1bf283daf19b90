package com.belvovio.viewer.internal.visio;

/**
 * Reads the Shape Layout cells of a shape from its Cell children.
 */
class IFormatDataSource extends CellSectionReader {
    IFormatDataSource(Layout2 section, ReadContext context) {
        super(section, context);
    }
}
