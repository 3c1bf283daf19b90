package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;
import com.belvovio.viewer.internal.pdf.objects3.PathCommand;
import com.belvovio.viewer.internal.pdf.objects3.PdfColor;

/**
 * Builds the gradient fills of a shape. Fill patterns 25 to 30 run along one direction, 31 to 35
 * spread from a corner or the centre as circles, 36 to 40 as rectangles; a gradient with stops
 * runs along its angle. With yUp the box is read with Y growing upwards, as in a drawing, so a
 * gradient that starts at the top starts at the box's largest Y.
 */
class FillBuilder {
    /** Angles in degrees, Y growing downwards, of patterns 25 to 30. */
    private static final float[] ANGLES = {0, 0, 180, 90, 90, 270};
    /** Corners and centre of the box as X, Y fractions, in the order of the patterns. */
    private static final float[][] ORIGINS = {{0, 0}, {1, 0}, {0, 1}, {1, 1}, {0.5f, 0.5f}};

    /**
     * A linear gradient through the stops of the fill's gradient, at its angle. A stop colour is
     * an index or "#rrggbb" resolved against the drawing's colours.
     */
    static PathCommand buildFill(FillInfoReader source, ShapeConverter converter) throws Exception {
        PathCommand fill = newFill(PathCommand.LINEAR, source);
        GradientFill gradient = source.getGradient();
        if (!gradient.getAngle().isDefault()) {
            fill.setAngle(gradient.getAngle().getValue());
        }
        for (Object item : gradient.getStops()) {
            FillGradient stop = (FillGradient) item;
            Color color = StyleHelper.parseColor(stop.getColor().getValue(), converter.getColorEntries());
            fill.addStop((float) stop.getStart().getValue(), PdfColor.fromColor(color));
        }
        return fill;
    }

    /**
     * Patterns 25 to 30: left to right, out from the vertical middle, right to left, top to bottom,
     * out from the horizontal middle, bottom to top. The two middle ones run from the foreground
     * in the middle to the background at both sides.
     */
    static PathCommand buildGradient(FillInfoReader source, ShapeConverter converter, boolean yUp) {
        int step = source.getType() - 25;
        PathCommand fill = newFill(PathCommand.LINEAR, source);
        fill.setAngle(yUp && step >= 3 ? 360 - ANGLES[step] : ANGLES[step]);
        if (step == 1 || step == 4) {
            fill.addStop(0, fill.getBackground());
            fill.addStop(0.5f, fill.getForeground());
            fill.addStop(1, fill.getBackground());
        }
        return fill;
    }

    /**
     * Patterns 31 to 35: circles spreading from the top-left, top-right, bottom-left and
     * bottom-right corner, or from the centre.
     */
    static PathCommand buildStopFill(FillInfoReader source, ShapeConverter converter, boolean yUp) {
        return fromOrigin(PathCommand.RADIAL, source, source.getType() - 31, yUp);
    }

    /**
     * Patterns 36 to 40: rectangles spreading from the same corners or the centre.
     */
    static PathCommand buildShapeFill(FillInfoReader source, ShapeConverter converter, boolean yUp) {
        return fromOrigin(PathCommand.RECTANGULAR, source, source.getType() - 36, yUp);
    }

    private static PathCommand fromOrigin(int type, FillInfoReader source, int corner, boolean yUp) {
        PathCommand fill = newFill(type, source);
        float[] origin = ORIGINS[corner];
        fill.setCenter(origin[0], yUp ? 1 - origin[1] : origin[1]);
        return fill;
    }

    private static PathCommand newFill(int type, FillInfoReader source) {
        return new PathCommand(type, PdfColor.fromColor(source.getStartColor()), PdfColor.fromColor(source.getEndColor()),
                source.getSize().getWidth(), source.getSize().getHeight());
    }
}
