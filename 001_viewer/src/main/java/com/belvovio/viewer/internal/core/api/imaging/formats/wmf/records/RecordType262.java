package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * Record 0x0106: a 16-bit mode, optionally followed by a reserved word.
 */
public class RecordType262 extends ShortReservedRecord {
}
