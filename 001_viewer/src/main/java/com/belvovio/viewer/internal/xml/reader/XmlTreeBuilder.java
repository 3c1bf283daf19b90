package com.belvovio.viewer.internal.xml.reader;

import com.belvovio.viewer.internal.core.runtime.platform.system.dom.XmlNode;
import com.belvovio.viewer.internal.core.runtime.platform.system.io.StringCountable;

import java.util.Stack;

/**
 * Builds an XmlNode tree from reader events. The first element becomes the root; later elements
 * attach to the innermost open element.
 */
public class XmlTreeBuilder extends XmlReader implements XmlReader.XmlContentHandler {

    private XmlNode root;

    private XmlNode current;

    /**
     * This is separate from the reader's own element stack, which is private to XmlReader.
     */
    private Stack elementStack = new Stack();

    public void parse(String content) {
        root=null;
        elementStack.clear();
        parse(new StringCountable(content),this);
    }

    public XmlNode getRoot() {
        return root;
    }

    public void onProcessingInstruction(String source, String instruction) {

    }

    public void onStartElement(String name, Attributes attributes) {
        XmlNode node = new XmlNode(name);
        if (root == null) {
            root=node;
            current=node;
        } else {
            XmlNode parent = (XmlNode) elementStack.peek();
            parent.addChild(node);
        }
        elementStack.push(node);
        current = node;
        for (int i = 0,len =attributes.getCount(); i < len; i++) {
            // Attribute values are passed through XmlNode.decode before being stored.
            current.addAttribute(attributes.getName(i),XmlNode.decode(attributes.getValue(i)));
        }
    }

    public void onEndElement(String name) {

        current = (XmlNode) elementStack.pop();

    }

    public void onWhitespace(String text) {

    }

    public void onDocumentStart(XmlReader reader) {

    }

    public void onText(String text) {
        current.setValue(XmlNode.decode(text));
    }

    public void onDocumentEnd(XmlReader reader) {

    }
}
