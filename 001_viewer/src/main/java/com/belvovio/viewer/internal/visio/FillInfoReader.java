package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.c.a.pd.internal.drawing3.RectangleF2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

/**
 * The resolved fill of a shape as drawing needs it: pattern, colours with their transparency,
 * gradient, the box the fill covers, and the shadow settings. Colours start empty, and
 * -Double.MAX_VALUE marks shadow numbers that were never set.
 */
class FillInfoReader {
    private int fillPattern;
    private String patternName = "";
    private Color foreground = Color.getEmpty();
    private Color background = Color.getEmpty();
    private double foregroundTransparency;
    private double backgroundTransparency;
    GradientFill gradient = new GradientFill(null);
    private RectangleF2 bounds = new RectangleF2();
    private final TypedIntValue shadowShow = new TypedIntValue(Integer.MIN_VALUE);
    private final TypedIntValue shadowType = new TypedIntValue(Integer.MIN_VALUE);
    private int shadowPattern = Integer.MIN_VALUE;
    private Color shadowForeground = Color.getEmpty();
    private Color shadowBackground = Color.getEmpty();
    private double shadowOffsetX = -Double.MAX_VALUE;
    private double shadowOffsetY = -Double.MAX_VALUE;
    private double shadowScaleFactor = -Double.MAX_VALUE;
    private double shadowObliqueAngle = -Double.MAX_VALUE;
    private double shadowBlur;

    public int getFillPattern() {
        return fillPattern;
    }

    public void setFillPattern(int fillPattern) {
        this.fillPattern = fillPattern;
    }

    /**
     * Same as {@link #getFillPattern()}: the fill style the fill is drawn in.
     */
    public int getType() {
        return fillPattern;
    }

    /**
     * The name of the master a pattern 254 fill is taken from.
     */
    public String getIndex() {
        return patternName;
    }

    public void setPatternName(String patternName) {
        this.patternName = patternName;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    /**
     * True while no foreground colour was resolved.
     */
    public boolean isForegroundDefault() {
        return foreground == null || foreground.isEmpty();
    }

    /**
     * Same as {@link #getForeground()}: the colour a pattern or gradient starts with.
     */
    public Color getStartColor() {
        return foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    /**
     * Same as {@link #getBackground()}: the colour a pattern or gradient ends with.
     */
    public Color getEndColor() {
        return background;
    }

    public double getForegroundTransparency() {
        return foregroundTransparency;
    }

    public void setForegroundTransparency(double foregroundTransparency) {
        this.foregroundTransparency = foregroundTransparency;
    }

    public double getBackgroundTransparency() {
        return backgroundTransparency;
    }

    public void setBackgroundTransparency(double backgroundTransparency) {
        this.backgroundTransparency = backgroundTransparency;
    }

    public GradientFill getGradient() {
        return gradient;
    }

    public void setBounds(RectangleF2 bounds) {
        this.bounds = bounds;
    }

    /**
     * The size of the box the fill covers.
     */
    public SizeF2 getSize() {
        return new SizeF2(bounds.getWidth(), bounds.getHeight());
    }

    public TypedIntValue getShadowShow() {
        return shadowShow;
    }

    public TypedIntValue getShadowType() {
        return shadowType;
    }

    public int getShadowPattern() {
        return shadowPattern;
    }

    public void setShadowPattern(int shadowPattern) {
        this.shadowPattern = shadowPattern;
    }

    public Color getShadowForeground() {
        return shadowForeground;
    }

    public void setShadowForeground(Color shadowForeground) {
        this.shadowForeground = shadowForeground;
    }

    public Color getShadowBackground() {
        return shadowBackground;
    }

    public void setShadowBackground(Color shadowBackground) {
        this.shadowBackground = shadowBackground;
    }

    public double getShadowOffsetX() {
        return shadowOffsetX;
    }

    public void setShadowOffsetX(double shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
    }

    /**
     * Same as {@link #getShadowOffsetX()}: how far the shadow is moved across.
     */
    public double getWidth() {
        return shadowOffsetX;
    }

    public double getShadowOffsetY() {
        return shadowOffsetY;
    }

    public void setShadowOffsetY(double shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }

    /**
     * Same as {@link #getShadowOffsetY()}: how far the shadow is moved up.
     */
    public double getHeight() {
        return shadowOffsetY;
    }

    public double getShadowScaleFactor() {
        return shadowScaleFactor;
    }

    public void setShadowScaleFactor(double shadowScaleFactor) {
        this.shadowScaleFactor = shadowScaleFactor;
    }

    /**
     * Same as {@link #getShadowScaleFactor()}.
     */
    public double getScale() {
        return shadowScaleFactor;
    }

    public void setShadowObliqueAngle(double shadowObliqueAngle) {
        this.shadowObliqueAngle = shadowObliqueAngle;
    }

    public double getShadowBlur() {
        return shadowBlur;
    }

    public void setShadowBlur(double shadowBlur) {
        this.shadowBlur = shadowBlur;
    }
}
