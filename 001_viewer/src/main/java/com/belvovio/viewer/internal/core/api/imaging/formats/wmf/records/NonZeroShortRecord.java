package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A signed 16-bit value that is never zero once read.
 */
public class NonZeroShortRecord extends ShortRecord {
}
