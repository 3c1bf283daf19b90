/*
 * Walks the styles node's children in document order and keeps a current target list. Each scheme
 * element switches that list, and every fillProps appends one pattern value to whichever list was
 * selected last.
 */
package com.belvovio.viewer.internal.visio;

import java.util.List;

/**
 * Reads a theme's fill style extension: the pattern of each vt:fillProps, into the list of the
 * scheme (vt:fmtSchemeFillStyles or vt:fmtConnectorSchemeFillStyles) it stands in.
 */
class FillPropsReader extends ElementLoader {
    private final FillStyleCollection styles;

    FillPropsReader(FillStyleCollection styles, ReadContext context) {
        super(styles.getNode(), context);
        this.styles = styles;
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        // Until a scheme element is seen, fillProps entries go to the scheme fill list.
        List<ThemableIntValue> list = styles.getSchemeFillStyles();
        while (reader.readNextChild(name, getSource().getName())) {
            if ("fmtSchemeFillStyles".equals(name.getValue())) {
                list = styles.getSchemeFillStyles();
            } else if ("fmtConnectorSchemeFillStyles".equals(name.getValue())) {
                list = styles.getConnectorFillStyles();
            } else if ("fillProps".equals(name.getValue())) {
                ThemableIntValue pattern = new ThemableIntValue(0, Integer.MIN_VALUE);
                // A fillProps without a pattern attribute stores 0.
                pattern.setValue(reader.getInt("pattern", 0));
                list.add(pattern);
            }
        }
    }
}
