/*
 * Package-private string constants for XML namespace URIs: content types, core properties,
 * relationships, digital signatures, discard control, document structure, the main XPS namespace,
 * print schema framework and keywords, resource-dictionary keys and signature definitions. The two
 * print schema values are split literals that the compiler joins into single constants. The
 * private constructor means the class only holds these values and is never instantiated.
 */
package com.belvovio.viewer.internal.xps;

final class XpsNamespaces {
    public static final String contentTypes = "http://schemas.openxmlformats.org/package/2006/content-types";
    public static final String corePropertiesNamespace = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
    public static final String digitalSignatureNamespace = "http://schemas.openxmlformats.org/package/2006/digital-signature";
    public static final String relationshipsNamespace = "http://schemas.openxmlformats.org/package/2006/relationships";
    public static final String discardControlNamespace = "http://schemas.microsoft.com/xps/2005/06/discard-control";
    public static final String documentStructureNamespace = "http://schemas.microsoft.com/xps/2005/06/documentstructure";
    /**
     * xpsNamespace, xpsNamespaceAlt and xpsNamespaceAlt2 hold the same string, so code using any
     * of the three selects the same namespace.
     */
    public static final String xpsNamespace = "http://schemas.microsoft.com/xps/2005/06";
    public static final String xpsNamespaceAlt = "http://schemas.microsoft.com/xps/2005/06";
    public static final String xpsNamespaceAlt2 = "http://schemas.microsoft.com/xps/2005/06";
    public static final String printTicketFrameworkNamespace = "http://schemas.microsoft.com/windows/2003/08/printing/printsche" +
            "maframework";
    public static final String printTicketKeywordsNamespace = "http://schemas.microsoft.com/windows/2003/08/printing/printsche" +
            "makeywords";
    public static final String resourceDictionaryKeyNamespace = "http://schemas.microsoft.com/xps/2005/06/resourcedictionary-key";
    public static final String signatureDefinitionsNamespace = "http://schemas.microsoft.com/xps/2005/06/signature-definitions";
    /**
     * Holds the same string as documentStructureNamespace, so both name one namespace.
     */
    public static final String documentStructureAltNamespace = "http://schemas.microsoft.com/xps/2005/06/documentstructure";

    private XpsNamespaces() {

    }
}
