package com.belvovio.viewer.internal.xps2;

/**
 * One entry of a Glyphs element's Indices: the glyph index (-1 when not given), the advance
 * width and the offsets, in hundredths of the em size as written in the markup.
 */
final class GlyphIndexInfo
{
	private final int index;
	private final float advance;
	private final float offsetX;
	private final float offsetY;

	GlyphIndexInfo(int index, float advance, float offsetX, float offsetY)
	{
		this.index = index;
		this.advance = advance;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/** Parses "index,advance,uOffset,vOffset" with any part left out. */
	static GlyphIndexInfo parse(String text)
	{
		String[] parts = text.split(",", -1);
		return new GlyphIndexInfo(
			parts.length > 0 && parts[0].trim().length() > 0 && !parts[0].contains("(") ? XpsAttributeParser.parseInt(parts[0].trim()) : -1,
			part(parts, 1, Float.NaN), part(parts, 2, 0f), part(parts, 3, 0f));
	}

	private static float part(String[] parts, int i, float defaultValue)
	{
		return parts.length > i && parts[i].trim().length() > 0 ? XpsAttributeParser.parseFloat(parts[i].trim()) : defaultValue;
	}

	/** This entry when it names a glyph, else null. */
	GlyphIndexInfo getGlyph()
	{
		return index >= 0 ? this : null;
	}

	int getIndex()
	{
		return index;
	}

	float getAdvance()
	{
		return advance;
	}

	float getOffsetX()
	{
		return offsetX;
	}

	float getOffsetY()
	{
		return offsetY;
	}
}
