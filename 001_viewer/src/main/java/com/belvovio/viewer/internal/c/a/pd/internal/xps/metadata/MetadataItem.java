package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * A print ticket: its XML text (the print-schema markup that sets media, copies and so on).
 */
public class MetadataItem {
    private String xml;

    public MetadataItem() {
        this(MetadataTypes.EMPTY_TICKET);
    }

    public MetadataItem(String xml) {
        this.xml = xml;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }
}
