package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETVIEWPORTEXT: the viewport extent.
 */
public class EmptyRecordD extends PointValue {
}
