/*
 * Wraps an XPS package as an editable and renderable document made of a sequence of fixed
 * documents, each holding pages. It can start empty, or load from an XPS byte stream or from an
 * APS node stream. For APS input, the pages are first rendered into an XPS package held in memory.
 * All selection state lives in the resource registry: getContexts() holds the current 1-based
 * document number and its XpsFixedDocument, and getStyles() holds the current 1-based page number
 * and its ResourcePart. Every page-level call works on that selected page. Output goes through
 * save, render or the merge methods, and close() must come last, because after it every guarded
 * call throws.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.File2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.PathUtils2;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.LicenseAccessor;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.RenderOptions;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.GraphicsContext;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.Renderer;
import com.belvovio.viewer.internal.c.a.pd.internal.streams4.StreamUtils;
import com.belvovio.viewer.internal.c.a.pd.internal.streams4.TempFileWriter;
import com.belvovio.viewer.internal.c.a.pd.internal.aps.device.ApsRendering;
import com.belvovio.viewer.internal.c.a.pd.internal.aps.device.PdfGraphics;
import com.belvovio.viewer.internal.c.a.pd.internal.apsio.ApsNodeIo;
import com.belvovio.viewer.internal.c.a.pd.internal.pdfwriter.PageRenderer;
import com.belvovio.viewer.internal.c.a.pd.internal.pdfwriter.PrintSettings;
import com.belvovio.viewer.internal.c.a.pd.internal.util.TextFormat;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.ExpandableStream;
import com.belvovio.viewer.internal.foundation.rendering.Group;
import com.belvovio.viewer.internal.foundation.rendering.Page2;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.MetadataItem;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.SequenceMetadata;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.DocumentMetadata;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.PageMetadata;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.MetadataConverter;

import java.awt.Color;
import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renderer subclass that owns one OPC package, its resource registry and the document sequence
 * built from them; the registry's two selection entries must always point at an existing document
 * and at a page inside that document.
 */
public final class XpsDocument extends Renderer implements Closeable
{
    /**
     * Source kind: XPS by default, set to APS by the APS load path and to EMPTY by the no-argument
     * constructor; EMPTY makes writeTo and render take length from their own output.
     */
    private DocumentKind kind = DocumentKind.XPS;
    /**
     * Byte count used for metering: the size of the loaded input, the sum of merged inputs, or for
     * an EMPTY document the size of the last output.
     */
    private long length;

    private OpcPackage opcPackage;
    private XpsResourceRegistry registry;
    private XpsShapeFactory shapeFactory;

    private XpsDocumentSequence documentSequence;

    /**
     * Pages that already carry a marker text element, keyed by page, so repeated saves or renders
     * add at most one marker per page; keys match by XpsPage2 equals and hashCode.
     */
    private final Map<XpsPage2, ResourceReference> styledPages = new HashMap<XpsPage2, ResourceReference>();

    /**
     * Set by close(); checkNotDisposed turns every later guarded call into an
     * IllegalStateException.
     */
    private boolean disposed = false;

    /**
     * Builds a new document with one fixed document selected and a Letter page added.
     */
    public XpsDocument()
    {
        // idCounter is static, so this reset affects id numbering for every instance in the
        // process, not just this one.
        Resource2.idCounter = 0;
        opcPackage = new OpcPackage();
        registry = new XpsResourceRegistry(opcPackage, this);
        shapeFactory = new XpsShapeFactory(registry);

        // The empty sequence must already contain a document, because the next step reads item 0
        // without checking.
        createEmptySequence();

        // Selects document 1; the page selection is set by the addPage call that follows, since it
        // runs with selection on.
        registry.setContexts(new DictionaryEntry2<Integer, XpsFixedDocument>(1, documentSequence.getDocuments().get_Item(0)));

        // 816 x 1056 equals 8.5 x 11 inches at 96 units per inch.
        addPage(816, 1056); // Letter size by default.

        // Set after addPage so that later output measures this document's size instead of using a
        // loaded length.
        kind = DocumentKind.EMPTY;
    }

    /**
     * Loads an XPS file from a path using the default load options.
     */
    public XpsDocument(String path) throws FileNotFoundException
    {
        this(path, new DefaultLoadOptions());
    }

