package com.belvovio.viewer.options;

import com.belvovio.viewer.domain.resources.DelegatingPageStreamFactory;
import com.belvovio.viewer.domain.resources.FileSystemPageStreamFactory;
import com.belvovio.viewer.domain.resources.FileSystemResourceStreamFactory;
import com.belvovio.viewer.domain.resources.NullResourceStreamFactory;
import com.belvovio.viewer.domain.resources.ResourceStreamFactoryImpl;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.IDocumentSavingCallback;
import com.belvovio.viewer.interfaces.CreatePageStream;
import com.belvovio.viewer.interfaces.CreateResourceStream;
import com.belvovio.viewer.interfaces.CreateResourceUrl;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ReleasePageStream;
import com.belvovio.viewer.interfaces.ReleaseResourceStream;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents the options used to generate HTML file from document's pages.
 */
public class HtmlViewOptions extends ViewOptions
{
    /**
     * Fields not set by a factory method keep Java defaults, false and 0; for the four image sizes
     * 0 means no size or limit is requested.
     */
    private boolean renderResponsive;
    private boolean minify;
    private boolean excludeFonts;
    private List<String> fontsToExclude;
    private boolean embedded;
    /**
     * Never null in any instance, because every factory method rejects a null factory or builds
     * one itself before construction.
     */
    private PageStreamFactory pageStreamFactory;
    private ResourceStreamFactory resourceStreamFactory;
    private boolean forPrinting;
    private int imageMaxWidth;
    private int imageMaxHeight;
    private int imageWidth;
    private int imageHeight;
    private IDocumentSavingCallback documentSavingCallback;

    /**
     * Shared by every factory method. The original-size flag is switched on and the font exclusion
     * list starts empty rather than null.
     */
    private HtmlViewOptions()
    {
        super.setUseOriginalSize(true);
        setFontsToExclude(new ArrayList<String>());
    }

    /**
     * Embedded mode writes only page streams, so the resource factory is the shared
     * NullResourceStreamFactory instance, never a caller-supplied one.
     */
    private HtmlViewOptions(final PageStreamFactory pageStreamFactory)
    {
        this();
        this.setEmbedded(true);
        this.pageStreamFactory = pageStreamFactory;
        this.resourceStreamFactory = NullResourceStreamFactory.INSTANCE;
    }

    /**
     * External mode sends pages and extracted resources through two separate factories;
     * isExternal() returns true for these instances.
     */
    private HtmlViewOptions(final PageStreamFactory pageStreamFactory, final ResourceStreamFactory resourceStreamFactory)
    {
        this();
        // Assigned directly rather than through setEmbedded; the effect is the same.
        this.embedded = false;
        this.pageStreamFactory = pageStreamFactory;
        this.resourceStreamFactory = resourceStreamFactory;
    }

    /**
     * Gets the maximum required width of the output page image. 0 to not set a limit.
     * This parameter conflicts with {@link #getImageWidth()}.
     */
    public int getImageMaxWidth()
    {
        return imageMaxWidth;
    }

    /**
     * Stored as given, with no range check. Nothing here stops imageWidth from being set as well,
     * despite the conflict noted above.
     */
    public void setImageMaxWidth(int imageMaxWidth)
    {
        this.imageMaxWidth = imageMaxWidth;
    }

    /**
     * Gets required maximum height of the output image. 0 to not set a limit.
     * This parameter conflicts with {@link #getImageHeight()}.
     */
    public int getImageMaxHeight()
    {
        return imageMaxHeight;
    }

    public void setImageMaxHeight(int imageMaxHeight)
    {
        this.imageMaxHeight = imageMaxHeight;
    }

    /**
     * Gets the required width of output page images. 0 to not set a required width.
     * This parameter conflicts with {@link #getImageMaxWidth()}.
     */
    public int getImageWidth()
    {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth)
    {
        this.imageWidth = imageWidth;
    }

    /**
     * Gets required height of output page images. 0 to not set a required height.
     * This parameter conflicts with {@link #getImageMaxHeight()}.
     */
    public int getImageHeight()
    {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight)
    {
        this.imageHeight = imageHeight;
    }

