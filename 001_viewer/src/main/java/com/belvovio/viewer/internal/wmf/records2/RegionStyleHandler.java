/*
 * Copies a RegionStyle record's body between the stream and the object as a logical brush of three
 * fields: style, color and hatch. Each method first casts the record and, if it is not a
 * RegionStyle, throws an ArgumentException naming both types, so no bytes are consumed or emitted
 * for a mismatched record.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.RegionStyle;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class RegionStyleHandler extends RecordHandler
{
    @Override
    public void read( WmfRecord record, WmfBinaryReader reader, RecordContext recordContext )
    {
        RegionStyle rec = TypeHelper.tryCast( record, RegionStyle.class );
        if ( rec == null )
            throw new ArgumentException( StringHelper.concat( new String[] { TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType( record ).getName() } ) );

        // A logical brush: style, color, hatch.
        rec.setStyle( reader.readInt16() );
        // The color goes through the reader's own color routine, so its encoding is set by
        // WmfBinaryReader and must agree with writeColor in write().
        rec.setColor( reader.readColor() );
        rec.setHatch( reader.readInt16() );
    }

    @Override
    public void write( WmfRecord record, RecordWriter writer ) 
    {
        RegionStyle rec = TypeHelper.tryCast( record, RegionStyle.class );
        if ( rec == null )
            throw new ArgumentException( StringHelper.concat( new String[] { TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType( record ).getName() } ) );

        // Fields are written in the order read() consumes them: style, color, hatch.
        writer.writeInt16( rec.getStyle() );
        writer.writeColor( rec.getColor() );
        // Hatch goes last as a 16-bit value, matching the final readInt16 in read().
        writer.writeInt16( rec.getHatch() );
    }
}