    XpsDocument(String path, LoadOptions options) throws FileNotFoundException
    {
        Resource2.idCounter = 0;
        // Throws FileNotFoundException before any state is built if the file cannot be opened.
        InputStream stream = new FileInputStream(path);
        try
        {
            load(stream, options);
        }
        finally
        {
            // The stream is closed whether or not loading succeeds, and close failures are ignored
            // so they do not hide a load exception.
            try
            {
                if (stream != null)
                    stream.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /**
     * Loads from a caller-owned stream; the stream is read to its end but is not closed here.
     */
    public XpsDocument(InputStream stream, LoadOptions options)
    {
        Resource2.idCounter = 0;
        load(stream, options);
    }

    /**
     * Turns the input into an OpcPackage according to options.getFormat(), records its byte
     * length, then builds the registry, shape factory and sequence and selects document 1, page 1.
     * Unknown formats throw IllegalArgumentException.
     */
    private void load(InputStream stream, LoadOptions options)
    {
        int bytesRead;
        Stream opcStream;

        switch (options.getFormat())
        {
            case Xps:
                // The whole input is copied into an in-memory expandable stream before parsing.
                opcStream = new ExpandableStream(50000000);
                byte[] buffer = new byte[10000000];
                try
                {
                    // read returns -1 at end of stream, so the loop stops there; a 0 return would
                    // also end it.
                    while ((bytesRead = stream.read(buffer, 0, buffer.length)) > 0)
                        opcStream.write(buffer, 0, bytesRead);
                }
                catch (IOException e)
                {
                    // The IOException is replaced by an IllegalArgumentException, so callers see
                    // no checked exception.
                    throw new IllegalArgumentException("Cannot read the input stream.");
                }
                // Writing left the position at the end; rewinding lets the package read from the
                // first byte.
                opcStream.seek(0L, 0);
                length = ((ExpandableStream)opcStream).getLength();
                opcPackage = new OpcPackage(opcStream);
                break;

            case Aps:
                kind = DocumentKind.APS;

                // cast yields null when the root node is not a Group, which is turned into the
                // error below.
                Group source = TypeHelper.cast(new ApsNodeIo().read(Stream.fromJava(stream)), Group.class);

                if (source == null)
                    throw new IllegalArgumentException("Invalid input APS stream.");

                PageRenderer pageRenderer = new PageRenderer(new TextFormat(), new PrintSettings());
                // Each page must be a Page2 and is rendered in order into the XPS writer; the
                // error message reports a 1-based number, so index 0 is "Page 1".
                for (int pageIndex = 0; pageIndex < source.getPageCount(); ++pageIndex)
                {
                    Page2 sourcePage = TypeHelper.cast(source.getPage(pageIndex), Page2.class);
                    if (sourcePage == null)
                        throw new IllegalArgumentException(StringHelper.format("Invalid input APS stream. Page {0}.", new Object[] {TypeHelper.box(pageIndex + 1)}));

                    pageRenderer.renderNode(sourcePage);
                }
                // Flushed after the last page so all rendered output reaches the resource manager
                // before it is saved.
                pageRenderer.flushOutput();

                Stream ms = new MemoryStream2();
                try
                {
                    // The rendered package is saved to memory, measured, rewound and then parsed
                    // as a normal XPS package.
                    pageRenderer.getResourceManager().save(ms);
                    length = ms.getLength();
                    ms.seek(0L, 0);
                    opcPackage = new OpcPackage(ms);
                }
                finally
                {
                    // The memory stream is disposed even when saving or parsing throws.
                    if (ms != null) ms.dispose();
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown document format.");
        }

        // Both format paths converge here with opcPackage set; the registry is created before the
        // sequence because the sequence is built from it.
        registry = new XpsResourceRegistry(opcPackage, this);
        shapeFactory = new XpsShapeFactory(registry);
        createSequence();

        // Selects document 1 and its first page; the load fails here if the package has no
        // document or the first document has no page.
        registry.setContexts(new DictionaryEntry2<Integer, XpsFixedDocument>(1, documentSequence.getDocuments().get_Item(0)));
        registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(1, ((XpsFixedDocument)registry.getContexts().getValue()).getPages().get_Item(0)));
        // Called only for its side effect: syncPage refreshes the newly selected page part; the
        // returned document is discarded.
        currentDocument();
    }

    XpsDocumentSequence getDocumentSequence()
    {
        return documentSequence;
    }

    private void createEmptySequence()
    {
        documentSequence = new XpsDocumentSequence(registry);
    }

    private void createSequence()
    {
        documentSequence = new XpsDocumentSequence(opcPackage, registry);
    }

    public XpsShapeFactory getShapeFactory()
    {
        return shapeFactory;
    }

    /**
     * Refreshes the selected page part, then returns the selected fixed document.
     */
    private XpsFixedDocument currentDocument()
    {
        syncPage();
        return (XpsFixedDocument)registry.getContexts().getValue();
    }

    /**
     * Refreshes the selected ResourcePart and returns its page; every selection change that lands
     * on a different part ends with this call.
     */
    private XpsPage2 syncPage()
    {
        ((ResourcePart)registry.getStyles().getValue()).refresh();
        return ((ResourcePart)registry.getStyles().getValue()).getPage();
    }

    /**
     * Selects a document by 1-based number and always resets the page selection to its page 1.
     */
    public void setDocument(int number)
    {
        checkNotDisposed();
        if (number < 1 || number > documentSequence.getDocuments().size())
            throw new IllegalArgumentException(StringHelper.format("Invalid document number: {0}", new Object[] {TypeHelper.box(number)}));

        // The range is checked twice, here against the sequence size and then by the registry.
        registry.checkIndex(number);
        // Skipped only when the document is already selected and page 1 is current; for example,
        // being on document 2, page 3 and calling setDocument(2) moves back to page 1.
        if (((Integer)registry.getContexts().getKey()).intValue() != number || ((Integer)registry.getStyles().getKey()).intValue() != 1)
        {
            registry.setContexts(new DictionaryEntry2<Integer, XpsFixedDocument>(number, documentSequence.getDocuments().get_Item(number - 1)));
            registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(1, ((XpsFixedDocument)registry.getContexts().getValue()).getPages().get_Item(0)));
            syncPage();
        }
    }

    /**
     * Selects a page of the current document by 1-based number and returns it; an already selected
     * page is returned without a refresh.
     */
    public XpsPage2 selectPage(int number)
    {
        checkNotDisposed();
        if (number < 1 || number > ((XpsFixedDocument)registry.getContexts().getValue()).getPages().size())
            throw new IllegalArgumentException(StringHelper.format("Invalid page number: {0}", new Object[] {TypeHelper.box(number)}));

        registry.checkIndex(number);
        if (((Integer)registry.getStyles().getKey()).intValue() == number)
            return ((ResourcePart)registry.getStyles().getValue()).getPage();

        // The key stored is the 1-based number and the part is taken from index number - 1.
        registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(number, ((XpsFixedDocument)registry.getContexts().getValue()).getPages().get_Item(number - 1)));
        return syncPage();
    }

    /**
     * Unlike currentDocument, this does not refresh the selected page.
     */
    XpsFixedDocument getCurrentDocument()
    {
        return (XpsFixedDocument)registry.getContexts().getValue();
    }

    public int getDocumentNumber()
    {
        checkNotDisposed();
        return ((Integer)registry.getContexts().getKey()).intValue();
    }

    public int getPageNumber()
    {
        checkNotDisposed();
        return ((Integer)registry.getStyles().getKey()).intValue();
    }

    public XpsPage2 getPage()
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage();
    }

