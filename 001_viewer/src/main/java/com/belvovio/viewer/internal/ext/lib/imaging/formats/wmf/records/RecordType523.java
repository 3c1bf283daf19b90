package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.PointRecord;

/**
 * A record whose body is one point.
 */
public class RecordType523 extends PointRecord {
}
