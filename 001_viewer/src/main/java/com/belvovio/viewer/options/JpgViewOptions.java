package com.belvovio.viewer.options;

import com.belvovio.viewer.domain.resources.DelegatingPageStreamFactory;
import com.belvovio.viewer.domain.resources.FileSystemPageStreamFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.interfaces.CreatePageStream;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ReleasePageStream;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Represents the options used to generate JPG file from document's pages.
 */
public class JpgViewOptions extends ViewOptions implements IMaxSizeOptions
{

    /**
     * Final and assigned in every constructor. Null arguments are rejected first, so the field is
     * never null.
     */
    private final PageStreamFactory pageStreamFactory;
    /**
     * Starts at 90. Because byte is signed, only values up to 127 can be stored without turning
     * negative.
     */
    private byte quality = 90;
    private boolean extractText;
    /**
     * Width, height and both maximums default to 0, which means an automatic size or no limit.
     */
    private int width;
    private int height;
    private int maxWidth;
    private int maxHeight;
    private IDocumentSavingCallback documentSavingCallback;

    /**
     * Creates instance of JpgViewOptions class to save pages.
     * Page streams returned by createPageStream are closed after use.
     *
     * @param createPageStream Delegate that is called when page stream should be created.
     */
    public JpgViewOptions(final CreatePageStream createPageStream)
    {
        // The null check runs before the field is assigned, so no half-built instance escapes.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        // The default release closes the page stream. An IOException is logged as a warning
        // instead of being thrown.
        this.pageStreamFactory = new DelegatingPageStreamFactory(createPageStream, (pageIndex, closeable) ->
        {
            try
            {
                closeable.close();
            }
            catch (final IOException e)
            {
                ViewerLogger.warning("64a418c19e71 - {}", e);
            }
        });

    }

    /**
     * Creates instance of JpgViewOptions class to save pages.
     *
     * @param createPageStream  Delegate that is called when page stream should be created.
     * @param releasePageStream Delegate that is called when the page stream is no more used.
     */
    public JpgViewOptions(final CreatePageStream createPageStream, final ReleasePageStream releasePageStream)
    {
        // Both delegates are required. Closing each stream is then left to releasePageStream.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        if (releasePageStream == null)
        {
            throw new IllegalArgumentException("releasePageStream");
        }
        this.pageStreamFactory = new DelegatingPageStreamFactory(createPageStream, releasePageStream);

    }

    /**
     * Creates instance of JpgViewOptions class to save pages.
     *
     * @param pageStreamFactory The factory to create/release page Streams.
     */
    public JpgViewOptions(final PageStreamFactory pageStreamFactory)
    {
        if (pageStreamFactory == null)
        {
            throw new IllegalArgumentException("pageStreamFactory");
        }
        this.pageStreamFactory = pageStreamFactory;
    }

    /**
     * Creates instance of JpgViewOptions class to save pages.
     * Each page of document will be saved to separate file "p_{0}.jpg", where {0} is a page number, e.g. "p_1.jpg".
     */
    public JpgViewOptions()
    {
        // Delegates to the string constructor; page 1 becomes "p_1.jpg".
        this("p_{0}.jpg");
    }

    /**
     * Creates instance of JpgViewOptions class to save pages.
     *
     * @param filePathFormat Format string of the file path to save page. You can use {0} parameter to set page number, e.g. "/path/to/directory/p_{0}.jpg".
     */
    public JpgViewOptions(String filePathFormat)
    {
        // Null and empty strings are both rejected; the placeholder inside the format is not
        // checked.
        if (StringExtensions.isNullOrEmpty(filePathFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));
        }
        this.pageStreamFactory = new FileSystemPageStreamFactory(filePathFormat);
    }

    /**
     * Creates instance of JpgViewOptions class to save pages.
     *
     * @param filePathFormat Format string of the file path to save page. You can use {0} parameter to set page number, e.g. "/path/to/directory/p_{0}.jpg".
     */
    public JpgViewOptions(Path filePathFormat)
    {
        // The Path overload checks only for null.
        if (filePathFormat == null)
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));
        }
        this.pageStreamFactory = new FileSystemPageStreamFactory(filePathFormat);
    }

    @Override
    public int getMaxWidth()
    {
        return this.maxWidth;
    }

    /**
     * Stored without validation; 0 removes the limit, as IMaxSizeOptions describes.
     */
    @Override
    public void setMaxWidth(int maxWidth)
    {
        this.maxWidth = maxWidth;
    }

    @Override
    public int getMaxHeight()
    {
        return this.maxHeight;
    }

    @Override
    public void setMaxHeight(int maxHeight)
    {
        this.maxHeight = maxHeight;
    }

    /**
     * Specifies JPEG compression level.
     */
    public final byte getQuality()
    {
        return this.quality;
    }

    /**
     * No range check; the byte is stored exactly as passed.
     */
    public final void setQuality(byte value)
    {
        this.quality = value;
    }

    public final boolean isExtractText()
    {
        return this.extractText;
    }

    public final void setExtractText(boolean value)
    {
        this.extractText = value;
    }

    /**
     * If value greater than 0 then generate image to fit into width of this pixels.
     * If value is 0 (default) then calculate image width automatically.
     */
    public final int getWidth()
    {
        return this.width;
    }

    public final void setWidth(int value)
    {
        this.width = value;
    }

    /**
     * If value greater than 0 then generate image to fit into height of this pixels.
     * If value is 0 (default) then calculate image height to keep aspect ratio with calculated width.
     */
    public final int getHeight()
    {
        return this.height;
    }

    public final void setHeight(int value)
    {
        this.height = value;
    }

    public final PageStreamFactory getPageStreamFactory()
    {
        return pageStreamFactory;
    }

    public IDocumentSavingCallback getDocumentSavingCallback()
    {
        return documentSavingCallback;
    }

    /**
     * Enables file saving status callback.
     *
     * @param documentSavingCallback Callback instance
     */
    public void setDocumentSavingCallback(IDocumentSavingCallback documentSavingCallback)
    {
        this.documentSavingCallback = documentSavingCallback;
    }
}
