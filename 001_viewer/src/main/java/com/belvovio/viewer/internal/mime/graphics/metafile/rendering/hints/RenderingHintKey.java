package com.belvovio.viewer.internal.mime.graphics.metafile.rendering.hints;

import java.awt.RenderingHints;

/**
 * A rendering hint key of the metafile renderer; it takes any value.
 */
public class RenderingHintKey extends RenderingHints.Key {
    private final String name;

    public RenderingHintKey(int key, String name) {
        super(key);
        this.name = name;
    }

    @Override
    public boolean isCompatibleValue(Object value) {
        return true;
    }

    @Override
    public String toString() {
        return name;
    }
}
