package com.belvovio.viewer.internal.c.a.pd.internal.drawing3;

import com.belvovio.viewer.internal.c.a.pd.internal.codecoptions.RenderOptions;

/**
 * Options for turning an image into pixels; a vector image takes its page size and background
 * from the vector rasterization options.
 */
public class ImageOptionsBase {
    private RenderOptions vectorRasterizationOptions;

    public RenderOptions getVectorRasterizationOptions() {
        return vectorRasterizationOptions;
    }

    public void setVectorRasterizationOptions(RenderOptions vectorRasterizationOptions) {
        this.vectorRasterizationOptions = vectorRasterizationOptions;
    }
}
