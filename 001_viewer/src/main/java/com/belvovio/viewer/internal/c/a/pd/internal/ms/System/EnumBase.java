package com.belvovio.viewer.internal.c.a.pd.internal.ms.System;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;

/**
 * Enum parsing as .NET Enum.Parse: the constant of that name, as its ordinal.
 */
public final class EnumBase {
    private EnumBase() {
    }

    public static long parse(Class<?> enumType, String value) {
        for (Object constant : enumType.getEnumConstants()) {
            if (((Enum<?>) constant).name().equals(value.trim())) {
                return ((Enum<?>) constant).ordinal();
            }
        }
        throw new ArgumentException("Requested value '" + value + "' was not found.", "value");
    }
}
