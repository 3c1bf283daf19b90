package com.belvovio.viewer.options;

/**
 * Common view render options.
 */
public abstract class BaseViewOptions
{
    /**
     * All flags start as false until set.
     */
    private boolean useOriginalSize;
    private boolean compressImages;
    private boolean embedFonts;
    private boolean includeMetadata;
    private boolean renderComments;
    private boolean renderNotes;
    private boolean renderHiddenPages;
    private String defaultFontName;

    /**
     * These option objects start as null and are created on first get. Passing null to a setter
     * therefore restores the defaults at the next get. Getters return the stored object itself, so
     * changes made to it persist in these options.
     */
    private ArchiveOptions archiveOptions;
    private CadOptions cadOptions;
    private EmailOptions emailOptions;
    private OutlookOptions outlookOptions;
    private PdfOptions pdfOptions;
    private MailStorageOptions mailStorageOptions;
    private ProjectManagementOptions projectManagementOptions;
    private SpreadsheetOptions spreadsheetOptions;
    private WordProcessingOptions wordProcessingOptions;
    private VisioRenderingOptions visioRenderingOptions;
    private TextOptions textOptions;
    private PresentationOptions presentationOptions;
    /**
     * Unlike the options above, this one is created eagerly and its getter has no null fallback.
     */
    private WebDocumentOptions webDocumentOptions = new WebDocumentOptions();

    /**
     * Gets the text options.
     * @return The text options.
     */
    public TextOptions getTextOptions()
    {
        // textOptions and the other non-final accessors below can be overridden by subclasses; the
        // final ones cannot.
        if (textOptions == null)
        {
            textOptions = new TextOptions();
        }

        return textOptions;
    }

    /**
     * Sets the text options.
     * @param textOptions The text options. Pass null to restore the default values.
     */
    public void setTextOptions(TextOptions textOptions)
    {
        this.textOptions = textOptions;
    }

    /**
     * Gets a value indicating whether to use the original size of the document.
     * @return UseOriginalSize.
     */
    public final boolean isUseOriginalSize()
    {
        return useOriginalSize;
    }

    /**
     * Sets a value indicating whether to use original size of the document.
     * @param value UseOriginalSize.
     */
    public final void setUseOriginalSize(boolean value)
    {
        this.useOriginalSize = value;
    }

    /**
     * Gets a value indicating whether metadata should be included into the result.
     */
    public boolean isIncludeMetadata()
    {
        return includeMetadata;
    }

    /**
     * Sets a value indicating whether metadata should be included into the result.
     * @param value IncludeMetadata.
     */
    public void setIncludeMetadata(boolean value)
    {
        this.includeMetadata = value;
    }

    /**
     * Gets a value indicating whether resulting pages should be compressed.
     */
    public boolean isCompressImages()
    {
        return compressImages;
    }

    /**
     * Sets a value indicating whether resulting pages should be compressed.
     * @param value CompressImages.
     */
    public void setCompressImages(boolean value)
    {
        this.compressImages = value;
    }

    /**
     * Gets a value indicating whether fonts should be embedded.
     */
    public boolean isEmbedFonts()
    {
        return embedFonts;
    }

    /**
     * Sets a value indicating whether fonts should be embedded.
     * @param value EmbedFonts.
     */
    public void setEmbedFonts(boolean value)
    {
        this.embedFonts = value;
    }

    /**
     * Gets a value indicating whether comments should be included in the result.
     */
    public final boolean isRenderComments()
    {
        return renderComments;
    }

    /**
     * Sets a value indicating whether comments should be included in the result.
     * @param value RenderComments.
     */
    public final void setRenderComments(boolean value)
    {
        this.renderComments = value;
    }

    /**
     * Gets a value indicating whether notes should be included in the result.
     */
    public final boolean isRenderNotes()
    {
        return renderNotes;
    }

    /**
     * Sets a value indicating whether notes should be included in the result.
     * @param value RenderNotes.
     */
    public final void setRenderNotes(boolean value)
    {
        this.renderNotes = value;
    }

    /**
     * Gets a value indicating whether hidden pages should be included in the result.
     */
    public final boolean isRenderHiddenPages()
    {
        return renderHiddenPages;
    }

    /**
     * Sets a value indicating whether hidden pages should be included in the result.
     * @param value RenderHiddenPages.
     */
    public final void setRenderHiddenPages(boolean value)
    {
        this.renderHiddenPages = value;
    }

    /**
     * Gets the default font name.
     */
    public final String getDefaultFontName()
    {
        return defaultFontName;
    }

    /**
     * Sets the default font name.
     *
     * @param value new DefaultFontName
     */
    public final void setDefaultFontName(String value)
    {
        this.defaultFontName = value;
    }

    /**
     * Gets the archive options.
     */
    public final ArchiveOptions getArchiveOptions()
    {
        if (archiveOptions == null)
        {
            archiveOptions = new ArchiveOptions();
        }

        return archiveOptions;
    }

    /**
     * Sets the archive options.
     * @param value ArchiveOptions. Pass null to restore the default values.
     */
    public final void setArchiveOptions(ArchiveOptions value)
    {
        this.archiveOptions = value;
    }

    /**
     * Gets the cad options.
     */
    public final CadOptions getCadOptions()
    {
        if (cadOptions == null)
        {
            // The CAD default is built by scale factor 1.0 rather than by a no-argument
            // constructor.
            cadOptions = CadOptions.forRenderingByScaleFactor(1.0f);
        }
        return cadOptions;
    }

