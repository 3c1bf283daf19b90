/*
 * Reads the children of the StyleSheets element, parsing each StyleSheet child into a new
 * StyleSheet and adding it to the collection. Once the loop ends, the collection links its styles.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.collections2.StringIndex;

class StyleSheetLoader extends ElementSectionBase {
    private StyleSheetCollection styleSheets;
    private MapperXMLFactory xmlFactory;

    public StyleSheetLoader(StyleSheetCollection styleSheetCollection, WriteContext writeContext, MapperXMLFactory xmlFactory)
            throws Exception {
        super(styleSheetCollection.getNode(), writeContext);
        this.styleSheets = styleSheetCollection;
        this.xmlFactory = xmlFactory;
    }

    @Override
    protected void afterRead()
            throws Exception {
        ValueHolder4 st = new ValueHolder4();
        while (getElement().next(st, "StyleSheets")) {
            // indexOf returns 0 only for "StyleSheet", the single keyword; any other child name
            // falls through the switch and is skipped.
            switch (keywords.indexOf(st.getValue())) {
                case 0:
                    readStyleSheet();
                    break;
            }
        }

        // Runs once, after every sheet has been added, so linking sees the full collection rather
        // than a partial one.
        styleSheets.linkStyles();
    }

    public void readStyleSheet()
            throws Exception {
        StyleSheet styleSheet = new StyleSheet(styleSheets.getNode());
        new StyleSheetParser(styleSheet, getElement(), xmlFactory).execute();
        styleSheets.add(styleSheet);
    }

    private static final StringIndex keywords = new StringIndex("StyleSheet");
}
