package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;

/**
 * Base of the ShapeSheet sections written here: the section's node under its owner's node, the
 * Del flag, and the cells as fields. A section is default while Del is 0 and every cell is unset.
 */
abstract class CellSection implements DeepCloneable, Cloneable {
    private NamedNode node;
    private int del;

    CellSection(NamedNode parent) {
        this.node = new SectionNode(parent);
    }

    NamedNode getNode() {
        return node;
    }

    /**
     * The section's element name, e.g. "Fill".
     */
    abstract String getTypeName();

    public int getDel() {
        return del;
    }

    public void setDel(int value) {
        del = value;
    }

    boolean isDefault() {
        return del == 0 && FieldDeepCloner.allDefault(this);
    }

    /**
     * The copy has its own cells and its own node under the same parent.
     */
    @Override
    public Object deepClone() throws Exception {
        CellSection copy = (CellSection) clone();
        FieldDeepCloner.deepCloneFields(copy);
        copy.node = copy.new SectionNode(node.getParent());
        return copy;
    }

    class SectionNode extends NamedNode {
        SectionNode(NamedNode parent) {
            super(getTypeName(), parent);
        }

        @Override
        boolean isDefault() {
            return CellSection.this.isDefault();
        }
    }
}
