package com.belvovio.viewer.internal.core.common.lib.xmp3.types.extended;

import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.external.library.imaging.xmp.types.XmpTypedValue;

import java.util.UUID;

/**
 * An XMP GUID value such as "uuid:0f8fad5b-d9cb-469f-a165-70867728950e". The "uuid:" prefix is
 * optional and is written back only when it was given.
 */
public final class XmpGuidValue extends XmpTypedValue {
    private static final String UUID_PREFIX = "uuid:";
    private final String prefix;
    private final UUID guid;

    public XmpGuidValue(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            throw new ArgumentNullException2("value");
        }
        this.prefix = text.startsWith(UUID_PREFIX) ? UUID_PREFIX : StringHelper.EMPTY;
        this.guid = parse(text.substring(prefix.length()));
        if (guid == null) {
            throw new ArgumentException(StringHelper.format("Invalid GUID value: {0}", new Object[]{text}), "value");
        }
    }

    /**
     * Parses the 36-character form with hyphens; anything else gives null.
     */
    private static UUID parse(String body) {
        if (body.length() != 36) {
            return null;
        }
        try {
            return UUID.fromString(body);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public UUID getGuid() {
        return guid;
    }

    @Override
    public String toXmpString() {
        return prefix + guid;
    }
}
