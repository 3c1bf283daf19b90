/*
 * Binds each Miscellaneous cell name to the Misc getter that returns its cell, so the
 * CellTableMapper base can read and write the section by name. All 21 cells of Misc are registered
 * in the constructor, after the base constructor has run.
 */
package com.belvovio.viewer.internal.visio;

/**
 * Reads and writes the Miscellaneous section of a shape.
 */
class MiscRecord extends CellTableMapper<Misc> {
    MiscRecord(Misc misc, WriteContext context) throws Exception {
        // The base must be built before any cell call, because each registration goes through it.
        super(misc, context);
        // Each name must stay paired with its own getter: the mapper reaches the value only
        // through the object that getter returns, so a mismatched pair would move values between
        // cells.
        cell("NoObjHandles", Misc::getNoObjHandles);
        cell("NonPrinting", Misc::getNonPrinting);
        cell("NoCtlHandles", Misc::getNoCtlHandles);
        cell("NoAlignBox", Misc::getNoAlignBox);
        cell("UpdateAlignBox", Misc::getUpdateAlignBox);
        cell("HideText", Misc::getHideText);
        cell("DynFeedback", Misc::getDynFeedback);
        cell("GlueType", Misc::getGlueType);
        cell("WalkPreference", Misc::getWalkPreference);
        cell("BegTrigger", Misc::getBegTrigger);
        cell("EndTrigger", Misc::getEndTrigger);
        cell("ObjType", Misc::getObjType);
        cell("Comment", Misc::getComment);
        cell("IsDropSource", Misc::getIsDropSource);
        cell("NoLiveDynamics", Misc::getNoLiveDynamics);
        cell("LangID", Misc::getLangID);
        cell("ShapeKeywords", Misc::getShapeKeywords);
        cell("DropOnPageScale", Misc::getDropOnPageScale);
        cell("LocalizeMerge", Misc::getLocalizeMerge);
        cell("Calendar", Misc::getCalendar);
        cell("ReplaceLockShapeData", Misc::getReplaceLockShapeData);
    }
}
