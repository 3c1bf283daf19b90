package com.belvovio.viewer.internal.c.a.pd.internal.opc;

import java.util.ArrayList;
import java.util.List;

/**
 * Part-name arithmetic: relationship targets resolved against their source part, and relative
 * references between parts.
 */
public final class OpcPackage2 {
    private OpcPackage2() {
    }

    /**
     * The absolute part name of a target relative to the source part ("/Documents/1/Pages/1.fpage"
     * with "../Resources/a.png" gives "/Documents/1/Resources/a.png"); a target starting with '/'
     * is returned as it is.
     */
    public static String resolveUri(String sourcePartName, String target) {
        if (target.startsWith("/")) {
            return normalize(target);
        }
        String folder = sourcePartName.substring(0, sourcePartName.lastIndexOf('/') + 1);
        return normalize(folder + target);
    }

    /**
     * The reference from the source part to the target part ("/Documents/1/Pages/1.fpage" to
     * "/Documents/1/FixedDocument.fdoc" gives "../FixedDocument.fdoc").
     */
    public static String makeRelativeUri(String sourcePartName, String targetPartName) {
        String[] from = sourcePartName.split("/", -1);
        String[] to = targetPartName.split("/", -1);
        int common = 0;
        while (common < from.length - 1 && common < to.length - 1 && from[common].equals(to[common])) {
            common++;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = common; i < from.length - 1; i++) {
            sb.append("../");
        }
        for (int i = common; i < to.length; i++) {
            sb.append(to[i]);
            if (i < to.length - 1) {
                sb.append('/');
            }
        }
        return sb.toString();
    }

    private static String normalize(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) {
                continue;
            }
            if (segment.equals("..")) {
                if (!segments.isEmpty()) {
                    segments.remove(segments.size() - 1);
                }
            } else {
                segments.add(segment);
            }
        }
        return "/" + String.join("/", segments);
    }
}
