package com.belvovio.viewer.internal.thirdparty.common.lang.util.exception;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Text of a throwable for log entries.
 */
public final class ExceptionFormatter {
    private ExceptionFormatter() {
    }

    /**
     * @return The throwable's stack trace as printed by printStackTrace, causes included.
     */
    public static String getStackTrace(Throwable throwable) {
        return ExceptionUtils.getStackTrace(throwable);
    }
}
