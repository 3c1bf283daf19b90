package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

/**
 * Print-ticket kinds and the empty ticket.
 */
public final class MetadataTypes {
    static final String EMPTY_TICKET = "<psf:PrintTicket xmlns:psf=\"http://schemas.microsoft.com/windows/2003/08/printing/printschemaframework\" version=\"1\"/>";

    private MetadataTypes() {
    }

    /**
     * The level a ticket applies to.
     */
    public enum MetadataKind {
        JobPart,
        DocumentPart,
        PagePart
    }
}
