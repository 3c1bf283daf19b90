package com.belvovio.viewer.internal.c.a.pd.internal.drawing5;

/**
 * A document that can draw itself onto a device.
 */
public abstract class Renderer {
    public abstract void render(GraphicsContext gc, RenderOptions ro);
}
