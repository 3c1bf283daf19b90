package com.belvovio.viewer.internal.xml;

/**
 * Processing instruction (node type 7): the name is the target, the value the data. The
 * instruction with target "xml" is the XML declaration (node type 17).
 */
public class PiNode extends XPathNode {
    public PiNode(String target, String data) {
        super("xml".equals(target) ? 17 : 7, target, "", data);
    }

    @Override
    protected void writeTo(StringBuilder sb) {
        sb.append("<?").append(getName());
        if (!getValue().isEmpty()) {
            sb.append(' ').append(getValue());
        }
        sb.append("?>");
    }
}
