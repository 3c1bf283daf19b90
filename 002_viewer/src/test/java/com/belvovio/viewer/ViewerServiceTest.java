/*
 * Runs a ViewerService on a local port over a temporary files folder and drives it through HTTP.
 * Count requests answer with the page count as JSON, and page requests answer with a JPEG, which
 * the tests decode and judge by counting dark or red pixels. Documents are referenced by a path in
 * the folder, by a URL served from an in-process HttpServer, or by an AES token built in the form
 * FilePathEncryptHandler decrypts. Each test calls start first, and the AfterEach step stops the
 * service the test left running.
 */
package com.belvovio.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ViewerServiceTest {

  /**
   * These 32 hex digits make a 16-byte AES key. token() encrypts with it, and the token test hands
   * it to the service through the encrypter.key system property.
   */
  private static final String KEY = "000102030405060708090a0b0c0d0e0f";

  @TempDir
  Path base;
  private ViewerService service;

  @AfterEach
  void stop() {
    service.stop();
  }

  @Test
  void viewsEachDocumentTypeOfTheFilesFolder() throws Exception {
    start(false);
    Files.write(base.resolve("three.pdf"), Samples.pdf("One", "Two", "Three"));
    Files.write(base.resolve("letter.docx"), Samples.docx("Hello docx"));
    Files.write(base.resolve("sheet.xlsx"), Samples.xlsx(42));
    Files.write(base.resolve("deck.pptx"), Samples.pptx("Hello slides"));
    Files.write(base.resolve("mail.eml"), Samples.eml("Hi there", "Body text"));
    Files.write(base.resolve("red.png"), Samples.png());

    // Unlicensed, the three-page PDF shows two pages; its third is refused.
    assertEquals("{\"pageCount\":2}", get("count?path=three.pdf").body());
    // Pages are numbered from 0, so page=2 asks for the third page, which lies beyond the two
    // shown.
    assertEquals(404, get("page?path=three.pdf&page=2").statusCode());
    // More than 50 dark pixels shows that the page's text was drawn rather than a blank page.
    assertTrue(countPixels(page("path=three.pdf"), false) > 50);
    for (String name : new String[] {"letter.docx", "sheet.xlsx", "deck.pptx", "mail.eml"}) {
      assertEquals("{\"pageCount\":1}", get("count?path=" + name).body(), name);
      assertTrue(countPixels(page("path=" + name), false) > 50, name);
    }
    assertEquals("{\"pageCount\":1}", get("count?path=red.png").body());
    // The image is judged by red pixels instead. Its 20-by-20 square holds only 400 pixels at its
    // own size, so more than 1000 red pixels means it was rendered larger.
    assertTrue(countPixels(page("path=red.png"), true) > 1000);
  }

  @Test
  void referencesByPathUrlAndToken() throws Exception {
    System.setProperty("encrypter.key", KEY);
    start(true);
    Files.createDirectories(base.resolve("docs"));
    Files.write(base.resolve("docs/a.pdf"), Samples.pdf("Token"));
    HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    byte[] remote = Samples.docx("From the web");
    web.createContext("/w.docx", exchange -> {
      exchange.sendResponseHeaders(200, remote.length);
      exchange.getResponseBody().write(remote);
      exchange.close();
    });
    web.start();
    try {
      // With auth on, a token is the only way in.
      assertEquals(403, get("count?path=docs/a.pdf").statusCode());
      // The token text is path;start time in ms;lifetime in ms. Here it is valid for one minute
      // from now.
      String now = token("docs/a.pdf;" + System.currentTimeMillis() + ";60000");
      assertEquals("{\"pageCount\":1}", get("count?token=" + now).body());
      assertTrue(countPixels(page("token=" + now), false) > 50);
      // This token starts 1000 ms after the epoch and lasts 500 ms, so it has long expired.
      HttpResponse<String> expired = get("count?token=" + token("docs/a.pdf;1000;500"));
      assertEquals(403, expired.statusCode());
      assertEquals("The token has expired", expired.body());

      service.stop();
      start(false);
      assertEquals("{\"pageCount\":1}", get("count?path=docs/a.pdf").body());
      // The URL is percent-encoded so its colon and slashes pass as a single query value.
      String url = URLEncoder.encode("http://127.0.0.1:" + web.getAddress().getPort() + "/w.docx", StandardCharsets.UTF_8);
      assertTrue(countPixels(page("url=" + url), false) > 50);
      // A request with no reference at all gets 400, and an unknown extension gets 415.
      assertEquals(400, get("count").statusCode());
      assertEquals(415, get("count?path=notes.zzz").statusCode());
    } finally {
      web.stop(0);
    }
  }

  @Test
  void convertsAgainADocumentChangedInTheFilesFolder() throws Exception {
    start(false);
    Path three = base.resolve("three.pdf");
    Files.write(three, Samples.pdf("One", "Two", "Three"));
    // Dating the source a minute back keeps it older than the PDF converted from it. The later
    // rewrite gets the current time, so it is newer than that PDF.
    Files.setLastModifiedTime(three, FileTime.fromMillis(System.currentTimeMillis() - 60000));
    assertEquals("{\"pageCount\":2}", get("count?path=three.pdf").body());
    int before = countPixels(page("path=three.pdf"), false);
    Path pdf = cached("three.pdf");
    FileTime converted = Files.getLastModifiedTime(pdf);
    // Counting and rendering leave the cached PDF closed.
    try (Stream<Path> handles = Files.list(Path.of("/proc/self/fd"))) {
      assertEquals(0, handles.filter(fd -> {
        try {
          return Files.isSameFile(fd, pdf);
        } catch (java.io.IOException gone) {
          return false;
        }
      }).count());
    }

    // Unchanged, the cached PDF is used again; replaced by a newer one-page PDF, it is converted anew.
    assertEquals("{\"pageCount\":2}", get("count?path=three.pdf").body());
    // An unchanged modification time on the cached PDF shows that it was not converted again.
    assertEquals(converted, Files.getLastModifiedTime(pdf));
    Files.write(three, Samples.pdf("WWWWWWWW"));
    assertEquals("{\"pageCount\":1}", get("count?path=three.pdf").body());
    // One line of wide letters darkens a different number of pixels than the earlier first page
    // did.
    assertNotEquals(before, countPixels(page("path=three.pdf"), false));
  }

  @Test
  void aFailedConversionIsRefusedAndNotCached() throws Exception {
    start(false);
    // A multipart body that holds only the closing boundary has no parts, so the conversion yields
    // no PDF.
    String head = "MIME-Version: 1.0\r\nSubject: Broken\r\nContent-Type: multipart/mixed; boundary=b\r\n\r\n";
    Files.writeString(base.resolve("broken.eml"), head + "--b--\r\n");
    HttpResponse<String> failed = get("count?path=broken.eml");
    assertEquals(500, failed.statusCode());
    assertEquals("java.io.IOException: The conversion gave no PDF", failed.body());
    // The failed conversion leaves nothing in the cache, so the mended message below is converted
    // afresh.
    assertFalse(Files.exists(cached("broken.pdf")));

    Files.writeString(base.resolve("broken.eml"), head + "--b\r\nContent-Type: text/plain\r\n\r\nMended\r\n--b--\r\n");
    assertEquals("{\"pageCount\":1}", get("count?path=broken.eml").body());
  }

  /** The cached PDF of that name; a path to no file when none is cached. */
  private Path cached(String pdfName) throws Exception {
    try (Stream<Path> files = Files.walk(base.resolve("temp"))) {
      // When no cached file matches, this falls back to temp/<name>, which holds no file, so
      // callers can test the result with Files.exists.
      return files.filter(file -> file.toString().endsWith(pdfName)).findFirst().orElse(base.resolve("temp/" + pdfName));
    }
  }

  private void start(boolean auth) throws Exception {
    // The service is created on port 0, and uri reads the actual port back through
    // service.getPort().
    ServiceConfiguration config = new ServiceConfiguration("/viewer", base + "/", null, auth, true, 800);
    service = new ViewerService(config, "127.0.0.1", 0);
    service.start();
  }

  private HttpResponse<String> get(String path) throws Exception {
    return HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri(path)).build(), HttpResponse.BodyHandlers.ofString());
  }

  private BufferedImage page(String reference) throws Exception {
    HttpResponse<byte[]> response = HttpClient.newHttpClient().send(
        HttpRequest.newBuilder(uri("page?page=0&quality=80&" + reference)).build(), HttpResponse.BodyHandlers.ofByteArray());
    // The JPEG content type is asserted before decoding, because ImageIO.read returns null for
    // bytes it cannot read as an image.
    assertEquals("image/jpeg", response.headers().firstValue("Content-Type").orElse(""));
    return ImageIO.read(new ByteArrayInputStream(response.body()));
  }

  private URI uri(String path) {
    return URI.create("http://127.0.0.1:" + service.getPort() + "/viewer/" + path);
  }

  /** Pixels that are dark, or red when red is asked for. */
  private static int countPixels(BufferedImage image, boolean red) {
    int count = 0;
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        int rgb = image.getRGB(x, y);
        int r = rgb >> 16 & 0xFF;
        int g = rgb >> 8 & 0xFF;
        int b = rgb & 0xFF;
        // For example, pure red 0xFF0000 gives r=255, g=0, b=0 and counts as red. Black counts as
        // dark, and white counts as neither.
        if (red ? r > 200 && g < 60 && b < 60 : r < 100 && g < 100 && b < 100) {
          count++;
        }
      }
    }
    return count;
  }

  private static String token(String text) throws Exception {
    byte[] iv = new byte[16];
    new SecureRandom().nextBytes(iv);
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HexFormat.of().parseHex(KEY), "AES"), new IvParameterSpec(iv));
    byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    byte[] token = new byte[16 + encrypted.length];
    System.arraycopy(iv, 0, token, 0, 16);
    System.arraycopy(encrypted, 0, token, 16, encrypted.length);
    // The token is the 16-byte IV followed by the ciphertext, in standard Base64, then URL-encoded
    // because '+', '/' and '=' would otherwise change in the query. For example, the 19-byte text
    // docs/a.pdf;1000;500 pads to 32 bytes of ciphertext, 48 bytes with the IV, which is 64 Base64
    // characters.
    return URLEncoder.encode(Base64.getEncoder().encodeToString(token), StandardCharsets.UTF_8);
  }
}
