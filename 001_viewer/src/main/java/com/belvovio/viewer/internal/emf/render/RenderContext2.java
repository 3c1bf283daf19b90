/*
 * Keeps GDI-style device-context state and plays drawing onto a Canvas2's Graphics2D. Mapping
 * setters, the object table and selections only change the current RenderState or the table. Each
 * drawing call goes through prepare, which resets the graphics to the transform and clip captured
 * at construction, applies the state's clip and installs getTransform. Each painted shape,
 * inversion, text box and image adds an AutoShape2 to records. saveState and restoreState keep a
 * stack of state copies, and dispose puts the captured transform and clip back.
 */
package com.belvovio.viewer.internal.emf.render;

import com.belvovio.viewer.internal.bmp.Placeholder;
import com.belvovio.viewer.internal.c.a.e.a.graphics.Canvas2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.engine.core.drawing.common.bmp.AutoShape2;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A GDI device context that metafile records play onto: the mapping of logical coordinates
 * (window and viewport, map mode), the object table, the selected pen, brush and font, the
 * current position, the clip, and the drawing operations. Shapes drawn are collected in records,
 * in output coordinates.
 */
public abstract class RenderContext2 {
    /**
     * Each entry holds the drawn geometry mapped by the graphics transform, with a flag that is
     * false only for strokes.
     */
    public List<AutoShape2> records = new ArrayList<>();

    protected final Canvas2 canvas;
    protected final Matrix2 matrix;
    /**
     * Captured once, so prepare and dispose can reset to the surface's own transform and clip,
     * whatever earlier operations left on the graphics.
     */
    private final AffineTransform savedTransform;
    private final Shape savedClip;
    private RenderState state = new RenderState();
    private final List<RenderState> saved = new ArrayList<>();
    /**
     * A null slot is free; setObject grows the array and setObjectTable may replace it.
     */
    private Placeholder[] objects = new Placeholder[16];

    protected RenderContext2(Canvas2 canvas, Matrix2 matrix) {
        this.canvas = canvas;
        this.matrix = matrix;
        Graphics2D g = canvas.getGraphics2D();
        this.savedTransform = g.getTransform();
        this.savedClip = g.getClip();
    }

    public RenderState getRenderState() {
        return state;
    }

    /**
     * Restores the transform and clip the surface had before playback.
     */
    public void dispose() {
        // Only the transform and clip come back; the paint, stroke and font stay as playback left
        // them.
        Graphics2D g = canvas.getGraphics2D();
        g.setTransform(savedTransform);
        g.setClip(savedClip);
    }

    /**
     * Pixels per device unit.
     */
    protected double getDeviceScale() {
        return 1;
    }

    /**
     * The transform from device units to the surface, before the window/viewport mapping.
     */
    protected AffineTransform deviceTransform() {
        // Concatenation appends on the right, so a point is mapped by the matrix first, then by
        // the scale, then by the saved transform. With scale 2 and a matrix translating by (10,
        // 0), the point (1, 1) becomes (11, 1) and then (22, 2).
        AffineTransform t = new AffineTransform(savedTransform);
        t.scale(getDeviceScale(), getDeviceScale());
        if (matrix != null) {
            t.concatenate(matrix.toAffineTransform());
        }
        return t;
    }

    /**
     * The window to viewport mapping of the map mode: MM_TEXT keeps the units, MM_ISOTROPIC and
     * MM_ANISOTROPIC scale the window extent onto the viewport extent, the metric modes turn the
     * y axis up.
     */
    public AffineTransform getWorldTransform() {
        Rectangle w = state.window;
        Rectangle v = state.viewport;
        double sx = 1;
        double sy = 1;
        // A 1000×500 window on a 200×200 viewport gives sx 0.2 and sy 0.4 in mode 8. Mode 7 uses
        // the smaller magnitude, 0.2, for both axes. A zero window extent falls back to 1.
        if (state.mapMode == 7 || state.mapMode == 8) {
            sx = w.width == 0 ? 1 : (double) v.width / w.width;
            sy = w.height == 0 ? 1 : (double) v.height / w.height;
            if (state.mapMode == 7) {
                double s = Math.min(Math.abs(sx), Math.abs(sy));
                // signum lets a negative extent still flip its own axis.
                sx = Math.signum(sx) * s;
                sy = Math.signum(sy) * s;
            }
        } else if (state.mapMode >= 2 && state.mapMode <= 6) {
            sy = -1;
        }
        // The offset sends the window origin to the viewport origin: with window x 100, viewport x
        // 0 and sx 0.2, x 100 maps to 0.2·100 + 0 − 100·0.2 = 0.
        return new AffineTransform(sx, 0, 0, sy, v.x - w.x * sx, v.y - w.y * sy);
    }

