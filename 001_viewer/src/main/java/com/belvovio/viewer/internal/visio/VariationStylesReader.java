/*
 * Fills one variation style scheme: its embellishment attribute before parsing, then a StyleRef
 * for each varStyle child, in document order.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads a variation style scheme (vt:variationStyleScheme): its embellishment and its
 * vt:varStyle references.
 */
class VariationStylesReader extends ElementLoader {
    private final VariationStyles scheme;

    VariationStylesReader(VariationStyles scheme, ReadContext context) {
        super(scheme.getScheme(), context);
        this.scheme = scheme;
    }

    @Override
    protected void beforeParse() {
        // When there is no embellishment attribute, the scheme keeps the variation it already had.
        scheme.setVariation(attributes.getInt("embellishment", scheme.getVariation()));
    }

    @Override
    protected void parseContent() throws Exception {
        ValueHolder4 name = new ValueHolder4();
        while (reader.readNextChild(name, getSource().getName())) {
            if ("varStyle".equals(name.getValue())) {
                // Each of the four indexes falls back to 0 when its attribute is missing; children
                // other than varStyle are ignored.
                scheme.getStyleList().add(new StyleRef(reader.getInt("fillIdx", 0), reader.getInt("lineIdx", 0),
                        reader.getInt("effectIdx", 0), reader.getInt("fontIdx", 0)));
            }
        }
    }
}
