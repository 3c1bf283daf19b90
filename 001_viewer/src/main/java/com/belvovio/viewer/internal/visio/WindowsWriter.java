/*
 * Serializes a TrackedChangesElement as one Windows XML element, with one Window child for each
 * entry it iterates. writeWindows is the only entry point and drives the rest in a fixed order.
 * Client size attributes go on the root, then each Window gets its attributes and then its child
 * elements. The method finishes by ending the document and flushing the writer. Attributes are
 * always written straight after their start element and before any child, the order an XML writer
 * needs.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import java.util.Iterator;

class WindowsWriter
{
    private TrackedChangesElement windows;

    WindowsWriter(TrackedChangesElement windows)
    {
        this.windows = windows;
    }

    void writeWindows(XmlWriter writer) throws Exception
    {
        // Indentation is switched off before anything is written, so the whole output uses that
        // setting.
        writer.setIndent(false);
        writer.writeStartElement("Windows");

        // The root's attributes must be written here, before the first Window child element is
        // opened.
        writeClientSize(writer);

        Iterator iterator = windows.iterator();
        while (iterator.hasNext())
        {
            // Every entry must be a Slide, or the cast throws ClassCastException.
            writeWindow((Slide) iterator.next(), writer);
        }

        writer.writeEndElement();

        // Ending the document and flushing completes the output, so nothing more should be written
        // to this writer after the call returns.
        writer.writeEndDocument();
        writer.flush();
    }

    private void writeClientSize(XmlWriter writer) throws Exception
    {
        // Negative sizes are clamped to zero. For example, a width of -1 is written as "0", while
        // 800 goes through PdfHelper.intToString and becomes "800".
        if (windows.getClientWidth() < 0)
        {
            writer.writeAttribute("ClientWidth", "0");
        }
        else
        {
            writer.writeAttribute("ClientWidth", PdfHelper.intToString(windows.getClientWidth()));
        }
        if (windows.getClientHeight() < 0)
        {
            writer.writeAttribute("ClientHeight", "0");
        }
        else
        {
            writer.writeAttribute("ClientHeight", PdfHelper.intToString(windows.getClientHeight()));
        }
        // The shared attributes from RenderContext8 come last on the root, but still before any
        // child element.
        RenderContext8.writeCommonAttributes(writer);
    }

    private void writeWindow(Slide wd, XmlWriter writer) throws Exception
    {
        writer.writeStartElement("Window");

        // The Window's attributes must precede its child elements. The children appear in the
        // order of the calls below.
        writeWindowProps(wd,writer);

        writer.writeElement("StencilGroup", wd.getStencilGroup());
        writer.writeElement("StencilGroupPos", wd.getStencilGroupPos());
        writer.writeBooleanElement("ShowRulers", wd.getShowRulers());
        writer.writeBooleanElement("ShowGrid", wd.getShowGrid());
        writer.writeBooleanElement("ShowPageBreaks", wd.getShowPageBreaks());
        writer.writeBooleanElement("ShowGuides", wd.getShowGuides());
        writer.writeBooleanElement("ShowConnectionPoints", wd.getShowConnectionPoints());
        writer.writeElement("GlueSettings", wd.getGlueSettings());
        writer.writeElement("SnapSettings", wd.getSnapSettings());
        writer.writeElement("SnapExtensions", wd.getSnapExtensions());
        writeSnapAngles(wd, writer);
        writer.writeBooleanElement("DynamicGridEnabled", wd.getDynamicGridEnabled());
        writer.writeDoubleElement("TabSplitterPos", wd.getTabSplitterPos());

        writer.writeEndElement();
    }

    public void writeSnapAngles(Slide wd, XmlWriter writer) throws Exception
    {
        // An empty list writes no SnapAngles element at all, rather than an empty one. Each entry
        // is cast to Double.
        if (!wd.getSnapAngles().isEmpty())
        {
            writer.writeStartElement("SnapAngles");

            Iterator iterator = wd.getSnapAngles().iterator();
            while (iterator.hasNext())
            {
                writer.writeDoubleElement("SnapAngle", ((Double) iterator.next()).doubleValue());
            }

            writer.writeEndElement();
        }
    }

    private void writeWindowProps(Slide wd, XmlWriter writer) throws Exception
    {
        writer.writeAttribute("ID", wd.getID());
        // The numeric window type and container type are written as names produced by
        // DrawingUtils.
        writer.writeAttribute("WindowType", DrawingUtils.drawingTypeName(wd.getWindowType()));
        writer.writeAttribute("WindowState", wd.getWindowState());
        writer.writeAttribute("Document", wd.getDocument());
        writer.writeAttribute("WindowLeft", wd.getWindowLeft());
        writer.writeAttribute("WindowTop", wd.getWindowTop());
        writer.writeValue("WindowWidth", wd.getWindowWidth());
        writer.writeValue("WindowHeight", wd.getWindowHeight());
        // Master and Page are optional: when null the attribute is left out, otherwise only the
        // referenced object's ID is written.
        if (wd.getMaster() != null)
        {
            writer.writeAttribute("Master", wd.getMaster().getID());
        }
        writer.writeAttribute("ContainerType", DrawingUtils.documentTypeName(wd.getContainerType()));
        writer.writeAttribute("Container", wd.getContainer());
        writer.writeAttribute("Sheet", wd.getSheet());
        writer.writeValue("ReadOnly", wd.getReadOnly());
        writer.writeAttribute("ParentWindow", wd.getParentWindow());
        if (wd.getPage() != null)
        {
            writer.writeAttribute("Page", wd.getPage().getID());
        }
        writer.writeValue("ViewScale", wd.getViewScale());
        writer.writeValue("ViewCenterX", wd.getViewCenterX());
        writer.writeValue("ViewCenterY", wd.getViewCenterY());
    }
}
