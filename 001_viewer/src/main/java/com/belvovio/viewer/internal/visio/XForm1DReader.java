package com.belvovio.viewer.internal.visio;

/**
 * Reads the 1-D transform cells (BeginX, BeginY, EndX, EndY) of a shape from its Cell children.
 */
class XForm1DReader extends CellSectionReader {
    XForm1DReader(XForm1D section, ReadContext context) {
        super(section, section.getNode(), context, CellWriter.XFORM_1D);
    }
}
