/*
 * Converts an XPS document into pages on the current graphics context and hands each finished page
 * to a pipe. run() first calls beginDocument, whose layoutPages pre-pass walks every page to
 * generate unique names, record on which absolute page each named target first appears, and group
 * page-target outline entries. A second walk over the same pages then supplies the finished pages
 * to the pipe. The inherited visit/end callbacks draw canvases, paths and glyphs, sharing a canvas
 * stack and a float stack that must be pushed and popped in matching pairs. Links and named
 * elements become tags, markers and outline entries only when the canvas is an OutlineSink.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.aps.device.ApsDevice;
import com.belvovio.viewer.internal.c.a.pd.internal.aps.device.ApsRendering;
import com.belvovio.viewer.internal.c.a.pd.internal.aps.device.GraphicsState;
import com.belvovio.viewer.internal.c.a.pd.internal.brushes2.GraphicsPath;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.GraphicsContext;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.GraphicsContext2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.LicenseAccessor;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.OutlineSink;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.PageDevice;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.RenderOptions;
import com.belvovio.viewer.internal.c.a.pd.internal.fonts4.GeometryConverter;
import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;
import com.belvovio.viewer.internal.foundation.rendering.ApsNode;
import com.belvovio.viewer.internal.foundation.rendering.Page2;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.foundation.drawing.Pen;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.drawing5.SolidBrush2;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.common.lib.imaging.internal.resources2.DateTime;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.FloatHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.pipeline.Pipe;
import com.belvovio.viewer.internal.c.a.pd.internal.pipeline.PipeKey;
import com.belvovio.viewer.internal.c.a.pd.internal.pipeline.PipeTask;
import com.belvovio.viewer.internal.c.a.pd.internal.pipeline.Trace;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Converts an XPS document into the target document supported by the current
 * graphics device.
 */
public class XpsPageWriter extends XpsVisitor implements PipeTask<Page2> {
    //region Pipe

    //region Declaration

    private Pipe<Page2> pipe;
    /**
     * Counts successful acquireRun calls. No shown code decrements it, so with a worker count of 1
     * only the first call of run on an instance does any work.
     */
    private volatile int runCount = 0;
    /**
     * Guards the check-and-increment of runCount in acquireRun.
     */
    private Object lock = new Object();

    //endregion

    //region Properties

    @Override
    public Pipe<Page2> getPipe() {
        return pipe;
    }

    @Override
    public void setPipe(Pipe<Page2> value) {
        pipe = value;
    }

    @Override
    public int getWorkerCount() {
        // With one worker, acquireRun lets only one call of run through for the life of this
        // instance.
        return 1;
    }

    @Override
    public void onProgress(long done) {
    }

    //endregion

    //region Methods

    @Override
    public void run() {
        // A concurrent or later second call sees runCount at the limit. It only logs and returns,
        // and it neither reports to nor completes the pipe.
        if (!acquireRun()) {
            Trace.log("terminated", this);
            return;
        }

        try {
            Trace.log("started", this);

            if (getContext().loggingEnabled)
                Trace.log(DateTime.getNow() + " Start saving...", this);

            // beginDocument runs the whole layout pre-pass, so resolved names and page indexes
            // exist before any page is supplied.
            beginDocument();

            // layoutPages has already walked all pages and completed its own pass, so the
            // context's page iteration is started again here.
            getContext().beginPass();

            // The 1-based pipe key counts across documents. For example, documents of 3 and 2
            // pages give keys 1 to 5 in order.
            int index = 1;
            // The device's page lists. Each inner step supplies the first page of the first list.
            List<List<Page2>> saved = ((ApsDevice) canvas).getPages();

            // The outer counter is reported as the document number and the inner one as the page
            // number within it, matching the log text. Both loops stop early once the pipe reports
            // finished.
            for (int i = 0; i < walker.getPageCount() && !pipe.isFinished(); i++) {
                walker.setPageNumber(i + 1);

                startPage();

                // From the second document on, the last page list is dropped before that
                // document's pages are processed.
                if (i > 0)
                    saved.remove(saved.size() - 1);

                for (int j = 0; j < walker.getPageElementCount() && !pipe.isFinished(); j++) {
                    walker.setPageElementIndex(j + 1);

                    ((ResourcePart) getContext().getPageHolder().getPart()).bindWriter(this);

                    // saved.get(0).get(0) throws IndexOutOfBoundsException on an empty list, and
                    // the catch below passes it to reportError.
                    pipe.supplyWithContext(new PipeKey(index), saved.get(0).get(0),
                            StringHelper.format("converted document {0}, page {1}, absolute index {2}", i + 1, j + 1, index),
                            (Object) this);

                    // Clears the supplied page from the list, so each step hands over only what
                    // was added since the previous step.
                    saved.get(0).clear();

                    if (getContext().loggingEnabled)
                        Trace.log(DateTime.getNow() + " Document " + i + ", Page " + j, this);

                    ++index;

                    // advancePage must run on every step. The stop check then breaks the inner
                    // loop, and the check after endPage breaks the outer one.
                    getContext().advancePage();

                    if (getContext().isStopRequested())
                        break;
                }

                // The device is flushed even when the page loop ended on a stop request.
                endPage();

                if (getContext().isStopRequested())
                    break;
            }

            endDocument();
        } catch (Exception e) {
            // Any exception, including one thrown from beginDocument, is handed to the pipe.
            // endDocument is then skipped, but the finally block still runs.
            pipe.reportError(e);
        } finally {
            // Closing, releasing and pipe.complete run on success, stop and error alike.
            getContext().closeDocument();

            getContext().releaseResources();

            if (getContext().loggingEnabled)
                Trace.log(DateTime.getNow() + " End saving", this);

            pipe.complete();

            Trace.log("terminated", this);
        }
    }

