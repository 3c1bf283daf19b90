package com.belvovio.viewer.internal.c.a.pd.internal.records;

import java.nio.charset.StandardCharsets;

/**
 * A CreateFontIndirect record (0x02FB): the font description ends with the face name.
 */
public class LayerBlock extends Block {
    public LayerBlock(byte[] body) {
        super(0x02FB, body);
    }

    public Info getInfo() {
        int end = 18;
        while (end < body.length && body[end] != 0) {
            end++;
        }
        return new Info(new String(body, 18, Math.max(end - 18, 0), StandardCharsets.ISO_8859_1));
    }

    /**
     * The font a record describes.
     */
    public static final class Info {
        private final String name;

        Info(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