    /**
     * Moves an existing file aside and reports whether a backup now exists; any failure, including
     * a missing source, yields false and no exception.
     */
    private boolean tryBackup(String path, String backupPath)
    {
        try
        {
            if (!File2.exists(path)) return false;
            // An older backup of the same name is deleted first so the move can take its place.
            if (File2.exists(backupPath)) File2.delete(backupPath);
            File2.move(path, backupPath);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Puts the backup back in place of a partly written file.
     */
    private void restoreBackup(String backupPath, String path)
    {
        if (File2.exists(path)) File2.delete(path);
        File2.move(backupPath, path);
    }

    /**
     * Saves to a file, keeping the previous file as a backup until the write finishes.
     */
    public void save(String path) throws FileNotFoundException
    {
        checkNotDisposed();

        // The backup name is the directory, a backslash, the base name with "_bck" appended, then
        // whatever getExtension returns.
        String backupPath = StringHelper.concat(new String[] {
                PathUtils2.getDirectoryName(path), 
                "\\", 
                PathUtils2.getFileNameWithoutExtension(path),
                "_bck",
                PathUtils2.getExtension(path)
        });

        boolean backupCreated = tryBackup(path, backupPath);
        try
        {
            // The target is truncated here, which is why the old contents were moved aside first.
            OutputStream stream = new FileOutputStream(path);
            try
            {
                save(stream);
            }
            finally
            {
                try
                {
                    if (stream != null)
                        stream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        catch (RuntimeException e)
        {
            // Only a RuntimeException restores the backup; the error and its stack trace are
            // printed to stderr and then rethrown unchanged.
            if (backupCreated) restoreBackup(backupPath, path);
            System.err.println(e.getMessage());
            for (StackTraceElement element : e.getStackTrace())
                System.err.println(element.toString());
            throw e;
        }
        // Reached only on success; the backup is no longer needed.
        File2.delete(backupPath);
    }

    /**
     * Writes the package to a caller-owned stream through StreamWriter, whose writeContent calls
     * writeTo.
     */
    public void save(OutputStream stream)
    {
        checkNotDisposed();
        StreamUtils.flush(new StreamWriter(stream));
    }

    /**
     * Prepares the registry, adds marker text when prepare returns false, writes the package into
     * the given stream, then records the metered size.
     */
    private void writeTo(Stream stream)
    {
        WriteContext writeContext = new WriteContext();
        if (!registry.prepare(writeContext))
            renderWithScope();

        // The visitor gets its own new WriteContext, not the one passed to prepare.
        XpsPathStatisticsVisitor writer = new XpsPathStatisticsVisitor(this, new WriteContext());
        writer.prepare();
        writer.getPackage().writeContent(stream);

        // An EMPTY document has no input size, so the written stream length is used instead.
        if (kind == DocumentKind.EMPTY)
            length = stream.getLength();

        LicenseAccessor.recordMeteredSize(length);
    }

    /**
     * Draws all pages to the graphics context after the same preparation used for output, then
     * records the metered size.
     */
    @Override
    public void render(GraphicsContext gc, RenderOptions ro)
    {
        checkNotDisposed();
        prepareRender(gc, ro);
        new XpsPageWriter(this, gc, ro).write();

        // For a document built from scratch, the graphics stream position after writing is used as
        // the size.
        if (kind == DocumentKind.EMPTY)
            length = ApsRendering.getStreamPosition(gc);

        LicenseAccessor.recordMeteredSize(length);
    }

    /**
     * Appends every document of each listed file to this document and draws the result; only
     * PdfGraphics targets are accepted.
     */
    public void mergeToImage(String[] files, GraphicsContext gc, RenderOptions ro) throws Exception
    {
        if (!(gc instanceof PdfGraphics))
            throw new IllegalArgumentException("Merging of XPS files to image is unsupported.");

        checkNotDisposed();
        // The render options are not passed here, so the fallback check in prepareRender sees
        // null.
        prepareRender(gc, null);

        // Starts at 1 and grows by one per merged fixed document; it is passed as the minimum to
        // the metering call.
        int metadataSize = 1;
        for (String f : files)
        {
            // Each source is opened, copied and closed in turn; its pages are copied into this
            // registry before close disposes it.
            XpsDocument doc = new XpsDocument(f);
            try
            {
                length += doc.length;
                for (int i = 1; i <= doc.getDocumentCount(); ++i)
                {
                    // The new document starts with one blank Letter page as page 1, and that page
                    // is selected.
                    addDocument(true);
                    doc.setDocument(i);
                    for (int j = 1; j <= doc.getPageCount(); ++j)
                    {
                        doc.selectPage(j);
                        // Added without selection, so the copied pages follow the blank page and
                        // page 1 stays selected.
                        addPage(doc.getPage(), false);
                    }
                    // Drops the blank page; as it was selected, detachPage reselects page 1, now
                    // the first copied page. A source document with no pages would make this
                    // throw.
                    removePage(1);
                    ++metadataSize;
                }
            }
            finally
            {
                doc.close();
            }
        }
        // Drawing happens only after all files are merged.
        new XpsPageWriter(this, gc, ro).write();

        LicenseAccessor.recordMeteredSizeWithMinimum(length, metadataSize);
    }

    /**
     * Same merge as mergeToImage, but the result is saved to the given stream instead of drawn.
     */
    public void mergeToStream(String[] files, OutputStream stream) throws Exception
    {
        checkNotDisposed();
        for (String f : files)
        {
            XpsDocument doc = new XpsDocument(f);
            try
            {
                length += doc.length;
                for (int i = 1; i <= doc.getDocumentCount(); ++i)
                {
                    addDocument(true);
                    doc.setDocument(i);
                    for (int j = 1; j <= doc.getPageCount(); ++j)
                    {
                        doc.selectPage(j);
                        addPage(doc.getPage(), false);
                    }
                    removePage(1);
                }
            }
            finally
            {
                doc.close();
            }
        }
        save(stream);
    }

    /**
     * Applies the registry's render settings to the graphics context, and adds marker text unless
     * the registry reports that a fallback can be used for these options, which may be null.
     */
    void prepareRender(GraphicsContext gc, RenderOptions ro)
    {
        LicenseAccessor.setObjectFormat(gc, registry.getRenderSettings());

        if (!registry.canUseFallback(ro))
            renderWithScope();
    }

    /**
     * Adds the package-root FixedRepresentation relationship that, under the XPS format, points
     * readers at the sequence part, then writes the sequence into the package.
     */
    void writePackage(OpcPackage pkg)
    {
        pkg.getRelationships().addRelationship(
            "http://schemas.microsoft.com/xps/2005/06/fixedrepresentation",
            "/FixedDocumentSequence.fdseq",
            false);

        documentSequence.writeDocumentSequence(registry, pkg);
    }

    /**
     * Adds one bold 16-point text element at (10, 20), filled with RGB (255, 0, 102), to the
     * selected page unless that page already has one.
     */
    private void ensureMarkerStyle()
    {
        if (styledPages.containsKey(getPage()))
            return;

        // addText only creates the element; the next calls fill it and attach it to the page.
        ResourceReference mark = addText("Times New Roman", 16, FontStyle.Bold, 10, 20, MarkerText.create(this));
        mark.setFill(createSolidBrush(new Color(255, 0, 102)));
        getPage().addElement(mark);
        styledPages.put(getPage(), mark);
    }

    /**
     * Visits documents in order and marks pages through ensureMarkerStyle, changing the selection
     * as it goes.
     */
    private void addMarkersToFirstPages()
    {
        // The counter is shared by all documents: document 1 gets marks on up to four pages, and
        // once it passes 4 every later document still gets its first page marked before the break.
        int pageNo = 1;
        for (int i = 0; i < documentSequence.getDocuments().size(); ++i)
        {
            setDocument(i + 1);
            for (int j = 0; j < ((XpsFixedDocument)registry.getContexts().getValue()).getPages().size(); ++j)
            {
                selectPage(j + 1);
                ensureMarkerStyle();
                ++pageNo;
                if (pageNo > 4)
                    break;
            }
        }
    }

    /**
     * Runs marker insertion inside a registry scope; the finally block ends the scope even when
     * insertion throws.
     */
    private void renderWithScope()
    {
        registry.beginScope();
        try
        {
            addMarkersToFirstPages();
        }
        finally
        {
            registry.endScope();
        }
    }

    XpsResourceRegistry getRegistry()
    {
        return registry;
    }

    public int getDocumentCount()
    {
        checkNotDisposed();
        return documentSequence.getDocuments().size();
    }

    /**
     * Sums pages over all documents, unlike getPageCount, which counts the current document only.
     */
    public int getTotalPageCount()
    {
        checkNotDisposed();
        return documentSequence.getPageCount();
    }

    public int getPageCount()
    {
        checkNotDisposed();
        return ((XpsFixedDocument)registry.getContexts().getValue()).getPages().size();
    }

    /**
     * Returns null when no metadata is stored; an item of another type is converted to sequence
     * metadata and stored back, so later calls return it directly.
     */
    public SequenceMetadata getSequenceMetadata()
    {
        checkNotDisposed();
        MetadataItem metadata = registry.getMetadata(documentSequence);
        if (metadata == null)
            return null;
        if (metadata instanceof SequenceMetadata)
            return (SequenceMetadata)metadata;

        SequenceMetadata instead = MetadataConverter.toSequence(metadata);
        // Stores the converted item in both the registry and the sequence object.
        setSequenceMetadata(instead);
        return instead;
    }

    /**
     * Keeps the registry entry and the sequence's own field in step.
     */
    public void setSequenceMetadata(SequenceMetadata metadata)
    {
        checkNotDisposed();
        registry.setMetadata(documentSequence, metadata);
        documentSequence.setMetadata(metadata);
    }

    /**
     * The number is 1-based and only checked by the collection lookup; conversion and write-back
     * work as for sequence metadata.
     */
    public DocumentMetadata getDocumentMetadata(int number)
    {
        checkNotDisposed();
        MetadataItem metadata = registry.getMetadata(documentSequence.getDocuments().get_Item(number - 1));
        if (metadata == null)
            return null;
        if (metadata instanceof DocumentMetadata)
            return (DocumentMetadata)metadata;

        DocumentMetadata instead = MetadataConverter.toDocument(metadata);
        setDocumentMetadata(number, instead);
        return instead;
    }

    /**
     * Writes to the registry and the document object for the same 1-based number.
     */
    public void setDocumentMetadata(int number, DocumentMetadata metadata)
    {
        checkNotDisposed();
        registry.setMetadata(documentSequence.getDocuments().get_Item(number - 1), metadata);
        documentSequence.getDocuments().get_Item(number - 1).setMetadata(metadata);
    }

    /**
     * Both numbers are 1-based; the page is looked up in the given document, not the selected one.
     */
    public PageMetadata getPageMetadata(int documentNumber, int number)
    {
        checkNotDisposed();
        MetadataItem metadata = registry.getMetadata(documentSequence.getDocuments().get_Item(documentNumber - 1).getPages().get_Item(number - 1));
        if (metadata == null)
            return null;
        if (metadata instanceof PageMetadata)
            return (PageMetadata)metadata;

        PageMetadata instead = MetadataConverter.toPage(metadata);
        setPageMetadata(documentNumber, number, instead);
        return instead;
    }

    /**
     * Stores the page metadata in the registry and on the page part, keyed by document and page
     * numbers.
     */
    public void setPageMetadata(int documentNumber, int number, PageMetadata metadata)
    {
        checkNotDisposed();
        registry.setMetadata(documentSequence.getDocuments().get_Item(documentNumber - 1).getPages().get_Item(number - 1), metadata);
        documentSequence.getDocuments().get_Item(documentNumber - 1).getPages().get_Item(number - 1).setMetadata(metadata);
    }

    /**
     * Attaches an element to the currently selected page; the element factories below only create
     * elements.
     */
    public <T extends XpsPage> T addElement(T element)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().addElement(element);
    }

    public <T extends XpsPage> T insertElement(int position, T element)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().insertElement(position, element);
    }

    public <T extends XpsPage> T removeElement(T element)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().removeElement(element);
    }

    public XpsPage getElement(int position)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().getElement(position);
    }

    /**
     * Appends a document without giving it pages; with selection, only the document entry changes,
     * so callers must add a page and select it before the page selection is used.
     */
    private XpsFixedDocument addDocument(XpsFixedDocument document, boolean withSelection) // It does not create a page inside.
    {
        checkNotDisposed();
        // The registry checks the number the new document will take.
        registry.checkIndex(documentSequence.getDocuments().size() + 1);
        documentSequence.getDocuments().addItem(document);

        if (withSelection)
            registry.setContexts(new DictionaryEntry2<Integer, XpsFixedDocument>(documentSequence.getDocuments().size(), document));
        return document;
    }

    /**
     * Appends a document with one Letter page and selects it.
     */
    public void addDocument()
    {
        addDocument(true);
    }

    public void addDocument(boolean withSelection)
    {
        addDocument(816, 1056, withSelection);
    }

    public void addDocument(float pageWidth, float pageHeight)
    {
        addDocument(pageWidth, pageHeight, true);
    }

    /**
     * Creates the document, gives it one page of the given size, and when selecting, points the
     * page selection at that page.
     */
    public void addDocument(float pageWidth, float pageHeight, boolean withSelection)
    {
        XpsFixedDocument document = addDocument(new XpsFixedDocument(), withSelection);
        ResourcePart firstPage = new ResourcePart(registry);
        firstPage.getPage().setWidth(pageWidth);
        firstPage.getPage().setHeight(pageHeight);
        document.getPages().addItem(firstPage);
        // Runs after the page is added so the page selection never refers to a missing page.
        if (withSelection)
            registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(1, firstPage));
    }

