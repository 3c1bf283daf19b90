/*
 * Reads XML from a Countable, looking ahead with peek and consuming with read while tracking line
 * and column, and reports start tags, end tags, text, whitespace and processing instructions to an
 * XmlContentHandler. parse calls parseNode until peek returns a negative value, and parseNode
 * branches on the character after '<'. Character data gathers in textBuffer and flushText emits it
 * just before each tag or instruction, so text split only by comments or CDATA arrives as one
 * event. Open element names and their xml:space values sit on two stacks that are pushed and
 * popped together.
 */
package com.belvovio.viewer.internal.xml.reader;

import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.collections3.ArrayList2;
import com.belvovio.viewer.internal.core.runtime.platform.system.io.Countable;
import com.belvovio.viewer.internal.c.a.a.c.misc.StringUtils;
import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;

import java.util.Stack;

public class XmlReader {

    /**
     * Source of characters; peek and read return a negative value at end of input.
     */
    private Countable reader;

    private XmlContentHandler handler;

    /**
     * Names of open elements, innermost on top; each end tag must match the name popped from here.
     */
    private Stack elementStack = new Stack();

    /**
     * For each open element, the xml:space value in effect when its start tag ended, so that
     * closing an element can restore its parent's value.
     */
    private Stack namespaceStack = new Stack();

    /**
     * Current xml:space value, set by readAttribute and restored from namespaceStack on each end
     * tag; null once the outermost element closes.
     */
    private String xmlSpace;

    /**
     * Pending character data between tags, and also the scratch buffer for readUntil, which leaves
     * it empty when it returns.
     */
    private StringBuilder textBuffer = new StringBuilder(200);

    /**
     * Grows by doubling in readName and is kept for later names.
     */
    private char[] nameBuffer = new char[30];

    /**
     * True while the pending text is only whitespace; flushText uses it to choose onWhitespace or
     * onText.
     */
    private boolean whitespaceOnly;

    /**
     * One instance for all start tags, cleared after onStartElement returns, so a handler must
     * copy whatever it needs during that call.
     */
    private AttributeCollection attributes = new AttributeCollection();

    /**
     * One-based line; column stays 0 until the first read.
     */
    private int line = 1;

    private int column;

    private boolean afterNewline;

    private RuntimeException createError(String message) {
        return new XmlParseException(message, line, column);
    }

    /**
     * Also used for an end tag that arrives when no element is open.
     */
    private RuntimeException unexpectedEndError() {
        return createError(StringUtils.format("Unexpected end of stream. Element stack content is {0}", new Object[]{""}));
    }

    /**
     * Tests whether a character may appear in a name; first marks the opening character. Letters,
     * letter numbers, ':' and '_' are allowed anywhere, while '-', '.', digits, marks and modifier
     * letters are allowed only after the start, so '1' is rejected as a start but accepted in
     * "a1".
     */
    private boolean isNameChar(char next, boolean first) {
        switch (next) {
            // name characters that are not name start
            case '-':
            case '.':
                return !first;
            case ':':
            case '_':
                return true;
            default:
                // A few characters above U+0100 are accepted in any position before the Unicode
                // category check.
                if (next > '\u0100') {
                    switch (next) {
                        // extra name characters
                        case '\u06E5':
                        case '\u06E6':
                        // extra name start characters
                        case '\u0559':
                            return true;
                    }
                    // modifier letters
                    if ('\u02BB' <= next && next <= '\u02C1') {
                        return true;
                    }
                }
                switch (Character.getType(next)) {
                    case Character.UPPERCASE_LETTER: // Lu
                    case Character.LOWERCASE_LETTER: // Ll
                    case Character.TITLECASE_LETTER: // Lt
                    case Character.OTHER_LETTER: // Lo
                    case Character.LETTER_NUMBER: // Nl
                        return true;
                    // name characters that are not name start
                    case Character.COMBINING_SPACING_MARK: // Mc
                    case Character.NON_SPACING_MARK: // Mn
                    case Character.ENCLOSING_MARK: // Me
                    case Character.MODIFIER_LETTER: // Lm
                    case Character.DECIMAL_DIGIT_NUMBER: // Nd
                        return !first;
                }
                return false;
        }
    }

    /**
     * Only these four characters count; negative end-of-input values from peek give false.
     */
    private boolean isWhitespace(int next) {
        switch (next) {
            case ' ':
            case '\t':
            case '\n':
            case '\r':
                return true;
        }
        return false;
    }

    public void skipWhitespace() {
        skipWhitespace(false);
    }

