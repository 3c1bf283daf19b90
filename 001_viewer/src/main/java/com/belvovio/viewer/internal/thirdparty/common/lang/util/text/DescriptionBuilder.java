package com.belvovio.viewer.internal.thirdparty.common.lang.util.text;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Builds the description of an object from named values, for toString methods; handed on to
 * commons-lang's {@link ToStringBuilder}.
 */
public class DescriptionBuilder extends ToStringBuilder {
    public DescriptionBuilder(Object object, ArchiveException style) {
        super(object, style);
    }
}
