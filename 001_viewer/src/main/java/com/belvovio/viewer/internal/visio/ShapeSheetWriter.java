/*
 * Serializes one DocumentSheet into a DocumentSheet XML element. write() opens the element, puts
 * the name, unique ID and style references on its start tag, then emits the cell data and eight
 * row sections in a fixed order: Scratch, Connection, ConnectionABCD, User, Property, Hyperlink,
 * Reviewer, Annotation. Each section method skips its section entirely when the backing collection
 * is empty. Otherwise it opens the section through the shared ElementWriter, writes each row with
 * a fresh RowWriter and closes the section with writeEndElement, so each start is matched by one
 * end.
 */
package com.belvovio.viewer.internal.visio;

class ShapeSheetWriter
{
    private DocumentSheet sheet;
    private XmlWriter writer;
    private ElementWriter elementWriter;
    
    ShapeSheetWriter(DocumentSheet sheet, XmlWriter writer)
    {
        this.sheet = sheet;
        this.writer = writer;
        // Built over the same XmlWriter, so section starts and the rows written directly go to one
        // writer.
        this.elementWriter = new ElementWriter(writer);
    }
    
    void write() throws Exception
    {
        writer.writeStartElement("DocumentSheet");
        // Must run before writeCells: attributes belong to the start tag, so they have to be
        // written before any child content.
        writeNameAttributes();

        // Cells come first, and these calls fix the order of the sections that follow, so
        // reordering them changes the output document.
        writeCells();
        writeScratches();
        writeConnections();
        writeConnectionABCDs();
        writeUsers();
        writeProps();
        writeHyperlinks();
        writeReviewers();
        writeAnnotations();

        // Closes DocumentSheet; by now each section has closed its own element, so this matches
        // the start written above.
        writer.writeEndElement();
    }
    
    private void writeNameAttributes() throws Exception
    {
        writer.writeAttribute("Name", sheet.getName());
        writer.writeAttribute("NameU", sheet.getNameU());
        writer.writeAttribute("UniqueID", sheet.getUniqueID());

        // Style references are optional: a null style writes no attribute at all, otherwise only
        // the referenced style's ID is written.
        if (sheet.getLineStyle() != null)
            writer.writeAttribute("LineStyle", sheet.getLineStyle().getID());
        if (sheet.getFillStyle() != null)
            writer.writeAttribute("FillStyle", sheet.getFillStyle().getID());
        if (sheet.getTextStyle() != null)
            writer.writeAttribute("TextStyle", sheet.getTextStyle().getID());
    }
    
    public void writeCells() throws Exception
    {
        new CellWriter(sheet.getSheetData(), writer).write();
    }
    
    public void writeScratches() throws Exception
    {

        // An empty collection produces no Scratch element rather than an empty one; each section
        // method below uses the same early return.
        if (sheet.getScratchs().getCount() == 0)
            return;

        elementWriter.writeSectionStart("Scratch");

        for (Scratch scratch : (Iterable<Scratch>) sheet.getScratchs())
            new RowWriter(scratch, writer).writeRow();

        // Closes the section opened by writeSectionStart; on the empty path both are skipped
        // together, keeping elements balanced.
        writer.writeEndElement();
    }

    public void writeConnections() throws Exception
    {
        if (sheet.getConnections().getCount() == 0)
            return;

        elementWriter.writeSectionStart("Connection");

        for (Connection connection : (Iterable<Connection>) sheet.getConnections())
            new RowWriter(connection, writer).write();

        writer.writeEndElement();
    }

    public void writeConnectionABCDs() throws Exception
    {
        if (sheet.getConnectionABCDs().getCount() == 0)
            return;

        elementWriter.writeSectionStart("ConnectionABCD");

        for (ConnectionABCD abcd : (Iterable<ConnectionABCD>) sheet.getConnectionABCDs())
            new RowWriter(abcd, writer).writeRow();

        writer.writeEndElement();
    }

    public void writeUsers() throws Exception
    {
        if (sheet.getUsers().getCount() == 0)
            return;

        elementWriter.writeSectionStart("User");

        for (UserRecord user : (Iterable<UserRecord>) sheet.getUsers())
            new RowWriter(user, writer).writeRow();

        writer.writeEndElement();
    }

    public void writeProps() throws Exception
    {
        if (sheet.getProps().getCount() == 0)
            return;

        elementWriter.writeSectionStart("Property");

        for (ShapeProperty prop : (Iterable<ShapeProperty>) sheet.getProps())
            new RowWriter(prop, writer).writeRow();

        writer.writeEndElement();
    }

    public void writeHyperlinks() throws Exception
    {
        if (sheet.getHyperlinks().getCount() == 0)
            return;

        elementWriter.writeSectionStart("Hyperlink");

        for (Hyperlink link : (Iterable<Hyperlink>) sheet.getHyperlinks())
            new RowWriter(link, writer).writeRow();

        writer.writeEndElement();
    }

    public void writeReviewers() throws Exception
    {
        if (sheet.getGeometry().getCount() == 0)
            return;

        elementWriter.writeSectionStart("Reviewer");

        for (Reviewer reviewer : (Iterable<Reviewer>) sheet.getGeometry())
            new RowWriter(reviewer, writer).write();

        writer.writeEndElement();
    }

    public void writeAnnotations() throws Exception
    {
        if (sheet.getTextBlock().getCount() == 0)
            return;

        elementWriter.writeSectionStart("Annotation");

        for (Annotation2 annottation : (Iterable<Annotation2>) sheet.getTextBlock())
            new RowWriter(annottation, writer).writeRow();

        writer.writeEndElement();
    }        
}
