package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * Releases tickets.
 */
public final class MetadataHelper {
    private MetadataHelper() {
    }

    /**
     * Drops the ticket's content.
     */
    public static void dispose(XpsMetadata metadata) {
        if (metadata != null) {
            metadata.setXml(null);
        }
    }
}