    /**
     * Creates instance of HtmlViewOptions class to generate embedded resources.
     * Page streams returned by createPageStream are closed after use; use the overload
     * that accepts a ReleasePageStream to release them manually.
     *
     * @param createPageStream Delegate to create stream used to save the page.
     */
    public static HtmlViewOptions forEmbeddedResources(final CreatePageStream createPageStream)
    {
        // Null is rejected before any factory is built, so a failed call creates no options
        // object.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        // The default release closes the caller's stream. An IOException from close is logged as a
        // warning and not rethrown, so this release never passes it on.
        final DelegatingPageStreamFactory pageFactory = new DelegatingPageStreamFactory(createPageStream, (pageIndex, closeable) ->
        {
            try
            {
                closeable.close();
            }
            catch (final IOException e)
            {
                ViewerLogger.warning("16107fe016de - {}", e);
            }
        });
        return new HtmlViewOptions(pageFactory);
    }

    /**
     * Creates instance of HtmlViewOptions class to generate document with embedded resources.
     *
     * @param createPageStream  Delegate to create stream used to save the page.
     * @param releasePageStream Delegate to release stream used to save the page.
     */
    public static HtmlViewOptions forEmbeddedResources(final CreatePageStream createPageStream, final ReleasePageStream releasePageStream)
    {
        // Both delegates are required. The caller then owns the release of every page stream.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        if (releasePageStream == null)
        {
            throw new IllegalArgumentException("releasePageStream");
        }

        // There is no default close on this path; each stream is handed to releasePageStream,
        // which decides whether to close it.
        final DelegatingPageStreamFactory pageFactory = new DelegatingPageStreamFactory(createPageStream, releasePageStream);
        return new HtmlViewOptions(pageFactory);
    }

    /**
     * @param pageStreamFactory The factory to create/release page Streams.
     */
    public static HtmlViewOptions forEmbeddedResources(final PageStreamFactory pageStreamFactory)
    {
        // The factory is used exactly as supplied, for both creating and releasing page streams.
        if (pageStreamFactory == null)
        {
            throw new IllegalArgumentException("pageStreamFactory");
        }

        return new HtmlViewOptions(pageStreamFactory);
    }

    /**
     * Creates instance of HtmlViewOptions class to generate document with embedded resources.
     * Each page of HTML document will be saved to separate file "p_{0}.html", where {0} is a page number, e.g. "p_1.html".
     */
    public static HtmlViewOptions forEmbeddedResources()
    {
        // A format with no directory part; following the documented pattern, page 1 is written as
        // "p_1.html".
        return forEmbeddedResources("p_{0}.html");
    }

