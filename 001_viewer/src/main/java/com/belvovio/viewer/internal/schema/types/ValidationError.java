package com.belvovio.viewer.internal.schema.types;

/**
 * A validation problem: its message and severity (0 error, 1 warning).
 */
public class ValidationError {
    private final String message;
    private final int severity;

    public ValidationError(String message, int severity) {
        this.message = message;
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    public int getSeverity() {
        return severity;
    }
}
