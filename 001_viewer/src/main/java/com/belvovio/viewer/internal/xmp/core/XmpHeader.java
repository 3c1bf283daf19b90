package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;

/**
 * The Class XmpHeader
 */
public final class XmpHeader implements XmlValue {

    /**
     * The packet ID
     */
    private String packetId;

    /**
     * Initializes a new instance of the XmpHeader class without a packet ID.
     */
    public XmpHeader() {

    }

    /**
     * Initializes a new instance of the XmpHeader class.
     *
     * @param packetId the packet ID
     */
    public XmpHeader(String packetId) {
        this.packetId = packetId;
    }

    /**
     * Gets the value serialized as an XML string.
     *
     * @return String
     */
    @Override
    public String getXmlValue() {
        return Strings.format("<?{0} begin=\"{1}\" id=\"{2}\" ?>",
                new Object[]{"xpacket", "\ufeff", packetId});
    }

    /**
     * Determines whether the specified xmpHeader has the same content as the current XmpHeader.
     *
     * @param xmpHeader to compare.
     * @return true, if is equals content
     */
    public boolean equalsContent(XmpHeader xmpHeader) {
        if (xmpHeader == null) {
            return false;
        }

        // The same reference, including both null, is equal without further checks.
        if (DelegateUtils.areSame(this.packetId, xmpHeader.packetId)) {
            return true;
        }

        // Null and empty IDs count as the same missing ID; one missing and one present is unequal.
        if (Strings.isNullOrEmpty(this.packetId)
                && Strings.isNullOrEmpty(xmpHeader.packetId)) {
            return true;
        } else if (!Strings.isNullOrEmpty(this.packetId)
                && !Strings.isNullOrEmpty(xmpHeader.packetId)) {
            return Strings.areEqual(this.packetId, xmpHeader.packetId,
                    (short) 5);
        }

        return false;
    }

    /**
     * Determines whether the specified parameter is equal to the current XmpHeader.
     *
     * @param obj The object to compare with the current object.
     * @return true, if is equals
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof XmpHeader)) {
            return false;
        }
        return equalsContent((XmpHeader) obj);
    }

    /**
     * Hash code is returned.
     *
     * @return an Int of hash code for the current Object
     */
    @Override
    public int hashCode() {
        int result = 13;
        result += "XmpHeader".hashCode();

        // A null ID adds nothing and an empty one adds 0, keeping hashCode consistent with
        // equalsContent treating them alike.
        if (packetId != null) {
            result += Strings.nullToEmpty(packetId).hashCode();
        }

        return result;
    }

}
