package com.belvovio.viewer.options;

import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

/**
 * Spreadsheet format specific render options.
 *
 */
public class SpreadsheetOptions {
    /**
     * When set, treats document as an intended multipage one (each spreadsheet
     * is rendered onto its own page).
     */
    private boolean onePagePerSheet;

    /**
     * When set, splits each spreadsheet onto multiple pages by a specified
     * number of rows.
     */
    private int countRowsPerPage;

    /**
     * Render print area only
     */
    private boolean renderPrintArea;

    /**
     * Gets or sets a value indicating whether to render grid lines.
     */
    private boolean renderGridLines;

    /**
     * Gets or sets a value indicating whether to skip empty rows.
     */
    private boolean skipEmptyRows;

    /**
     * Gets or sets a value indicating whether to skip empty columns.
     */
    private boolean skipEmptyColumns;

    /**
     * Gets or sets a value indicating whether to render hidden rows.
     */
    private boolean renderHiddenRows;

    /**
     * Gets or sets a value indicating whether to render headings.
     */
    private boolean renderHeadings;

    /**
     * Gets or sets a value indicating whether to render hidden columns.
     */
    private boolean renderHiddenColumns;

    /**
     * Has no Javadoc of its own. The private constructor sets it to OVERLAY_IF_NEXT_IS_EMPTY, so
     * every factory-made instance starts with that mode.
     */
    private TextOverflowMode textOverflowMode;

    /**
     * Gets or sets a value indicating whether to render by page breaks.
     */
    private boolean renderByPageBreaks;
    /**
     * Defaults to false. It can only be switched on through the public setter.
     */
    private boolean detectSeparator = false;;
    /**
     * The four margins start at -1 rather than 0. A caller who sets a margin of 0 can therefore be
     * told apart from one who never set it.
     */
    private double leftMargin = -1;
    private double rightMargin = -1;
    private double topMargin = -1;
    private double bottomMargin = -1;

    public boolean isRenderByPageBreaks() {
        return renderByPageBreaks;
    }

    public void setRenderByPageBreaks(boolean renderByPageBreaks) {
        this.renderByPageBreaks = renderByPageBreaks;
    }

    public boolean isDetectSeparator() {
        return detectSeparator;
    }

    public void setDetectSeparator(boolean detectSeparator) {
        this.detectSeparator = detectSeparator;
    }

    /**
     * Private, so instances come only from the static factories. Each factory passes through here
     * and gets the text overflow default.
     */
    private SpreadsheetOptions() {
        setTextOverflowMode(TextOverflowMode.OVERLAY_IF_NEXT_IS_EMPTY);
    }

    /**
     * Initializes new instance of {@link SpreadsheetOptions} class with
     * {@link #onePagePerSheet} is set to <c>true</c>.
     *
     * @return An instance of {@link SpreadsheetOptions} to do render with
     * default options.
     */
    public static SpreadsheetOptions forOnePagePerSheet() {
        // Only onePagePerSheet is set. countRowsPerPage and countColumnsPerPage stay 0.
        SpreadsheetOptions options = new SpreadsheetOptions();
        options.setOnePagePerSheet(true);
        return options;
    }

