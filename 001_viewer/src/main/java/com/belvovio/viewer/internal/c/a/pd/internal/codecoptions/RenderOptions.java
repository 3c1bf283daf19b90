package com.belvovio.viewer.internal.c.a.pd.internal.codecoptions;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.ImageOptionsBase;
import com.belvovio.viewer.internal.drawing5.Color2;

/**
 * How a vector image is drawn into pixels: the background colour and the page size (0 takes the
 * image's own size).
 */
public class RenderOptions extends ImageOptionsBase {
    private Color2 backgroundColor = Color2.EMPTY_COLOR;
    private int pageWidth;
    private int pageHeight;

    /**
     * The options set for vector rasterization, or these options themselves when none are set.
     */
    @Override
    public RenderOptions getVectorRasterizationOptions() {
        RenderOptions options = super.getVectorRasterizationOptions();
        return options != null ? options : this;
    }

    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color2 backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }
}
