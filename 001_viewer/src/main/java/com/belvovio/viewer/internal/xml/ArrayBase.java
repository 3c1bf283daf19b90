package com.belvovio.viewer.internal.xml;

import com.belvovio.viewer.internal.core.lib.shared.common.xml.LightingSpec;
import com.belvovio.viewer.internal.core.runtime.platform.system.io.StringCountable;
import com.belvovio.viewer.internal.xml.reader.XmlReader;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * XML document (node type 9), loaded from a string by the push parser of
 * {@link XmlReader}. Element and attribute names are resolved against the xmlns declarations in
 * scope. A document type is refused, as the parser does.
 */
public class ArrayBase extends XPathNode {
    private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
    private static final String XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";

    private boolean preserveWhitespace;

    public ArrayBase() {
        super(9, "#document", "", null);
    }

    /**
     * When set, whitespace between markup is kept as nodes of type 13; otherwise it is dropped.
     */
    public void setPreserveWhitespace(boolean value) {
        preserveWhitespace = value;
    }

    /**
     * Replaces the content of this document with the parsed text.
     */
    public void loadXml(String xml) {
        ArrayBase loaded = new ArrayBase();
        new XmlReader().parse(new StringCountable(xml), new TreeHandler(loaded, preserveWhitespace));
        while (hasChildNodes()) {
            getChildNodes().remove(getFirstChild());
        }
        while (loaded.hasChildNodes()) {
            appendChild(loaded.getFirstChild());
        }
    }

    /**
     * Reads the markup of the reader into a new tree and returns its first element, or null when
     * there is none. The tree is not added to this document.
     */
    public XPathNode parseElement(LightingSpec reader) {
        ArrayBase loaded = new ArrayBase();
        new XmlReader().parse(reader.getSource(), new TreeHandler(loaded, preserveWhitespace));
        for (XPathNode child : loaded.getChildNodes()) {
            if (child.getNodeType() == 1) {
                return child;
            }
        }
        return null;
    }

    public XPathNode getFirstNode() {
        return getFirstChild();
    }

    /**
     * All elements with this qualified name, in document order.
     */
    public XmlNodeList getElementsByTagName(String name) {
        XmlNodeList found = new XmlNodeList();
        collect(this, name, found);
        return found;
    }

    private static void collect(XPathNode node, String name, XmlNodeList found) {
        for (XPathNode child : node.getChildNodes()) {
            if (child.getNodeType() == 1) {
                if (child.getName().equals(name)) {
                    found.add(child);
                }
                collect(child, name, found);
            }
        }
    }

    @Override
    protected void writeTo(StringBuilder sb) {
        writeChildren(sb);
    }

    /**
     * Builds the tree from the parser's events, keeping one prefix map per open element.
     */
    private static class TreeHandler implements XmlReader.XmlContentHandler {
        private final boolean preserveWhitespace;
        private XPathNode current;
        private final Deque<Map<String, String>> scopes = new ArrayDeque<>();

        TreeHandler(ArrayBase document, boolean preserveWhitespace) {
            this.current = document;
            this.preserveWhitespace = preserveWhitespace;
            Map<String, String> root = new HashMap<>();
            root.put("xml", XML_NAMESPACE);
            root.put("xmlns", XMLNS_NAMESPACE);
            root.put("", "");
            scopes.push(root);
        }

        public void onDocumentStart(XmlReader reader) {
        }

        public void onDocumentEnd(XmlReader reader) {
        }

        public void onStartElement(String name, XmlReader.Attributes attributes) {
            Map<String, String> scope = new HashMap<>(scopes.peek());
            for (int i = 0; i < attributes.getCount(); i++) {
                String attributeName = attributes.getName(i);
                if (attributeName.equals("xmlns")) {
                    scope.put("", attributes.getValue(i));
                } else if (attributeName.startsWith("xmlns:")) {
                    scope.put(attributeName.substring(6), attributes.getValue(i));
                }
            }
            scopes.push(scope);
            XmlElement element = new XmlElement(name, resolve(name, false));
            for (int i = 0; i < attributes.getCount(); i++) {
                String attributeName = attributes.getName(i);
                String namespace = attributeName.equals("xmlns") ? XMLNS_NAMESPACE : resolve(attributeName, true);
                element.setAttributeNode(new AttributeNode(attributeName, namespace, attributes.getValue(i)));
            }
            current = current.appendChild(element);
        }

        /**
         * Namespace of the prefix of a qualified name. An element without prefix is in the
         * default namespace, an attribute without prefix in none; an undeclared prefix gives "".
         */
        private String resolve(String qualifiedName, boolean attribute) {
            int colon = qualifiedName.indexOf(':');
            if (colon < 0 && attribute) {
                return "";
            }
            String uri = scopes.peek().get(colon < 0 ? "" : qualifiedName.substring(0, colon));
            return uri == null ? "" : uri;
        }

        public void onEndElement(String name) {
            scopes.pop();
            current = current.getParentNode();
        }

        public void onProcessingInstruction(String target, String data) {
            current.appendChild(new PiNode(target, data));
        }

        /**
         * The parser reports whitespace at the end of the input as text, so the content decides.
         */
        public void onText(String text) {
            if (text.trim().isEmpty()) {
                onWhitespace(text);
            } else {
                current.appendChild(createText(text, false));
            }
        }

        public void onWhitespace(String text) {
            if (preserveWhitespace) {
                current.appendChild(createText(text, true));
            }
        }
    }
}
