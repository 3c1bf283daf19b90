/*
 * Holds the StyleProp row of a style: a del flag and four ConditionalOperand cells for enabling
 * line, fill and text properties and for hide-for-apply. A StylePropNode places the row in the
 * node tree and counts as empty while del is 0 and each operand reports isDefault.
 */
package com.belvovio.viewer.internal.visio;

public class StyleProp {
    private int del;
    private NamedNode node;
    private ConditionalOperand enableLineProps;
    private ConditionalOperand enableFillProps;
    private ConditionalOperand enableTextProps;
    private ConditionalOperand hideForApply;

    StyleProp(NamedNode parent) {
        del = 0;
        // Every operand starts from the same pair, 0 and Integer.MIN_VALUE.
        enableLineProps = new ConditionalOperand(0, Integer.MIN_VALUE);
        enableFillProps = new ConditionalOperand(0, Integer.MIN_VALUE);
        enableTextProps = new ConditionalOperand(0, Integer.MIN_VALUE);
        hideForApply = new ConditionalOperand(0, Integer.MIN_VALUE);
        node = new StylePropNode(this, parent);
    }

    NamedNode getNode() {
        return node;
    }

    String getNodeName() {
        return "StyleProp";
    }

    boolean isEmptyStyleProp() {
        return del == 0 &&
                enableLineProps.isDefault() &&
                enableFillProps.isDefault() &&
                enableTextProps.isDefault() &&
                hideForApply.isDefault();
    }

    public int getDel() {
        return del;
    }

    public void setDel(int value) {
        del = value;
    }

    /**
     * There are no setters for the operands, so each getter returns the same object for the life
     * of this StyleProp.
     */
    public ConditionalOperand getEnableLineProps() {
        return enableLineProps;
    }

    public ConditionalOperand getEnableFillProps() {
        return enableFillProps;
    }

    public ConditionalOperand getEnableTextProps() {
        return enableTextProps;
    }

    public ConditionalOperand getHideForApply() {
        return hideForApply;
    }

    /**
     * It does not override getNodeName, so the node name is whatever the base class gives for
     * StyleProp.
     */
    class StylePropNode extends NamedNode {
        private StyleProp styleProp;

        StylePropNode(StyleProp styleProp, NamedNode parent) {
            super(styleProp.getNodeName(), parent);
            this.styleProp = styleProp;
        }

        @Override
        boolean isEmptyNode() {
            return styleProp.isEmptyStyleProp();
        }
    }
}
