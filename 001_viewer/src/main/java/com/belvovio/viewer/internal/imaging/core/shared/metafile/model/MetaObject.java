package com.belvovio.viewer.internal.imaging.core.shared.metafile.model;

/**
 * Base of the objects the WMF object readers return (pens, brushes, palettes, bitmaps...).
 */
public abstract class MetaObject {
}
