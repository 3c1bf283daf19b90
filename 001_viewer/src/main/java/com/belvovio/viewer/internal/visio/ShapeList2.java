/*
 * Keeps DirectoryEntry objects in insertion order, indexed by unsigned 32-bit values, and
 * serializes them: serialize writes each entry with a UTF-16LE BinaryWriter into a new
 * MemoryStream2, then pads the stream.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io6.BinaryWriter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

class ShapeList2 {
    private final ArrayList items = new ArrayList();

    /**
     * Only the low 32 bits of index are used, so 0x100000002 reads slot 2.
     */
    DirectoryEntry getAt(long index) {
        return (DirectoryEntry) items.get((int) (index & 0xFFFFFFFFL));
    }

    int getCount() {
        return items.size();
    }

    void add(DirectoryEntry value) {
        IndexFinder.add(items, value);
    }

    DirectoryEntry getOtherAt(DirectoryEntry one, long index) {
        // Returns null for index 0xFFFFFFFF, for an index past the end, or when the slot holds the
        // very same object as one (reference compare).
        if (index == 0xFFFFFFFFL || (index & 0xFFFFFFFFL) < 0 || (index & 0xFFFFFFFFL) >= items.size())
            return null;
        else if (one == getAt(index))
            return null;
        return getAt(index);

    }

    MemoryStream2 serialize() throws Exception {
        MemoryStream2 ms = new MemoryStream2();
        BinaryWriter writer = new BinaryWriter(ms, StandardCharsets.UTF_16LE);
        for (long i = 0; (i & 0xFFFFFFFFL) < items.size(); i++) {
            getAt(i).writeTo(writer);
        }
        // pad with empty entries up to a multiple of 512 bytes
        DirectoryEntry emptyEntry = new DirectoryEntry();
        while (ms.getLength() % 512 != 0)
            emptyEntry.writeTo(writer);
        return ms;
    }
}
