/*
 * Package-private constants holding the package relationship-type URIs for core properties,
 * digital signatures (signature, certificate, origin) and thumbnails. Each literal split across
 * two lines is joined by the compiler into one compile-time constant, and the private constructor
 * prevents instances.
 */
package com.belvovio.viewer.internal.xps;

final class RelationshipTypes {
    public final static String coreProperties = "http://schemas.openxmlformats.org/package/2006/relationships/meta" +
            "data/core-properties";
    public final static String signature = "http://schemas.openxmlformats.org/package/2006/relationships/digit" +
            "al-signature/signature";
    public final static String certificate = "http://schemas.openxmlformats.org/package/2006/relationships/digit" +
            "al-signature/certificate";
    public final static String digitalSignatureOrigin = "http://schemas.openxmlformats.org/package/2006/relationships/digit" +
            "al-signature/origin";
    public final static String thumbnail = "http://schemas.openxmlformats.org/package/2006/relationships/meta" +
            "data/thumbnail";

    private RelationshipTypes() {

    }
}
