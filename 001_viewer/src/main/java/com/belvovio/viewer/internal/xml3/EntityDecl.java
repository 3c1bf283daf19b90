package com.belvovio.viewer.internal.xml3;

/**
 * A declared entity as the document looks it up by name.
 */
public interface EntityDecl {
    String getName();

    String getPublicId();

    String getSystemId();

    String getBaseURI();

    String getReplacementText();
}
