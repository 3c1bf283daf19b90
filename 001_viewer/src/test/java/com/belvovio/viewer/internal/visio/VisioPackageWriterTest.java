package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.options.LoadOptions;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class VisioPackageWriterTest {
    private static List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                names.add(entry.getName());
            }
        }
        return names;
    }

    private static VisioDocument load(byte[] zip) throws Exception {
        VisioDocument document = new VisioDocument();
        new VisioStorageLoader(document, new StorageReader(new MemoryStream2(zip)), new LoadOptions()).execute();
        return document;
    }

    @Test
    void newDrawingSavedAsPackageLoadsBack() throws Exception {
        VisioDocument document = new VisioDocument();
        ShapeTransform2.initDocument(document);
        Page2 page = document.getPages().getPage(0);
        Shape shape = ShapeTransform2.createShape(page, document);
        shape.getXForm().getPinX().setValue(1);
        page.getShapes().add(shape);
        MemoryStream2 out = new MemoryStream2();
        new VisioStorageLoader(document, out, 15).finish();

        List<String> names = entries(out.toArray());
        assertTrue(names.containsAll(List.of("_rels/.rels", "docProps/app.xml", "docProps/core.xml", "visio/document.xml",
                "visio/pages/pages.xml", "visio/pages/page1.xml", "visio/windows.xml", "[Content_Types].xml")), names.toString());
        assertFalse(names.stream().anyMatch(name -> name.startsWith("visio/solutions/") || name.startsWith("visio/data/")));
        VisioDocument loaded = load(out.toArray());
        assertEquals(1.0, loaded.getPages().getPage(0).getShapes().get(0).getXForm().getPinX().getValue());
        assertEquals("Arial", loaded.getFonts().findByName("Arial").getName());
    }
}
