/*
 * Holds one text run for rendering. Font, fill and stroke colours, origin, text, size and angle
 * are fixed at construction. Render mode, outline pen, glyph positions, clip path, fill brush and
 * transform are set afterwards, and stay null or 0 until then. BoundsVisitor reads the origin,
 * size and matrix to measure the run, boxing it upward from the origin by its height.
 */
package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.foundation.drawing.Brush2;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;
import com.belvovio.viewer.internal.foundation.drawing.DrMatrix;
import com.belvovio.viewer.internal.foundation.drawing.DrRectangle;
import com.belvovio.viewer.internal.foundation.drawing.Pen;

/**
 * A run of text in a font at an origin, with fill, outline, glyph positions, clip and transform.
 * Render mode 0 fills the text, 1 draws it invisible (for selectable text over an image).
 */
public class GlyphsNode extends ApsNode {
    private final DrRectangle font;
    private final DrColor color;
    private final DrColor strokeColor;
    private final PointF2 origin;
    private final String text;
    private final SizeF2 size;
    private final float angle;
    /**
     * Starts at 0, so a run fills its text unless a mode is set.
     */
    private int renderMode;
    private Pen outline;
    /**
     * Stays null until setRuns is called.
     */
    private TextFormat runs;
    private Path2 clip;
    private Brush2 fillBrush;
    /**
     * When null, BoundsVisitor leaves the run's box untransformed.
     */
    private DrMatrix matrix;

    /**
     * All seven values are stored as given, without copying or null checks.
     */
    public GlyphsNode(DrRectangle font, DrColor color, DrColor strokeColor, PointF2 origin, String text, SizeF2 size, float angle) {
        this.font = font;
        this.color = color;
        this.strokeColor = strokeColor;
        this.origin = origin;
        this.text = text;
        this.size = size;
        this.angle = angle;
    }

    public DrRectangle getFont() {
        return font;
    }

    public DrColor getColor() {
        return color;
    }

    public DrColor getStrokeColor() {
        return strokeColor;
    }

    public PointF2 getOrigin() {
        return origin;
    }

    public String getText() {
        return text;
    }

    /**
     * Width and height of the run; BoundsVisitor places the box's top edge at the origin's y minus
     * this height.
     */
    public SizeF2 getSize() {
        return size;
    }

    public float getAngle() {
        return angle;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public Pen getOutline() {
        return outline;
    }

    public void setOutline(Pen outline) {
        this.outline = outline;
    }

    public TextFormat getRuns() {
        return runs;
    }

    public void setRuns(TextFormat runs) {
        this.runs = runs;
    }

    public Path2 getClip() {
        return clip;
    }

    /**
     * Sets the clip path.
     */
    public void setClipFlag(Path2 clip) {
        this.clip = clip;
    }

    public Brush2 getFillBrush() {
        return fillBrush;
    }

    public void setFillBrush(Brush2 fillBrush) {
        this.fillBrush = fillBrush;
    }

    public DrMatrix getMatrix() {
        return matrix;
    }

    public void setMatrix(DrMatrix matrix) {
        this.matrix = matrix;
    }
}
