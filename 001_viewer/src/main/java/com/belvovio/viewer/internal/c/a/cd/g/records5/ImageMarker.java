package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_MOVETO: the new current position.
 */
public class ImageMarker extends PointValue {
}
