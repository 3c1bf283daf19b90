/*
 * Builds an encoded file path, optionally prefixed by the configured files directory.
 */
package com.belvovio.viewer.domain;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.resources.Utils;

public class FilePath extends BelvoVioPath {

  public FilePath(String filePath, ServiceConfiguration config) {
    String aux = filePath;
    // A non-null config puts its files path in front of the name before encoding; a null config
    // leaves the name as given.
    if (config != null) {
      aux = config.getFilesPath() + filePath;
    }
    // Strips newline and CRLF sequences from the encoded value.
    this.path = Utils.encodeData(aux).replaceAll("\n|\r\n", "");
  }

}
