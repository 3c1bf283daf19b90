package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.c.a.cd.i.b.sorted.ChunkIterable;
import com.belvovio.viewer.internal.c.a.cd.i.b.sorted.ItemList;
import com.belvovio.viewer.internal.xmp.system.reflection2.Disposable;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.ifc.types.TypeHelper;

import java.util.Iterator;

/**
 * Keeps schemas in insertion order and accepts duplicates; XmpMetadata.addSchema is where
 * duplicate URIs are rejected.
 */
public final class XmpSchemaList implements ChunkIterable<XmpSchema> {
    private final ItemList<XmpSchema> items = new ItemList<XmpSchema>();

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
                if (Strings.equalsMode(schema.getNamespaceUri(),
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
     * @return ItemList.ItemIterator
     */
    @Override
    public ItemList.ItemIterator iterator() {
        return items.iterator();
    }
}
