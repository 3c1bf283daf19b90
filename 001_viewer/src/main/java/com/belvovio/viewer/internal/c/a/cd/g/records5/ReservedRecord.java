package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_ELLIPSE: the bounding rectangle of the ellipse.
 */
public class ReservedRecord extends BoundsValue {
}
