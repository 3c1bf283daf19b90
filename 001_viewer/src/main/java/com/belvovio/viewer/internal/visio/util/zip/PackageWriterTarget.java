package com.belvovio.viewer.internal.visio.util.zip;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.ZoneOffset;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes a package (zip) to a stream through java.util.zip. createEntry opens a new entry (closing
 * the one still open); its bytes are collected and go into the zip when the entry is closed, with
 * the time set on it meanwhile. finish ends the zip.
 */
public class PackageWriterTarget {
    private final ZipOutputStream zip;
    private boolean stored;
    private final ByteArrayOutputStream current = new ByteArrayOutputStream();
    private PackageEntry entry;

    public PackageWriterTarget(Stream2 stream) {
        zip = new ZipOutputStream(stream.toOutputStream());
    }

    /**
     * 0 stores the entries, any other value deflates them.
     */
    public void setCompression(int method) {
        stored = method == 0;
        zip.setMethod(stored ? ZipOutputStream.STORED : ZipOutputStream.DEFLATED);
    }

    public void setLevel(int level) {
        zip.setLevel(level);
    }

    public PackageEntry createEntry(String name) throws IOException {
        closeEntry();
        entry = new PackageEntry(name, null);
        return entry;
    }

    /**
     * Makes the entry the open one; an entry just created is open already.
     */
    public void beginEntry(PackageEntry value) throws IOException {
        if (entry != value) {
            closeEntry();
            entry = value;
        }
    }

    public void writeBytes(byte[] buffer, int offset, int count) {
        if (count > 0) {
            current.write(buffer, offset, count);
        }
    }

    public void closeEntry() throws IOException {
        if (entry == null) {
            return;
        }
        ZipEntry zipEntry = new ZipEntry(entry.getName());
        if (entry.getModified() != null) {
            zipEntry.setTime(entry.getModified().getValue().toInstant(ZoneOffset.UTC).toEpochMilli());
        }
        if (stored) {
            CRC32 crc = new CRC32();
            crc.update(current.toByteArray());
            zipEntry.setSize(current.size());
            zipEntry.setCrc(crc.getValue());
        }
        zip.putNextEntry(zipEntry);
        current.writeTo(zip);
        zip.closeEntry();
        current.reset();
        entry = null;
    }

    public void finish() throws IOException {
        closeEntry();
        zip.finish();
        zip.flush();
    }
}
