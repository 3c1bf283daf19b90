/*
 * Writes Visio XML through one XmlWriter, with element, text and attribute writers for strings,
 * numbers, int-coded flags, dates and byte arrays. Most writers treat one value as unset and write
 * nothing for it: a null or empty string, Integer.MIN_VALUE, Long.MIN_VALUE, -Double.MAX_VALUE,
 * CalendarDate.MIN_VALUE, a null array or flag 0. The IfDifferent writers skip only when the value
 * equals the given parent value. Element writers open, fill and close an element in one call,
 * while attribute writers add to the element still open, so they follow writeStartElement and
 * precede any text.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;
import com.belvovio.viewer.internal.visio.runtime.system.IntFormatter;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;

class VisioXmlWriter extends WriteContext
{
	
    private XmlWriter writer;
	
    public VisioXmlWriter(Stream2 target) throws Exception {
        writer = new XmlWriter(target, new Encoding(false));
    }
	
    public void startDocument() throws Exception
    {
        writer.writeStartDocument();
    }
	
    public void openElement(String elemName) throws Exception 
    {
        openNamespacedElement(elemName, 0); 
    }
	
    // namespace 0: default, 1: Visio 2006 extension, otherwise: Visio 2010 extension
    public void openNamespacedElement(String elemName, int namespace) throws Exception
    {
        // Code 1 and every other non-zero code go through writeAttributeTriple, which starts a
        // prefixed element bound to the extension URI; codes 2 and -1 both give a v14 element.
        if (namespace == 0)
            writer.writeStartElement(elemName);
        else if (namespace == 1)
            writeAttributeTriple("vx", elemName, "http://schemas.microsoft.com/visio/2006/extension");
        else
            writeAttributeTriple("v14", elemName, "http://schemas.microsoft.com/office/visio/2010/extension");
    }
	
    public void writeTextElement(String name, String value) throws Exception
    {
        writeStringElement(name, value, 0);
    }

    public void writeStringIfDifferent(String name, String value, String parentValue) throws Exception{
        // Only equality with parentValue suppresses output: an empty value that differs from a
        // non-empty parent still produces the element, which writeStringElement would skip.
        if (StringHelper.areEqual(value, parentValue))
    	    return;
        openNamespacedElement(name, 0);
        writer.writeString(value);
        writer.writeEndElement();
    }
	
    public void writeStringElement(String name, String value, int namespace) throws Exception{
        // An empty value writes no element at all, so the element opens only when there is text to
        // put in it.
        if (DrawingUtils.isNullOrEmpty(value))
            return;
        openNamespacedElement(name, namespace);
        writeString(value);
        writer.writeEndElement();
    }
	
    public void writeString(String value) throws Exception{
        if (DrawingUtils.isNullOrEmpty(value))
            return;
        writer.writeString(value);
    }
	
    public void writeRaw(String value) throws Exception{
        if (DrawingUtils.isNullOrEmpty(value))
            return;
        writer.writeRaw(value);
    }

    public void writeRawElement(String name, String value, int namespace) throws Exception{
        if (DrawingUtils.isNullOrEmpty(value))
            return;
        openNamespacedElement(name, namespace);
        // The value goes through writer.writeRaw, not writer.writeString as in writeStringElement.
        writer.writeRaw(value);
        endElement();
    }
	
    public void writeLongElement(String name, long value) throws Exception{
        // With the same check in writeLongElementNs and writeLongValue, Long.MIN_VALUE never
        // yields even an empty element.
        if (value == Long.MIN_VALUE)
            return;
        writeLongElementNs(name, value, 0);
    }
	
    public void writeLongElementNs(String name, long value, int namespace) throws Exception{
        if (value == Long.MIN_VALUE)
            return;
        openNamespacedElement(name, namespace);
        writeLongValue(value);
        writer.writeEndElement();
    }
	
    public void writeLongValue(long value) throws Exception
    {
        if (value == Long.MIN_VALUE)
            return;
        writer.writeString(Long.toString(value));
    }
	
    public void writeIntElement(String name, int value) throws Exception{
        if (value == Integer.MIN_VALUE)
            return;
        writeIntElementNs(name, value, 0);
    }
	
    public void writeIntIfDifferent(String name, int value, int parentValue) throws Exception{
	   // No sentinel check: if value is Integer.MIN_VALUE and differs from parentValue, the
	   // element is opened and closed but writeIntValue adds no text, leaving it empty.
	   if (value == parentValue)
	       return;
	   openNamespacedElement(name, 0);
	   writeIntValue(value);
	   writer.writeEndElement();	
    }
	
    public void writeIntElementNs(String name, int value, int namespace) throws Exception{
        if (value == Integer.MIN_VALUE)
            return;
        openNamespacedElement(name, namespace);
        writeIntValue(value);
        writer.writeEndElement();
    }
	
    public void writeIntValue(int value) throws Exception{
        if (value == Integer.MIN_VALUE)
            return;
        writer.writeString(IntFormatter.format(value));
    }
	
    public void writeDoubleElement(String name, double value) throws Exception
    {
        // -1.7976931348623157E308 is -Double.MAX_VALUE, the unset marker the double writers check;
        // any other value, NaN included, is written.
        if (value == -1.7976931348623157E308)
            return;
        writeDoubleElementNs(name, value, 0);
    }
	
    public void writeDoubleIfDifferent(String name, double value, double parentValue) throws Exception{
	  // Plain == comparison: 0.1 + 0.2 against a parent of 0.3 counts as different and is written,
	  // and a NaN value never equals its parent, so it is always written.
	  if (value == parentValue)
		 return;
	  openNamespacedElement(name, 0);
	  writer.writeString(DrawingUtils.formatDouble(value));
	  writer.writeEndElement();
    }
	
    public void writeDoubleElementNs(String name, double value, int namespace) throws Exception
    {
        if (value == -1.7976931348623157E308)
            return;
        openNamespacedElement(name, namespace);
        writeDoubleValue(value);
        writer.writeEndElement();
    }
	
    public void writeDoubleValue(double value) throws Exception
    {
        if (value == -1.7976931348623157E308)
            return;
        writer.writeString(DrawingUtils.formatDouble(value));
    }
	
    public void writeBoolAttribute(String name, int value) throws Exception
    {
        if (value == 0)
            return;
    }
	
    public void writeBoolIfDifferent(String name, int value, int parentValue) throws Exception{
        // No zero check here: value 0 against parent 2 writes the element with text "1", since
        // every value but 1 maps to "1".
        if (value == parentValue)
            return;
        openNamespacedElement(name, 0);
        writer.writeString(value == 1 ? "0" : "1");
        writer.writeEndElement();
    }
	
    public void writeBoolValue(int value) throws Exception{
        if (value == 0)
            return;
        // Flag 1 becomes "0"; any other non-zero value, such as 2 or 5, becomes "1".
        writer.writeString(value == 1 ? "0" : "1");
    }
	
    public void writeUnitElement(String name, CalendarDate value) throws Exception{
        if(CalendarDate.areEqual(value, CalendarDate.MIN_VALUE))
            return;
        writeUnitElementNs(name, value, 0);
    }
	
    public void writeUnitElementNs(String name, CalendarDate value, int namespace) throws Exception{
        if (CalendarDate.areEqual(value, CalendarDate.MIN_VALUE))
            return;
        openNamespacedElement(name, namespace);
        writeUnitValue(value);
        writer.writeEndElement();
    }
	
    public void writeUnitValue(CalendarDate value) throws Exception{
        if (CalendarDate.areEqual(value, CalendarDate.MIN_VALUE))
            return;
        writer.writeString(DrawingUtils.toSecondsString(value));
    }
	
    public void writeBinaryElement(String name, byte[] value) throws Exception{
	     if (value == null)
	         return;
	     writeBinaryElementNs(name, value, 0);
    }
	
    public void writeBinaryElementNs(String name, byte[] value, int namespace) throws Exception{
        if (value == null)
            return;
        openNamespacedElement(name, namespace);
        writeBinaryValue(value);
        writer.writeEndElement();
    }
	
    public void writeBinaryValue(byte[] value) throws Exception{
        if(value == null)
            return;
        // The text comes from DrawingUtils.bytesToHex; an empty array is not skipped and still
        // reaches it.
        String base64 = DrawingUtils.bytesToHex(value);
        writer.writeString(base64);
    }
	
    public void writeStringPair(String name, String key, String value) throws Exception{
        // Produces an element named name carrying a single attribute key set to value; an empty
        // value skips the whole element, not just the attribute.
        if (DrawingUtils.isNullOrEmpty(value))
            return;
        writeStringPairNs(name, key, value, 0);
    }
	
    public void writeStringPairNs(String name, String key, String value, int namespace) throws Exception{
        if (DrawingUtils.isNullOrEmpty(value))
            return;
        openNamespacedElement(name, namespace);
        writeAttributeValue(key, value);
        writer.writeEndElement();
    }
	
    public void writeAttributeValue(String key, String value) throws Exception{
        if (DrawingUtils.isNullOrEmpty(value))
            return;
        writer.writeAttributeString(key, value);
    }
	
    public void writeKeyValue(String key, String value) throws Exception
    {
        // No null or empty check, unlike the other string writers, so every call writes an element
        // through writeElementString.
        writer.writeElementString(key, value);
    }
	
    public void writeKeyValueIfDifferent(String name, String value, String parentValue) throws Exception
    {
        if (StringHelper.areEqual(value, parentValue))
            return;
        // Despite the element-style name, this writes an attribute on the open element, and only
        // when value differs from parentValue.
        writer.writeAttributeString(name, value);
    }
	
    public void writeLongAttribute(String name, long value) throws Exception
    {
        if (value == Long.MIN_VALUE)
            return;
        // writeLongAttribute and writeLongAttributeValue behave the same: skip Long.MIN_VALUE,
        // otherwise format with StyleValueSerializer.formatLong.
        writer.writeAttributeString(name, StyleValueSerializer.formatLong(value));
    }
	
    public void writeShortAttribute(String name, int value) throws Exception
    {
        // The unset marker here is Integer.MAX_VALUE, not MIN_VALUE, and the value is masked to
        // its low 16 bits, so -1 writes 65535 and 70000 writes 4464.
        if (value == Integer.MAX_VALUE)
            return;
        writer.writeAttributeString(name, IntFormatter.format(value & 0x0000FFFF));
    }
	
    public void writeBoolAttributeValue(String name, int value) throws Exception
    {
        if (value == 0)
            return;
        // Uses the same mapping as writeBoolValue, 1 to "0" and other non-zero to "1", applied as
        // an attribute.
        writer.writeAttributeString(name, value == 1 ? "0" : "1");
    }
	
    public void writeDoubleAttribute(String key, double value) throws Exception
    {
        if (value == -1.7976931348623157E308)
            return;
        writer.writeAttributeString(key, DrawingUtils.formatDouble(value));
    }
	
    public void writeDoubleAttributeIfDifferent(String key, double value, double parentValue) throws Exception{
        // No sentinel check: -Double.MAX_VALUE is written as an attribute whenever it differs from
        // parentValue.
        if (value == parentValue)
            return;
        writer.writeAttributeString(key, DrawingUtils.formatDouble(value));
    }
	
    public void writeIntAttributeValue(String key, int value) throws Exception
    {
        if (value == Integer.MIN_VALUE)
            return;
        // Attributes format ints with StyleValueSerializer.formatInt while element text uses
        // IntFormatter.format, so the two paths share only the MIN_VALUE skip.
        writer.writeAttributeString(key, StyleValueSerializer.formatInt(value));
    }
	
    public void writeIntAttributeIfDifferent(String key, int value, int parentValue) throws Exception
    {
        if (value == parentValue)
            return;
        writer.writeAttributeString(key, StyleValueSerializer.formatInt(value));
    }
	
    public void writeLongAttributeValue(String key, long value) throws Exception
    {
        if (value == Long.MIN_VALUE)
            return;
        writer.writeAttributeString(key, StyleValueSerializer.formatLong(value));
    }
	
    public void writeDoubleUnitAttribute(String key, EncodedStringSource value) throws Exception
    {
        if (EncodedStringSource.areEqual(value, EncodedStringSource.MIN_VALUE))
            return;
        writer.writeAttributeString(key, DrawingUtils.formatSource(value));
    }
	
    public void writeUnitAttribute(String key, CalendarDate value) throws Exception
    {
        if (CalendarDate.areEqual(value, CalendarDate.MIN_VALUE))
            return;
        writer.writeAttributeString(key, DrawingUtils.toSecondsString(value));
    }
	
    public void endElement() throws Exception
    {
        writer.writeEndElement();
    }
	
    public void closeWriter() throws Exception
    {
        if (writer != null)
            writer.close();
    }
	
    public void writeAttributeTriple(String prefix, String key, String value) throws Exception
    {
        // Starts an element, not an attribute: prefix, local name key and namespace URI value go
        // to writeStartElementNs, and endElement closes it like any other element.
        writer.writeStartElementNs(prefix, key, value);
    }

    // The names the section mappers call these writers by.

    public void writeStartElement(String name, int namespace) throws Exception {
        // CellRecordHandler.writeElements calls this with namespace 0, then writeText, then
        // writeEndElement, so each call must stay paired with one end.
        openNamespacedElement(name, namespace);
    }

    public void writeEndElement() throws Exception {
        endElement();
    }

    public void startElement(String name) throws Exception {
        openElement(name);
    }

    public void startElement(String name, int namespace) throws Exception {
        openNamespacedElement(name, namespace);
    }

    public void writeIntAttribute(String key, int value) throws Exception {
        writeIntAttributeValue(key, value);
    }

    public void writeIntAttribute(String key, int value, int parentValue) throws Exception {
        writeIntAttributeIfDifferent(key, value, parentValue);
    }

    public void writeFlagAttribute(String key, int value) throws Exception {
        writeBoolAttributeValue(key, value);
    }

    public void writeInt(String key, int value) throws Exception {
        writeIntAttributeValue(key, value);
    }

    public void writeLong(String key, long value) throws Exception {
        writeLongAttributeValue(key, value);
    }

    public void writeBool(String key, int value) throws Exception {
        writeBoolAttributeValue(key, value);
    }

    public void writeDouble(String name, double value) throws Exception {
        // With two arguments writeDouble writes a whole element; the three-argument overload below
        // writes an attribute instead.
        writeDoubleElement(name, value);
    }

    public void writeDouble(String key, double value, double parentValue) throws Exception {
        writeDoubleAttributeIfDifferent(key, value, parentValue);
    }

    public void writeInt(String key, int value, int parentValue) throws Exception {
        writeIntAttributeIfDifferent(key, value, parentValue);
    }

    public void writeString(String key, String value) throws Exception {
        writeAttributeValue(key, value);
    }

    public void writeBoolean(String key, boolean value) throws Exception {
        // A Java boolean is never skipped: false still writes "0", whereas the int overload below
        // skips 0.
        writeAttributeValue(key, value ? "1" : "0");
    }

    /**
     * An int-coded boolean attribute such as Del: 0 unset, 1 false, 2 true.
     */
    public void writeBoolean(String key, int value) throws Exception {
        writeBoolAttributeValue(key, value);
    }

    public void writeString(String name, String value, String parentValue) throws Exception {
        // The three-argument writeString writes an element, while the two-argument one writes an
        // attribute.
        writeStringIfDifferent(name, value, parentValue);
    }

    public void writeIntElement(String name, int value, int parentValue) throws Exception {
        writeIntIfDifferent(name, value, parentValue);
    }

    public void writeShort(String name, int value, int parentValue) throws Exception {
        // No 16-bit masking is applied here, unlike writeShortAttribute; the full int is compared
        // and written.
        writeIntIfDifferent(name, value, parentValue);
    }

    public void writeDoubleElement(String name, double value, double parentValue) throws Exception {
        writeDoubleIfDifferent(name, value, parentValue);
    }

    public void writeAttribute(String key, String value) throws Exception {
        writeAttributeValue(key, value);
    }

    /**
     * An int-coded boolean attribute such as Del: 0 unset, 1 false, 2 true.
     */
    public void writeAttribute(String key, int value) throws Exception {
        // Unlike the String overload, an int value is treated as a flag, so writeAttribute(key, 2)
        // writes "1", not "2".
        writeBoolAttributeValue(key, value);
    }

    public void writeNumber(double value) throws Exception {
        writeDoubleValue(value);
    }

    public void writeNumber(int value) throws Exception {
        writeIntValue(value);
    }

    public void writeText(String value) throws Exception {
        writeString(value);
    }

    public void writeText(int value) throws Exception {
        writeIntValue(value);
    }

    public void writeCompareValue(CalendarDate value) throws Exception {
        // The date text comes from DrawingUtils.toSecondsString; CalendarDate.MIN_VALUE writes
        // nothing.
        writeUnitValue(value);
    }
}
