package com.belvovio.viewer.internal.formats.diagram.visio.base.system.io;

import com.belvovio.viewer.internal.io.stream2.Stream2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Tells an XML drawing (.vdx, .vsx, .vtx) from its first bytes: text in UTF-8, or in UTF-16 with
 * a byte order mark, whose root element, past the XML declaration, comments, processing
 * instructions and a document type, is VisioDocument. Reads from the stream's position.
 */
public class StreamProbe {
    public static final long XML_DRAWING = 1;
    private static final int PROBE_LENGTH = 4096;
    private static final String ROOT = "VisioDocument";

    private final Stream2 stream;

    public StreamProbe(Stream2 stream) {
        this.stream = stream;
    }

    /**
     * XML_DRAWING for an XML drawing, 0 for any other content.
     */
    public long detectFormat() {
        byte[] head = new byte[PROBE_LENGTH];
        int length = 0;
        for (int n; length < head.length && (n = stream.read(head, length, head.length - length)) > 0; ) {
            length += n;
        }
        String text = decode(head, length);
        int at = 0;
        while (at < text.length()) {
            if (Character.isWhitespace(text.charAt(at))) {
                at++;
            } else if (text.startsWith("<?", at)) {
                at = skipPast(text, at, "?>");
            } else if (text.startsWith("<!--", at)) {
                at = skipPast(text, at, "-->");
            } else if (text.startsWith("<!", at)) {
                at = skipPast(text, at, ">");
            } else {
                break;
            }
        }
        if (!text.startsWith("<", at)) {
            return 0;
        }
        int end = at + 1;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && "/>".indexOf(text.charAt(end)) < 0) {
            end++;
        }
        String name = text.substring(at + 1, end);
        return name.substring(name.indexOf(':') + 1).equals(ROOT) ? XML_DRAWING : 0;
    }

    private static int skipPast(String text, int from, String end) {
        int found = text.indexOf(end, from);
        return found < 0 ? text.length() + 1 : found + end.length();
    }

    /**
     * The bytes as text in the encoding their byte order mark tells; UTF-8 otherwise.
     */
    private static String decode(byte[] head, int length) {
        Charset charset = StandardCharsets.UTF_8;
        int skip = 0;
        if (length >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE) {
            charset = StandardCharsets.UTF_16LE;
            skip = 2;
        } else if (length >= 2 && (head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF) {
            charset = StandardCharsets.UTF_16BE;
            skip = 2;
        } else if (length >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            skip = 3;
        }
        return new String(head, skip, Math.max(0, length - skip), charset);
    }
}
