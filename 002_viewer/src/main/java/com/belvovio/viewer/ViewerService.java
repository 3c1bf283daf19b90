/*
 * Runs an HTTP service that resolves a document from a token, a files path or a URL, makes sure a
 * PDF of it exists on disk, and answers with the page count or one page rendered as JPEG. Every
 * request passes through handle, which parses the query, runs the action, turns a Refusal into its
 * status and any other exception into 500, and closes the exchange in finally. open builds the
 * renderer and rewrites the PDF only when the cache is off or the stored PDF is not up to date.
 */
package com.belvovio.viewer;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.BelvoVioPath;
import com.belvovio.viewer.domain.DocumentType;
import com.belvovio.viewer.domain.FilePath;
import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.domain.FileUrl;
import com.belvovio.viewer.domain.TokenId;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.handlers.InputDataHandler;
import com.belvovio.viewer.licensing.LicenseChecker;
import com.belvovio.viewer.locale.LocaleScript;
import com.belvovio.viewer.paths.PdfPathResolver;
import com.belvovio.viewer.renderers.PdfPageRenderer;
import com.belvovio.viewer.renderers.converters.Converter;
import com.belvovio.viewer.renderers.converters.ImagePdfConverter;
import com.belvovio.viewer.renderers.converters.MailMessageConverter;
import com.belvovio.viewer.renderers.converters.PresentationConverter;
import com.belvovio.viewer.renderers.converters.SpreadsheetConverter;
import com.belvovio.viewer.renderers.converters.WordProcessorConverter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

/**
 * The start of the web viewer's server side: builds the settings from system properties and
 * serves over HTTP, under the app path (default "/viewer/"):
 * <ul>
 * <li>{@code count?path=P|url=U|token=T} gives the document's page count as JSON;</li>
 * <li>{@code page?path=P|url=U|token=T&page=N[&width=W][&quality=Q]} gives page N (from 0) as
 * JPEG;</li>
 * <li>{@code locale} gives the locale script.</li>
 * </ul>
 * A document is converted to PDF by the converter its type picks and written to
 * {@link PdfPathResolver#getPdfPath()}, the renderer's input; with the cache on, a PDF already
 * there is used again while newer than the document.
 */
public class ViewerService {

  /**
   * JPEG quality used when a page request gives none.
   */
  private static final int DEFAULT_QUALITY = 90;

  private final ServiceConfiguration config;
  private final HttpServer server;

  public ViewerService(ServiceConfiguration config, String host, int port) throws IOException {
    this.config = config;
    // Both static setups run before any context exists; InputDataHandler.getInstance throws until
    // init has run.
    LicenseChecker.configure(config);
    InputDataHandler.init(config);
    server = HttpServer.create(new InetSocketAddress(host, port), 0);
    // Each context is the app path joined directly to the name, so any separator between them has
    // to come from the app path.
    server.createContext(config.getAppPath() + "count", exchange -> handle(exchange, this::count));
    server.createContext(config.getAppPath() + "page", exchange -> handle(exchange, this::page));
    server.createContext(config.getAppPath() + "locale", exchange -> handle(exchange, this::locale));
  }

  /**
   * System properties (all optional): viewer.host (127.0.0.1), viewer.port (8080), viewer.appPath
   * (/viewer), viewer.basePath (the folder "data"), viewer.licensePath, viewer.auth (false),
   * viewer.useCache (true), viewer.width (1024); encrypter.key for tokens.
   */
  public static void main(String[] args) throws IOException {
    // The base folder is made absolute and given a trailing slash so that names can be appended to
    // it.
    String basePath = Paths.get(System.getProperty("viewer.basePath", "data")).toAbsolutePath() + "/";
    // Boolean.getBoolean reads viewer.auth as false unless the property is "true", whereas
    // viewer.useCache is parsed from a default of "true" and so stays on unless set otherwise.
    ServiceConfiguration config = new ServiceConfiguration(System.getProperty("viewer.appPath", "/viewer"), basePath,
        System.getProperty("viewer.licensePath"), Boolean.getBoolean("viewer.auth"),
        Boolean.parseBoolean(System.getProperty("viewer.useCache", "true")), Integer.getInteger("viewer.width", 1024));
    ViewerService service = new ViewerService(config, System.getProperty("viewer.host", "127.0.0.1"),
        Integer.getInteger("viewer.port", 8080));
    service.start();
    System.out.println("Serving " + config.getFilesPath() + " at http://" + service.server.getAddress().getHostString()
        + ":" + service.getPort() + config.getAppPath());
  }

