package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

/**
 * A polygon: its point count and points.
 */
public class PolyCoordsRecord extends PointsRecord {
}
