package com.belvovio.viewer.internal.c.a.cd.g.render;

import com.belvovio.viewer.internal.c.a.cd.g.fontdata.RectangleRegion;
import com.belvovio.viewer.internal.drawing.style2.TextRecordBase;
import com.belvovio.viewer.internal.metafile3.Metafile2;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The surface metafile records play onto: draws on a Graphics2D with the current pen, brush, font
 * and text colour, keeps the object table of the metafile and maps the logical window onto the
 * device area given at construction.
 */
public class GraphicsContext
{
    private static final int BLACKNESS = 0x00000042;
    private static final int WHITENESS = 0x00FF0062;
    private static final int DSTINVERT = 0x00550009;
    private static final int WINDING = 2;

    /**
     * A pen object; a null colour draws no outline.
     */
    public record Pen(Color color, float width)
    {
    }

    /**
     * A brush object; a null colour (hollow brush) fills nothing.
     */
    public record Brush(Color color)
    {
    }

    /**
     * The part of the context that saveState keeps and restoreState brings back.
     */
    public static final class State
    {
        Pen pen = new Pen(Color.BLACK, 1);
        Brush brush = new Brush(Color.WHITE);
        Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
        Color textColor = Color.BLACK;
        int arcDirection = 1;
        int polyFillMode = 1;
        Point position = new Point();
        Point windowOrg = new Point();
        Point windowExt;

        State copy()
        {
            State s = new State();
            s.pen = pen;
            s.brush = brush;
            s.font = font;
            s.textColor = textColor;
            s.arcDirection = arcDirection;
            s.polyFillMode = polyFillMode;
            s.position = new Point(position);
            s.windowOrg = new Point(windowOrg);
            s.windowExt = windowExt == null ? null : new Point(windowExt);
            return s;
        }

        /**
         * 2 sweeps arcs clockwise, any other value counter-clockwise.
         */
        public int getArcDirection()
        {
            return arcDirection;
        }
    }

    private final Graphics2D graphics;
    private final AffineTransform deviceTransform;
    private final int width;
    private final int height;
    private State state = new State();
    private final Deque<State> saved = new ArrayDeque<>();
    private final List<Object> objects = new ArrayList<>();

    /**
     * @param width  width of the device area the logical window is mapped onto
     * @param height height of that area
     */
    public GraphicsContext(Graphics2D graphics, int width, int height)
    {
        this.graphics = graphics;
        this.deviceTransform = graphics.getTransform();
        this.width = width;
        this.height = height;
    }

    public State getState()
    {
        return state;
    }

    public void saveState()
    {
        saved.push(state.copy());
    }

    /**
     * A negative count goes back that many saved states; a positive one goes back to that saved
     * state, counting from the first.
     */
    public void restoreState(int count)
    {
        int pops = count < 0 ? -count : saved.size() - count + 1;
        for (int i = 0; i < pops && !saved.isEmpty(); i++)
        {
            state = saved.pop();
        }
        updateTransform();
    }

    /**
     * Puts an object (pen, brush, font, region or any other metafile object) in the lowest free
     * slot of the object table and returns its index.
     */
    public int addObject(Object object)
    {
        int index = objects.indexOf(null);
        if (index < 0)
        {
            objects.add(object);
            return objects.size() - 1;
        }
        objects.set(index, object);
        return index;
    }

    public void deleteObject(int index)
    {
        if (index >= 0 && index < objects.size()) objects.set(index, null);
    }

    /**
     * Selects the pen, brush or font at index; other objects leave the state as it is.
     */
    public void applyResource(int index)
    {
        Object object = index >= 0 && index < objects.size() ? objects.get(index) : null;
        if (object instanceof Pen pen) state.pen = pen;
        else if (object instanceof Brush brush) state.brush = brush;
        else if (object instanceof Font font) state.font = font;
    }

    /**
     * Returns the region at index, or null when that slot holds no region.
     */
    public RectangleRegion getRegion(int index)
    {
        Object object = index >= 0 && index < objects.size() ? objects.get(index) : null;
        return object instanceof RectangleRegion region ? region : null;
    }

    public void setWindowOrg(int x, int y)
    {
        state.windowOrg = new Point(x, y);
        updateTransform();
    }

