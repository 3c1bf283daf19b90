package com.belvovio.viewer.internal.visio;

/**
 * Reads the Fill Format cells of a shape from its Cell children.
 */
class FillElement extends CellSectionReader {
    FillElement(Fill section, ReadContext context) {
        super(section, context);
    }

    public void applyField(String name) {
        loadProperty(name);
    }
}
