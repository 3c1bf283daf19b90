/*
 * Walks a font style group's children and adds each fontProps entry to the list chosen by the most
 * recent fontStyles or connectorFontStyles child; the shape list is used until one is seen. A
 * color child sets the color of the latest fontProps, and colors before any fontProps are ignored.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads a theme's font style extension: each vt:fontProps with its vt:color into the list
 * (vt:fontStyles or vt:connectorFontStyles) it stands in.
 */
class FontStylesSection extends ElementLoader {
    private final FontStylesGroup group;

    FontStylesSection(FontStylesGroup group, ReadContext context) {
        super(group.getNode(), context);
        this.group = group;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        FontStylesLoaderBase list = group.getShapeFontStyles();
        FontProps style = null;
        // Loop state carries across children, so source order decides the list: fontStyles,
        // fontProps, connectorFontStyles, fontProps puts one style in each list.
        while (reader.readNextChild(name, getSource().getName())) {
            if ("fontStyles".equals(name.getValue())) {
                list = group.getShapeFontStyles();
            } else if ("connectorFontStyles".equals(name.getValue())) {
                list = group.getConnectorFontStyles();
            } else if ("fontProps".equals(name.getValue())) {
                style = new FontProps(list.getNode());
                list.add(style);
            } else if ("color".equals(name.getValue()) && style != null) {
                style.setColor(SchemeColor.read(reader, style.getFontProps()));
            }
        }
    }
}
