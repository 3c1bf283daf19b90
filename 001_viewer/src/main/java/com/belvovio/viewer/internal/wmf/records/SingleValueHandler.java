/*
 * Carries a ScalarHolder's value as one unsigned 16-bit field. read takes it with
 * readUnsignedShort, and write puts it back with writeUnsignedShort. The two methods use the same
 * width and signedness, so a value read and then written keeps its bytes.
 */
package com.belvovio.viewer.internal.wmf.records;

import com.belvovio.viewer.internal.drawing.records3.RecordWriter;
import com.belvovio.viewer.internal.drawing.records3.WmfReader;
import com.belvovio.viewer.internal.c.a.cd.g.records5.BaseRecord;
import com.belvovio.viewer.internal.c.a.cd.g.records5.ScalarHolder;
import com.belvovio.viewer.internal.c.a.cd.g.records5.TimedRecord;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.DelegateUtils;
import com.belvovio.viewer.internal.c.a.cd.g.reflection2.Strings;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;

/// <summary>
/// Reads and writes simple records whose payload
/// consists of a single 16-bit unsigned integer.
/// </summary>
public class SingleValueHandler extends RecordHandler {

   @Override
   public void read(BaseRecord genericRecord, WmfReader reader, TimedRecord timedRecord){
       // A record that castTo cannot turn into a ScalarHolder comes back as null and is rejected
       // with an ArgumentException2 naming this handler and the record's class.
       ScalarHolder record = TypeHelper.castTo(genericRecord, ScalarHolder.class);
       if (record == null) {
		   throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't read object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
	   }

	   // Because the read is unsigned, values stay between 0 and 65535; e.g. the bytes FF FF give
	   // 65535 rather than -1.
	   record.setValue(reader.readUnsignedShort());
   }

   @Override
   public void write(BaseRecord genericRecord, RecordWriter writer) {
       ScalarHolder record = TypeHelper.castTo(genericRecord, ScalarHolder.class);
       if (record == null) {
		   throw new ArgumentException2(Strings.concat(new String[] { DelegateUtils.getTypeInfo(this).getName(), " don't write object ", DelegateUtils.getTypeInfo(genericRecord).getName() }));
	   }

	   // Only this one value is written, so the output holds exactly the single field that read
	   // consumed.
	   writer.writeUnsignedShort(record.getValue());
   }
}
