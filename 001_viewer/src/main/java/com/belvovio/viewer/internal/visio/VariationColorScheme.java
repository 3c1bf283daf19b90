/*
 * One entry of a variation colour scheme list: an index, seven colours and a populated flag, plus
 * a ColorSchemeNode that places it in the NamedNode tree under the list node. The node asks this
 * object whether it is empty and builds its path from the index, so changing the index later
 * changes the node's path.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class VariationColorScheme {
    private NamedNode node;
    private int index;
    /**
     * Only setPopulated changes this flag, and isEmpty does not look at it.
     */
    private boolean populated = false;
    private Color dk1;
    private Color lt1;
    private Color dk2;
    private Color lt2;
    private Color accent1;
    private Color accent2;
    private Color accent3;

    VariationColorScheme(NamedNode theSchemeLst) {
        // The node is made once here with this object as owner, and it reads the index and colours
        // only when asked, so it reflects later setter calls.
        node = new ColorSchemeNode(this, theSchemeLst);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    public Color getDk1() {
        return dk1;
    }

    public void setDk1(Color value) {
        dk1 = value;
    }

    public Color getLt1() {
        return lt1;
    }

    public void setLt1(Color value) {
        lt1 = value;
    }

    public Color getDk2() {
        return dk2;
    }

    public void setDk2(Color value) {
        dk2 = value;
    }

    public Color getLt2() {
        return lt2;
    }

    public void setLt2(Color value) {
        lt2 = value;
    }

    public Color getAccent1() {
        return accent1;
    }

    public void setAccent1(Color value) {
        accent1 = value;
    }

    public Color getAccent2() {
        return accent2;
    }

    public void setAccent2(Color value) {
        accent2 = value;
    }

    public Color getAccent3() {
        return accent3;
    }

    public void setAccent3(Color value) {
        accent3 = value;
    }

    // The seven colours in the order of the scheme: variation colour 1 is dk1, 7 is accent3.
    public Color getVariationColor1() {
        return dk1;
    }

    public Color getVariationColor2() {
        return lt1;
    }

    public Color getVariationColor3() {
        return dk2;
    }

    public Color getVariationColor4() {
        return lt2;
    }

    public Color getVariationColor5() {
        return accent1;
    }

    public Color getVariationColor6() {
        return accent2;
    }

    public Color getVariationColor7() {
        return accent3;
    }

    /**
     * Compares each color to Color.getEmpty() by value, so a color counts as empty if it is unset
     * or equal to the empty color.
     */
    boolean isEmpty() {
        // A nonzero index alone makes the scheme non-empty even when no colour is set; index 0
        // with every colour null or empty counts as empty.
        return (index == 0) && isEmptyColor(dk1) && isEmptyColor(lt1) && isEmptyColor(dk2)
                && isEmptyColor(lt2) && isEmptyColor(accent1) && isEmptyColor(accent2)
                && isEmptyColor(accent3);
    }

    private static boolean isEmptyColor(Color color) {
        // The null check comes first, so unset fields count as empty without calling equals on
        // them.
        return (color == null) || Color.getEmpty().equals(color);
    }

    boolean isPopulated() {
        return populated;
    }

    void setPopulated(boolean populated) {
        this.populated = populated;
    }

    NamedNode getNode() {
        return node;
    }

    String getTagName() {
        return "variationClrScheme";
    }

    /**
     * The owner is passed in and stored explicitly; when the node is built from the constructor,
     * owner and the enclosing instance are the same object.
     */
    class ColorSchemeNode extends NamedNode {
        private VariationColorScheme owner;

        ColorSchemeNode(VariationColorScheme owner, NamedNode parent) {
            super(owner.getTagName(), parent);
            this.owner = owner;
        }

        @Override
        boolean isEmpty() {
            return owner.isEmpty();
        }

        @Override
        protected String getPath() {
            // For index 3, "[3]" is appended to the path the base class returns, which separates
            // sibling entries that share the tag name.
            return super.getPath() + MessageFormatter.format("[{0}]", owner.getIndex());
        }
    }

}
