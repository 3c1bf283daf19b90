/*
 * Converts a parsed XPS element tree into the renderer's node tree (canvases, paths, figures,
 * glyph runs, brushes, outline items and link destinations) by overriding visitor callbacks that
 * push and pop containers on elementStack. A document-mode instance, built from the document and a
 * GraphicsState, drives the whole walk from beginSequence. It gives each selected page a canvas
 * scaled by 0.75 and a clip record, and indexes outline entries and link targets so named elements
 * and links get outline items and destinations. Nested instances, built from an opacity value,
 * convert sub-trees on demand: path geometry, a stroke-only variant when some segments are
 * unstroked, and the visual inside a visual brush. Their linkStack stays null, so they make no
 * links or outline items. A parallel stack multiplies element opacities so brush colours pick up
 * the opacity of every enclosing element, and elliptic arcs are approximated by cubic Béziers.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.apsrender.ApsGraphicsRenderer;
import com.belvovio.viewer.internal.c.a.pd.internal.apsrender.NodeVisitor;
import com.belvovio.viewer.internal.c.a.pd.internal.brushes.BrushConverter;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.c.a.pd.internal.export.GlyphTransform;
import com.belvovio.viewer.internal.c.a.pd.internal.aps.device.GraphicsState;
import com.belvovio.viewer.internal.c.a.pd.internal.export.OutputKind;
import com.belvovio.viewer.internal.foundation.drawing.Brush2;
import com.belvovio.viewer.internal.foundation.drawing.ColorStop;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;
import com.belvovio.viewer.internal.foundation.drawing.DrMatrix;
import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;
import com.belvovio.viewer.internal.foundation.drawing.Pen;
import com.belvovio.viewer.internal.foundation.drawing.RenderedContent;
import com.belvovio.viewer.internal.foundation.drawing.SolidBrush2;
import com.belvovio.viewer.internal.foundation.rendering.ApsNode;
import com.belvovio.viewer.internal.foundation.rendering.BezierSegment;
import com.belvovio.viewer.internal.foundation.rendering.BoundsVisitor;
import com.belvovio.viewer.internal.foundation.rendering.Canvas2;
import com.belvovio.viewer.internal.foundation.rendering.ClipRecord;
import com.belvovio.viewer.internal.foundation.rendering.DeferredEntry;
import com.belvovio.viewer.internal.foundation.rendering.Destination2;
import com.belvovio.viewer.internal.foundation.rendering.GlyphsNode;
import com.belvovio.viewer.internal.foundation.rendering.Image2;
import com.belvovio.viewer.internal.foundation.rendering.OutlineItem;
import com.belvovio.viewer.internal.foundation.rendering.Path2;
import com.belvovio.viewer.internal.foundation.rendering.PathFigure2;
import com.belvovio.viewer.internal.foundation.rendering.PolyLineSegment2;
import com.belvovio.viewer.internal.foundation.rendering.TextFormat;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.BitmapImage2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics.Canvas;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle3;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.BitmapData2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging.EncoderParameter2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.EncoderParameterType;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.EncoderParameters2;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.FormatInfo;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging4.ImageFormat2;
import com.belvovio.viewer.internal.c.a.pd.internal.interop.Marshal;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.FloatHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.MathHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.ms.System.Collections.Generic.Comparer;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.RenderOptions;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Callbacks come in visit/leave pairs: a visit pushes a container onto elementStack (and usually a
 * factor onto widthStack) and the matching leave pops it, keeping the popped node in lastNode. A
 * push without its pop would make later nodes land in the wrong parent.
 */
class VisualWalker extends XpsElementVisitor
{
    private static final float EPSILON = 1e-06F;
    /**
     * Maps the white placeholder brush returned by visualBrush to the canvas holding the brush's
     * vector content; visit(PathElement) looks a fill brush up here and draws that canvas in place
     * of the fill.
     */
    private final Map<Brush2, Canvas2> patternCanvases;
    /**
     * One-based page numbers taken from the graphics state's dash array; when null or empty every
     * page is visited.
     */
    private List<Integer> allowedIndices;
    /**
     * Counts pages visited in the whole sequence, including pages skipped by allowedIndices; after
     * the increment it is the one-based page number used for filtering and for pageEntries
     * lookups.
     */
    private int elementCounter;
    /**
     * Reset to zero at the start of each document and incremented per page.
     */
    private int pageElementCounter;
    /**
     * Node to link-target name, filled by destinationFor for resolvable document links and cleared
     * per document.
     */
    private final Map<ApsNode, String> nodeNames;
    /**
     * Per document, element name to the running zero-based page index (across all documents) of
     * the first page whose resources list the name.
     */
    private final Map<XpsFixedDocument, Map<String, Integer>> documentLinkIndices;
    /**
     * Per document, element name to the zero-based page index within that document of the first
     * page that lists the name.
     */
    private final Map<XpsFixedDocument, Map<String, Integer>> documentLinkLevels;
    /**
     * One-based running page number across the sequence mapped to the one-based page number inside
     * its document.
     */
    private final Map<Integer, Integer> pageMap;
    /**
     * Outline entries whose node is a PageTarget, keyed by that target's page index and compared
     * with elementCounter.
     */
    private final Map<Integer, List<XpsOutlineEntry>> pageEntries;
    /**
     * Outline entries whose node is a document link, keyed by resolved target name; rebuilt for
     * each document.
     */
    private final Map<String, List<XpsOutlineEntry>> namedEntries;
    /**
     * Lists never hold the same element twice and grow across all pages of a sequence until
     * beginSequence clears them.
     */
    private final Map<Integer, List<Element2>> linkElements; /* elements by resource id*/
    /**
     * Node popped by the most recent leave; visitElement and visitPathPair return it as the result
     * of a nested walk.
     */
    private ApsNode lastNode;
    private GraphicsState graphicsState;
    /**
     * Containers being filled; addToCurrent always adds to the top entry.
     */
    private Stack<DeferredEntry> elementStack;
    /**
     * Running product of opacities: each element pushes the top value times its own opacity, and
     * brush colours multiply their alpha by the top value.
     */
    private Stack<Float> widthStack;
    /**
     * Link targets of enclosing canvases. Null in nested walkers, which turns off destinations and
     * outline items there.
     */
    private Stack<LinkTarget> linkStack;
    /**
     * One list per document, each holding a ClipRecord per visited page.
     */
    private List<List<ClipRecord>> pageClips;
    /**
     * Start of the current figure, used to close an unstroked figure in stroke-only mode.
     */
    private PointF2 startPoint;
    /**
     * Pen position: the end of the last segment appended, and the start of the next one.
     */
    private PointF2 currentPoint;
    private final BoundsVisitor boundsVisitor;
    /**
     * True when a nested walker is walking content at the top level; it then never asks for a
     * separate stroke path.
     */
    private boolean topLevel = false;
    /**
     * True while building fill geometry, where every segment is emitted; false while building the
     * stroke path, where unstroked segments break the figure instead.
     */
    private boolean emitGeometry = false;
    /**
     * Set by a segment visit when a nested geometry walk meets its first unstroked segment;
     * visitPathPair then builds a separate stroke path.
     */
    private boolean pendingStroke = false;

    /**
     * Holders produce no nodes here; walkDocument iterates each holder's document and pages
     * itself.
     */
    @Override
    <T extends Resource2> boolean visit(XpsPageHolder<T> p)
    {
        return false;
    }

    @Override
    <T extends Resource2> void leave(XpsPageHolder<T> p)
    {
    }

    /**
     * Document-mode constructor. elementStack, widthStack and linkStack are left unset here and
     * are created in beginSequence, so that call must come before any visit.
     */
    VisualWalker(XpsDocument d, RenderOptions startingState)
    {
        super(d);
        this.patternCanvases = new HashMap<Brush2, Canvas2>();
        this.elementCounter = 0;
        this.pageElementCounter = 0;
        this.nodeNames = new HashMap<ApsNode, String>();
        this.documentLinkIndices = new HashMap<XpsFixedDocument, Map<String, Integer>>();
        this.documentLinkLevels = new HashMap<XpsFixedDocument, Map<String, Integer>>();
        this.pageMap = new HashMap<Integer, Integer>();
        this.pageEntries = new HashMap<Integer, List<XpsOutlineEntry>>();
        this.namedEntries = new HashMap<String, List<XpsOutlineEntry>>();
        this.linkElements = new HashMap<Integer, List<Element2>>();
        this.boundsVisitor = new BoundsVisitor();
        // Only a GraphicsState is accepted as the starting state; any other RenderOptions subtype
        // is rejected before any state is stored.
        if (!(startingState instanceof GraphicsState))
        {
            throw new IllegalArgumentException("Invalid save options type.");
        }
        this.graphicsState = (GraphicsState) startingState;
        // The graphics state's dash array is reused as the page-selection list; with no array,
        // allowedIndices stays null and no page is filtered.
        if (graphicsState.getDashArray() != null)
        {
            allowedIndices = new LinkedList<Integer>();
            for (int i : graphicsState.getDashArray())
            {
                allowedIndices.add(i);
            }
        }
    }

    /**
     * Valid only after beginSequence; before that the list is null. Each inner list belongs to one
     * document, in walk order.
     */
    List<List<ClipRecord>> getClipRecords()
    {
        return pageClips;
    }

    VisualWalker(float penWidth, GraphicsState g)
    {
        this(penWidth, g, false);
    }

    VisualWalker(float penWidth, GraphicsState g, boolean topLevel)
    {
        this(penWidth, g, topLevel, true);
    }

    /**
     * Nested-mode constructor. The visitor gets no document, linkStack stays null, and the given
     * value seeds widthStack so converted content inherits the caller's opacity.
     */
    VisualWalker(float penWidth, GraphicsState g, boolean topLevel, boolean emitGeometry)
    {
        super(null);
        this.patternCanvases = new HashMap<Brush2, Canvas2>();
        this.elementCounter = 0;
        this.pageElementCounter = 0;
        this.nodeNames = new HashMap<ApsNode, String>();
        this.documentLinkIndices = new HashMap<XpsFixedDocument, Map<String, Integer>>();
        this.documentLinkLevels = new HashMap<XpsFixedDocument, Map<String, Integer>>();
        this.pageMap = new HashMap<Integer, Integer>();
        this.pageEntries = new HashMap<Integer, List<XpsOutlineEntry>>();
        this.namedEntries = new HashMap<String, List<XpsOutlineEntry>>();
        this.linkElements = new HashMap<Integer, List<Element2>>();
        this.boundsVisitor = new BoundsVisitor();
        this.topLevel = topLevel;
        this.emitGeometry = emitGeometry;
        this.graphicsState = g;
        // create node stack and width stack, then push the initial width
        this.elementStack = new Stack<DeferredEntry>();
        this.widthStack = new Stack<Float>();
        widthStack.push(penWidth);
    }

    /**
     * The element's root node is never attached anywhere because this walker's stack starts empty;
     * the caller gets it only through lastNode.
     */
    ApsNode visitElement(Element2 element)
    {
        element.accept(this);
        return lastNode;
    }

    // Returns two paths: the first one holds fill data, the second one stroke data.
    //
    Path2[] visitPathPair(XpsPath2 path)
    {
        // After accept, lastNode holds the Path2 popped by leave(XpsPath2). A nested geometry
        // walker that met an unstroked segment re-walks the same path with emitGeometry false,
        // where unstroked segments start new figures instead of drawing, giving a path that
        // strokes only stroked segments. Otherwise both slots hold the same object, which
        // visit(PathElement) checks before adding a separate stroke node.
        path.accept(this);
        Path2 stroke = (Path2) this.lastNode;
        if (!topLevel && pendingStroke)
            stroke = new VisualWalker(widthStack.peek(), graphicsState, false, false).visitPathPair(path)[0];
        return new Path2[]{(Path2) this.lastNode, stroke};
    }

