/*
 * Measures where drawing would land without painting anything visible. State calls such as
 * transform, stroke, font and clip go to a Graphics2D of a 1x1 image, so the usual state rules
 * hold. Draw and fill calls, including the int primitives turned into shapes here, send their
 * shape through cover, which maps it by the current transform and widens result by its bounds.
 * Surfaces made by create pass each area up to the surface they came from, so the first surface
 * sums every child. Read getResult after drawing; it is in device space and ignores the clip.
 */
package com.belvovio.viewer.internal.imaging.core.metafiles.engine.measure;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * A measuring surface: it keeps every graphics state of a 1x1 image surface and, instead of
 * painting, collects the union of the areas that shapes, text and images would cover, in the
 * coordinates of the surface.
 */
public class AdaptiveResampler extends Graphics2D {
    /**
     * Holds every graphics state; only the int-coordinate drawImage calls and the calls passed
     * through unmeasured paint on it, and at 1x1 that changes at most one pixel.
     */
    private final Graphics2D target;
    /**
     * Union of the device-space bounds covered so far; null until the first cover, then grown in
     * place by Rectangle2D.add.
     */
    private Rectangle2D result;
    /**
     * Set only by create; null on a surface built by the public constructor, which ends the upward
     * chain in include.
     */
    private AdaptiveResampler parent;

