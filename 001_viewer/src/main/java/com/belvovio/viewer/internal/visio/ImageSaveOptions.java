package com.belvovio.viewer.internal.visio;

/**
 * Options for drawing a shape as a picture: the format code of the picture.
 */
class ImageSaveOptions extends SaveOptions {
    ImageSaveOptions(int saveFormat) throws Exception {
        setSaveFormat(saveFormat);
    }
}
