/*
 * Holds one positioned piece of text: a non-null value plus its x, y, width and height, all fixed
 * at construction and read back through final getters. toString renders the five fields for
 * display.
 */
package com.belvovio.viewer.results;

import com.belvovio.viewer.caching.CacheableMarker;
import com.belvovio.viewer.internal.common.compat.ms.System.SerializableAttribute;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

import java.io.Serializable;

@Deprecated
@SerializableAttribute
public class TextElementImpl<T extends Serializable> implements CacheableMarker, TextElement<T>, Serializable {
    private final T value;
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public TextElementImpl(T value, double x, double y, double width, double height) {
        // Only the value is checked; coordinates and sizes are stored as given, so negative or NaN
        // dimensions pass through unchanged.
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        this.value = value;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final T getValue() {
        return value;
    }

    @Override
    public final double getX() {
        return x;
    }

    @Override
    public final double getY() {
        return y;
    }

    @Override
    public final double getWidth() {
        return width;
    }

    @Override
    public final double getHeight() {
        return height;
    }

    @Override
    public String toString() {
        // {0} is the value, shown in quotes, and {1} to {4} are x, y, width and height, filled in
        // by the brace-indexed format helper.
        return StringExtensions.format("'{0}' X={1} Y={2} {3}x{4}px.", getValue(), getX(), getY(), getWidth(), getHeight());
    }
}