    public AdaptiveResampler() {
        this(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    private AdaptiveResampler(Graphics2D target) {
        this.target = target;
    }

    /**
     * The covered area, or null when nothing was drawn.
     */
    public Rectangle2D getResult() {
        return result;
    }

    /**
     * Uses the transform current at the moment of drawing, so a later setTransform does not move
     * areas already counted. Example: after translate(10,5), fillRect(0,0,4,4) covers (10,5,4,4).
     */
    private void cover(Shape shape) {
        include(target.getTransform().createTransformedShape(shape).getBounds2D());
    }

    private void include(Rectangle2D area) {
        // The first area becomes result itself; each caller passes a freshly built rectangle, so
        // nothing else holds it.
        if (result == null) {
            result = area;
        } else {
            // add keeps the smallest rectangle holding both: result (0,0,4,4) plus (10,5,4,4)
            // becomes (0,0,14,9).
            result.add(area);
        }
        // Passes a copy upward because the parent may keep it as its own result and grow it; the
        // area is already in device space, so the parent adds it unchanged.
        if (parent != null) {
            parent.include(area.getBounds2D());
        }
    }

    /**
     * Measures the outline the current stroke would paint, so pen width counts: with a width-2
     * butt-cap stroke, a line from (0,0) to (10,0) covers (0,-1,10,2).
     */
    @Override
    public void draw(Shape shape) {
        cover(target.getStroke().createStrokedShape(shape));
    }

    @Override
    public void fill(Shape shape) {
        cover(shape);
    }

    /**
     * getStringBounds measures from the baseline origin, so its y is negative above the baseline;
     * shifting by (x, y) places it: bounds (0,-9,30,12) drawn at (5,20) cover (5,11,30,12).
     */
    @Override
    public void drawString(String text, float x, float y) {
        Rectangle2D box = target.getFont().getStringBounds(text, target.getFontRenderContext());
        box.setRect(box.getX() + x, box.getY() + y, box.getWidth(), box.getHeight());
        cover(box);
    }

    @Override
    public void drawString(String text, int x, int y) {
        drawString(text, (float) x, (float) y);
    }

    /**
     * Nothing is painted and true is returned; the image box at natural size is mapped by the
     * given transform, or left as is when it is null, and cover then applies the surface transform
     * on top.
     */
    @Override
    public boolean drawImage(java.awt.Image image, AffineTransform transform, java.awt.image.ImageObserver observer) {
        Rectangle2D box = new Rectangle2D.Float(0, 0, image.getWidth(null), image.getHeight(null));
        cover(transform == null ? box : transform.createTransformedShape(box));
        return true;
    }

    /**
     * The copy gets its own copy of the state, so its transform and clip changes stay local, but
     * it starts with this surface's result object, so while both hold it growth through either is
     * seen by both.
     */
    @Override
    public Graphics create() {
        AdaptiveResampler copy = new AdaptiveResampler((Graphics2D) target.create());
        copy.result = result;
        copy.parent = this;
        return copy;
    }

    @Override
    public void addRenderingHints(java.util.Map a0) {
        target.addRenderingHints(a0);
    }

    /**
     * Passed straight to the image surface; clearing adds nothing to result.
     */
    @Override
    public void clearRect(int a0, int a1, int a2, int a3) {
        target.clearRect(a0, a1, a2, a3);
    }

    @Override
    public void clip(java.awt.Shape a0) {
        target.clip(a0);
    }

    @Override
    public void clipRect(int a0, int a1, int a2, int a3) {
        target.clipRect(a0, a1, a2, a3);
    }

    @Override
    public void copyArea(int a0, int a1, int a2, int a3, int a4, int a5) {
        target.copyArea(a0, a1, a2, a3, a4, a5);
    }

    /**
     * Releases only the image surface's graphics; result stays, so getResult can still be read
     * after dispose.
     */
    @Override
    public void dispose() {
        target.dispose();
    }

    /**
     * An OPEN arc, the curve alone without chords, is stroked, while fillArc below uses PIE to
     * count the wedge to the centre.
     */
    @Override
    public void drawArc(int a0, int a1, int a2, int a3, int a4, int a5) {
        draw(new Arc2D.Float(a0, a1, a2, a3, a4, a5, Arc2D.OPEN));
    }

    /**
     * Painted onto the 1x1 surface only, like the BufferedImageOp drawImage, the rendered and
     * renderable image calls and the AttributedCharacterIterator drawString forms below; none of
     * them adds area to result.
     */
    @Override
    public void drawGlyphVector(java.awt.font.GlyphVector a0, float a1, float a2) {
        target.drawGlyphVector(a0, a1, a2);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.Color a9, java.awt.image.ImageObserver a10) {
        // Destination corners may come in either order, as for a flipped copy; min and abs rebuild
        // the box: x corners 10 and 2 give x 2, width 8. Source corners do not affect the area.
        cover(new Rectangle2D.Float(Math.min(a1, a3), Math.min(a2, a4), Math.abs(a3 - a1), Math.abs(a4 - a2)));
        // After measuring, the call is also made on the image surface and its answer returned.
        return target.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.image.ImageObserver a9) {
        cover(new Rectangle2D.Float(Math.min(a1, a3), Math.min(a2, a4), Math.abs(a3 - a1), Math.abs(a4 - a2)));
        return target.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.Color a5, java.awt.image.ImageObserver a6) {
        cover(new Rectangle2D.Float(a1, a2, a3, a4));
        return target.drawImage(a0, a1, a2, a3, a4, a5, a6);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.image.ImageObserver a5) {
        // The area is the scaled destination box (x, y, width, height), whatever the image's own
        // size.
        cover(new Rectangle2D.Float(a1, a2, a3, a4));
        return target.drawImage(a0, a1, a2, a3, a4, a5);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.Color a3, java.awt.image.ImageObserver a4) {
        cover(new Rectangle2D.Float(a1, a2, a0.getWidth(null), a0.getHeight(null)));
        return target.drawImage(a0, a1, a2, a3, a4);
    }

    @Override
    public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.image.ImageObserver a3) {
        // With no size given, the image's own width and height are used, read with a null
        // observer.
        cover(new Rectangle2D.Float(a1, a2, a0.getWidth(null), a0.getHeight(null)));
        return target.drawImage(a0, a1, a2, a3);
    }

    @Override
    public void drawImage(java.awt.image.BufferedImage a0, java.awt.image.BufferedImageOp a1, int a2, int a3) {
        target.drawImage(a0, a1, a2, a3);
    }

    @Override
    public void drawLine(int a0, int a1, int a2, int a3) {
        draw(new Line2D.Float(a0, a1, a2, a3));
    }

    @Override
    public void drawOval(int a0, int a1, int a2, int a3) {
        draw(new Ellipse2D.Float(a0, a1, a2, a3));
    }

    @Override
    public void drawPolygon(int[] a0, int[] a1, int a2) {
        draw(new Polygon(a0, a1, a2));
    }

    @Override
    public void drawPolyline(int[] a0, int[] a1, int a2) {
        // The points are joined as an open path, moveTo for the first and lineTo for the rest, so
        // no closing segment is measured as drawPolygon's would be.
        Path2D path = new Path2D.Float();
        for (int i = 0; i < a2; i++) {
            if (i == 0) {
                path.moveTo(a0[i], a1[i]);
            } else {
                path.lineTo(a0[i], a1[i]);
            }
        }
        draw(path);
    }

    @Override
    public void drawRenderableImage(java.awt.image.renderable.RenderableImage a0, java.awt.geom.AffineTransform a1) {
        target.drawRenderableImage(a0, a1);
    }

    @Override
    public void drawRenderedImage(java.awt.image.RenderedImage a0, java.awt.geom.AffineTransform a1) {
        target.drawRenderedImage(a0, a1);
    }

    @Override
    public void drawRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) {
        draw(new RoundRectangle2D.Float(a0, a1, a2, a3, a4, a5));
    }

    @Override
    public void drawString(java.text.AttributedCharacterIterator a0, float a1, float a2) {
        target.drawString(a0, a1, a2);
    }

    @Override
    public void drawString(java.text.AttributedCharacterIterator a0, int a1, int a2) {
        target.drawString(a0, a1, a2);
    }

