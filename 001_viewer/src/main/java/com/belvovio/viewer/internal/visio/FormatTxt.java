package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.xml2.XmlElement2;

/**
 * One item of a shape's text: a run of characters or a marker that switches the character,
 * paragraph or tab format. getValue gives the item as it stands in the text markup.
 */
public abstract class FormatTxt {
    public abstract String getValue();

    abstract void accept(FieldTextBuilder builder) throws Exception;

    /**
     * Escapes the characters that have a meaning in the markup.
     */
    static String encodeValue(String text) {
        return XmlElement2.escape(text);
    }
}
