/*
 * Emits one Masters element containing a Master element for each entry of the collection, walking
 * indices from zero so the relationship ids stay in step with position. For each master, the ID
 * and names go out first, then optional attributes through three helpers that each apply their own
 * unset test, then the page sheet via PagesSerializer, the Rel and an optional Base64 icon.
 */
package com.belvovio.viewer.internal.visio;

import java.util.Base64;

/**
 * Writes the masters part (masters.xml): each master's attributes (the unset ones left out), its
 * page sheet, the Rel to its contents part (rId n for the n-th master, as the masters relationships
 * number them) and its icon, as ShapeSheetReader2 reads them back.
 */
class MastersWriter {
    private final MasterCollection masters;
    private final XmlWriter writer;

    MastersWriter(MasterCollection masters, XmlWriter writer) {
        this.masters = masters;
        this.writer = writer;
    }

    void write() throws Exception {
        writer.writeStartElement("Masters");
        RenderContext8.writeCommonAttributes(writer);
        for (int i = 0; i < masters.getCount(); i++) {
            Master master = masters.getMaster(i);
            writer.writeStartElement("Master");
            // ID, NameU and Name go straight to the writer with no unset check, unlike the
            // attributes that follow.
            writer.writeAttribute("ID", master.getID());
            writer.writeAttribute("NameU", master.getNameU());
            writer.writeAttribute("Name", master.getName());
            writeText("BaseID", master.getBaseID());
            writeText("UniqueID", master.getUniqueID());
            writeText("Prompt", master.getPrompt());
            // Integer.MIN_VALUE is the unset marker here, so a value of 0 is still written.
            writeInt("IconSize", master.getIconSize());
            writeInt("PatternFlags", master.getPatternFlags());
            writeInt("AlignName", master.getAlignName());
            writeInt("MasterType", master.getMasterType());
            // Flags are written only when true, so a false flag leaves no attribute at all.
            writeFlag("MatchByName", master.getMatchByName());
            writeFlag("Hidden", master.getHidden());
            writeFlag("IconUpdate", master.getIconUpdate());
            PagesSerializer.writePageSheet(master.getPageSheet(), writer);
            // Index 0 yields rId1, and index 2 yields rId3.
            RelationshipsWriter.writeRel(writer, "rId" + (i + 1));
            if (master.getIcon() != null)
                writer.writeElementString("Icon", Base64.getEncoder().encodeToString(master.getIcon()));
            // Closes the Master element; the Masters element is closed only after the loop.
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    private void writeText(String name, String value) {
        if (value != null && !value.isEmpty())
            writer.writeAttribute(name, value);
    }

    private void writeFlag(String name, boolean value) {
        if (value)
            writer.writeValue(name, true);
    }

    private void writeInt(String name, int value) {
        if (value != Integer.MIN_VALUE)
            writer.writeAttribute(name, value);
    }
}
