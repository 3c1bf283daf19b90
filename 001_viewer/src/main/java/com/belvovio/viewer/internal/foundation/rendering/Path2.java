/*
 * Represents a drawable path whose figures are stored as child nodes, together with a fill rule, a
 * brush, a pen, an optional clip path and two matrices. fromRectangle builds a one-figure closed
 * path. copy makes a new Path2 that shares every referenced object with this one, and accept
 * dispatches it to a NodeVisitor.
 */
package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.apsrender.NodeVisitor;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.Rectangle2;
import com.belvovio.viewer.internal.foundation.drawing.Brush2;
import com.belvovio.viewer.internal.foundation.drawing.DrMatrix;
import com.belvovio.viewer.internal.foundation.drawing.Pen;

/**
 * A path: its figures are its children. Fill rule 0 even-odd, 1 non-zero. The transform places
 * the geometry; the clip matrix is the transform set for clipping use.
 */
public class Path2 extends DeferredEntry {
    /**
     * Defaults to 1, which is non-zero; 0 selects even-odd.
     */
    private int fillRule = 1;
    private DrMatrix transform;
    private DrMatrix clipMatrix;
    private Brush2 fill;
    private Pen pen;
    private Path2 clip;

    /**
     * A closed rectangular path.
     */
    public static Path2 fromRectangle(Rectangle2 rectangle) {
        Path2 path = new Path2();
        PathFigure2 figure = new PathFigure2();
        figure.addRectangle(rectangle);
        figure.setClosed(true);
        path.addNode(figure);
        return path;
    }

    public void addFigure(ApsNode figure) {
        addNode(figure);
    }

    public int getFillRule() {
        return fillRule;
    }

    public void setFillRule(int fillRule) {
        this.fillRule = fillRule;
    }

    public DrMatrix getTransform() {
        return transform;
    }

    public void setTransform(DrMatrix transform) {
        this.transform = transform;
    }

    public DrMatrix getClipMatrix() {
        return clipMatrix;
    }

    /**
     * Despite its name, this setter writes clipMatrix and leaves transform unchanged.
     */
    public void setMatrix(DrMatrix matrix) {
        this.clipMatrix = matrix;
    }

    public Brush2 getFill() {
        return fill;
    }

    public void setFill(Brush2 fill) {
        this.fill = fill;
    }

    public Pen getPen() {
        return pen;
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }

    public Path2 getClip() {
        return clip;
    }

    public void setClip(Path2 clip) {
        this.clip = clip;
    }

    /**
     * A copy sharing the figures, brush and pen.
     */
    public Path2 copy() {
        // The copy is shallow. Each figure node is added to the copy itself, so changing a figure,
        // the brush, the pen or the clip also changes what the original path draws.
        Path2 copy = new Path2();
        copy.fillRule = fillRule;
        copy.transform = transform;
        copy.clipMatrix = clipMatrix;
        copy.fill = fill;
        copy.pen = pen;
        copy.clip = clip;
        for (ApsNode node : getNodes()) {
            copy.addNode(node);
        }
        return copy;
    }

    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