    /**
     * Creates instance of HtmlViewOptions class to generate document with embedded resources.
     *
     * @param filePathFormat Format string of the file path to save page. You can use {0} parameter to set page number, e.g. "/path/to/directory/p_{0}.html".
     */
    public static HtmlViewOptions forEmbeddedResources(String filePathFormat)
    {
        // Null and empty strings are both rejected with the same message. The contents of the
        // format, such as the {0} placeholder, are not checked here.
        if (StringExtensions.isNullOrEmpty(filePathFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));
        }
        return new HtmlViewOptions(
                new FileSystemPageStreamFactory(filePathFormat));
    }

    /**
     * Creates instance of HtmlViewOptions class to generate document with embedded resources.
     *
     * @param filePathFormat Format string of the file path to save page. You can use {0} parameter to set page number, e.g. "/path/to/directory/p_{0}.html".
     */
    public static HtmlViewOptions forEmbeddedResources(Path filePathFormat)
    {
        // The Path overload checks only for null, although the message also mentions an empty
        // string.
        if (filePathFormat == null)
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));
        }
        return new HtmlViewOptions(
                new FileSystemPageStreamFactory(filePathFormat));
    }

    /**
     * Creates instance of HtmlViewOptions class to generate document with external resources.
     * Page and resource streams returned by createPageStream and createResourceStream are closed after use;
     * use the overload that accepts release delegates to release them manually.
     *
     * @param createPageStream     Delegate to create stream used to save the page.
     * @param createResourceStream Delegate that is called when image from generated HTML archive should be extracted.
     * @param createResourceUrl    Creates final URI of the extracted resources that should be used in HTML.
     */
    public static HtmlViewOptions forExternalResources(final CreatePageStream createPageStream,
                                                       final CreateResourceStream createResourceStream,
                                                       final CreateResourceUrl createResourceUrl)
    {
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        if (createResourceStream == null)
        {
            throw new IllegalArgumentException("createResourceStream");
        }
        if (createResourceUrl == null)
        {
            throw new IllegalArgumentException("createResourceUrl");
        }

        // Uses the same close-and-log release as the embedded overload, applied to page streams.
        final DelegatingPageStreamFactory pageFactory = new DelegatingPageStreamFactory(createPageStream, (pageIndex, closeable) ->
        {
            try
            {
                closeable.close();
            }
            catch (final IOException e)
            {
                ViewerLogger.warning("395ad735a490 - {}", e);
            }
        });
        // Resource streams get their own closing release. The index and resource arguments are
        // ignored; only the stream is closed.
        final ResourceStreamFactoryImpl resourceFactory = new ResourceStreamFactoryImpl(createResourceStream, (index, resource, stream) ->
        {
            try
            {
                stream.close();
            }
            catch (final IOException e)
            {
                ViewerLogger.warning("f97163e7b6be - {}", e);
            }
        }, createResourceUrl);

        // Links in the HTML come from createResourceUrl, not from where the resource streams were
        // written.
        return new HtmlViewOptions(pageFactory, resourceFactory);
    }

    /**
     * Creates instance of HtmlViewOptions class to generate document with external resources.
     *
     * @param createPageStream      Delegate to create stream used to save the page.
     * @param createResourceStream  Delegate that is called when image from generated HTML archive should be extracted.
     * @param createResourceUrl     Creates final URI of the extracted resources that should be used in HTML.
     * @param releasePageStream     Delegate to release stream used to save the page.
     * @param releaseResourceStream Delegate to release stream used to save the resource.
     */
    public static HtmlViewOptions forExternalResources(final CreatePageStream createPageStream,
                                                       final CreateResourceStream createResourceStream,
                                                       final CreateResourceUrl createResourceUrl,
                                                       final ReleasePageStream releasePageStream,
                                                       final ReleaseResourceStream releaseResourceStream)
    {
        // All five delegates are required, and any null aborts the call before factories are
        // built.
        if (createPageStream == null)
        {
            throw new IllegalArgumentException("createPageStream");
        }
        if (createResourceStream == null)
        {
            throw new IllegalArgumentException("createResourceStream");
        }
        if (createResourceUrl == null)
        {
            throw new IllegalArgumentException("createResourceUrl");
        }
        if (releasePageStream == null)
        {
            throw new IllegalArgumentException("releasePageStream");
        }
        if (releaseResourceStream == null)
        {
            throw new IllegalArgumentException("releaseResourceStream");
        }

        // The caller's release delegates replace the default close, so no stream is closed here.
        final DelegatingPageStreamFactory pageFactory = new DelegatingPageStreamFactory(createPageStream, releasePageStream);
        final ResourceStreamFactoryImpl resourceFactory = new ResourceStreamFactoryImpl(createResourceStream, releaseResourceStream, createResourceUrl);

        return new HtmlViewOptions(pageFactory, resourceFactory);
    }

    /**
     * The lowest-level overload: both factories are used exactly as supplied.
     */
    public static HtmlViewOptions forExternalResources(final PageStreamFactory pageStreamFactory,
                                                       final ResourceStreamFactory resourceStreamFactory)
    {
        if (pageStreamFactory == null)
        {
            throw new IllegalArgumentException("pageStreamFactory");
        }
        if (resourceStreamFactory == null)
        {
            throw new IllegalArgumentException("resourceStreamFactory");
        }
        return new HtmlViewOptions(pageStreamFactory, resourceStreamFactory);
    }

    /**
     * Creates instance of HtmlViewOptions class to generate document with external resources.
     * Each page of HTML document will be saved to separate file "p_{0}.html", where {0} is a page number, e.g. "p_1.html".
     * Each resource of HTML document will be saved to separate file "p_{0}_{1}", where {0} is a page number, {1} is a resource number, e.g. "p_1_32".
     */
    public static HtmlViewOptions forExternalResources()
    {
        // The resource file and the resource URL share one format. For page 1, resource 32, the
        // file "p_1_32" is referenced in the HTML as "p_1_32".
        return forExternalResources("p_{0}.html", "p_{0}_{1}", "p_{0}_{1}");
    }

    /**
     * Creates instance of HtmlViewOptions class to generate document with external resources.
     *
     * @param filePathFormat         Format string of the file path to save page. You can use {0} parameter to set page number, e.g. "/path/to/directory/p_{0}.html".
     * @param resourceFilePathFormat Format string of the file path to save resource. You can use {0} parameter to set page number and {1} to set resource number, e.g. "/path/to/directory/p_{0}_{1}".
     * @param resourceUrlFormat      Format string of the URI to address a resource. You can use {0} parameter to set page number and {1} to set resource number, e.g. "/img/p_{0}_{1}".
     */
    public static HtmlViewOptions forExternalResources(
            String filePathFormat, String resourceFilePathFormat, String resourceUrlFormat)
    {
        // Checks run in parameter order, so only the first null or empty format is reported.
        if (StringExtensions.isNullOrEmpty(filePathFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePathFormat"));
        }
        if (StringExtensions.isNullOrEmpty(resourceFilePathFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "resourceFilePathFormat"));
        }
        if (StringExtensions.isNullOrEmpty(resourceUrlFormat))
        {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "resourceUrlFormat"));
        }
        return new HtmlViewOptions(
                new FileSystemPageStreamFactory(filePathFormat),
                new FileSystemResourceStreamFactory(resourceFilePathFormat, resourceUrlFormat));
    }

    /**
     * If property is true then HTML page is responsive, false - not responsive.
     * Indicates whether the page should be rendered responsive
     */
    public final boolean isRenderResponsive()
    {
        return this.renderResponsive;
    }

    public final void setRenderResponsive(boolean value)
    {
        this.renderResponsive = value;
    }

    /**
     * If property is true then HTML is minified, false - not.
     */
    public final boolean isMinify()
    {
        return this.minify;
    }

    public final void setMinify(boolean value)
    {
        this.minify = value;
    }

    /**
     * If property is true, then all pages of document are rendered into a single page, false - each page of document is rendered separately
     * Indicates whether all pages of document should be rendered into a single page
     */
    public void setRenderToSinglePage(boolean renderSinglePage)
    {
        // Single-page rendering has no field of its own. It is stored through setIncludeMetadata
        // and read back through isIncludeMetadata, so changing either one changes both.
        setIncludeMetadata(renderSinglePage);
    }
    public boolean isRenderToSinglePage()
    {
        return isIncludeMetadata();
    }

    /**
     * If property is true then all used fonts are excluded from html produced, false - not excluded
     * Indicates whether all fonts should be excluded from html produced
     */
    public final boolean isExcludeFonts()
    {
        return this.excludeFonts;
    }

    public final void setExcludeFonts(boolean value)
    {
        this.excludeFonts = value;
    }

    /**
     * List of font names that should be excluded from html produced
     * Indicates fonts that should be excluded over html produced
     */
    public final List<String> getFontsToExclude()
    {
        // The list is recreated lazily because the setter accepts null; callers always get a list
        // they can add to.
        if (this.fontsToExclude == null)
            this.fontsToExclude = new ArrayList<>();
        return this.fontsToExclude;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up here. Null is
     * accepted.
     */
    public final void setFontsToExclude(List<String> value)
    {
        this.fontsToExclude = value;
    }

    public final boolean isEmbedded()
    {
        return embedded;
    }

    /**
     * Private, so the mode is fixed by the factory method that built the instance.
     */
    private void setEmbedded(boolean value)
    {
        embedded = value;
    }

    /**
     * Always the inverse of isEmbedded.
     */
    public final boolean isExternal()
    {
        return !embedded;
    }

    public final PageStreamFactory getPageStreamFactory()
    {
        return pageStreamFactory;
    }

    public final ResourceStreamFactory getResourceStreamFactory()
    {
        return resourceStreamFactory;
    }

    /**
     * If property is true then extra CSS for printing will be applied, false - nothing applied
     * Indicates whether extra CSS should be applied before saving content to HTML
     */
    public final boolean isForPrinting()
    {
        return forPrinting;
    }

    public final void setForPrinting(boolean value)
    {
        forPrinting = value;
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
