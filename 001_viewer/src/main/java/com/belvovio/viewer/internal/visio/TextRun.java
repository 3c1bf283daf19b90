/*
 * A node (built with the kind 2) whose content is a single text string: toXmlString returns the
 * string raw, and writeHeader writes it as an attribute value.
 */
package com.belvovio.viewer.internal.visio;

public class TextRun extends ElementNode
{
    boolean pristine = true;
    
    public TextRun(ElementNode node)
    {
        super(node, 2);
    }
    
    @Override
    public void setText(String text)
    {
        this.text = text;
        // The flag stays true until text is set.
        pristine = false;
    }
    
    @Override
    public String toXmlString()
    {
        return text;
    }
    
    @Override
    public void writeHeader(XmlWriter writer) throws Exception
    {
        // Null text is written as an empty attribute value.
        writer.writeAttributeString(prefix, localName, null, text == null ? "" : text);
    }
}
