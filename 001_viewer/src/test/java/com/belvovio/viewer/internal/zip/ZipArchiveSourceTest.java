/*
 * Tests that ZipArchiveSource reads a zip archive built in memory, finds entries by name even when
 * the name is padded with spaces or differs in case, and returns an entry's bytes as a stream
 * positioned at zero. It also checks that bytes which are not a zip leave the source not
 * initialized. A second test checks that MetaElementHandler copies the text of an office:meta
 * node's children into DocumentProperties.
 */
package com.belvovio.viewer.internal.zip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.internal.core.shared.platform.internal.xml.ChildNode;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.rendering.page2.TreeNode;
import com.belvovio.viewer.internal.text.style2.DocumentProperties;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;

class ZipArchiveSourceTest {
    @Test
    void readsZipHeldInStream() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the ZipOutputStream before the bytes are read; closing writes
        // the central directory, so reading the bytes inside the block would give an incomplete
        // archive.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("content.xml"));
            zip.write("<a/>".getBytes());
            zip.putNextEntry(new ZipEntry("meta.xml"));
            zip.write("<m/>".getBytes());
        }
        ZipArchiveSource source = new ZipArchiveSource(new MemoryStream2(bytes.toByteArray()));
        assertTrue(source.isInitialized());
        // A name with surrounding spaces and different case still matches. A missing entry gives
        // false, not an exception.
        assertTrue(source.containsEntry(" Content.XML "));
        assertFalse(source.containsEntry("styles.xml"));
        MemoryStream2 entry = source.openEntry("content.xml");
        assertEquals(0, entry.getPosition());
        assertEquals("<a/>", new String(entry.toByteArray()));
        source.dispose();

        // Construction with bytes that are not a zip does not throw; the failure shows only as
        // isInitialized returning false.
        assertFalse(new ZipArchiveSource(new MemoryStream2("not a zip".getBytes())).isInitialized());
    }

    @Test
    void copiesMetaValuesIntoDocumentProperties() {
        ChildNode meta = new ChildNode("office:meta", null);
        meta.addChild(new ChildNode("meta:generator", "X"));
        meta.addChild(new ChildNode("meta:editing-cycles", "3"));
        DocumentProperties properties = new DocumentProperties();
        // The first argument is null here, and the properties object is the parent. Each value is
        // copied as text, so the editing cycles stay the string "3".
        new MetaElementHandler().convert(null, properties, meta);
        assertEquals("X", properties.getGenerator());
        assertEquals("3", properties.getEditingCycles());
        // A meta child that is absent leaves its property null.
        assertNull(properties.getCreationDate());

        // other parents are left alone
        new MetaElementHandler().convert(null, new TreeNode() { }, meta);
    }
}
