package com.aliensoft.encrypter;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the outside token encrypter (not served by any registry). A token is the Base64
 * of a 16-byte IV followed by the AES/CBC/PKCS5Padding ciphertext of the text; the AES key is
 * the hex value of the system property "encrypter.key" (32, 48 or 64 hex digits).
 */
public final class FilePathEncryptHandler {

  public static final String KEY_PROPERTY = "encrypter.key";

  private FilePathEncryptHandler() {
  }

  public static String decrypt(String token) {
    String key = System.getProperty(KEY_PROPERTY);
    if (key == null) {
      throw new IllegalStateException("No key: set the system property " + KEY_PROPERTY);
    }
    try {
      byte[] data = Base64.getDecoder().decode(token);
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(key), "AES"),
          new IvParameterSpec(Arrays.copyOf(data, 16)));
      return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    } catch (GeneralSecurityException ex) {
      throw new IllegalArgumentException("The token cannot be decrypted", ex);
    }
  }
}
