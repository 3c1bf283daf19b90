package com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.compression;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import com.belvovio.viewer.internal.sync.Disposable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

/**
 * A zip archive read from a stream (from its position to its end) through java.util.zip; the
 * entries are held uncompressed in memory.
 */
public class ZipArchive implements Disposable {
    private final List<ZipEntry> entries;

    private ZipArchive(List<ZipEntry> entries) {
        this.entries = entries;
    }

    /**
     * Without a full check only the local header signature at the stream's position is looked at;
     * a full check reads every entry. Either way the stream is left moved.
     */
    public static boolean isValid(Stream2 stream, boolean fullCheck) {
        if (fullCheck) {
            try {
                return !read(stream).entries.isEmpty();
            } catch (UncheckedIOException e) {
                return false;
            }
        }
        byte[] signature = new byte[4];
        return stream.read(signature, 0, 4) == 4
                && signature[0] == 'P' && signature[1] == 'K' && signature[2] == 3 && signature[3] == 4;
    }

    public static ZipArchive read(Stream2 stream) {
        List<ZipEntry> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(PdfHelper.streamToByteArray(stream)))) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (!e.isDirectory()) {
                    entries.add(new ZipEntry(e.getName(), zip.readAllBytes()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ZipArchive(entries);
    }

    public List<ZipEntry> getEntries() {
        return entries;
    }

    /**
     * The entry with exactly this name, or null.
     */
    public ZipEntry getEntry(String name) {
        for (ZipEntry entry : entries) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public void dispose() {
        entries.clear();
    }
}
