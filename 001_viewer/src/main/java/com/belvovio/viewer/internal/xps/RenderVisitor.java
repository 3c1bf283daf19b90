/*
 * Walks a drawing node tree as a visitor and records what it meets onto pages held by a
 * RenderContext, which draws to a RasterCanvas. Page nodes open and close a page, canvas elements
 * push a group on visit and pop it on visitEnd, and paths are added and then ended the same way,
 * so visit and visitEnd calls must come in matched pairs. Text with a brush-based stroke or fill
 * is turned into a group of path segments before it is recorded, and other text is added as it is.
 * Form-field nodes are dropped unless the render state's graphics state is enabled; otherwise an
 * AnnotationAppearanceBuilder, sharing that render state, builds an appearance node that is
 * visited in their place.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.components.api.imaging.internal.binary.ConnectionState;
import com.belvovio.viewer.internal.c.a.i.internal.binary.TextProperties;
import com.belvovio.viewer.internal.c.a.i.internal.metafile.Painter;
import com.belvovio.viewer.internal.core.api.impl.internal.raster.RasterCanvas;
import com.belvovio.viewer.internal.drawing.paths.Caption;
import com.belvovio.viewer.internal.drawing.paths.CanvasElement;
import com.belvovio.viewer.internal.drawing.paths.CircleElement2;
import com.belvovio.viewer.internal.drawing.paths.GraphicsPath;
import com.belvovio.viewer.internal.drawing.paths.Marker;
import com.belvovio.viewer.internal.drawing.paths.NamedPoint;
import com.belvovio.viewer.internal.drawing.paths.Node2;
import com.belvovio.viewer.internal.core.api.impl.internal.paths.Node;
import com.belvovio.viewer.internal.drawing.paths.NodeVisitor;
import com.belvovio.viewer.internal.drawing.paths.PageNode;
import com.belvovio.viewer.internal.drawing.paths.RenderCanvas;
import com.belvovio.viewer.internal.drawing.paths.SymbolSegment;
import com.belvovio.viewer.internal.drawing.paths.TextElement2;
import com.belvovio.viewer.internal.drawing.paths.TextItem;
import com.belvovio.viewer.internal.drawing.paths.TextListElement;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing6.RectF;
import com.belvovio.viewer.internal.collections.dictionary.Collection3;

public class RenderVisitor extends NodeVisitor {

    /**
     * Owns the current page stack, the render state and the connection states returned by
     * getStates.
     */
    private final RenderContext context;
    /**
     * Handed to every RenderCanvas.render call, so all canvas nodes of one visitor draw with the
     * same painter.
     */
    private final Painter state;
    private final RasterCanvas canvas;
    private final AnnotationAppearanceBuilder textWriter;
    private String baseUrl;

    /**
     * The canvas is created first because the context wraps it, and the builder gets the same
     * RenderState so its appearances match the enabled flag checked in the visit methods.
     */
    public RenderVisitor(TextProperties textProperties, RenderState renderState) {
        canvas = new RasterCanvas();
        context = new RenderContext(canvas);
        state = new Painter();
        context.setTextProperties(textProperties);
        context.setRenderState(renderState);
        this.textWriter = new AnnotationAppearanceBuilder(renderState);
    }

    public RenderVisitor() {
        this(new TextProperties(), new RenderState());
    }

    /**
     * Records the node on a page of its own and returns the bounds of what was recorded, so form
     * fields count with their built appearance.
     */
    public RectF computeMatrix(Node2 node) {
        // A zero-size page gives the node a page of its own, and the bounds are read before
        // endPage while that page is still current.
        context.beginPage(0, 0);
        node.accept(this);
        RectF bounds = context.getCurrentPage().getPage().getBounds();
        context.endPage();
        return bounds;
    }

    public void accept(Node node) {
        node.accept(this);
    }

    public void reset() {
        context.reset();
    }

    @Override
    public void visit(PageNode node) {
        context.beginPage(node.getWidth(), node.getHeight());
        context.setPageBounds(node.getSize().getHeight());
    }

    @Override
    public void visitEnd(PageNode node) {
        context.endPage();
    }

    @Override
    public void visit(CanvasElement element) {
        context.getCurrentPage().add(element);
    }

    /**
     * Removes what visit added, so the group stack grows and shrinks with tree depth.
     */
    @Override
    public void visitEnd(CanvasElement element) {
        context.getCurrentPage().removeLast();
    }

    @Override
    public void visit(TextItem text) {
        // Text becomes paths when the stroke brush has entries, or the fill source has entries, or
        // there is no usable fill (null source or empty color) but a stroke brush with a non-empty
        // stroke paint.
        if ((text.getStrokeSource() != null && text.getStrokeSource().getBrush() != null && text.getStrokeSource().getBrush().getCount() != 0) || (text.getFillSource() != null && text.getFillSource().getCount() != 0)
                || ((text.getFillSource() == null || Color2.isEqualColor(text.getFill(), Color2.EMPTY_COLOR)) && text.getStrokeSource() != null && text.getStrokeSource().getBrush() != null
                && Color2.isNotEqualColor(text.getStrokePaint(), Color2.EMPTY_COLOR))) {
            CanvasElement fontGroup = new CanvasElement();
            GraphicsPath graphicsPath = GraphicsPath.fromText(text.getText(), text.getFont(), text.getFillSource(), text.getStrokeSource());
            fontGroup.setTransform(text.getEffect());
            if (text.getOutline() == null) {
                fontGroup.setMatrix(new Matrix2());
            } else {
                fontGroup.setMatrix(text.getOutline().copy());
            }
            // Moves the glyph paths to the text's left edge and down by the bounds height minus
            // the font's line height.
            fontGroup.getMatrix().translate(text.getRectangle().getLeft(), text.getBounds().getHeight() - text.getFont().getLineHeight(), 1);
            fontGroup.setTransform(text.getStyle());
            fontGroup.setName(text.getName());
            for (int i = 0; i < graphicsPath.getCount(); ++i) {
                fontGroup.add(graphicsPath.getSegment(i));
            }
            // Visiting the group goes through visit(CanvasElement), so the converted text is
            // recorded like any other group.
            fontGroup.accept(this);
        } else {
            context.getCurrentPage().add(text);
        }
    }

    @Override
    public void visit(GraphicsPath path) {
        context.getCurrentPage().add(path);
    }

    @Override
    public void visitEnd(GraphicsPath node) {
        context.getCurrentPage().endPath();
    }

    @Override
    public void visit(RenderCanvas canvasNode) {
        // The node renders itself with this visitor and the shared painter, using the antialias
        // setting from the render state; a null result records nothing.
        RenderCanvas image = canvasNode.render(this, state, false, context.getRenderState().getAntialiased());
        if (image != null) {
            context.getCurrentPage().add(image);
        }
    }

    @Override
    public void visit(NamedPoint namedPoint) {
        context.applyLocation(namedPoint);
    }

    @Override
    public void visit(SymbolSegment symbol) {
        context.applySymbol(symbol);
    }

    @Override
    public void visit(Marker text) {
        // A disabled graphics state skips the field entirely, so neither the builder nor its
        // appearance is reached.
        if (!context.getRenderState().getGraphicsState().isEnabled()) {
            return;
        }
        textWriter.buildTextAnnotation(text).accept(this);
    }

    @Override
    public void visit(CircleElement2 circle) {
        if (!context.getRenderState().getGraphicsState().isEnabled()) {
            return;
        }

        textWriter.buildLineAnnotation(circle).accept(this);
    }

    @Override
    public void visit(TextListElement list) {
        if (!context.getRenderState().getGraphicsState().isEnabled()) {
            return;
        }
        textWriter.buildChoiceAnnotation(list).accept(this);
    }

    @Override
    public void visit(Caption text) {
        if (!context.getRenderState().getGraphicsState().isEnabled()) {
            return;
        }
        textWriter.buildRadioAnnotation(text).accept(this);
    }

    @Override
    public void visit(TextElement2 button) {
        if (!context.getRenderState().getGraphicsState().isEnabled()) {
            return;
        }
        textWriter.buildButtonAnnotation(button).accept(this);
    }

    public RasterCanvas getCanvas() {
        return canvas;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String value) {
        baseUrl = value;
    }

    public Collection3<ConnectionState> getStates() {
        return context.getStates();
    }
}
