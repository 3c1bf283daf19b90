/*
 * Reads XML text one character at a time from a Countable and reports what it finds as events to
 * an XmlHandler. parse drives the loop, and each parseNode call consumes any leading whitespace
 * plus one piece (text, start or end tag, comment, CDATA section or processing instruction),
 * calling the handler in document order. One shared buffer gathers character data, decoded
 * references, attribute values and instruction data. Text reaches the handler only through
 * flushText, so text split by comments or CDATA sections is joined into one callback. Two parallel
 * stacks hold the open element names and the xml:space value in force for each, and end tags are
 * matched against them. Line and column counters kept by read go into every XmlParseException, and
 * reset clears all state after a completed parse so the instance can be used again.
 */
package com.belvovio.viewer.internal.xml;

import com.belvovio.viewer.internal.collections.ElementStack;
import com.belvovio.viewer.internal.collections3.ArrayList2;
import com.belvovio.viewer.internal.encoding2.StringBuilderWrapper;
import com.belvovio.viewer.internal.exceptions2.BaseException;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.CharHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.core.runtime.platform.system.io.Countable;

public class XmlReader {
    private XmlHandler handler;
    private Countable reader;
    /**
     * Names of open elements, innermost on top; a start tag without "/>" pushes one and its end
     * tag pops it.
     */
    private ElementStack elementStack = new ElementStack();
    /**
     * Parallel to elementStack: each entry is the xmlSpace value in force when that element
     * opened, including one set by the element's own xml:space attribute.
     */
    private ElementStack spaceStack = new ElementStack();
    /**
     * Current xml:space value: set when an xml:space attribute is read, restored from spaceStack
     * after an end tag, and null once that stack is empty.
     */
    private String xmlSpace;
    /**
     * Shared accumulator; readUntil returns its whole content, so it must be empty when an
     * attribute value or instruction data starts, which the flushText calls before tags ensure.
     */
    private StringBuilderWrapper buffer = new StringBuilderWrapper(200);
    /**
     * Scratch array reused by readName; it doubles whenever a name outgrows it.
     */
    private char[] nameBuffer = new char[30];
    /**
     * True while the buffered run holds only whitespace, so flushText reports it through
     * whitespace() rather than text().
     */
    private boolean pendingWhitespace;
    private AttributeList attributes = new AttributeList();
    /**
     * Line starts at 1 and column at 0, so the first character read is at (1,1).
     */
    private int line = 1;
    private int column;
    private boolean newLine;
    /**
     * Predefined entity names; readReference relies on their positions to pick the replacement
     * character.
     */
    private static final StringIndex entities = new StringIndex("amp", "quot", "apos", "lt", "gt");

    /**
     * The position stamped in is that of the last character read.
     */
    private BaseException createException(String message) {
        return new XmlParseException(message, line, column);
    }

    /**
     * Used both at end of stream and for an end tag with no open element; the message lists the
     * still-open element names joined with commas.
     */
    private BaseException createUnexpectedEndException() {
        String[] array = new String[elementStack.size()];
        elementStack.copyTo(SystemArray.wrap(array), 0);
        return createException(Strings.format("Unexpected end of stream. Element stack content is {0}", new Object[]{Strings.join(",", array)}));
    }

    /**
     * Decides whether ch may appear in an XML name; isStart applies the stricter rule for a name's
     * first character.
     */
    private boolean isNameChar(char ch, boolean isStart) {
        switch (ch) {
            case ':': // 0x003a
            case '_': // 0x005f
                return true;
            case '.': // 0x002e
            case '-': // 0x002d
                return !isStart;
        }

        // These code points above 256 count as name characters whatever isStart is.
        if (ch > (char) 256) {
            switch (ch) {
                case (char) 0x0559:
                case (char) 0x06e5:
                case (char) 0x06e6:
                    return true;
            }
            if ((char) 0x02bb <= ch && ch <= (char) 0x02c1)
                return true;
        }

        // Categories 0, 1, 2, 4 and 9 may start a name; 3, 5, 6, 7 and 8 are allowed only after
        // the first character; any other category is rejected.
        switch (CharHelper.getUnicodeCategory(ch)) {
            case 0:
            case 4:
            case 1:
            case 9:
            case 2:
                return true;
            case 3:
            case 6:
            case 7:
            case 8:
            case 5:
                return !isStart;
        }
        return false;
    }

    /**
     * A negative end-of-stream value from peek falls through to false.
     */
    private boolean isWhitespace(int code) {
        // 0x0020 or 0x0009 or 0x000D or 0x000A
        switch (code) {
            case 9:
            case 10:
            case 13:
            case ' ':
                return true;
        }
        return false;
    }

