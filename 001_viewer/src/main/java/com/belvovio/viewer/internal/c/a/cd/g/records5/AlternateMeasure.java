package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_RESIZEPALETTE: the new number of palette entries (unsigned 16 bits).
 */
public class AlternateMeasure extends IntValue {
}
