package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

/**
 * A single unsigned 16-bit index.
 */
public class SingleIntRecord extends IndexRecord {
}
