package com.belvovio.viewer.internal.visio;

/**
 * The package-level properties of a drawing that are not cells: its thumbnail picture
 * (docProps/thumbnail.emf).
 */
class DocumentProperties {
    private byte[] thumbnailBytes;

    /**
     * The thumbnail's bytes, null when the drawing has none.
     */
    byte[] getThumbnailBytes() {
        return thumbnailBytes;
    }

    void setThumbnailBytes(byte[] value) {
        thumbnailBytes = value;
    }
}
