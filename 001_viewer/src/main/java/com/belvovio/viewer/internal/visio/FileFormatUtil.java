package com.belvovio.viewer.internal.visio;

/**
 * The file extensions of the formats an embedded object's data can be in, by format code (the
 * codes were chosen here: 1 to 9 in this order).
 */
final class FileFormatUtil {
    private static final String[] EXTENSIONS = {null, ".xls", ".xlsx", ".doc", ".docx", ".ppt", ".pptx", ".vsd",
            ".vsdx", ".sldx"};

    private FileFormatUtil() {
    }

    /**
     * The extension of the format, or the fallback for a code of no known format.
     */
    static String extensionFor(int formatCode, String fallback) {
        return formatCode > 0 && formatCode < EXTENSIONS.length ? EXTENSIONS[formatCode] : fallback;
    }
}
