package com.belvovio.viewer.internal.foundation.drawing;

/**
 * Base of the APS fills, with an opacity from 0 to 1 (1 by default).
 */
public abstract class Brush2 {
    private float opacity = 1f;

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
