package com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.compression;

import com.belvovio.viewer.internal.io.stream2.Stream2;

/**
 * One file of a zip archive, held uncompressed.
 */
public class ZipEntry {
    private final String name;
    private final byte[] data;

    ZipEntry(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return data.length;
    }

    /**
     * Writes the uncompressed bytes at the target's position.
     */
    public void extractTo(Stream2 target) {
        target.write(data, 0, data.length);
    }
}
