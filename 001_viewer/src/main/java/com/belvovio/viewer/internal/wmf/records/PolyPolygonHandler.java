/*
 * Handles a layout record on a PageContainer: two shorts, an int, three shorts, a rectangle, then
 * a run of tiles, each parsed by ScanObjectSerializer. Read sizes the tile array from the layout's
 * tile count and fills each slot with a new TileSet. Write emits the header, using the tile array
 * length and the longest tile data length in place of the stored width and height, then writes the
 * tiles. Finally it seeks back and overwrites the count field with the byte length of everything
 * written, so writing needs a stream whose position can be set.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PageContainer;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TileSet;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class PolyPolygonHandler extends ComponentHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        PageContainer container = TypeHelper.tryCast(record, PageContainer.class);
        if (container == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            super.read(record, reader, timedRecord);
            container.getLayout().setType(reader.readShort());
            container.getLayout().setSubtype(reader.readShort());
            container.getLayout().setFlags(reader.readInt());
            container.getLayout().setCount(reader.readShort());
            container.getLayout().setWidth(reader.readShort());
            container.getLayout().setHeight(reader.readShort());
            container.getLayout().setBounds(reader.readRect());
            // The array is sized by getTileCount, and the loop reads one tile per slot, in order.
            container.getLayout().setTiles(new TileSet[container.getLayout().getTileCount()]);

            for (int index = 0; index < container.getLayout().getTileCount(); ++index) {
                container.getLayout().getTiles()[index] = new TileSet();
                ScanObjectSerializer.readScanObject(container.getLayout().getTiles()[index], reader);
            }

        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        PageContainer container = TypeHelper.tryCast(record, PageContainer.class);
        if (container == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            // The start position is taken before the first field, so the patched size covers the
            // whole body this method writes.
            long startPosition = writer.getStream().getPosition();
            writer.writeShort(container.getLayout().getType());
            writer.writeShort(container.getLayout().getSubtype());
            writer.writeInt(container.getLayout().getFlags());
            // The count short goes here, 8 bytes after the start (two shorts and an int), and is
            // overwritten at the end.
            long sizePosition = writer.getStream().getPosition();
            writer.writeShort(container.getLayout().getCount());
            // Without tiles, both the tile count and the maximum data length are written as 0.
            if (container.getLayout().getTiles() == null) {
                writer.writeShort((short) 0);
                writer.writeShort((short) 0);
            } else {
                writer.writeShort((short) container.getLayout().getTiles().length);
                int maxDataLength = 0;

                for (int index = 0; index < container.getLayout().getTiles().length; ++index) {
                    // Keeps the largest data length among the tiles; for example, lengths 4, 12
                    // and 7 give 12.
                    maxDataLength = maxDataLength < container.getLayout().getTiles()[index].getData().length ? container.getLayout().getTiles()[index].getData().length : maxDataLength;
                }

                writer.writeShort((short) maxDataLength);
            }

            writer.writeRectangle(container.getLayout().getBounds());
            if (container.getLayout().getTiles() != null) {
                for (int index = 0; index < container.getLayout().getTiles().length; ++index) {
                    ScanObjectSerializer.writeScanObject(container.getLayout().getTiles()[index], writer);
                }
            }

            // go back and patch the size field with the number of bytes written
            long endPosition = writer.getStream().getPosition();
            // The cast keeps only the low 16 bits of the byte count; 30 bytes written gives 30.
            // That value is stored at sizePosition, and the stream then returns to the end so
            // later writes append.
            short size = (short) ((int) (endPosition - startPosition));
            writer.getStream().setPosition(sizePosition);
            writer.writeShort(size);
            writer.getStream().setPosition(endPosition);
        }
    }
}
