package com.belvovio.viewer.internal.c.a.pd.internal.pdfwriter;

/**
 * Output settings of a page renderer: the page size used when a page gives none (816×1056, US
 * Letter at 96 units per inch).
 */
public class PrintSettings {
    private float defaultWidth = 816f;
    private float defaultHeight = 1056f;

    public float getDefaultWidth() {
        return defaultWidth;
    }

    public float getDefaultHeight() {
        return defaultHeight;
    }

    public void setDefaultSize(float width, float height) {
        this.defaultWidth = width;
        this.defaultHeight = height;
    }
}
