package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.SizeF2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.Relationship;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.MetadataReader;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.XpsMetadata;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.XpsMetadataPart;

import java.nio.charset.StandardCharsets;

/**
 * Base of the sequence, its fixed documents and their pages: each may carry print-ticket
 * metadata, read from and written to a part named by a "printticket" relationship. Subclasses
 * choose the part names; the hooks are reached under either of their two names.
 */
abstract class XpsDocumentBase extends ResourceKey
{
	static final String PRINT_TICKET = "http://schemas.microsoft.com/xps/2005/06/printticket";

	/** Position of the owning document, set while writing. */
	int documentIndex;
	private XpsDocumentBase parent;
	private XpsMetadata metadata;

	XpsDocumentBase getParent()
	{
		return parent;
	}

	void setParent(XpsDocumentBase value)
	{
		parent = value;
	}

	void setOwner(XpsDocumentBase value)
	{
		parent = value;
	}

	XpsMetadata getMetadata()
	{
		return metadata;
	}

	void setMetadata(XpsMetadata value)
	{
		metadata = value;
	}

	XpsMetadata loadMetadata(String uri, Stream partStream)
	{
		return openMetadata(uri, partStream);
	}

	XpsMetadata openMetadata(String uri, Stream partStream)
	{
		return MetadataReader.read(uri, partStream);
	}

	String getMetadataPartName(XpsResourceRegistry registry, XpsMetadata metadata)
	{
		return resolveMetadataPath(registry, metadata);
	}

	String resolveMetadataPath(XpsResourceRegistry registry, XpsMetadata metadata)
	{
		return null;
	}

	String readMetadataPart(XpsResourceRegistry registry)
	{
		return getDefaultMetadataPath(registry);
	}

	String getDefaultMetadataPath(XpsResourceRegistry registry)
	{
		return null;
	}

	String writeMetadataPart(XpsResourceRegistry registry)
	{
		return createDefaultMetadataPath(registry);
	}

	String createDefaultMetadataPath(XpsResourceRegistry registry)
	{
		return null;
	}

	XpsMetadata createMetadata(XpsResourceRegistry registry, PackagePart part)
	{
		return null;
	}

	XpsMetadata newMetadata(XpsMetadataPart part, SizeF2 size)
	{
		return new XpsMetadata();
	}

	/** The first relationship of the part whose type contains typeFragment, or null. */
	static Relationship findRelationship(PackagePart part, String typeFragment)
	{
		for (Relationship relationship : part.getRelationships())
		{
			if (relationship.getType().contains(typeFragment))
				return relationship;
		}
		return null;
	}

	/** Reads the print ticket the part points to, if any, and registers it for this object. */
	void loadMetadata(OpcPackage pkg, PackagePart part, XpsResourceRegistry registry)
	{
		if (part == null)
			return;
		Relationship relationship = findRelationship(part, "printticket");
		if (relationship == null)
			return;
		String name = XpsAttributeParser.ensureLeadingSlash(OpcPackage2.resolveUri(part.getPartName(), relationship.getTarget()));
		XpsMetadata read = registry.getMetadataByName(name);
		if (read == null)
		{
			Stream stream = pkg.getDirectory(name);
			if (stream == null)
				return;
			stream.seek(0, 0);
			read = loadMetadata(name, stream);
		}
		metadata = read;
		registry.putMetadata(this, name, read);
	}

	void loadDocuments(OpcPackage pkg, PackagePart part, XpsResourceRegistry registry)
	{
		loadMetadata(pkg, part, registry);
	}

	void processPages(OpcPackage pkg, PackagePart part, XpsResourceRegistry registry)
	{
		loadMetadata(pkg, part, registry);
	}

	void writeDocumentSequence(XpsResourceRegistry registry, OpcPackage pkg, PackagePart part)
	{
		writeMetadata(registry, pkg, part);
	}

	void writeRelationships(XpsResourceRegistry registry, OpcPackage pkg, PackagePart part)
	{
		writeMetadata(registry, pkg, part);
	}

	/** Writes this object's metadata as a print-ticket part related to part; shared parts are written once. */
	void writeMetadata(XpsResourceRegistry registry, OpcPackage pkg, PackagePart part)
	{
		XpsMetadata value = metadata != null ? metadata : registry.getMetadata(this);
		if (value == null)
			return;
		String name = getMetadataPartName(registry, value);
		if (name == null)
			name = writeMetadataPart(registry);
		if (name == null)
			return;
		if (pkg.getPart(name) == null)
		{
			PackagePart ticket = new PackagePart(name, "application/vnd.ms-printing.printticket+xml");
			byte[] xml = (value.getXml() == null ? "" : value.getXml()).getBytes(StandardCharsets.UTF_8);
			ticket.getStream().write(xml, 0, xml.length);
			pkg.getParts().add(ticket);
		}
		part.getRelationships().addRelationship(PRINT_TICKET, name, false);
	}

	void release()
	{
		dispose();
	}

	void dispose()
	{
		metadata = null;
	}
}
