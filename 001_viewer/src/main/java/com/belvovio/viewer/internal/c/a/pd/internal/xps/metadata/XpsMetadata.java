package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * A print ticket of a package, with the part name it was read from (null for a new one).
 */
public class XpsMetadata extends MetadataItem {
    private String originalPath;

    public XpsMetadata() {
    }

    public XpsMetadata(String xml, String originalPath) {
        super(xml);
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
