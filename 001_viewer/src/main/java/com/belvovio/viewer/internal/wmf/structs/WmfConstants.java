/*
 * Holds solid and hollow brush style codes as static bytes, next to per-instance left, top, width
 * and height fields.
 */
package com.belvovio.viewer.internal.wmf.structs;

public class WmfConstants {
    public static byte BRUSH_STYLE_SOLID = 0x00;
    public static byte BRUSH_STYLE_HOLLOW = 0x01;

    public short left;
    public short top;
    public int width;
    public int height;
}