    /**
     * Double-checked acquisition. The unsynchronized read of the volatile field rejects later
     * calls cheaply, and the recheck under the lock keeps two threads from both passing while
     * runCount is 0.
     */
    private boolean acquireRun() {
        if (runCount >= getWorkerCount())
            return false;

        synchronized (lock) {
            if (runCount >= getWorkerCount())
                return false;
            else {
                ++runCount;
                return true;
            }
        }
    }

    //endregion

    //endregion

    //region Constructor and Declaration

    private GraphicsContext canvas;

    /**
     * Render options passed to canvas.setPage. visitGlyphs also hands them to
     * LicenseAccessor.isOptionsLoaded.
     */
    private final RenderOptions source;
    /**
     * Turns XPS brushes into paints sized to an element's bounds. Its cache is switched by
     * isTextKnockout when the options are a GraphicsState.
     */
    private final BrushConverter converter;
    /**
     * pushCanvas saves the current canvas here and works on a copy, and popCanvas disposes the
     * copy and restores the saved canvas.
     */
    private final Stack<GraphicsContext> canvasStack = new Stack<GraphicsContext>();
    /**
     * Holds canvas getLineWidth values saved by visit methods. The matching end method or block
     * pops and restores each one, and nested elements multiply the saved value by their opacity.
     */
    private final Stack<Float> opacityStack = new Stack<Float>();
    /**
     * Link targets of the enclosing paths. applyDestination uses the top one when an element has
     * no link of its own.
     */
    private Stack<LinkTarget> resourceStack = new Stack<LinkTarget>();
    // Element index for anchors rendering
    private int elementIndex = 0;
    // Current page element index
    private int pageElementIndex = 0;
    // Map between document and original and generated names of resources
    private Map<XpsFixedDocument, Map<String, String>> resolvedNames = new HashMap<XpsFixedDocument, Map<String, String>>();
    // Map of names for APS nodes indexed with APS nodes
    private final HashMap<ApsNode, String> nodeNames = new HashMap<ApsNode, String>();
    // Map between document and resource index build on per document
    private final HashMap<XpsFixedDocument, HashMap<String, Integer>> documentIndexByName =
            new HashMap<XpsFixedDocument, HashMap<String, Integer>>();
    // Map between document and resource index build on per page
    private final HashMap<XpsFixedDocument, HashMap<String, Integer>> pageIndexByName =
            new HashMap<XpsFixedDocument, HashMap<String, Integer>>();
    // Map between absolute page number and page number within its document
    private final HashMap<Integer, Integer> pageStartIndex = new HashMap<Integer, Integer>();
    // Map between element index and list of elements having this index
    private final HashMap<Integer, List<XpsOutlineEntry>> elementsByIndex =
            new HashMap<Integer, List<XpsOutlineEntry>>();
    // Map between element name and list of elements having this name
    private final HashMap<String, List<XpsOutlineEntry>> elementsByName =
            new HashMap<String, List<XpsOutlineEntry>>();
    // Map between element type and list of elements of this type
    private final Map<Integer, List<Element2>> elementsByType = new HashMap<Integer, List<Element2>>();

    /**
     * Initializes a new instance of the XpsPageWriter class.
     *
     * @param document Document to convert.
     * @param canvas   Target graphics context.
     * @param source   Render options.
     */
    public XpsPageWriter(XpsDocument document, GraphicsContext canvas, RenderOptions source) {
        super(document);

        // The canvas reference is replaced by copies during drawing, so the field is not final.
        this.canvas = canvas;
        this.source = source;
        // The page options are set on the canvas before write() draws the document into it.
        this.canvas.setPage(this.source);
        // Created before the cache setting is read from the options.
        converter = new BrushConverter();
        if (source instanceof GraphicsState)
            converter.setCacheEnabled(((GraphicsState) source).isTextKnockout());
    }

    //endregion

    //region Methods

    @Override
    void beginDocument() {
        // A PageDevice is reset before each document conversion.
        if (canvas instanceof PageDevice)
            ((PageDevice) canvas).reset();

        // Initialize resolved names
        resolvedNames.clear();
        // Copies each document's name map from the context into a new HashMap. Generated names
        // added later then go only into this writer's copies.
        for (Map.Entry<XpsFixedDocument, Map<String, String>> entry : getContext().getResolvedNames().entrySet()) {
            if (!resolvedNames.containsKey(entry.getKey()))
                resolvedNames.put(entry.getKey(), new HashMap<String, String>(getContext().getResolvedNames().get(entry.getKey())));
        }
        // Initialize index dictionaries
        documentIndexByName.clear();
        pageIndexByName.clear();
        pageStartIndex.clear();
        elementsByIndex.clear();
        resourceStack.clear();
        elementsByType.clear();

        // Must precede startDocument2 and all drawing, because drawing looks up the indexes and
        // names that this pass fills.
        layoutPages();

        canvas.startDocument2();
    }

