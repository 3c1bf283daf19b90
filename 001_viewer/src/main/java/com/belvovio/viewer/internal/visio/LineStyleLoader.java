package com.belvovio.viewer.internal.visio;

/**
 * Reads the Line Format cells of a shape from its Cell children.
 */
class LineStyleLoader extends CellSectionReader {
    LineStyleLoader(Line2 section, ReadContext context) {
        super(section, context, CellWriter.LINE);
    }

    public void applyProperty(String name) {
        loadProperty(name);
    }
}
