package com.belvovio.viewer.internal.visio;

/**
 * Reads the foreign-image cells (ImgOffsetX, ImgWidth, ...) of a shape from its Cell children.
 */
class ImageSerializer extends CellSectionReader {
    ImageSerializer(Foreign section, ReadContext context) {
        super(section, context);
    }

    public void dispatchImageAttr(String name) {
        loadProperty(name);
    }
}