    @Override
    void endDocument() {
        canvas.endDocument2();

        // Flushes the shared document cache after the device has ended the document.
        XpsDocumentCache.getInstance().flush();
    }

    @Override
    void startPage() {
        if (canvas instanceof PageDevice)
            ((PageDevice) canvas).newPage();
        // The per-page state is cleared before collectNamedElements refills elementsByName from
        // the current page's document, so names from earlier pages do not carry over.
        resetPageState();
        collectNamedElements();
    }

    private void resetPageState() {
        pageElementIndex = 0;
        nodeNames.clear();
        elementsByName.clear();
    }

    /**
     * Collects outline entries of the current document by their target names.
     */
    private void collectNamedElements() {
        // Groups outline entries whose element is an XpsDocumentLink by the target's name or
        // resolved target name. For example, two entries pointing at "Intro" share one list, and
        // drawNamedElements("Intro") adds both. Does nothing unless the canvas is an OutlineSink.
        List<XpsOutlineEntry> elements;
        if (canvas instanceof OutlineSink) {
            if ((elements = getContext().getElementsMap().get(getContext().currentPage().getDocument())) != null) {
                for (XpsOutlineEntry outlineEntry : elements) {
                    XpsDocumentLink resource = TypeHelper.as(outlineEntry.getElement(), XpsDocumentLink.class);
                    if (resource == null) continue;
                    // resolveName returns null for an unmapped name, and the empty-name check
                    // below then skips the entry.
                    String name = resource.getTarget() != null ? resource.getTarget().name : resolveName(resource.getTargetName());
                    if (StringHelper.isNullOrEmpty(name)) continue;
                    List<XpsOutlineEntry> namedElements = elementsByName.get(name);
                    if (namedElements == null)
                        elementsByName.put(name, namedElements = new ArrayList<XpsOutlineEntry>());
                    namedElements.add(outlineEntry);
                }
            }
        }
    }

    @Override
    void endPage() {
        if (canvas instanceof PageDevice) {
            ((PageDevice) canvas).flush();
        }
    }

    /**
     * Lays out all pages and collects name and index information.
     */
    private void layoutPages() {
        // Pre-pass over the same document/page loops as run. beginPage receives j as the page
        // within the document and pageIndex - 1 as the zero-based absolute page.
        getContext().beginPass();

        // For example, after a 3-page first document, the first page of the second document gets j
        // = 0 and absolute index 3.
        int pageIndex = 1;

        for (int i = 0; i < walker.getPageCount(); i++) {
            walker.setPageNumber(i + 1);

            indexElements();

            for (int j = 0; j < walker.getPageElementCount(); j++) {
                walker.setPageElementIndex(j + 1);

                beginPage(j, pageIndex - 1);

                pageIndex++;
                getContext().advancePage();

                if (getContext().isStopRequested()) break;
            }

            if (getContext().isStopRequested()) break;
        }

        // Ends the pre-pass so that run can start a fresh pass with beginPass.
        getContext().completePass();

        DisposeHelper.collect();
        DisposeHelper.waitForPendingFinalizers();
        DisposeHelper.collect();
    }

    /**
     * Collects elements with numeric page indices for the current document.
     */
    void indexElements() {
        // Groups outline entries whose element is a PageTarget by that target's page index.
        // drawIndexedElements later matches this key against elementIndex. The contains check
        // keeps an entry from being added twice when the same document's list is scanned again for
        // its next page.
        List<XpsOutlineEntry> index;
        if (canvas instanceof OutlineSink) {
            // Collect elements with numeric indices
            if ((index = getContext().getElementsMap().get(walker.getContext().currentPage().getDocument())) != null) {
                for (XpsOutlineEntry outlineEntry : index) {
                    if (!(outlineEntry.getElement() instanceof PageTarget)) continue;
                    int pageIndex = ((PageTarget) outlineEntry.getElement()).getPageIndex();

                    List<XpsOutlineEntry> indexed = elementsByIndex.get(pageIndex);
                    if (indexed == null)
                        elementsByIndex.put(pageIndex, indexed = new ArrayList<XpsOutlineEntry>());
                    if (!indexed.contains(outlineEntry))
                        indexed.add(outlineEntry);
                }
            }
        }
    }

    /**
     * Prepares names and indexes for the current page element.
     *
     * @param pageElementIndex Zero-based index of the page within the current document.
     * @param pageIndex        Zero-based absolute page index.
     */
    void beginPage(int pageElementIndex, int pageIndex) {
        // Names are generated for both element types before recordElementIndexes, which keys type
        // 4 elements by their resolved names.
        resolveElementNames(2);
        resolveElementNames(4);
        recordElementIndexes(pageIndex, pageElementIndex);
        if (canvas instanceof ApsDevice) {
            // A fixed 10 by 10 page box is put at the 1-based absolute page when that page is
            // requested, or when the page holder has type 4 elements.
            if (getContext().isPageRequested(pageIndex + 1)) {
                ((ApsDevice) canvas).putPageBox(pageIndex + 1, new Rectangle2(0f, 0f, 10f, 10f));
            }
            if (((ResourcePart) getContext().getPageHolder().getPart()).getElementsByType().getMap().containsKey(4)) {
                ((ApsDevice) canvas).putPageBox(pageIndex + 1, new Rectangle2(0f, 0f, 10f, 10f));
            }
        }
        // Maps the 1-based absolute page to the 1-based page within its document. For example,
        // pageIndex 3 with pageElementIndex 0 stores 4 → 1.
        pageStartIndex.put(pageIndex + 1, pageElementIndex + 1);
    }

