/*
 * Wraps one org.w3c.dom node as a cursor that moves in place. Each move method either changes the
 * wrapped node and returns true, or leaves it as it was and returns false. DOM node types are
 * mapped to the XPath numbers, and namespace-declaration attributes are reported as type 3 and
 * hidden from the attribute walk. Document type nodes are skipped among children. The select
 * methods build iterators over the tree; the nested child iterator steps its inherited navigator
 * with moveToFirstChild and then moveToNext until a node passes the inherited match test.
 */
package com.belvovio.viewer.internal.core.base.system.xml.navigation;

import com.belvovio.viewer.internal.xpath.DescendantExpression;
import com.belvovio.viewer.internal.xpath.PathStepExpression;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A movable position in an org.w3c.dom document, in the XPath data model. Node types: root 0,
 * element 1, attribute 2, namespace 3, text 4, processing instruction 7, comment 8; 9 stands for
 * any type in tests. Namespace declarations are not attributes here, and the document type node
 * is not a child.
 */
public class NodeNavigator {
    /**
     * The namespace URI the DOM gives to xmlns attributes in a namespace-aware document;
     * isNamespace also checks the name, since a DOM built without namespace awareness gives these
     * attributes no namespace URI.
     */
    private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

    /**
     * The current position; it is not final because every successful move rewrites it.
     */
    private Node node;

    public NodeNavigator(Node node) {
        this.node = node;
    }

    public Node getUnderlyingObject() {
        return node;
    }

    public NodeNavigator duplicate() {
        return new NodeNavigator(node);
    }

    /**
     * Always succeeds: both navigators then wrap the same node but move independently afterwards.
     */
    public boolean moveTo(NodeNavigator other) {
        node = other.node;
        return true;
    }

    public int getNodeType() {
        // An xmlns:p attribute gives 3 and a class attribute gives 2; every DOM type not listed,
        // text and CDATA among them, falls to 4.
        switch (node.getNodeType()) {
            case Node.DOCUMENT_NODE:
                return 0;
            case Node.ELEMENT_NODE:
                return 1;
            case Node.ATTRIBUTE_NODE:
                return isNamespace(node) ? 3 : 2;
            case Node.PROCESSING_INSTRUCTION_NODE:
                return 7;
            case Node.COMMENT_NODE:
                return 8;
            default:
                return 4;
        }
    }

    public String getName() {
        int t = getNodeType();
        // Only elements, attributes and processing instructions have names here, so namespace
        // nodes (3) and text give an empty string.
        return t == 1 || t == 2 || t == 7 ? node.getNodeName() : "";
    }

    public String getLocalName() {
        String local = node.getLocalName();
        // A node created without namespace support has no local name, so the part after the first
        // colon is used: "p:item" gives "item", and a name with no colon comes back whole because
        // indexOf gives -1.
        if (local != null)
            return local;
        String name = getName();
        return name.substring(name.indexOf(':') + 1);
    }

    public String getNamespaceURI() {
        String ns = node.getNamespaceURI();
        // No namespace is reported as an empty string, never null.
        return ns == null ? "" : ns;
    }

    /**
     * The string value: all descendant text of a root or element, else the node's own text.
     */
    public String getValue() {
        // Document.getTextContent is null in DOM, so the document element's text is used instead;
        // a document with no element gives an empty string.
        if (node.getNodeType() == Node.DOCUMENT_NODE) {
            Node root = ((Document) node).getDocumentElement();
            return root == null ? "" : root.getTextContent();
        }
        // For an element the text content joins its descendant text; for attributes, text,
        // comments and instructions getNodeValue gives the node's own text.
        String v = node.getNodeType() == Node.ELEMENT_NODE ? node.getTextContent() : node.getNodeValue();
        return v == null ? "" : v;
    }

