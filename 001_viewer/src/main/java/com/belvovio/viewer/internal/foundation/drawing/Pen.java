/*
 * Holds the settings of one stroke as mutable fields and turns them into a java.awt.BasicStroke in
 * toStroke. The colour constructor wraps the colour in a SolidBrush2, and the other constructor
 * stores a drawing5 brush. Only endCap, lineJoin, width, miterLimit, dashArray and dashOffset
 * reach the Java2D stroke; the other fields are just stored for callers.
 */
package com.belvovio.viewer.internal.foundation.drawing;

/**
 * A stroke: brush, width, caps, join, miter limit and dashes. Cap codes: 0 flat, 1 square,
 * 2 round, 3 triangle; join codes: 0 miter, 1 bevel, 2 round.
 */
public class Pen {
    /**
     * Typed Object because the constructors and setBrush store brushes of different Brush2
     * classes; callers must check the type of what getBrush returns.
     */
    private Object brush;
    private float width = 1f;
    private int startCap;
    private int endCap;
    private int lineCap;
    private int dashCap;
    private int lineJoin;
    /**
     * Default 10. toStroke raises any value below 1 to 1, since BasicStroke rejects a miter limit
     * under 1 for mitred joins.
     */
    private float miterLimit = 10f;
    private float dashOffset;
    private int dashStyle;
    /**
     * Dash lengths in units of pen width; null or empty gives a solid line.
     */
    private float[] dashArray;
    private float compoundOffset;
    private int compoundArray;

    public Pen(DrColor color) {
        this.brush = new SolidBrush2(color);
    }

    /**
     * A pen with a brush of the device drawing model.
     */
    public Pen(com.belvovio.viewer.internal.drawing5.Brush2 brush) {
        this.brush = brush;
    }

    /**
     * The brush: a foundation {@link Brush2} or a drawing5 one, as the pen was made.
     */
    public Object getBrush() {
        return brush;
    }

    public void setBrush(Brush2 brush) {
        this.brush = brush;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getStartCap() {
        return startCap;
    }

    public void setStartCap(int startCap) {
        this.startCap = startCap;
    }

    public int getEndCap() {
        return endCap;
    }

    public void setEndCap(int endCap) {
        this.endCap = endCap;
    }

    public int getLineCap() {
        return lineCap;
    }

    public void setLineCap(int lineCap) {
        this.lineCap = lineCap;
    }

    public int getDashCap() {
        return dashCap;
    }

    public void setDashCap(int dashCap) {
        this.dashCap = dashCap;
    }

    public int getLineJoin() {
        return lineJoin;
    }

    public void setLineJoin(int lineJoin) {
        this.lineJoin = lineJoin;
    }

    public float getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(float miterLimit) {
        this.miterLimit = miterLimit;
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float dashOffset) {
        this.dashOffset = dashOffset;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    public void setDashStyle(int dashStyle) {
        this.dashStyle = dashStyle;
    }

    public float[] getDashArray() {
        return dashArray;
    }

    public void setDashArray(float[] dashArray) {
        this.dashArray = dashArray;
    }

    /**
     * Same as {@link #setDashArray(float[])}.
     */
    public void setDashPattern(float[] dashArray) {
        this.dashArray = dashArray;
    }

    public float getCompoundOffset() {
        return compoundOffset;
    }

    public void setCompoundOffset(float compoundOffset) {
        this.compoundOffset = compoundOffset;
    }

    public int getCompoundArray() {
        return compoundArray;
    }

    public void setCompoundArray(int compoundArray) {
        this.compoundArray = compoundArray;
    }

    /**
     * The stroke of this pen for Java2D (caps and join mapped, dashes applied).
     */
    public java.awt.BasicStroke toStroke() {
        // Only endCap chooses the Java2D cap, which then applies to both ends: 2 gives round, 1
        // square, and any other code, including 0 and 3, gives butt.
        int cap = endCap == 2 ? java.awt.BasicStroke.CAP_ROUND : endCap == 1 ? java.awt.BasicStroke.CAP_SQUARE : java.awt.BasicStroke.CAP_BUTT;
        int join = lineJoin == 2 ? java.awt.BasicStroke.JOIN_ROUND : lineJoin == 1 ? java.awt.BasicStroke.JOIN_BEVEL : java.awt.BasicStroke.JOIN_MITER;
        float[] dashes = null;
        if (dashArray != null && dashArray.length > 0) {
            dashes = new float[dashArray.length];
            for (int i = 0; i < dashes.length; i++) {
                // Scales by the width, but never by less than 1, and raises each length to at
                // least 0.01, because BasicStroke rejects an all-zero dash array. Example: width 2
                // and {3, 1} give {6, 2}.
                dashes[i] = Math.max(dashArray[i] * Math.max(width, 1f), 0.01f);
            }
        }
        // A negative width becomes 0, and the offset uses the same width scale as the dashes:
        // width 0.5 with offset 2 keeps offset 2.
        return new java.awt.BasicStroke(Math.max(width, 0f), cap, join, Math.max(miterLimit, 1f), dashes, dashOffset * Math.max(width, 1f));
    }
}
