package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SELECTPALETTE: the object-table index of the palette (unsigned 16 bits).
 */
public class FallbackMeasure extends IntValue {
}