    /**
     * Sets the cad options.
     * @param value CadOptions. Pass null to restore the default values.
     */
    public final void setCadOptions(CadOptions value)
    {
        this.cadOptions = value;
    }

    /**
     * Returns whether the cad options have been set.
     */
    public boolean hasCadOptions()
    {
        // This becomes true as soon as a value is stored. getCadOptions stores its default, so
        // after any call to the getter this returns true.
        return cadOptions != null;
    }

    /**
     * Gets the email options.
     */
    public final EmailOptions getEmailOptions()
    {
        if (emailOptions == null)
        {
            emailOptions = new EmailOptions();
        }
        return emailOptions;
    }

    /**
     * Sets the email options.
     * @param value EmailOptions. Pass null to restore the default values.
     */
    public final void setEmailOptions(EmailOptions value)
    {
        this.emailOptions = value;
    }

    /**
     * Returns whether the email options have been set.
     */
    public boolean hasEmailOptions()
    {
        // As with hasCadOptions, a prior getEmailOptions call makes this return true.
        return emailOptions != null;
    }

    /**
     * Gets the outlook options.
     */
    public final OutlookOptions getOutlookOptions()
    {
        if (outlookOptions == null)
        {
            outlookOptions = new OutlookOptions();
        }
        return outlookOptions;
    }

    /**
     * Sets the outlook options.
     * @param value OutlookOptions. Pass null to restore the default values.
     */
    public final void setOutlookOptions(OutlookOptions value)
    {
        this.outlookOptions = value;
    }

    /**
     * Gets the PDF options.
     */
    public final PdfOptions getPdfOptions()
    {
        if (pdfOptions == null)
        {
            pdfOptions = new PdfOptions();
        }
        return pdfOptions;
    }

    /**
     * Sets the PDF options.
     * @param value PdfOptions. Pass null to restore the default values.
     */
    public final void setPdfOptions(PdfOptions value)
    {
        this.pdfOptions = value;
    }

    /**
     * Gets the mail storage options.
     */
    public MailStorageOptions getMailStorageOptions()
    {
        if (mailStorageOptions == null)
        {
            mailStorageOptions = new MailStorageOptions();
        }

        return mailStorageOptions;
    }

    /**
     * Sets the mail storage options.
     * @param mailStorageOptions
     */
    public void setMailStorageOptions(MailStorageOptions mailStorageOptions)
    {
        this.mailStorageOptions = mailStorageOptions;
    }

    /**
     * Gets the project management options.
     */
    public final ProjectManagementOptions getProjectManagementOptions()
    {
        if (projectManagementOptions == null)
        {
            projectManagementOptions = new ProjectManagementOptions();
        }

        return projectManagementOptions;
    }

    /**
     * Sets the project management options.
     * @param projectManagementOptions
     */
    public final void setProjectManagementOptions(ProjectManagementOptions projectManagementOptions)
    {
        this.projectManagementOptions = projectManagementOptions;
    }

    /**
     * Gets a values describing spreadsheet documents formatting options.
     */
    public final SpreadsheetOptions getSpreadsheetOptions()
    {
        if(spreadsheetOptions == null)
        {
            // By default, spreadsheets are rendered by page breaks.
            spreadsheetOptions = SpreadsheetOptions.forRenderingByPageBreaks();
        }

        return spreadsheetOptions;
    }

    /**
     * Sets a values describing spreadsheet documents formatting options.
     * @param value SpreadsheetOptions. Pass null to restore the default values.
     */
    public final void setSpreadsheetOptions(SpreadsheetOptions value)
    {
        this.spreadsheetOptions = value;
    }

    /**
     * Gets a values describing word processing documents formatting options.
     */
    public final WordProcessingOptions getWordProcessingOptions()
    {
        if (wordProcessingOptions == null)
        {
            wordProcessingOptions = new WordProcessingOptions();
        }

        return wordProcessingOptions;
    }

    /**
     * Sets the word processing options.
     * @param wordProcessingOptions
     */
    public final void setWordProcessingOptions(WordProcessingOptions wordProcessingOptions)
    {
        this.wordProcessingOptions = wordProcessingOptions;
    }

    /**
     * Gets the visio rendering options.
     */
    public VisioRenderingOptions getVisioRenderingOptions()
    {
        if (visioRenderingOptions == null)
        {
            visioRenderingOptions = new VisioRenderingOptions();
        }

        return visioRenderingOptions;
    }

    /**
     * Sets the visio rendering options.
     * @param visioRenderingOptions
     */
    public void setVisioRenderingOptions(VisioRenderingOptions visioRenderingOptions)
    {
        this.visioRenderingOptions = visioRenderingOptions;
    }

    /**
     * Gets the presentation options.
     */
    public PresentationOptions getPresentationOptions()
    {
        if (presentationOptions == null)
        {
            presentationOptions = new PresentationOptions();
        }

        return presentationOptions;
    }

    /**
     * Sets the presentation options.
     * @param presentationOptions
     */
    public void setPresentationOptions(PresentationOptions presentationOptions)
    {
        this.presentationOptions = presentationOptions;
    }

    /**
     * Gets the web document options.
     */
    public WebDocumentOptions getWebDocumentOptions()
    {
        // This returns null after setWebDocumentOptions(null), because no default is recreated.
        return webDocumentOptions;
    }

    /**
     * Sets the web document options.
     * @param webDocumentOptions
     */
    public void setWebDocumentOptions(WebDocumentOptions webDocumentOptions)
    {
        this.webDocumentOptions = webDocumentOptions;
    }
}
