/*
 * Holds a style index and a variation for a drawing and answers style-value lookups from a list of
 * entries, each carrying four values. The constructor builds a named scheme node under the given
 * parent node, then builds the style list over that scheme. The scheme node's display name shows
 * the current style index.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class VariationStyles {

    private NamedNode scheme;
    private int styleIndex;
    private int variation;
    private HyperlinkTarget styleList;

    VariationStyles(NamedNode namedNode) {
        scheme = new VariationStyleScheme(this, namedNode);
        // Must come after the scheme is built, because getScheme() still returns null before the
        // line above runs.
        styleList = new HyperlinkTarget(getScheme());
    }

    public int getStyleIndex() {
        return styleIndex;
    }

    public void setStyleIndex(int value) {
        styleIndex = value;
    }

    public int getVariation() {
        return variation;
    }

    public void setVariation(int value) {
        variation = value;
    }

    public HyperlinkTarget getStyleList() {
        return styleList;
    }

    /**
     * Returns the same list object as getStyleList.
     */
    HyperlinkTarget getStyleRefs() {
        return styleList;
    }

    public int getStyleValue(int varEat, int vt) {
        // values 100..103 select an entry, anything else falls back to the first one
        if (varEat >= 100 && varEat <= 103)
            varEat -= 100;
        else
            varEat = 0;
        // vt picks which of the entry's four values to return. For example, varEat 102 with vt 1
        // reads entry 2's second value, and varEat 50 with vt 3 reads entry 0's fourth value. Any
        // vt outside 0..3 returns 1 without reading the list.
        switch (vt) {
            case 0:
                return getStyleList().getEntry(varEat).getFirstValue();
            case 1:
                return getStyleList().getEntry(varEat).getSecondValue();
            case 2:
                return getStyleList().getEntry(varEat).getThirdValue();
            case 3:
                return getStyleList().getEntry(varEat).getFourthValue();
            default:
                return 1;
        }
    }

    /**
     * Always false, so VariationStyleScheme.isEnabled reports the scheme as disabled.
     */
    boolean isSchemeEnabled() {
        return false;
    }

    NamedNode getScheme() {
        return scheme;
    }

    String getSchemeName() {
        return "variationStyleScheme";
    }

    class VariationStyleScheme extends NamedNode {

        private VariationStyles owner;

        VariationStyleScheme(VariationStyles styles, NamedNode namedNode) {
            super(styles.getSchemeName(), namedNode);
            owner = styles;
        }

        @Override
        boolean isEnabled() {
            return owner.isSchemeEnabled();
        }

        @Override
        protected String getDisplayName() {
            // Appends the style index in brackets to the base name; a style index of 3 adds "[3]".
            return super.getDisplayName()
                    + MessageFormatter.format("[{0}]", new Object[]{Integer.valueOf(owner.getStyleIndex())});
        }
    }
}
