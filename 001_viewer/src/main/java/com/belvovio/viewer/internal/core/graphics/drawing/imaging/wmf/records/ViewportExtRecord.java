package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.PointRecord;

/**
 * The viewport extent.
 */
public class ViewportExtRecord extends PointRecord {
}
