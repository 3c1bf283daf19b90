package com.belvovio.viewer.internal.visio;

import java.io.ByteArrayOutputStream;

/**
 * A chunk stored compressed: LZSS with a 4096-byte window that starts zeroed at position 4078.
 * Each flag byte rules the next eight items, lowest bit first: a set bit is one literal byte, a
 * clear bit a two-byte reference (12-bit window position, 4-bit length less 3).
 */
class CompressedBlob extends BlobBase {
    CompressedBlob(byte[] source, int offset, int size) {
        super(source, offset, size);
    }

    @Override
    byte[] getBytes() {
        byte[] in = super.getBytes();
        byte[] window = new byte[4096];
        int windowPos = 4078;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < in.length) {
            int flags = in[pos++] & 255;
            for (int bit = 0; bit < 8 && pos < in.length; bit++) {
                if ((flags & 1 << bit) != 0) {
                    window[windowPos] = in[pos++];
                    out.write(window[windowPos]);
                    windowPos = windowPos + 1 & 4095;
                } else if (pos + 1 < in.length) {
                    int low = in[pos++] & 255;
                    int high = in[pos++] & 255;
                    int from = low | (high & 0xF0) << 4;
                    for (int i = 0; i < (high & 0x0F) + 3; i++) {
                        window[windowPos] = window[from + i & 4095];
                        out.write(window[windowPos]);
                        windowPos = windowPos + 1 & 4095;
                    }
                } else {
                    pos = in.length;
                }
            }
        }
        return out.toByteArray();
    }
}
