/*
 * Maps a file extension to a document family name such as words, cells, pdf, slides, image, email,
 * diagram or project; lookup ignores case and an unknown extension gives null.
 */
package com.belvovio.viewer.domain;

import java.util.HashMap;

public class DocumentType {

  /**
   * Shared static table, filled by getDocumentType rather than when the class loads.
   */
  private static final HashMap<String, String> docTypeList = new HashMap<String, String>();

  public static String getDocumentType(String key) {
    // Every call puts all entries again; repeated puts write identical values, so the table's
    // content is the same after each call.
    docTypeList.put("doc", "words");
    docTypeList.put("docx", "words");
    docTypeList.put("ods", "cells");
    docTypeList.put("dot", "words");
    docTypeList.put("docm", "words");
    docTypeList.put("dotm", "words");
    docTypeList.put("dotx", "words");
    docTypeList.put("txt", "words");
    docTypeList.put("odt", "words");
    docTypeList.put("ott", "words");
    docTypeList.put("rtf", "words");
    docTypeList.put("xml", "words");
    docTypeList.put("html", "words");
    docTypeList.put("xhtml", "words");
    docTypeList.put("mhtml", "words");
    docTypeList.put("csv", "words");
    docTypeList.put("pdf", "pdf");
    docTypeList.put("pcl", "pdf");
    docTypeList.put("ppt", "slides");
    docTypeList.put("pptx", "slides");
    docTypeList.put("xls", "cells");
    docTypeList.put("xlsx", "cells");
    docTypeList.put("xlsm", "cells");
    docTypeList.put("xltx", "cells");
    docTypeList.put("xltm", "cells");
    docTypeList.put("xlsb", "cells");
    docTypeList.put("xps", "cells");
    docTypeList.put("png", "image");
    docTypeList.put("jpg", "image");
    docTypeList.put("gif", "image");
    docTypeList.put("jpeg", "image");
    docTypeList.put("bmp", "image");
    docTypeList.put("tiff", "image");
    docTypeList.put("msg", "email");
    docTypeList.put("mht", "email");
    docTypeList.put("eml", "email");
    docTypeList.put("ost", "email");
    docTypeList.put("pst", "email");
    docTypeList.put("emlx", "email");
    docTypeList.put("tnef", "email");
    docTypeList.put("uml", "diagram");
    docTypeList.put("project", "project");

    // The key is lowercased before lookup, so "DOCX" finds "words"; a null key throws
    // NullPointerException from toLowerCase.
    return docTypeList.get(key.toLowerCase());
  }
}
