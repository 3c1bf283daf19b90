package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the document tree: each model part owns one, named after the part, under the node of
 * the part that holds it. Subclasses tell whether their part still holds only default values and
 * may add to the node's name (for example an index in brackets).
 */
class NamedNode {
    private final String name;
    private NamedNode parent;
    private final List<NamedNode> children = new ArrayList<>();

    NamedNode(String name, NamedNode parent) {
        this.name = name;
        attachTo(parent);
    }

    /**
     * Moves this node under another parent (none when null).
     */
    void attachTo(NamedNode newParent) {
        if (parent != null) {
            parent.children.remove(this);
        }
        parent = newParent;
        if (newParent != null) {
            newParent.children.add(this);
        }
    }

    void attach(NamedNode newParent) {
        attachTo(newParent);
    }

    /**
     * A detached node of the same name.
     */
    NamedNode copyNode() {
        return new NamedNode(name, null);
    }

    NamedNode getParent() {
        return parent;
    }

    void setParent(NamedNode value) {
        attachTo(value);
    }

    List<NamedNode> getChildren() {
        return children;
    }

    NamedNode getRootNode() {
        NamedNode node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    /**
     * A node whose part holds only default values is left out when the drawing is written.
     */
    boolean isSkipped() {
        return isDefault();
    }

    String getElementName() {
        return name;
    }

    String getName() {
        return name;
    }

    String getValue() {
        return name;
    }

    String getLocalName() {
        return name;
    }

    /**
     * The name chain: each level may be overridden and calls the one below it.
     */
    protected String getNodeName() {
        return name;
    }

    protected String describe() {
        return getNodeName();
    }

    protected String getDisplayName() {
        return describe();
    }

    protected String getPath() {
        return getDisplayName();
    }

    /**
     * Path from the root, e.g. "VisioDocument/StyleSheets/StyleSheet[0]".
     */
    String getFullPath() {
        return parent == null ? getPath() : parent.getFullPath() + "/" + getPath();
    }

    /**
     * The default test chain: subclasses override one level, the others hand on to it.
     */
    boolean isDefault() {
        return isDefaultNode();
    }

    boolean isDefaultNode() {
        return isEmptyNode();
    }

    boolean isEmptyNode() {
        return isReadOnly();
    }

    boolean isReadOnly() {
        return isEmpty();
    }

    boolean isEmpty() {
        return !hasContent();
    }

    boolean hasContent() {
        return !isEnabled();
    }

    /**
     * A node with nothing overridden is default when all its children are.
     */
    boolean isEnabled() {
        for (NamedNode child : children) {
            if (!child.isDefault()) {
                return false;
            }
        }
        return true;
    }
}
