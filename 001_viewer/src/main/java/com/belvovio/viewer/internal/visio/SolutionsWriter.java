package com.belvovio.viewer.internal.visio;

/**
 * Writes the solutions part (solutions.xml): each solution's name and the Rel to the part that
 * holds its XML, under the id the solutions relationships give it.
 */
class SolutionsWriter {
    private final VisioDocument document;
    private final XmlWriter writer;

    SolutionsWriter(VisioDocument document, XmlWriter writer) {
        this.document = document;
        this.writer = writer;
    }

    void write() {
        writer.writeStartElement("Solutions");
        RenderContext8.writeCommonAttributes(writer);
        for (Object item : document.getSolutions()) {
            SolutionXML solution = (SolutionXML) item;
            writer.writeStartElement("Solution");
            writer.writeAttribute("Name", solution.getName());
            RelationshipsWriter.writeRel(writer, RelationshipsWriter.solutionId(solution));
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }
}
