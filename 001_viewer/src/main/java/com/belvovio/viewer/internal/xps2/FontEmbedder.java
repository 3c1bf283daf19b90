/*
 * Turns a font into a package part: embed writes the font's subset into a memory stream and copies
 * the bytes out, then toPart picks the content type from the part name's extension. Names ending
 * in .ttf or .ttc keep the bytes unchanged. Every other name gets its first 32 bytes XOR-masked
 * with a key built from the part's file name, and is stored under a different content type.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.font2.CharacterMap;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.ByteSource;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.PathUtils2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.pd.internal.util.TextUtils;

class FontEmbedder {
    static PackagePart embed(CharacterMap font, String partName, boolean usedGlyphsOnly) {
        byte[] subset;
        MemoryStream2 ms = new MemoryStream2();
        try {
            font.writeSubset(ms, true, !usedGlyphsOnly);
            subset = TextUtils.toBytes(ms);
        } finally {
            if (ms != null)
                ms.dispose();
        }
        return toPart(subset, partName);
    }

    private static PackagePart toPart(byte[] bytes, String partName) {
        String extension = PathUtils2.getExtension(partName);
        // The extension test is case-sensitive, so a name ending in ".TTF" takes the masked path.
        if (".ttf".equals(extension) || ".ttc".equals(extension)) {
            PackagePart part = new PackagePart(partName, (String) "application/vnd.ms-opentype");
            part.getStream().write(bytes, 0, bytes.length);
            return part;
        }
        byte[] obfuscated = obfuscate(bytes, partName);

        PackagePart part = new PackagePart(partName, (String) "application/vnd.ms-package.obfuscated-opentype");
        part.getStream().write(obfuscated, 0, obfuscated.length);
        return part;
    }

    // XORs the first 32 bytes of the font with the key derived from the part name, read backwards
    private static byte[] obfuscate(byte[] data, String partName) {
        byte[] key = deriveKey(partName);
        for (int i = 0; i < 32; i++) {
            // j walks the key from its last byte down. With a 16-byte key, i = 0 gives j = 15, i =
            // 15 gives j = 0, and i = 16 wraps back to j = 15.
            int j = (key.length - ((i % key.length)) - 1);
            data[i] = (byte) (TypeHelper.rotate(data[i], 6) ^ TypeHelper.rotate(key[j], 6));
        }

        // The input array is changed in place and returned as the same object, so the caller's
        // subset bytes hold the masked header afterwards.
        return data;
    }

    private static byte[] deriveKey(String partName) {
        // Only the bare file name feeds the key, so two parts in different folders with the same
        // file name get the same key.
        String name = PathUtils2.getFileNameWithoutExtension(partName);

        return TextUtils.toBytes(new ByteSource(name));
    }
}
