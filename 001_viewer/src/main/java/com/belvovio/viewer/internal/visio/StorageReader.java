package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import com.belvovio.viewer.internal.visio.util.zip.PackageContainer;
import com.belvovio.viewer.internal.visio.util.zip.PackageEntry;

/**
 * The parts of a drawing package (a zip, read from the stream's start) and their
 * relationships: a part's relationships are in "folder/_rels/name.rels", those of the package in
 * "_rels/.rels"; targets are relative to the source part's folder.
 */
class StorageReader {
    final PackageContainer parts;

    StorageReader(Stream2 stream) {
        stream.setPosition(0);
        parts = PackageContainer.open(stream);
    }

    /**
     * The part read as XML, resting on its root element; null when the package has no such part.
     */
    ReadContext openPart(String partName) throws Exception {
        PackageEntry entry = partName == null ? null : parts.getEntry(partName);
        return entry == null ? null : ReadContext.parse(parts.openStream(entry));
    }

    /**
     * The part's bytes; null when the package has no such part.
     */
    byte[] readBytes(String partName) throws Exception {
        PackageEntry entry = partName == null ? null : parts.getEntry(partName);
        return entry == null ? null : PdfHelper.streamToByteArray(parts.openStream(entry));
    }

    /**
     * The target of the source part's first relationship of that type (the last segment of the
     * type URI, e.g. "pages"), or of the one with that id; null when there is none. An empty
     * source stands for the package.
     */
    String findTarget(String sourcePart, String typeOrId) throws Exception {
        java.util.List<String> targets = findTargets(sourcePart, typeOrId);
        return targets.isEmpty() ? null : targets.get(0);
    }

    /**
     * The targets of all the source part's relationships of that type (or with that id), in
     * their order.
     */
    java.util.List<String> findTargets(String sourcePart, String typeOrId) throws Exception {
        java.util.List<String> targets = new java.util.ArrayList<>();
        int slash = sourcePart.lastIndexOf('/');
        String folder = sourcePart.substring(0, slash + 1);
        ReadContext rels = openPart(folder + "_rels/" + sourcePart.substring(slash + 1) + ".rels");
        if (rels == null) {
            return targets;
        }
        ValueHolder4 holder = new ValueHolder4();
        while (rels.readNextChild(holder, "Relationships")) {
            String type = rels.getString("Type", "");
            if (typeOrId.equals(rels.getString("Id", "")) || type.endsWith("/" + typeOrId)) {
                targets.add(resolve(folder, rels.getString("Target", "")));
            }
        }
        return targets;
    }

    /**
     * The part name a target stands for: "/x/y.xml" from the root, "../y.xml" and "y.xml" from
     * the folder.
     */
    private static String resolve(String folder, String target) {
        if (target.startsWith("/")) {
            return target.substring(1);
        }
        String path = folder;
        String rest = target;
        while (rest.startsWith("../")) {
            rest = rest.substring(3);
            int end = path.lastIndexOf('/', path.length() - 2);
            path = end < 0 ? "" : path.substring(0, end + 1);
        }
        return path + rest;
    }
}
