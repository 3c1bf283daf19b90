package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.core.formats.visio.runtime.system.collections.IndexFinder;
import com.belvovio.viewer.internal.core.formats.visio.runtime.system.io.ByteBuffer2;
import com.belvovio.viewer.internal.core.formats.visio.runtime.system.io.UnicodeWriter;

import java.util.ArrayList;

/**
 * Ordered list of DirectoryEntry items that serializes to a Unicode-encoded buffer padded to
 * 512-byte blocks.
 */
class ShapeList2 {
    private final ArrayList items = new ArrayList();

    DirectoryEntry getAt(long index) {
        // Only the low 32 bits of index are used. For example, -1L masks to 4294967295, which
        // casts to the int -1, so get throws.
        return (DirectoryEntry) items.get((int) (index & 0xFFFFFFFFL));
    }

    int getCount() {
        return items.size();
    }

    void add(DirectoryEntry value) {
        IndexFinder.add(items, value);
    }

    DirectoryEntry getOtherAt(DirectoryEntry one, long index) {
        // Returns null for the all-ones index, for an index past the end, or when the entry at
        // index is one itself, compared by reference.
        if (index == 0xFFFFFFFFL || (index & 0xFFFFFFFFL) < 0 || (index & 0xFFFFFFFFL) >= items.size())
            return null;
        else if (one == getAt(index))
            return null;
        return getAt(index);

    }

    ByteBuffer2 serialize() throws Exception {
        ByteBuffer2 ms = new ByteBuffer2();
        UnicodeWriter writer = new UnicodeWriter(ms, Encoding.getUnicode());
        for (long i = 0; (i & 0xFFFFFFFFL) < items.size(); i++) {
            getAt(i).writeTo(writer);
        }
        // pad with empty entries up to a multiple of 512 bytes
        DirectoryEntry emptyEntry = new DirectoryEntry();
        // An empty list stays at length 0 and gets no padding, because 0 is already a multiple of
        // 512.
        while (ms.getLength() % 512 != 0)
            emptyEntry.writeTo(writer);
        return ms;
    }
}
