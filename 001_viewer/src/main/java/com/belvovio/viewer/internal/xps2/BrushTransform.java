/*
 * Holds a MatrixTransform as a Matrix2, built from six numbers or parsed from markup text, and
 * hands it out through getMatrix and getElements (BrushConverter reads it that way); toString
 * writes the six values back in markup order.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.drawing5.Matrix2;

/**
 * An affine transform resource (a MatrixTransform), written as "m11,m12,m21,m22,dx,dy".
 */
public final class BrushTransform extends Resource2
{
	private Matrix2 matrix;

	BrushTransform(XpsResourceRegistry registry, float m11, float m12, float m21, float m22, float offsetX, float offsetY)
	{
		super(registry);
		matrix = new Matrix2(m11, m12, m21, m22, offsetX, offsetY);
	}

	BrushTransform(XpsResourceRegistry registry, Matrix2 matrix)
	{
		super(registry);
		this.matrix = matrix.copy();
	}

	/** The Matrix attribute of a MatrixTransform element, or null when it has none. */
	static Matrix2 parseTransform(XmlElement2 element)
	{
		return XpsAttributeParser.parseMatrix(XpsAttributeParser.getString(element, "Matrix"));
	}

	static BrushTransform parse(XpsResourceRegistry registry, String text)
	{
		Matrix2 matrix = XpsAttributeParser.parseMatrix(text);
		// Text that parseMatrix cannot read gives no resource at all rather than an identity one.
		return matrix == null ? null : new BrushTransform(registry, matrix);
	}

	public Matrix2 getMatrix()
	{
		return matrix.copy();
	}

	public float[] getElements()
	{
		return new float[] { matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getOffsetX(), matrix.getOffsetY() };
	}

	public boolean isIdentity()
	{
		return matrix.isIdentity();
	}

	boolean isEmpty()
	{
		return matrix.isIdentity();
	}

	BrushTransform copy()
	{
		return new BrushTransform(registry, matrix);
	}

	@Override
	Resource2 copy(boolean deep, XpsResourceRegistry targetRegistry)
	{
		// The matrix is the whole state, so deep and shallow copies are built the same way for the
		// target registry.
		return new BrushTransform(targetRegistry, matrix);
	}

	@Override
	void accept(ResourceVisitor visitor)
	{
		visitor.visit(this);
	}

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		for (float value : getElements())
			text.append(text.length() == 0 ? "" : ",").append(com.belvovio.viewer.internal.c.a.pd.internal.fonts4.ValueFormatter.formatDouble2Decimals(value));
		return text.toString();
	}
}
