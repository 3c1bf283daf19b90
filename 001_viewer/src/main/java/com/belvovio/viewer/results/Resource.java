package com.belvovio.viewer.results;

import com.belvovio.viewer.internal.common.compat.ms.System.SerializableAttribute;
import com.belvovio.viewer.internal.c.a.ms.System.StringExtensions;

import java.io.Serializable;

/**
 * Represents representation internal name and nesting state.
 */
@SerializableAttribute
public class Resource implements Serializable {
    private final String fileName;
    private final boolean nested;

    /**
     * The file name must be non-null and non-empty, or an IllegalArgumentException is thrown.
     */
    public Resource(String fileName, boolean nested) {
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "fileName"));
        }

        this.fileName = fileName;
        this.nested = nested;
    }

    /**
     * Gets internal file name of nested file.
     */
    public final String getFileName() {
        return fileName;
    }

    /**
     * Gets a value indicating whether file is nested to some another file. If <b>true</b> then it means that returned {@link Resource} represents some inner content of parent file.
     */
    public final boolean isNested() {
        return nested;
    }

    @Override
    public String toString() {
        // For example "img.png" prints as "img.png (nested)" when nested and as "img.png"
        // otherwise.
        return StringExtensions.format(isNested() ? "{0} (nested)" : "{0}", getFileName());
    }
}
