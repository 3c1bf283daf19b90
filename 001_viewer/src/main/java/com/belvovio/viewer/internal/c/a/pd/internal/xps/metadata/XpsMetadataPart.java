package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * Where a new ticket goes: the part name it is saved under once it has one.
 */
public class XpsMetadataPart {
    private String partName;

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }
}