    public AffineTransform getTransform() {
        AffineTransform t = deviceTransform();
        t.concatenate(getWorldTransform());
        return t;
    }

    public void setWindowOrg(int x, int y) {
        state.window.setLocation(x, y);
    }

    public void setWindowExt(int width, int height) {
        state.window.setSize(width, height);
    }

    public void setViewportOrg(int x, int y) {
        state.viewport.setLocation(x, y);
    }

    public void setViewportExt(int width, int height) {
        state.viewport.setSize(width, height);
    }

    public void saveState() {
        saved.add(state.copy());
    }

    /**
     * Restores a saved state: a negative number counts back from the last save, a positive one is
     * the position in the save stack (1 = first save).
     */
    public void restoreState(int savedDc) {
        // With three saves, -1 gives index 2 and 1 gives index 0; 0 or 4 fall outside, and the
        // call does nothing.
        int index = savedDc < 0 ? saved.size() + savedDc : savedDc - 1;
        if (index < 0 || index >= saved.size()) {
            return;
        }
        // The saved object itself becomes the live state. Clearing it and every later save stops
        // it from being restored twice.
        state = saved.get(index);
        saved.subList(index, saved.size()).clear();
    }

    public void setObjectTable(Placeholder[] table) {
        if (table != null && table.length > 0) {
            this.objects = table;
        }
    }

    /**
     * Puts the object in the lowest free slot of the object table and returns that slot.
     */
    public int addObject(Object value) {
        // When all 16 slots are full, the search stops at 16 and setObject grows the table to 32.
        int index = 0;
        while (index < objects.length && objects[index] != null) {
            index++;
        }
        setObject(index, value);
        return index;
    }

    public void setObject(int index, Object value) {
        if (index >= objects.length) {
            // Index 40 on a 16-slot table grows it to 41 slots. An occupied slot is overwritten
            // without a check.
            objects = Arrays.copyOf(objects, Math.max(index + 1, objects.length * 2));
        }
        objects[index] = new Placeholder(value);
    }

    public Object getObject(int index) {
        // Negative, out-of-range and free slots give null, which select ignores.
        return index >= 0 && index < objects.length && objects[index] != null ? objects[index].getValue() : null;
    }

    /**
     * The shape of the region object in the slot, or null when the slot holds no region.
     */
    public Shape getRegion(int index) {
        Object value = getObject(index);
        return value instanceof Region ? ((Region) value).getShape() : null;
    }

    public void deleteObject(int index) {
        if (index >= 0 && index < objects.length) {
            // An object that is already selected stays in the state, because the state holds the
            // object itself, not the slot.
            objects[index] = null;
        }
    }

    /**
     * Selects the pen, brush, font or palette of the slot into the context.
     */
    public void selectObject(int index) {
        select(getObject(index));
    }

    protected void select(Object value) {
        // A region becomes the clip at once, mapped by the transform in effect when it is
        // selected.
        if (value instanceof Pen) {
            state.pen = (Pen) value;
        } else if (value instanceof Brush) {
            state.brush = (Brush) value;
        } else if (value instanceof Font) {
            state.font = (Font) value;
        } else if (value instanceof Region) {
            setClip(((Region) value).getShape());
        }
    }

    public int getWindingRule() {
        return state.polyFillMode == 2 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD;
    }

    public void moveTo(double x, double y) {
        state.position = new Point2D.Double(x, y);
    }

    public void lineTo(double x, double y) {
        stroke(new Line2D.Double(state.position, new Point2D.Double(x, y)));
        moveTo(x, y);
    }

    /**
     * Fills the shape with the selected brush, then outlines it with the selected pen.
     */
    public void fillAndStroke(Shape shape) {
        fill(shape, state.brush);
        stroke(shape);
    }

    public void fill(Shape shape, Brush brush) {
        // The background colour is passed only in background mode 2, and hatch brushes paint it
        // between their lines. A null brush or a style 1 brush gives no paint, so nothing is drawn
        // or recorded.
        Paint paint = brush == null ? null : brush.toPaint(state.bkMode == 2 ? state.bkColor : null);
        if (paint != null) {
            paint(shape, paint, null);
        }
    }

