package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;

/**
 * A format scheme of a theme (a:fmtScheme, or vt:fmtConnectorScheme for connectors): its fill,
 * line, effect and background fill style lists, and the scheme id of its extension.
 */
class FormatScheme {
    private final NamedNode node;
    private final FillStyleList fillStyleList;
    private final StyleListCollection lineStyleList;
    private final StyleSheet2 effectStyleList;
    private final FillStyleList bgFillStyleList;
    private String name = "";
    private int schemeEnum = Integer.MIN_VALUE;
    private EncodedStringSource schemeGuid = EncodedStringSource.EMPTY;

    FormatScheme(NamedNode parent, String nodeName) {
        node = new NamedNode(nodeName, parent);
        fillStyleList = new FillStyleList("fillStyleLst", node);
        lineStyleList = new StyleListCollection(node);
        effectStyleList = new StyleSheet2(node);
        bgFillStyleList = new FillStyleList("bgFillStyleLst", node);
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

    void setSchemeEnum(int value) {
        schemeEnum = value;
    }

    EncodedStringSource getSchemeGuid() {
        return schemeGuid;
    }

    void setSchemeGuid(EncodedStringSource value) {
        schemeGuid = value;
    }

    FillStyleList getFillStyleList() {
        return fillStyleList;
    }

    StyleListCollection getLineStyleList() {
        return lineStyleList;
    }

    StyleSheet2 getEffectStyleList() {
        return effectStyleList;
    }

    FillStyleList getBgFillStyleList() {
        return bgFillStyleList;
    }

    /**
     * How many styles the scheme's fill, line and effect lists hold together.
     */
    int getStyleCount() {
        return fillStyleList.getCount() + lineStyleList.getCount() + effectStyleList.getCount();
    }
}
