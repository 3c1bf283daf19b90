package com.belvovio.viewer.internal.graphics.render;

import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.drawing.style2.TextRecordBase;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

/**
 * What the records of the renderer framework play onto. It hands each call on to a graphics
 * context under that framework's names: fillShape fills with the brush, drawShape outlines with
 * the pen, fillPolygon and fillSubpaths fill and outline closed point lists, drawLine draws a line
 * from the current position.
 */
public class GraphicsRenderer {
    /**
     * The state the records read: the arc direction, as arc mode.
     */
    public static final class State {
        private final int arcMode;

        State(int arcMode) {
            this.arcMode = arcMode;
        }

        public int getArcMode() {
            return arcMode;
        }
    }

    private final GraphicsContext context;

    public GraphicsRenderer(GraphicsContext context) {
        this.context = context;
    }

    public State getState() {
        return new State(context.getState().getArcDirection());
    }

    public boolean hasVisiblePen() {
        return context.hasVisiblePen();
    }

    public void fillShape(Shape shape) {
        context.fillShape(shape);
    }

    public void drawShape(Shape shape) {
        context.drawShapePath(shape);
    }

    public void fillRectangle(Rectangle rectangle) {
        context.fillShape(rectangle);
    }

    public void drawRectangle(Rectangle rectangle) {
        context.drawShapePath(rectangle);
    }

    public void fillPolygon(Point[] points) {
        context.fillPolygon(points);
    }

    public void drawPolyline(Point[] points) {
        context.drawPolyline(points);
    }

    public void fillSubpaths(Point[][] polygons) {
        context.fillSubpaths(polygons);
    }

    public void drawLine(int x, int y) {
        context.drawLine(x, y);
    }

    public void bitBlt(int rasterOp, BufferedImage source, Rectangle sourceBounds, Rectangle bounds) {
        context.drawRasterOp(rasterOp, source, sourceBounds, bounds);
    }

    public void drawText(Metafile2 metafile, TextRecordBase text, int kind, float dx, float dy) {
        context.drawText(metafile, text, kind, dx, dy);
    }

    public RectangleRegion getRegion(int index) {
        return context.getRegion(index);
    }

    public void saveState() {
        context.saveState();
    }

    public void applyStoredStyle(int index) {
        context.applyResource(index);
    }

    public void restoreState(int count) {
        context.restoreState(count);
    }
}
