package com.belvovio.viewer.internal.xps;

/**
 * The resource context of one XPS document: parts are named under the document's resource folder.
 */
public class DocumentResources extends ResourceContext {
    public DocumentResources(String baseUri) {
        super(baseUri);
    }
}
