package com.belvovio.viewer.internal.xmp4;

import com.belvovio.viewer.internal.xmp5.XmpMetadata;

/**
 * Defines the interface of the object which provide XMP metadata.
 * <pre>{@code
 *
 * <x:xmpmeta xmlns:x="adobe:ns:meta/">
 * <rdf:RDF xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#">
 * <rdf:Description rdf:about="" xmlns:dc="http://purl.org/dc/elements/1.1/">
 * <dc:creator>
 * <rdf:Seq>
 * </rdf:Seq>
 * </dc:creator>
 * </rdf:Description>
 * </rdf:RDF>
 * </x:xmpmeta>
 * <?xpacket end="r" ?>
 *
 * }</pre>
 */
public interface XmpMetaProvider {
  /**
   * Returns the parsed packet; AbstractXmpReader returns null here on failure when throwOnError is
   * false.
   */
  XmpMetadata getMetadata();
}
