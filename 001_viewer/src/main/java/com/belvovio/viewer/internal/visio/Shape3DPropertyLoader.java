package com.belvovio.viewer.internal.visio;

/**
 * Reads the 3-D format cells of a shape from its Cell children.
 */
class Shape3DPropertyLoader extends CellSectionReader {
    Shape3DPropertyLoader(ThreeDFormat section, ReadContext context) {
        super(section, context);
    }

    public void applyProperty(String name) {
        loadProperty(name);
    }
}
