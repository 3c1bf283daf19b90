package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_INTERSECTCLIPRECT: the rectangle the clipping region is cut to.
 */
public class PlaceholderRecord extends BoundsValue {
}
