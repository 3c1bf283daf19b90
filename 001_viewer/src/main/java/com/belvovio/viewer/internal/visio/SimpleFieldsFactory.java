package com.belvovio.viewer.internal.visio;

import java.util.Map;

/**
 * Cell names of the one-row sections, by section key and cell index (the XForm, Line, Fill and
 * XForm1D names are CellWriter's tables, which list the cells in this order).
 */
class SimpleFieldsFactory extends FieldsFactory {
    private static final Map<Integer, String[]> SECTIONS = Map.of(
            1, CellWriter.XFORM,
            2, CellWriter.LINE,
            6, CellWriter.FILL,
            0x0D, new String[]{"TxtPinX", "TxtPinY", "TxtWidth", "TxtHeight", "TxtLocPinX", "TxtLocPinY", "TxtAngle"},
            17, CellWriter.XFORM_1D,
            22, new String[]{"LockWidth", "LockHeight", "LockMoveX", "LockMoveY", "LockAspect", "LockDelete", "LockBegin",
                    "LockEnd", "LockRotate", "LockCrop"},
            23, new String[]{"PageWidth", "PageHeight", "ShdwOffsetX", "ShdwOffsetY", "PageScale", "DrawingScale"});

    SimpleFieldsFactory(ContactItemList context) {
        super(context, SECTIONS);
    }
}
