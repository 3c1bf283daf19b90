package com.belvovio.viewer.internal.thirdparty.common.lang.util.text;

import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Layout of the text that {@link DescriptionBuilder} makes, handed on to commons-lang's
 * {@link ToStringStyle}. {@link #DEFAULT} gives "ClassName@hash[name=value,...]".
 */
public final class ArchiveException extends ToStringStyle {
    private static final long serialVersionUID = 1L;

    public static final ArchiveException DEFAULT = new ArchiveException();

    private ArchiveException() {
    }

    private Object readResolve() {
        return DEFAULT;
    }
}
