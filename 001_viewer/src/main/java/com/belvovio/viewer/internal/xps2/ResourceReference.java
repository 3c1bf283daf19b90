/*
 * Models one text run (string, glyph indices, em size, origin, bidi level, sideways flag, style
 * simulations and font data), built either from markup or in code. The markup constructor
 * registers the element, attaches it to its parent and then reads its attributes, resolving
 * FontUri to a package part. create instead fills the fields directly and finds a font file on
 * disk through findFont and collectFonts. accept walks the run and its children between visit and
 * leave, and copyWith attaches a fresh instance and then copies every field through assign.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;

import java.awt.geom.Point2D;

/**
 * A Glyphs element: a run of text in one font at an origin, filled with Fill.
 */
public final class ResourceReference extends XpsVisual
{
	/**
	 * Empty rather than null by default and after readFields; only setUnicodeString can store
	 * null.
	 */
	private String unicodeString = "";
	/**
	 * Raw Indices attribute; getIndices parses it again on every call.
	 */
	private String indicesText;
	/**
	 * Same 12 that readFields falls back to when FontRenderingEmSize is missing.
	 */
	private float fontSize = 12f;
	private float originX;
	private float originY;
	private int bidiLevel;
	private boolean sideways;
	private XpsStyleSimulations styleSimulations = XpsStyleSimulations.None;
	/**
	 * Set by create through findFont and by readFields from the opened package part.
	 */
	private ResourceKey font;
	private String fontUri;
	/**
	 * Set only through setFileName; getDefinition and getFileName return it.
	 */
	private String fileName;

	ResourceReference(XpsResourceRegistry registry)
	{
		super(registry);
	}

	/**
	 * The registry comes from the parent, so readFields, which resolves the font URI through it,
	 * runs last.
	 */
	ResourceReference(XmlElement2 element, Element2 parent, int depth)
	{
		super(parent.registry, depth, 1);
		registry.registerElement(this, element);
		parent.add(this);
		readFields(element);
	}

	/** Text in the named font (a font file path or URI) at origin. */
	static ResourceReference create(XpsResourceRegistry registry, String text, float fontSize, FontStyle style, Point2D origin, String fontUri)
	{
		ResourceReference glyphs = new ResourceReference(registry);
		glyphs.unicodeString = text;
		glyphs.fontSize = fontSize;
		// Point2D coordinates are doubles and are narrowed to float here.
		glyphs.originX = (float) origin.getX();
		glyphs.originY = (float) origin.getY();
		glyphs.fontUri = fontUri;
		glyphs.styleSimulations = toSimulations(style);
		glyphs.font = findFont(registry, fontUri);
		return glyphs;
	}

	/**
	 * Searched in this order, so a match in an earlier folder wins; the home folder path is fixed
	 * when the class loads.
	 */
	private static final String[] FONT_FOLDERS = {
		"/usr/share/fonts", "/usr/local/share/fonts", System.getProperty("user.home") + "/.fonts",
		"/Library/Fonts", "/System/Library/Fonts", "C:\\Windows\\Fonts" };