    /**
     * Generates names for <code>elementType</code> elements in the
     * current node
     *
     * @param elementType Type of elements.
     */
    private void resolveElementNames(int elementType) {
        // A page holder without elements of this type adds no names.
        if (!((ResourcePart) getContext().getPageHolder().getPart()).getElementsByType().getMap().containsKey(elementType))
            return;

        // The map's list is cast through a raw List, so each entry is assumed to be an Element2.
        for (Element2 element : (List<Element2>) (List) ((ResourcePart) getContext().getPageHolder().getPart()).getElementsByType().getMap().get(elementType)) {
            XpsDocumentLink resource;
            switch (elementType) {
                case 2:
                    // Type 2 elements are read as Hyperlink. Those whose link target is not an
                    // XpsDocumentLink are skipped.
                    resource = TypeHelper.as(((Hyperlink) element).getLinkTarget(), XpsDocumentLink.class);
                    if (resource == null) continue;
                    // Check if we already know link target
                    if (resource.getTarget() == null && resolvedNames.containsKey(getContext().currentPage().getDocument())
                            && resolvedNames.get(getContext().currentPage().getDocument()).containsKey(resource.getTargetName())) {
                        // Only a target name present in the map with a null value gets a generated
                        // name. A name already mapped to a value is kept, and an unknown name is
                        // left unmapped.
                        if (resolvedNames.get(getContext().currentPage().getDocument()).get(resource.getTargetName()) == null)
                            resolvedNames.get(getContext().currentPage().getDocument()).put(resource.getTargetName(), generateUniqueName());
                    } else if (resource.getTarget() != null && StringHelper.isNullOrEmpty(resource.getTarget().name)) {
                        // A direct target object without a name is named in place rather than
                        // through the map.
                        resource.getTarget().name = generateUniqueName();
                    }
                    break;
                case 4:
                    if (!StringHelper.isNullOrEmpty(element.name) && resolvedNames.containsKey(getContext().currentPage().getDocument())
                            && resolvedNames.get(getContext().currentPage().getDocument()).containsKey(element.name)) {
                        // Same rule as for hyperlinks: a known name mapped to null gets a
                        // generated name. An element with no name is named directly, and a named
                        // but unknown element keeps its own name.
                        if (resolvedNames.get(getContext().currentPage().getDocument()).get(element.name) == null)
                            resolvedNames.get(getContext().currentPage().getDocument()).put(element.name, generateUniqueName());
                    } else if (StringHelper.isNullOrEmpty(element.name)) {
                        element.name = generateUniqueName();
                    }
                    break;
            }
        }
    }

    /**
     * Generates unique name
     *
     * @return Unique resource name
     */
    private String generateUniqueName() {
        // Asks the context for N-prefixed candidates until one is not already a key in the current
        // document's map. If the document has no map, the first candidate is taken.
        String name;
        for (; ; ) {
            name = "N" + walker.getContext().nextName("N");
            if (!resolvedNames.containsKey(walker.getContext().currentPage().getDocument())
                    || resolvedNames.get(walker.getContext().currentPage().getDocument()).containsKey(name) == false) break;
        }
        return name;
    }

    /**
     * @param pageIndex        Page index
     * @param pageElementIndex Current page element index
     */
    private void recordElementIndexes(int pageIndex, int pageElementIndex) {
        // Adds every element of every type on this page to elementsByType, once each. For type 4
        // elements it records, per document, the first zero-based absolute page and the first page
        // within the document under the element's resolved name. Because the first occurrence
        // wins, a target on absolute pages 2 and 5 keeps 2.
        for (int elementType : ((ResourcePart) walker.getContext().getPageHolder().getPart()).getElementsByType().getMap().keySet()) {
            List<Element2> elements = elementsByType.get(elementType);
            if (elements == null)
                elementsByType.put(elementType, elements = new ArrayList<Element2>());
            for (Element2 node : (List<Element2>) (List) ((ResourcePart) walker.getContext().getPageHolder().getPart()).getElementsByType().getMap().get(elementType)) {
                if (!elements.contains(node))
                    elements.add(node);
                if (elementType == 4) {
                    // Fill index containers per document
                    String targetName = resolveName(node.name);
                    // An element without a mapping is indexed under its own name, which may be
                    // null.
                    if (targetName == null) targetName = node.name;
                    // Per document index
                    XpsFixedDocument document = (XpsFixedDocument) getContext().currentPage().getDocument();
                    HashMap<String, Integer> targetIndex;

                    if ((targetIndex = documentIndexByName.get(document)) == null)
                        documentIndexByName.put(document, targetIndex = new HashMap<String, Integer>());

                    // containsKey keeps the earliest page, since later pages of the same name do
                    // not overwrite it.
                    if (!targetIndex.containsKey(targetName))
                        targetIndex.put(targetName, pageIndex);

                    if ((targetIndex = pageIndexByName.get(document)) == null)
                        pageIndexByName.put(document, targetIndex = new HashMap<String, Integer>());

                    if (!targetIndex.containsKey(targetName))
                        targetIndex.put(targetName, pageElementIndex);
                }
            }
        }
    }

