/*
 * Builds XmlElement2 trees by hand and checks their printed form and child lookup. It then checks
 * the inputs that raise ArgumentException2: a tag containing a space, text with a raw <, a
 * repeated attribute name, and an attribute value containing a double quote.
 */
package com.belvovio.viewer.internal.xml2;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class XmlElement2Test {

    @Test
    void buildsAndWritesTree() {
        // The text is passed in already escaped and is printed as given, without being escaped
        // again.
        XmlElement2 root = new XmlElement2("a", "x&lt;y");
        root.addAttribute("k", "v&amp;w");
        root.addChild(new XmlElement2("b"));
        String nl = System.lineSeparator();
        assertEquals("<a k=\"v&amp;w\">x&lt;y" + nl + "<b/>" + nl + "</a>" + nl, root.toString());
        assertEquals("b", root.getChild("b").getTag());
        // Looking up an absent tag returns null rather than throwing.
        assertNull(root.getChild("c"));
    }

    @Test
    void refusesInvalidInput() {
        assertEquals("Invalid XML string: a b",
                assertThrows(ArgumentException2.class, () -> new XmlElement2("a b")).getMessage());
        assertThrows(ArgumentException2.class, () -> new XmlElement2("a", "1 < 2"));
        XmlElement2 element = new XmlElement2("a");
        element.addAttribute("k", "v");
        assertThrows(ArgumentException2.class, () -> element.addAttribute("k", "w"));
        assertThrows(ArgumentException2.class, () -> element.addAttribute("q", "\""));
    }
}