    /**
     * With an empty stack the node is dropped silently; this is how the root of a nested walk
     * stays unattached.
     */
    private void addToCurrent(ApsNode n)
    {
        if (elementStack.size() > 0)
            elementStack.peek().addNode(n);
    }

    @Override
    void beginSequence()
    {
        /* initialize*/
        this.pageClips = new LinkedList<List<ClipRecord>>();
        // Document-mode stacks are created here. widthStack starts empty and each page pushes 1.0
        // as its base, so nothing that reads the stack may run outside a page. A non-null
        // linkStack is what turns on link destinations and outline items.
        this.elementStack = new Stack<DeferredEntry>();
        this.widthStack = new Stack<Float>();
        this.linkStack = new Stack<LinkTarget>();
        // Clears results of any previous sequence; nodeNames and namedEntries are cleared per
        // document in beginDocument instead.
        this.documentLinkIndices.clear();
        this.documentLinkLevels.clear();
        this.pageMap.clear();
        this.linkStack.clear();
        this.linkElements.clear();
        this.pageEntries.clear();

        /* walk document*/
        walkDocument();
    }

    @Override
    void endSequence()
    {
    }

    @Override
    void beginDocument()
    {
        // Opens a fresh clip-record list for the document's pages and rebuilds the name-keyed
        // outline index for it.
        pageClips.add(new LinkedList<ClipRecord>());
        pageElementCounter = 0;
        nodeNames.clear();
        namedEntries.clear();
        indexOutlineNames();
    }

    private void indexOutlineNames()
    {
        // The context's resource map, keyed by the current holder's document, yields that
        // document's outline entries; null means it has none and nothing is indexed.
        final List outlineEntries = (List) super.getContext().getResources().get(super.getContext().getCurrentHolder().getDocument());
        if (outlineEntries == null)
        {
            return;
        }
        for (final XpsOutlineEntry entry : (List<XpsOutlineEntry>) outlineEntries)
        {
            // Only entries pointing at a document link are indexed by name; page-targeted entries
            // are indexed by indexPageEntries.
            final XpsDocumentLink documentLink = TypeHelper.asType(entry.getNode(), XpsDocumentLink.class);
            if (documentLink == null)
            {
                continue;
            }
            // The name comes from the target element when the link holds one, otherwise from the
            // context's resolution of the target name. Several entries may share a name, so each
            // name maps to a list.
            final String resolvedName = (documentLink.getTarget() != null) ? documentLink.getTarget().name : super.getContext().resolveName(documentLink.getTargetName());
            List<XpsOutlineEntry> entries = namedEntries.get(resolvedName);
            if (entries == null)
            {
                namedEntries.put(resolvedName, entries = new LinkedList<XpsOutlineEntry>());
            }
            entries.add(entry);
        }
    }

    @Override
    void endDocument()
    {
    }

    private void walkDocument()
    {
        // Counts pages across all documents, so visitPage gets both the page index within the
        // current document and this running index.
        int elementIndex = 0;
        super.getContext().begin();
        // The outer loop runs progress.getPageCount() times, one pass per document holder,
        // reporting one-based positions to progress.
        for (int doc = 0; doc < progress.getPageCount(); ++doc)
        {
            progress.setPage(doc + 1);
            // Page-targeted outline entries for the current document are indexed before its pages
            // are visited.
            indexPageEntries();
            for (int element = 0; element < ((XpsFixedDocument) super.getContext().getCurrentHolder().getDocument()).getPages().size(); ++element)
            {
                progress.setElement(element + 1);
                visitPage(element, elementIndex);
                ++elementIndex;
                // The context is advanced after every page; a stop request ends the inner loop and
                // then the outer loop, after which end() still runs.
                super.getContext().advance();
                if (super.getContext().isStopped())
                {
                    break;
                }
            }
            if (super.getContext().isStopped())
            {
                break;
            }
        }
        super.getContext().end();
        DisposeHelper.pushScope();
        DisposeHelper.collect();
        DisposeHelper.pushScope();
    }

    void indexPageEntries()
    {
        // Reads the same resource map as indexOutlineNames, but through the progress object's
        // current context.
        final List outlineEntries = (List) super.getContext().getResources().get(progress.getCurrentContext().getCurrentHolder().getDocument());
        if (outlineEntries == null)
        {
            return;
        }
        for (final XpsOutlineEntry entry : (List<XpsOutlineEntry>) outlineEntries)
        {
            if (!(entry.getNode() instanceof PageTarget))
            {
                continue;
            }
            final int pageIndex = ((PageTarget) entry.getNode()).getPageIndex();
            List<XpsOutlineEntry> entries = pageEntries.get(pageIndex);
            if (entries == null)
            {
                pageEntries.put(pageIndex, entries = new LinkedList<XpsOutlineEntry>());
            }
            // pageEntries is only cleared per sequence, so an entry already listed for a page
            // index is not added again.
            if (!entries.contains(entry))
            {
                entries.add(entry);
            }
        }
    }

    void visitPage(int pageElement, int pageIndex)
    {
        // Both state changes happen before link mapping for the page.
        super.getContext().setState(2);
        super.getContext().setState(4);
        // Records this page's link elements and named targets before the page number mapping is
        // stored.
        mapLinks(pageElement, pageIndex);
        // Stored one-based: third page of the second document after a five-page first document
        // gives pageElement 2 and pageIndex 7, so 8 maps to 3.
        pageMap.put(pageIndex + 1, pageElement + 1);
    }

    @Override
    boolean visit(XpsPage2 page)
    {
        // Both counters grow before filtering, so a skipped page still uses up its number; with
        // allowedIndices [1, 3], only the first and third visited pages get canvases.
        ++elementCounter;
        ++pageElementCounter;
        if (allowedIndices != null && allowedIndices.size() > 0 &&
                !allowedIndices.contains(elementCounter))
        {
            return false;
        }
        Canvas2 pageCanvas = new Canvas2();
        // Every node on the page is scaled by 0.75; the clip record uses the same scale, so an 816
        // by 1056 page gives a 612 by 792 record.
        pageCanvas.setMatrix(new DrMatrix(0.75f, 0.0f, 0.0f, 0.75f, 0.0f, 0.0f));
        elementStack.push(pageCanvas);
        // Each page starts from full opacity regardless of what the previous page left.
        widthStack.push(1.0f);
        ClipRecord b = new ClipRecord(page.getWidth() * 0.75f, page.getHeight() * 0.75f);
        b.setNode((ApsNode) pageCanvas);
        // Added to the list opened by beginDocument for the current document.
        pageClips.get(pageClips.size() - 1).add(b);
        // Page-targeted outline items are emitted first, at the origin, then items registered for
        // the page's own name.
        emitOutlinesForPage();
        emitOutlineForName(pageCanvas, page.name);
        return true;
    }

    @Override
    void leave(XpsPage2 visitable)
    {
        // Pops the canvas and opacity pushed by visit(XpsPage2), restoring the stacks for the next
        // page.
        elementStack.pop();
        widthStack.pop();
    }

    @Override
    void visit(XpsPath path)
    {
        // Children inherit the product: an element at opacity 0.4 inside one at 0.5 gives its
        // descendants 0.2.
        widthStack.push(widthStack.peek() * path.getOpacity());
        Canvas2 canvas = new Canvas2();
        // Only the first path of the geometry pair is used, so the canvas path has no separate
        // stroke variant.
        canvas.setPath(pathPair(path.getGeometry(), true)[0]);
        if (path.getClip() != null && !path.getClip().isEmpty())
        {
            canvas.setMatrix(path.getClip().getMatrix().toDrMatrix());
        }
        if (!StringHelper.isNullOrEmpty(path.name))
        {
            canvas.setId(path.name);
        }
        // The link is pushed so descendants without their own link inherit it in destinationFor;
        // leave pops under the same condition, keeping the stack balanced.
        if (linkStack != null && path.getLink() != null)
        {
            linkStack.push(path.getLink());
        }
        addToCurrent(canvas);
        // The canvas becomes the parent for every node the children add.
        elementStack.push(canvas);
    }

    @Override
    void leave(XpsPath path)
    {
        // The popped canvas is kept in lastNode and used to place any outline item for the
        // element's name.
        lastNode = elementStack.pop();
        widthStack.pop();
        if (linkStack != null && path.getLink() != null)
        {
            linkStack.pop();
        }
        emitOutlineForName(lastNode, path.name);
    }

    @Override
    boolean visit(PathElement shape)
    {
        // Returns false before pushing anything, so no opacity or node is left on the stacks.
        if (shape.getSegmentCount() == 0)
        {
            return false;
        }
        widthStack.push(widthStack.peek() * shape.getOpacity());
        // Holds the element's render transform; it ends up as the matrix of the wrapping canvas or
        // of the fill path.
        DrMatrix clip = null;
        if (shape.getRenderTransform() != null && !shape.getRenderTransform().isEmpty())
        {
            clip = shape.getRenderTransform().getMatrix().toDrMatrix();
        }
        // Convert path data into fill and stroke paths
        final Path2[] paths = pathPair(shape.getData());
        // Merge the path's own transform into the render transform
        if (paths[0].getClipMatrix() != null && !paths[0].getClipMatrix().isIdentity())
        {
            if (clip == null)
            {
                clip = new DrMatrix();
            }
            clip.multiply(paths[0].getClipMatrix(), 1);
        }
        // The fill path's own transform has been folded into clip above, so it is cleared here to
        // avoid applying it twice.
        paths[0].setTransform((DrMatrix) null);
        // Clip geometry is converted by a nested walker; the stroke path gets its own copy rather
        // than sharing the fill path's clip object.
        paths[0].setClip(pathPair(shape.getClipData(), true)[0]);
        if (paths[1] != null && paths[0].getClip() != null)
        {
            paths[1].setClip(paths[0].getClip().copy());
        }
        // Gradient brushes are fitted to the fill path's area, with a zero origin.
        final ShapingState shapingState = new ShapingState(paths[0], PointF2.EMPTY.copy());
        // if shape is named, apply name
        if (!StringHelper.isNullOrEmpty(shape.name))
        {
            paths[0].setId(shape.name);
        }
        // The fill uses the current accumulated opacity; the stroke brush below is adjusted with
        // opacity 1.0.
        paths[0].setFill(adjustBrush(convertBrush(shape.getFill()), shapingState, widthStack.peek()));
        final Brush2 stroke = convertBrush(shape.getStroke());
        final Path2 node = paths[1];
        if (stroke != null) {
            // The pen starts with an empty colour and gets its brush last; it goes on the stroke
            // path, which is the fill path itself when no separate stroke path was built.
            Pen pen = new Pen(DrColor.EMPTY);
            pen.setStartCap(XpsAttributeParser.toCapStyle(shape.getStartCap().toString()));
            pen.setEndCap(XpsAttributeParser.toCapStyle(shape.getEndCap().toString()));
            // A Square dash cap leaves the pen's line cap at its default.
            if (shape.getStrokeCap() != XpsDashCap.Square) {
                pen.setLineCap(XpsAttributeParser.toCapStyleAlt(shape.getStrokeCap().toString()));
            }
            pen.setMiterLimit(shape.getMiterLimit());
            pen.setLineJoin(XpsAttributeParser.toJoinStyle(shape.getJoinStyle().toString()));
            pen.setDashOffset(shape.getDashOffset());
            pen.setDashStyle(shape.getDashStyleValue());
            if (shape.getDashArray() != null) {
                // Dash pairs with a zero part are dropped; if nothing remains, the compound offset
                // and array are set to zero instead of setting a dash array.
                float[] dashArray = dropZeroPairs(shape.getDashArray());
                if (dashArray != null) {
                    pen.setDashArray(dashArray);
                } else {
                    pen.setCompoundOffset(0.0f);
                    pen.setCompoundArray(0);
                }
            }
            node.setPen(pen);
            pen.setBrush(adjustBrush(stroke, shapingState, 1.0f));
        }
        // A non-null outline brush makes the path be rasterised by renderClipImage, with that
        // brush supplying the alpha.
        final Brush2 outline = adjustBrush(convertBrush(shape.getOutline()), shapingState);
        Canvas2 pattern;
        // adjustBrush returns solid brushes unchanged, so the placeholder from visualBrush arrives
        // here as the same object and finds its canvas. The pattern is clipped to the fill path
        // and placed under the render transform, then the path is added above it and its fill
        // removed so the white placeholder does not paint over the pattern.
        if (paths[0].getFill() != null && (pattern = patternCanvases.get(paths[0].getFill())) != null) {
            Canvas2 canvas = new Canvas2();
            pattern.setPath(paths[0]);
            canvas.setMatrix(clip);
            canvas.addNode((ApsNode) pattern);
            if (outline != null) {
                canvas.addNode(renderClipImage(paths[0], outline));
            } else {
                canvas.addNode((ApsNode) paths[0]);
            }
            paths[0].setFill((Brush2) null);
            addToCurrent(canvas);
        } else {
            // Without a pattern, the render transform goes directly on the fill path.
            paths[0].setTransform(clip);
            ApsNode p;
            if (outline != null) {
                p = renderClipImage(paths[0], outline);
            } else {
                p = paths[0];
            }
            addToCurrent(p);
        }
        // A separate stroke path is added after the fill so it draws on top; when both slots hold
        // one object, it is added only once.
        if (node != paths[0]) {
            addToCurrent(node);
        }
        // The fill path is pushed as the container for children and is what leave pops.
        elementStack.push(paths[0]);
        return true;
    }

