package com.belvovio.viewer.internal.components.api.imaging.internal.binary;

import com.belvovio.viewer.internal.c.a.i.internal.collections.Hashtable2;

/**
 * Glyph maps keyed by font part name.
 */
public class GlyphMapTable extends Hashtable2 {
}
