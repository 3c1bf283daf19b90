package com.belvovio.viewer.internal.drawing.paths;

import com.belvovio.viewer.internal.c.a.i.internal.drawing6.SizeF;
import com.belvovio.viewer.internal.c.a.i.internal.fonttable.FontInfo;
import com.belvovio.viewer.internal.c.a.i.internal.paths.CanvasItem;
import com.belvovio.viewer.internal.drawing5.Brush2;
import com.belvovio.viewer.internal.drawing5.Color2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.drawing5.Pen;
import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;

/**
 * A run of text in one font: fill and stroke colours, optional fill brush and stroke pen, a
 * layout box at the origin, an outline matrix that places the baseline, a clip and an opacity.
 */
public class TextItem extends CanvasItem {
    private final FontInfo font;
    private final Color2 fill;
    private final Color2 strokePaint;
    private final FloatPoint origin;
    private final String text;
    private final SizeF size;
    private final float angle;
    private Brush2 fillSource;
    private Pen strokeSource;
    private Matrix2 outline;
    private GraphicsPath clip;
    private float opacity = 1f;

    public TextItem(FontInfo font, Color2 fill, Color2 strokePaint, FloatPoint origin, String text, SizeF size, float angle) {
        this.font = font;
        this.fill = fill;
        this.strokePaint = strokePaint;
        this.origin = origin;
        this.text = text;
        this.size = size;
        this.angle = angle;
    }

    public FontInfo getFont() {
        return font;
    }

    public Color2 getFill() {
        return fill;
    }

    public Color2 getStrokePaint() {
        return strokePaint;
    }

    public String getText() {
        return text;
    }

    public float getAngle() {
        return angle;
    }

    public Brush2 getFillSource() {
        return fillSource;
    }

    public void setFillSource(Brush2 value) {
        fillSource = value;
    }

    public Pen getStrokeSource() {
        return strokeSource;
    }

    public void setStrokeSource(Pen value) {
        strokeSource = value;
    }

    public Matrix2 getOutline() {
        return outline;
    }

    public void setOutline(Matrix2 value) {
        outline = value;
    }

    /**
     * The clip path, or null.
     */
    public GraphicsPath getEffect() {
        return clip;
    }

    public void setEffect(GraphicsPath value) {
        clip = value;
    }

    /**
     * The opacity, 0 to 1.
     */
    public float getStyle() {
        return opacity;
    }

    public void setStyle(float value) {
        opacity = value;
    }

    /**
     * The layout box: the origin and the size given at construction.
     */
    public RectF getRectangle() {
        return new RectF(origin, size);
    }

    /**
     * The box the text takes in its font: the origin and the measured text size.
     */
    @Override
    public RectF getBounds() {
        return new RectF(origin, font.measureText(text));
    }

    @Override
    public void accept(NodeVisitor visitor) {
        visitor.visit(this);
    }
}
