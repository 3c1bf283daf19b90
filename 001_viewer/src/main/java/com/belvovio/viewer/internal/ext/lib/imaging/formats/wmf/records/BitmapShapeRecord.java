package com.belvovio.viewer.internal.ext.lib.imaging.formats.wmf.records;

/**
 * A bit-block transfer record.
 */
public class BitmapShapeRecord extends BltRecord {
}