	/**
	 * The font file for a path or a family name: a file of that name, else the first font file in
	 * the usual font folders whose name starts with the family name (spaces left out), else the
	 * first font file found there as a substitute. Without any, a key with no data.
	 */
	static ResourceKey findFont(XpsResourceRegistry registry, String name)
	{
		// The name is first tried as a file path; a family name rarely names an existing file, so
		// it falls through to the folder search.
		java.io.File file = name == null ? null : new java.io.File(name);
		if (file == null || !file.isFile())
		{
			// Example: "Times New Roman" becomes "timesnewroman"; a null name gives "", so only
			// the substitute can be chosen.
			String family = name == null ? "" : name.replace(" ", "").toLowerCase();
			java.io.File substitute = null;
			file = null;
			for (String folder : FONT_FOLDERS)
			{
				java.util.List<java.io.File> fonts = new java.util.ArrayList<java.io.File>();
				collectFonts(new java.io.File(folder), fonts);
				// Sorting by path makes the choice independent of listing order: "arial.ttf" sorts
				// before "arialbd.ttf" because '.' precedes 'b', so family "arial" picks the
				// regular file.
				fonts.sort(null);
				for (java.io.File candidate : fonts)
				{
					if (substitute == null)
						substitute = candidate;
					// Prefix test on the lowercased file name keeps the first match over all
					// folders; "Arial Bold.ttf" matches family "arial".
					if (file == null && family.length() > 0 && candidate.getName().toLowerCase().startsWith(family))
						file = candidate;
				}
			}
			if (file == null)
				file = substitute;
		}
		// No font anywhere: the key keeps the requested name and has no data.
		if (file == null)
			return new ResourceKey(registry, name, null);
		try
		{
			// The whole file is read into memory, and the key is named by the found path, not the
			// requested name.
			return new ResourceKey(registry, file.getPath(), new com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IO.MemoryStream2(java.nio.file.Files.readAllBytes(file.toPath())));
		}
		catch (java.io.IOException e)
		{
			return new ResourceKey(registry, name, null);
		}
	}

	/**
	 * Depth-first over subfolders; listFiles gives null for a missing or unreadable folder, which
	 * is then skipped. Extensions match in any case, so ".TTF" counts.
	 */
	private static void collectFonts(java.io.File folder, java.util.List<java.io.File> fonts)
	{
		java.io.File[] files = folder.listFiles();
		if (files == null)
			return;
		for (java.io.File file : files)
		{
			String lower = file.getName().toLowerCase();
			if (file.isDirectory())
				collectFonts(file, fonts);
			else if (lower.endsWith(".ttf") || lower.endsWith(".otf"))
				fonts.add(file);
		}
	}

	/**
	 * style must not be null, since a switch on a null enum throws NullPointerException; any value
	 * other than the three listed maps to None.
	 */
	static XpsStyleSimulations toSimulations(FontStyle style)
	{
		switch (style)
		{
			case Bold:
				return XpsStyleSimulations.BoldSimulation;
			case Italic:
				return XpsStyleSimulations.ItalicSimulation;
			case BoldItalic:
				return XpsStyleSimulations.BoldItalicSimulation;
			default:
				return XpsStyleSimulations.None;
		}
	}

	@Override
	void readFields(XmlElement2 element)
	{
		String value = XpsAttributeParser.getString(element, "UnicodeString");
		unicodeString = value == null ? "" : value;
		indicesText = XpsAttributeParser.getString(element, "Indices");
		fontSize = XpsAttributeParser.getFloat(element, "FontRenderingEmSize", 12f, true);
		originX = XpsAttributeParser.getFloat(element, "OriginX", 0f, true);
		originY = XpsAttributeParser.getFloat(element, "OriginY", 0f, true);
		// Read as a float and truncated toward zero, so "1.7" gives level 1.
		bidiLevel = (int) XpsAttributeParser.getFloat(element, "BidiLevel", 0f);
		sideways = XpsAttributeParser.getBoolean(element, "IsSideways");
		value = XpsAttributeParser.getString(element, "StyleSimulations");
		// Without a non-empty StyleSimulations attribute the current value stays, which is None
		// for a fresh instance; getEnumValue supplies an index into values().
		if (value != null && value.length() > 0)
			styleSimulations = XpsStyleSimulations.values()[XpsAttributeParser.getEnumValue(XpsStyleSimulations.class, element, "StyleSimulations")];
		fontUri = XpsAttributeParser.getString(element, "FontUri", true);
		// FontUri is resolved to a part name, and that part's stream becomes the font data.
		String uri = ResourcePart.resolvePartUri(registry, fontUri);
		font = new ResourceKey(registry, uri, registry.openResource(uri).getStream());
		// A font read from the package keeps its part name when written again.
		font.setName(uri);
		// Base attributes are read after this run's own fields.
		super.readFields(element);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		// The visit hook returns nothing, so children are always walked before leave.
		visitor.visit(this);
		visitChildren(visitor);
		visitor.leave(this);
	}

