/*
 * Holds one package part: a fixed name and content type, a memory stream that receives the part's
 * data, and a relationship collection whose source is this part's name. The flag is
 * package-private.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.opc;

import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

/**
 * A part of a package: its name ("/Documents/1/FixedDocument.fdoc"), content type, data (a
 * growing memory stream) and relationships.
 */
public final class PackagePart {
    private final String partName;
    private final String contentType;
    private final MemoryStream2 stream = new MemoryStream2();
    private final RelationshipCollection relationships;
    private boolean flag;

    public PackagePart(String partName, String contentType) {
        this.partName = partName;
        this.contentType = contentType;
        // Relationships created through this collection carry this part's name as their source
        // part.
        this.relationships = new RelationshipCollection(partName);
    }

    public String getPartName() {
        return partName;
    }

    public String getContentType() {
        return contentType;
    }

    public MemoryStream2 getStream() {
        return stream;
    }

    public RelationshipCollection getRelationships() {
        return relationships;
    }

    boolean getFlag() {
        return flag;
    }

    /**
     * OpcPartHelper sets this on every part of a package in one pass.
     */
    void setFlag(boolean value) {
        flag = value;
    }
}
