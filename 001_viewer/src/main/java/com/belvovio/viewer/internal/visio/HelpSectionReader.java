package com.belvovio.viewer.internal.visio;

/**
 * Reads the Help cells of a shape from its Cell children.
 */
class HelpSectionReader extends CellSectionReader {
    HelpSectionReader(HelpFormat section, ReadContext context) {
        super(section, context);
    }
}
