package com.belvovio.viewer.internal.foundation.drawing;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.foundation.rendering.Path2;

/**
 * A gradient that follows the outline of a path from the outline (first stop) to its centre
 * point (last stop). The width scales the gradient.
 */
public class PathBrush extends Shape2 {
    private final Path2 path;
    private final PointF2 center;
    private float width = 1f;

    public PathBrush(Path2 path, PointF2 center) {
        super(4);
        this.path = path;
        this.center = center;
    }

    public Path2 getPath() {
        return path;
    }

    public PointF2 getCenter() {
        return center;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
