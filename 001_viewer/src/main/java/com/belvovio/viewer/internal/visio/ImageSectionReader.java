package com.belvovio.viewer.internal.visio;

/**
 * Reads the Image Properties cells of a shape from its Cell children.
 */
class ImageSectionReader extends CellSectionReader {
    ImageSectionReader(ImageAdjustments section, ReadContext context) {
        super(section, context);
    }
}
