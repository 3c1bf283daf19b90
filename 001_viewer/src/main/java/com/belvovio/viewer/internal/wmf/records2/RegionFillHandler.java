/*
 * Copies a RegionFill record's body between the stream and the object as four 16-bit fields in a
 * fixed order: region index, region value, fill style and fill hatch. Both methods reject a record
 * that is not a RegionFill before touching the stream, so nothing is read or written for a
 * mismatched record.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.RegionFill;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class RegionFillHandler extends RecordHandler
{
    @Override
    public void read( WmfRecord record, WmfBinaryReader reader, RecordContext recordContext )
    {
        RegionFill rec = TypeHelper.tryCast( record, RegionFill.class );
        // A null from tryCast means the record is another type, and throwing here keeps the reader
        // from advancing past bytes meant for a different handler.
        if ( rec == null )
            throw new ArgumentException( StringHelper.concat( new String[] { TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType( record ).getName() } ) );

        rec.setRegionIndex( reader.readUInt16() );
        rec.setRegionValue( reader.readUInt16() );
        // Style and hatch are read as signed values, unlike the two unsigned region fields before
        // them.
        rec.setFillStyle( reader.readInt16() );
        rec.setFillHatch( reader.readInt16() );
    }

    @Override
    public void write( WmfRecord record, RecordWriter writer ) 
    {
        RegionFill rec = TypeHelper.tryCast( record, RegionFill.class );
        if ( rec == null )
            throw new ArgumentException( StringHelper.concat( new String[] { TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType( record ).getName() } ) );
        
        writer.writeInt16( rec.getRegionIndex() );
        writer.writeInt16( rec.getRegionValue() );
        writer.writeInt16( rec.getFillStyle() );
        writer.writeInt16( rec.getFillHatch() );
    }
}
