package com.belvovio.viewer.internal.foundation.rendering;

import com.belvovio.viewer.internal.foundation.drawing.DrMatrix;

/**
 * A group of nodes with a transform and an optional clip path.
 */
public class Canvas2 extends DeferredEntry {
    private DrMatrix matrix;
    private Path2 path;

    public DrMatrix getMatrix() {
        return matrix;
    }

    public void setMatrix(DrMatrix matrix) {
        this.matrix = matrix;
    }

    public Path2 getPath() {
        return path;
    }

    /**
     * Sets the clip path.
     */
    public void setPath(Path2 path) {
        this.path = path;
    }
}