    public void stroke(Shape shape) {
        Pen pen = state.pen;
        if (pen != null && pen.style != 5) {
            paint(shape, pen.color, pen.toStroke());
        }
    }

    /**
     * Inverts the colours under the shape.
     */
    public void invert(Shape shape) {
        Graphics2D g = prepare();
        g.setPaint(Color.BLACK);
        // XOR mode swaps black and white pixels and changes others reversibly, so inverting the
        // same shape twice restores them. setPaintMode returns later draws to normal painting.
        g.setXORMode(Color.WHITE);
        g.fill(shape);
        g.setPaintMode();
        records.add(new AutoShape2(g.getTransform().createTransformedShape(shape), true));
    }

    private void paint(Shape shape, Paint paint, Stroke stroke) {
        Graphics2D g = prepare();
        Composite composite = g.getComposite();
        // Raster operation 1 clears the covered pixels to transparent. The composite read above is
        // put back so that later draws are unaffected.
        if (state.rop2 == 1) {
            g.setComposite(AlphaComposite.Clear);
        }
        g.setPaint(paint);
        if (stroke == null) {
            g.fill(shape);
        } else {
            g.setStroke(stroke);
            g.draw(shape);
        }
        g.setComposite(composite);
        // For a stroke, the record holds the shape's path, not the area the pen covers.
        records.add(new AutoShape2(g.getTransform().createTransformedShape(shape), stroke == null));
    }

    private Graphics2D prepare() {
        Graphics2D g = canvas.getGraphics2D();
        g.setTransform(savedTransform);
        g.setClip(savedClip);
        if (state.clip != null) {
            // The stored clip is already in device space, because the clip methods map it through
            // getTransform. Clipping under identity stops it from being mapped twice, and clip
            // intersects it with the surface's own clip.
            g.setTransform(new AffineTransform());
            g.clip(state.clip);
        }
        g.setTransform(getTransform());
        return g;
    }

    /**
     * Draws text with the selected font and text colour at the reference point, placed by the text
     * alignment; an opaque background mode fills the text box with the background colour first.
     */
    public void drawText(String text, double x, double y, double[] dx) {
        if (text.isEmpty()) {
            return;
        }
        // Alignment flag 1 starts the text at the current position and ignores the given point.
        if ((state.textAlign & 1) != 0) {
            x = state.position.getX();
            y = state.position.getY();
        }
        AffineTransform world = getTransform();
        Point2D origin = world.transform(new Point2D.Double(x, y), null);
        Graphics2D g = prepare();
        Font font = state.font == null ? new Font() : state.font;
        // This is the length of the mapped x unit vector, that is, surface units per logical unit
        // including rotation. At scale 2, height -12 becomes a 24-unit font; height 0 counts as 1.
        double scale = Math.hypot(world.getScaleX(), world.getShearY());
        java.awt.Font awtFont = font.toAwtFont().deriveFont((float) (Math.max(1, Math.abs(font.height)) * scale));
        // Only the saved transform applies here, since the font size is already scaled. The
        // escapement is negated because surface y grows downward, so 900 turns the text 90 degrees
        // counter-clockwise.
        g.setTransform(savedTransform);
        g.rotate(-Math.toRadians(font.escapement / 10.0), origin.getX(), origin.getY());
        FontRenderContext frc = g.getFontRenderContext();
        TextLayout layout = new TextLayout(text, awtFont, frc);
        double width = layout.getAdvance();
        // Spacing values replace the width with their scaled sum: {10, 10, 10} at scale 2 gives
        // 60. This width drives the alignment, the box and the position update, while drawString
        // still uses the font's own advances.
        if (dx != null) {
            width = 0;
            for (double d : dx) {
                width += d * scale;
            }
        }
        double left = origin.getX();
        // Horizontal value 6 centres the text on the point, 2 ends it there and 0 starts it there.
        int horizontal = state.textAlign & 6;
        if (horizontal == 6) {
            left -= width / 2;
        } else if (horizontal == 2) {
            left -= width;
        }
        double baseline = origin.getY();
        // Vertical value 0 puts the top of the ascent at the point and 8 puts the bottom of the
        // descent there. Other values keep the point on the baseline.
        int vertical = state.textAlign & 24;
        if (vertical == 0) {
            baseline += layout.getAscent();
        } else if (vertical == 8) {
            baseline -= layout.getDescent();
        }
        Rectangle2D box = new Rectangle2D.Double(left, baseline - layout.getAscent(), width, layout.getAscent() + layout.getDescent());
        if (state.bkMode == 2) {
            g.setPaint(state.bkColor);
            g.fill(box);
        }
        g.setPaint(state.textColor);
        g.setFont(awtFont);
        g.drawString(text, (float) left, (float) baseline);
        records.add(new AutoShape2(g.getTransform().createTransformedShape(box), true));
        if ((state.textAlign & 1) != 0) {
            // Dividing by the scale returns to logical units, so a width of 60 at scale 2 advances
            // the position by 30.
            moveTo(x + width / scale, y);
        }
    }

