/*
 * Keeps a color as one java.awt.Color with alpha. The float constructors convert each 0..1 channel
 * to a byte through toByte and pass it to the int ones, and the three-channel forms default to
 * opaque.
 */
package com.belvovio.viewer.internal.xps2;

import java.awt.Color;

/**
 * An sRGB color, from "#rrggbb"/"#aarrggbb" bytes or from "sc#" floats (0..1).
 */
public class SolidColor extends XpsColor
{
	private final Color color;

	SolidColor(int red, int green, int blue)
	{
		this(255, red, green, blue);
	}

	SolidColor(int alpha, int red, int green, int blue)
	{
		// Color takes alpha last, and channels outside 0..255 make it throw
		// IllegalArgumentException.
		color = new Color(red, green, blue, alpha);
	}

	SolidColor(float alpha, float red, float green, float blue)
	{
		this(toByte(alpha), toByte(red), toByte(green), toByte(blue));
	}

	SolidColor(float red, float green, float blue)
	{
		this(1f, red, green, blue);
	}

	@Override
	public Color toColor()
	{
		return color;
	}

	public int getAlpha()
	{
		return color.getAlpha();
	}

	public int getRed()
	{
		return color.getRed();
	}

	public int getGreen()
	{
		return color.getGreen();
	}

	public int getBlue()
	{
		return color.getBlue();
	}

	@Override
	XpsColor copy()
	{
		return new SolidColor(getAlpha(), getRed(), getGreen(), getBlue());
	}

	@Override
	public String toString()
	{
		// Alpha comes first in uppercase hex: opaque red gives "#FFFF0000".
		return String.format("#%02X%02X%02X%02X", getAlpha(), getRed(), getGreen(), getBlue());
	}
}
