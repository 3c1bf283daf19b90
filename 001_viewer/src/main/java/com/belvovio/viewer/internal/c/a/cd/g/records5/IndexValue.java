package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SELECTOBJECT: the object-table index of the object to select.
 */
public class IndexValue extends IntValue {
}
