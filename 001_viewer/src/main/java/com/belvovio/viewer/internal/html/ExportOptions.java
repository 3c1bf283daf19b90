package com.belvovio.viewer.internal.html;

/**
 * Settings of an HTML export. The document type is 0 for XHTML and 1 for HTML.
 */
public class ExportOptions {
    private final int documentType;
    private String title;
    private float scale;
    private boolean wrapLines;
    private boolean fullPage;
    private boolean keepNewlines;
    private boolean printable;
    private boolean pageNumbers;
    private boolean preview;
    private boolean isProtected;
    private boolean watermark;

    public ExportOptions(int documentType) {
        this.documentType = documentType;
    }

    public int getDocumentType() {
        return documentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Space around each page, in pixels.
     */
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isWrapLines() {
        return wrapLines;
    }

    public void setWrapLines(boolean wrapLines) {
        this.wrapLines = wrapLines;
    }

    /**
     * True to write the pages without page breaks between them.
     */
    public boolean isFullPage() {
        return fullPage;
    }

    public void setFullPage(boolean fullPage) {
        this.fullPage = fullPage;
    }

    public boolean isKeepNewlines() {
        return keepNewlines;
    }

    public void setKeepNewlines(boolean keepNewlines) {
        this.keepNewlines = keepNewlines;
    }

    public boolean isPrintable() {
        return printable;
    }

    public void setPrintable(boolean printable) {
        this.printable = printable;
    }

    /**
     * True to write the first page only.
     */
    public boolean isPageNumbers() {
        return pageNumbers;
    }

    public void setPageNumbers(boolean pageNumbers) {
        this.pageNumbers = pageNumbers;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public void setProtected(boolean value) {
        this.isProtected = value;
    }

    /**
     * Pages are drawn with a border unless wrap lines or watermark is set.
     */
    public boolean isWatermark() {
        return watermark;
    }

    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }
}
