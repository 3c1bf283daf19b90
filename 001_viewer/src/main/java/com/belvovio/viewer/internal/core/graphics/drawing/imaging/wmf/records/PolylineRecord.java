package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

/**
 * A polyline: its point count and points.
 */
public class PolylineRecord extends PointsRecord {
}
