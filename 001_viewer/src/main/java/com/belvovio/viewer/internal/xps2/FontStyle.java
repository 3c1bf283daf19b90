/*
 * Four font styles, each carrying an integer code from 0 to 3 that getCode returns. parse looks a
 * style up by its exact constant name.
 */
package com.belvovio.viewer.internal.xps2;

public enum FontStyle {
    Regular(0),
    Bold(1),
    Italic(2),
    BoldItalic(3);

    private int value;

    public static FontStyle[] getAll() {
        return (FontStyle[]) values().clone();
    }

    public static FontStyle parse(String name) {
        return Enum.valueOf(FontStyle.class, name);
    }

    int getCode() {
        return value;
    }

    FontStyle(int value) {
        this.value = value;
    }
}
