package com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records;

/**
 * Palette entries set from a start index.
 */
public class PaletteRecord extends PaletteChangeRecord {
}
