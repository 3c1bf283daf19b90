/*
 * Checks that extensions map to type families regardless of case ("PDF" gives "pdf", "ods" gives
 * "cells") and that an unknown extension gives null. It also checks that equalsName ignores case,
 * compares the whole name and is false for null.
 */
package com.belvovio.viewer.domain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DocumentTypeTest {

  @Test
  void lookUpTypesByExtension() {
    assertEquals("pdf", DocumentType.getDocumentType("PDF"));
    assertEquals("words", DocumentType.getDocumentType("docx"));
    assertEquals("cells", DocumentType.getDocumentType("xlsx"));
    assertEquals("cells", DocumentType.getDocumentType("ods"));
    assertEquals("slides", DocumentType.getDocumentType("pptx"));
    assertEquals("email", DocumentType.getDocumentType("eml"));
    assertEquals("image", DocumentType.getDocumentType("png"));
    assertNull(DocumentType.getDocumentType("zzz"));
    assertTrue(FileType.PPTX.equalsName("PptX"));
    // PPT does not match "pptx" because the whole name is compared, not a prefix.
    assertFalse(FileType.PPT.equalsName("pptx"));
    assertFalse(FileType.PDF.equalsName(null));
  }
}
