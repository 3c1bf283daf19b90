package com.belvovio.viewer.internal.metafile3;

import java.nio.charset.Charset;

/**
 * The metafile whose records are being played: what the records need to know of the file as a
 * whole, here the character set its text bytes are in.
 */
public class Metafile2
{
    private final Charset charset = Charset.forName("windows-1252");

    public Charset getCharset()
    {
        return charset;
    }
}
