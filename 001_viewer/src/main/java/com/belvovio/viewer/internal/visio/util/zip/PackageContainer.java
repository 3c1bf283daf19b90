package com.belvovio.viewer.internal.visio.util.zip;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.compression.ZipArchive;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.compression.ZipEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The parts of a package (zip) read from a stream, in their order in the zip. The zip itself is
 * read by ZipArchive.
 */
public class PackageContainer implements Iterable<PackageEntry> {
    private final List<PackageEntry> entries = new ArrayList<>();

    private PackageContainer(ZipArchive archive) {
        for (ZipEntry zipEntry : archive.getEntries()) {
            MemoryStream2 bytes = new MemoryStream2();
            zipEntry.extractTo(bytes);
            entries.add(new PackageEntry(zipEntry.getName(), bytes.toArray()));
        }
    }

    /**
     * Reads the package from the stream's position to its end.
     */
    public static PackageContainer open(Stream2 stream) {
        return new PackageContainer(ZipArchive.read(stream));
    }

    /**
     * The entry of that name (a leading '/' is ignored, case is not), or null.
     */
    public PackageEntry getEntry(String name) {
        String key = name.startsWith("/") ? name.substring(1) : name;
        for (PackageEntry entry : entries) {
            if (entry.getName().equalsIgnoreCase(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * A new stream over the entry's bytes, at position 0.
     */
    public Stream2 openStream(PackageEntry entry) {
        return new MemoryStream2(entry.getData());
    }

    @Override
    public Iterator<PackageEntry> iterator() {
        return entries.iterator();
    }
}
