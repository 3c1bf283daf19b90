package com.belvovio.viewer.internal.c.a.pd.internal.font2;

/**
 * A font of a document, known by the part name it is read from or saved to.
 */
public class OpenTypeFont extends CharacterMap {
    private final String name;

    public OpenTypeFont(String name, byte[] data) {
        super(data);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
