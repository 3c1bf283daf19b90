/*
 * Loads and saves an OPC package held wholly in memory. The stream constructor unzips every entry
 * and turns "[Content_Types].xml" into a type for each part. It makes a PackagePart with its own
 * memory stream for each other entry, and only then attaches each .rels entry to the package or to
 * its source part. writeContent rebuilds a zip from the current parts and relationships, and
 * dispose releases each part's stream.
 */
package com.belvovio.viewer.internal.c.a.pd.internal.opc;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * An Open Packaging Conventions package (a zip): parts with content types from
 * "[Content_Types].xml", package relationships from "_rels/.rels" and part relationships from
 * "folder/_rels/name.rels" (java.util.zip does the zip work).
 */
public final class OpcPackage {
    private static final String CONTENT_TYPES_NS = "http://schemas.openxmlformats.org/package/2006/content-types";
    private static final String RELATIONSHIPS_NS = "http://schemas.openxmlformats.org/package/2006/relationships";

    private final PartCollection parts = new PartCollection();
    /**
     * Relationships of the package itself, read from "_rels/.rels"; "/" names their source.
     */
    private final RelationshipCollection relationships = new RelationshipCollection("/");
    private boolean flag;

    public OpcPackage() {
    }

    /**
     * Reads the package from the stream's position to its end.
     */
    public OpcPackage(Stream stream) {
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(stream.toInputStream())) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                // Directory entries carry no data; other names get a leading "/" so they match
                // part names such as "/Documents/1/FixedDocument.fdoc".
                if (!entry.isDirectory()) {
                    // readAllBytes stops at the end of the current entry; when an entry name
                    // repeats, the last one's bytes win.
                    entries.put("/" + entry.getName(), zip.readAllBytes());
                }
            }
        } catch (IOException e) {
            // Any zip read failure is reported as a bad argument, with the cause kept.
            throw new IllegalArgumentException("Invalid package: " + e.getMessage(), e);
        }
        Map<String, String> defaults = new HashMap<>();
        Map<String, String> overrides = new HashMap<>();
        // Removed from the map so it never becomes a part itself.
        byte[] types = entries.remove("/[Content_Types].xml");
        if (types != null) {
            // Keys are lower-cased on both sides, so lookups ignore case; an element without that
            // attribute throws NullPointerException in toLowerCase.
            for (XmlElement2 item : (XmlElement2) read(types).getRootElement()) {
                if (item.getLocalName().equals("Default")) {
                    defaults.put(attribute(item, "Extension").toLowerCase(Locale.ROOT), attribute(item, "ContentType"));
                } else if (item.getLocalName().equals("Override")) {
                    overrides.put(attribute(item, "PartName").toLowerCase(Locale.ROOT), attribute(item, "ContentType"));
                }
            }
        }
        Map<String, byte[]> rels = new HashMap<>();
        for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
            String name = entry.getKey();
            // Only names ending in .rels inside a _rels folder count; they wait until every part
            // exists, because their relationships are attached to parts already built.
            if (name.endsWith(".rels") && name.contains("/_rels/")) {
                rels.put(name, entry.getValue());
                continue;
            }
            // "/Resources/Font.TTF" gives "ttf"; an Override for the exact part name wins over the
            // extension Default, and with neither the type is null.
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String type = overrides.getOrDefault(name.toLowerCase(Locale.ROOT), defaults.get(extension));
            PackagePart part = new PackagePart(name, type);
            part.getStream().write(entry.getValue(), 0, entry.getValue().length);
            // Rewound so the first reader starts at the part's first byte.
            part.getStream().setPosition(0);
            parts.add(part);
        }
        for (Map.Entry<String, byte[]> entry : rels.entrySet()) {
            String name = entry.getKey();
            // "/_rels/.rels" gives folder "" and source "/", the package;
            // "/Documents/_rels/1.fdoc.rels" gives source "/Documents/1.fdoc".
            String folder = name.substring(0, name.indexOf("/_rels/"));
            String source = folder + "/" + name.substring(name.indexOf("/_rels/") + 7, name.length() - 5);
            RelationshipCollection target = source.equals("/") ? relationships
                    : parts.getPart(source) != null ? parts.getPart(source).getRelationships() : null;
            // Relationships whose source part is not in the package are dropped.
            if (target == null) {
                continue;
            }
            for (XmlElement2 item : (XmlElement2) read(entry.getValue()).getRootElement()) {
                // Only a TargetMode of exactly "External" marks an external target; a missing one
                // means internal.
                target.add(new Relationship(attribute(item, "Id"), attribute(item, "Type"), attribute(item, "Target"),
                        "External".equals(attribute(item, "TargetMode"))));
            }
        }
    }

    private static XmlDocument2 read(byte[] data) {
        XmlDocument2 document = new XmlDocument2();
        document.load(new MemoryStream2(data));
        return document;
    }

    private static String attribute(XmlNode2 element, String name) {
        // A missing attribute yields null rather than an exception.
        return element.getAttributes().get(name) == null ? null : element.getAttributes().get(name).getValue();
    }

    public PartCollection getParts() {
        return parts;
    }

    public PackagePart getPart(String name) {
        return parts.getPart(name);
    }

    /**
     * The data of the part, rewound, or null when there is no such part.
     */
    public Stream getDirectory(String name) {
        PackagePart part = parts.getPart(name);
        if (part == null) {
            return null;
        }
        // The part's own stream is returned, not a copy, so reading it moves the part's position;
        // each call rewinds it first.
        part.getStream().setPosition(0);
        return part.getStream();
    }

    public RelationshipCollection getRelationships() {
        return relationships;
    }

    /**
     * Writes the package as a zip at the stream's position.
     */
    public void writeContent(Stream stream) {
        // The zip is built in memory and written in one call, so a failure while zipping leaves
        // the target stream untouched.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Content types go first; the package .rels entry is written only when there are
            // package relationships.
            put(zip, "[Content_Types].xml", contentTypes());
            if (relationships.size() > 0) {
                put(zip, "_rels/.rels", relationshipsXml(relationships));
            }
            for (PackagePart part : parts) {
                // Zip names drop the leading "/" of part names.
                put(zip, part.getPartName().substring(1), part.getStream().toByteArray());
                if (part.getRelationships().size() > 0) {
                    String name = part.getPartName();
                    int slash = name.lastIndexOf('/');
                    // "/Documents/1/FixedDocument.fdoc" gives
                    // "Documents/1/_rels/FixedDocument.fdoc.rels", the layout the constructor
                    // reads back.
                    put(zip, name.substring(1, slash + 1) + "_rels/" + name.substring(slash + 1) + ".rels",
                            relationshipsXml(part.getRelationships()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] data = bytes.toByteArray();
        stream.write(data, 0, data.length);
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /**
     * Only the .rels extension gets a Default; every part gets its own Override, and a part with
     * no type is written as application/octet-stream.
     */
    private byte[] contentTypes() {
        XmlDocument2 document = new XmlDocument2();
        XmlNode2 root = document.createElement("Types", CONTENT_TYPES_NS);
        document.setRoot(root);
        root.setAttribute("xmlns", CONTENT_TYPES_NS);
        XmlElement2 rels = document.createElement("Default", CONTENT_TYPES_NS);
        rels.setAttribute("Extension", "rels");
        rels.setAttribute("ContentType", "application/vnd.openxmlformats-package.relationships+xml");
        root.appendChild(rels);
        for (PackagePart part : parts) {
            XmlElement2 item = document.createElement("Override", CONTENT_TYPES_NS);
            item.setAttribute("PartName", part.getPartName());
            item.setAttribute("ContentType", part.getContentType() == null ? "application/octet-stream" : part.getContentType());
            root.appendChild(item);
        }
        return toBytes(document);
    }

    private static byte[] relationshipsXml(RelationshipCollection collection) {
        XmlDocument2 document = new XmlDocument2();
        XmlNode2 root = document.createElement("Relationships", RELATIONSHIPS_NS);
        document.setRoot(root);
        root.setAttribute("xmlns", RELATIONSHIPS_NS);
        for (Relationship relationship : collection) {
            XmlElement2 item = document.createElement("Relationship", RELATIONSHIPS_NS);
            item.setAttribute("Id", relationship.getId());
            item.setAttribute("Type", relationship.getType());
            item.setAttribute("Target", relationship.getTarget());
            // TargetMode is left out for internal targets, which the constructor reads as
            // internal.
            if (relationship.isExternal()) {
                item.setAttribute("TargetMode", "External");
            }
            root.appendChild(item);
        }
        return toBytes(document);
    }

    private static byte[] toBytes(XmlDocument2 document) {
        MemoryStream2 stream = new MemoryStream2();
        document.save(stream);
        return stream.toByteArray();
    }

    boolean getFlag() {
        return flag;
    }

    void setFlag(boolean value) {
        flag = value;
    }

    public void dispose() {
        for (PackagePart part : parts) {
            // Releases each part's data; the parts themselves stay in the collection.
            part.getStream().dispose();
        }
    }
}
