/*
 * Builds a complete document image in memory and copies it to the output stream in one write.
 * writeDocument sizes the buffer from the header's file size, then places each section at the
 * absolute offset its header reference gives: header bytes, entry list, trailer, optional block
 * and body block. The entry list and optional block are skipped when their reference is unset or
 * empty, while the trailer and body block are always written.
 */
package com.belvovio.viewer.internal.writer;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.objectdeclarations.ExtendedSerializable;
import com.belvovio.viewer.internal.objectdeclarations.StpEntry;
import com.belvovio.viewer.internal.records2.Enumerables;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.io.IOException;
import java.io.OutputStream;

public class DocumentWriter {

    private final OutputStream outputStream;

    public DocumentWriter(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public final void writeDocument(StpEntry header) throws IOException {
        MemoryStream2 stream = new MemoryStream2((int) header.getHeader().getFileSize());
        try {
            ObjectWriter writer = new ObjectWriter(stream);

            // Writing one zero byte at the last position extends the stream to the full declared
            // file size up front; for example, a size of 100 puts a byte at offset 99 and gives a
            // length of 100.
            writer.writeBytes(new byte[1], header.getHeader().getFileSize() - 1);
            writer.writeBytes(header.getHeader().getBytes(), TypeHelper.castToInt64(0, 9));

            // Entries are written only when their reference is both set and non-empty; otherwise
            // that region is left untouched.
            if (!header.getHeader().getEntriesReference().isUnset() && !header.getHeader().getEntriesReference().isEmpty()) {
                writer.writeEntries(Enumerables.ofType(ExtendedSerializable.class, header.getEntryObjects()), header.getHeader().getEntriesReference().getPointer().getOffset());
            }

            writer.writeBytes(header.getTrailer().toByteArray(), header.getHeader().getTrailerReference().getPointer().getOffset());
            if (!header.getHeader().getOptionalBlockReference().isUnset() && !header.getHeader().getOptionalBlockReference().isEmpty()) {
                writer.writeObjectTree(header.getOptionalBlock(), header.getHeader().getOptionalBlockReference());
            }

            // Unlike the optional block, the body block has no guard and is always written at its
            // reference offset.
            writer.writeObjectTree(header.getBodyBlock(), header.getHeader().getBodyBlockReference());
            // Only getLength bytes are copied because the backing buffer can be larger than the
            // data written.
            outputStream.write(stream.getBuffer(), 0, (int) stream.getLength());
        } finally {
            // Disposing in finally releases the buffer even when a section write throws.
            stream.dispose();
        }
    }
}
