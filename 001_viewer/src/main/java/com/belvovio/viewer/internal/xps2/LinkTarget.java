package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage2;

/**
 * Base for link targets. create sorts a NavigateUri into a page target, a link to an XPS document,
 * or a plain URI target, checked in that order.
 */
public abstract class LinkTarget {

    static LinkTarget create(XpsResourceRegistry registry, String partName, String owner, String uri) {
        if (StringHelper.isNullOrEmpty(uri)) return null;

        int separator = uri.lastIndexOf("#");
        // If the registry path is "X", the URI "X#3" becomes page 3.
        if (separator >= 0 && uri.substring(0, separator).equals(registry.getPath())) {
            return new PageTarget(IntParser.parse(uri.substring(separator + 1)));
        }

        // For a "../" URI with a fragment, a match on the owner-to-part path wins over a match on
        // the owner-to-registry path.
        if (separator >= 0 && StringHelper.startsWith(uri, "../")) {
            if (uri.contains(OpcPackage2.makeRelativeUri(owner, partName))) {
                return new XpsDocumentLink(uri.substring(separator + 1));
            }

            try {
                if (uri.contains(OpcPackage2.makeRelativeUri(owner, registry.getPath())))
                    return new PageTarget(Integer.parseInt(uri.substring(separator + 1)));
            } catch (Exception e) {
                throw new IllegalArgumentException("Invalid target URI: " + uri);
            }
        }

        // Any URI that matched none of the cases above, including one without a "#", becomes a
        // plain URI target.
        return new UriTarget(uri);
    }

    abstract String resolveUri(XpsResourceRegistry registry);
}
