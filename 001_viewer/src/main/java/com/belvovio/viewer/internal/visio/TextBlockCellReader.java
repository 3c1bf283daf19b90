package com.belvovio.viewer.internal.visio;

/**
 * Reads the Text Block Format cells of a package part of a shape from its Cell children.
 */
class TextBlockCellReader extends CellSectionReader {
    TextBlockCellReader(TextBlock section, ReadContext context) {
        super(section, section.getNode(), context, CellWriter.TEXT_BLOCK);
    }
}
