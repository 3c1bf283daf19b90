package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * The header of a device-independent bitmap.
 */
public abstract class TypedRecord {
}
