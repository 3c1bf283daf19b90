package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Foreign element: where the embedded image sits in its shape.
 */
class ColorBlend extends CellTableMapper<Foreign> {
    ColorBlend(Foreign foreign, WriteContext context) throws Exception {
        super(foreign, context);
        cell("ImgOffsetX", Foreign::getImgOffsetX);
        cell("ImgOffsetY", Foreign::getImgOffsetY);
        cell("ImgWidth", Foreign::getImgWidth);
        cell("ImgHeight", Foreign::getImgHeight);
    }
}