    @Override
    public void fillArc(int a0, int a1, int a2, int a3, int a4, int a5) {
        fill(new Arc2D.Float(a0, a1, a2, a3, a4, a5, Arc2D.PIE));
    }

    @Override
    public void fillOval(int a0, int a1, int a2, int a3) {
        fill(new Ellipse2D.Float(a0, a1, a2, a3));
    }

    @Override
    public void fillPolygon(int[] a0, int[] a1, int a2) {
        fill(new Polygon(a0, a1, a2));
    }

    @Override
    public void fillRect(int a0, int a1, int a2, int a3) {
        fill(new Rectangle2D.Float(a0, a1, a2, a3));
    }

    @Override
    public void fillRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) {
        fill(new RoundRectangle2D.Float(a0, a1, a2, a3, a4, a5));
    }

    @Override
    public java.awt.Color getBackground() {
        return target.getBackground();
    }

    @Override
    public java.awt.Shape getClip() {
        return target.getClip();
    }

    @Override
    public java.awt.Rectangle getClipBounds() {
        return target.getClipBounds();
    }

    @Override
    public java.awt.Color getColor() {
        return target.getColor();
    }

    @Override
    public java.awt.Composite getComposite() {
        return target.getComposite();
    }

    @Override
    public java.awt.GraphicsConfiguration getDeviceConfiguration() {
        return target.getDeviceConfiguration();
    }

    @Override
    public java.awt.Font getFont() {
        return target.getFont();
    }

    @Override
    public java.awt.FontMetrics getFontMetrics(java.awt.Font a0) {
        return target.getFontMetrics(a0);
    }

    @Override
    public java.awt.font.FontRenderContext getFontRenderContext() {
        return target.getFontRenderContext();
    }

    @Override
    public java.awt.Paint getPaint() {
        return target.getPaint();
    }

    @Override
    public Object getRenderingHint(java.awt.RenderingHints.Key a0) {
        return target.getRenderingHint(a0);
    }

    @Override
    public java.awt.RenderingHints getRenderingHints() {
        return target.getRenderingHints();
    }

    @Override
    public java.awt.Stroke getStroke() {
        return target.getStroke();
    }

    @Override
    public java.awt.geom.AffineTransform getTransform() {
        return target.getTransform();
    }

    @Override
    public boolean hit(java.awt.Rectangle a0, java.awt.Shape a1, boolean a2) {
        return target.hit(a0, a1, a2);
    }

    @Override
    public void rotate(double a0) {
        target.rotate(a0);
    }

    @Override
    public void rotate(double a0, double a1, double a2) {
        target.rotate(a0, a1, a2);
    }

    @Override
    public void scale(double a0, double a1) {
        target.scale(a0, a1);
    }

    @Override
    public void setBackground(java.awt.Color a0) {
        target.setBackground(a0);
    }

    /**
     * Clip calls change only the image surface; cover never consults the clip, so shapes outside
     * it still widen result.
     */
    @Override
    public void setClip(int a0, int a1, int a2, int a3) {
        target.setClip(a0, a1, a2, a3);
    }

    @Override
    public void setClip(java.awt.Shape a0) {
        target.setClip(a0);
    }

    @Override
    public void setColor(java.awt.Color a0) {
        target.setColor(a0);
    }

    @Override
    public void setComposite(java.awt.Composite a0) {
        target.setComposite(a0);
    }

    @Override
    public void setFont(java.awt.Font a0) {
        target.setFont(a0);
    }

    @Override
    public void setPaint(java.awt.Paint a0) {
        target.setPaint(a0);
    }

    @Override
    public void setPaintMode() {
        target.setPaintMode();
    }

    @Override
    public void setRenderingHint(java.awt.RenderingHints.Key a0, Object a1) {
        target.setRenderingHint(a0, a1);
    }

    @Override
    public void setRenderingHints(java.util.Map a0) {
        target.setRenderingHints(a0);
    }

    @Override
    public void setStroke(java.awt.Stroke a0) {
        target.setStroke(a0);
    }

    @Override
    public void setTransform(java.awt.geom.AffineTransform a0) {
        target.setTransform(a0);
    }

    /**
     * Paint modes, colors, paints and composites only affect what the image surface would paint;
     * the measured area is the same either way.
     */
    @Override
    public void setXORMode(java.awt.Color a0) {
        target.setXORMode(a0);
    }

    @Override
    public void shear(double a0, double a1) {
        target.shear(a0, a1);
    }

    @Override
    public void transform(java.awt.geom.AffineTransform a0) {
        target.transform(a0);
    }

    @Override
    public void translate(double a0, double a1) {
        target.translate(a0, a1);
    }

    @Override
    public void translate(int a0, int a1) {
        target.translate(a0, a1);
    }
}
