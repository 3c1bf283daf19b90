package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.PointRecord;

/**
 * Record 0x020B: one point.
 */
public class RecordType523 extends PointRecord {
}
