package com.belvovio.viewer.internal.core.lib.shared.common.encoding.codec.config;

/**
 * Settings of the XML parser an XMP reader runs; readers share the one default instance.
 */
public final class ConnectionState {
    private static final ConnectionState DEFAULT = new ConnectionState();

    private ConnectionState() {
    }

    public static ConnectionState getDefault() {
        return DEFAULT;
    }
}
