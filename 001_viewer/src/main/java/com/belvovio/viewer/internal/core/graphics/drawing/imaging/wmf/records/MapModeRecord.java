package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.PointRecord;

/**
 * A record whose body is one point.
 */
public class MapModeRecord extends PointRecord {
}
