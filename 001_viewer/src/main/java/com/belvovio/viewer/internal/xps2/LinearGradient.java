package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.foundation.drawing.Brush2;
import com.belvovio.viewer.internal.foundation.drawing.ColorStop;
import com.belvovio.viewer.internal.foundation.drawing.DrColor;
import com.belvovio.viewer.internal.foundation.drawing.Shape2;

/**
 * A linear gradient of the APS tree from a start to an end point. Without stops it runs from the
 * start colour to the end colour; interpolated means in linear (scRGB) rather than sRGB space.
 */
class LinearGradient extends Shape2 {
    private final PointF2 startPoint;
    private final PointF2 endPoint;
    private boolean interpolated;

    LinearGradient(PointF2 startPoint, PointF2 endPoint, DrColor startColor, DrColor endColor) {
        super(3);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        setStops(new ColorStop[] {new ColorStop(startColor, 0f), new ColorStop(endColor, 1f)});
    }

    PointF2 getStartPoint() {
        return startPoint;
    }

    PointF2 getEndPoint() {
        return endPoint;
    }

    boolean isInterpolated() {
        return interpolated;
    }

    void setInterpolated(boolean interpolated) {
        this.interpolated = interpolated;
    }

    private LinearGradient copy() {
        LinearGradient copy = new LinearGradient(startPoint.copy(), endPoint.copy(), DrColor.BLACK, DrColor.WHITE);
        copy.setStops(getStops());
        copy.setSpreadMode(getSpreadMode());
        copy.setWrapMode(getWrapMode());
        copy.setFlags(getFlags());
        copy.setOpacity(getOpacity());
        copy.setMatrix(getMatrix() == null ? null : getMatrix().copy());
        copy.setAttributes(getAttributes());
        copy.interpolated = interpolated;
        return copy;
    }

    /**
     * A copy placed in the shape's own coordinates: its transform is moved by minus the shape's
     * origin.
     */
    Brush2 applyTransform(ShapingState state) {
        LinearGradient copy = copy();
        Matrix2 matrix = copy.getMatrix() == null ? new Matrix2() : copy.getMatrix();
        matrix.translate(-state.getOrigin().getX(), -state.getOrigin().getY(), Matrix2.APPEND);
        copy.setMatrix(matrix);
        return copy;
    }

    /**
     * A copy with the opacity multiplied by the factor.
     */
    Brush2 withOpacity(float opacity) {
        LinearGradient copy = copy();
        copy.setOpacity(getOpacity() * opacity);
        return copy;
    }
}
