/*
 * Checks that the shared provider's toString is an ISO local date-time lying between a
 * second-truncated timestamp taken before the call and one taken after it.
 */
package com.belvovio.viewer.internal.xmp.provider;

import org.junit.jupiter.api.Test;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import static org.junit.jupiter.api.Assertions.assertFalse;

class ProviderHolderTest {
    @Test
    void givesTheCurrentTime() {
        LocalDateTime before = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
        LocalDateTime now = LocalDateTime.parse(ProviderHolder.getProvider().toString());
        LocalDateTime after = LocalDateTime.now();
        assertFalse(now.isBefore(before) || now.isAfter(after));
    }
}
