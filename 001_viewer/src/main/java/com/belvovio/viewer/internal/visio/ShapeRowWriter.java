package com.belvovio.viewer.internal.visio;

/// <summary>
/// Control row writer.
/// </summary>
class ShapeRowWriter {
    /// <summary>
    /// Control row.
    /// </summary>
    private Control shape;

    /// <summary>
    /// Parent writer.
    /// </summary>
    private XmlWriter writer;

    /// <summary>
    /// Constructor.
    /// </summary>
    /// <param name="startXY">Control row.</param>
    /// <param name="writer">Parent writer.</param>
    ShapeRowWriter(Control startXY, XmlWriter writer) {
        // Only the reference is kept, and the getters are called in writeRow. Changes made to the
        // control after construction therefore appear in the output.
        this.shape = startXY;
        this.writer = writer;
    }

    /// <summary>
    /// Writes one row block.
    /// </summary>
    void writeRow() throws Exception {

        // Writes start element block.
        writer.writeStartElement("Row");

        // Writes the name of the row.
        writer.writeAttribute("N", this.shape.getName());

        // Write to cell X.
        writeX();

        // Write to cell Y.
        writeY();

        // Write to cell XDyn.
        writeXDyn();

        // Write to cell YDyn.
        writeYDyn();

        // Write to cell XCon.
        writeXCon();

        // Write to cell YCon.
        writeYCon();

        // Write to cell CanGlue.
        writeCanGlue();

        // Cells are written in a fixed order: X, Y, XDyn, YDyn, XCon, YCon, CanGlue, then Prompt.
        // Reordering these calls changes the element order in the output. XCon and YCon are the
        // only cells written with a Ufe alongside their value.
        writePrompt();

        // Closes the "Row" element opened at the start of writeRow. Every cell must be written
        // before this call.
        writer.writeEndElement();
    }


    /// <summary>
    /// Writes the cell X block of the row.
    /// </summary>
    /// <remarks>
    /// The method uses "X" as cell name.
    /// </remarks>
    void writeX() throws Exception {

        // Writes the value of X property.
        writer.writeCell("X", this.shape.getX());

    }


    /// <summary>
    /// Writes the cell Y block of the row.
    /// </summary>
    /// <remarks>
    /// The method uses "Y" as cell name.
    /// </remarks>
    void writeY() throws Exception {

        // Writes the value of Y property.
        writer.writeCell("Y", this.shape.getY());
    }


    /// <summary>
    /// Writes the cell XDyn block of the row.
    /// </summary>
    /// <remarks>
    /// The method uses "XDyn" as cell name.
    /// </remarks>
    void writeXDyn() throws Exception {

        // Writes the value of XDyn property.
        writer.writeCell("XDyn", this.shape.getXDyn());
    }


    /// <summary>
    /// Writes the cell YDyn block of the row.
    /// </summary>
    /// <remarks>
    /// The method uses "YDyn" as cell name.
    /// </remarks>
    void writeYDyn() throws Exception {

        // Writes the value of YDyn property.
        writer.writeCell("YDyn", this.shape.getYDyn());
    }

    /// <summary>
    /// Writes the cell XCon block of the row.
    /// </summary>
    /// <remarks>
    /// The method uses "XCon" as cell name.
    /// </remarks>
    void writeXCon() throws Exception {

        // Writes the value of XCon property.
        writer.writeCell("XCon", shape.getXCon().getUfe(), shape.getXCon().getValue());
    }

    /// <summary>
    /// Writes the cell YCon block of the row.
    /// </summary>
    /// <remarks>
    /// The method uses "YCon" as cell name.
    /// </remarks>
    void writeYCon() throws Exception {

        // Writes the value of YCon property.
        writer.writeCell("YCon", this.shape.getYCon().getUfe(), this.shape.getYCon().getValue());
    }

    /// <summary>
    /// Writes the cell CanGlue block of the row.
    /// </summary>
    /// <remarks>
    /// The method uses "CanGlue" as cell name.
    /// </remarks>
    void writeCanGlue() throws Exception {

        // Writes the value of CanGlue property.
        writer.writeCell("CanGlue", this.shape.canGlue());
    }

    /// <summary>
    /// Writes the cell Prompt block of the row.
    /// </summary>
    /// <remarks>
    /// The method uses "Prompt" as cell name.
    /// </remarks>
    void writePrompt() throws Exception {

        // Writes the value of Prompt property.
        writer.writeCell("Prompt", this.shape.getPrompt());
    }

}
