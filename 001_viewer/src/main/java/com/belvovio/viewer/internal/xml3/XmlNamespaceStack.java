/*
 * Maps namespace prefixes to URIs across nested scopes, using an array as a stack. Each entry
 * holds a prefix, a URI, the depth it was declared at and the index of the entry it hides. The
 * constructor seeds three base entries at depth 1. pushScope only raises the depth, addNamespace
 * appends at the current depth, and popScope drops the top run of entries declared at that depth,
 * so push and pop calls must pair. Lookups run from the top down, so the innermost declaration
 * wins. Once top reaches 16, a prefix-to-index dictionary is built and then updated on later adds
 * and pops.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.collections.Countable;
import com.belvovio.viewer.internal.collections.ItemCollection3;
import com.belvovio.viewer.internal.c.a.connector.collections.Dictionary2;
import com.belvovio.viewer.internal.c.a.connector.collections.ICollectionWrapper;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException3;
import com.belvovio.viewer.internal.arrays2.ObjectUtils;
import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;
import com.belvovio.viewer.internal.chart.area.render.AbstractValueProvider;
import com.belvovio.viewer.internal.valuetypes.InstanceFactory;
import com.belvovio.viewer.internal.chart.area.render.TypeUtil;

import java.util.Iterator;

public class XmlNamespaceStack implements Countable, NamespaceScope {
    /**
     * Slots above top still hold popped entries; the next add overwrites them through set instead
     * of allocating.
     */
    private NamespaceEntry[] entries;
    private int top = 0; // index of the topmost entry in table
    private KeywordSource container;           // the associated nametable
    private int depth;   // current scope depth
    private Dictionary2<String, Integer> indexMap; // map prefix -> latest stack entry
    private boolean indexed;         // idx table present?
    /**
     * Interned reserved prefixes, compared with the interned incoming prefix in addNamespace.
     */
    private String xmlPrefix;
    private String xmlnsPrefix;

    static {
        // Lets the array helpers create NamespaceEntry instances
        TypeUtil.registerFactory(NamespaceEntry.class, new InstanceFactory() {
            public NamespaceEntry createEntry() {
                return new NamespaceEntry();
            }

            @Override
            public Object newInstance() {
                return createEntry();
            }
        });
    }

    public XmlNamespaceStack() {
    }

    /**
     * Prefixes and URIs are interned through nt, which lets findIndex try a reference comparison
     * first.
     */
    public XmlNamespaceStack(KeywordSource nt) {
        this.container = nt;
        this.xmlPrefix = nt.intern("xml");
        this.xmlnsPrefix = nt.intern("xmlns");

        this.entries = (NamespaceEntry[]) SystemArray.toArrayView(SystemArray.createArray(TypeUtil.getElementType(NamespaceEntry.class), 8));
        String empty = nt.intern(StringUtil.DEFAULT_FONT);
        String xmlns = nt.intern("http://www.w3.org/2000/xmlns/");
        String xml = nt.intern("http://www.w3.org/XML/1998/namespace");

        // initialize
        this.entries[0].set(empty, empty, -1, -1);
        this.entries[1].set(xmlnsPrefix, xmlns, -1, -1);
        this.entries[2].set(xmlPrefix, xml, 0, -1);
        // The base declared depths -1, -1 and 0 are all below 1, the lowest depth, so popScope and
        // scope type 2 never walk past them.
        this.top = 2;
        // Depth 1 is the base scope, and popScope refuses to go below it.
        this.depth = 1;
    }

    public KeywordSource getContainer() {
        return this.container;
    }

    /**
     * If no default mapping is found, returns the constant itself rather than null.
     */
    public String getDefaultNamespace() {
        String defaultNamespace = this.lookupNamespace(StringUtil.DEFAULT_FONT);
        // If default namespace is not found, return StringUtil.DEFAULT_FONT
        return defaultNamespace == null ? StringUtil.DEFAULT_FONT : defaultNamespace;
    }

    public void pushScope() {
        depth++;
    }

    public boolean popScope() {
        int i = this.top;

        if (this.depth == 1) {
            // Pop not possible if we're at base scope.
            return false;
        }

        // Pop until nearest mark; unlink from index
        while (entries[i].declaredDepth == this.depth) {
            // Each popped prefix's index slot falls back to the entry it hid, or to -1 when it hid
            // none, which findIndex treats as absent.
            if (this.indexed) {
                indexMap.set_Item(entries[i].prefix, entries[i].previous);
            }
            i--;
        }
        // For example, at depth 3 with entry depths 2, 3, 3 at indices 3 to 5, the loop stops at
        // 3, so top becomes 3 and depth 2.
        this.top = i;
        --this.depth;
        return true;
    }

    public void addNamespace(String prefix, String uri) {
        if (uri == null) {
            throw new ArgumentNullException3("uri");
        }

        if (prefix == null) {
            throw new ArgumentNullException3("prefix");
        }

        // Both strings are interned so that stored entries share references with other interned
        // callers.
        String prefix0 = container.intern(prefix);
        uri = container.intern(uri);
        int idx;

        // xml may be bound only to its fixed namespace URI, and xmlns can never be bound.
        if (LongHash.sameString(this.xmlPrefix, prefix0) && !StringUtil.equals(uri, "http://www.w3.org/XML/1998/namespace"))
            throw new ArgumentException2(TextField.localize("Prefix \"xml\" is reserved for use by XML and can be mapped only to namespace name \"http://www.w3.org/XML/1998/namespace\"."));

        if (LongHash.sameString(this.xmlnsPrefix, prefix0))
            throw new ArgumentException2(TextField.localize("Prefix \"xmlns\" is reserved for use by XML."));
        // Look for the entry
        idx = this.findIndex(prefix0);
        int hidden = -1;

        // A prefix already declared at this depth is overwritten in place, which adds no entry and
        // leaves the index unchanged. A prefix from an outer scope is hidden by a new entry that
        // links back to it.
        if (idx != -1) {
            if (this.entries[idx].declaredDepth == this.depth) {
                // Value already declared in current scope.
                this.entries[idx].namespaceUri = uri; // update value
                return;
            } else {
                hidden = idx;
            }
        }

        // Resize the stack
        if (this.top == this.entries.length - 1) {
            NamespaceEntry[] tmp = (NamespaceEntry[]) SystemArray.toArrayView(SystemArray.createArray(TypeUtil.getElementType(NamespaceEntry.class), this.entries.length * 2));
            SystemArray.copyReferences(SystemArray.wrap(this.entries), 0, SystemArray.wrap(tmp), 0, this.entries.length);
            this.entries = tmp;
        }

        // Add entry into the stack
        this.entries[++this.top].set(prefix0, uri, this.depth, hidden);
        // Update index
        if (this.indexed)
            this.indexMap.set_Item(prefix0, this.top);
        else {
            // If there are enough entries, create the index:
            if (this.top >= 16) {
                // Built once, when top reaches 16. Later indices overwrite earlier ones for the
                // same prefix, so each key ends at its topmost entry.
                this.indexMap = new Dictionary2<String, Integer>(this.top);
                for (int i = 0; i <= this.top; i++) {
                    indexMap.set_Item(this.entries[i].prefix, i);
                }
                indexed = true;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public ItemCollection3 getNamespaces() {
        // The prefix is stored as both key and value, so only the keys matter and repeated
        // prefixes collapse into one.
        Dictionary2 map = new Dictionary2<String, String>(this.top + 1);
        for (int i = 0; i <= this.top; i++) {
            if (entries[i].namespaceUri != null) {
                map.set_Item(entries[i].prefix, entries[i].prefix);
            }
        }
        return map.keys().toCollection();
    }

    @Override
    public ICollectionWrapper<String, String> getNamespaceScope(int scopeType) {
        // Start index: 0 begins at the xml base entry, 1 skips all three base entries, 2 begins at
        // the first entry declared at the current depth, and any other value starts at 0.
        int i = 0;
        switch (scopeType) {
            case 0:
                i = 2;
                break;
            case 1:
                i = 3;
                break;
            case 2:
                // For example, at depth 3 with entry depths 2, 3, 3 at indices 3 to 5, i stops at
                // 3 and the copy starts from 4.
                i = this.top;
                while (entries[i].declaredDepth == this.depth) i--;
                i++;
                break;
        }

        String prefix, ns;
        Dictionary2 dic = new Dictionary2<String, String>(this.top - i + 1);

        for (; i <= this.top; i++) {
            prefix = entries[i].prefix;
            ns = entries[i].namespaceUri;
            if (null != ns) {
                // Later entries overwrite earlier ones for the same prefix. An entry whose prefix
                // and URI are both zero-length removes that key instead, except for scope type 2.
                if ((ns.length() > 0) || (prefix.length() > 0) || (scopeType == 2)) {
                    dic.set_Item(prefix, ns);
                } else {
                    dic.removeItemByKey(prefix);
                }
            }
        }
        return dic;
    }

    @Override
    public String lookupNamespace(String prefix) {
        int idx = this.findIndex(prefix);
        return (idx == -1) ? null : this.entries[idx].namespaceUri;
    }

    /**
     * Returns the index of the topmost entry for the prefix that has a non-null URI, or -1.
     */
    private int findIndex(String prefix) {
        if (this.indexed) {
            Integer[] instance = new Integer[]{0};
            boolean b = indexMap.tryGetValue(prefix, instance);
            int idx = instance[0];
            if (b) {
                // Follows the hidden-entry chain downward, skipping entries whose URI is null.
                while (idx != -1) {
                    // Check whether entry is not a removed one
                    if (this.entries[idx].namespaceUri != null) return idx;
                    // continue to search...
                    idx = this.entries[idx].previous;
                }
            }
            return -1;
        } else {
            // fast search using reference comparison
            for (int i = this.top; i >= 0; i--) {
                // Interned prefixes match by reference here; the second loop catches equal strings
                // that are different objects.
                if ((this.entries[i].prefix == prefix) && (this.entries[i].namespaceUri != null))
                    return i;
            }
            // fallback, search using string comparison
            for (int i = this.top; i >= 0; i--) {
                if (StringUtil.equals(this.entries[i].prefix, prefix) && (this.entries[i].namespaceUri != null)) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public String lookupPrefix(String namespace0) {
        String foundPrefix = null;
        // A URI match counts only if its prefix still resolves to that URI. For example, if p is
        // bound to A and then rebound to B in an inner scope, lookupPrefix(A) skips that entry.
        for (int i = this.top; i >= 0; i--) {
            String Uri = this.entries[i].namespaceUri;
            if (StringUtil.equals(Uri, namespace0)) {
                String map = this.entries[i].prefix;
                if (StringUtil.equals(this.lookupNamespace(map), namespace0)) {
                    foundPrefix = map;
                    break;
                }
            }
        }
        return foundPrefix;
    }

    @Override
    public Iterator iterator() {
        // Iterates the distinct prefixes collected by getNamespaces.
        return this.getNamespaces();
    }

    private static class NamespaceEntry extends AbstractValueProvider {
        /**
         * Prefix.
         */
        public String prefix;
        /**
         * Namespace.
         */
        public String namespaceUri;
        /**
         * Scope in which the namespace has been added.
         */
        public int declaredDepth;
        /**
         * Link to another entry that the current one hides.
         */
        public int previous;

        public NamespaceEntry() {
        }

        /**
         * prevEntry is -1 when the entry hides nothing.
         */
        public final void set(String prefix0, String nsUri, int depth, int prevEntry) {
            this.prefix = prefix0;
            this.namespaceUri = nsUri;
            this.declaredDepth = depth;
            this.previous = prevEntry;
        }

        public void copyTo(NamespaceEntry target) {
            NamespaceEntry dst = (target == null) ? new NamespaceEntry() : target;
            dst.prefix = this.prefix;
            dst.namespaceUri = this.namespaceUri;
            dst.declaredDepth = this.declaredDepth;
            dst.previous = this.previous;
        }

        /**
         * Copies all four fields into a new instance; clone and Clone both use it.
         */
        public NamespaceEntry newEntry() {
            NamespaceEntry result = new NamespaceEntry();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.newEntry();
        }

        @Override
        public Object Clone() {
            return this.newEntry();
        }

        /**
         * Compares all four fields, using null-aware comparison for the strings.
         */
        private boolean matches(NamespaceEntry value) {
            return
                    ObjectUtils.equalsValue(value.prefix, this.prefix)
                            && ObjectUtils.equalsValue(value.namespaceUri, this.namespaceUri)
                            && value.declaredDepth == this.declaredDepth
                            && value.previous == this.previous;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectUtils.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj)) {
                return true;
            }
            return (obj instanceof NamespaceEntry) && this.matches((NamespaceEntry) obj);
        }
    }
}
