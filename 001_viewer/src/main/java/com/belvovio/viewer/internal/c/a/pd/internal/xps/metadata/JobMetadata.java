package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * A new ticket of a kind: the empty ticket, tagged with the level it applies to.
 */
public class JobMetadata extends MetadataItem {
    private final MetadataTypes.MetadataKind kind;

    public JobMetadata(MetadataTypes.MetadataKind kind) {
        this.kind = kind;
    }

    public MetadataTypes.MetadataKind getKind() {
        return kind;
    }
}
