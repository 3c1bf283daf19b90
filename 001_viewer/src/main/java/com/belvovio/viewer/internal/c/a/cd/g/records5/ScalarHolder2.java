package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_PAINTREGION: the object-table index of the region.
 */
public class ScalarHolder2 extends IntValue {
}
