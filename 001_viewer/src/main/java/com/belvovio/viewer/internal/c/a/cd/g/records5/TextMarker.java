package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_OFFSETVIEWPORTORG: the offset added to the viewport origin.
 */
public class TextMarker extends PointValue {
}
