package com.belvovio.viewer.internal.visio;

/**
 * The names of one row of a binary drawing, as its name records give them: local and universal.
 */
class TextFormat {
    private String name;
    private String nameU;

    TextFormat(String name, String nameU) {
        this.name = name;
        this.nameU = nameU;
    }

    String getName() {
        return name;
    }

    String getNameU() {
        return nameU;
    }
}
