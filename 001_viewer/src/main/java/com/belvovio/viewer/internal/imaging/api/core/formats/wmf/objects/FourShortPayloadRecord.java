package com.belvovio.viewer.internal.imaging.api.core.formats.wmf.objects;

/**
 * Four signed 16-bit edges.
 */
public class FourShortPayloadRecord extends EdgesRecord {
}
