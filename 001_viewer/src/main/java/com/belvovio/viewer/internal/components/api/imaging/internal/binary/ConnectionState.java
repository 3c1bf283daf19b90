package com.belvovio.viewer.internal.components.api.imaging.internal.binary;

/**
 * A named destination: a bookmark name and the page number it points to.
 */
public class ConnectionState {
    private final int pageNumber;
    private final String name;

    public ConnectionState(int pageNumber, String name) {
        this.pageNumber = pageNumber;
        this.name = name;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getName() {
        return name;
    }
}
