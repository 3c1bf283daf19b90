/*
 * Each node's accept calls the overload for its own type, so a subclass overrides only the ones it
 * needs.
 */
package com.belvovio.viewer.internal.drawing.paths;

/**
 * Visitor over the page node model. Containers get visit before and visitEnd after their
 * children; every method does nothing unless overridden.
 */
public abstract class NodeVisitor {
    public void visit(PageNode node) {
    }

    public void visitEnd(PageNode node) {
    }

    public void visit(CanvasElement element) {
    }

    public void visitEnd(CanvasElement element) {
    }

    public void visit(GraphicsPath path) {
    }

    public void visitEnd(GraphicsPath path) {
    }

    /**
     * Figures are reported by visitFigure and endFigure around their segments. For a GraphicsPath
     * the order is visit, then for each figure visitFigure, its segments and endFigure, and
     * finally visitEnd.
     */
    public void visitFigure(Figure figure) {
    }

    public void endFigure(Figure figure) {
    }

    /**
     * Segments are leaves and get one call each.
     */
    public void visitPolyLine(PolyLineSegment2 segment) {
    }

    public void visitBezier(BezierSegment segment) {
    }

    public void visit(TextItem text) {
    }

    public void visit(RenderCanvas canvas) {
    }

    public void visit(NamedPoint namedPoint) {
    }

    public void visit(SymbolSegment symbol) {
    }

    public void visit(Marker field) {
    }

    public void visit(CircleElement2 field) {
    }

    public void visit(TextListElement field) {
    }

    public void visit(Caption field) {
    }

    public void visit(TextElement2 field) {
    }
}
