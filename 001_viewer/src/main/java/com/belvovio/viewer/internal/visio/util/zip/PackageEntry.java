package com.belvovio.viewer.internal.visio.util.zip;

import com.belvovio.viewer.internal.visio.CalendarDate;

/**
 * One part of a package (zip): its name, its bytes when read from a package, and the time it is
 * stamped with when written.
 */
public class PackageEntry {
    private final String name;
    private final byte[] data;
    private CalendarDate modified;

    PackageEntry(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    byte[] getData() {
        return data;
    }

    /**
     * Folder entries are the names ending in '/'.
     */
    public boolean isFolder() {
        return name.endsWith("/");
    }

    CalendarDate getModified() {
        return modified;
    }

    public void setModified(CalendarDate value) {
        modified = value;
    }

    public void setLastModified(CalendarDate value) {
        modified = value;
    }
}
