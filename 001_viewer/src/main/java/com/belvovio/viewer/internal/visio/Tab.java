/*
 * Holds one tab stop: its IX and Del numbers, a position measure, an alignment value and a name,
 * linked into the document tree through an inner TabNode. The node asks the tab whether it is
 * default, and its description ends with the tab's IX in brackets. deepClone makes a shallow copy
 * and then hands it to FieldDeepCloner.deepCloneFields.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.DeepCloneable;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

public class Tab implements DeepCloneable, Cloneable {
    private int ix;
    private int del;
    private NamedNode node;
    private MeasureValue position;
    private ValueHolder alignment;
    private StrValue name;

    /**
     * IX starts at Integer.MIN_VALUE and Del at 0, the same values that isDefault tests for.
     */
    Tab(final NamedNode parent) {
        this.del = 0;
        this.ix = Integer.MIN_VALUE;
        this.position = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.alignment = new ValueHolder(Integer.MIN_VALUE);
        this.name = new StrValue("");
        this.node = new TabNode(this, parent);
        this.position = new MeasureValue(-1.7976931348623157E308, Integer.MIN_VALUE);
        this.alignment = new ValueHolder(Integer.MIN_VALUE);
    }

    NamedNode getNode() {
        return this.node;
    }

    String getTypeName() {
        return "Tab";
    }

    /**
     * Only Del, IX and whether the name is empty decide the result; position and alignment are not
     * part of the test.
     */
    boolean isDefault() {
        return this.del == 0 && this.ix == Integer.MIN_VALUE && this.name.isEmptyValue();
    }

    public int getIX() {
        return this.ix;
    }

    public void setIX(final int value) {
        this.ix = value;
    }

    public int getDel() {
        return this.del;
    }

    public void setDel(final int value) {
        this.del = value;
    }

    public MeasureValue getPosition() {
        return this.position;
    }

    public void setPosition(final MeasureValue value) {
        this.position = value;
    }

    public ValueHolder getAlignment() {
        return this.alignment;
    }

    public void setAlignment(final ValueHolder value) {
        this.alignment = value;
    }

    public StrValue getName() {
        return this.name;
    }

    public void setName(final StrValue value) {
        this.name = value;
    }

    @Override
    public Object deepClone() throws Exception {
        // Object.clone copies references, so the copy shares every cell and the node with this tab
        // when it is passed to deepCloneFields.
        final Object clone = this.memberwiseClone();
        FieldDeepCloner.deepCloneFields(clone);
        return clone;
    }

    protected Object memberwiseClone() {
        // Tab implements Cloneable, so Object.clone does not throw here; the catch exists only
        // because the exception is checked.
        try {
            return this.clone();
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    class TabNode extends NamedNode {
        private Tab tab;

        TabNode(final Tab tab, final NamedNode parent) {
            super(tab.getTypeName(), parent);
            this.tab = tab;
        }

        @Override
        boolean isDefault() {
            return this.tab.isDefault();
        }

        @Override
        protected String describe() {
            // For example, a tab with IX 3 adds a "[3]" suffix to the inherited description.
            return super.describe() + MessageFormatter.format("[{0}]", new Object[]{Integer.valueOf(this.tab.getIX())});
        }
    }
}