    /**
     * Resolves name defined in the file to generated unique name.
     *
     * @param resourceName Name defined in the file.
     * @return Resolved name or null.
     */
    private String resolveName(String resourceName) {
        // Returns null in three cases: the document has no map, the name is not a key, or the key
        // is mapped to null. Callers treat null as unresolved.
        if (!resolvedNames.containsKey(walker.getContext().currentPage().getDocument()))
            return null;
        else if (resolvedNames.get(walker.getContext().currentPage().getDocument()).containsKey(resourceName))
            return resolvedNames.get(walker.getContext().currentPage().getDocument()).get(resourceName);
        else
            return null;
    }

    //region Canvas

    private void pushCanvas() {
        // After this, transform, clip and line-width changes go to the copy. popCanvas returns to
        // the saved object, so each push needs exactly one pop.
        canvasStack.push(canvas);
        canvas = canvas.createCopy();
    }

    private void popCanvas() {
        // The copy is disposed before the saved canvas is restored.
        canvas.dispose4();
        canvas = canvasStack.pop();
    }

    //endregion

    //region Visit

    @Override
    boolean visitCanvas(XpsPage2 page) {
        // Only a GraphicsContext2 canvas can begin a nested canvas. Otherwise the method returns
        // false without counting.
        if (!(canvas instanceof GraphicsContext2)) return false;

        // Both counters rise before beginCanvas, so a canvas that fails to begin is still counted.
        // elementIndex is 1-based across the whole document and keys the drawIndexedElements
        // lookup.
        elementIndex++;
        pageElementIndex++;

        if (!((GraphicsContext2) canvas).beginCanvas(page.getWidth(), page.getHeight()))
            return false;

        // Page-target outlines for this element index are emitted on the outer canvas, before the
        // copy is made.
        drawIndexedElements();
        // Draw named element
        drawNamedElements(page.name);

        // Remember the current opacity so it can be restored when the canvas ends
        opacityStack.push(canvas.getLineWidth());

        // The float is pushed before the copy. endCanvas pops the copy first and then restores the
        // float onto the restored outer canvas.
        pushCanvas();

        return true;
    }

    @Override
    void endCanvas(XpsPage2 page) {
        if (!(canvas instanceof GraphicsContext2)) return;

        ((GraphicsContext2) canvas).endCanvas();

        // The order is reversed from visitCanvas, so the saved value lands on the outer canvas and
        // not on the disposed copy.
        popCanvas();
        canvas.setLineWidth(opacityStack.pop());
    }

    /**
     * Applies the path's transform, clip and opacity.
     *
     * @param path Path to read.
     */
    @Override
    boolean visitPath(XpsPath path) {
        // The line width is always saved, but a canvas copy is made only when the path has a
        // transform or geometry. endPath checks the same condition, so the pushes and pops stay
        // balanced.
        opacityStack.push(canvas.getLineWidth());
        if (path.getTransform() != null || path.getGeometry() != null)
            pushCanvas();
        if (path.getTransform() != null)
            canvas.applyTransform(BrushConverter.arrayToAffine(path.getTransform()));

        if (path.getGeometry() != null) {
            XpsPathConverter pathFill = new XpsPathConverter();
            try {
                path.getGeometry().writeTo(pathFill);
                // The path geometry becomes the clip through the converter's fill builder, and it
                // is set on the copy made above.
                canvas.setClip2(pathFill.getFillBuilder());
            } finally {
                if (pathFill != null) pathFill.dispose();
            }
        }
        // Opacity multiplies through nesting. For example, a saved value of 1.0 under a path of
        // opacity 0.5 gives 0.5, and a child of opacity 0.5 gives 0.25.
        canvas.setLineWidth(opacityStack.peek() * path.getOpacity());
        // Children of this path fall back to this link in applyDestination.
        if (path.getLinkTarget() != null) resourceStack.push(path.getLinkTarget());
        return true;
    }

    /**
     * @param path Path to read.
     */
    @Override
    void endPath(XpsPath path) {
        // The path's own link is popped first. With no own link, applyDestination falls back to an
        // enclosing path's link still on the stack.
        if (path.getLinkTarget() != null) resourceStack.pop();
        applyDestination(path.getLinkTarget());
        // Draw named element
        drawNamedElements(path.name);

        // Same condition as visitPath, which keeps the canvas copy balanced.
        if (path.getTransform() != null || path.getGeometry() != null)
            popCanvas();
        canvas.setLineWidth(opacityStack.pop());
    }

