package com.belvovio.viewer.internal.core.imaging.metafile.wmf.records;

/**
 * META_SETSTRETCHBLTMODE: the stretching mode and, in longer records, a second value.
 */
public class IntPairRecord extends ValueWithExtra {
}