    @Override
    void leave(PathElement shape)
    {
        // Returns without popping when the shape has no data.
        if (shape.getData() == null)
        {
            return;
        }
        lastNode = elementStack.pop();
        widthStack.pop();
        final Path2 orig = (Path2) lastNode;
        // The destination uses the bounds of the popped fill path; an inherited link from
        // linkStack is used when the shape has none.
        orig.setDestination(destinationFor(orig, shape.getLink()));
        emitOutlineForName(lastNode, shape.name);
    }

    @Override
    void visit(ResourceReference glyphs)
    {
        // The glyphs' opacity joins the stack so the fill brush below picks it up.
        widthStack.push(widthStack.peek() * glyphs.getOpacity());
        final Path2 clipPath = pathPair(glyphs.getClipData(), true)[0];
        // An odd bidi level sets the isVertical flag used for layout and the sideways check.
        final boolean isVertical = glyphs.getBidiLevel() % 2 == 1;
        String unicodeString = glyphs.getUnicodeString();
        // A leading "{}" escape is stripped: "{}" alone becomes empty, and "{}{abc" becomes
        // "{abc".
        if (unicodeString.startsWith("{}"))
        {
            unicodeString = (unicodeString.length() == 2) ? "" : unicodeString.substring(2);
        }
        final String text = XpsAttributeParser.unescapeXml(unicodeString);
        // Style codes: italic 2, bold 1, bold italic 3, which is both bits together.
        int fontStyle = 0;
        switch (glyphs.getStyleSimulations())
        {
            case ItalicSimulation:
            {
                fontStyle = 2;
                break;
            }
            case BoldSimulation:
            {
                fontStyle = 1;
                break;
            }
            case BoldItalicSimulation:
            {
                fontStyle = 3;
                break;
            }
            default:
                break;
        }
        // Sideways text with an odd bidi level is rejected before any node or canvas is pushed,
        // though the opacity push above has already happened.
        if (glyphs.isSideways() && isVertical)
        {
            throw new IllegalArgumentException("Invalid Glyphs element attributes. IsSideways = \"true\", BidiLevel = \"1\"");
        }
        // Built from size, style code and font data; the non-knockout branch measures text with
        // it.
        final DrRectangle font = new DrRectangle(glyphs.getFontSize(), fontStyle, glyphs.getFont().getFontData());
        // With knockout set, text is laid out into runs by GlyphRunLayout; otherwise a single
        // glyphs node is built from the index table.
        if (graphicsState.isKnockout())
        {
            final GlyphRunLayout builder = new GlyphRunLayout(text, glyphs.getIndices(), new PointF2(glyphs.getOriginX(), glyphs.getOriginY()), font, glyphs.isSideways(), isVertical, true);
            builder.layout();
            // Each entry is a GlyphRunBuilder describing one run with its own font, text, width
            // and offset.
            final List records = builder.getRuns();
            if (records.size() == 0)
            {
                // No runs: an empty canvas is still pushed, so leave pops it and not the parent.
                elementStack.push(new Canvas2());
                return;
            }
            if (!glyphs.isSideways())
            {
                final Canvas2 canvas = new Canvas2();
                addToCurrent(canvas);
                elementStack.push(canvas);
                for (int i = 0; i < records.size(); i++)
                {
                    final GlyphRunBuilder record = (GlyphRunBuilder) records.get(i);
                    // A run's box is its width by font height plus descent, with its top at
                    // originY minus the font height; gradient fills are fitted to that box.
                    final SizeF2 size = new SizeF2(record.getWidth(), record.getFont().getHeight() + record.getFont().getDescent());
                    final ShapingState state = new ShapingState(Path2.fromRectangle(new Rectangle2(glyphs.getOriginX(), glyphs.getOriginY() - record.getFont().getHeight(), size.getWidth(), size.getHeight())), new PointF2(glyphs.getOriginX(), glyphs.getOriginY() - record.getFont().getHeight()));
                    GlyphsNode node = new GlyphsNode(record.getFont(), DrColor.BLACK, DrColor.BLACK, record.getOffset(), (record.getText() != null) ? record.getText() : StringHelper.EMPTY, size, 0.0f);
                    // Render mode 1 is chosen only when the output kind is PDF and the run
                    // requires it; all other runs use 0.
                    node.setRenderMode(graphicsState.getOutputKind() == OutputKind.PDF && record.requiresRenderMode() ? 1 : 0);
                    node.setOutline((Pen) null);
                    node.setRuns(record.buildRun());
                    if (isVertical)
                    {
                        // The vertical conversion returns a replacement node, so later setters
                        // must use the new reference.
                        node = GlyphTransform.toVertical(node);
                    }
                    if (clipPath != null)
                    {
                        // Each run gets its own copy of the clip path.
                        node.setClipFlag(clipPath.copy());
                    }
                    node.setFillBrush(adjustBrush(convertBrush(glyphs.getFill()), state));
                    // An identity transform is replaced by null so no transform is stored for the
                    // node.
                    node.setMatrix(glyphs.getTransform() == null ? new DrMatrix() : glyphs.getTransform().getMatrix().toDrMatrix());
                    if (node.getMatrix().isIdentity())
                    {
                        node.setMatrix((DrMatrix) null);
                    }
                    if (!StringHelper.isNullOrEmpty(glyphs.name))
                    {
                        node.setId(glyphs.name);
                    }
                    this.addToCurrent(node);
                }
                // The destination and outline item use the canvas that holds all runs, so a link
                // covers the whole text.
                canvas.setDestination(destinationFor(canvas, glyphs.getLink()));
                this.emitOutlineForName(canvas, glyphs.name);
            }
            else
            {
                final Canvas2 canvas = new Canvas2();
                addToCurrent(canvas);
                elementStack.push(canvas);
                // The canvas applies the glyph transform and then moves to the origin; the clip
                // path gets the inverse move so it stays where it was. Origin (100, 200) gives a
                // canvas translation of (100, 200) and a clip offset of (-100, -200).
                canvas.setMatrix(glyphs.getTransform() == null ? new DrMatrix() : glyphs.getTransform().getMatrix().toDrMatrix());
                canvas.getMatrix().translate(glyphs.getOriginX(), glyphs.getOriginY());
                if (clipPath != null)
                {
                    clipPath.setMatrix(new DrMatrix(1.0f, 0.0f, 0.0f, 1.0f, -glyphs.getOriginX(), -glyphs.getOriginY()));
                }
                canvas.setPath(clipPath);
                for (int i = 0; i < records.size(); i++)
                {
                    final GlyphRunBuilder record = (GlyphRunBuilder) records.get(i);
                    final SizeF2 size = new SizeF2(record.getWidth(), record.getFont().getHeight() + record.getFont().getDescent());
                    // Unlike the upright branch, this box's top uses the font size rather than the
                    // run's font height.
                    final ShapingState state = new ShapingState(Path2.fromRectangle(new Rectangle2(glyphs.getOriginX(), glyphs.getOriginY() - glyphs.getFontSize(), size.getWidth(), size.getHeight())), new PointF2(glyphs.getOriginX(), glyphs.getOriginY() - glyphs.getFontSize()));
                    final GlyphsNode node = new GlyphsNode(record.getFont(), DrColor.BLACK, DrColor.BLACK, PointF2.EMPTY.copy(), (record.getText() != null) ? record.getText() : StringHelper.EMPTY, size, 0.0f);
                    node.setOutline((Pen) null);
                    // The matrix (0, -1, 1, 0) turns each run a quarter turn, and the run offset
                    // becomes its translation inside the canvas.
                    node.setMatrix(new DrMatrix(0.0f, -1.0f, 1.0f, 0.0f, record.getOffset().getX(), record.getOffset().getY()));
                    node.setRuns(record.buildRun());
                    node.setFillBrush(adjustBrush(convertBrush(glyphs.getFill()), state));
                    if (!StringHelper.isNullOrEmpty(glyphs.name))
                    {
                        node.setId(glyphs.name);
                    }
                    this.addToCurrent(node);
                }
                canvas.setDestination(destinationFor(canvas, glyphs.getLink()));
                this.emitOutlineForName(canvas, glyphs.name);
            }
        }
        else
        {
            // Without knockout, the node's size comes from measuring the whole text with the font
            // built above.
            final SizeF2 size = font.measureText(text).copy();
            final ShapingState state = new ShapingState(Path2.fromRectangle(new Rectangle2(glyphs.getOriginX(), glyphs.getOriginY() - glyphs.getFontSize(), size.getWidth(), size.getHeight())), new PointF2(glyphs.getOriginX(), glyphs.getOriginY() - glyphs.getFontSize()));
            // The node's origin sits at (0, fontSize), putting the baseline one font size below
            // the node's top edge.
            final GlyphsNode glyphsNode = new GlyphsNode(font, DrColor.BLACK, DrColor.BLACK, new PointF2(0.0f, glyphs.getFontSize()), (text != null) ? text : StringHelper.EMPTY, size, 0.0f);
            glyphsNode.setOutline((Pen) null);
            if (glyphs.getIndices() != null && glyphs.getIndices().size() > 0)
            {
                final TextFormat.Builder textFormatBuilder = new TextFormat.Builder();
                // Loops to the last key of the index table, which is taken as the largest: keys
                // {0, 2} give entries for 0 and 2 and a placeholder for 1.
                for (int i = 0; i <= ((Integer) glyphs.getIndices().keys().get_Item(glyphs.getIndices().keys().size() - 1)).intValue(); ++i)
                {
                    if (!glyphs.getIndices().containsKey(i))
                    {
                        // Missing positions get a null glyph with advance -1 and zero offsets,
                        // keeping later entries at their positions.
                        textFormatBuilder.add(null, -1.0f, 0.0f, 0.0f);
                    }
                    else
                    {
                        // A glyph override is built only when the index entry has one; otherwise
                        // just the advance and offsets are recorded.
                        TextFormat.Glyph g = null;
                        if (((GlyphIndexInfo) glyphs.getIndices().get_Item(i)).getGlyph() != null)
                        {
                            g = new TextFormat.Glyph();
                            g.setIndex(((GlyphIndexInfo) glyphs.getIndices().get_Item(Integer.valueOf(i))).getGlyph().getIndex());
                            g.setOffsetX(((GlyphIndexInfo) glyphs.getIndices().get_Item(Integer.valueOf(i))).getGlyph().getOffsetX());
                            g.setOffsetY(((GlyphIndexInfo) glyphs.getIndices().get_Item(Integer.valueOf(i))).getGlyph().getOffsetY());
                        }
                        textFormatBuilder.add(g, ((GlyphIndexInfo) glyphs.getIndices().get_Item(Integer.valueOf(i))).getAdvance(),
                                ((GlyphIndexInfo) glyphs.getIndices().get_Item(Integer.valueOf(i))).getOffsetX(),
                                ((GlyphIndexInfo) glyphs.getIndices().get_Item(Integer.valueOf(i))).getOffsetY());
                    }
                }
                glyphsNode.setRuns(textFormatBuilder.build());
            }
            if (clipPath != null)
            {
                // The clip is moved by the inverse of the node translation below, so it stays at
                // its page position in the node's coordinates.
                clipPath.setMatrix(new DrMatrix(1.0f, 0.0f, 0.0f, 1.0f, -glyphs.getOriginX(), -glyphs.getOriginY() + glyphs.getFontSize()));
            }
            glyphsNode.setClipFlag(clipPath);
            glyphsNode.setFillBrush(adjustBrush(convertBrush(glyphs.getFill()), state));
            glyphsNode.setMatrix(glyphs.getTransform() == null ? new DrMatrix() : glyphs.getTransform().getMatrix().toDrMatrix());
            // Origin (100, 200) with size 12 translates the node to (100, 188); with the baseline
            // at y = 12 inside the node, text sits on y = 200.
            glyphsNode.getMatrix().translateWithOrder(glyphs.getOriginX(), glyphs.getOriginY() - glyphs.getFontSize(), 0);
            if (glyphsNode.getMatrix().isIdentity())
            {
                glyphsNode.setMatrix((DrMatrix) null);
            }
            // Destination and outline are computed from the node's bounds before the node joins
            // the tree.
            glyphsNode.setDestination(this.destinationFor(glyphsNode, glyphs.getLink()));
            this.emitOutlineForName(glyphsNode, glyphs.name);
            if (!StringHelper.isNullOrEmpty(glyphs.name))
            {
                glyphsNode.setId(glyphs.name);
            }
            // Like the knockout branch, the glyphs go into a canvas of their own, which leave pops.
            final Canvas2 canvas = new Canvas2();
            this.addToCurrent(canvas);
            this.elementStack.push(canvas);
            this.addToCurrent(glyphsNode);
        }
    }

