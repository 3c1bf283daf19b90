/*
 * Checks the event reader in the reader package through a Recorder that writes each callback as
 * text, then checks XmlTreeBuilder, which turns a parse into an element tree that toString prints.
 * The tree tests show that escaping is kept on output, that children can be looked up by tag, and
 * that text following a closed child is attached to the parent. The last test checks the
 * exceptions raised for a mismatched end tag, a DOCTYPE, an undefined entity and an unclosed
 * element.
 */
package com.belvovio.viewer.internal.xml.reader;

import com.belvovio.viewer.internal.core.runtime.platform.system.io.StringCountable;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class XmlTreeBuilderTest {

    /**
     * Records the events as one line of text.
     */
    static class Recorder implements XmlReader.XmlContentHandler {
        /**
         * Each test creates its own Recorder, so this buffer starts empty every time.
         */
        final StringBuilder events = new StringBuilder();

        public void onDocumentStart(XmlReader reader) {
            events.append("[");
        }

        public void onDocumentEnd(XmlReader reader) {
            events.append("]");
        }

        public void onStartElement(String name, XmlReader.Attributes attributes) {
            events.append("<").append(name);
            // Attribute values are appended decoded and without quotes, so &quot; shows up as a
            // bare double quote.
            for (int i = 0; i < attributes.getCount(); i++) {
                events.append(" ").append(attributes.getName(i)).append("=").append(attributes.getValue(i));
            }
            events.append(">");
        }

        public void onEndElement(String name) {
            events.append("</").append(name).append(">");
        }

        public void onProcessingInstruction(String target, String data) {
            events.append("?").append(target).append("|").append(data).append("?");
        }

        public void onText(String text) {
            events.append("T(").append(text).append(")");
        }

        public void onWhitespace(String text) {
            // Only the length is recorded, which makes the whitespace visible in the event string.
            events.append("W(").append(text.length()).append(")");
        }
    }

    @Test
    void pushesEvents() {
        Recorder recorder = new Recorder();
        new XmlReader().parse(new StringCountable(
                "<?pi a?b?> <r k=\"&quot;x'\"><![CDATA[<a>]]]>&lt;&#x41;<!-- c -->z<e/></r>"), recorder);
        // The instruction data keeps its inner ?, and the single space before r appears as W(1).
        // The CDATA delivers <a>] unchanged, &lt; and &#x41; are decoded, and the comment produces
        // no event. Everything from the CDATA through z arrives as one T(...) event.
        assertEquals("[?pi|a?b?W(1)<r k=\"x'>T(<a>]<Az)<e></e></r>]", recorder.events.toString());
    }

    @Test
    void buildsTree() {
        XmlTreeBuilder builder = new XmlTreeBuilder();
        builder.parse("<r a='1 &amp; 2'><c>hi &amp; &#65;</c><d/></r>");
        String nl = System.lineSeparator();
        // toString puts each element on its own line, writes an element's text right after its
        // start tag, and re-escapes & on output; d has no content, so it is written self-closing.
        assertEquals("<r a=\"1 &amp; 2\">" + nl + "<c>hi &amp; A</c>" + nl + "<d/>" + nl + "</r>" + nl,
                builder.getRoot().toString());
        // getChild finds a direct child by its tag.
        assertEquals("c", builder.getRoot().getChild("c").getTag());

        // CDATA after whitespace is text, and text after a closed child belongs to the parent
        Recorder recorder = new Recorder();
        new XmlReader().parse(new StringCountable("<r> <![CDATA[x]]><e/></r>"), recorder);
        assertEquals("[<r>T( x)<e></e></r>]", recorder.events.toString());
        builder.parse("<r><c>a</c>b</r>");
        // The parent's text b is printed before its children, even though it followed c in the
        // input.
        assertEquals("<r>b" + nl + "<c>a</c>" + nl + "</r>" + nl, builder.getRoot().toString());
    }

    @Test
    void refusesBadInput() {
        // A failed parse leaves the position where it stopped, so each case gets a new builder.
        assertEquals("End tag mismatch: expected a but found b. At (1,6)", assertThrows(XmlParseException.class,
                () -> new XmlTreeBuilder().parse("<a></b>")).getMessage());
        // A document type declaration is refused rather than skipped.
        assertEquals("This parser does not support document type.. At (1,9)", assertThrows(XmlParseException.class,
                () -> new XmlTreeBuilder().parse("<!DOCTYPE x>")).getMessage());
        // &nbsp; is not one of the predefined XML entities and no DTD is accepted, so parsing
        // fails.
        assertThrows(XmlParseException.class, () -> new XmlTreeBuilder().parse("<a>&nbsp;</a>"));
        // Input that ends while a is still open is an error.
        assertThrows(XmlParseException.class, () -> new XmlTreeBuilder().parse("<a><b></b>"));
    }
}
