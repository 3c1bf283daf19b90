/*
 * Runs the URL fetcher against a local JDK HttpServer, then exercises several small helpers: path
 * joining and folder creation, resource strings looked up through an owner class, and
 * natural-order sorting of names. The server binds port 0 so the system picks a free port, which
 * is read back through getAddress. The server is stopped in finally, so it is shut down even when
 * an assertion fails.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.internal.c.a.ms.System.TimeSpan;
import com.belvovio.viewer.utils.comparison.NaturalOrderComparer;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class HttpFetcherTest {
    @TempDir
    Path dir;

    @Test
    void fetchesFromALocalServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/doc", exchange -> {
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try (HttpFetcher fetcher = new HttpFetcher(TimeSpan.fromSeconds(1))) {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/doc");
            try (InputStream in = fetcher.open(url)) {
                assertEquals("ok", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A file URL pointing at the temp folder is refused with the library's own exception
            // instead of being read.
            assertThrows(BelvoVioViewerException.class, () -> fetcher.open(dir.toUri().toURL()));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void pathsResourceStringsAndNaturalOrder() {
        // With no parts, combine yields an empty string; with several parts it joins them with the
        // platform separator.
        assertEquals("", PathUtils.combine());
        assertEquals("a" + File.separator + "b", PathUtils.combine("a", "b"));
        assertEquals("c.txt", PathUtils.getFileName(PathUtils.combine("a", "b", "c.txt")));
        String sub = PathUtils.combine(dir.toString(), "d", "e");
        PathUtils.createDirectoryIfMissing(sub);
        assertTrue(Files.isDirectory(Path.of(sub)));

        // "greet" is looked up among the resources beside HttpFetcherTest and its two arguments
        // are filled in; a key with no entry gives the key itself back.
        assertEquals("Hi Bo, 1.5", new Text("greet").format("Bo", 1.5));
        assertEquals("missing", new Text("missing").getValue());

        // The expected order puts "img2" before "img10", so digit runs compare as numbers rather
        // than character by character.
        List<String> names = new ArrayList<>(List.of("img10", "img2", "img 1", "a"));
        try (NaturalOrderComparer comparer = new NaturalOrderComparer()) {
            names.sort(comparer);
            assertTrue(comparer.compare("a1", "a") < 0);
            assertTrue(comparer.compare("p01b", "p1c") < 0);
        }
        assertEquals(List.of("a", "img 1", "img2", "img10"), names);
    }

    /**
     * A minimal ResourceString whose owner is this test class, so its keys resolve against
     * resources placed next to it.
     */
    private static final class Text extends ResourceString {
        Text(String key) {
            super(key);
        }

        @Override
        protected Class<?> getResourceOwner() {
            return HttpFetcherTest.class;
        }
    }
}