    public void setWindowExt(int x, int y)
    {
        state.windowExt = new Point(x, y);
        updateTransform();
    }

    public void setTextColor(Color color)
    {
        state.textColor = color;
    }

    /**
     * 1 fills alternate areas, 2 fills by winding.
     */
    public void setPolyFillMode(int mode)
    {
        state.polyFillMode = mode;
    }

    public void moveTo(int x, int y)
    {
        state.position = new Point(x, y);
    }

    private void updateTransform()
    {
        graphics.setTransform(deviceTransform);
        if (state.windowExt != null && state.windowExt.x != 0 && state.windowExt.y != 0)
        {
            graphics.scale((double) width / state.windowExt.x, (double) height / state.windowExt.y);
        }
        graphics.translate(-state.windowOrg.x, -state.windowOrg.y);
    }

    /**
     * Reports whether the current pen draws an outline.
     */
    public boolean hasVisiblePen()
    {
        return state.pen.color() != null;
    }

    public void fillShape(Shape shape)
    {
        if (state.brush.color() == null) return;
        graphics.setPaint(state.brush.color());
        graphics.fill(shape);
    }

    public void drawShapePath(Shape shape)
    {
        if (state.pen.color() == null) return;
        graphics.setPaint(state.pen.color());
        graphics.setStroke(new BasicStroke(state.pen.width()));
        graphics.draw(shape);
    }

    public void drawLine(int x, int y)
    {
        drawShapePath(new Line2D.Float(state.position.x, state.position.y, x, y));
        state.position = new Point(x, y);
    }

    public void drawPolyline(Point[] points)
    {
        drawShapePath(path(new Point[][] { points }, false));
    }

    /**
     * Fills the closed polygon with the brush and outlines it with the pen.
     */
    public void fillPolygon(Point[] points)
    {
        fillSubpaths(new Point[][] { points });
    }

    /**
     * Fills the closed polygons as one shape with the brush and outlines them with the pen.
     */
    public void fillSubpaths(Point[][] polygons)
    {
        Path2D.Float path = path(polygons, true);
        fillShape(path);
        drawShapePath(path);
    }

    private Path2D.Float path(Point[][] polygons, boolean closed)
    {
        Path2D.Float path = new Path2D.Float(
            state.polyFillMode == WINDING ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD);
        for (Point[] points : polygons)
        {
            for (int i = 0; i < points.length; i++)
            {
                if (i == 0) path.moveTo(points[i].x, points[i].y);
                else path.lineTo(points[i].x, points[i].y);
            }
            if (closed && points.length > 0) path.closePath();
        }
        return path;
    }

    /**
     * Combines the destination with the source image, or, without one, with the brush: blackness
     * and whiteness fill black and white, destination-invert inverts, any other operation paints
     * the brush.
     */
    public void drawRasterOp(int rasterOp, BufferedImage source, Rectangle sourceBounds, Rectangle bounds)
    {
        if (source != null)
        {
            graphics.drawImage(source, bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height,
                sourceBounds.x, sourceBounds.y, sourceBounds.x + sourceBounds.width,
                sourceBounds.y + sourceBounds.height, null);
            return;
        }
        switch (rasterOp)
        {
            case BLACKNESS -> graphics.setPaint(Color.BLACK);
            case WHITENESS -> graphics.setPaint(Color.WHITE);
            case DSTINVERT ->
            {
                graphics.setPaint(Color.BLACK);
                graphics.setXORMode(Color.WHITE);
            }
            default ->
            {
                if (state.brush.color() == null) return;
                graphics.setPaint(state.brush.color());
            }
        }
        graphics.fill(bounds);
        graphics.setPaintMode();
    }

    /**
     * Draws the text with the current font and text colour, its top left corner at the text's
     * location moved by (dx, dy). The bytes are decoded with the metafile's character set. The
     * records all pass kind 2; it does not change the drawing.
     */
    public void drawText(Metafile2 metafile, TextRecordBase text, int kind, float dx, float dy)
    {
        String string = new String(text.getData(), metafile.getCharset());
        graphics.setFont(state.font);
        graphics.setPaint(state.textColor);
        float ascent = graphics.getFontMetrics().getAscent();
        graphics.drawString(string, text.getLocation().x + dx, text.getLocation().y + dy + ascent);
    }
}
