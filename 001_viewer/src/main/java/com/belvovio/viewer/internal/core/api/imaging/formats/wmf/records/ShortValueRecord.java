package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A single signed 16-bit value.
 */
public class ShortValueRecord extends ShortRecord {
}
