package com.belvovio.viewer.results;

import java.io.Serializable;
import java.util.List;

/**
 * Represents information about a word on a page.
 */
public interface Word extends TextElement<String>, Serializable {

    /**
     * Gets the list of characters.
     */
    List<Character> getCharacters();
}