    /**
     * Draws the source part of the image into the destination rectangle, in logical units.
     */
    public void drawImage(BufferedImage image, Rectangle2D source, Rectangle2D destination) {
        Graphics2D g = prepare();
        AffineTransform t = new AffineTransform();
        // The steps apply last to first. Source (0,0,100,50) into destination (10,10,200,100)
        // scales by 2 and sends (100,50) to (210,110), all under the logical transform that
        // prepare installed.
        t.translate(destination.getX(), destination.getY());
        t.scale(destination.getWidth() / source.getWidth(), destination.getHeight() / source.getHeight());
        t.translate(-source.getX(), -source.getY());
        g.drawImage(image, t, null);
        records.add(new AutoShape2(g.getTransform().createTransformedShape(destination), true));
    }

    public void setClip(Shape logical) {
        // The shape is mapped at call time, so later mapping changes do not move the clip; null
        // removes it.
        state.clip = logical == null ? null : getTransform().createTransformedShape(logical);
    }

    public void intersectClip(Shape logical) {
        Area area = new Area(getTransform().createTransformedShape(logical));
        if (state.clip != null) {
            area.intersect(new Area(state.clip));
        }
        state.clip = area;
    }

    public void excludeClip(Shape logical) {
        // Without a clip, a 200000-unit square about the surface origin is the area that gets
        // subtracted from.
        Area area = new Area(state.clip != null ? state.clip : new Rectangle(-100000, -100000, 200000, 200000));
        area.subtract(new Area(getTransform().createTransformedShape(logical)));
        state.clip = area;
    }

    public void offsetClip(double dx, double dy) {
        if (state.clip != null) {
            AffineTransform world = getTransform();
            // Only the transform's diagonal scales the offset: dx 5 at scaleX 2 moves the clip 10
            // surface units, and shear and rotation are not applied.
            state.clip = AffineTransform.getTranslateInstance(dx * world.getScaleX(), dy * world.getScaleY())
                    .createTransformedShape(state.clip);
        }
    }

    /**
     * The drawing state that SaveDC keeps and RestoreDC brings back.
     */
    public static final class RenderState {
        /**
         * Map mode 1 with a 1×1 window and viewport maps identically until records change them.
         */
        public int mapMode = 1;
        public Rectangle window = new Rectangle(0, 0, 1, 1);
        public Rectangle viewport = new Rectangle(0, 0, 1, 1);
        public Pen pen = new Pen(0, 0, Color.BLACK);
        public Brush brush = new Brush(0, Color.WHITE, 0);
        public Font font;
        public Color textColor = Color.BLACK;
        public Color bkColor = Color.WHITE;
        /**
         * fill and drawText paint the background colour only in mode 2.
         */
        public int bkMode = 2;
        public int polyFillMode = 1;
        public int textAlign;
        public int rop2 = 13;
        public int stretchMode = 1;
        public int charExtra;
        public Point2D position = new Point2D.Double();
        public Shape clip;

        RenderState copy() {
            RenderState s = new RenderState();
            s.mapMode = mapMode;
            // window and viewport are duplicated because the mapping setters change them in place.
            // pen, brush and font have final fields, and the clip methods always assign a new
            // shape, so sharing these references works.
            s.window = new Rectangle(window);
            s.viewport = new Rectangle(viewport);
            s.pen = pen;
            s.brush = brush;
            s.font = font;
            s.textColor = textColor;
            s.bkColor = bkColor;
            s.bkMode = bkMode;
            s.polyFillMode = polyFillMode;
            s.textAlign = textAlign;
            s.rop2 = rop2;
            s.stretchMode = stretchMode;
            s.charExtra = charExtra;
            s.position = (Point2D) position.clone();
            s.clip = clip;
            return s;
        }
    }

