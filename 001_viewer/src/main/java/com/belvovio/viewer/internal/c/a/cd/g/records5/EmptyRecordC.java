package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETVIEWPORTORG: the viewport origin.
 */
public class EmptyRecordC extends PointValue {
}
