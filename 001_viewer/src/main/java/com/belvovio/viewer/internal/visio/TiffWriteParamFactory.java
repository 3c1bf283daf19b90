/*
 * Builds TIFF writer parameters with a fixed US locale, so localized strings don't vary with the
 * platform default.
 */
package com.belvovio.viewer.internal.visio;

import com.github.jaiimageio.plugins.tiff.TIFFImageWriteParam;

import java.util.Locale;

class TiffWriteParamFactory
{
    public static TIFFImageWriteParam create()
    {
        return new TIFFImageWriteParam(Locale.US);
    }
}
