package com.belvovio.viewer.internal.visio.runtime.system;

import java.util.Objects;
import java.util.UUID;

/**
 * A GUID, written as "{xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx}" in upper case. EMPTY (all zeros) also
 * stands for an unset value (MIN_VALUE).
 */
public final class EncodedStringSource {
    public static final EncodedStringSource EMPTY = new EncodedStringSource(new UUID(0, 0));
    public static final EncodedStringSource MIN_VALUE = EMPTY;

    private final UUID value;

    private EncodedStringSource(UUID value) {
        this.value = value;
    }

    /**
     * Reads the GUID text with or without braces.
     *
     * @throws IllegalArgumentException when the text is not a GUID.
     */
    public EncodedStringSource(String text) {
        String t = text.trim();
        if (t.startsWith("{") && t.endsWith("}")) {
            t = t.substring(1, t.length() - 1);
        }
        this.value = UUID.fromString(t);
    }

    public static boolean areEqual(EncodedStringSource a, EncodedStringSource b) {
        return Objects.equals(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EncodedStringSource && value.equals(((EncodedStringSource) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "{" + value.toString().toUpperCase() + "}";
    }
}
