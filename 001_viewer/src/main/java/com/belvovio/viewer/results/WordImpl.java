/*
 * A text element whose value is a word string, extended with the list of its characters. The base
 * constructor rejects a null value first, then this one rejects an empty word and a null list.
 */
package com.belvovio.viewer.results;

import com.belvovio.viewer.caching.CacheableMarker;
import com.belvovio.viewer.internal.common.compat.ms.System.SerializableAttribute;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

import java.io.Serializable;
import java.util.List;

@Deprecated
@SerializableAttribute
public class WordImpl extends TextElementImpl<String> implements CacheableMarker, Word, Serializable {
    private final List<Character> characters;

    public WordImpl(String value, double x, double y, double width, double height, List<Character> characters) {
        super(value, x, y, width, height);

        // Runs after super, so a null value has already failed there with "value"; here the value
        // is non-null and only emptiness is checked.
        if (value.isEmpty()) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "word"));
        }

        if (characters == null) {
            throw new IllegalArgumentException("characters");
        }

        // The list is kept by reference, so later changes by the caller show through
        // getCharacters.
        this.characters = characters;
    }

    @Override
    public final List<Character> getCharacters() {
        return characters;
    }

    @Override
    public String toString() {
        // Same fields as the base format, prefixed with "Word" and ending with the size of the
        // character list.
        return StringExtensions.format("Word '{0}' X={1} Y={2} {3}x{4}px with {5} character(s).", getValue(), getX(), getY(), getWidth(), getHeight(), getCharacters().size());
    }
}
