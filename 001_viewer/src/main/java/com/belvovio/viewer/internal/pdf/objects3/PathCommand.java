package com.belvovio.viewer.internal.pdf.objects3;

import java.util.ArrayList;
import java.util.List;

/**
 * A gradient fill (kind 3) that runs from the foreground to the background colour over a box of
 * the given width and height, at an angle in degrees; the type is one of the constants below.
 * Stops, when added, give the colours between the ends at positions from 0 to 1.
 */
public class PathCommand extends GradientShading {
    /** Colours change along one direction. */
    public static final int LINEAR = 0;
    /** Colours change from a centre point outwards. */
    public static final int RADIAL = 1;
    /** Colours change from the outline of the box inwards. */
    public static final int RECTANGULAR = 2;

    private final float width;
    private final float height;
    private float angle;
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private final List<Float> stopPositions = new ArrayList<>();
    private final List<PdfColor> stopColors = new ArrayList<>();

    public PathCommand(int type, PdfColor foreground, PdfColor background, float width, float height) {
        super(type, foreground, background);
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    /**
     * Sets the point, as fractions of the box, that radial and rectangular gradients start from.
     */
    public void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void addStop(float position, PdfColor color) {
        stopPositions.add(position);
        stopColors.add(color);
    }

    public int getStopCount() {
        return stopPositions.size();
    }

    public float getStopPosition(int index) {
        return stopPositions.get(index);
    }

    public PdfColor getStopColor(int index) {
        return stopColors.get(index);
    }

    @Override
    public int getKind() {
        return 3;
    }
}
