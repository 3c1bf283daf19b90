/*
 * Collects text in one StringBuilder; appendFormat expands its format through StringUtils.format
 * and returns this buffer so calls chain, and toString returns everything appended.
 */
package com.belvovio.viewer.internal.encoding.codec;

import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;

/**
 * Text builder that can append "{n}" formatted text.
 */
public class TextBuffer {
    private final StringBuilder builder = new StringBuilder();

    public TextBuffer appendFormat(String format, Object... args) {
        builder.append(StringUtils.format(format, args));
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
