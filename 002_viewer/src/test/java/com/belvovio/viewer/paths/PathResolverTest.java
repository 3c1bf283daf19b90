/*
 * Traces where PdfPathResolver places a document's converted PDF and page files under base/temp.
 * It also checks that isPdfCached turns true once a file exists at the PDF path.
 */
package com.belvovio.viewer.paths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.FilePath;
import com.belvovio.viewer.resources.Utils;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PathResolverTest {

  @Test
  void cachePathsOfADocument(@TempDir Path base) throws Exception {
    ServiceConfiguration config = new ServiceConfiguration("/viewer", base + "/", null, false, true, 1024);
    String guid = new FilePath("docs/report.v1.docx", config).getPath();
    PdfPathResolver resolver = new PdfPathResolver(guid, config);
    // The cache folder is temp plus encodeData of the file name, and folders below it are joined
    // with backslashes.
    String images = base + "/temp/" + Utils.encodeData("report.v1.docx") + "\\";

    assertEquals(base + "/report.v1.docx", resolver.getFilePath());
    // Only the last extension is replaced, so report.v1.docx becomes report.v1.pdf.
    assertEquals("report.v1.pdf", resolver.getPdfFileName());
    assertEquals(images + "report.v1.pdf", resolver.getPdfPath());
    // The stylesheet for page 2 sits in folder 2, under <name>_files.
    assertEquals(images + "2\\report.v1_files\\style.css", resolver.getPageStylesheetPath(2));
    assertFalse(resolver.isPdfCached());
    // Files.write creates no folders, so the folders above the PDF path must be made first.
    resolver.createImagesDirectory();
    Files.write(Path.of(resolver.getPdfPath()), new byte[1]);
    // A one-byte file at getPdfPath is enough for isPdfCached to report true, here for a resolver
    // built from a guid of the absolute path.
    assertTrue(new PdfPathResolver(Utils.encodeData(base + "/docs/report.v1.docx"), config).isPdfCached());
  }
}
