package com.belvovio.viewer.internal.core.graphics.drawing.imaging.wmf.records;

/**
 * Selects an object into the playback context.
 */
public class SelectObjectRecord extends RegionIndexRecord {
}