    /**
     * Unlike skipWhitespace, keeps the whitespace as pending text. If something other than '<' or
     * end of input follows, the run belongs to real text and whitespaceOnly is cleared: "  a"
     * clears it, "  <b>" keeps it.
     */
    private void skipTextWhitespace() {
        while (isWhitespace(peek())) {
            textBuffer.append((char) read());
        }
        if (peek() != '<' && peek() >= 0) {
            whitespaceOnly = false;
        }
    }

    /**
     * With required set, at least one whitespace character must be present or an error is thrown;
     * the flag drops as soon as one is consumed.
     */
    public void skipWhitespace(boolean required) {
        while (true) {
            switch (peek()) {
                case ' ':
                case '\t':
                case '\n':
                case '\r':
                    read();
                    if (required) {
                        required = false;
                    }
                    continue;
            }
            break;
        }
        if (required) {
            throw createError("Whitespace is expected.");
        }
    }

    private int peek() {
        return reader.peek();
    }

    /**
     * Reading '\n' moves to the next line and sets column to 1; any other value, end of input
     * included, adds one to column.
     */
    private int read() {
        int next = reader.read();
        if (next == '\n') {
            afterNewline = true;
        }
        if (afterNewline) {
            line++;
            afterNewline = false;
            column=1;
        } else {
            column++;
        }

        return next;
    }

    /**
     * Consumes exactly one character; end of input and a different character both throw, the
     * latter naming both.
     */
    public void expect(int expected) {
        int count = read();
        if (count < 0) {
            throw unexpectedEndError();
        }
        if (count != expected) {
            throw createError(StringUtils.format("Expected '{0}' but got {1}", new Object[]{(char) expected,
                    (char) count}));
        }
    }

    /**
     * Consumes up to and including ch and returns what came before it, without ch. The result is
     * built in textBuffer, so callers flush pending text first. With handleEntities, '&' starts a
     * reference decoded by readReference. End of input before ch throws.
     */
    private String readUntil(char ch, boolean handleEntities) {
        while (true) {
            if (peek() < 0) {
                throw unexpectedEndError();
            }
            char next = (char) read();
            if (next == ch) {
                String result = textBuffer.toString();
                textBuffer.setLength(0);
                return result;
            }
            if (handleEntities && next == '&') {
                readReference();
            } else {
                textBuffer.append(next);
            }
        }
    }

    /**
     * The first character is checked as a name start, then characters are taken while they are
     * name characters; nameBuffer doubles when full, from 30 to 60 on the 31st character.
     */
    public String readName() {
        int pos = 0;
        if (peek() < 0 || !isNameChar((char) peek(), true)) {
            throw createError("XML name start character is expected.");
        }
        for (int count = peek(); count >= 0; count = peek()) {
            char ch = (char) count;
            if (!isNameChar(ch, false)) {
                break;
            }
            if (pos == nameBuffer.length) {
                char[] newBuf = new char[pos * 2];
                SystemArray.copy(nameBuffer,0,newBuf,0,pos);
                nameBuffer = newBuf;
            }
            nameBuffer[pos++] = ch;
            read();
        }
        if (pos == 0) {
            throw createError("Valid XML name is expected.");
        }
        return new String(nameBuffer, 0, pos);
    }

    /**
     * Binds the input and handler for this run, then emits onDocumentStart, the node events in
     * order, and onDocumentEnd.
     */
    public void parse(Countable input, XmlContentHandler handler) {
        this.reader = input;
        this.handler = handler;
        handler.onDocumentStart(this);
        while (peek() >= 0) {
            parseNode();
        }
        // Emits text left after the last tag before checking for unclosed elements.
        flushText();
        if (elementStack.size() > 0) {
            throw createError(StringUtils.format("Insufficient close tag: {0}", new Object[]{elementStack.peek()}));
        }
        handler.onDocumentEnd(this);
        // Reached only when parsing succeeds; clears stacks, buffers and position so the instance
        // can parse again.
        reset();
    }

    private void reset() {
        line = 1;
        column = 0;
        handler = null;
        reader = null;
        elementStack.clear();
        namespaceStack.clear();
        attributes.clear();
        textBuffer.setLength(0);
        xmlSpace = null;
        whitespaceOnly = false;
    }

