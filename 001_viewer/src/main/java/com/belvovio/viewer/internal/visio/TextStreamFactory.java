/*
 * Builds XML and settings readers and writers over streams and package entries, and guesses a text
 * stream's encoding. openEntryReader looks up the named entry, opens its stream and wraps it in a
 * SettingsReader with namespace use set, returning null when the entry is absent. openEntryWriter
 * creates the entry and stamps it with the current time before building an XmlWriter over the
 * target. detectEncoding reads the encoding name from an XML declaration, or falls back to a
 * byte-pattern guess.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.c.a.s.c.streams2.TextReader;
import com.belvovio.viewer.internal.c.a.s.c.streams2.TextWriter;
import com.belvovio.viewer.internal.visio.util.zip.PackageContainer;
import com.belvovio.viewer.internal.visio.util.zip.PackageEntry;
import com.belvovio.viewer.internal.visio.util.zip.PackageWriterTarget;

public class TextStreamFactory {
    public static XmlWriter createTextWriter(Stream2 stream,
                                             Encoding encoding) throws Exception {
        TextWriter writer = new TextWriter(stream, encoding);

        // Lines written through this writer end with CR LF whatever the platform.
        writer.setNewLine("\r\n");

        return new XmlWriter(writer);
    }

    public static SettingsReader createReader(Stream2 stream)
            throws Exception {
        SettingsReader reader = new SettingsReader(stream);

        return reader;
    }

    public static SettingsReader openEntryReader(PackageContainer package1,
                                                 String entryName, boolean useNamespaces) throws Exception {
        PackageEntry entry = package1.getEntry(entryName);

        if (entry == null) {
            return null;
        }

        Stream2 stream = package1.openStream(entry);
        SettingsReader reader = new SettingsReader(stream);

        if (reader != null) {
            reader.setUseNamespaces(useNamespaces);
        }

        return reader;
    }

    public static XmlWriter openEntryWriter(String entryName,
                                            PackageWriterTarget target, boolean useDeclaration) throws Exception {
        // The entry is created and time-stamped before the writer is built over the same target.
        target.createEntry(entryName).setLastModified(CalendarDate.now());

        XmlWriter writer = new XmlWriter(target, new Encoding(false));
        writer.setWriteDeclaration(useDeclaration);

        return writer;
    }

    // Reads the encoding from an XML declaration; otherwise zero characters at odd positions suggest UTF-16.
    static Encoding detectEncoding(Stream2 stream) throws Exception {
        TextReader reader = new TextReader(stream);
        char[] buffer = new char[60];
        // Only the first 60 characters are examined, so an encoding attribute must appear within
        // them to be found.
        int byteCount = reader.read(buffer, 0, buffer.length);

        if ((buffer[0] == '<') && (buffer[1] == '?')) {
            String xml = new String(buffer, 0, byteCount);
            String encodingKey1 = "encoding=\"";
            String encodingKey2 = "encoding='";
            int pos1 = xml.indexOf(encodingKey1);
            int pos2 = xml.indexOf(encodingKey2);

            if (pos1 != -1) {
                int start = pos1 + encodingKey1.length();
                // The name runs up to the next double quote; for encoding="UTF-8" this yields
                // UTF-8.
                int end = xml.indexOf('"', start);
                String encodingName = new String(buffer, start, end - start);

                return Encoding.getEncoding(encodingName);
            } else if (pos2 != -1) {
                // Both keys are ten characters long, so encodingKey1's length also gives the
                // position just past encoding='.
                int start = pos2 + encodingKey1.length();
                int end = xml.indexOf('\'', start);
                String encodingName = new String(buffer, start, end - start);

                return Encoding.getEncoding(encodingName);
            } else {
                // A declaration without an encoding attribute falls back to UTF-8.
                return Encoding.getUTF8();
            }
        } else if ((buffer[0] != 0) && (buffer[1] == 0) && (buffer[3] == 0) &&
                (buffer[5] == 0)) {
            return Encoding.getUnicode();
        } else {
            // Any other start, such as a UTF-8 document with no declaration, is treated as UTF-8.
            return Encoding.getUTF8();
        }
    }
}
