/*
 * Binds each of seven named cells of an image's adjustments to the matching ImageAdjustments
 * getter, on top of a cell-table mapper given the adjustments object and write context.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Image element: the adjustments of a bitmap shape.
 */
class ImageEffectsLoader extends CellTableMapper<ImageAdjustments> {
    ImageEffectsLoader(ImageAdjustments image, WriteContext context) throws Exception {
        super(image, context);
        // Each cell pairs a cell name with the getter that supplies its value.
        cell("Gamma", ImageAdjustments::getGamma);
        cell("Contrast", ImageAdjustments::getContrast);
        cell("Brightness", ImageAdjustments::getBrightness);
        cell("Sharpen", ImageAdjustments::getSharpen);
        cell("Blur", ImageAdjustments::getBlur);
        cell("Denoise", ImageAdjustments::getDenoise);
        cell("Transparency", ImageAdjustments::getTransparency);
    }
}
