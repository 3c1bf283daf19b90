/*
 * Checks that WildcardConverter.convert widens \w to match non-ASCII letters such as é, leaves
 * other escapes and escape-free patterns as they are, and keeps a trailing lone backslash literal.
 */
package com.belvovio.viewer.internal.wildcard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class WildcardConverterTest {
    @Test
    void convertsWordClassAndKeepsOtherEscapes() {
        String converted = WildcardConverter.convert("\\w+\\.\\\\");
        assertTrue(Pattern.matches(converted, "\u00e9_1.\\"));
        assertEquals("a.b*", WildcardConverter.convert("a.b*"));
        // a lone backslash at the end stands for itself
        assertTrue(Pattern.matches(WildcardConverter.convert("a\\"), "a\\"));
    }
}
