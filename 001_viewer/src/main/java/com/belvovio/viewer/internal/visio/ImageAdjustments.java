package com.belvovio.viewer.internal.visio;

/**
 * The Image Properties section of a sheet (contrast, brightness and the like).
 */
class ImageAdjustments extends CellSection {
    ImageAdjustments(NamedNode parent) {
        super(parent);
    }

    @Override
    String getTypeName() {
        return "Image";
    }
}
