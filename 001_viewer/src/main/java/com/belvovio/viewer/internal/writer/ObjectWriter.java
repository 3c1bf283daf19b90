/*
 * Writes serialized objects into a seekable stream at absolute offsets. Each public write first
 * seeks from the stream start and then writes, so callers choose positions instead of relying on
 * the current one. writeObjectTree lets each payload element write itself back through this
 * writer, then lays out the block's serializable items through writeEntries, which moves between
 * entries using their own references.
 */
package com.belvovio.viewer.internal.writer;

import com.belvovio.viewer.internal.io6.BinaryWriter;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.objectdeclarations.ChunkReference;
import com.belvovio.viewer.internal.objectdeclarations.ExtendedSerializable;
import com.belvovio.viewer.internal.records2.Enumerables;
import com.belvovio.viewer.internal.records3.BodyBlock;
import com.belvovio.viewer.internal.records3.PayloadElement;
import com.belvovio.viewer.internal.core.engine.net.internal.records.RecordElement;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.common.runtime.dotnet.internal.text.Encodings;

public class ObjectWriter {

    private final BinaryWriter pageStream;

    public ObjectWriter(Stream2 output) {
        pageStream = new BinaryWriter(output, Encodings.getDefault());
    }

    private void writeOffset(long offset, int origin /* always 0 */) {
        pageStream.getOutput().seek(offset, origin);
    }

    public final void writeBytes(byte[] data, long offset) {
        writeOffset(offset, 0);
        pageStream.write(data);
    }

    public final void writeObjectTree(BodyBlock content, ChunkReference reference) {
        for (RecordElement element : content) {
            // Elements that are not a PayloadElement come back as null and are skipped.
            PayloadElement entry = TypeHelper.safeCast(element, PayloadElement.class);
            if (entry != null) {
                // The element calls back into this writer and may move the stream position, so the
                // items below start with a fresh seek.
                entry.write(this);
            }
        }
        writeEntries(Enumerables.ofType(ExtendedSerializable.class, content.getItems()), reference.getPointer().getOffset());
    }

    /**
     * Entries are written back to back from offset; when an entry's reference is set, the position
     * jumps to that reference's offset before the next entry, so entry A at 100 with reference 400
     * sends entry B to 400.
     */
    public void writeEntries(Iterable<ExtendedSerializable> items, long offset) {
        writeOffset(offset, 0);
        for (ExtendedSerializable entry : items) {
            pageStream.write(entry.serialize());
            if (!entry.getReference().isUnset()) {
                writeOffset(entry.getReference().getPointer().getOffset(), 0);
            }
        }
    }
}
