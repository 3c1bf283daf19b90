/*
 * Holds the fixed strings used to write and read an XMP packet. These are the xpacket
 * processing-instruction header and end markers, the x:xmpmeta wrapper with its namespace and
 * toolkit attribute name, and the rdf element, attribute and namespace names.
 */
package com.belvovio.viewer.internal.xmp2;

public final class XmpConstants {
   public static final char NEWLINE = '\n';
   public static final String XPACKET = "xpacket";
   /**
    * Header whose begin value is the byte order mark, the same character as BOM below; the
    * trailing NEWLINE puts the packet content on its own line.
    */
   public static final String XPACKET_BEGIN_HEADER = "<?xpacket begin=\"\ufeff\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n";
   public static final String XPACKET_END_WRITE = "<?xpacket end=\"w\"?>";
   public static final String BEGIN = "begin";
   public static final String BOM = "\ufeff";
   public static final String ID = "id";
   public static final String END = "end";
   /**
    * These are the two values of the end attribute; XPACKET_END_READ and XPACKET_END_WRITE write
    * them out as complete end markers.
    */
   public static final String READ_CODE = "r";
   public static final String WRITE_CODE = "w";
   public static final String XPACKET_END_TRAILER = "<?xpacket end=\"w\"?>";
   public static final String XPACKET_END_READ = "<?xpacket end=\"r\"?>";
   public static final String XMPMETA_TAG = "x:xmpmeta";
   public static final String ADOBE_META_NS = "adobe:ns:meta/";
   public static final String XMPTK_TAG = "x:xmptk";
   public static final String RDF_ROOT = "rdf:RDF";
   public static final String XMLNS_RDF = "xmlns:rdf";
   public static final String RDF_NS_URI = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
   public static final String RDF_DESCRIPTION = "rdf:Description";
   public static final String RDF_BAG = "rdf:Bag";
   public static final String RDF_SEQ = "rdf:Seq";
   public static final String RDF_ALT = "rdf:Alt";
   public static final String RDF_LI = "rdf:li";
   public static final String RDF_RESOURCE = "rdf:resource";
   public static final String RDF_PARSE_TYPE = "rdf:parseType";
   public static final String XMLNS = "xmlns";
   public static final String RDF_PREFIX = "rdf";

   private XmpConstants() {
   }
}
