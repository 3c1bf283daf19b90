package com.belvovio.viewer.options;

import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;
import com.belvovio.viewer.utils.ArgbColor;

import java.awt.Color;

/**
 * Represents properties of watermark.
 */
public class Watermark {

    /**
     * Final and set only in the constructor, so the text cannot change after creation.
     */
    private final String text;

    /**
     * Create a watermark properties object.
     *
     * @param text Watermark text.
     * @throws java.lang.IllegalArgumentException When the <paramref text/>
     * parameter is null or empty.
     */
    public Watermark(String text) {
        // Null and "" are rejected. Whitespace-only text is accepted.
        if (StringExtensions.isNullOrEmpty(text)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "text"));
        }

        this.text = text;
        // Every watermark starts as red and diagonal.
        setColor(Color.RED);
        setPosition(Position.DIAGONAL);
    }

    /**
     * Get a watermark text.
     *
     * @return Text that will be put as watermark.
     */
    public final String getText() {
        return text;
    }

    /**
     * Color of watermark text. By default it is red.
     *
     * @return Watermark color in Color object View format.
     */
    private Color color;

    public final Color getColor() {
        // A null color, which setColor(null) or an unknown name can leave, is replaced by fully
        // transparent black. The replacement is stored, not just returned.
        if (color == null) {
            color = new Color(0, 0, 0, 0);
        }
        return color;
    }

    public final String getColorAsHex() {
        // The same fallback is applied here, so a null color is never handed to ArgbColor.
        if (color == null) {
            color = new Color(0, 0, 0, 0);
        }
        return ArgbColor.fromAwtColor(color).toHexString();
    }

    /**
     * Color of watermark text.
     *
     * @param value Watermark color.
     */
    public final void setColor(Color value) {
        color = value;
    }

    /**
     * Color of watermark text, looked up with {@link Color#getColor(String)}.
     *
     * @param value Name of the system property that holds the color.
     */
    public final void setColor(String value) {
        // Color.getColor reads the system property with this name and decodes it as an integer. It
        // returns null when the property is missing or not a number, and the getters then turn
        // that null into transparent black.
        color = Color.getColor(value);
    }

    /**
     * Watermark position. By default, watermark is placed diagonally.
     *
     * @return Watermark position.
     */
    private Position position;

    public final Position getPosition() {
        return position;
    }

    /**
     * Watermark position.
     *
     * @param value Watermark position.
     */
    public final void setPosition(Position value) {
        position = value;
    }

    /**
     * The watermark text font size.
     *
     * @return The watermark text font size. The default value of the font size
     * is Full size.
     */
    private Size size = Size.FULL_SIZE;

    public final Size getSize() {
        return size;
    }

    /**
     * The watermark text font size.
     *
     * @param value The watermark text font size.
     */
    public final void setSize(Size value) {
        // A null size is ignored and the previous size is kept, unlike setPosition, which stores
        // null.
        if (value != null) {
            size = value;
        }
    }

    /**
     * The watermark font name.
     *
     * @return The watermark font name.
     */
    private String fontName;

    public final String getFontName() {
        // Null until setFontName is called.
        return fontName;
    }

    /**
     * Set custom font for watermark
     *
     * @param value Set custom font
     */
    public final void setFontName(String value) {
        fontName = value;
    }
}
