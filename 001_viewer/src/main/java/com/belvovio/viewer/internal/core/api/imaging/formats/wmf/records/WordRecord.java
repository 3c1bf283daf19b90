package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * A single 32-bit value.
 */
public class WordRecord extends IntRecord {
}
