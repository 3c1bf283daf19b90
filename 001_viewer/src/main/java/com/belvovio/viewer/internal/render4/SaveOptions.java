/*
 * Holds mutable settings that DocumentSaver reads while writing: the title passed to
 * beginDocument, whether only the first page is written, and each page's margin, border and page
 * break. Setters do no checks, so any value, including a null name or a negative margin, passes
 * through as given, and every flag starts false.
 */
package com.belvovio.viewer.internal.render4;

/**
 * How DocumentSaver lays the pages out in the document.
 */
public class SaveOptions {
    private int pageIndex;
    private boolean keepTogether;
    /**
     * Handed to beginDocument as the title, unchanged and possibly null.
     */
    private String name;
    private int fitMode;
    /**
     * Written into each page's CSS margin through CssLength, next to the page width and height;
     * defaults to 0.
     */
    private float margin;
    /**
     * When true, DocumentSaver writes min(1, page count) pages, so an empty list still yields no
     * page and a list of five yields one.
     */
    private boolean singlePage;
    private boolean markupEnabled;
    private boolean showComments;
    /**
     * When false, every page but the last gets page-break-after:always; the last page never gets
     * one either way.
     */
    private boolean hidePageBreaks;
    private boolean smoothing;
    private boolean useHeaderFlag;
    /**
     * When true, each page style gains a 1px solid black border after its margin.
     */
    private boolean drawBorders;
    private boolean embedFonts;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isKeepTogether() {
        return keepTogether;
    }

    public void setKeepTogether(boolean keepTogether) {
        this.keepTogether = keepTogether;
    }

    /**
     * The document title.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFitMode() {
        return fitMode;
    }

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
    }

    /**
     * Space around each page, in pixels.
     */
    public float getMargin() {
        return margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }

    /**
     * True to write the first page only.
     */
    public boolean isSinglePage() {
        return singlePage;
    }

    public void setSinglePage(boolean singlePage) {
        this.singlePage = singlePage;
    }

    public boolean isMarkupEnabled() {
        return markupEnabled;
    }

    public void setMarkupEnabled(boolean markupEnabled) {
        this.markupEnabled = markupEnabled;
    }

    public boolean isShowComments() {
        return showComments;
    }

    public void setShowComments(boolean showComments) {
        this.showComments = showComments;
    }

    /**
     * True to print the pages without a page break between them.
     */
    public boolean isHidePageBreaks() {
        return hidePageBreaks;
    }

    public void setHidePageBreaks(boolean hidePageBreaks) {
        this.hidePageBreaks = hidePageBreaks;
    }

    public boolean isSmoothing() {
        return smoothing;
    }

    public void setSmoothing(boolean smoothing) {
        this.smoothing = smoothing;
    }

    public boolean isUseHeaderFlag() {
        return useHeaderFlag;
    }

    public void setUseHeaderFlag(boolean useHeaderFlag) {
        this.useHeaderFlag = useHeaderFlag;
    }

    /**
     * True to draw a solid border around each page.
     */
    public boolean isDrawBorders() {
        return drawBorders;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public boolean isEmbedFonts() {
        return embedFonts;
    }

    public void setEmbedFonts(boolean embedFonts) {
        this.embedFonts = embedFonts;
    }
}
