package com.belvovio.viewer.internal.c.a.pd.internal.font2;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * A TrueType/OpenType font file held in memory.
 */
public class CharacterMap {
    private final byte[] data;

    public CharacterMap(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Writes the font for embedding. Glyph subsetting is not done: the whole font is written,
     * which holds every glyph the used ones need.
     */
    public void writeSubset(Stream2 output, boolean withTables, boolean allGlyphs) {
        output.write(data, 0, data.length);
    }
}
