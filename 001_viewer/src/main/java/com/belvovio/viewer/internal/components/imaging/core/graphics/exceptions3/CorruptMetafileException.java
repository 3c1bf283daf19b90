package com.belvovio.viewer.internal.components.imaging.core.graphics.exceptions3;

/**
 * Thrown when metafile data breaks the format.
 */
public class CorruptMetafileException extends RuntimeException {
    public CorruptMetafileException(String message) {
        super(message);
    }
}
