package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.font2.CharacterMap;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class FontEmbedderTest {
    @Test
    void obfuscatesOdttfPartsAndKeepsTtfParts() {
        byte[] font = new byte[40];
        for (int i = 0; i < font.length; i++) {
            font[i] = (byte) i;
        }
        PackagePart plain = FontEmbedder.embed(new CharacterMap(font.clone()), "/Resources/a.ttf", true);
        assertEquals("application/vnd.ms-opentype", plain.getContentType());
        assertArrayEquals(font, plain.getStream().toByteArray());

        // key = bytes of the GUID name; byte i is XORed with key[15 - i % 16] (both rotated left by 6)
        String guid = "00112233-4455-6677-8899-AABBCCDDEEFF";
        PackagePart scrambled = FontEmbedder.embed(new CharacterMap(font.clone()), "/Resources/" + guid + ".odttf", true);
        assertEquals("application/vnd.ms-package.obfuscated-opentype", scrambled.getContentType());
        byte[] data = scrambled.getStream().toByteArray();
        assertEquals((byte) 0xFF, data[0]); // 0 ^ rot(0xFF)
        assertEquals((byte) 0xFB, data[1]); // rot(0x01) = 0x40 ^ rot(0xEE) = 0xBB
        assertEquals(font[32], data[32]);
    }
}
