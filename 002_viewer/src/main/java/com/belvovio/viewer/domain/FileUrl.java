/*
 * Stores a URL after Utils.encodeData, with newline and CRLF sequences removed.
 */
package com.belvovio.viewer.domain;

import com.belvovio.viewer.resources.Utils;

public class FileUrl extends BelvoVioPath {

  public FileUrl(String url) {
    this.path = Utils.encodeData(url).replaceAll("\n|\r\n", "");
  }

}
