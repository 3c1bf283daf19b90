/*
 * Pairs a local name with a namespace and compares such pairs by both strings. Constructors
 * replace null with StringUtil.DEFAULT_FONT. hashCode uses only the name, through a HashProvider
 * created on first use and shared by all instances, and is cached per instance. Static helpers
 * compare two names null-safely, join a prefix and local name, and parse a prefixed string by
 * resolving its prefix through a GraphicsState.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.ReflectedAttribute;

@ReflectedAttribute
public class XmlQualifiedName implements Cloneable
{
    private static HashProvider hashProvider = null;
    private String name;
    private String namespace;

    /**
     * Zero means not yet computed, so a name whose hash is 0 is recomputed on each call, with the
     * same result.
     */
    @com.belvovio.viewer.internal.arrays2.NonSerializedField
    private int hashCodeCache;

    public static final XmlQualifiedName Empty = new XmlQualifiedName(com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT);

    public XmlQualifiedName()
    {
        this(com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT, com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT);
    }

    public XmlQualifiedName(String name)
    {
        this(name, com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT);
    }

    public XmlQualifiedName(String name, String ns)
    {
        this.namespace = ns == null ? com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT : ns;
        this.name = name == null ? com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT : name;
    }

    public final String getNamespace()
    {
        return this.namespace;
    }

    public final String getName()
    {
        return this.name;
    }

    public int hashCode()
    {
        if (this.hashCodeCache == 0)
        {
            if (hashProvider == null)
            {
                hashProvider = createHashProvider();
            }

            // Length and seed are passed, but hashCodeOfString ignores them, so the result is the
            // name's String.hashCode. Two names that differ only in namespace hash alike, and
            // equals tells them apart.
            this.hashCodeCache = hashProvider.hash(getName(), getName().length(), 0);
        }

        return this.hashCodeCache;
    }

    public final boolean isEmpty()
    {
        return (getName().length() == 0 && getNamespace().length() == 0);
    }

    public String toString()
    {
        // Joins namespace and name with a colon: namespace urn:a and name x give urn:a:x. With an
        // empty namespace, the name alone is returned.
        return getNamespace().length() == 0 ? getName() : com.belvovio.viewer.internal.arrays2.StringUtil.concat(getNamespace(), ":", getName());
    }

    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        XmlQualifiedName qname = com.belvovio.viewer.internal.chart.area.render.TypeUtil.cast(other, XmlQualifiedName.class);
        if (qname != null)
            return com.belvovio.viewer.internal.arrays2.StringUtil.equals(getName(), qname.getName()) &&
                    com.belvovio.viewer.internal.arrays2.StringUtil.equals(getNamespace(), qname.getNamespace());

        return false;
    }

    public static boolean areEqual(XmlQualifiedName a, XmlQualifiedName b)
    {
        if (a == b)
            return true;
        if (a == null || b == null)
            return false;
        return com.belvovio.viewer.internal.arrays2.StringUtil.equals(a.getName(), b.getName()) &&
                com.belvovio.viewer.internal.arrays2.StringUtil.equals(a.getNamespace(), b.getNamespace());
    }

    public static boolean areNotEqual(XmlQualifiedName a, XmlQualifiedName b)
    {
        return !areEqual(a, b);
    }

    public static String combineQualified(String localname, String prefix)
    {
        // The prefix comes second: combineQualified("item", "p") gives p:item, and a null or empty
        // prefix returns the local name unchanged.
        return ((prefix == null) || (prefix.length() == 0)) ?
                localname :
                com.belvovio.viewer.internal.arrays2.StringUtil.concat(prefix, ":", localname);
    }

    private static HashProvider createHashProvider()
    {
        return new HashProvider()
        {
            @Override
            public String getDelegateId()
            {
                return "com.aspose.ms.System.Xml.XmlQualifiedName.GetHashCodeOfString(System.String,int,long)";
            }

            @Override
            public int hash(String str, int len, long seed)
            {
                return XmlQualifiedName.hashCodeOfString(str, len, seed);
            }
        };
    }

    private static int hashCodeOfString(String source, int length, long seed)
    {
        return source.hashCode();
    }

    public final void setNameAndNamespace(String newName, String newNs)
    {
        this.name = newName;
        this.namespace = newNs;
        // Cleared so the next hashCode uses the new name; the values are stored as given.
        this.hashCodeCache = 0;
    }

    public final void setNamespace(String namespace)
    {
        // No cache reset is needed because the hash ignores the namespace.
        this.namespace = namespace;
    }

    public final void validateNames()
    {
        // The name is always checked; the namespace only when it is non-empty.
        XmlNameChecker.checkName(name);
        if (namespace.length() != 0)
            XmlNameChecker.checkNamespace(namespace);
    }

    public final void atomize(KeywordSource nameTable)
    {
        // Replaces both fields with the strings the name table's add returns for them; the cached
        // hash is left as is.
        this.name = nameTable.add(name);
        this.namespace = nameTable.add(namespace);
    }

    public static XmlQualifiedName parse(String s, GraphicsState ns, String[] prefix)
    {
        String local = null;
        String[] arr = new String[] {local};
        // prefix is an out parameter: parseQualifiedName fills prefix[0] and arr[0] from s, so the
        // caller's array needs at least one element.
        RangeList.parseQualifiedName(s, prefix, arr);
        local = arr[0];
        String namespace = ns.lookupNamespace(prefix[0]);
        // A null lookup is an error only for a non-empty prefix. An unprefixed name with no
        // mapping gets StringUtil.DEFAULT_FONT as its namespace.
        if (namespace == null)
        {
            if (prefix[0].length() != 0)
                throw new com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException("'{0}' is an undeclared prefix.", prefix[0]);
            namespace = com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT;
        }
        return new XmlQualifiedName(local, namespace);
    }

    public final XmlQualifiedName copy() {
        // Object.clone gives a field-by-field copy, so the copy shares the name and namespace
        // strings and the cached hash.
        return (XmlQualifiedName) cloneObject();
    }

    protected Object cloneObject() {
        try {
            return this.clone();
        }
        catch(CloneNotSupportedException e) {
            throw new IllegalStateException(e);  // This can't happen
        }
    }

    private static abstract class HashProvider extends com.belvovio.viewer.internal.arrays2.Delegate
    {
        public abstract int hash(String str, int len, long maxValue);
    }
}
