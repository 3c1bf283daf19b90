package com.belvovio.viewer.internal.c.a.s.c.records4;

/**
 * BitmapCoreHeader of a device-independent bitmap (12 bytes, 16-bit width and height).
 */
public class SizeRecord extends ImageHeader {
}
