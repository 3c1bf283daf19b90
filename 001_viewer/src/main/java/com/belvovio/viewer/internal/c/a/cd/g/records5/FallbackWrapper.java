package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_DELETEOBJECT: the object-table index of the object to delete.
 */
public class FallbackWrapper extends IntValue {
}
