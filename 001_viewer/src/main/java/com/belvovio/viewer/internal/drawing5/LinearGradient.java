package com.belvovio.viewer.internal.drawing5;

import com.belvovio.viewer.internal.drawing6.FloatPoint;
import com.belvovio.viewer.internal.drawing6.RectF;

/**
 * A linear gradient over a rectangle, from the first to the last colour or through a stop list,
 * rotated by an angle in degrees. Empty start or end points mean the bounds diagonal. Spread
 * method 1 reflects, others repeat.
 */
public class LinearGradient extends Brush2 {
    private RectF bounds;
    private final Color2 firstStop;
    private final Color2 lastStop;
    private final float angle;
    private FloatPoint startPoint = new FloatPoint(0f, 0f);
    private FloatPoint endPoint = new FloatPoint(0f, 0f);
    private GradientStop2[] stops;
    private int spreadMethod;
    private Matrix2 transform;

    public LinearGradient(RectF bounds, Color2 firstStop, Color2 lastStop, float angle) {
        this.bounds = bounds;
        this.firstStop = firstStop;
        this.lastStop = lastStop;
        this.angle = angle;
    }

    public RectF getBounds() {
        return bounds;
    }

    public void setBounds(RectF value) {
        bounds = value;
    }

    public Color2 getFirstStop() {
        return firstStop;
    }

    public Color2 getLastStop() {
        return lastStop;
    }

    public float getAngle() {
        return angle;
    }

    public FloatPoint getStartPoint() {
        return startPoint;
    }

    public FloatPoint getEndPoint() {
        return endPoint;
    }

    public void setPoints(FloatPoint start, FloatPoint end) {
        startPoint = start;
        endPoint = end;
    }

    /**
     * The stop list, or null when the gradient runs from the first to the last colour.
     */
    public GradientStop2[] getStops() {
        return stops;
    }

    public void setStops(GradientStop2[] value) {
        stops = value;
    }

    public int getSpreadMethod() {
        return spreadMethod;
    }

    public void setSpreadMethod(int value) {
        spreadMethod = value;
    }

    public Matrix2 getTransform() {
        return transform;
    }

    public void setTransform(Matrix2 value) {
        transform = value;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public int getCount() {
        return stops == null ? 2 : stops.length;
    }
}