    @Override
    void leave(ResourceReference glyphs)
    {
        // Pops the canvas each branch pushed, including the empty one for a knockout layout with
        // no runs.
        lastNode = elementStack.pop();
        widthStack.pop();
    }

    private Path2[] pathPair(XpsPath2 shape)
    {
        return this.pathPair(shape, false);
    }

    private Path2[] pathPair(XpsPath2 shape, boolean geometryOnly)
    {
        return this.pathPair(shape, geometryOnly, true);
    }

    /**
     * Geometry is converted by a fresh nested walker with topLevel false and emitGeometry true,
     * inheriting the current opacity and graphics state. Null or segment-free input yields two
     * nulls, so callers reading slot 0 get no clip or path.
     */
    private Path2[] pathPair(XpsPath2 shape, boolean geometryOnly, boolean forceFill)
    {
        if (shape != null && shape.getSegmentCount() != 0)
        {
            return new VisualWalker(widthStack.peek(), graphicsState).visitPathPair(shape);
        }
        return new Path2[] { null, null };
    }

    /**
     * The new figure is added to the current container, normally the Path2, then pushed so
     * following segments go into it; currentPoint moves to the figure's start.
     */
    private PathFigure2 beginFigure(Point2D startPoint)
    {
        final PathFigure2 figure = new PathFigure2();
        currentPoint = new PointF2((float) startPoint.getX(), (float) startPoint.getY());
        this.addToCurrent(figure);
        elementStack.push(figure);
        return figure;
    }

    @Override
    void visit(XpsPath2 physicalPath)
    {
        final Path2 path = new Path2();
        // EvenOdd maps to fill rule 0 and every other rule to 1; a transform is set only when
        // present and non-empty.
        path.setFillRule(physicalPath.getFillRule() == XpsFillRule.EvenOdd ? 0 : 1);
        if (physicalPath.getTransform() != null && !physicalPath.getTransform().isEmpty())
        {
            path.setTransform(physicalPath.getTransform().getMatrix().toDrMatrix());
        }
        // Pushed without addToCurrent: this Path2 is the root of a nested walk and reaches the
        // caller through lastNode.
        elementStack.push(path);
    }

    @Override
    void leave(XpsPath2 visitable)
    {
        lastNode = elementStack.pop();
    }

    @Override
    boolean visit(PathFigure segmentFigure)
    {
        final PathFigure2 figure = this.beginFigure(segmentFigure.getStartPoint());
        figure.setClosed(segmentFigure.isClosed());
        // Kept so leave can close the figure back to its start in stroke-only mode.
        startPoint = currentPoint.copy();
        // A figure with no segments gets a single-point transparent polyline so it is not empty.
        if (segmentFigure.getSegmentCount() == 0)
        {
            segmentFigure.getStartPoint();
            figure.addNode(new PolyLineSegment2(new PointF2[] { new PointF2(currentPoint.getX(), currentPoint.getY()) }, DrColor.TRANSPARENT));
        }
        return true;
    }

    @Override
    void leave(PathFigure visitable)
    {
        // In stroke-only mode, a closed figure whose last segment is unstroked gets a line from
        // the current point back to the start, added to whichever figure is on top; then that
        // figure is popped.
        if (!this.emitGeometry && !((XpsSegment) visitable.getSegments().get(visitable.getSegments().size() - 1)).isStroked() && visitable.isClosed())
        {
            this.addToCurrent(new PolyLineSegment2(currentPoint, startPoint));
        }
        this.elementStack.pop();
    }

    @Override
    void visit(XpsArcSegment arcSegment)
    {
        // Only a nested geometry walker records that an unstroked segment exists, and only once.
        if (!this.topLevel && this.emitGeometry && !this.pendingStroke && !arcSegment.isStroked())
        {
            this.pendingStroke = true;
        }
        // In stroke-only mode an unstroked arc is not drawn: the current figure is popped and a
        // new one starts at the arc's end point, leaving a gap in the stroke.
        if (!this.emitGeometry && !arcSegment.isStroked())
        {
            this.elementStack.pop();
            this.beginFigure(arcSegment.getPoint());
            return;
        }
        // The arc is appended to the figure on top of the stack, which must be a PathFigure2.
        appendArc(currentPoint.copy(), new PointF2((float) arcSegment.getPoint().getX(), (float) arcSegment.getPoint().getY()), new SizeF2((float) arcSegment.getSize().getWidth(), (float) arcSegment.getSize().getHeight()), arcSegment.getRotationAngle(), arcSegment.isLargeArc(), arcSegment.getSweepDirection() == XpsSweepDirection.Clockwise, (PathFigure2) this.elementStack.peek());
        this.currentPoint = new PointF2((float) arcSegment.getPoint().getX(), (float) arcSegment.getPoint().getY());
    }

    @Override
    void visit(PolyQuadBezierSegment polyQuadBezierSegment)
    {
        // An empty point list is ignored before the pendingStroke check, so it never triggers a
        // stroke path.
        if (polyQuadBezierSegment.getPoints().length == 0)
        {
            return;
        }
        if (!this.topLevel && this.emitGeometry && !this.pendingStroke && !polyQuadBezierSegment.isStroked())
        {
            this.pendingStroke = true;
        }
        if (!this.emitGeometry && !polyQuadBezierSegment.isStroked())
        {
            this.elementStack.pop();
            this.beginFigure(polyQuadBezierSegment.getPoints()[polyQuadBezierSegment.getPoints().length - 1]);
            return;
        }
        PolyLineSegment2 segment = null;
        // The points are joined as one straight polyline: the first point creates a segment from
        // the current point, and later points are appended to it.
        for (int i = 0; i < polyQuadBezierSegment.getPoints().length; ++i)
        {
            final PointF2 point = new PointF2((float) polyQuadBezierSegment.getPoints()[i].getX(), (float) polyQuadBezierSegment.getPoints()[i].getY());
            if (segment == null)
            {
                this.addToCurrent(segment = new PolyLineSegment2(currentPoint.copy(), point.copy()));
            }
            else
            {
                segment.getPoints().add(point.copy());
            }
            // Moves currentPoint to the point just appended, so the next point or segment
            // continues from there.
            point.assign(this.currentPoint);
        }
    }

    @Override
    void visit(PolyBezierSegment polyBezierSegment)
    {
        if (polyBezierSegment.getPoints().length == 0)
        {
            return;
        }
        if (!this.topLevel && this.emitGeometry && !this.pendingStroke && !polyBezierSegment.isStroked())
        {
            this.pendingStroke = true;
        }
        if (!this.emitGeometry && !polyBezierSegment.isStroked())
        {
            this.elementStack.pop();
            this.beginFigure(polyBezierSegment.getPoints()[polyBezierSegment.getPoints().length - 1]);
            return;
        }
        // Points are read in triples (two controls and an end), so the count must be a multiple of
        // three; each triple becomes one cubic segment from the current point.
        for (int i = 0; i < polyBezierSegment.getPoints().length; i += 3)
        {
            final PointF2 endPoint = new PointF2((float) polyBezierSegment.getPoints()[i + 2].getX(), (float) polyBezierSegment.getPoints()[i + 2].getY());
            this.addToCurrent(new BezierSegment(currentPoint.copy(), new PointF2((float) polyBezierSegment.getPoints()[i].getX(), (float) polyBezierSegment.getPoints()[i].getY()), new PointF2((float) polyBezierSegment.getPoints()[i + 1].getX(), (float) polyBezierSegment.getPoints()[i + 1].getY()), endPoint.copy()));
            // Carries the segment end into currentPoint so the next triple starts from it.
            endPoint.assign(this.currentPoint);
        }
    }

    @Override
    void visit(PolyQuadraticBezierSegment polyQuadBezierSegment)
    {
        if (polyQuadBezierSegment.getPoints().length == 0)
        {
            return;
        }
        if (!this.topLevel && this.emitGeometry && !this.pendingStroke && !polyQuadBezierSegment.isStroked())
        {
            this.pendingStroke = true;
        }
        if (!this.emitGeometry && !polyQuadBezierSegment.isStroked())
        {
            this.elementStack.pop();
            this.beginFigure(polyQuadBezierSegment.getPoints()[polyQuadBezierSegment.getPoints().length - 1]);
            return;
        }
        // Points are read in pairs (one control and an end), so the count must be even.
        for (int i = 0; i < polyQuadBezierSegment.getPoints().length; i += 2)
        {
            final PointF2 endPoint = new PointF2((float) polyQuadBezierSegment.getPoints()[i + 1].getX(), (float) polyQuadBezierSegment.getPoints()[i + 1].getY());
            // The three-point BezierSegment holds start, control and end.
            this.addToCurrent(new BezierSegment(currentPoint.copy(), new PointF2((float) polyQuadBezierSegment.getPoints()[i].getX(), (float) polyQuadBezierSegment.getPoints()[i].getY()), endPoint.copy()));
            endPoint.assign(this.currentPoint);
        }
    }

