/*
 * Drives the push-style XmlReader with a handler that records each callback as compact text. The
 * recorded string checks the order and content of processing instructions, whitespace, elements,
 * entity and character references, and CDATA. The test also checks the message for a mismatched
 * end tag and that a reference above U+FFFF becomes a surrogate pair. Finally, it checks that an
 * unterminated comment ends in an exception within a time limit.
 */
package com.belvovio.viewer.internal.xml;

import com.belvovio.viewer.internal.core.runtime.platform.system.io.StringCountable;
import org.junit.jupiter.api.Test;

import java.time.Duration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

class XmlReaderTest {

    @Test
    void pushesEventsAndRefusesMismatch() {
        StringBuilder events = new StringBuilder();
        // Attributes are ignored, and whitespace is recorded as a single _, so its exact length
        // does not matter.
        XmlReader.XmlHandler handler = new XmlReader.XmlHandler() {
            public void startDocument(XmlReader reader) {
            }

            public void endDocument(XmlReader reader) {
                events.append("|end");
            }

            public void startElement(String name, XmlReader.AttributeSink atts) {
                events.append("<").append(name).append(">");
            }

            public void endElement(String name) {
                events.append("</").append(name).append(">");
            }

            public void processingInstruction(String name, String text) {
                events.append("?").append(name).append(":").append(text);
            }

            public void text(String text) {
                events.append(text);
            }

            public void whitespace(String text) {
                events.append("_");
            }
        };
        new XmlReader().parse(new StringCountable("<?x d?>\n<r a='1'>&amp;&#65;<![CDATA[<]]><?e?></r>"), handler);
        // The newline between the instruction and the root is reported as whitespace, &amp; and
        // &#65; become & and A, the CDATA section yields <, and the empty instruction e has empty
        // text.
        assertEquals("?x:d_<r>&A<?e:</r>|end", events.toString());
        assertEquals("End tag mismatch: expected r but found s. At (1,6)", assertThrows(XmlParseException.class,
                () -> new XmlReader().parse(new StringCountable("<r></s>"), handler)).getMessage());

        // CDATA after whitespace is text; a reference above U+FFFF keeps its surrogate pair
        events.setLength(0);
        new XmlReader().parse(new StringCountable("<r> <![CDATA[x]]><e/>&#x1F600;</r>"), handler);
        assertEquals("<r> x<e></e>\uD83D\uDE00</r>|end", events.toString());
        // an unclosed comment fails instead of looping at the end of input
        assertThrows(XmlParseException.class, () -> assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> new XmlReader().parse(new StringCountable("<r><!-- x"), handler)));
    }
}
