package com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads print tickets from package parts.
 */
public final class MetadataReader {
    private MetadataReader() {
    }

    /**
     * The ticket in the stream (read from its position to the end), remembering the part name.
     */
    public static XpsMetadata read(String path, Stream2 stream) {
        return new XpsMetadata(readText(stream), path);
    }

    public static String getOriginalPath(XpsMetadata metadata) {
        return metadata.getOriginalPath();
    }

    static String readText(Stream2 stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = stream.read(buffer, 0, buffer.length); n > 0; n = stream.read(buffer, 0, buffer.length)) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
