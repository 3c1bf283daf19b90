/*
 * Checks how XmpSchemaFactory.createSchema picks a schema class from the namespace URI, and when
 * it checks its arguments. Known namespaces yield their own schema classes and any other URI
 * yields a plain XmpSchema. An empty prefix or a null URI is refused even without validation. A
 * malformed URI is refused only when the third argument is true.
 */
package com.belvovio.viewer.internal.xmp2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.basic.XmpBasicSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.dublincore.DublinCoreSchema;
import com.belvovio.viewer.internal.xmp3.XmpSchema;
import org.junit.jupiter.api.Test;

class XmpSchemaFactoryTest {
    @Test
    void picksSchemaClassByNamespace() {
        // For the Dublin Core namespace the passed prefix x is replaced by dc, whereas the basic
        // schema below keeps the caller's xap.
        XmpSchema dc = XmpSchemaFactory.createSchema("x", "http://purl.org/dc/elements/1.1/", false);
        assertInstanceOf(DublinCoreSchema.class, dc);
        assertEquals("dc", dc.getPrefix());
        XmpSchema basic = XmpSchemaFactory.createSchema("xap", "http://ns.adobe.com/xap/1.0/", true);
        assertInstanceOf(XmpBasicSchema.class, basic);
        assertEquals("xap", basic.getPrefix());
        XmpSchema plain = XmpSchemaFactory.createSchema("my", "http://example.com/my/", true);
        assertSame(XmpSchema.class, plain.getClass());
        assertEquals("xmlns:my=\"http://example.com/my/\"", plain.getXmlNamespace());
    }

    @Test
    void refusesEmptyPrefixAndBadUriOnlyWhenValidating() {
        assertThrows(ArgumentNullException2.class, () -> XmpSchemaFactory.createSchema("", "u", false));
        assertThrows(ArgumentNullException2.class, () -> XmpSchemaFactory.createSchema("my", null, false));
        // The exception names the rejected parameter as namespaceUri.
        ArgumentException bad = assertThrows(ArgumentException.class, () -> XmpSchemaFactory.createSchema("my", "not a uri", true));
        assertEquals("namespaceUri", bad.getParamName());
        // A relative path is refused too when validating.
        assertThrows(ArgumentException.class, () -> XmpSchemaFactory.createSchema("my", "relative/path", true));
        // Without validation the same text is stored unchanged as the namespace.
        assertEquals("not a uri", XmpSchemaFactory.createSchema("my", "not a uri", false).getNamespaceUri());
    }
}
