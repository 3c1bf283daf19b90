package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A FixedPage part of a fixed document: its part name and its page, read from the package the
 * first time the page is selected (refresh) or built in code.
 */
class ResourcePart extends XpsDocumentBase
{
	static final String PAGE_NAMESPACE = "http://schemas.microsoft.com/xps/2005/06";

	private String partName;
	private OpcPackage source;
	private XpsResourceRegistry registry;
	private XpsPage2 page;
	private boolean loaded;
	private final List<LinkEntry> entries = new ArrayList<LinkEntry>();

	/** A new blank page of 816 x 1056. */
	ResourcePart(XpsResourceRegistry registry)
	{
		this.registry = registry;
		page = new XpsPage2(registry, this);
		loaded = true;
	}

	/** A part for a page of this document. */
	ResourcePart(XpsResourceRegistry registry, XpsPage2 page)
	{
		this.registry = registry;
		this.page = page;
		page.setDocument(this);
		loaded = true;
	}

	/** A part read from the package; source is relative to the fixed document part. */
	ResourcePart(String source, OpcPackage pkg, String documentPath, XpsResourceRegistry registry)
	{
		this.registry = registry;
		this.source = pkg;
		partName = XpsAttributeParser.ensureLeadingSlash(OpcPackage2.resolveUri(documentPath, source));
		if (pkg.getPart(partName) == null)
			throw new IllegalArgumentException("FixedPage part not found: " + partName);
		page = new XpsPage2(registry, this);
		loadMetadata(pkg, pkg.getPart(partName), registry);
	}

	/** Resolves a URI of the page markup against the part being read; absolute URIs stay. */
	static String resolvePartUri(XpsResourceRegistry registry, String uri)
	{
		if (uri.startsWith("/"))
			return uri;
		ResourcePart part = registry.getStyles() == null ? null : registry.getStyles().getValue();
		String base = part == null || part.getPartName() == null ? "/" : part.getPartName();
		return XpsAttributeParser.ensureLeadingSlash(OpcPackage2.resolveUri(base, uri));
	}

	String getPartName()
	{
		return partName;
	}

	/** A page's print ticket is kept beside it: /Documents/n/Metadata/Page{m}_PT.xml. */
	@Override
	String resolveMetadataPath(XpsResourceRegistry registry, com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.XpsMetadata metadata)
	{
		return partName == null ? null : partName.replace("/Pages/", "/Metadata/Page").replace(".fpage", "_PT.xml");
	}

	@Override
	String getName()
	{
		return partName;
	}

	void setPath(String value)
	{
		partName = value;
	}

	/** Reads the page markup once; the part must be the selected one, as the readers look it up. */
	void refresh()
	{
		if (loaded)
			return;
		loaded = true;
		PackagePart part = source.getPart(partName);
		Stream stream = part.getStream();
		stream.seek(0, 0);
		XmlDocument2 document = new XmlDocument2();
		XpsAttributeParser.readDocument(document);
		document.load(stream);
		XmlElement2 root = (XmlElement2) document.getRootElement();
		if (!"FixedPage".equals(root.getLocalName()))
			throw new IllegalArgumentException("FixedPage root element not found: " + partName);
		registry.loadRequiredResources(part);
		registry.loadResourceDictionary(page, root);
		page.readFields(root);
		page.readChildren(new MarkupCompatibilityParser(), root);
	}

	XpsPage2 getPage()
	{
		return page;
	}

	private XmlDocument2 markup;

	/** The page markup made by the writer. */
	void setMarkup(XmlDocument2 value)
	{
		markup = value;
	}

	/** Saves the page markup into the package part. */
	void writeTo(XpsResourceRegistry registry, OpcPackage pkg, PackagePart part)
	{
		if (markup != null)
			markup.save(part.getStream());
		writeRelationships(registry, pkg, part);
	}

	/** Walks the page with the writer. */
	void bindWriter(XpsVisitor writer)
	{
		refresh();
		page.accept(writer);
	}

	/** The page's elements by kind, as a map. */
	ElementIndex getResourceMap()
	{
		return getContent();
	}

	Namespaces getNamespaces()
	{
		return new Namespaces();
	}

	void addEntry(LinkEntry entry)
	{
		entries.add(entry);
	}

	/** The page's hyperlinks (kind 2) and named elements (kind 4). */
	ElementIndex getContent()
	{
		ElementIndex index = new ElementIndex();
		collect(page, index);
		for (LinkEntry entry : entries)
		{
			if (entry.getValue() instanceof Element2)
				index.add(entry.getKind(), (Element2) entry.getValue());
		}
		return index;
	}

	ElementIndex getNodes()
	{
		return getContent();
	}

	ElementIndex getElementsByType()
	{
		return getContent();
	}

	private static void collect(Element2 element, ElementIndex index)
	{
		for (Element2 child : element.getChildren())
		{
			if (child instanceof Hyperlink && ((Hyperlink) child).getLinkTarget() != null)
				index.add(2, child);
			if (child.name != null && child.name.length() > 0)
				index.add(4, child);
			collect(child, index);
		}
	}

	/** A copy of this part and its page owned by targetRegistry. */
	ResourcePart copyTo(XpsResourceRegistry targetRegistry)
	{
		refresh();
		ResourcePart copy = new ResourcePart(targetRegistry);
		copy.page = page.copyTo(targetRegistry, copy);
		return copy;
	}

	@Override
	void dispose()
	{
		if (page != null)
			page.dispose();
		super.dispose();
	}

	/** The namespaces of the page markup. */
	static final class Namespaces
	{
		String getDefaultNamespace()
		{
			return PAGE_NAMESPACE;
		}

		/** The namespace the "fpage:" prefix of property lookups stands for. */
		String getManager()
		{
			return PAGE_NAMESPACE;
		}
	}

	/** Elements of a page by kind: 2 = hyperlinks, 4 = named elements. */
	static final class ElementIndex
	{
		private final Map<Integer, List<Element2>> map = new HashMap<Integer, List<Element2>>();

		void add(int kind, Element2 element)
		{
			List<Element2> list = map.get(kind);
			if (list == null)
				map.put(kind, list = new ArrayList<Element2>());
			if (!list.contains(element))
				list.add(element);
		}

		Map<Integer, List<Element2>> getMap()
		{
			return map;
		}

		Map<Integer, List<Element2>> getValues()
		{
			return map;
		}

		Map<Integer, List<Element2>> getLinks()
		{
			return map;
		}

		Map<Integer, List<Element2>> getElementsByType()
		{
			return map;
		}

		Map<Integer, List<Element2>> asMap()
		{
			return map;
		}
	}
}
