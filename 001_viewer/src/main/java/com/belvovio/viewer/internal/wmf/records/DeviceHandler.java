/*
 * Fills and emits three properties of a PropertiesRecord: a 16-bit units value, an origin point
 * and an RGB color. Read lets the base handler consume its part first, then sets the properties in
 * stream order. Write emits the same three fields in that order.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.PropertiesRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

public class DeviceHandler extends ComponentHandler {
    @Override
    public void read(BaseRecord record, WmfReader reader, TimedRecord timedRecord) {
        // Any record that is not a PropertiesRecord makes tryCast return null, which ends in an
        // ArgumentException2 naming both the handler and the record type.
        PropertiesRecord propertiesRecord = TypeHelper.tryCast(record, PropertiesRecord.class);
        if (propertiesRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            super.read(record, reader, timedRecord);
            // These reads must keep the order that write uses, since each value is taken from the
            // reader's current position.
            propertiesRecord.getProperties().setUnits(reader.readUnsignedShort());
            propertiesRecord.getProperties().setOrigin(reader.readPointUnsigned());
            propertiesRecord.getProperties().setColor(reader.readRgbColor());
        }
    }

    @Override
    public void write(BaseRecord record, RecordWriter writer) {
        PropertiesRecord propertiesRecord = TypeHelper.tryCast(record, PropertiesRecord.class);
        if (propertiesRecord == null) {
            throw new ArgumentException2(Strings.concat(new String[]{DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(record).getName()}));
        } else {
            // Write starts straight with units; no base-handler step runs before it.
            writer.writeUnsignedShort(propertiesRecord.getProperties().getUnits());
            writer.writePoint(propertiesRecord.getProperties().getOrigin());
            writer.writeInt24(propertiesRecord.getProperties().getColor());
        }
    }
}
