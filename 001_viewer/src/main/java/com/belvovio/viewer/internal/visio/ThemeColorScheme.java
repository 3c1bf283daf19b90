/*
 * Holds one theme colour scheme as plain fields under a clrScheme node, with its variation schemes
 * in a list whose node is a child of that node. Every colour starts as the empty colour, so
 * readers set only the ones they find, and getColorCount tells how many were filled.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.common.compat.ms.System.Drawing.Color;
import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;

/**
 * The colour scheme of a theme (a:clrScheme): its twelve colours, the background colour and the
 * variation colour schemes. Colours not read stay the empty colour.
 */
class ThemeColorScheme {
    /**
     * Created in the constructor under the given parent; the variation list's node hangs below it.
     */
    private final NamedNode node;
    /**
     * Made once with the scheme and never replaced, so getVariationSchemes and
     * getVariationColorSchemes hand back the same list.
     */
    private final VariationColorSchemeList variationSchemes;
    private String name = "";
    /**
     * Stays Integer.MIN_VALUE until setSchemeEnum is called, so getSchemeIndex returns MIN_VALUE
     * for a scheme whose schemeEnum was never read.
     */
    private int schemeEnum = Integer.MIN_VALUE;
    private EncodedStringSource schemeGuid = EncodedStringSource.EMPTY;
    /**
     * All thirteen colour fields start as the empty colour; getColorCount counts the ones that are
     * no longer empty.
     */
    private Color dark1 = Color.getEmpty();
    private Color light1 = Color.getEmpty();
    private Color dark2 = Color.getEmpty();
    private Color light2 = Color.getEmpty();
    private Color accent1 = Color.getEmpty();
    private Color accent2 = Color.getEmpty();
    private Color accent3 = Color.getEmpty();
    private Color accent4 = Color.getEmpty();
    private Color accent5 = Color.getEmpty();
    private Color accent6 = Color.getEmpty();
    private Color hyperlink = Color.getEmpty();
    private Color followedHyperlink = Color.getEmpty();
    private Color background = Color.getEmpty();

    ThemeColorScheme(NamedNode parent) {
        node = new NamedNode("clrScheme", parent);
        variationSchemes = new VariationColorSchemeList(node);
    }

    NamedNode getNode() {
        return node;
    }

    String getName() {
        return name;
    }

    void setName(String value) {
        name = value;
    }

    /**
     * The scheme's schemeEnum (Integer.MIN_VALUE when not read).
     */
    int getSchemeIndex() {
        // Returns the value set by setSchemeEnum: the getter and setter have different names but
        // share this one field.
        return schemeEnum;
    }

    void setSchemeEnum(int value) {
        schemeEnum = value;
    }

    EncodedStringSource getSchemeGuid() {
        return schemeGuid;
    }

    void setSchemeGuid(EncodedStringSource value) {
        schemeGuid = value;
    }

    VariationColorSchemeList getVariationSchemes() {
        return variationSchemes;
    }

    /**
     * Same list as getVariationSchemes.
     */
    VariationColorSchemeList getVariationColorSchemes() {
        return variationSchemes;
    }

    Color getDark1() {
        return dark1;
    }

    void setDark1(Color value) {
        dark1 = value;
    }

    Color getLight1() {
        return light1;
    }

    void setLight1(Color value) {
        light1 = value;
    }

    Color getDark2() {
        return dark2;
    }

    void setDark2(Color value) {
        dark2 = value;
    }

    Color getLight2() {
        return light2;
    }

    void setLight2(Color value) {
        light2 = value;
    }

    Color getAccent1() {
        return accent1;
    }

    void setAccent1(Color value) {
        accent1 = value;
    }

    Color getAccent2() {
        return accent2;
    }

    void setAccent2(Color value) {
        accent2 = value;
    }

    Color getAccent3() {
        return accent3;
    }

    void setAccent3(Color value) {
        accent3 = value;
    }

    Color getAccent4() {
        return accent4;
    }

    void setAccent4(Color value) {
        accent4 = value;
    }

    Color getAccent5() {
        return accent5;
    }

    void setAccent5(Color value) {
        accent5 = value;
    }

    Color getAccent6() {
        return accent6;
    }

    void setAccent6(Color value) {
        accent6 = value;
    }

    Color getHyperlink() {
        return hyperlink;
    }

    void setHyperlink(Color value) {
        hyperlink = value;
    }

    Color getFollowedHyperlink() {
        return followedHyperlink;
    }

    void setFollowedHyperlink(Color value) {
        followedHyperlink = value;
    }

    Color getBackground() {
        return background;
    }

    /**
     * Same field as getBackground; both read the value setBackground stores.
     */
    Color getBackgroundColor() {
        return background;
    }

    void setBackground(Color value) {
        background = value;
    }

    /**
     * How many of the scheme's colours are set.
     */
    int getColorCount() {
        // Walks all thirteen colours, background included, so the result ranges from 0 to 13; for
        // example, a fresh scheme gives 0, and setting dark1, accent3 and background gives 3.
        int count = 0;
        for (Color color : new Color[] {dark1, light1, dark2, light2, accent1, accent2, accent3, accent4, accent5,
                accent6, hyperlink, followedHyperlink, background}) {
            // A colour set back to the empty colour no longer counts.
            count += color.isEmpty() ? 0 : 1;
        }
        return count;
    }
}
