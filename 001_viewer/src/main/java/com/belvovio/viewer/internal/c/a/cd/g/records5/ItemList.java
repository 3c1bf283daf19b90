package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_POLYGON: the point count and the points.
 */
public class ItemList extends PointList {
}
