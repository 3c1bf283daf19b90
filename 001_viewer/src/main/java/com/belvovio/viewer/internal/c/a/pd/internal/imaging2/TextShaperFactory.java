package com.belvovio.viewer.internal.c.a.pd.internal.imaging2;

import com.belvovio.viewer.internal.imaging.render2.ImageCodec2;

/**
 * The image format code of encoded image data: the codes of {@link ImageCodec2#detectFormat}
 * (4 JPEG, 5 PNG, 8 TIFF…), and 9 for JPEG XR (HD Photo), which XPS also allows.
 */
public final class TextShaperFactory {
    private TextShaperFactory() {
    }

    public static int getImageType(byte[] data) {
        if (data.length >= 3 && data[0] == 'I' && data[1] == 'I' && (data[2] & 0xff) == 0xBC) {
            return 9;
        }
        return ImageCodec2.detectFormat(data);
    }
}