    /**
     * Inserts a document before the 1-based position; size + 1 is rejected, so appending goes
     * through addDocument.
     */
    private XpsFixedDocument insertDocument(int number, XpsFixedDocument document, boolean withSelection)
    {
        checkNotDisposed();
        if (number < 1 || number > documentSequence.getDocuments().size())
            throw new IllegalArgumentException(StringHelper.format("Invalid document number: {0}", new Object[] {TypeHelper.box(number)}));

        registry.checkIndex(documentSequence.getDocuments().size() + 1);
        // When inserting at or before the current document, its number shifts up: with document 3
        // current, inserting at 2 makes it document 4.
        int preservedDocumentNo = ((Integer)registry.getContexts().getKey()).intValue();
        int newDocumentNo = preservedDocumentNo;
        if (((Integer)registry.getContexts().getKey()).intValue() >= number)
            newDocumentNo++;

        documentSequence.getDocuments().insertItem(number - 1, document);

        // Without selection, the entry is re-keyed to the shifted number and still points at the
        // same document, and the page selection is untouched.
        if (withSelection)
            registry.setContexts(new DictionaryEntry2<Integer, XpsFixedDocument>(number, document));
        else if (newDocumentNo != preservedDocumentNo)
            registry.setContexts(new DictionaryEntry2<Integer, XpsFixedDocument>(newDocumentNo, documentSequence.getDocuments().get_Item(newDocumentNo - 1)));

        return document;
    }