    /**
     * A pen: style 0 solid, 1 dash, 2 dot, 3 dash-dot, 4 dash-dot-dot, 5 none; width in logical
     * units (0 is the thinnest line).
     */
    public static final class Pen {
        final int style;
        final int width;
        final Color color;

        public Pen(int style, int width, Color color) {
            // Only the low 8 bits choose the dash, so higher bits of the style value are ignored.
            this.style = style & 0xff;
            this.width = width;
            this.color = color;
        }

        Stroke toStroke() {
            // A negative width counts as 0, which is BasicStroke's thinnest line, and the dash
            // unit stays at least 1. Width 3 with style 3 gives dashes {9, 3, 3, 3}.
            float w = Math.max(width, 0);
            float u = Math.max(w, 1);
            float[] dash;
            switch (style) {
                case 1:
                    dash = new float[] {3 * u, u};
                    break;
                case 2:
                    dash = new float[] {u, u};
                    break;
                case 3:
                    dash = new float[] {3 * u, u, u, u};
                    break;
                case 4:
                    dash = new float[] {3 * u, u, u, u, u, u};
                    break;
                default:
                    dash = null;
            }
            return new BasicStroke(w, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 10f, dash, 0f);
        }
    }

    /**
     * A brush: style 0 solid, 1 none, 2 hatched (hatch 0-5), 3 and 5 patterns from an image.
     */
    public static final class Brush {
        final int style;
        final Color color;
        final int hatch;
        final BufferedImage pattern;

        public Brush(int style, Color color, int hatch) {
            this(style, color, hatch, null);
        }

        public Brush(int style, Color color, int hatch, BufferedImage pattern) {
            this.style = style;
            this.color = color;
            this.hatch = hatch;
            this.pattern = pattern;
        }

        Paint toPaint(Color background) {
            // Style 1 gives null, so fill draws nothing. Styles 3 and 5 without a pattern fall
            // back to the plain colour.
            switch (style) {
                case 1:
                    return null;
                case 2:
                    return hatchPaint(background);
                case 3:
                case 5:
                    if (pattern != null) {
                        return new TexturePaint(pattern, new Rectangle(0, 0, pattern.getWidth(), pattern.getHeight()));
                    }
                    return color;
                default:
                    return color;
            }
        }

        private Paint hatchPaint(Color background) {
            BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
            int rgb = color.getRGB();
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    boolean horizontal = y == 0;
                    boolean vertical = x == 0;
                    // Hatch 2 lights the pixels where x == y, and hatch 3 those where x == 7 − y;
                    // 5 and unknown values light both. Without a background, unset pixels stay
                    // transparent.
                    boolean down = x == y;
                    boolean up = x == 7 - y;
                    boolean on;
                    switch (hatch) {
                        case 0:
                            on = horizontal;
                            break;
                        case 1:
                            on = vertical;
                            break;
                        case 2:
                            on = down;
                            break;
                        case 3:
                            on = up;
                            break;
                        case 4:
                            on = horizontal || vertical;
                            break;
                        default:
                            on = down || up;
                    }
                    if (on) {
                        tile.setRGB(x, y, rgb);
                    } else if (background != null) {
                        tile.setRGB(x, y, background.getRGB());
                    }
                }
            }
            return new TexturePaint(tile, new Rectangle(0, 0, 8, 8));
        }
    }

    /**
     * A logical font; height in logical units (negative: character height), escapement in tenths
     * of a degree.
     */
    public static final class Font {
        final int height;
        final int escapement;
        final int weight;
        final boolean italic;
        final String face;

        Font() {
            this(-12, 0, 400, false, "");
        }

        public Font(int height, int escapement, int weight, boolean italic, String face) {
            this.height = height;
            this.escapement = escapement;
            this.weight = weight;
            this.italic = italic;
            this.face = face;
        }

        java.awt.Font toAwtFont() {
            // A weight of 600 or more gives bold. The size 12 is only a base that drawText
            // rescales, and an empty face name gives sans-serif.
            int style = (weight >= 600 ? java.awt.Font.BOLD : 0) | (italic ? java.awt.Font.ITALIC : 0);
            return new java.awt.Font(face.isEmpty() ? java.awt.Font.SANS_SERIF : face, style, 12);
        }
    }

    /**
     * A region: an area in logical units.
     */
    public static final class Region {
        private final Shape shape;

        public Region(Shape shape) {
            this.shape = shape;
        }

        public Shape getShape() {
            return shape;
        }
    }
}
