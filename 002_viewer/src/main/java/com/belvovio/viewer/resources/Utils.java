package com.belvovio.viewer.resources;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Document references travel as guids: the UTF-8 bytes of a path or URL in URL-safe Base64
 * (RFC 4648, no padding), so they fit in URLs and file names.
 */
public final class Utils {

  private Utils() {
  }

  public static String encodeData(String data) {
    return Base64.getUrlEncoder().withoutPadding().encodeToString(data.getBytes(StandardCharsets.UTF_8));
  }

  public static String decodeData(String data) {
    return new String(Base64.getUrlDecoder().decode(data), StandardCharsets.UTF_8);
  }

  /**
   * Brings a guid in plain Base64 (line breaks, or "+" turned into a space by form decoding)
   * to the URL-safe form that encodeData gives; a URL-safe guid stays as it is.
   */
  public static String normalizeGuid(String guid) {
    return guid.replaceAll("\r|\n", "").replace(' ', '-').replace('+', '-').replace('/', '_');
  }

  public static boolean isFromWeb(String data) {
    String lower = data.toLowerCase();
    return lower.startsWith("http://") || lower.startsWith("https://");
  }
}
