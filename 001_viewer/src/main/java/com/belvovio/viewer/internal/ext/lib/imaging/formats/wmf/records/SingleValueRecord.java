package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.IntRecord;

/**
 * A single unsigned 16-bit value.
 */
public class SingleValueRecord extends IntRecord {
}
