package com.belvovio.viewer;

/**
 * Type of a loaded document: the formats that the library's engines read, or UNKNOWN when the
 * type is not known (the default of the load options).
 */
public enum FileType {
    UNKNOWN("Unknown", ""),
    VSD("Visio Drawing", "vsd"),
    VSDX("Visio Drawing", "vsdx"),
    WMF("Windows Metafile", "wmf"),
    EMF("Enhanced Metafile", "emf"),
    XPS("XML Paper Specification", "xps"),
    WEBP("WebP Image", "webp"),
    ZIP("Zip Archive", "zip");

    private final String description;
    private final String extension;

    FileType(String description, String extension) {
        this.description = description;
        this.extension = extension;
    }

    /**
     * For example "Windows Metafile (.wmf)"; UNKNOWN prints as "Unknown".
     */
    @Override
    public String toString() {
        return extension.isEmpty() ? description : description + " (." + extension + ")";
    }
}