    private static float[] dropZeroPairs(float[] values)
    {
        List<Float> result = new LinkedList<Float>();
        for (int i = 0; i < values.length; i += 2)
        {
            // A pair is kept only when dash and gap are both non-zero: [2, 0, 3, 1] gives [3, 1],
            // and [0, 1] gives null. The array length must be even.
            if (!FloatHelper.areEqual(values[i], 0.0f) && !FloatHelper.areEqual(values[i + 1], 0.0f))
            {
                result.add(values[i]);
                result.add(values[i + 1]);
            }
        }
        if (result.size() == 0)
        {
            return null;
        }
        float[] resArray = new float[result.size()];
        for (int i = 0; i < result.size(); ++i)
        {
            resArray[i] = result.get(i);
        }
        return resArray;
    }

    //
    // Combines the colour channels of orig with the alpha channel of topWrapper
    //
    private static BitmapImage2 mergeAlpha(BitmapImage2 orig, BitmapImage2 topWrapper)
    {
        final Rectangle3 rect = new Rectangle3(0, 0, orig.getWidth(), orig.getHeight());
        // Both sources are locked over the full bitmap; each must be at least as large as orig.
        final BitmapData2 srcA = topWrapper.lockRegion(rect.getBounds(), 1, 2498570);
        final BitmapData2 srcB = orig.lockRegion(rect.getBounds(), 1, 2498570);
        // origSource holds topWrapper's bytes and maskSource holds orig's bytes; each buffer spans
        // stride times height.
        final byte[] origSource = new byte[srcA.getStride() * orig.getHeight()];
        final byte[] maskSource = new byte[srcB.getStride() * orig.getHeight()];
        Marshal.copyBytesFromMemory(srcA.getPixelData(), origSource, 0, origSource.length);
        Marshal.copyBytesFromMemory(srcB.getPixelData(), maskSource, 0, maskSource.length);
        final BitmapImage2 result = new BitmapImage2(orig.getWidth(), orig.getHeight(), 2498570);
        final BitmapData2 dstData = result.lockRegion(rect.getBounds(), 2, 2498570);
        final byte[] dstSource = new byte[dstData.getStride() * orig.getHeight()];
        // Four bytes per pixel; the destination stride indexes all three buffers, so the bitmaps
        // must share size and pixel format.
        for (int i = 0; i < orig.getHeight(); ++i)
        {
            final int rowAddress = i * dstData.getStride();
            for (int j = 0; j < orig.getWidth(); ++j)
            {
                dstSource[rowAddress + 4 * j] = maskSource[rowAddress + 4 * j];
                dstSource[rowAddress + 4 * j + 1] = maskSource[rowAddress + 4 * j + 1];
                dstSource[rowAddress + 4 * j + 2] = maskSource[rowAddress + 4 * j + 2];
                // Only byte 3 of each pixel comes from topWrapper; bytes 0 to 2 come from orig.
                dstSource[rowAddress + 4 * j + 3] = origSource[rowAddress + 4 * j + 3];
            }
        }
        // The source regions are passed back once copied, and the destination only after its bytes
        // are written.
        topWrapper.hasMoreBits(srcA);
        orig.hasMoreBits(srcB);
        Marshal.copyBytesToMemory(dstSource, 0, dstData.getPixelData(), dstSource.length);
        result.hasMoreBits(dstData);
        return result;
    }

    // Renders the shape and its opacity mask into one PNG image whose alpha
    // comes from the mask
    private Image2 renderClipImage(Path2 shape, Brush2 outline)
    {
        // The visitor measures the shape; its render bounds set the bitmap size and the final
        // image's position.
        final NodeVisitor b = new NodeVisitor();
        shape.accept(b);
        final Rectangle2 r = b.getResult().getRenderBounds().getBounds();
        // 2.0833333 equals 200/96, matching the 200 dpi resolution set below: bounds of 96 by 48
        // give a 200 by 100 pixel bitmap.
        final float resizeWidth = 2.0833333f;
        final float resizeHeight = 2.0833333f;
        final int originalWidth = TypeHelper.roundTo(MathHelper.ceiling((double) (r.getWidth() * resizeWidth)), 14);
        final int originalHeight = TypeHelper.roundTo(MathHelper.ceiling((double) (r.getHeight() * resizeHeight)), 14);
        final BitmapImage2 orig = new BitmapImage2(originalWidth, originalHeight, 2498570);
        try {
            orig.setResolution(200.0f, 200.0f);
            final BitmapImage2 fullMask = new BitmapImage2(originalWidth, originalHeight, 2498570);
            try {
                fullMask.setResolution(200.0f, 200.0f);
                final ApsGraphicsRenderer renderer = new ApsGraphicsRenderer();
                final Canvas canvas = Canvas.createDirect(orig);
                try {
                    // Scales by 0.75 and shifts by the scaled bounds origin, so the shape's
                    // top-left lands at pixel (0, 0).
                    canvas.applyMatrix(new Matrix2(0.75f, 0.0f, 0.0f, 0.75f, -r.getX() * 0.75f, -r.getY() * 0.75f));
                    renderer.renderNode(shape, canvas);
                } finally {
                    if (canvas != null) canvas.dispose();
                }

                Canvas maskCanvas = Canvas.createDirect(fullMask);
                try {
                    // The mask uses the same factor and origin shift, then fills the shape's
                    // geometry with the outline brush, so the brush's alpha lands exactly under
                    // the shape.
                    maskCanvas.scale(resizeWidth, resizeHeight);
                    maskCanvas.translate(-r.getX(), -r.getY());
                    maskCanvas.fillPath(BrushConverter.toNativeBrush(outline), b.getResult());
                } finally {
                    if (maskCanvas != null) maskCanvas.dispose();
                }

                // Colour comes from the rendered shape and alpha from the mask; the PNG is placed
                // at the bounds' location and size, and every bitmap and stream is disposed on the
                // way out.
                BitmapImage2 result = VisualWalker.mergeAlpha(orig, fullMask);
                try {
                    MemoryStream2 resultStream = new MemoryStream2();
                    try {
                        result.save(resultStream, ImageFormat2.png());
                        return new Image2(r.getLocation().copy(), r.getSize().copy(), resultStream.toByteArray());
                    } finally {
                        if (resultStream != null) resultStream.dispose();
                    }
                } finally {
                    if (result != null) result.dispose();
                }
            } finally {
                if (fullMask != null) fullMask.dispose();
            }
        } finally {
            if (orig != null) orig.dispose();
        }
    }

    private Brush2 adjustBrush(Brush2 brush, ShapingState shapingState)
    {
        return adjustBrush(brush, shapingState, 1.0f);
    }

    /**
     * Gradients are fitted to the shaping state when the graphics state enables it (fill flag for
     * linear, stroke flag for radial); otherwise only the opacity is applied. All calls shown pass
     * a non-null state, so these flags decide the branch.
     */
    private Brush2 adjustBrush(Brush2 brush, ShapingState shapingState, float opacity)
    {
        if (brush instanceof LinearGradient)
        {
            final LinearGradient linearGradient = (LinearGradient) brush;
            if (shapingState != null && graphicsState.isFillEnabled())
            {
                return linearGradient.applyTransform(shapingState);
            }
            return linearGradient.withOpacity(opacity);
        }
        if (brush instanceof CurveShape)
        {
            final CurveShape curveShape = (CurveShape) brush;
            if (shapingState != null && graphicsState.isStrokeEnabled())
            {
                return curveShape.render(shapingState);
            }
            return curveShape.buildPath(opacity);
        }
        return brush;
    }

    private Brush2 convertBrush(XpsElement brush)
    {
        // A missing brush yields null, which leaves the fill or stroke unset.
        if (brush == null)
        {
            return null;
        }
        if (brush instanceof LinearGradientBrush2)
        {
            return linearBrush(brush);
        }
        if (brush instanceof RadialGradientBrush)
        {
            return radialBrush(brush);
        }
        if (brush instanceof TiledImageBrush)
        {
            return imageBrush(brush);
        }
        if (brush instanceof VisualBrush)
        {
            return visualBrush(brush);
        }
        // Any other element type is treated as a solid colour brush and must be one, or the cast
        // fails.
        return solidBrush(brush);
    }

    private Brush2 solidBrush(XpsElement brush)
    {
        final Color c = ((SolidColorBrush2) brush).getBrush().getColor();
        // Alpha 255 at accumulated opacity 0.5 and brush opacity 0.8 gives 102, truncated by the
        // int cast.
        final DrColor brush2 = new DrColor((int) (c.getAlpha() * widthStack.peek() * brush.getOpacity()), c.getRed(), c.getGreen(), c.getBlue());
        return new SolidBrush2(brush2);
    }

    private Brush2 linearBrush(XpsElement brush)
    {
        final LinearGradientBrush2 b = (LinearGradientBrush2) brush;
        final LinearGradient brush2 = new LinearGradient(new PointF2((float) b.getStartPoint().getX(), (float) b.getStartPoint().getY()), new PointF2((float) b.getEndPoint().getX(), (float) b.getEndPoint().getY()), DrColor.RED, DrColor.BLUE);
        // Wrap starts at 0; Pad sets spread 0 and wrap 4, Repeat 1 and 0, Reflect 2 and 1.
        brush2.setWrap(0);
        switch (b.getSpreadMethod())
        {
            case Pad:
                brush2.setSpread(0);
                brush2.setWrap(4);
                break;
            case Repeat:
                brush2.setSpread(1);
                brush2.setWrap(0);
                break;
            case Reflect:
                brush2.setSpread(2);
                brush2.setWrap(1);
                break;
            default:
                break;
        }
        // The brush opacity carries the stack and brush factors, and the stop colours below are
        // scaled by the same factors.
        brush2.setOpacity(widthStack.peek() * b.getOpacity());
        brush2.setInterpolated(b.getInterpolationMode() == GradientInterpolation.ScRgbLinearInterpolation);
        if (b.getGradientStops() != null)
        {
            // Linear stops keep their order; only radial stops are reversed.
            brush2.setStops(gradientStops(b.getGradientStops(), b.getOpacity(), false));
        }
        if (b.getTransform() != null && !b.getTransform().isEmpty())
        {
            brush2.setMatrix(b.getTransform().getMatrix().toDrMatrix());
        }
        return brush2;
    }

    private Brush2 radialBrush(XpsElement brush)
    {
        RadialGradientBrush b = (RadialGradientBrush) brush;
        // Pad gives mode 0 and spread 4, Repeat 1 and 0, Reflect 2 and 1; any other value keeps 0
        // and 0.
        int mode = 0;
        int spread = 0;
        switch (b.getSpreadMethod())
        {
            case Pad:
            {
                spread = 4;
                break;
            }
            case Repeat:
            {
                mode = 1;
                spread = 0;
                break;
            }
            case Reflect:
            {
                mode = 2;
                spread = 1;
                break;
            }
            default:
                break;
        }
        final CurveShape brush2 = new CurveShape(new PointF2((float) b.getCenter().getX(), (float) b.getCenter().getY()), new PointF2((float) b.getGradientOrigin().getX(), (float) b.getGradientOrigin().getY()), b.getRadiusX(), b.getRadiusY(), DrColor.WHITE, DrColor.BLACK);
        brush2.setMode(mode);
        brush2.setOpacity(widthStack.peek() * b.getOpacity());
        if (b.getGradientStops() != null)
        {
            // Radial stops are reversed so offset 0 ends up at the outer edge.
            brush2.setStops(gradientStops(b.getGradientStops(), b.getOpacity(), true));
        }
        if (b.getTransform() != null && !b.getTransform().isEmpty())
        {
            brush2.setMatrix(b.getTransform().getMatrix().toDrMatrix());
        }
        brush2.setSpread(spread);
        return brush2;
    }

