package com.belvovio.viewer.internal.components.graphics.imaging.internal.wmfrecords;

/**
 * Chooses the handler for the data of a record from its object type. No type has a layout of
 * its own: every type's data is kept as raw bytes.
 */
public final class RecordTypeRegistry {
    private RecordTypeRegistry() {
    }

    public static CommentDataHandler create(int objectType) {
        return new CommentDataHandler();
    }
}
