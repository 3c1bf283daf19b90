package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_POLYLINE: the point count and the points.
 */
public class ItemArray extends PointList {
}
