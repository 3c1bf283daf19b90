package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * A record that creates a graphics object: the value is the object-table index the reader
 * allocated for it.
 */
public class ValueRecord extends IntValue {
}
