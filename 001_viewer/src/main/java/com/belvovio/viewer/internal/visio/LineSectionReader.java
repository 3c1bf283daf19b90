package com.belvovio.viewer.internal.visio;

/**
 * Reads the line cells (a second reader of the Line section) of a shape from its Cell children.
 */
class LineSectionReader extends CellSectionReader {
    LineSectionReader(Line2 section, ReadContext context) {
        super(section, context, CellWriter.LINE);
    }
}