    private ColorStop[] gradientStops(List<GradientStop2> stops, float opacity, boolean radialBrush)
    {
        final GenericList<ColorStop> result = new GenericList<ColorStop>();
        for (final GradientStop2 s : stops)
        {
            final Color c = s.getColor().getColor();
            // Each stop's alpha is scaled by the accumulated and brush opacities before sorting.
            final DrColor color = new DrColor((int) (c.getAlpha() * this.widthStack.peek() * opacity), c.getRed(), c.getGreen(), c.getBlue());
            result.addItem(new ColorStop(color, s.getOffset()));
        }
        // Stops are sorted by offset before normalisation, so input order does not matter.
        result.sort(new OffsetComparer());
        ColorStop[] resultStops = normalizeStops(result);
        if (radialBrush)
        {
            resultStops = reverseStops(resultStops);
        }
        return resultStops;
    }

    private ColorStop[] reverseStops(ColorStop[] source)
    {
        // Order and offsets flip: 0.2 red and 0.8 blue become 0.2 blue and 0.8 red.
        final ColorStop[] result = new ColorStop[source.length];
        for (int i = source.length - 1; i >= 0; --i)
        {
            result[source.length - 1 - i] = new ColorStop(source[i].getColor(), 1.0f - source[i].getOffset());
        }
        return result;
    }

    private static ColorStop[] normalizeStops(GenericList<ColorStop> source)
    {
        // Stops are clamped to the range 0 to 1. Missing end stops are synthesised from the
        // nearest stops on each side of the end, interpolating when both sides exist.
        boolean hasZero = false;
        boolean hasOne = false;
        // Despite starting at the lowest float, this ends as the negative offset nearest zero;
        // minPos is the smallest positive offset.
        float minNeg = -Float.MAX_VALUE;
        DrColor minNegColor = null;
        float minPos = Float.MAX_VALUE;
        DrColor minPosColor = null;
        // maxLessOne is the largest offset strictly between 0 and 1, and minMoreOne the smallest
        // above 1.
        float maxLessOne = -Float.MAX_VALUE;
        DrColor maxLessOneColor = null;
        float minMoreOne = Float.MAX_VALUE;
        DrColor minMoreOneColor = null;
        final List<ColorStop> normalized = new LinkedList<ColorStop>();
        for (final ColorStop stop : source)
        {
            // Endpoints are detected by exact float equality, so 0.9999999 does not count as 1.
            if (stop.getOffset() == 0.0f)
            {
                hasZero = true;
            }
            if (stop.getOffset() == 1.0f)
            {
                hasOne = true;
            }
            if (stop.getOffset() < 0.0f && stop.getOffset() > minNeg)
            {
                minNeg = stop.getOffset();
                minNegColor = stop.getColor();
            }
            if (stop.getOffset() > 0.0f)
            {
                if (stop.getOffset() < minPos)
                {
                    minPos = stop.getOffset();
                    minPosColor = stop.getColor();
                }
                if (stop.getOffset() < 1.0f && stop.getOffset() > maxLessOne)
                {
                    maxLessOne = stop.getOffset();
                    maxLessOneColor = stop.getColor();
                }
                if (stop.getOffset() > 1.0f && stop.getOffset() < minMoreOne)
                {
                    minMoreOne = stop.getOffset();
                    minMoreOneColor = stop.getColor();
                }
            }
            // Only offsets inside 0 to 1 are kept; the others serve only to build the end stops.
            if (stop.getOffset() >= 0.0f && stop.getOffset() <= 1.0f)
            {
                normalized.add(stop);
            }
        }
        // With both endpoints present the kept stops are returned as they are.
        if (hasZero && hasOne)
        {
            return normalized.toArray(new ColorStop[0]);
        }
        final List<ColorStop> edits = new LinkedList<ColorStop>();
        if (!hasZero)
        {
            if (minNegColor == null && minPosColor != null)
            {
                edits.add(new ColorStop(minPosColor, 0.0f));
            }
            else if (minNegColor != null && minPosColor != null)
            {
                // Stops -0.5 black and 0.5 white give a 0 stop at the midpoint, since the fraction
                // of 0 between -0.5 and 0.5 is 0.5.
                edits.add(new ColorStop(interpolate(minNegColor, minPosColor, normalizeOffset(0.0f, minNeg, minPos)), 0.0f));
            }
            else if (minNegColor != null)
            {
                edits.add(new ColorStop(minNegColor, 0.0f));
            }
        }
        edits.addAll(normalized);
        // The synthesised 0 stop is sorted into place with the kept stops.
        Collections.sort(edits, new GradientStopComparator());
        final LinkedList<ColorStop> aheadList = new LinkedList<>();
        aheadList.addAll(edits);
        edits.clear();
        // Only stops at offset 0 or above are carried forward.
        for (final ColorStop stop2 : aheadList)
        {
            if (stop2.getOffset() >= 0.0f)
            {
                edits.add(stop2);
            }
        }
        if (!hasOne)
        {
            if (maxLessOneColor != null && minMoreOneColor == null)
            {
                // In the example above the white 0.5 stop is copied to 1, giving stops at 0, 0.5
                // and 1.
                edits.add(new ColorStop(maxLessOneColor, 1.0f));
            }
            else if (maxLessOneColor != null)
            {
                // Stops 0.8 and 1.6 give the fraction 0.25 at offset 1.
                edits.add(new ColorStop(interpolate(maxLessOneColor, minMoreOneColor, normalizeOffset(1.0f, maxLessOne, minMoreOne)), 1.0f));
            }
            else
            {
                // With no stop strictly between 0 and 1, the end colour is taken from the nearest
                // stop above 1.
                edits.add(new ColorStop(minMoreOneColor, 1.0f));
            }
        }
        return edits.toArray(new ColorStop[0]);
    }

    private static DrColor interpolate(DrColor a, DrColor b, float percent)
    {
        if (percent == 1.0f)
        {
            return b;
        }
        if (percent == 0.0f)
        {
            return a;
        }
        // Per channel: from R 0 to R 200 at 0.25 gives R 50, and alpha is interpolated the same
        // way.
        float r = (b.getR() - a.getR()) * percent + a.getR();
        float g = (b.getG() - a.getG()) * percent + a.getG();
        float bb = (b.getB() - a.getB()) * percent + a.getB();
        float alpha = (b.getA() - a.getA()) * percent + a.getA();
        // Only the upper bound is clamped; for fractions between 0 and 1 with channels from 0 to
        // 255 the results cannot go below 0.
        if (r > 255.0f)
        {
            r = 255.0f;
        }
        if (g > 255.0f)
        {
            g = 255.0f;
        }
        if (bb > 255.0f)
        {
            bb = 255.0f;
        }
        if (alpha > 255.0f)
        {
            alpha = 255.0f;
        }
        return DrColor.fromArgb(TypeHelper.roundTo(Float.valueOf(alpha), 13), TypeHelper.roundTo(Float.valueOf(r), 13), TypeHelper.roundTo(Float.valueOf(g), 13), TypeHelper.roundTo(Float.valueOf(bb), 13));
    }

    private static float normalizeOffset(float targetOffset, float min, float max)
    {
        // Returns the target's fraction between min and max, clamped to 0..1: target 0 between
        // -0.5 and 0.5 gives 0.5.
        if (targetOffset < min)
        {
            return 0.0f;
        }
        if (targetOffset > max)
        {
            return 1.0f;
        }
        return (targetOffset - min) / (max - min);
    }

    private Brush2 imageBrush(XpsElement brush)
    {
        final TiledImageBrush b = (TiledImageBrush) brush;
        // None, and any unlisted tile mode, maps to 4.
        final int mode = tileModeToInt(b.getTileMode());
        DrMatrix matrix = null;
        if (b.getTransform() != null && !b.getTransform().isEmpty())
        {
            matrix = b.getTransform().getMatrix().toDrMatrix();
        }
        final Rectangle2 viewbox = new Rectangle2((float) b.getViewbox().getX(), (float) b.getViewbox().getY(), (float) b.getViewbox().getWidth(), (float) b.getViewbox().getHeight());
        final Rectangle2 viewport = new Rectangle2((float) b.getViewport().getX(), (float) b.getViewport().getY(), (float) b.getViewport().getWidth(), (float) b.getViewport().getHeight());
        // An image source with an empty URI produces no brush.
        if (b.getImageSource().getUri().equals(""))
        {
            return null;
        }
        // The whole source stream is copied into memory, and its position is reset before and
        // after so it can be read again later.
        b.getImageSource().getStream().seek(0L, 0);
        byte[] tileData = new byte[(int) b.getImageSource().getStream().getLength()];
        b.getImageSource().getStream().read(tileData, 0, tileData.length);
        MemoryStream2 stream = new MemoryStream2(tileData);
        b.getImageSource().getStream().seek(0L, 0);
        try
        {
            byte[] rasterBytes = null;
            final BitmapImage2 image = new BitmapImage2(stream);
            final SizeF2 actualSize;
            try
            {
                actualSize = new SizeF2(image.getWidth(), image.getHeight());
                // Images that are not TIFF, JPEG or PNG, and PNGs with other pixel formats than
                // the two listed, are re-encoded as JPEG. TIFFs and PNGs with a listed pixel
                // format are re-encoded as PNG, and JPEGs keep their original bytes.
                if (!ImageFormat2.tiff().equals(image.getFormat())
                        && !ImageFormat2.jpeg().equals(image.getFormat())
                        && (!ImageFormat2.png().equals(image.getFormat())
                        || ImageFormat2.png().equals(image.getFormat())
                        && image.getPixelFormat() != 2498570 && image.getPixelFormat() != 925707))
                {
                    final MemoryStream2 rasterStream = new MemoryStream2();
                    try
                    {
                        // Saves through the codec matched by findFormat, with quality set to 100.
                        final FormatInfo info = findFormat(ImageFormat2.jpeg());
                        final EncoderParameters2 eParams = new EncoderParameters2(1);
                        eParams.getParameters()[0] = new EncoderParameter2(EncoderParameterType.Quality, 100);
                        image.save(rasterStream, info, eParams);
                        rasterBytes = rasterStream.toByteArray();
                    }
                    finally
                    {
                        if (rasterStream != null) rasterStream.dispose();
                    }
                }
                else if (!ImageFormat2.jpeg().equals(image.getFormat()))
                {
                    final MemoryStream2 rasterStream = new MemoryStream2();
                    try
                    {
                        image.save(rasterStream, ImageFormat2.png());
                        rasterBytes = rasterStream.toByteArray();
                    }
                    finally
                    {
                        if (rasterStream != null) rasterStream.dispose();
                    }
                }
            }
            finally
            {
                if (image != null) image.dispose();
            }
            // Original bytes are used only when no re-encoding happened.
            final RenderedContent result = new RenderedContent((rasterBytes != null) ? rasterBytes : stream.toByteArray(), mode);
            // Maps the image's pixel size to the viewport: a 200 by 100 image in viewport (10, 20,
            // 50, 50) scales by 0.25 and 0.5 and moves to (10, 20).
            DrMatrix imageMatrix = new DrMatrix(viewport.getWidth() / actualSize.getWidth(), 0.0f, 0.0f, viewport.getHeight() / actualSize.getHeight(), viewport.getX(), viewport.getY());
            if (matrix != null)
            {
                // With a brush transform, that transform becomes the matrix and the image mapping
                // is appended to the tile matrix instead.
                result.setMatrix(matrix);
                result.getTileMatrix().append(imageMatrix);
            }
            else
            {
                result.setMatrix(imageMatrix);
            }
            result.setOpacity(widthStack.peek() * b.getOpacity());
            return result;
        }
        finally
        {
            if (stream != null) stream.dispose();
        }
    }

