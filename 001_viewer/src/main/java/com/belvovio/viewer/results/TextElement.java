package com.belvovio.viewer.results;

/**
 * A positioned piece of text whose value type is T, for example String in Word.
 */
public interface TextElement<T> {
    T getValue();

    /**
     * Gets <b>X coordinate</b> of text element.
     */
    double getX();

    /**
     * Gets <b>Y coordinate</b> of text element.
     */
    double getY();

    /**
     * Gets the width of text element line box.
     */
    double getWidth();

    /**
     * Gets the height of text element line box.
     */
    double getHeight();
}
