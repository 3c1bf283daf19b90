package com.belvovio.viewer.internal.visio;

/**
 * Reads the Text Transform cells of a shape from its Cell children.
 */
class TextXFormReader extends CellSectionReader {
    TextXFormReader(TextXForm section, ReadContext context) {
        super(section, context);
    }
}
