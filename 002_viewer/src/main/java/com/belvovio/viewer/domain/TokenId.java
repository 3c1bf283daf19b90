/*
 * Parses an encrypted token into a file path and an expiry window that is checked against the
 * current clock.
 */
package com.belvovio.viewer.domain;

import com.aliensoft.encrypter.FilePathEncryptHandler;
import com.belvovio.viewer.resources.Utils;

import java.util.Date;

public class TokenId extends BelvoVioPath {

  private final long uploadDate;
  private final long timeToLive;

  public TokenId(String tokenId) {
    // Turns spaces back into '+', which URL decoding turns into spaces; the decrypted text must
    // hold path;uploadDate;timeToLive, or indexing or parsing throws.
    String decrypted = FilePathEncryptHandler.decrypt(tokenId.replaceAll(" ", "+"));
    String[] elems = decrypted.split(";");
    this.uploadDate = Long.parseLong(elems[1]);
    this.timeToLive = Long.parseLong(elems[2]);
    this.path = Utils.encodeData(elems[0]).replaceAll("\n|\r\n", "");
  }

  /**
   * Works in milliseconds: with upload 1000 and TTL 500 the token expires after 1500, and at
   * exactly 1500 it is still valid.
   */
  public boolean isExpired() {
    long currentDate = getTime();
    return currentDate - this.uploadDate > timeToLive;
  }

  private long getTime() {
    return new Date().getTime();
  }

}
