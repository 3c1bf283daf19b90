/*
 * Holds the eight-byte body of a brush-creation record and, when played, adds a brush to the
 * graphics context's object table. read and writeTo share one layout: style at byte 0, colour
 * reference at byte 2 and hatch at byte 6.
 */
package com.belvovio.viewer.internal.ext.imaging.vector.metafile.objects;

import com.belvovio.viewer.internal.c.a.cd.g.metafile.Metafile2;
import com.belvovio.viewer.internal.c.a.cd.g.render.GraphicsContext;
import com.belvovio.viewer.internal.ext.imaging.vector.metafile.state.ColorRefRecord;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.errors.GraphicsException;
import com.belvovio.viewer.internal.imaging.awt.vector.graphics.util.ByteUtils;
import com.belvovio.viewer.internal.lib.imaging.dotnet.system.records.BaseRecord;
import com.belvovio.viewer.internal.wmf.structs.WmfConstants;
import java.awt.Color;

/**
 * Creates a brush: style, colour reference and hatch. A hollow brush fills nothing; every other
 * style fills with the colour.
 */
public final class CreateBrushIndirectRecord extends BaseRecord
{
    short style;
    int colorRef;
    short hatch;

    @Override
    public int getType()
    {
        return 0x02FC;
    }

    @Override
    public void read(byte[] bytes, int offset, int length)
    {
        style = ByteUtils.readShort(bytes, offset);
        colorRef = ByteUtils.readInt(bytes, offset + 2);
        // The offsets follow the two-byte style and the four-byte colour reference, which adds up
        // to the 8 that getLength reports. The length argument is not consulted.
        hatch = ByteUtils.readShort(bytes, offset + 6);
    }

    @Override
    public int getLength()
    {
        return 8;
    }

    @Override
    public int writeTo(byte[] bytes, int offset)
    {
        ByteUtils.writeShort(bytes, offset, style);
        ByteUtils.writeInt(bytes, offset + 2, colorRef);
        ByteUtils.writeShort(bytes, offset + 6, hatch);
        // Returns the offset just after the body, so the next record can be written there; for
        // example, 100 becomes 108.
        return offset + 8;
    }

    @Override
    public void play(GraphicsContext graphics, Metafile2 metafile, int ident) throws GraphicsException
    {
        // A null colour marks the hollow brush. Otherwise toColor takes red from the low byte, so
        // 0x00FF8000 gives red 0, green 0x80 and blue 0xFF.
        Color color = style == WmfConstants.BRUSH_STYLE_HOLLOW ? null : ColorRefRecord.toColor(colorRef);
        graphics.addObject(new GraphicsContext.Brush(color));
    }
}
