package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;
import com.belvovio.viewer.internal.visio.runtime.system.IntFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.VersionPartParser;
import com.belvovio.viewer.internal.visio.runtime.system.globalization.CultureSettings;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;

/**
 * Pull-style reader over Visio XML. Type 1 tokens are treated as element starts, type 4 as element
 * ends and type 3 as text. The value readers below expect the reader to sit on a start element,
 * and each consumes one token.
 */
class XmlValueReader extends WriteContext {
    private SettingsReader reader;
    private ExpressionItemFactoryXML expressionFactory = new ExpressionItemFactoryXML();
    private static final StringIndex extensionNamespaces = new StringIndex("vx", "v14");

    // initialize the internal reader
    public XmlValueReader(Stream2 byteSource) throws Exception {
        // Mode 0 is the same state that setFlag(false) selects.
        reader = new SettingsReader(byteSource);
        reader.setMode(0);
    }

    public boolean hasValue() {
        // True while the reader is inside at least one element.
        return (reader.depth > 0);
    }

    public void setFlag(boolean flag) {
        reader.setMode (flag ? 1 : 0);
    }

    public ExpressionItemFactoryXML getExpressionFactory() {
        return expressionFactory;
    }

    /**
     * On success the reader is left on the matching start element, so its attributes can be read
     * next. Returns false once the input is exhausted.
     */
    public boolean seekElement(String name) throws Exception {
        // advance until a start element with the given name
        while (reader.advance()) {
            if ((reader.getTokenType() == 1) &&
                    (MessageFormatter.matches(reader.getName(), name))) {
                // found the start of the element
                return true;
            }
        }

        // no more items of the name
        return false;
    }

    /**
     * With skip set, the current subtree is skipped and the token the reader then sits on is
     * tested before any further advance. This way a start element directly after the skipped one
     * is not missed.
     */
    public boolean readElement(ValueHolder4 element, boolean skip) throws Exception {
        if (skip) {
            reader.skip();
        }

        while (skip || reader.advance()) {
            if (reader.getTokenType() == 1) {
                // return the element tag
                element.setValue(reader.getName());
                return true;
            }

            // skip all other non-element tokens
            skip = false;
        }

        // no more elements
        return false;
    }

    public boolean readElement(ValueHolder4 element) throws Exception {
        return readElement(element, false);
    }

    /**
     * Returns the children of target one at a time: a start element name with isText false, or a
     * token of type 3, 13 or 14 with isText true. Returns false at the end tag of target, at end
     * of input, or when target is an empty element.
     */
    public boolean readNamedElement(ChangeFlag isText, ValueHolder4 name, String target) throws Exception {
        if (isAtElement(target)) {
            // read up to the end tag
            while (reader.advance()) {
                if (reader.getTokenType() == 1) {
                    // return the element name
                    name.setValue(reader.getName());
                    isText.setFlag(false);
                    return true;
                } else {
                    // process the node as text
                    if ((reader.getTokenType() == 3) ||
                            (reader.getTokenType() == 14) ||
                            (reader.getTokenType() == 13)) {
                        // return the text value
                        name.setValue(reader.getText());
                        isText.setFlag(true);
                        return true;
                    } else if ((reader.getTokenType() == 4) &&
                            (MessageFormatter.matches(reader.getName(), target))) {
                        // no more child elements
                        break;
                    }
                }
            }
            return false;
        }
        // no element of that name
        return false;
    }

    /**
     * Looks only at the token right after a non-empty start element. Anything other than a start
     * element or type 3 text returns false, with the reader already advanced.
     */
    public boolean readEntry(ChangeFlag isText, ValueHolder4 name) throws Exception {
        // make sure the element is not an empty element
        if (isAtText()) {
            reader.advance();
            if (reader.getTokenType() == 1) {
                // return the name of the child element
                name.setValue(reader.getName());
                isText.setFlag(false);
                return true;
            } else if (reader.getTokenType() == 3) {
                // get the text value
                name.setValue(reader.getText());
                isText.setFlag(true);
                return true;
            }
        }

        return false;
    }

