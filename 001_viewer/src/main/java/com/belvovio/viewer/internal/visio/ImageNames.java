package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.imaging.render2.ImageCodec2;

/**
 * Names of the media parts pictures are written to.
 */
class ImageNames {
    /**
     * The prefix, the number and the extension of the picture's format ("../media/image3.png");
     * "" for a picture without data.
     */
    static String buildMediaPath(String prefix, int number, byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        return prefix + number + "." + ImageCodec2.extensionFor(ImageCodec2.detectFormat(data));
    }
}
