package com.belvovio.viewer;

/**
 * Type of a loaded document; UNKNOWN when the type is not known (the default of the load options).
 */
public enum FileType {
    UNKNOWN("Unknown");

    private final String description;

    FileType(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