    private static FormatInfo findFormat(ImageFormat2 format)
    {
        for (final FormatInfo codec : FormatInfo.cloneAll())
        {
            // The codec whose getPadding value equals the format's GUID is returned; null when
            // none matches.
            if (codec.getPadding().equals(format.getGuid()))
            {
                return codec;
            }
        }
        return null;
    }

    private DeferredEntry visualEntryFor(Element2 v, float opacity)
    {
        Canvas2 canvas = new Canvas2();
        // The visual is converted by a nested walker at the combined opacity and wrapped in a
        // canvas.
        canvas.addNode(new VisualWalker(this.widthStack.peek() * opacity, graphicsState).visitElement(v));
        return canvas;
    }

    private static RenderedContent renderVisualBrushBitmap(DeferredEntry content, Rectangle2 viewbox, Rectangle2 viewport, int tileMode, DrMatrix matrix, float opacity)
    {
        // The bitmap is the viewport size rounded up to whole pixels, at 96 dpi.
        final BitmapImage2 target = new BitmapImage2(TypeHelper.roundTo(Double.valueOf(MathHelper.ceiling((double) viewport.getWidth())), 14), TypeHelper.roundTo(Double.valueOf(MathHelper.ceiling((double) viewport.getHeight())), 14), 2498570);
        try {
            target.setResolution(96.0f, 96.0f);
            final Canvas canvas = Canvas.createDirect(target);
            try {
                final MemoryStream2 pngStream = new MemoryStream2();
                try {
                    // Viewbox (0, 0, 10, 10) into a viewport of 40 by 20 gives scales of 3 and 1.5
                    // once the 0.75 factor is applied.
                    final float xScale = viewport.getWidth() / viewbox.getWidth() * 0.75f;
                    final float yScale = viewport.getHeight() / viewbox.getHeight() * 0.75f;
                    canvas.applyMatrix(new Matrix2(xScale, 0.0f, 0.0f, yScale, -viewbox.getX() * xScale, -viewbox.getY() * yScale));
                    new ApsGraphicsRenderer().renderNode(content, canvas);
                    target.save(pngStream, ImageFormat2.png());
                    final RenderedContent result = new RenderedContent(pngStream.toByteArray(), tileMode);
                    DrMatrix imageMatrix = new DrMatrix(1.0f, 0.0f, 0.0f, 1.0f, viewport.getX() - 0.5f, viewport.getY() - 0.5f);
                    if (matrix != null)
                    {
                        result.setMatrix(matrix);
                        result.getTileMatrix().append(imageMatrix);
                    }
                    else
                    {
                        result.setMatrix(imageMatrix);
                    }
                    result.setOpacity(opacity);
                    return result;
                } finally {
                    if (pngStream != null) pngStream.dispose();
                }
            } finally {
                if (canvas != null) canvas.dispose();
            }
        } finally {
            if (target != null) target.dispose();
        }
    }

    /**
     * Tile 0, FlipX 1, FlipY 2, FlipXY 3; None and unlisted values give 4.
     */
    private static int tileModeToInt(XpsTileMode xpsTileMode)
    {
        int mode = 4;
        switch (xpsTileMode)
        {
            case Tile:
            {
                mode = 0;
                break;
            }
            case FlipX:
            {
                mode = 1;
                break;
            }
            case FlipY:
            {
                mode = 2;
                break;
            }
            case FlipXY:
            {
                mode = 3;
                break;
            }
            case None:
            {
                mode = 4;
                break;
            }
            default:
                break;
        }
        return mode;
    }

    public Brush2 visualBrush(XpsElement brush)
    {
        final VisualBrush b = (VisualBrush) brush;
        final int mode = tileModeToInt(b.getTileMode());
        DrMatrix matrix = null;
        if (b.getTransform() != null && !b.getTransform().isEmpty())
        {
            matrix = b.getTransform().getMatrix().toDrMatrix();
        }
        final Rectangle2 viewbox = new Rectangle2((float) b.getViewbox().getX(), (float) b.getViewbox().getY(), (float) b.getViewbox().getWidth(), (float) b.getViewbox().getHeight());
        final Rectangle2 viewport = new Rectangle2((float) b.getViewport().getX(), (float) b.getViewport().getY(), (float) b.getViewport().getWidth(), (float) b.getViewport().getHeight());
        final float opacity = widthStack.peek() * b.getOpacity();
        // A brush without a visual is rejected before anything is converted.
        if (b.getVisual() == null)
        {
            throw new IllegalArgumentException("The VisualBrush doesn't contain the Visual element.");
        }
        final DeferredEntry visualEntry = visualEntryFor(b.getVisual(), opacity);
        Brush2 result;
        // Untiled content at exactly full opacity stays vector; anything else is rasterised.
        if (mode == 4 && FloatHelper.areEqual(opacity, 1.0f))
        {
            final Canvas2 toExit = new Canvas2();
            final Canvas2 canvas = new Canvas2();
            toExit.addNode((ApsNode) canvas);
            final Path2 shape = new Path2();
            final PathFigure2 figure = new PathFigure2();
            figure.addRectangle(viewbox);
            figure.setClosed(true);
            shape.addNode((ApsNode) figure);
            canvas.setPath(shape);
            canvas.addNode((ApsNode) visualEntry);
            // Maps the viewbox onto the viewport: viewbox (10, 10, 20, 20) to viewport (0, 0, 40,
            // 40) scales by 2 and translates by -20.
            canvas.setMatrix(new DrMatrix(viewport.getWidth() / viewbox.getWidth(), 0.0f, 0.0f, viewport.getHeight() / viewbox.getHeight(), viewport.getX() - viewbox.getX() * viewport.getWidth() / viewbox.getWidth(), viewport.getY() - viewbox.getY() * viewport.getHeight() / viewbox.getHeight()));
            // A white placeholder brush is returned and its canvas registered in patternCanvases.
            // Only visit(PathElement) looks it up, and only for a fill.
            result = new SolidBrush2(DrColor.WHITE);
            patternCanvases.put(result, toExit);
        }
        else
        {
            // Tiled or translucent content becomes a bitmap brush with the tile mode, transform
            // and opacity.
            result = renderVisualBrushBitmap(visualEntry, viewbox, viewport, mode, matrix, opacity);
        }
        return result;
    }

    // Maps resolvable link elements
    //
    private void mapLinks(int index, int pageIndex)
    {
        // Each resource id of the current page part adds its elements to linkElements, skipping
        // duplicates.
        for (final Integer id : ((ResourcePart) super.getContext().getCurrentPart().getPart()).getResourceMap().asMap().keySet())
        {
            final int resourceID = id;
            List<Element2> elements = this.linkElements.get(resourceID);
            if (elements == null)
            {
                this.linkElements.put(resourceID, elements = new LinkedList<Element2>());
            }
            for (final Element2 e : (List<Element2>) (List) ((ResourcePart) super.getContext().getCurrentPart().getPart()).getResourceMap().asMap().get(resourceID))
            {
                if (!elements.contains(e))
                {
                    elements.add(e);
                }
                // Only elements under resource id 4 feed the name maps; isLinkResolvable checks
                // the same id.
                if (resourceID != 4)
                {
                    continue;
                }
                // The context's resolved name is used when available, the raw element name
                // otherwise.
                String name = super.getContext().resolveName(e.name);
                if (name == null)
                {
                    name = e.name;
                }
                final XpsFixedDocument document = (XpsFixedDocument) super.getContext().getCurrentHolder().getDocument();
                Map<String, Integer> hash = this.documentLinkIndices.get(document);
                if (hash == null)
                {
                    this.documentLinkIndices.put(document, hash = new HashMap<String, Integer>());
                }
                // The first page that lists a name wins in both maps, so later duplicates never
                // move a target.
                if (!hash.containsKey(name))
                {
                    hash.put(name, pageIndex);
                }
                Map<String, Integer> hash2;
                if ((hash2 = this.documentLinkLevels.get(document)) == null)
                {
                    this.documentLinkLevels.put(document, hash2 = new HashMap<String, Integer>());
                }
                if (!hash2.containsKey(name))
                {
                    hash2.put(name, index);
                }
            }
        }
    }

    // Checks whether the link target can be resolved
    //
    private boolean isLinkResolvable(XpsDocumentLink link)
    {
        if (link.getTarget() != null)
        {
            // A link holding its target element resolves only when that element was mapped under
            // id 4; otherwise its target name must resolve in the context.
            return this.linkElements.containsKey(4) && this.linkElements.get(4).contains(link.getTarget());
        }
        return super.getContext().resolveName(link.getTargetName()) != null;
    }

    // Creates destination for link target
    //
    private Destination2 destinationFor(ApsNode node, LinkTarget forTarget)
    {
        // Nested walkers have no linkStack, so nodes built there never get destinations.
        if (linkStack == null)
        {
            return null;
        }
        LinkTarget target2 = forTarget;
        // Without its own link, a node takes the innermost enclosing canvas link.
        if (target2 == null && linkStack.size() > 0)
        {
            target2 = linkStack.peek();
        }
        if (target2 == null)
        {
            return null;
        }
        if (target2 instanceof IndexTarget)
        {
            return new Destination2(this.boundsVisitor.measure(node), ((IndexTarget) target2).getIndex());
        }
        if (target2 instanceof PageTarget)
        {
            // Page targets are one-based, destinations zero-based: page 3 becomes index 2.
            return new Destination2(this.boundsVisitor.measure(node), ((PageTarget) target2).getPageIndex() - 1);
        }
        if (target2 instanceof XpsDocumentLink)
        {
            final XpsDocumentLink link = TypeHelper.asType(target2, XpsDocumentLink.class);
            if (this.isLinkResolvable(link))
            {
                String targetName = super.getContext().resolveName(link.getTargetName());
                if (targetName == null)
                {
                    targetName = link.getTargetName();
                }
                // The target name is recorded for the node before the page index is looked up.
                this.nodeNames.put(node, (link.getTarget() != null) ? link.getTarget().name : targetName);
                final Map documentEntry = this.documentLinkIndices.get(super.getContext().getCurrentHolder().getDocument());
                if (documentEntry == null)
                {
                    return null;
                }
                // The page index comes from documentLinkIndices, keyed by the target element's
                // name or the resolved target name.
                return new Destination2(this.boundsVisitor.measure(node), ((Integer) documentEntry.get((link.getTarget() != null) ? link.getTarget().name : super.getContext().resolveName(link.getTargetName()))).intValue());
            }
        }
        return null;
    }

    // Emits outline items for page entries
    //
    private void emitOutlinesForPage()
    {
        // Entries are keyed by page index and matched against the running page counter.
        final List<XpsOutlineEntry> entries = this.pageEntries.get(elementCounter);
        if (entries == null)
        {
            return;
        }
        for (final XpsOutlineEntry entry : entries)
        {
            // Page-targeted outline items always point at the page origin.
            this.addToCurrent(new OutlineItem(PointF2.EMPTY.copy(), entry.getLevel(), entry.getTitle()));
        }
    }