    /**
     * Initializes new instance of {@link SpreadsheetOptions} class.
     *
     * @param countRowsPerPage The number of rows rendered onto each page.
     * @return Returns instance of {@link SpreadsheetOptions} configured to
     * split sheets into pages with predefined count rows per page.
     * @throws IllegalArgumentException Throws if countRowsPerPage is not greater than zero.
     */
    public static SpreadsheetOptions forSplitSheetIntoPages(int countRowsPerPage)
            throws IllegalArgumentException {
        // Zero and negative counts are rejected. The message inserts the parameter name, giving
        // "The number greater than zero is expected countRowsPerPage."
        if (countRowsPerPage <= 0) {
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "countRowsPerPage"));
        }

        SpreadsheetOptions options = new SpreadsheetOptions();
        // Set to false explicitly, although false is already the field default. This keeps row
        // splitting and one page per sheet from both being on.
        options.setOnePagePerSheet(false);
        options.setCountRowsPerPage(countRowsPerPage);
        return options;
    }

    /**
     * Initializes new instance of {@link SpreadsheetOptions} class.
     *
     * @param countRowsPerPage The number of rows rendered onto each page.
     * @param countColumnsPerPage The number of columns rendered onto each page.
     * @return Returns instance of {@link SpreadsheetOptions} configured to
     * split sheets into pages with predefined count rows and columns per page.
     */
    public static SpreadsheetOptions forSplitSheetIntoPages(int countRowsPerPage, int countColumnsPerPage) {
        // Rows are checked before columns, so when both are invalid the rows error is the one
        // reported.
        if (countRowsPerPage <= 0) {
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "countRowsPerPage"));
        }

        if (countColumnsPerPage <= 0) {
            throw new IllegalArgumentException(String.format("The number greater than zero is expected %s.", "countColumnsPerPage"));
        }

        SpreadsheetOptions options = new SpreadsheetOptions();
        options.setOnePagePerSheet(false);
        options.setCountRowsPerPage(countRowsPerPage);
        // This is the only place the positive column count is checked. The public setter accepts
        // any int afterwards.
        options.setCountColumnsPerPage(countColumnsPerPage);
        return options;
    }

    /**
     * Initializes new instance of {@link SpreadsheetOptions} class and sets
     * {@link SpreadsheetOptions#isRenderPrintArea} property to <c>true</c>.
     * If this property is set to <c>true</c> then only cells in
     * print area range will be rendered.
     *
     * @return An instance of {@link SpreadsheetOptions} to do render cells from
     * the print area.
     */
    public static SpreadsheetOptions forRenderingPrintArea() {
        SpreadsheetOptions options = new SpreadsheetOptions();
        // Only the print area flag is set. Every other option keeps its default.
        options.setRenderPrintArea(true);
        return options;
    }

    /**
     * When set, treats document as an intended multipage one (each spreadsheet
     * is rendered onto its own page).
     *
     * @return {@link java.lang.Boolean} Value.
     */
    public final boolean isOnePagePerSheet() {
        return onePagePerSheet;
    }

    /**
     * When set, treats document as an intended multipage one (each spreadsheet
     * is rendered onto its own page).
     *
     * @param value Boolean Value.
     */
    private void setOnePagePerSheet(boolean value) {
        // The setter is private, so the one-page-per-sheet mode is fixed by the factory and cannot
        // change after creation.
        onePagePerSheet = value;
    }

    /**
     * When set, splits each spreadsheet onto multiple pages by a specified
     * number of rows.
     *
     * @return Number of rows per page.
     */
    public final int getCountRowsPerPage() {
        return countRowsPerPage;
    }

    /**
     * When set, splits each spreadsheet onto multiple pages by a specified
     * number of rows.
     *
     * @param value Number of rows per page.
     */
    private void setCountRowsPerPage(int value) {
        // The setter is private, so the row count can only come from the validated factory and
        // stays 0 otherwise.
        countRowsPerPage = value;
    }

    /**
     * Gets or sets the count columns per page. When set, splits each
     * spreadsheet onto multiple pages by a specified number of columns.
     *
     * @value The count columns per page.
     */
    private int countColumnsPerPage;

    /**
     * Gets the count columns per page. When set, splits each spreadsheet onto
     * multiple pages by a specified number of columns.
     *
     * @return The count columns per page.
     */
    public int getCountColumnsPerPage() {
        // Returns 0 unless the two-argument factory or the public setter supplied a value.
        return countColumnsPerPage;
    }

    /**
     * Sets the count columns per page. When set, splits each spreadsheet onto
     * multiple pages by a specified number of columns.
     *
     * @param value The count columns per page.
     */
    public void setCountColumnsPerPage(int value) {
        // No range check is done here, so 0 or a negative count can be stored.
        countColumnsPerPage = value;
    }

    /**
     * Render print area only
     *
     * @return {@link java.lang.Boolean} Value.
     */
    public final boolean isRenderPrintArea() {
        return renderPrintArea;
    }

    /**
     * Render print area only
     *
     * @param value Boolean Value.
     */
    private void setRenderPrintArea(boolean value) {
        renderPrintArea = value;
    }

    /**
     * Gets a value indicating whether the grid lines must be rendered.
     *
     * @value <c>true</c> if grid lines are to be rendered; otherwise,
     * <c>false</c>.
     */
    public final boolean isRenderGridLines() {
        return renderGridLines;
    }

    /**
     * Sets a value indicating whether the grid lines must be rendered.
     *
     * @param value <c>true</c> if grid lines are to be rendered; otherwise,
     * <c>false</c>.
     */
    public final void setRenderGridLines(boolean value) {
        renderGridLines = value;
    }

    /**
     * Gets a value indicating whether the empty rows must be skipped.
     *
     * @value <c>true</c> if empty rows are to be skipped; otherwise
     * <c>false</c>.
     */
    public final boolean isSkipEmptyRows() {
        return skipEmptyRows;
    }

    /**
     * Sets a value indicating whether the empty rows must be skipped.
     *
     * @param value <c>true</c> if empty rows are to be skipped; otherwise
     * <c>false</c>.
     */
    public final void setSkipEmptyRows(boolean value) {
        skipEmptyRows = value;
    }

    /**
     * Gets a value indicating whether the empty columns must be skipped.
     *
     * @value <c>true</c> if empty columns are to be skipped; otherwise
     * <c>false</c>.
     */
    public final boolean isSkipEmptyColumns() {
        return skipEmptyColumns;
    }

    /**
     * Sets a value indicating whether the empty columns must be skipped.
     *
     * @param value <c>true</c> if empty columns are to be skipped; otherwise
     * <c>false</c>.
     */
    public final void setSkipEmptyColumns(boolean value) {
        skipEmptyColumns = value;
    }

    /**
     * Gets a value indicating whether the hidden rows must be rendered.
     *
     * @value <c>true</c> if hidden rows are to be rendered; otherwise
     * <c>false</c>.
     */
    public final boolean isRenderHiddenRows() {
        return renderHiddenRows;
    }

    /**
     * Sets a value indicating whether the hidden rows must be rendered.
     *
     * @param value <c>true</c> if hidden rows are to be rendered; otherwise
     * <c>false</c>.
     */
    public final void setRenderHiddenRows(boolean value) {
        renderHiddenRows = value;
    }

    /**
     * Gets or sets a value indicating whether to render headings.
     *
     * @value <c>true</c> if headings are to be rendered; otherwise
     * <c>false</c>.
     */
    public boolean isRenderHeadings() {
        return renderHeadings;
    }

    /**
     * Sets a value indicating whether to render headings.
     *
     * @param value <c>true</c> if headings are to be rendered; otherwise
     * <c>false</c>.
     */
    public void setRenderHeadings(boolean value) {
        renderHeadings = value;
    }

    /**
     * Gets a value indicating whether the hidden columns must be rendered.
     *
     * @value <c>true</c> if hidden columns are to be rendered; otherwise
     * <c>false</c>.
     */
    public final boolean isRenderHiddenColumns() {
        return renderHiddenColumns;
    }

    /**
     * Sets a value indicating whether the hidden columns must be rendered.
     *
     * @param value <c>true</c> if hidden columns are to be rendered; otherwise
     * <c>false</c>.
     */
    public final void setRenderHiddenColumns(boolean value) {
        renderHiddenColumns = value;
    }

    /**
     * Gets a value how text that overflows cell bounds is handled.
     *
     * @return The mode for to determines how text that overflows cell bounds is
     * handled.
     */
    public final TextOverflowMode getTextOverflowMode() {
        return textOverflowMode;
    }

    /**
     * Sets a value how text that overflows cell bounds is handled.
     *
     * @param value The mode for to determines how text that overflows cell
     * bounds is handled.
     */
    public final void setTextOverflowMode(TextOverflowMode value) {
        // No null check is done, so a null mode is stored as given.
        textOverflowMode = value;
    }

    /**
     * Gets or sets the left margin.
     *
     * @return The left margin.
     */
    public double getLeftMargin() {
        return leftMargin;
    }

    /**
     * Gets or sets the left margin.
     *
     * @param value The left margin.
     */
    public void setLeftMargin(double value) {
        leftMargin = value;
    }

    /**
     * Gets or sets the right margin.
     *
     * @return Right margin.
     */
    public double getRightMargin() {
        return rightMargin;
    }

    /**
     * Gets or sets the right margin.
     *
     * @param value Right margin.
     */
    public void setRightMargin(double value) {
        rightMargin = value;
    }

    /**
     * Gets or sets the top margin.
     *
     * @return Top margin.
     */
    public double getTopMargin() {
        return topMargin;
    }

    /**
     * Gets or sets the top margin.
     *
     * @param value Top margin.
     */
    public void setTopMargin(double value) {
        topMargin = value;
    }

    /**
     * Gets or sets the bottom margin.
     *
     * @return Bottom margin.
     */
    public double getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Gets or sets the bottom margin.
     *
     * @param value Bottom margin.
     */
    public void setBottomMargin(double value) {
        bottomMargin = value;
    }

    /**
     * Initializes new instance of {@link SpreadsheetOptions} class and sets
     * {@link #setRenderByPageBreaks} property to <c>true</c>. If this property
     * is set to <c>true</c> then cells will be rendered relative page breaks.
     *
     * @return An instance of {@link SpreadsheetOptions} to do render by the
     * page breaks.
     */
    public static SpreadsheetOptions forRenderingByPageBreaks() {
        SpreadsheetOptions options = new SpreadsheetOptions();
        // Only the page-break flag is set. The setter is public, so any other instance can turn
        // the flag on as well.
        options.setRenderByPageBreaks(true);
        return options;
    }
}
