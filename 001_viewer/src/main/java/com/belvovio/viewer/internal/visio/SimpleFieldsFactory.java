package com.belvovio.viewer.internal.visio;

import java.util.Map;

/**
 * Cell names of the one-row sections, by section key and cell index.
 */
class SimpleFieldsFactory extends FieldsFactory {
    private static final Map<Integer, String[]> SECTIONS = Map.of(
            1, new String[]{"PinX", "PinY", "Width", "Height", "LocPinX", "LocPinY", "Angle", "FlipX", "FlipY", "ResizeMode"},
            2, new String[]{"LineWeight", "LineColor", "LinePattern", "Rounding", "EndArrowSize", "BeginArrow", "EndArrow",
                    "LineCap", "BeginArrowSize", "LineColorTrans"},
            6, new String[]{"FillForegnd", "FillBkgnd", "FillPattern", "ShdwForegnd", "ShdwBkgnd", "ShdwPattern",
                    "FillForegndTrans", "FillBkgndTrans", "ShdwForegndTrans", "ShdwBkgndTrans"},
            0x0D, new String[]{"TxtPinX", "TxtPinY", "TxtWidth", "TxtHeight", "TxtLocPinX", "TxtLocPinY", "TxtAngle"},
            17, new String[]{"BeginX", "BeginY", "EndX", "EndY"},
            22, new String[]{"LockWidth", "LockHeight", "LockMoveX", "LockMoveY", "LockAspect", "LockDelete", "LockBegin",
                    "LockEnd", "LockRotate", "LockCrop"},
            23, new String[]{"PageWidth", "PageHeight", "ShdwOffsetX", "ShdwOffsetY", "PageScale", "DrawingScale"});

    SimpleFieldsFactory(ContactItemList context) {
        super(context, SECTIONS);
    }
}
