package com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.core.imaging.codepages.support.records.RawRecord;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import java.awt.Font;

/**
 * Creates a font. The body is kept as read; playing it builds the font from the height, weight,
 * italic flag and the face name that starts at byte 18 and ends at a zero byte.
 */
public final class CreateFontIndirectRecord extends RawRecord
{
    private static final int FACE_OFFSET = 18;
    private static final int BOLD_WEIGHT = 700;

    public CreateFontIndirectRecord()
    {
        super(0x02FB);
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        int height = Math.abs(ByteUtils.readShort(data, 0));
        int weight = ByteUtils.readShort(data, 8);
        int style = (weight >= BOLD_WEIGHT ? Font.BOLD : Font.PLAIN) | (data[10] != 0 ? Font.ITALIC : Font.PLAIN);
        int end = FACE_OFFSET;
        while (end < data.length && data[end] != 0) end++;
        String face = new String(data, FACE_OFFSET, end - FACE_OFFSET, metafile.getCharset());
        graphics.addObject(new Font(face, style, height == 0 ? 12 : height));
    }
}