    public void parseNode() {
        if (isWhitespace(peek())) {
            // Whitespace counts as whitespace-only only when it begins the pending text; after
            // real text it stays part of that text.
            if (textBuffer.length() == 0) {
                whitespaceOnly = true;
            }
            skipTextWhitespace();
        }
        // Anything other than '<' starts text; at end of input readText returns at once.
        if (peek() != '<') {
            readText();
            return;
        }
        read();
        switch (peek()) {
            case '!':
                read();
                // CDATA content goes straight into textBuffer without a flush, so it joins
                // adjacent text and makes the run non-whitespace.
                if (peek() == '[') {
                    read();
                    if (!"CDATA".equals(readName())) {
                        throw createError("Invalid declaration markup");
                    }
                    expect('[');
                    readCData();
                    whitespaceOnly = false;
                } else if (peek() == '-') {
                    readComment();
                } else {
                    // Any other declaration must be DOCTYPE, and even that is rejected.
                    if (!"DOCTYPE".equals(readName())) {
                        throw createError("Invalid declaration markup.");
                    }
                    throw createError("This parser does not support document type.");
                }
                break;
            case '?': {
                flushText();
                read();
                String target = readName();
                skipWhitespace();
                String instruction = "";
                // readUntil stops at every '?', so while the next character is not '>' the '?' was
                // content and is put back: "<?t a?b?>" gives instruction "a?b". A '?' right after
                // the target means an empty instruction and is consumed here.
                if (peek() != '?') {
                    instruction = StringUtils.concat(instruction, readUntil('?', false));
                    while (peek() != '>') {
                        instruction = StringUtils.concat(instruction, "?");
                        instruction = StringUtils.concat(instruction, readUntil('?', false));
                    }
                } else {
                    read();
                }
                // The handler is called before the closing '>' is checked.
                handler.onProcessingInstruction(target, instruction);
                expect('>');
            }
            break;
            case '/': {
                flushText();
                if (elementStack.size() == 0) {
                    throw unexpectedEndError();
                }
                read();
                String closeName = readName();
                skipWhitespace();
                // Both stacks are popped before the name check, and xmlSpace falls back to the
                // value saved for the enclosing element.
                String openName = (String) elementStack.pop();
                namespaceStack.pop();
                if (namespaceStack.size() > 0) {
                    xmlSpace = (String) namespaceStack.peek();
                } else {
                    xmlSpace = null;
                }
                if (!StringUtils.equals(closeName, openName)) {
                    throw createError(StringUtils.format("End tag mismatch: expected {0} but found {1}", new Object[]{openName, closeName}));
                }
                handler.onEndElement(closeName);
                expect('>');
                break;
            }
            default: {
                flushText();
                String name = readName();
                // readAttribute demands whitespace before each attribute, so "<a x='1'y='2'>"
                // fails; it also consumes whitespace before '/' or '>'.
                while (peek() != '>' && peek() != '/') {
                    readAttribute(attributes);
                }
                handler.onStartElement(name, attributes);
                attributes.clear();
                skipWhitespace();
                // A self-closing tag gets onEndElement at once and is never pushed; otherwise the
                // name and current xmlSpace are pushed for the matching end tag.
                if (peek() == '/') {
                    read();
                    handler.onEndElement(name);
                } else {
                    elementStack.push(name);
                    namespaceStack.push(xmlSpace);
                }
                expect('>');
                break;
            }
        }
    }

    /**
     * Emits all pending text as one event of the kind chosen by whitespaceOnly, then resets both;
     * an empty buffer emits nothing.
     */
    private void flushText() {
        if (textBuffer.length() == 0) {
            return;
        }
        if (whitespaceOnly) {
            handler.onWhitespace(textBuffer.toString());
        } else {
            handler.onText(textBuffer.toString());
        }
        textBuffer.setLength(0);
        whitespaceOnly = false;
    }

    /**
     * Appends characters up to '<' or end of input, decoding references; any text makes the run
     * non-whitespace.
     */
    private void readText() {
        whitespaceOnly = false;
        while (true) {
            int next = peek();
            switch (next) {
                case -1:
                case '<':
                    return;
                case '&':
                    read();
                    readReference();
                    break;
                default:
                    textBuffer.append((char) read());
                    break;
            }
        }
    }

    /**
     * Numeric references go through readCharRef and named ones through readName; both must end
     * with ';'.
     */
    private void readReference() {
        // Called after '&' is consumed. Code points outside the Unicode range are dropped, so
        // "&#65;" appends 'A'.
        if (peek() == '#') {
            read();
            int code = readCharRef();
            expect(';');
            if (Character.isValidCodePoint(code)) {
                textBuffer.appendCodePoint(code);
            }
        } else {
            String name = readName();
            expect(';');
            // Case numbers follow the order of names in predefinedEntities, so "&lt;" is index 3
            // and appends '<'; any other name throws.
            switch (predefinedEntities.indexOf(name)) {
                case 0:
                    textBuffer.append('&');
                    break;
                case 1:
                    textBuffer.append('"');
                    break;
                case 2:
                    textBuffer.append('\'');
                    break;
                case 3:
                    textBuffer.append('<');
                    break;
                case 4:
                    textBuffer.append('>');
                    break;
                default:
                    throw createError("General non-predefined entity reference is not supported in this parser.");
            }
        }
    }

