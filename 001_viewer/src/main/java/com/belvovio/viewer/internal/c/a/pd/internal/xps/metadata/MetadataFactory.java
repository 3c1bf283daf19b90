package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * Makes job-level tickets.
 */
public final class MetadataFactory {
    private MetadataFactory() {
    }

    /**
     * The job ticket in the stream.
     */
    public static XpsMetadata open(String uri, Stream2 stream) {
        SequenceMetadata metadata = new SequenceMetadata(MetadataReader.readText(stream));
        metadata.setOriginalPath(uri);
        return metadata;
    }

    /**
     * Gives the ticket the content of the source.
     */
    public static void fill(XpsMetadata target, MetadataItem source) {
        target.setXml(source.getXml());
    }
}
