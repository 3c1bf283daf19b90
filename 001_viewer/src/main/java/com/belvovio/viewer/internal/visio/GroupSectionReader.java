package com.belvovio.viewer.internal.visio;

/**
 * Reads the Group Properties cells of a shape from its Cell children.
 */
class GroupSectionReader extends CellSectionReader {
    GroupSectionReader(GroupStyle section, ReadContext context) {
        super(section, context);
    }
}