    public void insertDocument(int number)
    {
        insertDocument(number, true);
    }

    public void insertDocument(int number, boolean withSelection)
    {
        insertDocument(number, 816, 1056, withSelection);
    }

    public void insertDocument(int number, float pageWidth, float pageHeight)
    {
        insertDocument(number, pageWidth, pageHeight, true);
    }

    /**
     * Public form: validates, inserts a document with one page of the given size, and selects that
     * page when requested.
     */
    public void insertDocument(int number, float pageWidth, float pageHeight, boolean withSelection)
    {
        if (number < 1 || number > documentSequence.getDocuments().size())
            throw new IllegalArgumentException(StringHelper.format("Invalid document number: {0}", new Object[] {TypeHelper.box(number)}));

        XpsFixedDocument document = insertDocument(number, new XpsFixedDocument(), withSelection);
        ResourcePart firstPage = new ResourcePart(registry);
        firstPage.getPage().setWidth(pageWidth);
        firstPage.getPage().setHeight(pageHeight);
        document.getPages().addItem(firstPage);
        if (withSelection)
            registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(1, firstPage));
    }

    /**
     * Removes a document and fixes the document selection; when it changes or the current one was
     * removed, page 1 of the new current document is selected and refreshed.
     */
    private XpsFixedDocument detachDocument(int number, XpsFixedDocument document)
    {
        checkNotDisposed();
        registry.checkIndex(number);
        int preservedDocumentNo = ((Integer)registry.getContexts().getKey()).intValue();
        int newDocumentNo = preservedDocumentNo;
        // The size is read before removal: with 3 documents and document 3 current, removing it
        // selects document 2; with document 2 current, removing it keeps number 2, which is now
        // the former document 3.
        if (preservedDocumentNo > number || (preservedDocumentNo == number && number == documentSequence.getDocuments().size()))
            newDocumentNo--;

        documentSequence.getDocuments().removeItem(document);

        if (newDocumentNo != preservedDocumentNo || number == preservedDocumentNo)
        {
            registry.setContexts(new DictionaryEntry2<Integer, XpsFixedDocument>(newDocumentNo, documentSequence.getDocuments().get_Item(newDocumentNo - 1)));
            registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(1, ((XpsFixedDocument)registry.getContexts().getValue()).getPages().get_Item(0)));
            syncPage();
        }

        return document;
    }

    /**
     * Refuses to remove the only document, so a valid selection always remains after
     * detachDocument.
     */
    public void removeDocument(int number)
    {
        if (documentSequence.getDocuments().size() == 1)
            throw new IllegalArgumentException("Unable to remove the last document.");
        if (number < 1 || number > documentSequence.getDocuments().size())
            throw new IllegalArgumentException(StringHelper.format("Invalid document number: {0}", new Object[] {TypeHelper.box(number)}));

        XpsFixedDocument document = documentSequence.getDocuments().get_Item(number - 1);
        detachDocument(number, document);
    }

    /**
     * Appends a page part to the current document; with selection, it becomes current under the
     * new page count.
     */
    private ResourcePart addPage(ResourcePart page, boolean withSelection)
    {
        checkNotDisposed();
        registry.checkIndex(((XpsFixedDocument)registry.getContexts().getValue()).getPages().size() + 1);
        ((XpsFixedDocument)registry.getContexts().getValue()).getPages().addItem(page);

        if (withSelection)
            registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(((XpsFixedDocument)registry.getContexts().getValue()).getPages().size(), page));
        return page;
    }

    public XpsPage2 addPage()
    {
        return addPage(true);
    }

    public XpsPage2 addPage(boolean withSelection)
    {
        return addPage(816, 1056, withSelection);
    }

    public XpsPage2 addPage(float pageWidth, float pageHeight)
    {
        return addPage(pageWidth, pageHeight, true);
    }

    /**
     * Adds a new page of the given size to the current document.
     */
    public XpsPage2 addPage(float pageWidth, float pageHeight, boolean withSelection)
    {
        XpsPage2 nextPage = addPage(new ResourcePart(registry), withSelection).getPage();
        nextPage.setWidth(pageWidth);
        nextPage.setHeight(pageHeight);
        return nextPage;
    }

    /**
     * A page from this registry is wrapped in a new part that shares it; a page from another
     * document is copied into this registry through its part.
     */
    public XpsPage2 addPage(XpsPage2 page, boolean withSelection)
    {
        return addPage(
            page.registry == registry ?
                new ResourcePart(registry, page) :
                page.getDocument().copyTo(registry),
            withSelection).getPage();
    }

    public XpsPage2 addPage(XpsPage2 page)
    {
        return addPage(page, true);
    }

    /**
     * Removes a page object from the current document, refusing to leave the document with no
     * pages.
     */
    public XpsPage2 removePage(XpsPage2 page)
    {
        checkNotDisposed();
        if (((XpsFixedDocument)registry.getContexts().getValue()).getPages().size() == 1)
            throw new IllegalArgumentException("Unable to remove the last page in a document.");

        // The page is marked detached before its part is removed from the list.
        page.setAttached(false);
        // The position comes from the index of the page's part in the current document, plus 1.
        return detachPage(((XpsFixedDocument)registry.getContexts().getValue()).getPages().indexOfItem(page.getDocument()) + 1, page.getDocument()).getPage();
    }

    /**
     * Inserts a page part before the 1-based position in the current document, shifting the
     * selected page number when needed.
     */
    private ResourcePart insertPageResource(int number, ResourcePart page, boolean withSelection)
    {
        checkNotDisposed();
        if (number < 1 || number > ((XpsFixedDocument)registry.getContexts().getValue()).getPages().size())
            throw new IllegalArgumentException(StringHelper.format("Invalid page number: {0}", new Object[] {TypeHelper.box(number)}));

        registry.checkIndex(((XpsFixedDocument)registry.getContexts().getValue()).getPages().size() + 1);
        // With page 2 current, inserting at 1 makes it page 3, re-keyed to the same part.
        int preservedPageNo = ((Integer)registry.getStyles().getKey()).intValue();
        int newPageNo = preservedPageNo;
        if (preservedPageNo >= number)
            newPageNo++;

        ((XpsFixedDocument)registry.getContexts().getValue()).getPages().insertItem(number - 1, page);

        if (withSelection)
            registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(number, page));
        else if (newPageNo != preservedPageNo)
            registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(newPageNo, ((XpsFixedDocument)registry.getContexts().getValue()).getPages().get_Item(newPageNo - 1)));

        return page;
    }

    public XpsPage2 insertPage(int number)
    {
        return insertPage(number, true);
    }

    public XpsPage2 insertPage(int number, boolean withSelection)
    {
        return insertPage(number, 816, 1056, withSelection);
    }

    public XpsPage2 insertPage(int number, float pageWidth, float pageHeight)
    {
        return insertPage(number, pageWidth, pageHeight, true);
    }

    /**
     * Creates a blank page of the given size and inserts it before the 1-based position.
     */
    public XpsPage2 insertPage(int number, float pageWidth, float pageHeight, boolean withSelection)
    {
        if (number < 1 || number > ((XpsFixedDocument)registry.getContexts().getValue()).getPages().size())
            throw new IllegalArgumentException(StringHelper.format("Invalid page number: {0}", new Object[] {TypeHelper.box(number)}));

        XpsPage2 nextPage = insertPageResource(number, new ResourcePart(registry), withSelection).getPage();
        nextPage.setWidth(pageWidth);
        nextPage.setHeight(pageHeight);
        return nextPage;
    }

    public XpsPage2 insertPage(int number, XpsPage2 page)
    {
        return insertPage(number, page, true);
    }

    /**
     * Inserts an existing page, shared when it belongs to this registry and copied otherwise.
     */
    public XpsPage2 insertPage(int number, XpsPage2 page, boolean withSelection)
    {
        return insertPageResource(number,
            page.registry == registry ?
                new ResourcePart(registry, page) :
                page.getDocument().copyTo(registry),
            withSelection).getPage();
    }

    /**
     * Removes a page part and fixes the page selection the same way detachDocument does for
     * documents.
     */
    private ResourcePart detachPage(int number, ResourcePart page)
    {
        checkNotDisposed();
        registry.checkIndex(number);
        int preservedPageNo = ((Integer)registry.getStyles().getKey()).intValue();
        int newPageNo = preservedPageNo;
        // With 4 pages and page 4 current, removing it selects page 3; removing current page 2
        // keeps number 2, which then points at the former page 3.
        if (preservedPageNo > number || (preservedPageNo == number && number == ((XpsFixedDocument)registry.getContexts().getValue()).getPages().size()))
            newPageNo--;

        ((XpsFixedDocument)registry.getContexts().getValue()).getPages().removeItem(page);

        // Refreshed only when the number changed or the removed page was the current one.
        if (newPageNo != preservedPageNo || number == preservedPageNo)
        {
            registry.setStyles(new DictionaryEntry2<Integer, ResourcePart>(newPageNo, ((XpsFixedDocument)registry.getContexts().getValue()).getPages().get_Item(newPageNo - 1)));
            syncPage();
        }
        return page;
    }

    /**
     * Removes the page at a 1-based number and returns it, refusing when only one page remains.
     */
    public XpsPage2 removePage(int number)
    {
        if (((XpsFixedDocument)registry.getContexts().getValue()).getPages().size() == 1)
            throw new IllegalArgumentException("Unable to remove the last remaining page in a document.");

        if (number < 1 || number > ((XpsFixedDocument)registry.getContexts().getValue()).getPages().size())
            throw new IllegalArgumentException(StringHelper.format("Invalid page number: {0}", new Object[] {TypeHelper.box(number)}));

        XpsPage2 nextPage = detachPage(number, (ResourcePart)((XpsFixedDocument)registry.getContexts().getValue()).getPages().get_Item(number - 1)).getPage();
        return nextPage;
    }

    /**
     * Element factories run on the selected page with this registry; create and add calls return
     * detached elements, while append and insert calls attach them through addElement or
     * insertElement.
     */
    public XpsPath createPath()
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createPath(registry);
    }

    public XpsPath addNewPath()
    {
        return addElement(createPath());
    }

    public XpsPath insertPath(int number)
    {
        return insertElement(number, createPath());
    }

    /**
     * Builds a path element from the geometry on the selected page; appendPathElement and
     * insertPathElement also attach it.
     */
    public PathElement addPathElement(XpsPath2 path)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().addPathElement(registry, path);
    }

    public PathElement appendPathElement(XpsPath2 geometry)
    {
        return addElement(addPathElement(geometry));
    }

    public PathElement insertPathElement(int number, XpsPath2 geometry)
    {
        return insertElement(number, addPathElement(geometry));
    }

    /**
     * Creates a text element from a font name and style; appendText and insertText attach it to
     * the page.
     */
    public ResourceReference addText(String fontName, float fontSize, FontStyle style, float x, float y, String text)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().addText(registry, fontName, fontSize, style, x, y, text);
    }

    public ResourceReference addText(ResourceLink fontLink, float x, float y, float fontSize, String text)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().addText(registry, fontLink, x, y, fontSize, text);
    }

    /**
     * Creates the text, then attaches it at the end of the selected page.
     */
    public ResourceReference appendText(String fontName, float fontSize, FontStyle style, float x, float y, String text)
    {
        return addElement(addText(fontName, fontSize, style, x, y, text));
    }

    public ResourceReference insertText(int number, String fontName, float fontSize, FontStyle style, float x, float y, String text)
    {
        return insertElement(number, addText(fontName, fontSize, style, x, y, text));
    }

    public ResourceReference appendText(ResourceLink fontLink, float x, float y, float fontSize, String text)
    {
        return addElement(addText(fontLink, x, y, fontSize, text));
    }

    public ResourceReference insertText(int number, ResourceLink fontLink, float x, float y, float fontSize, String text)
    {
        return insertElement(number, addText(fontLink, x, y, fontSize, text));
    }

    /**
     * Arguments follow the usual 2D matrix order: scale X, skew X, skew Y, scale Y, then the X and
     * Y offsets.
     */
    public BrushTransform createBrushTransform(float scaleX, float skewX, float skewY, float scaleY, float offsetX, float offsetY)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createBrushTransform(registry, scaleX, skewX, skewY, scaleY, offsetX, offsetY);
    }

    public XpsPath2 createPathGeometry()
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createPathGeometry(registry);
    }

    public XpsPath2 createPathGeometry(List<PathFigure> figures)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createPathGeometry(registry, figures);
    }

    public XpsPath2 createPathGeometry(String data)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createPathGeometry(registry, data);
    }

    /**
     * Overloads without isClosed create open figures.
     */
    public PathFigure createFigure(Point2D startPoint)
    {
        return createFigure(startPoint, false);
    }

    public PathFigure createFigure(Point2D startPoint, boolean isClosed)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createFigure(registry, startPoint, isClosed);
    }

    public PathFigure createFigure(Point2D startPoint, List<XpsSegment> segments)
    {
        return createFigure(startPoint, segments, false);
    }

    public PathFigure createFigure(Point2D startPoint, List<XpsSegment> segments, boolean isClosed)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createFigure(registry, startPoint, segments, isClosed);
    }

    /**
     * Overloads without isStroked create stroked segments.
     */
    public XpsArcSegment createArcSegment(Point2D endPoint, Dimension2D arcSize, float rotation, boolean largeArc, XpsSweepDirection sweepDirection)
    {
        return createArcSegment(endPoint, arcSize, rotation, largeArc, sweepDirection, true);
    }

    public XpsArcSegment createArcSegment(Point2D endPoint, Dimension2D arcSize, float rotation, boolean largeArc, XpsSweepDirection sweepDirection, boolean isStroked)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createArcSegment(registry, endPoint, arcSize, rotation, largeArc, sweepDirection, isStroked);
    }

    public PolyQuadraticBezierSegment createPolyQuadBezier(Point2D[] points)
    {
        return createPolyQuadBezier(points, true);
    }

    public PolyQuadraticBezierSegment createPolyQuadBezier(Point2D[] points, boolean isStroked)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createPolyQuadBezier(registry, points, isStroked);
    }

    public PolyBezierSegment createPolyBezier(Point2D[] points)
    {
        return createPolyBezier(points, true);
    }

    public PolyBezierSegment createPolyBezier(Point2D[] points, boolean isStroked)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createPolyBezier(registry, points, isStroked);
    }

    public PolyQuadBezierSegment createPolyLine(Point2D[] points)
    {
        return createPolyLine(points, true);
    }

    public PolyQuadBezierSegment createPolyLine(Point2D[] points, boolean isStroked)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createPolyLine(registry, points, isStroked);
    }

    /**
     * Brush, color, image, profile and link factories all go through the selected page.
     */
    public SolidColorBrush2 createSolidBrush(XpsColor color)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createSolidBrush(registry, color);
    }

    public SolidColorBrush2 createSolidBrush(Color color)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createSolidBrush(registry, color);
    }

    public GradientStop2 createGradientStop(XpsColor color, float offset)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createGradientStop(registry, color, offset);
    }

    /**
     * The only factory here that receives no registry.
     */
    public GradientStop2 createGradientStop(Color color, float offset)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createGradientStop(color, offset);
    }

    public LinearGradientBrush2 createLinearGradientBrush(List<GradientStop2> stops, Point2D startPoint, Point2D endPoint)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createLinearGradientBrush(registry, stops, startPoint, endPoint);
    }

    public LinearGradientBrush2 createLinearGradientBrush(Point2D startPoint, Point2D endPoint)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createLinearGradientBrush(registry, startPoint, endPoint);
    }

    public RadialGradientBrush createRadialGradientBrush(List<GradientStop2> stops, Point2D center, Point2D gradientOrigin, float radiusX, float radiusY)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createRadialGradientBrush(registry, stops, center, gradientOrigin, radiusX, radiusY);
    }

    public RadialGradientBrush createRadialGradientBrush(Point2D center, Point2D gradientOrigin, float radiusX, float radiusY)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createRadialGradientBrush(registry, center, gradientOrigin, radiusX, radiusY);
    }

    public VisualBrush createVisualBrush(XpsPage visualContent, Rectangle2D viewbox, Rectangle2D viewport)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createVisualBrush(registry, visualContent, viewbox, viewport);
    }

    public TiledImageBrush createTiledImageBrush(ImageResource image, Rectangle2D viewbox, Rectangle2D viewport)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createTiledImageBrush(registry, image, viewbox, viewport);
    }

    public TiledImageBrush createTiledImageBrush(String path, Rectangle2D viewbox, Rectangle2D viewport)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createTiledImageBrush(registry, path, viewbox, viewport);
    }

    /**
     * Color overloads take int channels or float channels, with or without alpha, or a color
     * profile with its samples.
     */
    public XpsColor createColor(Color color)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColor(color);
    }

    public XpsColor createColor(int alpha, int red, int green, int blue)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColor(alpha, red, green, blue);
    }

    public XpsColor createColor(int red, int green, int blue)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColor(red, green, blue);
    }

    public XpsColor createColor(float alpha, float red, float green, float blue)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColor(alpha, red, green, blue);
    }

    public XpsColor createColor(float red, float green, float blue)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColor(red, green, blue);
    }

    public XpsColor createColor(String profilePath, float... samples)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColor(registry, profilePath, samples);
    }

    public XpsColor createColor(ColorProfileSource profileSource, float... samples)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColor(registry, profileSource, samples);
    }

    /**
     * Image and color-profile resources can come from a path or from a stream.
     */
    public ImageResource createImageResource(String path)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createImageResource(registry, path);
    }

    public ImageResource createImageResource(InputStream stream)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createImageResource(registry, stream);
    }

    public ColorProfileSource createColorProfile(String path)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColorProfile(registry, path);
    }

    public ColorProfileSource createColorProfile(InputStream stream)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createColorProfile(registry, stream);
    }

    /**
     * Font links can come from a URL and style, or from a stream.
     */
    public ResourceLink createLink(String url, FontStyle style)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createLink(registry, url, style);
    }

    public ResourceLink createLink(InputStream stream)
    {
        checkNotDisposed();
        return ((ResourcePart)registry.getStyles().getValue()).getPage().createLink(registry, stream);
    }

    /**
     * Records an outline entry for the current document, and for document-link targets also adds
     * link entries to the selected page part.
     */
    public void addLink(String urn, int destDocumentNo, LinkTarget target)
    {
        checkNotDisposed();
        XpsOutlineEntry link = new XpsOutlineEntry(urn, destDocumentNo, target);
        // Outline lists are kept per fixed document and created on first use.
        List<XpsOutlineEntry> outlines = (List<XpsOutlineEntry>)registry.getOutlines().get(registry.getContexts().getValue());
        if (outlines == null)
            registry.getOutlines().put(registry.getContexts().getValue(), (outlines = new ArrayList<XpsOutlineEntry>()));

        outlines.add(link);

        // Two entries are added: one wraps the new outline entry and one wraps the link's own
        // target.
        if (target instanceof XpsDocumentLink)
        {
            ((ResourcePart)registry.getStyles().getValue()).addEntry(new LinkEntry(2, link));
            ((ResourcePart)registry.getStyles().getValue()).addEntry(new LinkEntry(4, ((XpsDocumentLink)target).getTarget()));
        }
    }

    /**
     * Guards every public operation that calls it; calls made after close() fail here.
     */
    private void checkNotDisposed()
    {
        if (!disposed)
            return;

        throw new IllegalStateException("The Document object is disposed! No operation allowed on it.");
    }

    /**
     * Releases the sequence, registry contents and package; a second call throws because of the
     * guard.
     */
    @Override
    public void close()
    {
        checkNotDisposed();
        try
        {
            // The registry is suspended during teardown and resumed in finally, even when a
            // release step throws.
            registry.suspend();
            styledPages.clear();
            documentSequence.release();
            registry.reset();
            opcPackage.dispose();
        }
        finally
        {
            registry.resume();
            // The object is marked disposed even when cleanup throws, so later guarded calls fail
            // at the guard and never reach the cleared registry.
            registry = null;
            disposed = true;
        }
    }

    /**
     * Inner, non-static adapter so that TempFileWriter's writeContent hook can write this document
     * through writeTo.
     */
    private class StreamWriter extends TempFileWriter
    {
        StreamWriter(OutputStream outputStream)
        {
            super(outputStream);
        }

        @Override
        public void writeContent(Stream intermediateStream)
        {
            // Writes the full package into the intermediate stream the base writer supplies.
            XpsDocument.this.writeTo(intermediateStream);
        }
    }
}
