package com.belvovio.viewer.internal.core.ported.system.errors;

/**
 * An error found while reading, with its position.
 */
public interface ErrorInfo {
    String getMessage();

    int getLineNumber();

    int getLinePosition();
}
