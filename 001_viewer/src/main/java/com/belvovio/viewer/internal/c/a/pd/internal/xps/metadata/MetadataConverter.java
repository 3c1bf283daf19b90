package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * Converts a ticket of any kind to the kind of a level, keeping its content.
 */
public final class MetadataConverter {
    private MetadataConverter() {
    }

    public static SequenceMetadata toSequence(MetadataItem item) {
        return new SequenceMetadata(item.getXml());
    }

    public static DocumentMetadata toDocument(MetadataItem item) {
        return new DocumentMetadata(item.getXml());
    }

    public static PageMetadata toPage(MetadataItem item) {
        return new PageMetadata(item.getXml());
    }
}
