package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_INVERTREGION: the object-table index of the region.
 */
public class ScalarHolder extends IntValue {
}