    /**
     * Renders a path with its fill and stroke.
     *
     * @param stroked Path to render.
     */
    @Override
    boolean visitStrokedPath(PathElement stroked) {
        // Returns before pushing anything when there is no geometry.
        if (stroked.getGeometry() == null) return false;
        Matrix2 transform = stroked.getTransform() == null ? null :
                GeometryConverter.formatMatrix(stroked.getTransform().getMatrix());
        GraphicsPath clip = null;
        if (stroked.getClipGeometry() != null) {
            XpsPathConverter pathClip = new XpsPathConverter();
            try {
                stroked.getClipGeometry().writeTo(pathClip);
                // The clip is a deep clone taken before the converter is disposed in the finally
                // block.
                clip = (GraphicsPath) pathClip.getFillBuilder().deepClone();
            } finally {
                if (pathClip != null) pathClip.dispose();
            }
        }
        // The second flag tells the converter whether a non-empty dash list exists.
        XpsPathConverter path = new XpsPathConverter(false,
                stroked.getDashes() != null && stroked.getDashes().length > 0);
        try {
            stroked.getGeometry().writeTo(path);
            // The converter's own transform is appended to the element transform when its isValid
            // reports false. A new matrix is created if the element had none.
            if (path.getTransform() != null && path.getTransform().isValid() == false) {
                if (transform == null) transform = new Matrix2();
                transform.append(path.getTransform());
            }
            opacityStack.push(canvas.getLineWidth());
            // This value is pushed here and popped by endStrokedPath.
            canvas.setLineWidth(opacityStack.peek() * stroked.getOpacity());

            // Stays a default black pen unless a stroke brush exists, and its paint is replaced
            // below anyway.
            Pen pen = new Pen(new SolidBrush2(Color2.BLACK));
            // Set pen properties
            if (stroked.getStrokeBrush() != null) {
                // Apply pen attributes
                pen.setStartCap(XpsAttributeParser.toCapStyle(stroked.getStartCap().toString()));
                pen.setEndCap(XpsAttributeParser.toCapStyle(stroked.getEndCap().toString()));
                pen.setDashCap(XpsAttributeParser.toCapStyleAlt(stroked.getDashCap().toString()));
                // A Square dash cap shifts the offset by half a unit. For example, an offset of 1
                // becomes 1.5.
                pen.setDashOffset(stroked.getDashOffset() +
                        (stroked.getDashCap() == XpsDashCap.Square ? 0.5f : 0f));
                pen.setLineJoin(XpsAttributeParser.toJoinStyle(stroked.getLineJoin().toString()));
                // The raw dash array is set first and then replaced by the adjusted dashes. When
                // the adjustment yields null, dash style, offset and cap are all reset to 0, which
                // gives a solid stroke.
                pen.setDashPattern(stroked.getDashArray());
                float[] dashes = adjustDashArray(stroked.getDashes(), stroked.getDashCap());
                if (dashes != null)
                    pen.setDashPattern(dashes);
                else {
                    pen.setDashStyle(0);
                    pen.setDashOffset(0f);
                    pen.setDashCap(0);
                }
            }
            // Width must be set to zero if there is no stroke brush
            GraphicsPath path2render = path.getStrokeBuilder() == null ? path.getFillBuilder() : path.getStrokeBuilder();
            pen.setWidth(stroked.getStrokeBrush() == null ? 0f : stroked.getStrokeThickness());
            // These bounds size both the fill and the stroke paints.
            Rectangle2 bounds = path2render.getBounds(path.getTransform(), pen);
            // Apply fill brush
            canvas.setFillPaint(stroked.getFillBrush() == null ? null :
                    converter.toPaint(stroked.getFillBrush(), bounds));
            // Apply fill overlay
            if (stroked.getFillOverlay() != null) {
                // The overlay is filled and rendered before any stroke, so a stroke draws over it.
                canvas.setPaint(converter.toPaint(stroked.getFillOverlay(), bounds));
                canvas.fill3(path.getFillBuilder());
                ApsRendering.renderPath(canvas, transform, clip);
            }
            // Apply stroke brush
            if (stroked.getStrokeBrush() != null && stroked.getStrokeThickness() > 0) {
                canvas.setStroke(pen);
                canvas.setPaint(converter.toPaint(stroked.getStrokeBrush(), bounds));
                canvas.draw7(path2render);
                ApsRendering.renderPath(canvas, transform, clip);
            }
            applyDestination(stroked.getLinkTarget());
            // Draw named element
            drawNamedElements(stroked.name);
        } finally {
            // The converter is disposed even if drawing throws.
            if (path != null) path.dispose();
        }
        return true;
    }

    @Override
    void endStrokedPath(PathElement stroked) {
        // Restores the value pushed in visitStrokedPath.
        canvas.setLineWidth(opacityStack.pop());
    }

