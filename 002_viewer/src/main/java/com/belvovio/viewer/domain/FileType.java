/*
 * Lists the supported file extensions plus a directory marker; each carries a lowercase name used
 * for matching that ignores case and as its string form.
 */
package com.belvovio.viewer.domain;

public enum FileType {

  PDF("pdf"),
  PNG("png"),
  JPG("jpg"),
  JPEG("jpeg"),
  GIF("gif"),
  TIFF("tiff"),
  BMP("bmp"),
  ICO("ico"),
  DOC("doc"),
  DOT("dot"),
  DOCM("docm"),
  DOTM("dotm"),
  DOCX("docx"),
  DOTX("dotx"),
  XML("xml"),
  ODT("odt"),
  OTT("ott"),
  RTF("rtf"),
  HTML("html"),
  XHTML("xhtml"),
  MHTML("mhtml"),
  TXT("txt"),
  XLS("xls"),
  XLSX("xlsx"),
  XLSM("xlsm"),
  XLTX("xltx"),
  XLTM("xltm"),
  XLSB("xlsb"),
  CSV("csv"),
  ODS("ods"),
  EML("eml"),
  XPS("xps"),
  PPT("ppt"),
  PPTX("pptx"),
  MSG("msg"),
  MHT("mht"),
  OST("ost"),
  PST("pst"),
  EMLX("emlx"),
  TNEF("tnef"),
  DIRECTORY("[DIRECTORY_TYPE]");
  private final String name;

  private FileType(String name) {
    this.name = name;
  }

  /**
   * The comparison ignores case, so PDF.equalsName("Pdf") is true; null always gives false.
   */
  public boolean equalsName(String otherName) {
    return (otherName == null) ? false : name.equalsIgnoreCase(otherName);
  }

  @Override
  public String toString() {
    return this.name;
  }

}
