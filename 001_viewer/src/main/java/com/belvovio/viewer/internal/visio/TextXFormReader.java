package com.belvovio.viewer.internal.visio;

/**
 * Reads the Text Transform cells of a shape from its Cell children.
 */
class TextXFormReader extends CellSectionReader {
    TextXFormReader(TextXForm section, ReadContext context) {
        super(section, section.getNode(), context);
    }

    /**
     * Only the Txt… cells are the section's: PinX, Width… name the shape's own transform.
     */
    @Override
    public void loadProperty(String name) {
        if (name.startsWith("Txt")) {
            super.loadProperty(name);
        }
    }
}
