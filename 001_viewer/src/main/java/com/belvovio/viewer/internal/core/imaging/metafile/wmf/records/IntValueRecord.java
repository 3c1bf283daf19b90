package com.belvovio.viewer.internal.core.imaging.metafile.wmf.records;

/**
 * META_SETTEXTALIGN: the text alignment and, in longer records, a second value.
 */
public class IntValueRecord extends ValueWithExtra {
}
