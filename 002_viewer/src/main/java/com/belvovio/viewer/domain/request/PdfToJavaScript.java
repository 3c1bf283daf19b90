/*
 * Mutable request bean holding a guid and a flag for the HTML-based engine description; both stay
 * null until set.
 */
package com.belvovio.viewer.domain.request;

public class PdfToJavaScript {

  private String guid;
  private Boolean descForHtmlBasedEngine;

  public String getGuid() {
    return guid;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public Boolean getDescForHtmlBasedEngine() {
    return descForHtmlBasedEngine;
  }

  public void setDescForHtmlBasedEngine(Boolean descForHtmlBasedEngine) {
    this.descForHtmlBasedEngine = descForHtmlBasedEngine;
  }

}