    public void skipOptionalWhitespace() {
        skipWhitespace(false);
    }

    /**
     * Whitespace is moved into buffer, not dropped; if real text follows (neither '<' nor end of
     * stream) the run belongs to that text, so pendingWhitespace is cleared.
     */
    private void skipLeadingWhitespace() {
        while (isWhitespace(peek()))
            buffer.append((char) read());
        if (peek() != '<' && peek() >= 0)
            pendingWhitespace = false;
    }

    /**
     * Discards whitespace; with requireOne true it throws unless at least one whitespace character
     * was consumed, which is how readAttribute demands a separating space.
     */
    public void skipWhitespace(boolean requireOne) {
        while (true) {
            switch (peek()) {
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    read();
                    if (requireOne) requireOne = false;
                    continue;
                default:
                    if (requireOne) throw createException("Whitespace is expected.");
                    return;
            }
        }
    }

    private int peek() {
        return reader.peek();
    }

    /**
     * A '\n' moves to the next line with column 1, so for "ab", newline, "c" the positions are
     * a(1,1), b(1,2), newline(2,1), c(2,2); the column also advances on an end-of-stream read.
     */
    private int read() {
        int ret = reader.read();

        if (ret == '\n') newLine = true;
        if (newLine) {
            line++;
            newLine = false;
            column = 1;
        } else {
            column++;
        }

        return ret;
    }

    /**
     * Consumes exactly one character; end of stream and a wrong character raise different
     * exceptions.
     */
    public void expect(int ch) {
        int code = read();
        if (code < 0)
            throw createUnexpectedEndException();
        if (code != ch)
            throw createException(Strings.format("Expected '{0}' but got {1}", new Object[]{Character.valueOf((char) ch), Character.valueOf((char) code)}));
    }

    /**
     * Consumes up to and including the terminator ch, returns the text before it and empties
     * buffer; with allowReferences each '&' is decoded into buffer by readReference.
     */
    private String readUntil(char ch, boolean allowReferences) {
        while (true) {
            if (peek() < 0)
                throw createUnexpectedEndException();
            char c = (char) read();
            if (c == ch)
                break;
            else if (allowReferences && c == '&')
                readReference();
            else
                buffer.append(c);
        }
        String ret = buffer.toString();
        buffer.setLength(0);

        return ret;
    }

    /**
     * The first character must meet the start rule; reading then continues while name characters
     * follow and stops at the first other one without consuming it.
     */
    public String readName() {
        int i = 0;
        if (peek() < 0 || !isNameChar((char) peek(), true))
            throw createException("XML name start character is expected.");
        int next = peek();
        while (next >= 0) {
            char ch = (char) next;
            if (!isNameChar(ch, false))
                break;
            // Growth example: the 31st character finds i == 30 and the array becomes 60 long.
            if (i == nameBuffer.length) {
                char[] tmp = new char[i * 2];
                System.arraycopy(nameBuffer, 0, tmp, 0, i);
                nameBuffer = tmp;
            }
            nameBuffer[i++] = ch;
            read();
            next = peek();
        }
        if (i == 0)
            throw createException("Valid XML name is expected.");

        return Strings.valueOf(nameBuffer, 0, i);
    }

    /**
     * Binds reader and handler for one run and parses until peek reports end of stream; buffered
     * text is flushed before checking that every element was closed, then endDocument fires and
     * reset clears the instance.
     */
    public void parse(Countable reader, XmlHandler sink) {
        this.reader = reader;
        handler = sink;
        sink.startDocument(this);

        while (peek() >= 0)
            parseNode();

        flushText();

        if (elementStack.size() > 0)
            throw createException(Strings.format("Insufficient close tag: {0}", new Object[]{elementStack.peek()}));

        sink.endDocument(this);

        reset();
    }

    private void reset() {
        line = 1;
        column = 0;
        handler = null;
        reader = null;
        elementStack.clear();
        spaceStack.clear();
        attributes.clear();
        buffer.setLength(0);
        xmlSpace = null;
        pendingWhitespace = false;
    }

