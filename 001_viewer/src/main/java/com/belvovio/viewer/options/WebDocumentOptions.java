package com.belvovio.viewer.options;

/**
 * Represents options to be used when obtaining web document information.
 */
public class WebDocumentOptions {
    /**
     * Represents the standard page sizes supported by html pages
     */
    private PageSize pageSize = PageSize.UNSPECIFIED;

    /**
     * Represents left margin, in points
     */
    private float leftMargin;

    /**
     * Represents right margin, in points
     */
    private float rightMargin;

    /**
     * Represents top margin, in points
     */
    private float topMargin;

    /**
     * Represents bottom margin, in points
     */
    private float bottomMargin;

    /**
     * Initializes new instance of {@link WebDocumentOptions} class with default
     * values of margins.
     */
    public WebDocumentOptions() {
        // Defaults are 5 points on the left and right sides, and 72 points (one inch) on the top
        // and bottom.
        setLeftMargin((float) 5.0);
        setRightMargin((float) 5.0);
        setTopMargin(72.0f);
        setBottomMargin(72.0f);
    }

    /**
     * Initializes new instance of {@link WebDocumentOptions} class as a clone
     * of existing instance.
     *
     * @param other The other instance for cloning
     */
    public WebDocumentOptions(WebDocumentOptions other) {
        // Copies the fields directly, bypassing the setters. Passing a null other throws
        // NullPointerException.
        this.bottomMargin = other.bottomMargin;
        this.leftMargin = other.leftMargin;
        this.rightMargin = other.rightMargin;
        this.topMargin = other.topMargin;
        this.pageSize = other.pageSize;
    }

    /**
     * The standard page sizes supported by html pages. Used for pages rendering.
     *
     * @return The page size.
     */
    public PageSize getPageSize() {
        return pageSize;
    }

    /**
     * Sets the page size.
     *
     * @param value The page size.
     */
    public void setPageSize(PageSize value) {
        // Null is mapped to UNSPECIFIED, so getPageSize never returns null.
        pageSize = value == null ? PageSize.UNSPECIFIED : value;
    }

    /**
     * Gets the left margin of the page's printable area, in points
     * (1/72") when printing the web page
     *
     * @return Left margin length value.
     */
    public float getLeftMargin() {
        return leftMargin;
    }

    /**
     * @param value Left margin length value.
     */
    public void setLeftMargin(float value) {
        this.leftMargin = value;
    }

    /**
     * Gets the right margin of the page's printable area, in points
     * (1/72") when printing the web page
     *
     * @return Right margin length value.
     */
    public float getRightMargin() {
        return rightMargin;
    }

    /**
     * @param value Right margin length value.
     */
    public void setRightMargin(float value) {
        this.rightMargin = value;
    }

    /**
     * Gets the top margin of the page's printable area, in points
     * (1/72") when printing the web page
     *
     * @return Top margin length value.
     */
    public float getTopMargin() {
        return topMargin;
    }

    /**
     * @param value Top margin length value.
     */
    public void setTopMargin(float value) {
        this.topMargin = value;
    }

    /**
     * Gets the bottom margin of the page's printable area, in points
     * (1/72") when printing the web page
     *
     * @return Bottom margin length value.
     */
    public float getBottomMargin() {
        return bottomMargin;
    }

    /**
     * @param value Bottom margin length value.
     */
    public void setBottomMargin(float value) {
        this.bottomMargin = value;
    }

    /**
     * Determines whether this instance and another web document options
     * instance both differs from each other in page margins or page size.
     *
     * @param obj The other instance for comparing.
     * @return Result of comparison.
     */
    public boolean differsFrom(WebDocumentOptions obj) {
        // Margins are compared as exact floats, so even a tiny difference counts. A NaN margin
        // always differs, even from the same value. A null obj throws NullPointerException.
        return (obj.getTopMargin() != this.getTopMargin()) || (obj.getBottomMargin() != this.getBottomMargin()) || (obj.getLeftMargin() != this.getLeftMargin()) || (obj.getRightMargin() != this.getRightMargin()) || (obj.getPageSize() != this.getPageSize());
    }

}
