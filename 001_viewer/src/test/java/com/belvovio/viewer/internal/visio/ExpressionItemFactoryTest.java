/*
 * Tests how binary formula tokens are decoded into formula text. The helpers build a token stream
 * by joining byte arrays, and number tokens are one type byte followed by a little-endian double.
 * The factory reads the tokens in postfix order and writes infix text with function names and
 * operators in place. The version passed to the factory changes how string tokens are laid out.
 */
package com.belvovio.viewer.internal.visio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class ExpressionItemFactoryTest {
    /**
     * Nine bytes in all: the type byte, then the eight bytes of the double in little-endian order.
     */
    private static byte[] number(int type, double value) {
        return ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put((byte) type).putDouble(value).array();
    }

    private static byte[] tokens(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    @Test
    void decodesPostfixTokensToFormulaText() throws Exception {
        ExpressionItemFactory factory = new ExpressionItemFactory(11);
        // 9 SQRT 2 PinX * +   (PinX: cell 0 of the XForm section, key 1)
        byte[] formula = tokens(number(0x20, 9), new byte[]{(byte) 0x80}, number(0x20, 2.5),
                new byte[]{0x30, 0, 0, 0}, new byte[]{0x05}, new byte[]{0x03});
        // Postfix 9 SQRT 2.5 PinX * + becomes SQRT(9)+2.5*PinX. The product binds tighter than the
        // sum, so no brackets are written around it.
        assertEquals("SQRT(9)+2.5*PinX", factory.format(formula, 0, formula.length, new ContactItemList(null)));

        // "abc" 72 inches as yards, then YEAR with its two arguments
        byte[] text = tokens(new byte[]{0x25, 0}, "abc\0".getBytes(StandardCharsets.UTF_16LE), number(0x21, 72),
                new byte[]{(byte) 0xC8, 2});
        // The string token has a two-byte header, then UTF-16LE text ending in a zero char. The
        // 0x21 number prints with a unit suffix, so 72 gives 2YD, and the last byte, 2, gives YEAR
        // its two arguments.
        assertEquals("YEAR(abc,2YD)", factory.format(text, 0, text.length, new ContactItemList(null)));
    }

    @Test
    void tokensReadTheirOwnLengthsAndRefuseUnknownTypes() throws Exception {
        StringValueRecord string = new StringValueRecord(tokens(new byte[2], "abc\0".getBytes(StandardCharsets.UTF_16LE)), 0);
        // The count covers the whole token: two header bytes plus four UTF-16 chars including the
        // terminator, 2 + 8 = 10.
        assertEquals(10, string.getCount());
        assertEquals("abc", string.format());
        assertEquals(10, new SimpleFieldRecord(new byte[10], 0, new SimpleFieldsFactory(null)).getCount());
        // versions before 11 keep five bytes before the string
        byte[] old = tokens(new byte[]{0x25, 0, 0, 0, 0}, "x\0".getBytes(StandardCharsets.UTF_16LE));
        // A null list is passed because these tokens contain no cell reference.
        assertEquals("x", new ExpressionItemFactory(6).format(old, 0, old.length, null));
        // An unknown type byte throws UnsupportedOperationException instead of being skipped.
        assertThrows(UnsupportedOperationException.class,
                () -> new ExpressionItemFactory(11).format(new byte[]{0x7F}, 0, 1, null));
    }
}