    public boolean moveToParent() {
        // An attribute has no DOM parent, so its owner element is taken as its parent, as in
        // XPath.
        Node parent = node.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) node).getOwnerElement() : node.getParentNode();
        if (parent == null)
            return false;
        node = parent;
        return true;
    }

    public boolean moveToFirstChild() {
        // Attributes count as childless here, even though a DOM attribute holds its text as child
        // nodes.
        if (node.getNodeType() == Node.ATTRIBUTE_NODE)
            return false;
        return moveToVisible(node.getFirstChild());
    }

    public boolean moveToNext() {
        if (node.getNodeType() == Node.ATTRIBUTE_NODE)
            return false;
        return moveToVisible(node.getNextSibling());
    }

    private boolean moveToVisible(Node n) {
        // Document type nodes are passed over so they never become a position; if only such nodes
        // remain, the move fails and the position is kept.
        while (n != null && n.getNodeType() == Node.DOCUMENT_TYPE_NODE)
            n = n.getNextSibling();
        if (n == null)
            return false;
        node = n;
        return true;
    }

    public boolean moveToFirstAttribute() {
        // Only elements carry attributes, so any other node fails without moving.
        if (node.getNodeType() != Node.ELEMENT_NODE)
            return false;
        return moveToAttributeFrom(node.getAttributes(), 0);
    }

    public boolean moveToNextAttribute() {
        // Namespace nodes are left out of the attribute walk, so from one of them there is no next
        // attribute.
        if (node.getNodeType() != Node.ATTRIBUTE_NODE || isNamespace(node))
            return false;
        NamedNodeMap attrs = ((Attr) node).getOwnerElement().getAttributes();
        // Finds the current attribute's index by identity and then resumes after it, so the walk
        // follows NamedNodeMap index order.
        for (int i = 0; i < attrs.getLength(); i++) {
            if (attrs.item(i) == node)
                return moveToAttributeFrom(attrs, i + 1);
        }
        return false;
    }

    private boolean moveToAttributeFrom(NamedNodeMap attrs, int from) {
        for (int i = from; i < attrs.getLength(); i++) {
            // With attributes xmlns, id and class, a scan from 0 skips xmlns and lands on id; if
            // only declarations remain, the position is kept and false is returned.
            if (!isNamespace(attrs.item(i))) {
                node = attrs.item(i);
                return true;
            }
        }
        return false;
    }

    private static boolean isNamespace(Node n) {
        // Covers the xmlns namespace URI, the default declaration xmlns, and prefixed declarations
        // such as xmlns:p.
        return XMLNS.equals(n.getNamespaceURI()) || "xmlns".equals(n.getNodeName()) || n.getNodeName().startsWith("xmlns:");
    }

    public boolean isSamePosition(NodeNavigator other) {
        // Compares node identity, not equal content.
        return other != null && node.isSameNode(other.node);
    }

    /**
     * True when other lies below this node.
     */
    public boolean isDescendant(NodeNavigator other) {
        if (other == null)
            return false;
        // Walks up from a duplicate so that other keeps its position. The loop checks only proper
        // ancestors, so a node against itself gives false. An attribute counts as below its
        // element because moveToParent reaches its owner.
        NodeNavigator n = other.duplicate();
        while (n.moveToParent()) {
            if (n.node.isSameNode(node))
                return true;
        }
        return false;
    }

    /**
     * Document order of this node against other: 0 before, 1 after, 2 same, 3 unrelated.
     */
    public int comparePosition(NodeNavigator other) {
        // The same node is checked first, because compareDocumentPosition gives 0 for it, which
        // would otherwise fall through to 1.
        if (isSamePosition(other))
            return 2;
        short pos = node.compareDocumentPosition(other.node);
        // Nodes in different documents or in detached trees are disconnected, so no order is
        // reported.
        if ((pos & Node.DOCUMENT_POSITION_DISCONNECTED) != 0)
            return 3;
        // When other follows this node or lies inside it, this node comes first: an element
        // against its own child gives 0, and a node against its own ancestor gives 1.
        if ((pos & (Node.DOCUMENT_POSITION_FOLLOWING | Node.DOCUMENT_POSITION_CONTAINED_BY)) != 0)
            return 0;
        return 1;
    }

    /**
     * The child elements of the given local name and namespace.
     */
    public NodeSetIterator selectChildren(String name, String namespaceUri) {
        // The iterator takes namespaceUri before name, the reverse of this method's parameters.
        return new ChildIterator(this, namespaceUri, name);
    }

    public NodeSetIterator selectChildrenOfType(int type) {
        return new ChildIterator(this, type);
    }

    public NodeSetIterator selectDescendants(String name, String namespaceUri, boolean matchSelf) {
        return new DescendantExpression(this, namespaceUri, name, matchSelf);
    }

    public NodeSetIterator selectDescendantsOfType(int type, boolean matchSelf) {
        return new DescendantExpression(this, type, matchSelf);
    }

    /**
     * The children of a node that pass the test.
     */
    private static final class ChildIterator extends PathStepExpression {
        /**
         * Set once the sibling walk runs out, so a finished walk answers false at once without
         * moving the navigator again.
         */
        private boolean done;

        ChildIterator(NodeNavigator parent, int type) {
            super(parent, type, false);
        }

        ChildIterator(NodeNavigator parent, String namespaceUri, String name) {
            super(parent, namespaceUri, name, false);
        }

        ChildIterator(ChildIterator other) {
            // Carries done along with the inherited state, so a copy of a finished walk stays
            // finished.
            super(other);
            done = other.done;
        }

        @Override
        public void reset() {
            // Clears done so the walk can run again after the inherited reset.
            done = false;
            super.reset();
        }

        @Override
        public boolean moveNext() {
            if (done)
                return false;
            boolean moved;
            do {
                // The first call goes to the first child, later calls to the next sibling, and
                // non-matching nodes are skipped in the same loop. Example: with children text, b
                // and c and a test for c, the first moveNext passes text and b and stops on c at
                // position 1.
                moved = atStart ? navigator.moveToFirstChild() : navigator.moveToNext();
                atStart = false;
            } while (moved && !isMatch());
            // matchPosition counts only matching nodes, so it gives the XPath position.
            if (moved)
                matchPosition++;
            else
                done = true;
            return moved;
        }

        @Override
        public NodeSetIterator copy() {
            return new ChildIterator(this);
        }

        @Override
        public Object deepClone() {
            // A deep clone is the same independent copy that copy makes.
            return copy();
        }
    }
}
