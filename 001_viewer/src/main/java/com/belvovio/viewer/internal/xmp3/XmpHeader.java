package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.xmp2.XmpConstants;

/**
 * The opening xpacket processing instruction, with the byte order mark and the packet ID.
 */
public class XmpHeader implements XmpValue {
    /** The packet ID the XMP specification prescribes. */
    private static final String DEFAULT_PACKET_ID = "W5M0MpCehiHzreSzNTczkc9d";
    private final String packetId;

    public XmpHeader(String packetId) {
        this.packetId = packetId;
    }

    public XmpHeader() {
        this(DEFAULT_PACKET_ID);
    }

    @Override
    public String getXmlValue() {
        return StringHelper.format("<?{0} {1}=\"{2}\" {3}=\"{4}\"?>", new Object[]{XmpConstants.XPACKET,
                XmpConstants.BEGIN, XmpConstants.BOM, XmpConstants.ID, packetId});
    }

    public String getPacketId() {
        return packetId;
    }

    public XmpHeader copy() {
        return new XmpHeader(packetId);
    }
}
