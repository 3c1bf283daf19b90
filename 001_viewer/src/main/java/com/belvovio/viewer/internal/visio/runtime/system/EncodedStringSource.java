package com.belvovio.viewer.internal.visio.runtime.system;

import java.util.Objects;
import java.util.UUID;

/**
 * A GUID such as "{0D1E8A8C-3A2B-4C7D-9E0F-112233445566}"; braces are optional when parsing.
 * MIN_VALUE is the all-zero GUID, which stands for "not set".
 */
public final class EncodedStringSource {
    public static final EncodedStringSource MIN_VALUE = new EncodedStringSource(new UUID(0, 0));

    private final UUID value;

    /**
     * @throws IllegalArgumentException when the text is not a GUID.
     */
    public EncodedStringSource(String text) {
        String s = text.trim();
        if (s.startsWith("{") && s.endsWith("}")) {
            s = s.substring(1, s.length() - 1);
        }
        this.value = UUID.fromString(s);
    }

    private EncodedStringSource(UUID value) {
        this.value = value;
    }

    public static boolean areEqual(EncodedStringSource a, EncodedStringSource b) {
        return Objects.equals(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EncodedStringSource && ((EncodedStringSource) obj).value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Upper-case digits in braces, as drawings write GUIDs.
     */
    @Override
    public String toString() {
        return "{" + value.toString().toUpperCase() + "}";
    }
}