    /**
     * Renders the glyph runs of a Glyphs element.
     *
     * @param glyph Glyphs element to render.
     */
    @Override
    void visitGlyphs(ResourceReference glyph) {
        // The clip is cloned before disposal, the same way as in visitStrokedPath.
        GraphicsPath clip = null;
        if (glyph.getClipGeometry() != null) {
            XpsPathConverter pathClip = new XpsPathConverter();
            try {
                glyph.getClipGeometry().writeTo(pathClip);
                clip = (GraphicsPath) pathClip.getFillBuilder().deepClone();
            } finally {
                if (pathClip != null) pathClip.dispose();
            }
        }
        // An odd bidi level means right-to-left. For example, levels 1 and 3 are RTL, while 0 and
        // 2 are not.
        boolean isRTL = glyph.getBidiLevel() % 2 == 1;
        String str = glyph.getUnicodeString();
        // A leading "{}" is removed. "{}" alone becomes empty, and "{}{x" becomes "{x". XML
        // unescaping happens after that.
        if (str.startsWith("{}"))
            str = str.length() == 2 ? "" : str.substring(2);
        str = XpsAttributeParser.unescapeXml(str);

        // Map the style simulation to a font style
        int style = 0;
        // The style values combine: BoldItalic is 3, which is Bold's 1 plus Italic's 2. Any other
        // simulation stays 0.
        switch (glyph.getStyleSimulation()) {
            case ItalicSimulation:
                style = 2;
                break;

            case BoldSimulation:
                style = 1;
                break;

            case BoldItalicSimulation:
                style = 3;
                break;
        }
        // IsSideways cannot be combined with an odd BidiLevel
        if (glyph.isSideways() && isRTL)
            throw new IllegalArgumentException("Invalid Glyphs element attributes. IsSideways = \"true\", BidiLevel = \"1\"");

        // Built from font size, style and font source path. It is wrapped as the canvas text font
        // and also given to the layout.
        DrRectangle font = new DrRectangle(glyph.getFontSize(), style, glyph.getFontSource().getPath());
        canvas.setTextFont(new GlyphTextFont(font));

        GlyphRunLayout layout = new GlyphRunLayout(
                str, glyph.getFontUri(), new PointF2(glyph.getOriginX(),
                glyph.getOriginY()), font, glyph.isSideways(), isRTL,
                LicenseAccessor.isOptionsLoaded(source));
        // If layout yields no runs, the method returns before any push, so there is nothing to
        // restore.
        layout.layout();

        List<GlyphRunBuilder> runs = layout.getRuns();
        if (runs.size() == 0) return;

        if (!glyph.isSideways()) {
            // One canvas copy and one saved float cover all runs. Both are restored once after the
            // loop.
            opacityStack.push(canvas.getLineWidth());
            pushCanvas();
            canvas.setLineWidth(opacityStack.peek() * glyph.getOpacity());
            for (int i = 0; i < runs.size(); i++) {
                Matrix2 transform = null;
                // In this branch the element transform is not applied to the canvas. It is passed
                // per run to renderPath together with the clip.
                if (glyph.getTransform() != null)
                    transform = GeometryConverter.formatMatrix(glyph.getTransform().getMatrix());
                GlyphRunBuilder run = runs.get(i);
                // The box spans from the baseline minus the ascent, for ascent plus descent. For
                // example, origin (10, 50), ascent 8, descent 2 and advance 40 give (10, 42, 40,
                // 10).
                Rectangle2 bounds = new Rectangle2(glyph.getOriginX(), glyph
                        .getOriginY() - run.getFont().getAscent(),
                        run.getTotalAdvance(),
                        run.getFont().getAscent() + run.getFont().getDescent());
                canvas.setPaint(converter.toPaint(glyph.getFill(), bounds));
                ApsRendering.renderTextWithFlag(
                        canvas,
                        run.getText() != null ? run.getText() : StringHelper.EMPTY,
                        run.getMetrics().getX(), run.getMetrics().getY(),
                        run.getTotalAdvance(),
                        run.buildRun(),
                        isRTL);
                ApsRendering.renderPath(canvas, transform, clip);
            }
            popCanvas();
            canvas.setLineWidth(opacityStack.pop());
            applyDestination(glyph.getLinkTarget());
            drawNamedElements(glyph.name);
        } else {
            // Sideways text applies the element transform, translated to the glyph origin, to the
            // canvas itself.
            Matrix2 transform = glyph.getTransform() == null ? new Matrix2() :
                    GeometryConverter.formatMatrix(glyph.getTransform().getMatrix());
            transform.translate14(glyph.getOriginX(), glyph.getOriginY());
            opacityStack.push(canvas.getLineWidth());
            pushCanvas();
            canvas.applyTransform(BrushConverter.arrayToAffine(transform));

            // The clip is shifted by the negative origin so that it stays in place under the
            // translated canvas.
            if (clip != null)
                clip.transform(new Matrix2(1f, 0f, 0f, 1f, -glyph.getOriginX(),
                        -glyph.getOriginY()));
            canvas.setClip2(clip);
            canvas.setLineWidth(opacityStack.peek() * glyph.getOpacity());
            for (int i = 0; i < runs.size(); i++) {
                GlyphRunBuilder run = runs.get(i);
                // Rotates a quarter turn, placed at the run's metrics position. Text is drawn at
                // 0, 0 and positioned by this matrix.
                Matrix2 rotation = new Matrix2(0f, -1f, 1f, 0f, run.getMetrics().getX(), run.getMetrics().getY());
                // Unlike the upright branch, the top of the box is the origin Y minus the font
                // size.
                Rectangle2 bounds = new Rectangle2(glyph.getOriginX(), glyph
                        .getOriginY() - glyph.getFontSize(),
                        run.getTotalAdvance(),
                        run.getFont().getAscent() + run.getFont().getDescent());
                canvas.setPaint(converter.toPaint(glyph.getFill(), bounds));
                ApsRendering.renderText(
                        canvas,
                        run.getText() != null ? run.getText() : StringHelper.EMPTY,
                        0f, 0f, run.getTotalAdvance(), run.buildRun());
                ApsRendering.renderPath(canvas, rotation, null);
            }
            popCanvas();
            canvas.setLineWidth(opacityStack.pop());
            applyDestination(glyph.getLinkTarget());
            drawNamedElements(glyph.name);
        }
    }

    @Override
    void endGlyphs(ResourceReference glyph) {
    }

    @Override
    <T extends Resource2> boolean visitResources(XpsPageHolder<T> resources) {
        // Resource dictionaries are not written by this writer.
        return false;
    }