  public void start() {
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  public int getPort() {
    // With port 0 the system picks a free port; this returns the port actually bound.
    return server.getAddress().getPort();
  }

  private void count(Map<String, String> query, HttpExchange exchange) throws Exception {
    PdfPageRenderer renderer = open(query);
    // The JSON is built by hand, e.g. {"pageCount":3} for a three-page document.
    byte[] body = ("{\"pageCount\":" + renderer.getPageCount() + "}").getBytes(StandardCharsets.UTF_8);
    send(exchange, 200, "application/json", body);
  }

  private void page(Map<String, String> query, HttpExchange exchange) throws Exception {
    PdfPageRenderer renderer = open(query);
    // Pages count from 0, and page 0 is rendered when none is given; a non-numeric value throws
    // NumberFormatException, which handle answers with 500.
    int page = Integer.parseInt(query.getOrDefault("page", "0"));
    // For a two-page document only 0 and 1 pass; 2 or -1 give 404.
    if (page < 0 || page >= renderer.getPageCount()) {
      throw new Refusal(404, "No page " + page);
    }
    ByteArrayOutputStream image = new ByteArrayOutputStream();
    renderer.renderPage(page, image);
    send(exchange, 200, "image/jpeg", image.toByteArray());
  }

  private void locale(Map<String, String> query, HttpExchange exchange) throws Exception {
    String script = new LocaleScript().getLocaleScript();
    // A null script means there is no locale file, so the answer is 404 rather than an empty
    // script.
    if (script == null) {
      throw new Refusal(404, "No locale file");
    }
    send(exchange, 200, "text/javascript", script.getBytes(StandardCharsets.UTF_8));
  }

  /** The renderer for the document the query names, its PDF written first when needed. */
  private PdfPageRenderer open(Map<String, String> query) throws Exception {
    // The guid is the reference's path, whether the reference came from a token, a files path or a
    // URL.
    String guid = reference(query).getPath();
    // A width in the query overrides the configured width; quality falls back to 90.
    int width = query.containsKey("width") ? Integer.parseInt(query.get("width")) : config.getWidth();
    int quality = Integer.parseInt(query.getOrDefault("quality", String.valueOf(DEFAULT_QUALITY)));
    PdfPageRenderer renderer = new PdfPageRenderer(new ViewDocument(guid, quality, width), config);
    PdfPathResolver pdf = new PdfPathResolver(guid, config);
    // With the cache on, conversion is skipped only when the renderer reports the stored PDF up to
    // date; with the cache off, every request converts again.
    if (!config.isUseCache() || !renderer.isImageUpToDate(pdf.getPdfPath())) {
      // A null converter means the document bytes are copied as they are, as for a PDF.
      Converter converter = converterFor(pdf.getFileName());
      byte[] bytes;
      try (InputStream document = renderer.openDocumentStream(guid)) {
        bytes = converter == null ? document.readAllBytes() : converter.convert(document).toByteArray();
      }
      // An empty result throws before anything is written, so no empty file replaces an earlier
      // PDF.
      if (bytes.length == 0) {
        throw new IOException("The conversion gave no PDF");
      }
      // The folder is created first because Files.write does not create missing parent folders.
      pdf.createImagesDirectory();
      Files.write(Paths.get(pdf.getPdfPath()), bytes);
    }
    return renderer;
  }

  private BelvoVioPath reference(Map<String, String> query) {
    // A token takes precedence over path and url and is accepted even when auth is on; an expired
    // token gives 403.
    if (query.containsKey("token")) {
      TokenId token = new TokenId(query.get("token"));
      if (token.isExpired()) {
        throw new Refusal(403, "The token has expired");
      }
      return token;
    }
    // With auth on, path and url requests are refused with 403.
    if (config.isAuth()) {
      throw new Refusal(403, "A token is required");
    }
    if (query.containsKey("path")) {
      return new FilePath(query.get("path"), config);
    }
    if (query.containsKey("url")) {
      return new FileUrl(query.get("url"));
    }
    throw new Refusal(400, "path, url or token is required");
  }

  /** The converter to PDF for the file's type; null for a PDF. */
  private static Converter converterFor(String fileName) {
    // The loop keeps the last FileType whose name matches the extension and leaves null when none
    // does; only the presentation and image converters receive it.
    String extension = FilenameUtils.getExtension(fileName);
    FileType fileType = null;
    for (FileType type : FileType.values()) {
      if (type.equalsName(extension)) {
        fileType = type;
      }
    }
    // The document type string picks the converter; any type not listed gives 415.
    String documentType = DocumentType.getDocumentType(extension);
    if ("pdf".equals(documentType)) {
      return null;
    } else if ("words".equals(documentType)) {
      return new WordProcessorConverter();
    } else if ("cells".equals(documentType)) {
      return new SpreadsheetConverter();
    } else if ("slides".equals(documentType)) {
      return new PresentationConverter(fileType);
    } else if ("image".equals(documentType)) {
      return new ImagePdfConverter(fileType);
    } else if ("email".equals(documentType)) {
      return new MailMessageConverter();
    }
    throw new Refusal(415, "Unsupported document type: " + fileName);
  }

  private interface Action {
    void run(Map<String, String> query, HttpExchange exchange) throws Exception;
  }

  private static void handle(HttpExchange exchange, Action action) throws IOException {
    try {
      // The raw query is used so that parse splits on '&' and '=' before decoding, which keeps an
      // encoded '&' inside a value from splitting it.
      action.run(parse(exchange.getRequestURI().getRawQuery()), exchange);
    } catch (Refusal ex) {
      // Refusal is caught before Exception so its own status is kept; anything else becomes 500
      // with the exception's text.
      send(exchange, ex.status, "text/plain", ex.getMessage().getBytes(StandardCharsets.UTF_8));
    } catch (Exception ex) {
      send(exchange, 500, "text/plain", String.valueOf(ex).getBytes(StandardCharsets.UTF_8));
    } finally {
      // The exchange is closed whatever happened, so the connection is released on errors too.
      exchange.close();
    }
  }

  private static Map<String, String> parse(String rawQuery) {
    Map<String, String> query = new HashMap<>();
    if (rawQuery != null) {
      for (String pair : rawQuery.split("&")) {
        // Pairs with no '=' or with an empty name (eq 0) are skipped, names stay undecoded, and a
        // repeated name keeps its last value: "a=1&b&=2&a=3" gives {a=3}.
        int eq = pair.indexOf('=');
        if (eq > 0) {
          query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      }
    }
    return query;
  }

  private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", contentType);
    // A positive length fixes the body size in advance; with the JDK server, a length of 0 means a
    // chunked body of unknown size.
    exchange.sendResponseHeaders(status, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** A request the service turns down, with its HTTP status. */
  private static class Refusal extends RuntimeException {

    /**
     * The HTTP status sent with the message, e.g. 404 for a missing page.
     */
    private final int status;

    Refusal(int status, String message) {
      super(message);
      this.status = status;
    }
  }
}
