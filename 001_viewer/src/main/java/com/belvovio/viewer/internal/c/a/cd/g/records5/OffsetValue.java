package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETBKCOLOR: the background color as 0xRRGGBB.
 */
public class OffsetValue extends IntValue {
}
