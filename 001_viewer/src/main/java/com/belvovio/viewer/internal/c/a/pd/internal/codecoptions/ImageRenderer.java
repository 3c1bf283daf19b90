package com.belvovio.viewer.internal.c.a.pd.internal.codecoptions;

/**
 * Render options of a multi-page vector image: which page to draw.
 */
public class ImageRenderer extends RenderOptions {
    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
