package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;

/**
 * The name of an element or attribute: prefix, local name and namespace, with the qualified name
 * and the hash of the local name.
 */
public final class RelLineTo {
    private final String prefix;
    private final String localName;
    private final String namespace;
    private final String name;
    private final int hash;

    public RelLineTo(String prefix, String localName, String namespace) {
        this.prefix = prefix == null ? StringUtil.DEFAULT_FONT : prefix;
        this.localName = localName;
        this.namespace = namespace == null ? StringUtil.DEFAULT_FONT : namespace;
        this.name = XmlQualifiedName.combineQualified(localName, this.prefix);
        this.hash = computeNameHash(localName);
    }

    public static int computeNameHash(String name) {
        return name == null ? 0 : name.hashCode();
    }

    public String getPrefix() {
        return prefix;
    }

    public String getLocalName() {
        return localName;
    }

    public String getNamespace() {
        return namespace;
    }

    /**
     * The qualified name, prefix:local.
     */
    public String getName() {
        return name;
    }

    public int getHash() {
        return hash;
    }
}