    public void parseNode() {
        // A run is marked pending whitespace only when nothing is buffered yet; whitespace after
        // buffered text just extends that text.
        if (isWhitespace(peek())) {
            if (buffer.length() == 0)
                pendingWhitespace = true;
            skipLeadingWhitespace();
        }

        if (peek() == '<') {
            read();
            switch (peek()) {
                case '/':
                    // Text before the end tag is emitted first so the handler sees events in
                    // document order.
                    flushText();

                    if (elementStack.size() == 0)
                        throw createUnexpectedEndException();

                    read();

                    String name = readName();
                    skipOptionalWhitespace();
                    // Both stacks are popped before the name check, and xmlSpace returns to the
                    // parent's value or to null at top level.
                    String template = (String) elementStack.pop();
                    spaceStack.pop();

                    if (spaceStack.size() > 0)
                        xmlSpace = (String) spaceStack.peek();
                    else
                        xmlSpace = null;
                    if (!Strings.equals(name, template))
                        throw createException(Strings.format("End tag mismatch: expected {0} but found {1}", new Object[]{template, name}));

                    // endElement is called before the closing '>' is checked.
                    handler.endElement(name);
                    expect('>');
                    return;
                case '!':
                    read();

                    if (peek() == '[') {
                        read();
                        if (!"CDATA".equals(readName()))
                            throw createException("Invalid declaration markup");
                        expect('[');
                        // CDATA content goes into buffer without a flush, joining adjacent text,
                        // and this makes the merged run count as text even when it holds only
                        // whitespace.
                        pendingWhitespace = false;
                        readCData();
                    } else if (peek() == '-') {
                        // peek still sees the first '-', which readComment consumes with its two
                        // expect calls.
                        readComment();
                    } else {
                        // DOCTYPE is recognised only to reject it with its own message; any other
                        // name after "<!" is invalid markup.
                        if (!"DOCTYPE".equals(readName()))
                            throw createException("Invalid declaration markup.");
                        throw createException("This parser does not support document type.");
                    }
                    return;
                case '?':
                    flushText();
                    read();

                    String n = readName();
                    skipOptionalWhitespace();
                    String data = Strings.empty;
                    // Data is read up to each '?' and continues until one is followed by '>'; an
                    // inner '?' is put back, so "<?pi a?b?>" gives name pi and data "a?b", while
                    // "<?pi?>" gives empty data.
                    if (peek() != '?') {
                        do {
                            data = Strings.concat(data, readUntil('?', false));
                            if (peek() == '>')
                                break;
                            data = Strings.concat(data, "?");
                        } while (true);
                    } else
                        read();
                    handler.processingInstruction(n, data);
                    expect('>');
                    return;
            }
            // Start tag: text before it is flushed, then attributes are read until '>' or '/'.
            flushText();

            String elementName = readName();
            while (peek() != '>' && peek() != '/')
                readAttribute(attributes);
            // attributes is cleared right after startElement, so a handler must copy what it needs
            // during the call.
            handler.startElement(elementName, attributes);
            attributes.clear();
            skipOptionalWhitespace();

            // A self-closing tag reports endElement at once and leaves both stacks alone;
            // otherwise the name and the current xmlSpace, which its own attributes may just have
            // set, are pushed.
            if (peek() == '/') {
                read();
                handler.endElement(elementName);
            } else {
                elementStack.push(elementName);
                spaceStack.push(xmlSpace);
            }

            expect('>');

            return;
        }

        readText();
    }

    /**
     * An empty buffer produces no callback; otherwise the run is emitted once and buffer and flag
     * are reset.
     */
    private void flushText() {
        if (buffer.length() == 0) return;
        if (pendingWhitespace)
            handler.whitespace(buffer.toString());
        else
            handler.text(buffer.toString());
        buffer.setLength(0);
        pendingWhitespace = false;
    }

    /**
     * Appends characters and decoded references to buffer up to '<' or end of stream, leaving '<'
     * unread for the next parseNode; any text here means the run is no longer pure whitespace.
     */
    private void readText() {
        pendingWhitespace = false;
        do {
            switch (peek()) {
                case -1:
                    return;
                case '&':
                    read();

                    readReference();
                    break;
                case '<':
                    return;
                default:
                    buffer.append((char) read());
                    break;
            }
        } while (true);
    }

    /**
     * Called after '&' has been consumed; appends the decoded character to buffer and requires the
     * closing ';'.
     */
    private void readReference() {
        if (peek() == '#') {
            read();
            // parse char reference
            int code = readCharReference();
            // Code points beyond 0xFFFF are written as a surrogate pair, so 0x10000 adds two
            // chars.
            if (Character.isSupplementaryCodePoint(code)) {
                for (char c : Character.toChars(code))
                    buffer.append(c);
            } else
                buffer.append((char) code);
            expect(';');
        } else {
            String name = readName();
            expect(';');

            // parse entity reference
            switch (entities.indexOf(name)) {
                // Case numbers follow the order of names given to entities: amp, quot, apos, lt,
                // gt.
                case 0:
                    buffer.append('&');
                    return;
                case 1:
                    buffer.append('"');
                    return;
                case 2:
                    buffer.append('\'');
                    return;
                case 3:
                    buffer.append('<');
                    return;
                case 4:
                    buffer.append('>');
                    return;
            }
            throw createException("General non-predefined entity reference is not supported in this parser.");
        }
    }

