package com.belvovio.viewer.internal.foundation.rendering;

/**
 * A glyph outline kept with a text run.
 */
public class PathSerializer {
    private final Path2 path;

    public PathSerializer(Path2 path) {
        this.path = path;
    }

    public Path2 getPath() {
        return path;
    }
}