    /**
     * Decimal unless the next character is 'x'; hex digits may be either case. "&#x41;" gives
     * 4*16+1 = 65. With no digits the result is 0, and long digit runs wrap around int without
     * error.
     */
    private int readCharRef() {
        int code = 0;
        if (peek() != 'x') {
            for (int next = this.peek(); next >= 0 && '0' <= next && next <= '9'; next = this.peek()) {
                code = code * 10 + next - '0';
                this.read();
            }
        } else {
            this.read();
            for (int i = this.peek(); i >= 0; i = this.peek()) {
                if ('0' <= i && i <= '9') {
                    code = (code << 4) + i - '0';
                    this.read();
                    continue;
                }
                if ('A' <= i && i <= 'F') {
                    code = (code << 4) + i - 'A' + 10;
                    this.read();
                    continue;
                }
                if ('a' <= i && i <= 'f') {
                    code = (code << 4) + i - 'a' + 10;
                    this.read();
                    continue;
                }
                break;
            }
        }
        return code;
    }

    /**
     * Reads one name="value" pair after mandatory whitespace, or returns if the tag ends there.
     * Values need matching ' or " quotes and have references decoded; unquoted values throw.
     * Duplicate names are added without a check.
     */
    private void readAttribute(AttributeCollection attr) {
        skipWhitespace(true);
        if (peek() == '/' || peek() == '>') {
            return;
        }
        String name = readName();
        skipWhitespace();
        expect('=');
        skipWhitespace();
        String value;
        switch (read()) {
            case '\"':
                value = readUntil('\"', true);
                break;
            case '\'':
                value = readUntil('\'', true);
                break;
            default:
                throw createError("Invalid attribute value markup.");
        }
        if ("xml:space".equals(name)) {
            xmlSpace = value;
        }
        attr.add(name, value);
    }

    /**
     * Called after "<![CDATA[" is consumed. A '>' ends the section once at least two ']' precede
     * it, and any ']' beyond two are content, so "a]]]>" yields "a]"; in "]>" the ']' and '>' are
     * both kept.
     */
    private void readCData() {
        // number of consecutive ']' seen so far
        int closeTagCount = 0;
        while (true) {
            if (peek() < 0) {
                throw unexpectedEndError();
            }
            char ch = (char) read();
            if (ch == ']') {
                closeTagCount++;
            } else if (ch == '>' && closeTagCount > 1) {
                while (closeTagCount > 2) {
                    textBuffer.append(']');
                    closeTagCount--;
                }
                return;
            } else {
                for (int i = 0; i < closeTagCount; i++) {
                    textBuffer.append(']');
                }
                closeTagCount = 0;
                textBuffer.append(ch);
            }
        }
    }

    /**
     * Called with the '-' after "<!" next. After the opening "--", content is skipped up to the
     * first "--", which must be followed by '>', so "<!-- a -- b -->" throws.
     */
    private void readComment() {
        expect('-');
        expect('-');
        while (true) {
            if (peek() < 0) {
                throw unexpectedEndError();
            }
            if (read() != '-') {
                continue;
            }
            if (read() != '-') {
                continue;
            }
            break;
        }
        if (read() != '>') {
            throw createError("'--' is not allowed inside comment markup.");
        }
    }

    private static final StringIndex predefinedEntities
            = new StringIndex("amp", "quot", "apos", "lt", "gt");

    /**
     * Names and values sit in two lists with matching indexes.
     */
    private static class AttributeCollection implements Attributes {
        private ArrayList2<String> names;
        private ArrayList2<String> values;

        private AttributeCollection() {
            names = new ArrayList2<String>();
            values = new ArrayList2<String>();
        }

        public int getCount() {
            return names.size();
        }

        public String getName(int index) {
            return names.get(index);
        }

        public String getValue(int index) {
            return values.get(index);
        }

        void clear() {
            names.clear();
            values.clear();
        }

        void add(String name, String value) {
            names.add(name);
            values.add(value);
        }
    }

    /**
     * Receives events in document order; a self-closing tag produces onStartElement directly
     * followed by onEndElement.
     */
    public interface XmlContentHandler {
        void onDocumentStart(XmlReader reader);

        void onDocumentEnd(XmlReader reader);

        void onStartElement(String name, Attributes attributes);

        void onEndElement(String name);

        void onProcessingInstruction(String source, String instruction);

        void onText(String text);

        void onWhitespace(String text);
    }

    /**
     * Read access to one start tag's attributes by index, from 0 to getCount()-1, valid during
     * onStartElement.
     */
    public interface Attributes {
        int getCount();

        String getName(int index);

        String getValue(int index);
    }
}
