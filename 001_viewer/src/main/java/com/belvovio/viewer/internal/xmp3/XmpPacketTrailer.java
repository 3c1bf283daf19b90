/*
 * Models the closing xpacket processing instruction, whose only state is a writable flag rendered
 * as end='w' or end='r'; equality, hashing and copying all depend on that flag alone.
 */
package com.belvovio.viewer.internal.xmp3;

import com.belvovio.viewer.internal.core.common.lib.internal.resources2.ArrayBase;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.BooleanUtils;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;

public final class XmpPacketTrailer implements ArrayBase<XmpPacketTrailer>, XmpValue {
    /**
     * The no-argument constructor sets this to false, giving a read-only trailer.
     */
    private boolean writable;

    public XmpPacketTrailer(boolean writable) {
        this.writable = writable;
    }

    public XmpPacketTrailer() {
        this(false);
    }

    @Override
    public String getXmlValue() {
        // For example, a writable trailer renders as <?xpacket end='w'?>.
        return StringHelper.format("<?{0} end='{1}'?>", new Object[]{"xpacket", this.writable ? "w" : "r"});
    }

    public boolean isSameFlag(XmpPacketTrailer other) {
        return other == null ? false : BooleanUtils.equals(this.writable, other.writable);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof XmpPacketTrailer)) {
            return false;
        } else {
            XmpPacketTrailer xmpPacketTrailer = (XmpPacketTrailer) ((obj instanceof XmpPacketTrailer) ? obj : null);
            return this.isSameFlag(xmpPacketTrailer);
        }
    }

    @Override
    public int hashCode() {
        // The hash depends only on the flag, which matches equals, so two trailers with the same
        // flag hash alike.
        return StringHelper.concat(new Object[]{"XMpTrailer", Boolean.valueOf(this.writable)}).hashCode();
    }

    public final XmpPacketTrailer deepCopy() {
        return new XmpPacketTrailer(this.writable);
    }
}
