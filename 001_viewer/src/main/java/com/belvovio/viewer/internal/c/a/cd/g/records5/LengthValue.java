package com.belvovio.viewer.internal.c.a.cd.g.records5;

/**
 * META_SELECTCLIPREGION: the object-table index of the region (unsigned 16 bits).
 */
public class LengthValue extends IntValue {
}
