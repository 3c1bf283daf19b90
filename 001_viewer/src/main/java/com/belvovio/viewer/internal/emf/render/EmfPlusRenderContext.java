package com.belvovio.viewer.internal.emf.render;

import com.belvovio.viewer.internal.bmp.Placeholder;
import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

import java.awt.Dimension;

/**
 * The device context WMF records play onto. Device units are the metafile's own units; the dpi
 * scale turns them into pixels after the given matrix. With auto scale on, a window extent set
 * by a record also becomes the viewport extent until a record sets the viewport extent itself, so
 * logical units keep their size.
 */
public class EmfPlusRenderContext extends RenderContext2 {
    private boolean autoScale;
    private boolean viewportExtSet;
    private Dimension windowSize;
    private Dimension viewportSize;
    private double scaleX = 1;
    private double scaleY = 1;
    private float dpiScale = 1;

    public EmfPlusRenderContext(Canvas2 canvas, Matrix2 matrix) {
        super(canvas, matrix);
    }

    @Override
    protected double getDeviceScale() {
        return 1 / dpiScale;
    }

    @Override
    public void setWindowExt(int width, int height) {
        super.setWindowExt(width, height);
        if (autoScale && !viewportExtSet) {
            super.setViewportExt(Math.abs(width), Math.abs(height));
        }
    }

    @Override
    public void setViewportExt(int width, int height) {
        viewportExtSet = true;
        super.setViewportExt(width, height);
    }

    /**
     * The object table, one slot per object the metafile header counts.
     */
    public void setNodes(Placeholder[] nodes) {
        setObjectTable(nodes);
    }

    public void release() {
        dispose();
    }

    public void setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
    }

    public Dimension getWindowSize() {
        return windowSize;
    }

    public void setWindowSize(Dimension windowSize) {
        this.windowSize = windowSize;
    }

    public Dimension getViewportSize() {
        return viewportSize;
    }

    public void setViewportSize(Dimension viewportSize) {
        this.viewportSize = viewportSize;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public void setDpiScale(float dpiScale) {
        this.dpiScale = dpiScale;
    }
}
