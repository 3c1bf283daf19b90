package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.PaletteChangeRecord;

/**
 * Palette entries set from a start index.
 */
public class PolyLineRecord extends PaletteChangeRecord {
}
