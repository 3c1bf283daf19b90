/*
 * Copies a RegionBounds record's body between the binary stream and the object as two 16-bit
 * fields, region index then region value. Both read() and write() first cast the record and reject
 * any other type. They then handle the fields in the same order, so a record that is read and
 * written back keeps its field layout.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.RegionBounds;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class RegionBoundsHandler extends RecordHandler
{
    @Override
    public void read( WmfRecord record, WmfBinaryReader reader, RecordContext recordContext ) 
    {
        RegionBounds rec = TypeHelper.tryCast( record, RegionBounds.class );
        // tryCast gives null for a record of another type, so a handler paired with the wrong
        // record fails here with an ArgumentException naming both types.
        if ( rec == null )
            throw new ArgumentException( StringHelper.concat( new String[] { TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType( record ).getName() } ) );

        rec.setRegionIndex( reader.readUInt16() );
        rec.setRegionValue( reader.readUInt16() );
    }

    @Override
    public void write( WmfRecord record, RecordWriter writer ) 
    {
        RegionBounds rec = TypeHelper.tryCast( record, RegionBounds.class );
        if ( rec == null )
            throw new ArgumentException( StringHelper.concat( new String[] { TypeNames.getType(this).getName(), " don't write object ", TypeNames.getType( record ).getName() } ) );

        // This is the same order as read(): index first, then value.
        writer.writeInt16( rec.getRegionIndex() );
        writer.writeInt16( rec.getRegionValue() );
    }
}
