package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_LINETO: the end point of the line.
 */
public class LinkMarker extends PointValue {
}
