/*
 * Holds an XMP trailer processing instruction with a single writable flag. The text comes from
 * Strings.format filling a fixed template. Equality and hashing depend only on that flag, so any
 * two trailers with the same flag are equal and hash alike.
 */
package com.belvovio.viewer.internal.xmp.core;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.BooleanUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;

public final class XmpTrailer implements XmlValue {
    private boolean writable;

    public XmpTrailer(boolean writable) {
        this.writable = writable;
    }

    /**
     * Defaults writable to false.
     */
    public XmpTrailer() {
        this(false);
    }

    @Override
    public String getXmlValue() {
        return Strings.format("<?{0} end='{1}'?>", new Object[]{"", this.writable ? "" : ""});
    }

    /**
     * A null argument gives false instead of throwing.
     */
    public boolean sameValueAs(XmpTrailer trailer) {
        if (trailer == null) {
            return false;
        }
        return BooleanUtils.equals(this.writable, trailer.writable);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof XmpTrailer)) {
            return false;
        }

        return sameValueAs((XmpTrailer) obj);
    }

    @Override
    public int hashCode() {
        // The hash comes from a fixed label joined with the flag, so it agrees with equals.
        return Strings.concat(new Object[] { "XMpTrailer", this.writable }).hashCode();
    }

}
