/*
 * Maps escape record type codes to the RecordHandler that serializes each record's body. The table
 * is filled once by a static initializer when the class is first used. From then on, every lookup
 * for a code returns the same shared instance, so any state a handler kept would be seen by all
 * records of that type. Callers get a handler from forRecordType and then call its process method,
 * which writes the count and delegates the body. Codes missing from the table fall back to one
 * shared KeyDataHandler.
 */
package com.belvovio.viewer.internal.wmf.escape2;

import com.belvovio.viewer.internal.c.a.connector.collections.Dictionary2;

public class HandlerRegistry {
    /**
     * Keyed by the boxed record type code. It is written only during static initialization and is
     * only read afterwards, by forRecordType.
     */
    private static final Dictionary2<Integer, RecordHandler> handlers = new Dictionary2<Integer, RecordHandler>();
    // Used for record types without a registered handler.
    private static final KeyDataHandler defaultHandler = new KeyDataHandler();

    static {
        // Each code is registered once. Removing a line here sends that type to the default
        // handler, which casts every record it receives to KeyRecord.
        handlers.addItem(0x02, new SkipPaddingOp());
        handlers.addItem(0x1000, new SkipParamsHandler());
        handlers.addItem(0x1017, new PushShortOp());
        handlers.addItem(0x1018, new ImageDataHandler());
        handlers.addItem(0x1001, new PushWordOp());
        handlers.addItem(0x1010, new SkipWordOp());
        handlers.addItem(0x0202, new SkipExtraBytesHandler());
        handlers.addItem(0x100f, new SkipOffsetOp());
        handlers.addItem(0x19, new CopyPairOp());
        handlers.addItem(0x1014, new TableHandler());
        handlers.addItem(0x1002, new EndPathEscapeHandler());
        handlers.addItem(0x0b, new EndDocEscapeHandler());
        handlers.addItem(0x21, new ColorHandler());
        handlers.addItem(0x0200, new SkipAlignedOp());
        handlers.addItem(0x05, new PushLongOp());
        handlers.addItem(0x2a, new SkipArgsHandler());
        handlers.addItem(0x0100, new SkipBytesHandler());
        handlers.addItem(0x0201, new SkipSizeHandler());
        handlers.addItem(0x0102, new SkipTailOp());
        handlers.addItem(0x0c, new SkipCountOp());
        handlers.addItem(0x0d, new SkipBlockHandler());
        handlers.addItem(0x1019, new WidthHandler());
        handlers.addItem(0x0e, new SkipUnitsHandler());
        handlers.addItem(0x0f, new EmfEscapeHandler());
        handlers.addItem(0x0801, new SkipPayloadHandler());
        handlers.addItem(0x01, new SkipDataHandler());
        handlers.addItem(0x03, new SkipOffsetBytesHandler());
        handlers.addItem(0x13, new PushValueOp());
        handlers.addItem(0x25, new BytesDataHandler());
        handlers.addItem(0x1015, new PushColorOp());
        handlers.addItem(0x26, new SkipRemainderHandler());
        handlers.addItem(0x1016, new PushSignatureOp());
        handlers.addItem(0x1013, new PushRefOp());
        handlers.addItem(0x100e, new SkipBytesOp());
        handlers.addItem(0x0c01, new SkipRelativeOp());
        handlers.addItem(0x08, new PushByteOp());
        handlers.addItem(0x04, new PushIntOp());
        handlers.addItem(0x11, new IntValueHandler());
        handlers.addItem(0x15, new PushStringOp());
        handlers.addItem(0x16, new OffsetHandler());
        handlers.addItem(0x17, new HeightHandler());
        handlers.addItem(0x11d8, new PushTripleOp());
        handlers.addItem(0x0a, new StringHandler());
    }

    /**
     * Starts from the default and replaces it only when the code is registered. For example, 0x0f
     * yields the EmfEscapeHandler, while an unregistered 0x07 yields the KeyDataHandler.
     */
    public static RecordHandler forRecordType(int recordType) {
        RecordHandler handler = defaultHandler;
        // The containsKey check means get_Item is only called for codes already present in the
        // table.
        if (handlers.containsKey(recordType)) {
            handler = handlers.get_Item(recordType);
        }
        return handler;
    }
}
