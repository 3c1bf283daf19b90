/*
 * Writes one SplineKnot as a Row element typed SplineKnot: IX goes on the start tag, then Del, X,
 * Y and A follow as values in that order before the row is closed.
 */
package com.belvovio.viewer.internal.visio;

class SplineKnotWriter
{
    private SplineKnot knot;
    private XmlWriter writer;
    
    SplineKnotWriter(SplineKnot knot, XmlWriter writer)
    {
        this.knot = knot;
        this.writer = writer;
    }
    
    void write() throws Exception
    {
        writer.writeStartElement("Row");
        writer.writeAttribute("T", "SplineKnot");
        // IX must be written before the writeValue calls, while the start tag is still open.
        writer.writeAttribute("IX", knot.getIX());
        writer.writeValue("Del", knot.getDel());
        writeX();
        writeY();
        writeA();
        writer.writeEndElement();
    }
    
    void writeX() throws Exception
    {
        writer.writeValue("X", knot.getX());
    }
    
    void writeY() throws Exception
    {
        writer.writeValue("Y", knot.getY());
    }
    
    void writeA() throws Exception
    {
        writer.writeValue("A", knot.getA());
    }
}
