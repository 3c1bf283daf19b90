/*
 * Wraps a ZIP archive read from a stream, so callers can test whether an entry exists and copy an
 * entry into an in-memory stream. The constructor validates the stream first. If validation fails,
 * archive stays null and isInitialized reports false, so containsEntry and openEntry rely on
 * isInitialized being true. Disposing the object releases the archive.
 */
package com.belvovio.viewer.internal.zip;

import com.belvovio.viewer.internal.drawing3.DisposableObject2;
import com.belvovio.viewer.internal.sync.Disposable;
import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.compression.ZipArchive;
import com.belvovio.viewer.internal.thirdparty.graphics.imaging.internal.compression.ZipEntry;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.Iterator;

public class ZipArchiveSource extends DisposableObject2 {
   private final ZipArchive archive;
   private boolean initialized;

   public ZipArchiveSource(Stream2 stream) {
      if (ZipArchive.isValid(stream, false)) {
         // Rewinds to the start so read begins at offset 0, whatever position the validity check
         // left behind.
         stream.setPosition(0L);
         this.archive = ZipArchive.read(stream);
         this.initialized = true;
      } else {
         this.archive = null;
      }
   }

   public final boolean isInitialized() {
      return this.initialized;
   }

   public final boolean containsEntry(String path) {
      // Matching ignores case and surrounding whitespace on both sides, so " Content.XML " matches
      // an entry named "content.xml".
      String normalized = StringHelper.toLower(StringHelper.trim(path));
      Iterator iterator = this.archive.getEntries().iterator();

      try {
         // Returns true at the first matching entry and false once the entries run out, so an
         // empty archive gives false.
         do {
            if (!iterator.hasNext()) {
               return false;
            }
         } while(!StringHelper.areEqual(normalized, StringHelper.toLower(StringHelper.trim(((ZipEntry)iterator.next()).getName()))));

         return true;
      } finally {
         // Disposes the iterator on both return paths whenever it implements Disposable.
         if (TypeHelper.isInstance(iterator, Disposable.class)) {
            ((Disposable)iterator).dispose();
         }

      }
   }

   public final MemoryStream2 openEntry(String path) {
      // Looks up the path exactly as given, without the trimming and lowercasing that
      // containsEntry applies.
      ZipEntry entry = this.archive.getEntry(path);
      MemoryStream2 memoryStream = new MemoryStream2((int)entry.getSize());
      entry.extractTo(memoryStream);
      // Rewinds so callers read the extracted bytes from the beginning.
      memoryStream.setPosition(0L);
      return memoryStream;
   }

   @Override
   protected void releaseManagedResources() {
      // archive is null when the constructor rejected the stream.
      if (this.archive != null) {
         this.archive.dispose();
      }

   }
}
