package com.belvovio.viewer.internal.foundation.drawing;

import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.util.Map;

/**
 * Base of the gradient fills: a kind code, the colour stops, spread and wrap modes (how the
 * gradient continues past its ends), flags, a transform and free attributes.
 */
public abstract class Shape2 extends Brush2 {
    private final int kind;
    private ColorStop[] stops = new ColorStop[0];
    private int spreadMode;
    private int wrapMode;
    private int flags;
    private Matrix2 matrix;
    private Map<String, String> attributes;

    protected Shape2(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public ColorStop[] getStops() {
        return stops;
    }

    public void setStops(ColorStop[] stops) {
        this.stops = stops;
    }

    public int getSpreadMode() {
        return spreadMode;
    }

    public void setSpreadMode(int spreadMode) {
        this.spreadMode = spreadMode;
    }

    /**
     * Same as {@link #setSpreadMode(int)}.
     */
    public void setSpread(int spreadMode) {
        this.spreadMode = spreadMode;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public void setWrapMode(int wrapMode) {
        this.wrapMode = wrapMode;
    }

    /**
     * Same as {@link #setWrapMode(int)}.
     */
    public void setWrap(int wrapMode) {
        this.wrapMode = wrapMode;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public Matrix2 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix2 matrix) {
        this.matrix = matrix;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
