package com.belvovio.viewer.internal.common.lib.imaging.fileformats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.IntRecord;

/**
 * A single 32-bit value.
 */
public class ObjectIndexRecord extends IntRecord {
}