    /**
     * Hex digits follow a lowercase 'x', decimal digits otherwise; the first non-digit is left
     * unread. "&#x41;" gives 4*16+1 = 65, "&#65;" gives 65, and no digits give 0. The value is not
     * range-checked, so a long digit run wraps around in int arithmetic.
     */
    private int readCharReference() {
        int num = 0;
        if (peek() == 'x') {
            read();
            int digit = peek();
            while (digit >= 0) {
                if ('0' <= digit && digit <= '9')
                    num = (num << 4) + digit - '0';
                else if ('A' <= digit && digit <= 'F')
                    num = (num << 4) + digit - 'A' + 10;
                else if ('a' <= digit && digit <= 'f')
                    num = (num << 4) + digit - 'a' + 10;
                else
                    break;
                read();
                digit = peek();
            }
        } else {
            int digit = peek();
            while (digit >= 0 && '0' <= digit && digit <= '9') {
                num = num * 10 + digit - '0';
                read();
                digit = peek();
            }
        }
        return num;
    }

    /**
     * Whitespace before the attribute is mandatory; if '/' or '>' follows it, nothing is added.
     */
    private void readAttribute(AttributeList list) {
        skipWhitespace(true);

        if (peek() == '/' || peek() == '>')
            return;

        String name = readName();
        skipOptionalWhitespace();
        expect('=');
        skipOptionalWhitespace();

        String value;
        // Either quote kind may delimit the value, which runs to the matching quote; the other
        // kind is kept literally and references are decoded.
        int quote = read();
        switch (quote) {
            case '"':
                value = readUntil('"', true);
                break;
            case '\'':
                value = readUntil('\'', true);
                break;
            default:
                throw createException("Invalid attribute value markup.");
        }

        // Stored so that parseNode pushes it with this element.
        if ("xml:space".equals(name))
            xmlSpace = value;

        // Duplicate names are not detected; each occurrence is added.
        list.add(name, value);
    }

    /**
     * Entered after "<![CDATA["; copies characters to buffer until "]]>". matchCount counts
     * consecutive ']' so they can be written back when no '>' ends the run.
     */
    private void readCData() {
        int matchCount = 0;

        while (true) {
            if (peek() < 0)
                throw createUnexpectedEndException();

            char ch = (char) read();

            if (ch == ']') {
                matchCount++;
            } else {
                // All but the last two ']' before '>' are content: "a]]]>" keeps one ']' and
                // yields "a]"; a single ']' before '>' is ordinary content.
                if (ch == '>' && matchCount > 1) {
                    for (int i = matchCount; i > 2; i--) // up to two leading ']' are consumed
                        buffer.append(']');
                    break;
                } else {
                    // insert specified number of ']'
                    for (int i = 0; i < matchCount; i++)
                        buffer.append(']');

                    matchCount = 0;
                    buffer.append(ch);
                }
            }
        }
    }

    /**
     * Entered with peek at the first '-' after "<!"; the comment ends at the first "--", which
     * must be followed by '>', and end of stream inside it throws.
     */
    private void readComment() {
        int code;

        expect('-');
        expect('-');

        do {
            do {
                code = read();
                if (code < 0)
                    throw createUnexpectedEndException();
            } while (code != '-');

            code = read();
        } while (code != '-');

        code = read();
        if (code != '>')
            throw createException("'--' is not allowed inside comment markup.");
    }

    /**
     * Two parallel lists keep each name and value at the same index; one instance is reused for
     * every element.
     */
    private static class AttributeList implements AttributeSink {
        private ArrayList2<String> names = new ArrayList2<>();
        private ArrayList2<String> values = new ArrayList2<>();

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
     * Receives events in document order; whitespace() gets whitespace-only runs and text() every
     * other run of character data.
     */
    public static interface XmlHandler {
        void startDocument(XmlReader reader);

        void endDocument(XmlReader reader);

        void startElement(String name, AttributeSink atts);

        void endElement(String name);

        void processingInstruction(String name, String text);

        void text(String text);

        void whitespace(String text);
    }

    /**
     * Marker type through which startElement hands over the attributes; it declares no members.
     */
    public static interface AttributeSink {
    }
}
