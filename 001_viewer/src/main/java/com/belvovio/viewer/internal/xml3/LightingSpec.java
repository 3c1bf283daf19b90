/*
 * Node test that matches a node whose namespace URI is the exact String instance stored in name,
 * compared by reference through LongHash.sameString. Copies and deep clones carry the same name.
 */
package com.belvovio.viewer.internal.xml3;

public class LightingSpec extends ByteRecord {
    private String name;

    public LightingSpec(NameTest grammar, String name) {
        super(grammar);
        this.name = name;
    }

    public LightingSpec(LightingSpec other) {
        super(other);
        this.name = other.name;
    }

    @Override
    public com.belvovio.viewer.internal.arrays2.DeepCloneable deepCopyTest() {
        return new LightingSpec(this);
    }

    @Override
    protected boolean matches(SlideRef node) {
        return LongHash.sameString(node.getNamespaceURI(), name);
    }

    @Override
    public Object deepClone() {
        return deepCopyTest();
    }
}