    // Emits outline items registered for the element's name
    //
    private void emitOutlineForName(ApsNode node, String elementName)
    {
        // Nested walkers and unnamed elements produce no outline items.
        if (this.linkStack == null || StringHelper.isNullOrEmpty(elementName))
        {
            return;
        }
        String name = super.getContext().resolveName(elementName);
        if (name == null)
        {
            name = elementName;
        }
        final List<XpsOutlineEntry> entries = this.namedEntries.get(name);
        if (entries == null)
        {
            return;
        }
        for (final XpsOutlineEntry entry : entries)
        {
            // Each entry registered for the name gets an item at the top-left of the node's
            // measured bounds.
            this.addToCurrent(new OutlineItem(this.boundsVisitor.measure(node).getLocation(), entry.getLevel(), entry.getTitle()));
        }
    }

    private static void appendArc(PointF2 currentPoint, PointF2 endPoint, SizeF2 aspectRatio, float xRotation, boolean isLargeArc, boolean sweepClockwise, PathFigure2 figure)
    {
        // single-element out parameter filled by arcPoints
        final int[] ret = {0};
        final List<PointF2> points = arcPoints(currentPoint.getX(), currentPoint.getY(), aspectRatio.getWidth(), aspectRatio.getHeight(), xRotation, isLargeArc, sweepClockwise, endPoint.getX(), endPoint.getY(), ret);
        int num = ret[0];
        // A count of -1 means start and end coincide, so only a zero-length line is added.
        if (num == -1)
        {
            figure.addNode(new PolyLineSegment2(currentPoint.copy(), currentPoint.copy()));
            return;
        }
        // A count of 0 means a radius is too small or zero, so the arc becomes a straight line to
        // the end.
        if (num == 0)
        {
            figure.addNode(new PolyLineSegment2(currentPoint.copy(), endPoint.copy()));
            return;
        }
        for (int i = 0; i < points.size(); i += 3)
        {
            // Points come in triples; the first curve starts at the current point, later ones at
            // the previous triple's end.
            figure.addNode(new BezierSegment((i == 0) ? currentPoint : points.get(i - 1).copy(), points.get(i).copy(), points.get(i + 1).copy(), points.get(i + 2).copy()));
        }
    }

    // Approximates an elliptical arc with cubic Bezier segments; pCount receives
    // the number of segments, or -1/0 for degenerate arcs
    private static List<PointF2> arcPoints(float sx, float sy, float rx, float ry, float angle, boolean isLargeArc, boolean isSweep, float dx, float dy, int[] pCount)
    {
        // Maps the endpoints onto a unit circle, finds the centre there, splits the sweep into
        // equal steps and maps each step's control points back through one matrix.
        float pcx = 0.0f;
        float pcy = 0.0f;
        final float degToRad = 0.017453292f;
        final float distSQ = 1.0E-12f;
        boolean isCenter = false;
        // Starts at -1 so an early return for coincident endpoints reports that case.
        pCount[0] = -1;
        // Half the chord from start to end, so x1 and y1 point from the chord midpoint to the end
        // point.
        final float x1 = (dx - sx) / 2.0f;
        final float y1 = (dy - sy) / 2.0f;
        final float sumsq = x1 * x1 + y1 * y1;
        // Endpoints closer than 1e-6 apart count as the same point.
        if (sumsq < distSQ)
        {
            return null;
        }
        final float[] vx = {rx};
        final float[] vy = {ry};
        // A radius whose square is not above 1e-12 times the squared half chord marks the arc as
        // degenerate.
        final boolean degenerate = !(clampRoot(sumsq, distSQ, vx) && clampRoot(sumsq, distSQ, vy));
        float prx = vx[0];
        float pry = vy[0];
        if (degenerate)
        {
            pCount[0] = 0;
            return null;
        }
        if (prx != 0.0f && pry != 0.0f)
        {
            // The half chord is rotated by minus the ellipse rotation so the ellipse axes line up
            // with x and y.
            final float phi = -angle * degToRad;
            final float cosPhi = (float) Math.cos(phi);
            final float sinPhi = (float) Math.sin(phi);
            final float x1p = x1 * cosPhi - y1 * sinPhi;
            final float y1p = x1 * sinPhi + y1 * cosPhi;
            // Dividing by the radii maps the ellipse to a unit circle, where lengthSq is the
            // squared half chord.
            float xc = x1p / prx;
            float yc = y1p / pry;
            final float lengthSq = xc * xc + yc * yc;
            float cy;
            float cx;
            if (lengthSq > 1.0f)
            {
                // When the half chord exceeds the radius, both radii are enlarged until the chord
                // is a diameter, and the centre sits on the chord midpoint: a squared length of 4
                // doubles both radii.
                final float scale = (float) Math.sqrt(lengthSq);
                prx *= scale;
                pry *= scale;
                cy = 0.0f;
                cx = 0.0f;
                isCenter = true;
                xc /= scale;
                yc /= scale;
            }
            else
            {
                // Perpendicular distance from chord midpoint to centre on the unit circle, giving
                // unit distance to both endpoints.
                final float factor = (float) Math.sqrt((1.0f - lengthSq) / lengthSq);
                // The flags choose which side of the chord holds the centre; equal flags put it on
                // the other side.
                if (isLargeArc != isSweep)
                {
                    cx = -factor * yc;
                    cy = factor * xc;
                }
                else
                {
                    cx = factor * yc;
                    cy = -factor * xc;
                }
            }
            // Start and end relative to the centre; both have length 1, since the centre offset is
            // perpendicular to the half chord.
            final PointF2 a = new PointF2(-xc - cx, -yc - cy);
            final PointF2 b = new PointF2(xc - cx, yc - cy);
            // Maps unit-circle points back: scale by the radii, rotate by the ellipse angle and
            // move to the chord midpoint.
            final DrMatrix matrix = new DrMatrix(cosPhi * prx, -sinPhi * prx, sinPhi * pry, cosPhi * pry, (dx + sx) / 2.0f, (dy + sy) / 2.0f);
            if (!isCenter)
            {
                // Off-centre arcs also move by the centre offset, expressed through the same
                // matrix.
                matrix.translateWithOrder(matrix.getA() * cx + matrix.getC() * cy, matrix.getB() * cx + matrix.getD() * cy, 1);
            }
            final float[] cosOut = {0.0f};
            final float[] sinOut = {0.0f};
            computeAngles(a.copy(), b.copy(), isLargeArc, isSweep, cosOut, sinOut, pCount);
            final float cosStep = cosOut[0];
            final float sinStep = sinOut[0];
            // Handle length for one step on a unit circle.
            float k = arcFactor(cosStep, 1.0f);
            // Handles point the other way when the arc runs in the non-sweep direction.
            if (!isSweep)
            {
                k = -k;
            }
            // First handle direction: a rotated a quarter turn, scaled by k.
            float wx = -k * a.getY();
            float wy = k * a.getX();
            final List<PointF2> output = new LinkedList<PointF2>();
            // Runs one fewer time than the step count; the last curve is emitted after the loop to
            // end at b.
            for (int i = 1; i < pCount[0]; ++i)
            {
                final PointF2 next = new PointF2(a.getX() * cosStep - a.getY() * sinStep, a.getX() * sinStep + a.getY() * cosStep);
                final float nx = -k * next.getY();
                final float ny = k * next.getX();
                output.add(matrix.transform(new PointF2(a.getX() + wx, a.getY() + wy)).copy());
                output.add(matrix.transform(new PointF2(next.getX() - nx, next.getY() - ny)).copy());
                output.add(matrix.transform(next.copy()).copy());
                next.assign(a);
                wx = nx;
                wy = ny;
            }
            final float nx = -k * b.getY();
            final float ny = k * b.getX();
            output.add(matrix.transform(new PointF2(a.getX() + wx, a.getY() + wy)).copy());
            output.add(matrix.transform(new PointF2(b.getX() - nx, b.getY() - ny)).copy());
            // The last point is the exact end point, not a transformed one, so rounding cannot
            // leave a gap before the next segment.
            output.add(new PointF2(dx, dy));
            return output;
        }
        // A zero radius after clamping falls back to a straight line.
        pCount[0] = 0;
        return null;
    }

    private static boolean clampRoot(float sumsq, float epsSQ, float[] v)
    {
        // Reports whether the radius is large enough; a negative radius that passes is set to
        // zero, which later leads to the straight-line fallback.
        boolean rtn = v[0] * v[0] > sumsq * epsSQ;
        if (rtn && v[0] < 0.0f)
        {
            v[0] = 0.0f;
        }
        return rtn;
    }

    private static void computeAngles(PointF2 a, PointF2 b, boolean isLargeArc, boolean isSweep, float[] cosOut, float[] sinOut, int[] pCount)
    {
        // For unit vectors the dot and cross products are the cosine and sine of the angle from a
        // to b.
        cosOut[0] = a.getX() * b.getX() + a.getY() * b.getY();
        sinOut[0] = a.getX() * b.getY() - a.getY() * b.getX();
        // Non-obtuse angles take 1 step for a small arc and 4 for a large one; obtuse angles take
        // 2 and 3.
        if (cosOut[0] >= 0.0f)
        {
            if (!isLargeArc)
            {
                pCount[0] = 1;
                // The single-step case returns the raw cosine and sine, which already describe the
                // whole angle.
                return;
            }
            pCount[0] = 4;
        }
        else
        {
            pCount[0] = isLargeArc ? 3 : 2;
        }
        // The sweep is made positive for the sweep direction and negative otherwise by adding or
        // removing a full turn.
        float sweep = (float) Math.atan2(sinOut[0], cosOut[0]);
        if (isSweep)
        {
            if (sweep < 0.0f)
            {
                sweep += 6.2831855f;
            }
        }
        else if (sweep > 0.0f)
        {
            sweep -= 6.2831855f;
        }
        // A large arc with a swept angle of -90 degrees becomes 270 degrees in 3 steps of 90
        // degrees.
        final float step = sweep / pCount[0];
        cosOut[0] = (float) Math.cos(step);
        sinOut[0] = (float) Math.sin(step);
    }

    /**
     * Computes 4/3 times tan(theta/4) from the cosine of theta via half-angle identities: a
     * quarter circle gives about 0.5523.
     */
    private static float arcFactor(float cosAngle, float radius)
    {
        final float radiusSq = radius * radius;
        final float none = 0.0f;
        final float half = (radiusSq + cosAngle) / 2.0f;
        if (half < 0.0f)
        {
            return none;
        }
        final float rest = radiusSq - half;
        if (rest <= 0.0f)
        {
            return none;
        }
        final float sinHalf = (float) Math.sqrt(rest);
        final float cosHalf = (float) Math.sqrt(half);
        float arcFactor;
        // For very small angles the handle length is set to zero and the curve degenerates to a
        // straight line.
        if (4.0f * (radius - cosHalf) / 3.0f <= sinHalf * 1e-06F)
        {
            arcFactor = 0.0f;
        }
        else
        {
            arcFactor = 4.0f * (radius - cosHalf) / sinHalf / 3.0f;
        }
        return arcFactor;
    }

    /**
     * Sorts the GenericList of stops by offset in gradientStops.
     */
    private class OffsetComparer extends Comparer {
        public int compareStops(ColorStop a, ColorStop b)
        {
            return FloatHelper.compare(a.getOffset(), b.getOffset());
        }

        @Override
        public int compare(Object obj0, Object obj1) {
            return compareStops((ColorStop) obj0, (ColorStop) obj1);
        }
    }

    /**
     * Same offset ordering, used by Collections.sort in normalizeStops.
     */
    private static class GradientStopComparator implements Comparator {
        public int compareStops(ColorStop a, ColorStop b)
        {
            return FloatHelper.compare(a.getOffset(), b.getOffset());
        }

        @Override
        public int compare(Object obj0, Object obj1) {
            return compareStops((ColorStop) obj0, (ColorStop) obj1);
        }
    }
}
