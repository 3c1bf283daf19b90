package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

/**
 * Selects a region object as the clipping region.
 */
public class ClipRegionRecord extends RegionIndexRecord {
}
