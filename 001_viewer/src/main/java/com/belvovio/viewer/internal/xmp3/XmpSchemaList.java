/*
 * Keeps schemas in insertion order in an ObjectList and does not check for duplicates or nulls;
 * XmpMetadata.addSchema does the duplicate check before calling addSchema. findByNamespace,
 * iteration and deepCopy all walk the list from front to back.
 */
package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.collections.dictionary.BufferIterable;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;

import java.util.Iterator;

public final class XmpSchemaList implements BufferIterable<XmpSchema> {
    private final ObjectList<XmpSchema> schemas = new ObjectList<XmpSchema>();

    @SuppressWarnings("unused")
    public void addSchema(XmpSchema schema) {
        this.schemas.addItem(schema);
    }

    @SuppressWarnings("unused")
    public XmpSchema[] toArray() {
        return this.schemas.toArray(new XmpSchema[0]);
    }

    @SuppressWarnings("unused")
    public XmpSchema findByNamespace(String namespaceUri) {
        Iterator<XmpSchema> iterator = this.schemas.iterator();

        try {
            while (iterator.hasNext()) {
                XmpSchema package1 = iterator.next();
                // Null entries are skipped and the first match wins, so the method returns null
                // when no schema's URI matches.
                if (package1 != null && StringHelper.areEqual(package1.getNamespaceUri(), namespaceUri, (short) 5)) {
                    return package1;
                }
            }
        } finally {
            // The finally block releases the iterator even when a match returns from inside the
            // loop.
            if (TypeHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return null;
    }

    @Override
    @SuppressWarnings({"NullableProblems", "unused"})
    public ObjectList.Cursor<XmpSchema> iterator() {
        return this.schemas.iterator();
    }

    @SuppressWarnings("unused")
    public final XmpSchemaList deepCopy() {
        XmpSchemaList copy = new XmpSchemaList();
        Iterator<XmpSchema> iterator = this.iterator();

        try {
            while (iterator.hasNext()) {
                XmpSchema schema = iterator.next();
                // Null entries are copied as null, so the copy keeps the same length and order as
                // this list, and each non-null schema is deep-copied through its own deepCopy.
                copy.addSchema(schema != null ? schema.deepCopy() : null);
            }
        } finally {
            if (TypeHelper.canCastTo(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

        return copy;
    }


}
