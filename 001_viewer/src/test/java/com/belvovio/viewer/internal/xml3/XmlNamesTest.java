/*
 * Checks namespace scope handling in XmlNamespaceStack and the formatting, equality and parsing of
 * XmlQualifiedName. Bindings added inside a pushed scope disappear when that scope is popped, the
 * xml prefix resolves without being declared, and binding xmlns or xml is refused. Parsing a
 * prefixed name resolves the prefix through a reader positioned on an element that declares it.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class XmlNamesTest {
    @Test
    void namespaceScopesPushAddLookUpAndPop() {
        XmlNamespaceStack s = new XmlNamespaceStack(new AbstractTextWalker());
        s.pushScope();
        s.addNamespace("p", "urn:p");
        assertEquals("urn:p", s.lookupNamespace("p"));
        assertEquals("p", s.lookupPrefix("urn:p"));
        s.pushScope();
        s.addNamespace("p", "urn:q");
        // The inner binding of p hides urn:p, so no prefix maps to urn:p anymore.
        assertNull(s.lookupPrefix("urn:p"));
        assertEquals(1, s.getNamespaceScope(2).size());
        s.popScope();
        // Popping the inner scope brings back the outer binding of p.
        assertEquals("urn:p", s.lookupNamespace("p"));
        s.popScope();
        assertNull(s.lookupNamespace("p"));
        assertEquals("http://www.w3.org/XML/1998/namespace", s.lookupNamespace("xml"));
        assertThrows(ArgumentException2.class, () -> s.addNamespace("xmlns", "urn:x"));
        assertThrows(ArgumentException2.class, () -> s.addNamespace("xml", "urn:x"));
    }

    @Test
    void qualifiedNames() {
        // toString joins the namespace and local name with a colon, while combineQualified puts
        // the prefix first.
        assertEquals("urn:a:b", new XmlQualifiedName("b", "urn:a").toString());
        assertEquals("x:b", XmlQualifiedName.combineQualified("b", "x"));
        assertEquals(new XmlQualifiedName("b", "urn:a"), new XmlQualifiedName("b", "urn:a"));
        XmlDocument2 r = new XmlDocument2(new com.belvovio.viewer.internal.c.a.s.c.streams2.TextReader("<a xmlns:p='urn:p'/>"));
        // One read puts the reader on a, so its xmlns:p declaration is in scope for parse.
        r.read();
        String[] prefix = new String[1];
        // The prefix that was found is returned through the one-element array.
        assertEquals(new XmlQualifiedName("n", "urn:p"), XmlQualifiedName.parse("p:n", r, prefix));
        assertEquals("p", prefix[0]);
        // The prefix z is not declared, so parsing is refused.
        assertThrows(InvalidControlException.class, () -> XmlQualifiedName.parse("z:n", r, prefix));
    }
}
