package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SETWINDOWEXT: the window extent.
 */
public class EmptyRecordB extends PointValue {
}
