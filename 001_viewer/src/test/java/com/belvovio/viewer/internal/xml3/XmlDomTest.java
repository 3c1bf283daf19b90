/*
 * Builds DOM nodes through the document returned by XmlNamespaceManager.createScope: an XML
 * declaration, a text node, an entity parsed from its replacement text, and a reference to that
 * entity. It then checks inner text, serialization and the argument checks on the declaration. The
 * second test covers the attribute collection. Setting an attribute with an existing name replaces
 * the old one, and an xml:id attribute makes its element findable by id. Removal and out-of-range
 * indexes are also checked.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class XmlDomTest {
    @Test
    void buildsTextEntityAndDeclarationNodes() {
        AdaptiveResampler doc = new XmlNamespaceManager().createScope();
        XmlDeclaration decl = doc.createXmlDeclaration("1.0", "UTF-8", "yes");
        // The value lists version, encoding and standalone in that order, each double-quoted.
        assertEquals("version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"", decl.getValue());
        doc.appendChild(decl);
        CoordinateIndexer root = doc.createElement("", "r", "");
        doc.appendChild(root);
        root.appendChild(doc.createTextNode("a<b"));
        // The replacement text is parsed into child nodes, so the first child is the i element;
        // e.xml is the URI that the reference returns later.
        BufferWriter entity = new BufferWriter("e", "<i>x</i>", null, "e.xml", null, doc);
        assertEquals(6, entity.getNodeType());
        assertEquals("i", entity.getFirstChildNode().getName());
        // The reference created below takes its children and URI from this registered entity.
        doc.addEntity(entity);
        DefaultState ref = doc.createEntityReference("e");
        root.appendChild(ref);
        assertEquals(5, ref.getNodeType());
        assertEquals("i", ref.getFirstChildNode().getName());
        assertEquals("e.xml", ref.resolveEntityUri());
        // Inner text uses the entity's expansion x, while serialization writes the reference as
        // &e; and escapes the < in the text.
        assertEquals("a<bx", root.getInnerText());
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><r>a&lt;b&e;</r>", doc.getOuterXml());
        // Version 2.0 and a standalone value of maybe are both refused.
        assertThrows(ArgumentException2.class, () -> doc.createXmlDeclaration("2.0", null, null));
        assertThrows(ArgumentException2.class, () -> doc.createXmlDeclaration("1.0", null, "maybe"));
    }

    @Test
    void attributeCollectionReplacesByNameAndIndexesIds() {
        AdaptiveResampler doc = new XmlNamespaceManager().createScope();
        CoordinateIndexer e = doc.createElement("", "e", "");
        doc.appendChild(e);
        PairOperandsB a1 = doc.createAttribute("", "a", "");
        a1.setValue("1");
        e.setAttributeNode(a1);
        PairOperandsB a2 = doc.createAttribute("", "a", "");
        a2.setValue("2");
        // a2 has the same name a with no namespace, so it replaces a1 instead of being added; with
        // the id attribute, the count is 2.
        e.setAttributeNode(a2);
        PairOperandsB id = doc.createAttribute("xml", "id", "http://www.w3.org/XML/1998/namespace");
        id.setValue("k");
        e.setAttributeNode(id);
        XmlAttributeCollection attrs = e.getAttributes();
        assertEquals(2, attrs.getCount());
        assertSame(a2, attrs.getNamedItem("a"));
        assertSame(e, a2.getOwnerElement());
        assertSame(e, doc.getElementById("k"));
        // a2 sits at index 0 because it took a1's place.
        assertSame(a2, attrs.removeAt(0));
        assertNull(attrs.getNamedItem("a"));
        // Index 5 is past the end of a collection that now holds one attribute.
        assertThrows(RuntimeException.class, () -> attrs.getItemAt(5));
    }
}
