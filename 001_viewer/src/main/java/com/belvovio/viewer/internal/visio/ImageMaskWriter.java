package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the LayerMem section of a shape: the layers it belongs to.
 */
class ImageMaskWriter extends CellTableMapper<LayerMem> {
    ImageMaskWriter(LayerMem row, WriteContext context) throws Exception {
        super(row, context);
        cell("LayerMember", LayerMem::getLayerMember);
    }
}