	@Override
	int getLevel()
	{
		return 0;
	}

	public String getUnicodeString()
	{
		return unicodeString;
	}

	public void setUnicodeString(String value)
	{
		unicodeString = value;
	}

	/** The Indices entries by character position; positions without an entry are absent. */
	Dictionary2<Integer, GlyphIndexInfo> getIndices()
	{
		// Keys are positions in the semicolon list: "12;;7" gives entries at 0 and 2, and 1 is
		// absent.
		Dictionary2<Integer, GlyphIndexInfo> result = new Dictionary2<Integer, GlyphIndexInfo>();
		if (indicesText == null || indicesText.length() == 0)
			return result;
		String[] entries = indicesText.split(";", -1);
		for (int i = 0; i < entries.length; i++)
		{
			if (entries[i].trim().length() > 0)
				result.addItem(i, GlyphIndexInfo.parse(entries[i]));
		}
		return result;
	}

	String getIndicesText()
	{
		return indicesText;
	}

	public float getFontSize()
	{
		return fontSize;
	}

	public void setFontSize(float value)
	{
		fontSize = value;
	}

	public float getOriginX()
	{
		return originX;
	}

	public void setOriginX(float value)
	{
		originX = value;
	}

	public float getOriginY()
	{
		return originY;
	}

	public void setOriginY(float value)
	{
		originY = value;
	}

	public int getBidiLevel()
	{
		return bidiLevel;
	}

	public void setBidiLevel(int value)
	{
		bidiLevel = value;
	}

	public boolean isSideways()
	{
		return sideways;
	}

	public void setSideways(boolean value)
	{
		sideways = value;
	}

	public XpsStyleSimulations getStyleSimulations()
	{
		return styleSimulations;
	}

	XpsStyleSimulations getStyleSimulation()
	{
		return styleSimulations;
	}

	public void setStyleSimulations(XpsStyleSimulations value)
	{
		styleSimulations = value;
	}

	XpsElement getBrush()
	{
		return getFill();
	}

	/** The font part of a loaded document; null for text added in code. */
	ResourceKey getFont()
	{
		return font;
	}

	void setFont(ResourceKey value)
	{
		font = value;
	}

	ResourceKey getFontSource()
	{
		return font;
	}

	ResourceKey getResource()
	{
		return font;
	}

	/** The part name the glyphs' font is written under. */
	String getDefinition()
	{
		return fileName;
	}

	String getFontUri()
	{
		return fontUri;
	}

	String getKey()
	{
		return fontUri;
	}

	void setFileName(String value)
	{
		fileName = value;
	}

	String getFileName()
	{
		return fileName;
	}

	/**
	 * The copy is attached first (index -1 appends, any other index inserts there); deep copies
	 * children, otherwise they are linked; assign then copies the run's own fields.
	 */
	@Override
	Element2 copyWith(boolean deep, XpsResourceRegistry targetRegistry, Element2 parent, int index)
	{
		checkNotDisposed();
		ResourceReference copy = new ResourceReference(targetRegistry);
		if (parent != null)
		{
			if (index == -1)
				parent.add(copy);
			else
				parent.insert(index, copy);
		}
		if (deep)
			copy.copyFrom(this);
		else
			copy.linkFrom(this);
		copy.assign(this);
		return copy;
	}

	@Override
	void assign(Resource2 source)
	{
		ResourceReference glyphs = (ResourceReference) source;
		unicodeString = glyphs.unicodeString;
		indicesText = glyphs.indicesText;
		fontSize = glyphs.fontSize;
		originX = glyphs.originX;
		originY = glyphs.originY;
		bidiLevel = glyphs.bidiLevel;
		sideways = glyphs.sideways;
		styleSimulations = glyphs.styleSimulations;
		// The font key is taken into this instance's registry, which for a copy is the target
		// registry.
		font = ResourceKey.of(ResourceKey.class, registry, glyphs.font);
		fontUri = glyphs.fontUri;
		super.assign(source);
	}
}
