package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * The OLE compound file a binary drawing is stored in, read from the stream's position to its
 * end.
 */
class ChunkReader2 {
    private final Storage storage;

    ChunkReader2(Stream2 stream) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, read);
        }
        storage = new Storage(new POIFSFileSystem(new ByteArrayInputStream(bytes.toByteArray())).getRoot(), bytes.toByteArray());
    }

    Storage getStorage() {
        return storage;
    }

    /**
     * The root storage.
     */
    Storage read() {
        return storage;
    }

    /**
     * A storage of the compound file: its streams by name.
     */
    static class Storage {
        private final DirectoryNode directory;
        private final byte[] bytes;

        Storage(DirectoryNode directory, byte[] bytes) {
            this.directory = directory;
            this.bytes = bytes;
        }

        /**
         * The compound file the storage was read from, as bytes.
         */
        byte[] getBytes() {
            return bytes;
        }

        MemoryStream2 openStream(String name) throws IOException {
            try (InputStream in = directory.createDocumentInputStream(name)) {
                return new MemoryStream2(in.readAllBytes());
            }
        }
    }
}
