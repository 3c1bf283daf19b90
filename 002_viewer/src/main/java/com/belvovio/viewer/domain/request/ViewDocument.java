package com.belvovio.viewer.domain.request;

/**
 * Request for page images of a document: its guid, the JPEG quality (0-100) and the width the
 * pages are rendered for.
 */
public class ViewDocument {

  private final String guid;
  private final Integer quality;
  private final Integer width;

  public ViewDocument(String guid, Integer quality, Integer width) {
    this.guid = guid;
    this.quality = quality;
    this.width = width;
  }

  public String getGuid() {
    return guid;
  }

  public Integer getQuality() {
    return quality;
  }

  public Integer getWidth() {
    return width;
  }
}
