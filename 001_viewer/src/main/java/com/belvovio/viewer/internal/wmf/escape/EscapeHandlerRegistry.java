/*
 * Maps escape function codes to the handlers that parse their payloads. Each handler is created
 * once in the static initializer and the same instance is returned for every later lookup of its
 * code. forCode returns one shared DefaultEscapeHandler for any code missing from the table, so
 * callers always get a handler to run instead of having to treat unknown codes themselves.
 */
package com.belvovio.viewer.internal.wmf.escape;

import com.belvovio.viewer.internal.c.a.connector.collections.Dictionary2;

public class EscapeHandlerRegistry {

    /**
     * Keyed by escape code. The static block fills it once when the class initializes, and forCode
     * only reads it afterwards.
     */
    private static final Dictionary2<Integer, EscapeHandler> handlers = new Dictionary2<>();
    /**
     * Returned for any code that has no entry; it keeps the payload as raw bytes instead of
     * parsing it.
     */
    private final static DefaultEscapeHandler defaultHandler = new DefaultEscapeHandler();

    static {
        // Each code is listed once. Supporting a new code means adding one line here with a
        // handler class that extends EscapeHandler, and the order of these lines does not affect
        // lookups.
        handlers.addItem(2, new AbortDocEscapeHandler());
        handlers.addItem(4096, new BeginPathEscapeHandler());
        handlers.addItem(4119, new ReadTrailerEscapeHandler());
        handlers.addItem(4120, new ReadPathEscapeHandler());
        handlers.addItem(4097, new ClipToPathEscapeHandler());
        handlers.addItem(4112, new CloseChannelEscapeHandler());
        handlers.addItem(514, new DownloadFaceEscapeHandler());
        handlers.addItem(4111, new ByteCountOnlyEscapeHandler());
        handlers.addItem(25, new DownloadHeaderEscapeHandler());
        handlers.addItem(4116, new BitmapEscapeHandler());
        handlers.addItem(4098, new EndPathEscapeHandler());
        handlers.addItem(11, new EndDocEscapeHandler());
        handlers.addItem(33, new EpsPrintingEscapeHandler());
        handlers.addItem(512, new ExtTextOutEscapeHandler());
        handlers.addItem(5, new SizedDataEscapeHandler());
        handlers.addItem(42, new GetDeviceUnitsEscapeHandler());
        handlers.addItem(256, new ExtendedTextMetricsEscapeHandler());
        handlers.addItem(513, new GetFaceNameEscapeHandler());
        handlers.addItem(258, new PairKernTableEscapeHandler());
        handlers.addItem(12, new PhysPageSizeEscapeHandler());
        handlers.addItem(13, new GetPrintingOffsetEscapeHandler());
        handlers.addItem(4121, new GetPsFeatureSettingEscapeHandler());
        handlers.addItem(14, new GetScalingFactorEscapeHandler());
        handlers.addItem(15, new EmfEscapeHandler());
        handlers.addItem(2049, new MetafileDriverEscapeHandler());
        handlers.addItem(1, new NewFrameEscapeHandler());
        handlers.addItem(3, new NextBandEscapeHandler());
        handlers.addItem(19, new ReadTextEscapeHandler());
        handlers.addItem(37, new DataEscapeHandler());
        handlers.addItem(4117, new ReadSpanEscapeHandler());
        handlers.addItem(38, new PostScriptIgnoreEscapeHandler());
        handlers.addItem(4118, new ReadSignatureEscapeHandler());
        handlers.addItem(4115, new ReadStringEscapeHandler());
        handlers.addItem(4110, new OpenChannelEscapeHandler());
        handlers.addItem(3073, new QueryDibSupportEscapeHandler());
        handlers.addItem(8, new QueryEscSupportEscapeHandler());
        handlers.addItem(4, new ReadPayloadEscapeHandler());
        handlers.addItem(17, new SetCopyCountEscapeHandler());
        handlers.addItem(21, new SetLineCapEscapeHandler());
        handlers.addItem(22, new SetLineJoinEscapeHandler());
        handlers.addItem(23, new SetMiterLimitEscapeHandler());
        handlers.addItem(4568, new ReadBlockEscapeHandler());
        handlers.addItem(10, new SetDataEscapeHandler());
    }

    /**
     * containsKey is checked before get_Item, so an absent code falls back to defaultHandler
     * instead of being looked up directly. For example, forCode(37) returns the DataEscapeHandler,
     * while forCode(9), which is not registered above, returns the shared DefaultEscapeHandler.
     */
    public static EscapeHandler forCode(int code) {
        EscapeHandler res = defaultHandler;
        if (handlers.containsKey(code)) {
            res = handlers.get_Item(code);
        }
        return res;
    }

}
