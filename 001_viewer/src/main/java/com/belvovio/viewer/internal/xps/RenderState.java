/*
 * Mutable holder for a width, a height, an antialiasing flag and a GraphicsState created with the
 * object; width and height default to 0 and are not checked, and with no setter for graphicsState
 * every getGraphicsState call returns that same instance.
 */
package com.belvovio.viewer.internal.xps;

public class RenderState {
    private int width;

    private int height;

    private boolean antialiased;

    private GraphicsState graphicsState = new GraphicsState();

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public boolean getAntialiased() {
        return antialiased;
    }

    public void setAntialiased(boolean value) {
        antialiased = value;
    }

    public GraphicsState getGraphicsState() {
        return graphicsState;
    }
}
