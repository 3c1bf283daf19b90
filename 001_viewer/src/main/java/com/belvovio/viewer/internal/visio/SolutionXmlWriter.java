/*
 * Writes one SolutionXML element: a Name attribute, then the solution's stored XML value passed to
 * writeRaw as the element's content.
 */
package com.belvovio.viewer.internal.visio;

class SolutionXmlWriter
{
    private VisioDocument document;
    private SolutionXML solution;
    private XmlWriter writer;

    SolutionXmlWriter(VisioDocument document, SolutionXML solution, XmlWriter writer)
    {
        this.document = document;
        this.solution = solution;
        this.writer = writer;
    }

    void writeSolution() throws Exception
    {
        writer.writeStartElement("SolutionXML");
        writer.writeAttribute("Name", solution.getName());
        writer.writeRaw(solution.getXmlValue());
        writer.writeEndElement();
    }
}