    /**
     * Iterates the child start elements of name and skips text and other tokens. Returns false at
     * the end tag of name, at end of input, or when name is an empty element.
     */
    public boolean readUntilElement(ValueHolder4 element, String name) throws Exception {
        if (isAtElement(name)) {
            // read up to the end tag
            while (reader.advance()) {
                if ((reader.getTokenType() == 4) &&
                        (MessageFormatter.matches(reader.getName(), name))) {
                    // no more child elements
                    break;
                } else {
                    // retrieve the next element in the list
                    if (reader.getTokenType() == 1) {
                        // return the element name
                        element.setValue(reader.getName());
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Each value reader moves exactly one token past a non-empty start element. If that token is
     * not type 3 text, for example a child element, the default is returned.
     */
    public String readStringValue() throws Exception {
        // get the value of the text with an empty string as the default
        String value = "";
        if (isAtText()) {
            reader.advance();
            if (reader.getTokenType() == 3) {
                value = reader.getText();
            }
        }

        return value;
    }

    /**
     * Returns the markup between the start and end tags of name, or an empty string for an empty
     * element.
     */
    public String readInnerXml(String name) throws Exception {
        String xml = "";
        if (isAtElement(name)) {
            reader.advance();
            while ((reader.getTokenType() != 4) ||
                    (!MessageFormatter.matches(reader.getName(), name))) {
                // append the markup of the current node
                xml += reader.getRawToken();
            }
        }

        // remove the default Visio namespace declaration
        xml = MessageFormatter.replace(xml, " xmlns=\"http://schemas.microsoft.com/visio/2003/core\"", "");
        // parseSolution wraps fragments in a root that declares this default namespace. The
        // replace keeps that declaration out of the returned markup, and it also runs on the empty
        // string.
        return xml;
    }

    /**
     * Like readInnerXml, but concatenates raw values and leaves namespace declarations as they
     * are.
     */
    public String readRawContent(String name) throws Exception {
        String result = "";
        if (isAtElement(name)) {
            reader.advance();
            while ((reader.getTokenType() != 4) ||
                    (!MessageFormatter.matches(reader.getName(), name))) {
                result += reader.getRawValue();
            }

            return result;
        }

        return result;
    }

    /**
     * A missing or empty element yields 0.
     */
    public long readLongValue() throws Exception {
        long value = 0L;
        if (isAtText()) {
            reader.advance();
            if (reader.getTokenType() == 3) {
                value = VersionPartParser.parse(reader.getText());
            }
        }

        return value;
    }

    public int readIntValue() throws Exception {
        // get the text token as an integer
        int value = 0;
        if (isAtText()) {
            reader.advance();
            if (reader.getTokenType() == 3) {
                value = IntFormatter.parse(reader.getText());
            }
        }

        return value;
    }

    /**
     * defaultValue is returned when no text is present, and through parseUtcOrDefault also when
     * the text does not parse.
     */
    public CalendarDate readObjectValue(CalendarDate defaultValue) throws Exception {
        // default to the default value
        CalendarDate value = defaultValue;
        if (isAtText()) {
            reader.advance();
            if (reader.getTokenType() == 3) {
                // parse the token as a date
                value = DrawingUtils.parseUtcOrDefault(reader.getText(), defaultValue);
            }
        }

        return value;
    }

    /**
     * Maps the text to a three-state code: 0 when there is no text, 1 for "null" or a value equal
     * to zero (so "0.0" gives 1), and 2 for any other number.
     */
    public int readTriState() throws Exception {
        int value = 0;
        if (isAtText()) {
            reader.advance();
            if (reader.getTokenType() == 3) {
                // a "null" text maps to the first state
                if ("null".equals(reader.getText())) {
                    return 1;
                }

                // determine based on value
                value = (PdfHelper.parseInvariantDouble(reader.getText()) == 0) ? 1 : 2;
            }
        }

        return value;
    }

    public double readDoubleValue() throws Exception {
        // Stays 0 when the element has no text token.
        double value = 0;
        if (isAtText()) {
            reader.advance();
            if (reader.getTokenType() == 3) {

                double[] parsed = {0};
                PdfHelper.tryParseDouble(reader.getText(), parsed);
                value = parsed[0];
            }
        }

        // The result is never NaN; NaN is replaced by -Double.MAX_VALUE, a finite value that
        // equality checks can match.
        return Double.isNaN(value) ? -Double.MAX_VALUE : value;
    }

    /**
     * Returns null, not an empty array, when the element has no text.
     */
    public byte[] readBytesValue() throws Exception {
        // default to a null reference
        byte[] value = null;
        if (isAtText()) {
            reader.advance();
            if (reader.getTokenType() == 3) {
                value = DrawingUtils.hexToBytes(reader.getText());
            }
        }

        return value;
    }

    /**
     * Attribute getters return defaultValue only when the attribute is absent. A present but empty
     * value still goes to the parser.
     */
    public String getStringAttr(String name, String defaultValue)
    {
        // get the value of the attribute
        String value = reader.getAttribute(name);
        if (value == null)
        {
            return defaultValue;
        }

        return value;
    }

    public long getLongAttr(String name, long defaultValue) {
        // get the value of the attribute with a default
        String valueString = reader.getAttribute(name);
        long value = (valueString == null) ? defaultValue : VersionPartParser.parse(valueString);

        return value;
    }

    public int getIntAttr(String name, int defaultValue) {
        // get the value of the attribute
        String valueString = reader.getAttribute(name);
        int value = (valueString == null) ? defaultValue : IntFormatter.parse(valueString);

        return value;
    }

    /**
     * Same behavior as getIntAttr.
     */
    public int getIntOrDefault(String name, int defaultValue) {
        // get the value of the attribute
        String valueString = reader.getAttribute(name);
        int value = (valueString == null) ? defaultValue : IntFormatter.parse(valueString);

        return value;
    }

    /**
     * Same behavior as getLongAttr.
     */
    public long getLongOrDefault(String name, long defaultValue) {
        // get the value of the attribute with a default
        String valueString = reader.getAttribute(name);
        long value = (valueString == null) ? defaultValue : VersionPartParser.parse(valueString);

        return value;
    }

    public CalendarDate getObjectAttr(String name, CalendarDate defaultValue) throws Exception {
        // get the value of the attribute
        String valueString = reader.getAttribute(name);
        CalendarDate value = (valueString == null) ? defaultValue : DrawingUtils.parseUtcOrDefault(valueString, defaultValue);

        return value;
    }

    /**
     * Two-state flag: 1 when the value parses to zero, 2 otherwise, and defaultValue when absent.
     * For example, Del="0" gives 1 and Del="1" gives 2.
     */
    public int getFlagAttr(String name, int defaultValue) {
        // get the value of the attribute
        String valueString = reader.getAttribute(name);

        // check for the presence of the attribute
        int value = defaultValue;
        if (valueString != null) {
            value = (IntFormatter.parse(valueString) == 0) ? 1 : 2;
        }

        return value;
    }

    public double getDoubleAttr(String name, double defaultValue){
        // get the value of the attribute
        String valueString = reader.getAttribute(name);
        // Invariant culture keeps the decimal separator independent of the host locale, so "1.5"
        // parses the same everywhere.
        double value = (valueString == null) ? defaultValue : PdfHelper.parseInvariantDouble(valueString);

        return value;
    }

    public EncodedStringSource getStreamAttr(String name, EncodedStringSource defaultValue) {
        // get the value of the attribute
        String valueString = reader.getAttribute(name);
        EncodedStringSource value = (valueString == null) ? defaultValue : new EncodedStringSource(valueString);

        return value;
    }

    public void close() throws Exception {
        // make sure the reader was initialized
        if (reader != null) {
            reader.close();
        }
    }

    // The names the section mappers call these readers by.

    public boolean nextChild(ValueHolder4 element, String name) throws Exception {
        return readUntilElement(element, name);
    }

    public boolean readChild(ValueHolder4 element, String name) throws Exception {
        return readUntilElement(element, name);
    }

    public boolean readNextChild(ValueHolder4 element, String name) throws Exception {
        return readUntilElement(element, name);
    }

    public boolean readNext(ValueHolder4 element, String name) throws Exception {
        return readUntilElement(element, name);
    }

    public boolean next(ValueHolder4 element, String name) throws Exception {
        return readUntilElement(element, name);
    }

    public boolean nextElement(ValueHolder4 element, String name) throws Exception {
        return readUntilElement(element, name);
    }

    public int readFlag(String name, int defaultValue) {
        return getFlagAttr(name, defaultValue);
    }

    public int readBool(String name, int defaultValue) {
        return getFlagAttr(name, defaultValue);
    }

    public int getBoolean(String name, int defaultValue) {
        return getFlagAttr(name, defaultValue);
    }

    public int readInt(String name, int defaultValue) {
        return getIntAttr(name, defaultValue);
    }

    public int getInt(String name, int defaultValue) {
        return getIntAttr(name, defaultValue);
    }

    public long readLong(String name, long defaultValue) {
        return getLongAttr(name, defaultValue);
    }

    public double readDouble(String name, double defaultValue) {
        return getDoubleAttr(name, defaultValue);
    }

    public String readString(String name, String defaultValue) {
        return getStringAttr(name, defaultValue);
    }

    public String getString(String name, String defaultValue) {
        return getStringAttr(name, defaultValue);
    }

    public short readShort() throws Exception {
        return (short) readIntValue();
    }

    /**
     * True for "1" or "true", false for other text, defaultValue when the attribute is absent.
     */
    public boolean readBoolean(String name, boolean defaultValue) {
        String value = reader.getAttribute(name);
        return value == null ? defaultValue : "1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim());
    }

    public boolean hasAttributes() {
        return reader.hasAttributes();
    }

    public String getAttribute(String name, String defaultValue) {
        return getStringAttr(name, defaultValue);
    }

    public int readAttribute(String name, int defaultValue) {
        return getFlagAttr(name, defaultValue);
    }

    public ExpressionItemFactoryXML getSource() {
        return getExpressionFactory();
    }

    public double readDouble() throws Exception {
        return readDoubleValue();
    }

    public int readInt() throws Exception {
        return readIntValue();
    }

    public int readValue() throws Exception {
        return readIntValue();
    }

    public int readArrayValue() throws Exception {
        return readIntValue();
    }

    public String readString() throws Exception {
        return readStringValue();
    }

    public CalendarDate readCompareValue(CalendarDate defaultValue) throws Exception {
        return readObjectValue(defaultValue);
    }

    private boolean isAtElement(String name) {
        // false only for an empty element of the given name
        return !(reader.isEmptyElement()) || !(MessageFormatter.matches(reader.getName(),name));
    }

    private boolean isAtText() {
        // make sure the current token is an element and not an empty element
        return ((reader.getTokenType() == 1) && !(reader.isEmptyElement()));
    }
}
