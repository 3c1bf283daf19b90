/*
 * Checks the xml3 decoding helpers and entity resolution. SplitByteDecoder decodes UTF-16 in
 * either byte order even when a character's two bytes arrive in separate calls. The four-byte
 * big-endian decoder is checked along with its preamble. XmlSerializer turns a file path into a
 * URI and opens it as a byte stream, and an XmlDocument2 then reads the same file through that
 * URI.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.UriScheme;
import com.belvovio.viewer.internal.c.a.s.c.streams2.AsyncStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class EncodingTest {
    @Test
    void decodesUtf16SplitAcrossCalls() {
        // true selects big-endian. The odd third byte is held until the next call completes the
        // character, and getChars returns one char per call here.
        SplitByteDecoder be = new SplitByteDecoder(true);
        char[] out = new char[4];
        assertEquals(1, be.getChars(new byte[]{0x00, 0x41, 0x00}, 0, 3, out, 0));
        assertEquals(1, be.getChars(new byte[]{0x42}, 0, 1, out, 1));
        assertEquals("AB", new String(out, 0, 2));
        // Little-endian puts the low byte first; again the third byte waits for its partner in the
        // next call.
        SplitByteDecoder le = new SplitByteDecoder(false);
        assertEquals(1, le.getChars(new byte[]{0x43, 0x00, 0x44}, 0, 3, out, 0));
        assertEquals(1, le.getChars(new byte[]{0x00}, 0, 1, out, 1));
        assertEquals("CD", new String(out, 0, 2));
    }

    @Test
    void decodesUcs4BigEndian() {
        Ucs4BigEndianEncoding enc = new Ucs4BigEndianEncoding();
        byte[] b = {0, 0, 0, 0x41, 0, 1, (byte) 0xF6, 0x00};
        // Each code point takes four bytes; the second one lies above U+FFFF and comes back as a
        // surrogate pair.
        assertEquals("A\uD83D\uDE00", enc.getString(b, 0, b.length));
        assertArrayEquals(new byte[]{0, 0, (byte) 0xFE, (byte) 0xFF}, enc.getPreamble());
    }

    @Test
    void opensExternalUriAsStream(@TempDir Path dir) throws Exception {
        Path f = dir.resolve("e.xml");
        Files.write(f, "<e/>".getBytes(StandardCharsets.UTF_8));
        XmlSerializer resolver = new XmlSerializer();
        UriScheme uri = resolver.resolveUri(null, f.toString());
        AsyncStream s = (AsyncStream) resolver.getEntity(uri, null, null);
        byte[] buf = new byte[16];
        assertEquals(4, s.read(buf, 0, 16));
        s.close();
        // Asking for a String instead of a stream is refused with a runtime exception.
        assertThrows(RuntimeException.class, () -> resolver.getEntity(uri, null,
                com.belvovio.viewer.internal.arrays2.ClrType.of(String.class)));
        // The reader opens the document from the URI string, so the resolver has to map it back to
        // the same file.
        XmlDocument2 r = new XmlDocument2(uri.toString(), new AbstractTextWalker());
        assertTrue(r.read());
        assertEquals("e", r.getName());
    }
}
