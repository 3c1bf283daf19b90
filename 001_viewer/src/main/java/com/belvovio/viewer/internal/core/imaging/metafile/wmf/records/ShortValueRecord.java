package com.belvovio.viewer.internal.core.imaging.metafile.wmf.records;

/**
 * META_SETPOLYFILLMODE: the fill mode and, in longer records, a second value.
 */
public class ShortValueRecord extends ValueWithExtra {
}
