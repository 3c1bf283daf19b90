package com.belvovio.viewer.internal.c.a.pd.internal.drawing5;

import com.belvovio.viewer.internal.c.a.pd.internal.brushes2.GraphicsPath;
import com.belvovio.viewer.internal.c.a.pd.internal.codec2.Envelope;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.foundation.drawing.Pen;
import com.belvovio.viewer.internal.foundation.rendering.TextFormat;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

/**
 * A drawing device over a Java2D {@link Graphics2D}. Drawing is two-step: {@link #fill3},
 * {@link #draw7} or {@link #setText} choose what to draw, then {@link #render} draws it under a
 * transform and clip, with the current paint, stroke and opacity. The line width of this device
 * is its opacity (0 to 1), which every drawing multiplies in.
 */
public class GraphicsContext {
    private final Graphics2D graphics;
    private float opacity = 1f;
    private Paint paint = Color.BLACK;
    private Paint fillPaint;
    private Pen stroke;
    private Font textFont = new Font(Font.SERIF, Font.PLAIN, 12);
    private Envelope envelope;
    private RenderOptions options;
    private GraphicsPath pendingPath;
    private boolean pendingStroke;
    private String pendingText;
    private float textX;
    private float textY;

    public GraphicsContext(Graphics2D graphics) {
        this.graphics = graphics;
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }

    public Graphics2D getGraphics() {
        return graphics;
    }

    /**
     * The options of the document being drawn.
     */
    public void setPage(RenderOptions options) {
        this.options = options;
    }

    public RenderOptions getPage() {
        return options;
    }

    public void setEnvelope(Envelope envelope) {
        this.envelope = envelope;
    }

    public Envelope getEnvelope() {
        return envelope;
    }

    public void startDocument2() {
    }

    public void endDocument2() {
    }

    /**
     * A context drawing on the same target with a copy of this one's state; changes to the copy
     * (transform, clip, paint) do not affect this one.
     */
    public GraphicsContext createCopy() {
        GraphicsContext copy = newCopy((Graphics2D) graphics.create());
        copy.opacity = opacity;
        copy.paint = paint;
        copy.fillPaint = fillPaint;
        copy.stroke = stroke;
        copy.textFont = textFont;
        copy.envelope = envelope;
        copy.options = options;
        return copy;
    }

    /**
     * A context of this one's kind over the Java2D context of a copy.
     */
    protected GraphicsContext newCopy(Graphics2D graphics) {
        return new GraphicsContext(graphics);
    }

    /**
     * Releases the Java2D context of a copy.
     */
    public void dispose4() {
        graphics.dispose();
    }

    public float getLineWidth() {
        return opacity;
    }

    public void setLineWidth(float opacity) {
        this.opacity = opacity;
    }

    public void applyTransform(AffineTransform transform) {
        graphics.transform(transform);
    }

    /**
     * Narrows the clip to the path; null leaves it as it is.
     */
    public void setClip2(GraphicsPath clip) {
        if (clip != null) {
            graphics.clip(clip.toShape());
        }
    }

    public void setFillPaint(Paint fillPaint) {
        this.fillPaint = fillPaint;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setStroke(Pen stroke) {
        this.stroke = stroke;
    }

    public void setTextFont(Font font) {
        this.textFont = font;
    }

    /**
     * Chooses the path to fill.
     */
    public void fill3(GraphicsPath path) {
        pendingPath = path;
        pendingStroke = false;
        pendingText = null;
    }

    /**
     * Chooses the path to outline with the stroke.
     */
    public void draw7(GraphicsPath path) {
        pendingPath = path;
        pendingStroke = true;
        pendingText = null;
    }

    /**
     * Chooses text to draw with its baseline starting at (x, y); the glyph positions are not
     * used, the font lays the text out.
     */
    public void setText(String text, float x, float y, float advance, TextFormat runs) {
        pendingText = text;
        textX = x;
        textY = y;
        pendingPath = null;
    }

    /**
     * Draws what was chosen, under the transform (none when null) and inside the clip (none when
     * null), then forgets it.
     */
    public void render(Matrix2 transform, GraphicsPath clip) {
        if (pendingPath == null && pendingText == null) {
            return;
        }
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            if (clip != null) {
                g.clip(clip.toShape());
            }
            if (transform != null) {
                g.transform(transform.toAffineTransform());
            }
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0f, Math.min(1f, opacity))));
            g.setPaint(paint == null ? Color.BLACK : paint);
            if (pendingText != null) {
                if (!pendingText.isEmpty()) {
                    new TextLayout(pendingText, textFont, g.getFontRenderContext()).draw(g, textX, textY);
                }
            } else if (pendingStroke) {
                if (stroke != null) {
                    g.setStroke(stroke.toStroke());
                }
                g.draw(pendingPath.toShape());
            } else {
                g.fill(pendingPath.toShape());
            }
        } finally {
            g.dispose();
            pendingPath = null;
            pendingText = null;
        }
    }

    /**
     * How many bytes the device has written to its output; 0 for a device without one.
     */
    public long getOutputLength() {
        return 0;
    }
}
