/*
 * A node test that matches a node only when its local name and its namespace URI are the very same
 * String instances held here, as checked by LongHash.sameString. The copy constructor and
 * deepClone build a new ChannelPlanes with the same name and namespace, going through the parent
 * copy constructor.
 */
package com.belvovio.viewer.internal.xml3;

public class ChannelPlanes extends ByteRecord {
    protected String name;

    protected String namespace;

    public ChannelPlanes(NameTest grammar, String name, String namespace) {
        super(grammar);
        this.name = name;
        this.namespace = namespace;
    }

    public ChannelPlanes(ChannelPlanes other) {
        super(other);
        this.name = other.name;
        this.namespace = other.namespace;
    }

    @Override
    public com.belvovio.viewer.internal.arrays2.DeepCloneable deepCopyTest() {
        return new ChannelPlanes(this);
    }

    @Override
    protected boolean matches(SlideRef node) {
        return LongHash.sameString(node.getLocalName(), name) && LongHash.sameString(node.getNamespaceURI(), namespace);
    }

    @Override
    public Object deepClone() {
        return deepCopyTest();
    }
}
