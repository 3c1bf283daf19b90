package com.belvovio.viewer.internal.visio;

/**
 * Reads the colour of a solid fill style (a:solidFill).
 */
class FillPropertiesParser extends ElementLoader {
    private final SolidFillElement fill;

    FillPropertiesParser(SolidFillElement fill, ReadContext context) {
        super(fill.getContext(), context);
        this.fill = fill;
    }

    @Override
    protected void beforeParse() {
        fill.setColor(SchemeColor.read(attributes, fill.getFillEncoder()));
    }
}
