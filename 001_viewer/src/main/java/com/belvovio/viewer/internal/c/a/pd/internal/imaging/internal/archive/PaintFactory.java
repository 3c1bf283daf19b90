package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.archive;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs image data into a zip archive.
 */
public final class PaintFactory {
    private PaintFactory() {
    }

    /**
     * Writes the source, from its position to its end, into the target as a zip archive with one
     * entry of the given name. The target stays open.
     */
    public static void writeTo(Stream2 source, Stream2 target, String entryName) {
        try {
            ZipOutputStream zip = new ZipOutputStream(target.toOutputStream());
            zip.putNextEntry(new ZipEntry(entryName));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = source.read(buffer, 0, buffer.length)) > 0) {
                zip.write(buffer, 0, count);
            }
            zip.closeEntry();
            zip.finish();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Lets go of a stream packing is done with: closes it.
     */
    public static void release(Stream2 stream) {
        stream.close();
    }
}
