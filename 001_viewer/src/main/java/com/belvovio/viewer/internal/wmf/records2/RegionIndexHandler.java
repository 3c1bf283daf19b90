/*
 * Reads a record body holding a single 32-bit index into a LayoutContext object. read() first
 * casts the record and rejects any other type with an ArgumentException naming both the handler
 * and the record, then takes the index from the reader. How much it reads depends only on this one
 * field, not on the record context.
 */
package com.belvovio.viewer.internal.wmf.records2;

import com.belvovio.viewer.internal.components.graphics.imaging.fileformats.wmf.objects.LayoutContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.RecordContext;
import com.belvovio.viewer.internal.core.api.imaging.formats.wmf.records.WmfRecord;
import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.Exceptions.NotImplementedException;
import com.belvovio.viewer.internal.binarywriter.RecordWriter;
import com.belvovio.viewer.internal.binarywriter.WmfBinaryReader;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.TypeNames;

public class RegionIndexHandler extends RecordHandler
{
    @Override
    public void read( WmfRecord record, WmfBinaryReader reader, RecordContext recordContext ) 
    {
        LayoutContext rec = TypeHelper.tryCast( record, LayoutContext.class );
        if ( rec == null )
            throw new ArgumentException( StringHelper.concat( new String[] { TypeNames.getType(this).getName(), " don't read object ", TypeNames.getType( record ).getName() } ) );

        // The index is read as one signed 32-bit value, four bytes, in a single call.
        rec.setIndex( reader.readInt32() );
    }

    @Override
    public void write( WmfRecord record, RecordWriter writer ) 
    {
        throw new NotImplementedException();
    }
}
