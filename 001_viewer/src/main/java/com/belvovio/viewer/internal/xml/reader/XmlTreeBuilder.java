/*
 * Turns a string into an XmlElement2 tree by running the inherited reader with itself as the
 * handler and a stack of open nodes; only start, end and text events build anything, and text
 * passes through XmlElement2.escape before it is stored.
 */
package com.belvovio.viewer.internal.xml.reader;

import com.belvovio.viewer.internal.xml2.XmlElement2;
import com.belvovio.viewer.internal.core.runtime.platform.system.io.StringCountable;

import java.util.Stack;

/**
 * Builds an XmlElement2 tree from reader events. The first element becomes the root; later elements
 * attach to the innermost open element.
 */
public class XmlTreeBuilder extends XmlReader implements XmlReader.XmlContentHandler {

    private XmlElement2 root;

    private XmlElement2 current;

    /**
     * Holds XmlElement2 nodes, apart from the reader's own stack of names; its top is the parent
     * of the next start tag.
     */
    private Stack elementStack = new Stack();

    /**
     * Clears root and the node stack before each parse so the builder can be reused.
     */
    public void parse(String content) {
        root=null;
        elementStack.clear();
        parse(new StringCountable(content),this);
    }

    public XmlElement2 getRoot() {
        return root;
    }

    public void onProcessingInstruction(String source, String instruction) {

    }

    public void onStartElement(String name, Attributes attributes) {
        XmlElement2 node = new XmlElement2(name);
        if (root == null) {
            root=node;
            current=node;
        } else {
            XmlElement2 parent = (XmlElement2) elementStack.peek();
            parent.addChild(node);
        }
        elementStack.push(node);
        current = node;
        for (int i = 0,len =attributes.getCount(); i < len; i++) {
            // Attribute values are passed through XmlElement2.escape before being stored.
            current.addAttribute(attributes.getName(i),XmlElement2.escape(attributes.getValue(i)));
        }
    }

    public void onEndElement(String name) {

        XmlElement2 closed = (XmlElement2) elementStack.pop();
        // After the root closes, current stays on the root so that later text still has a target.
        current = elementStack.isEmpty() ? closed : (XmlElement2) elementStack.peek();

    }

    public void onWhitespace(String text) {

    }

    public void onDocumentStart(XmlReader reader) {

    }

    /**
     * Text goes to the innermost open element; text after a child closes goes to that child's
     * parent.
     */
    public void onText(String text) {
        current.setText(XmlElement2.escape(text));
    }

    public void onDocumentEnd(XmlReader reader) {

    }
}
