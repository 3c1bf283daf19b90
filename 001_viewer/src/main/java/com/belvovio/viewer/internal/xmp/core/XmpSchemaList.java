package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.collections.dictionary.BufferIterable;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.Iterator;

/**
 * Keeps schemas in insertion order and accepts duplicates; XmpMetadata.addSchema is where
 * duplicate URIs are rejected.
 */
public final class XmpSchemaList implements BufferIterable<XmpSchema> {
    private final ObjectList<XmpSchema> items = new ObjectList<XmpSchema>();

    /**
     * Adds a Schema to the list.
     *
     * @param schema XmpSchema to add.
     */
    public void addSchema(XmpSchema schema) {
        items.addItem(schema);
    }

    /**
     * Gets all Schemas as an array.
     *
     * @return XmpSchema[]
     */
    public XmpSchema[] getSchemas() {
        return items.toArray(new XmpSchema[0]);
    }

    /**
     * Finds the Schema that is associated with a namespace.
     *
     * @param namespaceUri namespace URI to check
     * @return the XmpSchema, or null if none matches
     */
    public XmpSchema findSchema(String namespaceUri) {
        Iterator iterator = items.iterator();

        try {
            while (iterator.hasNext()) {
                XmpSchema schema = (XmpSchema) iterator.next();
                // Returns the first schema in insertion order whose URI matches under mode 5; null
                // when none does, including for an empty list.
                if (Strings.areEqual(schema.getNamespaceUri(),
                        namespaceUri, (short) 5)) {
                    return schema;
                }
            }
        } finally {
            // Also runs on the early return, so the iterator is disposed whether or not a match is
            // found.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return null;
    }

    /**
     * Gets an iterator over the schemas.
     *
     * @return ObjectList.Cursor
     */
    @Override
    public ObjectList.Cursor<XmpSchema> iterator() {
        return items.iterator();
    }
}
