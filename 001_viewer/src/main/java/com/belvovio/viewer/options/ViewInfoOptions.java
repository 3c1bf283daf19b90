package com.belvovio.viewer.options;

import com.belvovio.viewer.utils.OptionsConverter;

/**
 * Represents options to be used when obtaining document information.
 */
public class ViewInfoOptions extends BaseViewOptions implements IMaxSizeOptions {

    /**
     * Gets value, indicating whether to extract text data.
     */
    private boolean extractText;

    /**
     * False unless set through the setter or one of the factories.
     */
    public boolean isExtractText() {
        return extractText;
    }

    /**
     * Gets or sets value, indicating whether to extract text data.
     *
     * @param value Value, indicating whether to extract text data.
     */
    public void setExtractText(boolean value) {
        extractText = value;
    }

    /**
     * Gets or sets the maximum height and width of the result pages.
     */
    private int maxHeight;
    /**
     * Both maximums stay 0 unless copied from source options.
     */
    private int maxWidth;

    /**
     * Gets the maximum width of the result pages.
     *
     * @return The maximum width of the result pages.
     */
    @Override
    public int getMaxWidth() {
        return maxWidth;
    }

    /**
     * Sets the maximum width of the result pages.
     *
     * @param value The maximum width of the result pages.
     */
    @Override
    public void setMaxWidth(int value) {
        maxWidth = value;
    }

    /**
     * Gets the maximum height of the result pages.
     *
     * @return The maximum height of the result pages.
     */
    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Sets the maximum height of the result pages.
     *
     * @param value The maximum height of the result pages.
     */
    @Override
    public void setMaxHeight(int value) {
        maxHeight = value;
    }

    /**
     * Width and height stay 0 unless copied from Jpg, Png, Html or Pdf options.
     */
    private int width;
    private int height;

    /**
     * Gets the width of the result pages.
     *
     * @return The width of the result pages.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the width of the result pages.
     *
     * @param value The width of the result pages.
     */
    public void setWidth(int value) {
        width = value;
    }

    /**
     * Gets the height of the result pages.
     *
     * @return The height of the result pages.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the height of the result pages.
     *
     * @param value The height of the result pages.
     */
    public void setHeight(int value) {
        height = value;
    }

    /**
     * Initializes new instance of {@link ViewInfoOptions} class.
     */
    private ViewInfoOptions(boolean forHtmlView, boolean renderSinglePage) {
        // The two flags pass straight to setUseOriginalSize and setIncludeMetadata. No other
        // option is set here.
        setUseOriginalSize(forHtmlView);
        setIncludeMetadata(renderSinglePage);
    }

    private ViewInfoOptions(BaseViewOptions options) {
        // Common options are copied first. The blocks below then fill only the size fields.
        OptionsConverter.copyCommonOptions(this, options);

        // Any IMaxSizeOptions source supplies the maximum sizes. The Html and Pdf blocks run later
        // and overwrite them with the image maximums, so this order decides which values win.
        if (options instanceof IMaxSizeOptions) // for any format
        {
            IMaxSizeOptions maxSizeOptions = (IMaxSizeOptions) options;
            maxWidth = maxSizeOptions.getMaxWidth();
            maxHeight = maxSizeOptions.getMaxHeight();
        }

        // The Jpg and Png checks both assign width and height. If both match, the Png values are
        // the ones kept.
        if (options instanceof JpgViewOptions) {
            this.width = ((JpgViewOptions) options).getWidth();
            this.height = ((JpgViewOptions) options).getHeight();
        }
        if (options instanceof PngViewOptions) {
            this.width = ((PngViewOptions) options).getWidth();
            this.height = ((PngViewOptions) options).getHeight();
        }

        if (options instanceof HtmlViewOptions) {
            HtmlViewOptions htmlViewOptions = (HtmlViewOptions) options;

            // This overrides the maxHeight and maxWidth set by the IMaxSizeOptions block, with
            // image sizes taken from the HTML options.
            maxHeight = htmlViewOptions.getImageMaxHeight();
            maxWidth = htmlViewOptions.getImageMaxWidth();
            width = htmlViewOptions.getImageWidth();
            height = htmlViewOptions.getImageHeight();
        }

        if (options instanceof PdfViewOptions) {
            PdfViewOptions pdfViewOptions = (PdfViewOptions) options;

            // As with HTML, the PDF image sizes replace any maximums copied earlier.
            maxHeight = pdfViewOptions.getImageMaxHeight();
            maxWidth = pdfViewOptions.getImageMaxWidth();
            width = pdfViewOptions.getImageWidth();
            height = pdfViewOptions.getImageHeight();
        }
    }

    /**
     * Creates view information options for HTML view.
     *
     * @return ViewInfo operation options for HTML view.
     */
    public static ViewInfoOptions forHtmlView() {
        return new ViewInfoOptions(true, false);
    }

    /**
     * Creates view information options for HTML view.
     *
     * @param renderSinglePage Whether to render the document as a single page.
     * @return ViewInfo operation options for HTML view.
     */
    public static ViewInfoOptions forHtmlView(boolean renderSinglePage) {
        return new ViewInfoOptions(true, renderSinglePage);
    }