    @Override
    <T extends Resource2> void endResources(XpsPageHolder<T> resources) {
    }

    //endregion

    //region Destinations

    private boolean isResolvedReference(XpsDocumentLink resource) {
        // A direct target counts as resolved only if it was collected as a type 4 element.
        // Otherwise its name must resolve in the current document's map.
        if (resource.getTarget() != null)
            return elementsByType.containsKey(4) && elementsByType.get(4).contains(resource.getTarget());
        return resolveName(resource.getTargetName()) != null;
    }

    private void applyDestination(LinkTarget destination) {
        // An element without its own link uses the innermost enclosing path link.
        if (destination == null && resourceStack.size() > 0)
            destination = resourceStack.peek();
        if (destination != null && canvas instanceof OutlineSink) {
            // Every marker is a zero-based absolute page. A PageTarget with index 3 gives 2, while
            // a document link gives the first page recorded for its target name.
            if (destination instanceof NamedTarget) {
                ((OutlineSink) canvas).addTag(((NamedTarget) destination).getName());
            } else if (destination instanceof PageTarget) {
                ((OutlineSink) canvas).addMarker(((PageTarget) destination).getPageIndex() - 1);
            } else {
                XpsDocumentLink resource = TypeHelper.as(destination, XpsDocumentLink.class);
                if (isResolvedReference(resource)) {
                    Map<String, Integer> index = documentIndexByName.get(getContext().currentPage().getDocument());
                    // If the document has no indexed targets, nothing is added.
                    if (index == null) return;
                    // Get and validate incoming index value
                    String name = resource.getTarget() != null ? resource.getTarget().name : resolveName(resource.getTargetName());
                    if (!StringHelper.isNullOrEmpty(name) && index.containsKey(name))
                        ((OutlineSink) canvas).addMarker(index.get(name));
                }
            }
        }
    }

    /**
     * Draws outline entries registered for the current element index.
     */
    private void drawIndexedElements() {
        // Emits, at the origin point, the page-target entries whose page index equals the current
        // canvas count.
        if (!(canvas instanceof OutlineSink)) return;
        List<XpsOutlineEntry> entries = elementsByIndex.get(elementIndex);
        if (entries == null) return;
        for (XpsOutlineEntry entry : entries) {
            ((OutlineSink) canvas).addOutlineAt(new Point2D.Float(), entry.getIndex(), entry.getTitle());
        }
    }

    private void drawNamedElements(String resource) {
        if (!(canvas instanceof OutlineSink) || StringHelper.isNullOrEmpty(resource)) return;

        // Looks up the generated name first and falls back to the raw name, because
        // collectNamedElements keys entries by resolved names when one exists.
        String resolved = resolveName(resource);

        if (resolved == null) resolved = resource;

        List<XpsOutlineEntry> entries = elementsByName.get(resolved);
        if (entries == null) return;

        for (XpsOutlineEntry entry : entries) {
            ((OutlineSink) canvas).addOutline(entry.getIndex(), entry.getTitle());
        }
    }

    /**
     * Works on dash/gap pairs, and an odd trailing value is dropped. A non-flat cap lengthens each
     * dash by 0.9999 and shortens each gap by the same amount, down to a minimum of 0.0001. For
     * example, [3, 2, 0, 5, 4] with a round cap gives [3.9999, 1.0001].
     */
    private static float[] adjustDashArray(float[] dashes, XpsDashCap penStartCap) {
        if (dashes == null) return null;

        // Non-flat caps extend each dash, so the lengths are compensated
        float shift = penStartCap == XpsDashCap.Flat ? 0 : 0.9999f;
        List<Float> list = new ArrayList<Float>();
        for (int i = 0; i + 1 < dashes.length; i += 2) {
            // Pairs with a zero length item are skipped
            if (FloatHelper.isEqual(dashes[i], 0f) || FloatHelper.isEqual(dashes[i + 1], 0f)) continue;
            list.add(dashes[i] + shift);
            list.add(Math.max(dashes[i + 1] - shift, 0.0001f));
        }

        // Returns null when every pair was skipped, which makes the caller fall back to a solid
        // stroke.
        if (list.size() == 0) return null;

        float[] arr = new float[list.size()];
        for (int i = 0; i < list.size(); i++)
            arr[i] = list.get(i);

        return arr;
    }

    //endregion

    //region Clear state

    void clearState() {
        // Empties every stack and map, clearing each inner map or list before its outer container.
        // The inner collections were created by this writer, so the context's own maps are
        // untouched.
        canvasStack.clear();
        opacityStack.clear();
        resourceStack.clear();

        for (Map<String, String> i : resolvedNames.values())
            i.clear();

        resolvedNames.clear();
        nodeNames.clear();

        for (HashMap<String, Integer> i : documentIndexByName.values())
            i.clear();

        documentIndexByName.clear();

        for (HashMap<String, Integer> j : pageIndexByName.values())
            j.clear();

        pageIndexByName.clear();
        pageStartIndex.clear();

        for (List<XpsOutlineEntry> k : elementsByIndex.values())
            k.clear();

        elementsByIndex.clear();

        for (List<XpsOutlineEntry> l : elementsByName.values())
            l.clear();

        elementsByName.clear();

        for (List<Element2> m : elementsByType.values())
            m.clear();

        elementsByType.clear();
    }

    //endregion

    //endregion
}
