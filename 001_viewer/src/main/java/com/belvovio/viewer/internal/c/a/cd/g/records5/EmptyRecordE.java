package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_OFFSETWINDOWORG: the offset added to the window origin.
 */
public class EmptyRecordE extends PointValue {
}
