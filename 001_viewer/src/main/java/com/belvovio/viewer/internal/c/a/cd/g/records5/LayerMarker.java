package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_OFFSETCLIPRGN: the offset the clipping region is moved by.
 */
public class LayerMarker extends PointValue {
}
