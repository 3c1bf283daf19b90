/*
 * Wraps a raw file identifier, stored unchanged as the path.
 */
package com.belvovio.viewer.domain;

public class FileId extends BelvoVioPath {

  public FileId(String fileId) {
    this.path = fileId;
  }

}