    /**
     * Creates view information options for JPG view.
     *
     * @return ViewInfo operation options with {@link #setEmbedFonts(boolean)}
     * set to <b>true</b>.
     */
    public static ViewInfoOptions forJpgView() {
        ViewInfoOptions viewInfo = new ViewInfoOptions(false, false);
        viewInfo.setEmbedFonts(true);
        return viewInfo;
    }

    /**
     * Creates view information options for JPG view.
     *
     * @param extractText Whether to extract text from document.
     * @return ViewInfo operation options with {@link #setEmbedFonts(boolean)}
     * set to <b>true</b>.
     */
    public static ViewInfoOptions forJpgView(boolean extractText) {
        ViewInfoOptions viewInfo = new ViewInfoOptions(false, false);
        // Writes the field directly, which has the same effect as setExtractText.
        viewInfo.extractText = extractText;
        viewInfo.setEmbedFonts(true);

        return viewInfo;
    }

    /**
     * Creates view information options for PNG view.
     *
     * @return ViewInfo operation options with
     * {@link #setCompressImages(boolean)} set to <b>true</b>.
     */
    public static ViewInfoOptions forPngView() {
        ViewInfoOptions viewInfo = new ViewInfoOptions(false, false);
        // PNG info options always get compressed images, while the JPG factories turn on font
        // embedding instead.
        viewInfo.setCompressImages(true);
        return viewInfo;
    }

    /**
     * Creates view information options for PNG view.
     *
     * @param extractText Whether to extract text from document.
     * @return ViewInfo operation options with
     * {@link #setCompressImages(boolean)} set to <b>true</b>.
     */
    public static ViewInfoOptions forPngView(boolean extractText) {
        ViewInfoOptions viewInfo = new ViewInfoOptions(false, false);
        viewInfo.extractText = extractText;
        viewInfo.setCompressImages(true);
        return viewInfo;
    }

    /**
     * Creates view information options for PDF view.
     *
     * @return ViewInfo operation options for PDF view.
     */
    public static ViewInfoOptions forPdfView() {
        // No extra flag is set for PDF, and extractText stays false.
        return new ViewInfoOptions(false, false);
    }

    /**
     * Create ViewInfo operation options based on provided
     * {@link HtmlViewOptions}.
     *
     * @param viewOptions HTML view operation options
     * @return ViewInfo operation options.
     * @throws java.lang.IllegalArgumentException if <c>viewOptions</c> is
     * <c>null</c>.
     */
    public static ViewInfoOptions fromHtmlViewOptions(HtmlViewOptions viewOptions) {
        if (viewOptions == null) {
            // The null check runs before the copy constructor dereferences the argument. The
            // message is "options", not the parameter name.
            throw new IllegalArgumentException("options");
        }

        return new ViewInfoOptions(viewOptions);
    }

    /**
     * Create ViewInfo operation options based on provided
     * {@link PngViewOptions}.
     *
     * @param viewOptions PNG view operation options.
     * @return ViewInfo operation options with
     * {@link #setCompressImages(boolean)} set to
     * <b>true</b>.
     * @throws java.lang.IllegalArgumentException if <c>viewOptions</c> is
     * <c>null</c>.
     */
    public static ViewInfoOptions fromPngViewOptions(PngViewOptions viewOptions) {
        if (viewOptions == null) {
            throw new IllegalArgumentException("options");
        }

        ViewInfoOptions viewInfo = new ViewInfoOptions(viewOptions);
        // The copy constructor does not copy extractText, so the PNG and JPG factories copy it
        // here. The HTML and PDF variants leave it false.
        viewInfo.setExtractText(viewOptions.isExtractText());
        viewInfo.setCompressImages(true);
        return viewInfo;
    }

    /**
     * Create ViewInfo operation options based on provided
     * {@link JpgViewOptions}.
     *
     * @param viewOptions JPG view operation options.
     * @return ViewInfo operation options with
     * {@link #setEmbedFonts(boolean)} set to
     * <b>true</b>.
     * @throws java.lang.IllegalArgumentException if <c>viewOptions</c> is
     * <c>null</c>.
     */
    public static ViewInfoOptions fromJpgViewOptions(JpgViewOptions viewOptions) {
        if (viewOptions == null) {
            throw new IllegalArgumentException("options");
        }

        ViewInfoOptions viewInfo = new ViewInfoOptions(viewOptions);
        viewInfo.setExtractText(viewOptions.isExtractText());
        viewInfo.setEmbedFonts(true);
        return viewInfo;
    }

    /**
     * Creates ViewInfo operation options based on provided
     * {@link PdfViewOptions}.
     *
     * @param viewOptions PDF view operation options.
     * @return ViewInfo operation options.
     * @throws java.lang.IllegalArgumentException if <c>viewOptions</c> is
     * <c>null</c>.
     */
    public static ViewInfoOptions fromPdfViewOptions(PdfViewOptions viewOptions) {
        if (viewOptions == null) {
            throw new IllegalArgumentException("options");
        }

        return new ViewInfoOptions(viewOptions);
    }
}
