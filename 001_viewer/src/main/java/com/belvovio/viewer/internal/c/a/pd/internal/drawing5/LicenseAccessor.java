package com.belvovio.viewer.internal.c.a.pd.internal.drawing5;

import com.belvovio.viewer.internal.c.a.pd.internal.codec2.Envelope;
import com.belvovio.viewer.internal.c.a.pd.internal.purchase.LicenseInfo;
import com.belvovio.viewer.internal.c.a.pd.internal.sources.LayoutContext;

import java.util.concurrent.atomic.AtomicLong;

/**
 * What the licence allows. No licence is available: nothing is licensed, documents have no
 * licence render settings and no converter context, so evaluation limits apply. Processed sizes
 * are still counted, as a metered licence would count them.
 */
public final class LicenseAccessor {
    private static final AtomicLong METERED = new AtomicLong();

    private LicenseAccessor() {
    }

    public static boolean isLicensed() {
        return LicenseInfo.getLicenseLevel() == 1;
    }

    /**
     * The licence render settings of a document; none without a licence.
     */
    public static Envelope getEnvelope(Object document) {
        return null;
    }

    /**
     * The converter a document is used by; None without a licence.
     */
    public static LayoutContext getLayoutContext(Object document) {
        return LayoutContext.None;
    }

    /**
     * Whether licensed options are in force for these render options.
     */
    public static boolean isOptionsLoaded(RenderOptions options) {
        return isLicensed();
    }

    public static void recordMeteredSize(long size) {
        METERED.addAndGet(Math.max(0, size));
    }

    /**
     * Counts the size, at least the minimum number of units.
     */
    public static void recordMeteredSizeWithMinimum(long size, int minimum) {
        METERED.addAndGet(Math.max(size, minimum));
    }

    public static long getMeteredSize() {
        return METERED.get();
    }

    /**
     * Hands the document's licence render settings to the device.
     */
    public static void setObjectFormat(GraphicsContext gc, Envelope settings) {
        gc.setEnvelope(settings);
    }
}
