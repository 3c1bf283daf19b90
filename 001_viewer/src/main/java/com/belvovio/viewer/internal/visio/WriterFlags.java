package com.belvovio.viewer.internal.visio;

/**
 * A switch shared by all writers of binary chunk pointers.
 */
final class WriterFlags {
    static boolean enabled;

    private WriterFlags() {
    }
}
