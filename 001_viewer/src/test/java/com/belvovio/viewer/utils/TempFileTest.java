/*
 * Checks TempFile, which copies a stream into a temporary file, and MemoryCleaner, which deletes
 * temporary files. Once a TempFile is closed or swept, getLength throws, and the tests use that to
 * tell the file is gone. The cleaner test points java.io.tmpdir at the JUnit folder and restores
 * it in finally, because the property is shared by the whole JVM.
 */
package com.belvovio.viewer.utils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class TempFileTest {
    @TempDir
    Path dir;

    @Test
    void tempFileHoldsTheStreamAndIsDeletedOnClose() throws Exception {
        TempFile file = TempFile.fromStreamWithSuffix(new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)), "pdf");
        assertEquals(5, file.getLength());
        // The hex id depends only on the content; "hello" is expected to give exactly this value.
        assertEquals("568656c6c6f", file.computeHexId());
        try (InputStream in = file.openInputStream(); RandomAccessFile access = file.openReadOnlyAccess()) {
            assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Both the stream and the random access view read from the start of the file; 'h'
            // comes back as the int 104.
            assertEquals('h', access.read());
        }
        TempFile signed = TempFile.fromStream(new ByteArrayInputStream(new byte[]{(byte) 0xFF, 0x0A}));
        assertEquals("2ff0a", signed.computeHexId());
        signed.close();
        file.close();
        assertThrows(RuntimeException.class, file::getLength);
    }

    @Test
    void aStreamThatCannotBeReadGivesNoTempFile() {
        // Only the single-byte read is overridden, and it always fails, so copying fails and
        // fromStream throws instead of returning a file.
        InputStream failing = new InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("read failed");
            }
        };
        assertThrows(RuntimeException.class, () -> TempFile.fromStream(failing));
    }

    @Test
    void memoryCleanerSweepsGvFilesOfTheTempFolder() throws Exception {
        // "gv_x" carries the prefix the cleaner sweeps and "keep.txt" does not, so only the first
        // is expected to be deleted.
        Path gv = Files.createFile(dir.resolve("gv_x"));
        Path other = Files.createFile(dir.resolve("keep.txt"));
        TempFile made = TempFile.fromStream(new ByteArrayInputStream(new byte[]{1}));
        String tmp = System.getProperty("java.io.tmpdir");
        try {
            System.setProperty("java.io.tmpdir", dir.toString());
            MemoryCleaner.clearAllTempFiles();
        } finally {
            System.setProperty("java.io.tmpdir", tmp);
        }
        assertFalse(Files.exists(gv));
        assertTrue(Files.exists(other));
        // the library's own temp files go as well, wherever they are
        assertThrows(RuntimeException.class, made::getLength);
    }
}
