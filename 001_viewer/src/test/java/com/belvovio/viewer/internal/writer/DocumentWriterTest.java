/*
 * Checks that DocumentWriter places each part of a document at the absolute byte offset its
 * ChunkReference gives and fills gaps with zero bytes. The header lists where the entries, trailer
 * and body entry start, and each entry's reference tells where the next entry starts. ObjectWriter
 * writes at absolute offsets, and a later write replaces bytes an earlier one placed.
 */
package com.belvovio.viewer.internal.writer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.objectdeclarations.ChunkReference;
import com.belvovio.viewer.internal.objectdeclarations.DocumentHeader;
import com.belvovio.viewer.internal.objectdeclarations.DocumentTrailer;
import com.belvovio.viewer.internal.objectdeclarations.ExtendedSerializable;
import com.belvovio.viewer.internal.objectdeclarations.StpEntry;
import com.belvovio.viewer.internal.records3.BodyBlock;
import com.belvovio.viewer.internal.records3.PayloadElement;

import java.io.ByteArrayOutputStream;
import java.util.List;
import org.junit.jupiter.api.Test;

class DocumentWriterTest {
    private static ExtendedSerializable entry(String text, ChunkReference next) {
        return new ExtendedSerializable() {
            @Override
            public byte[] serialize() {
                return text.getBytes();
            }

            @Override
            public ChunkReference getReference() {
                return next;
            }
        };
    }

    @Test
    void laysOutHeaderEntriesTrailerAndBody() throws Exception {
        BodyBlock body = new BodyBlock();
        // The payload writes "P" at offset 19, the last byte of the header's total of 20.
        body.add((PayloadElement) writer -> writer.writeBytes("P".getBytes(), 19));
        // an entry that is also a body element, written from the body reference
        class BodyEntry implements PayloadElement, ExtendedSerializable {
            public void write(ObjectWriter writer) {
            }

            public byte[] serialize() {
                return "b".getBytes();
            }

            public ChunkReference getReference() {
                return ChunkReference.UNSET;
            }
        }
        body.add(new BodyEntry());
        // the first entry's reference sends the second one to offset 8
        List<Object> entries = List.of(entry("e1", new ChunkReference(8, 2)), "not an entry",
                entry("e2", ChunkReference.UNSET));
        // Trace: "HDR" at 0, "e1" at 4, then "e2" at 8 from e1's reference, "TR" at 12, "b" at 15,
        // and "P" at 19, with zeros at 3, 6-7, 10-11, 14 and 16-18.
        DocumentHeader header = new DocumentHeader(20, "HDR".getBytes(), new ChunkReference(4, 4),
                new ChunkReference(12, 2), ChunkReference.UNSET, new ChunkReference(15, 1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DocumentWriter(out).writeDocument(new StpEntry(header, entries, new DocumentTrailer("TR".getBytes()),
                null, body));
        assertArrayEquals("HDR\0e1\0\0e2\0\0TR\0b\0\0\0P".getBytes(), out.toByteArray());
    }

    @Test
    void objectWriterLaterWritesWin() {
        MemoryStream2 stream = new MemoryStream2();
        ObjectWriter writer = new ObjectWriter(stream);
        // The gap before offset 4 becomes zeros.
        writer.writeBytes(new byte[] {1, 2}, 4);
        // Offset 5 already holds 2 from the first write, and this write replaces it with 9.
        writer.writeBytes(new byte[] {9}, 5);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 1, 9}, stream.toByteArray());
    }
}
