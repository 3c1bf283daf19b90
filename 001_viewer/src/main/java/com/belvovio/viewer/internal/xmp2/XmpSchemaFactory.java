/*
 * Turns a prefix and a namespace URI into an XmpSchema object: nine known URIs each get their own
 * schema class, and any other URI gets a generic XmpSchema. The known URIs sit in a StringIndex
 * that the static initializer builds once. createSchema checks its arguments and then switches on
 * the URI's position in that index, so the array order and the case numbers must stay in step.
 * getKnownNamespace reads the same index by position.
 */
package com.belvovio.viewer.internal.xmp2;

import com.belvovio.viewer.internal.core.api.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.viewer.internal.exceptions.ArgumentNullException2;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.core.api.imaging.internal.imagingschema.AntiDiagonalPaintContext;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.DataUriScanner;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.xmp3.XmpSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.basic.XmpBasicSchema;
import com.belvovio.viewer.internal.core.api.imaging.xmp3.schemas.dicom.DicomSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.dublincore.DublinCoreSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.dynamicmedia.DynamicMediaSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.mediamanagement.XmpMediaManagementSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.pdf.PdfSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.photoshop.PhotoshopSchema;
import com.belvovio.viewer.internal.external.library.imaging.xmp.schemas.rights.XmpRightsSchema;

public final class XmpSchemaFactory {
   /**
    * Set once in the static block and only read afterwards; its positions are the case labels in
    * createSchema.
    */
   private static final StringIndex namespaceIndex;

   /**
    * A null or empty prefix or URI throws before any lookup; the URI's form is checked only when
    * validateUri is true.
    */
   public static XmpSchema createSchema(String prefix, String namespaceUri, boolean validateUri) {
      if(StringHelper.isNullOrEmpty(prefix)) {
         throw new ArgumentNullException2("prefix", "Prefix could not be null or empty");
      } else if(StringHelper.isNullOrEmpty(namespaceUri)) {
         throw new ArgumentNullException2("namespaceUri", "NamespaceURI could not be null or empty");
      } else if(validateUri && !DataUriScanner.isWellFormedUriString(namespaceUri, 1)) {
         throw new ArgumentException("NamespaceURI is not valid", "namespaceUri");
      } else {
         // The URI's position in the index picks the schema; any result other than 0 to 8 falls to
         // default. For example, the ninth array entry is at position 8 and gives an
         // XmpBasicSchema.
         switch(namespaceIndex.indexOf(namespaceUri)) {
            case 0:
               return new DublinCoreSchema();
            case 1:
               return new PdfSchema();
            case 2:
               return new PhotoshopSchema();
            case 3:
               return new DicomSchema();
            case 4:
               return new AntiDiagonalPaintContext();
            case 5:
               return new DynamicMediaSchema();
            case 6:
               return new XmpMediaManagementSchema();
            case 7:
               return new XmpRightsSchema();
            case 8:
               // Only this case and default pass the caller's prefix and URI on; cases 0 to 7 use
               // constructors with no arguments, so the prefix given is not passed to them.
               return new XmpBasicSchema(prefix, namespaceUri);
            default:
               return new XmpSchema(prefix, namespaceUri);
         }
      }
   }

   private XmpSchemaFactory() {
   }

   /**
    * Returns the URI at that position, so 0 gives the first array entry; indexes outside 0 to 8
    * are handled by StringIndex.
    */
   public static String getKnownNamespace(int index) {
      return namespaceIndex.get(index);
   }

   static {
      // Entry order fixes the switch mapping above: inserting or moving an entry shifts every
      // later case.
      namespaceIndex = new StringIndex(new String[]{"http://purl.org/dc/elements/1.1/", "http://ns.adobe.com/pdf/1.3/", "http://ns.adobe.com/photoshop/1.0/", "https://dicom.nema.org/medical/dicom/", "https://products.aspose.com/imaging/", "http://ns.adobe.com/xmp/1.0/DynamicMedia/", "http://ns.adobe.com/xap/1.0/mm/", "http://ns.adobe.com/xap/1.0/rights/", "http://ns.adobe.com/xap/1.0/"});
   }
}
