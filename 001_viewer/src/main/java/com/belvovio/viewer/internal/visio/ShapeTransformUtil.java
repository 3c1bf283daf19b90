/*
 * Builds Matrix2 transforms that place a shape, its text block and its shadow, from XForm,
 * TextTransform, fill-style and page cells. The shape, scaled, rotation and text builders follow
 * one pattern: optional rotation, a move to the pin, a flip scale, then a local-pin shift; all but
 * createShapeTransform multiply lengths by 72. createShadowTransform picks one of three private
 * builders by shadow type, and two of those share applyRotatedOffset. getEffectiveXForm and
 * getEffectiveTextXForm combine a shape's cells with its master's before these builders read them.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.pdf.objects3.AngleUtil;
import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.pdf.objects3.TextFont;
import com.belvovio.viewer.internal.visio.runtime.system.NumberRounder;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;
import com.belvovio.viewer.internal.c.a.s.c.path.TransformMatrix;

/**
 Helper class for shape transform calculations.
 */
class ShapeTransformUtil
{
	/**
	 * Creates shape transform.
	 *
	 * @param pageSheet Page sheet.
	 * @return Shape transform matrix.
	 */
	public static Matrix2 createShapeTransform(PageSheet pageSheet)
	{
		// Pin and local-pin values are used unscaled here, unlike createScaledTransform, so the
		// matrix stays in the XForm's own units.
		XForm xForm = pageSheet.getXForm();
		Matrix2 result = new Matrix2();
		// An empty XForm yields the identity matrix.
		if (!xForm.isEmpty())
		{
			// Rotation needs the angle and both pins set; a missing pin skips both the rotation
			// and the pin translation below.
			if (!xForm.getAngle().isDefault() && !xForm.getPinX().isDefault() && !xForm.getPinY().isDefault())
				result.rotateAround(
					(float)AngleUtil.toRadians(xForm.getAngle().getValue()),
					new PointF2((float)xForm.getPinX().getValue(), (float)xForm.getPinY().getValue()));
			if (!xForm.getPinX().isDefault() && !xForm.getPinY().isDefault())
				result.translate((float)xForm.getPinX().getValue(), (float)xForm.getPinY().getValue());

			// A flip cell equal to 2 mirrors that axis, so FlipX 2 with FlipY 0 gives scale (-1,
			// 1); the flip comes after the pin move and before the local-pin shift.
			result.multiply(
				new Matrix2(
					xForm.getFlipX().getValue() == 2 ? -1.0f : 1.0f, 0.0f,
					0.0f, xForm.getFlipY().getValue() == 2 ? -1.0f : 1.0f, 0.0f, 0.0f));

			// The local pin wins when both its coordinates are set; otherwise half the width and
			// height are used, and with neither pair set no shift is added.
			if (!xForm.getLocPinX().isDefault() && !xForm.getLocPinY().isDefault())
				result.translate(-(float)xForm.getLocPinX().getValue(), -(float)xForm.getLocPinY().getValue());
			else if (!xForm.getWidth().isDefault() && !xForm.getHeight().isDefault())
				result.translate(-(float)xForm.getWidth().getValue() / 2f, -(float)xForm.getHeight().getValue() / 2f);
		}
		return result;
	}

	/**
	 * Create scaled shape transform.
	 *
	 * @param xForm Shape XForm.
	 * @return Shape transform matrix.
	 */
	public static Matrix2 createScaledTransform(XForm xForm)
	{
		Matrix2 result = new Matrix2();
		if (!xForm.isEmpty())
		{
			// Same steps as createShapeTransform with every length times 72. Example: PinX 1, PinY
			// 2, no local pin, Width 2, Height 1 gives translate(72, 144) and later translate(-72,
			// -36).
			if (!xForm.getAngle().isDefault() && !xForm.getPinX().isDefault() && !xForm.getPinY().isDefault())
				result.rotateAround(
					(float)AngleUtil.toRadians(xForm.getAngle().getValue()),
					new PointF2((float)xForm.getPinX().getValue() * 72, (float)xForm.getPinY().getValue() * 72));

			if (!xForm.getPinX().isDefault() && !xForm.getPinY().isDefault())
				result.translate((float)xForm.getPinX().getValue() * 72, (float)xForm.getPinY().getValue() * 72);

			result.multiply(
				new Matrix2(
					xForm.getFlipX().getValue() == 2 ? -1.0f : 1.0f, 0.0f,
					0.0f, xForm.getFlipY().getValue() == 2 ? -1.0f : 1.0f, 0.0f, 0.0f));

			if (!xForm.getLocPinX().isDefault() && !xForm.getLocPinY().isDefault())
				result.translate(-(float)xForm.getLocPinX().getValue() * 72,
					-(float)xForm.getLocPinY().getValue() * 72);
			else if (!xForm.getWidth().isDefault() && !xForm.getHeight().isDefault())
				result.translate(-(float)xForm.getWidth().getValue() / 2f * 72,
					-(float)xForm.getHeight().getValue() / 2f * 72);
		}
		return result;
	}

	/**
	 * Creates rotation transforms.
	 *
	 * @param xForm Shape XForm.
	 * @return Shape rotation transform.
	 */
	public static Matrix2 createRotationTransform(XForm xForm)
	{
		Matrix2 result = new Matrix2();
		if (!xForm.isEmpty())
		{
			// Rotation runs only for a set, non-zero angle. It first shifts by LocPinX times 72,
			// then turns about half the width and height times 72; LocPinX, Width and Height are
			// read without isDefault checks.
			if (!xForm.getAngle().isDefault() && xForm.getAngle().getValue() != 0)
			{
				result.translate((float)xForm.getLocPinX().getValue() * 72, 0);
				result.rotateAround(
					(float)AngleUtil.toRadians(xForm.getAngle().getValue()),
					new PointF2((float)xForm.getWidth().getValue() / 2f * 72,
						(float)xForm.getHeight().getValue() / 2f * 72));
			}
			// The flip is applied whether or not a rotation happened.
			result.multiply(
				new Matrix2(
					xForm.getFlipX().getValue() == 2 ? -1.0f : 1.0f, 0.0f,
					0.0f, xForm.getFlipY().getValue() == 2 ? -1.0f : 1.0f, 0.0f, 0.0f));
		}
		return result;
	}

	/**
	 * Creates text transform.
	 *
	 * @param textXForm Text XForm.
	 * @param xForm Shape XForm.
	 * @return Text transform.
	 */
	public static Matrix2 createTextTransform(TextTransform textXForm, XForm xForm)
	{
		Matrix2 result = new Matrix2();
		// With a usable text transform its own pins drive the matrix; otherwise the else branch
		// honours only the shape's flips.
		if (textXForm != null && !textXForm.isDefault())
		{
			// The LocPinY value goes through AngleUtil.toRadians as the rotation, with the pin
			// times 72 as pivot, so LocPinY and both pins must be set.
			if (!textXForm.getLocPinY().isDefault() &&
				!textXForm.getPinX().isDefault() && !textXForm.getPinY().isDefault())
			{
				PointF2 pivot = new PointF2((float)textXForm.getPinX().getValue() * 72,
					(float)textXForm.getPinY().getValue() * 72);
				result.rotateAround(
					(float)AngleUtil.toRadians(textXForm.getLocPinY().getValue()),
					pivot);
			}
			if (!textXForm.getPinX().isDefault() && !textXForm.getPinY().isDefault())
			{
				result.translate(
					(float)textXForm.getPinX().getValue() * 72,
					(float)textXForm.getPinY().getValue() * 72);
			}
			// The Angle and LocPinX values serve as x and y offsets here; getEffectiveTextXForm
			// may have set Angle to half the measured text width plus 0.05.
			if (!textXForm.getAngle().isDefault() && !textXForm.getLocPinX().isDefault())
			{
				result.translate(-(float)textXForm.getAngle().getValue() * 72,
					-(float)textXForm.getLocPinX().getValue() * 72);
			}

			if (xForm != null && !xForm.isEmpty())
			{
				result.multiply(
					new Matrix2(
						xForm.getFlipX().getValue() == 2 ? -1.0f : 1.0f, 0.0f,
						0.0f, xForm.getFlipY().getValue() == 2 ? -1.0f : 1.0f, 0.0f, 0.0f));
				// After mirroring, a shift by minus the text width (or height) times 72 is added
				// for each flipped axis.
				if (xForm.getFlipX().getValue() == 2)
					result.translate(-(float)textXForm.getWidth().getValue() * 72, 0);
				if (xForm.getFlipY().getValue() == 2)
					result.translate(0, -(float)textXForm.getHeight().getValue() * 72);
			}
		}
		else if (xForm != null && !xForm.isEmpty())
		{
			// Without text cells each flipped axis is mirrored separately, and the width or height
			// shift is added only when the matching local pin is set.
			if (xForm.getFlipX().getValue() == 2)
			{
				result.multiply(new Matrix2(-1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f));
				if (!xForm.getLocPinX().isDefault())
					result.translate(-(float)xForm.getWidth().getValue() * 72, 0);
			}
			if (xForm.getFlipY().getValue() == 2)
			{
				result.multiply(new Matrix2(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
				if (!xForm.getLocPinY().isDefault())
					result.translate(0, -(float)xForm.getHeight().getValue() * 72);
			}
		}


		return result;
	}

	/**
	 * Creates shadow transform.
	 *
	 * @param result Shape converter.
	 * @param page Page2.
	 * @return Shadow transform.
	 */
	public static Matrix2 createShadowTransform(ShapeConverter result, Page2 page) throws Exception
	{
		Shape sourceShape = result.getSourceShape();
		// The shape's own shadow type is the starting value. Example: a set type with ShdwShow 2
		// becomes 1 (master scale), and a type equal to Integer.MIN_VALUE falls back to the fill
		// style's type.
		int shdwType = sourceShape.getFill().getShapeShdwType().getValue();
		if (!sourceShape.getFill().getShapeShdwType().isDefault() &&
			sourceShape.getFill().getShapeShdwShow().getValue() == 2)
		{
			shdwType = 1;
		}
		else if (sourceShape.getFill().getShapeShdwType().getValue() == Integer.MIN_VALUE)
		{
			shdwType = result.getFillStyle().getShadowType().getValue();
		}
		switch (shdwType)
		{
			case 0:
				return createShapeOffsetTransform(sourceShape, page);
			case 1:
				return createMasterScaleTransform(result, page);
			case 2:
				return createObliqueShadowTransform(sourceShape);
			default:
				// Unmatched types use the page offset, except type 3 with an X offset exactly
				// equal to 1e-9, which uses the master scale transform.
				if (sourceShape.getFill().getShapeShdwType().getValue() == 3)
				{
					if (sourceShape.getFill().getShapeShdwOffsetX().getValue() == 1e-9)
						return createMasterScaleTransform(result, page);
				}
				return createShapeOffsetTransform(sourceShape, page);

		}
	}

	private static Matrix2 createShapeOffsetTransform(Shape shape, Page2 page)
	{
		Matrix2 result = new Matrix2();

		// Each page offset is used only when a page is given and the cell is set, times 72;
		// otherwise it is 0.
		float offsetX = page != null && !page.getSheet().getPageProps().getOffsetX().isDefault()
			? (float)page.getSheet().getPageProps().getOffsetX().getValue() * 72
			: 0;
		float offsetY = page != null && !page.getSheet().getPageProps().getOffsetY().isDefault()
			? (float)page.getSheet().getPageProps().getOffsetY().getValue() * 72
			: 0;
		// applyRotatedOffset wraps the translation in rotations by minus and plus the shape angle.
		applyRotatedOffset(result, offsetX, offsetY, shape.getXForm().getAngle().getValue());

		return result;
	}

	private static Matrix2 createObliqueShadowTransform(Shape sourceShape)
	{
		TransformMatrix shdwOffsetTransform = null;
		// An unset oblique angle, or one whose magnitude rounds to π/2 at 4 decimals, yields the
		// identity matrix; cos is zero at π/2.
		if (!sourceShape.getFill().getShapeShdwObliqueAngle().isDefault())
		{
			if (NumberRounder.round(Math.abs(sourceShape.getFill().getShapeShdwObliqueAngle().getValue()), 4) !=
				NumberRounder.round(Math.PI / 2, 4))
			{
				float cos = (float)Math.cos(sourceShape.getFill().getShapeShdwObliqueAngle().getValue());
				float sin = (float)Math.sin(sourceShape.getFill().getShapeShdwObliqueAngle().getValue());
				// Example: angle π/6 gives sin 0.5, cos about 0.866 and skewK 1.0; beyond π/2 in
				// magnitude the sign flips to -2 sin.
				float skewK = Math.abs(sourceShape.getFill().getShapeShdwObliqueAngle().getValue()) < Math.PI / 2
					? 2 * sin
					: -2 * sin;
				shdwOffsetTransform = new TransformMatrix();
				// The returned Matrix2 copies the elements before the finally block resets the
				// temporary matrix.
				try
				{
					// The offset translation needs both X and Y set; the shear, scale and angle
					// steps run regardless.
					if (!sourceShape.getFill().getShapeShdwOffsetX().isDefault() &&
						!sourceShape.getFill().getShapeShdwOffsetY().isDefault())
					{
						shdwOffsetTransform.translate(
							(float)sourceShape.getFill().getShapeShdwOffsetX().getValue() * 72,
							(float)sourceShape.getFill().getShapeShdwOffsetY().getValue() * 72);
					}
					shdwOffsetTransform.shear(skewK, 0);
					if (!sourceShape.getFill().getShapeShdwScaleFactor().isDefault())
					{
						// Vertical scale is cos of the oblique angle times the scale factor; that
						// angle goes to Math.cos as it stands, while the XForm angle below goes
						// through AngleUtil.toRadians.
						shdwOffsetTransform.scale(1, (float)(1 * cos *
							sourceShape.getFill().getShapeShdwScaleFactor().getValue()));
					}
					if (!sourceShape.getXForm().getAngle().isDefault() &&
						sourceShape.getXForm().getAngle().getValue() != 0)
					{
						shdwOffsetTransform.rotateAround(
							(float)AngleUtil.toRadians(sourceShape.getXForm().getAngle().getValue()),
							new PointF2(0, (float)sourceShape.getXForm().getPinY().getValue() * 72));
						shdwOffsetTransform.multiply(
							new TransformMatrix(
								sourceShape.getXForm().getFlipX().getValue() == 2 ? -1.0f : 1.0f, 0.0f,
								0.0f, sourceShape.getXForm().getFlipY().getValue() == 2 ? -1.0f : 1.0f, 0.0f, 0.0f));
						// After the rotation and flip, a translate by minus the current element 4,
						// the horizontal translation entry of the six-element affine array, is
						// added.
						shdwOffsetTransform.translate(-(float)shdwOffsetTransform.getElements()[4], 0);
					}
					return new Matrix2(
						shdwOffsetTransform.getElements()[0], shdwOffsetTransform.getElements()[1],
						shdwOffsetTransform.getElements()[2], shdwOffsetTransform.getElements()[3],
						shdwOffsetTransform.getElements()[4], shdwOffsetTransform.getElements()[5]);
				}
				finally
				{
					if (shdwOffsetTransform != null)
						shdwOffsetTransform.reset();
				}
			}
			else
			{
				return new Matrix2();
			}
		}
		else
		{
			return new Matrix2();
		}
	}

	private static Matrix2 createMasterScaleTransform(ShapeConverter result, Page2 page) throws Exception
	{
		Matrix2 matrix = new Matrix2();
		Shape sourceShape = result.getSourceShape();
		FillInfoReader fillStyle = result.getFillStyle();
		// The fill style's width and height offsets apply only when neither equals
		// -Double.MAX_VALUE, both are below 1e9 and a page is given.
		if (fillStyle.getWidth() != -Double.MAX_VALUE && fillStyle.getHeight() != -Double.MAX_VALUE &&
			fillStyle.getWidth() < 1e9 && fillStyle.getHeight() < 1e9)
		{
			if (page != null)
			{
				// Example: width 0.1, PageScale 1, DrawingScale 2 gives 0.1 * 72 * 1 / 2 = 3.6,
				// negated when FlipX is 2.
				float offsetx = (float)fillStyle.getWidth() * 72 *
					(float)page.getSheet().getPageProps().getPageScale().getValue() /
					(float)page.getSheet().getPageProps().getDrawingScale().getValue();
				if (sourceShape.getXForm().getFlipX().getValue() == 2)
					offsetx = -offsetx;
				float offsety = (float)fillStyle.getHeight() * 72 *
					(float)page.getSheet().getPageProps().getPageScale().getValue() /
					(float)page.getSheet().getPageProps().getDrawingScale().getValue();
				if (sourceShape.getXForm().getFlipY().getValue() == 2)
					offsety = -offsety;
				applyRotatedOffset(matrix, offsetx, offsety, sourceShape.getXForm().getAngle().getValue());
			}
		}
		double masterScale = Math.abs(fillStyle.getScale());
		// Scaling is skipped when the magnitude is 0, 1 or Double.MAX_VALUE.
		if (masterScale != Math.abs(-Double.MAX_VALUE) && masterScale != 0 && masterScale != 1)
		{
			// tx = (L * s - L) / s; example: LocPinX 1 and scale 2 give 0.5, applied below as a
			// translate of -36.
			double tx = (sourceShape.getXForm().getLocPinX().getValue() * masterScale -
				sourceShape.getXForm().getLocPinX().getValue()) / masterScale;
			ConnectorContext shapeMap = new ConnectorContext(sourceShape);
			FormulaEvaluator context = new FormulaEvaluator(shapeMap);
			// When the shape leaves LocPinX unset but its master has a formula for it, that
			// formula is evaluated against this shape and replaces L; LocPinY follows the same
			// rule.
			if (sourceShape.getXForm().getLocPinX().isDefault() &&
				sourceShape.getMasterShape() != null &&
				!sourceShape.getMasterShape().getXForm().getLocPinX().getUfe().isEmpty())
			{
				double value = context.evaluateNumber(
					sourceShape.getMasterShape().getXForm().getLocPinX().getUfe(),
					sourceShape.getMasterShape().getXForm().getLocPinX().getValue());
				tx = (value * masterScale - value) / masterScale;
			}
			double ty = (sourceShape.getXForm().getLocPinY().getValue() * masterScale -
				sourceShape.getXForm().getLocPinY().getValue()) / masterScale;
			if (sourceShape.getXForm().getLocPinY().isDefault() &&
				sourceShape.getMasterShape() != null &&
				!sourceShape.getMasterShape().getXForm().getLocPinY().getUfe().isEmpty())
			{
				double value = context.evaluateNumber(sourceShape.getMasterShape().getXForm().getLocPinY()
					.getUfe(), sourceShape.getMasterShape().getXForm().getLocPinY().getValue());
				ty = (value * masterScale - value) / masterScale;
			}
			// Scale first, then the local-pin compensation translated by 72 times minus tx and ty.
			matrix.scale((float)masterScale, (float)masterScale);
			matrix.translate(-(float)tx * 72, -(float)ty * 72);
		}
		return matrix;
	}

	private static void applyRotatedOffset(Matrix2 matrix, float offsetX, float offsetY, double angle)
	{
		// An angle of 0, NaN or -Double.MAX_VALUE skips both rotations, leaving a plain
		// translation.
		if (angle != -Double.MAX_VALUE && !Double.isNaN(angle) && angle != 0)
		{
			matrix.rotate((float)AngleUtil.toRadians(-angle));
		}
		matrix.translate(offsetX, offsetY);
		if (angle != -Double.MAX_VALUE && !Double.isNaN(angle) && angle != 0)
		{
			matrix.rotate((float)AngleUtil.toRadians(angle));
		}
	}

	public static XForm getEffectiveXForm(Shape shape) throws Exception
	{
		XForm result;
		// An empty own XForm gets a deepClone of the master's; a shape with both gets a deepClone
		// of its own merged with the master's; otherwise the shape's own XForm object is returned,
		// so changes to it reach the shape.
		if (shape.getXForm().isEmpty() && shape.getMasterShape() != null &&
			!shape.getMasterShape().getXForm().isEmpty())
		{
			result = (XForm)shape.getMasterShape().getXForm().deepClone();
		}
		else if (shape.getMasterShape() != null && !shape.getMasterShape().getXForm().isEmpty())
		{
			result = (XForm)shape.getXForm().deepClone();
			ShapeMerger.mergeXForm(result, shape.getMasterShape().getXForm());
		}
		else
			result = shape.getXForm();
		return result;
	}

	public static TextTransform getEffectiveTextXForm(Shape shape, ShapeConverter converter) throws Exception
	{
		TextTransform result = null;
		ConnectorContext shapeMap = new ConnectorContext(shape);
		FormulaEvaluator context = new FormulaEvaluator(shapeMap);
		// Same three cases as getEffectiveXForm, tested with isDefault; only the two master cases
		// re-evaluate PinX and PinY formulas in this shape's context.
		if (shape.getTextXForm().isDefault() &&
			shape.getMasterShape() != null && !shape.getMasterShape().getTextXForm().isDefault())
		{
			result = (TextTransform)shape.getMasterShape().getTextXForm().deepClone();
			if (!result.getPinX().getUfe().isEmpty())
			{
				double value = context.evaluateNumber(result.getPinX().getUfe(), result.getPinX().getValue());
				// A NaN or -Double.MAX_VALUE result keeps the inherited value.
				if (!Double.isNaN(value) && value != -Double.MAX_VALUE)
					result.getPinX().setValue(value);
			}
			if (!result.getPinY().getUfe().isEmpty())
			{
				double value = context.evaluateNumber(result.getPinY().getUfe(), result.getPinY().getValue());
				if (!Double.isNaN(value) && value != -Double.MAX_VALUE)
					result.getPinY().setValue(value);
			}
			// When Angle has a formula and Width's formula contains TEXTWIDTH(TheText), Angle
			// becomes half the width of the shape's pure text in the first character's font, plus
			// 0.05; a missing character or font, or empty text, leaves it unchanged.
			if (!result.getAngle().getUfe().isEmpty()
				&& result.getWidth().getUfe().getFormulaString().indexOf("TEXTWIDTH(TheText)") != -1)
			{
				Char textChar = converter.getCharacter(0);
				if (textChar != null)
				{
					TextFont textFont = StyleHelper.createFont(textChar,
						converter.getFonts(),
						(float)textChar.getSize().getValue(), "",
						null);
					if (textFont != null)
					{
						String text = shape.getPureText();
						if (text.length() > 0)
						{
							double width = textFont.getTextWidth(text);
							result.getAngle().setValue(width / 2.0 + 0.05);
						}
					}
				}
			}
		}
		else if (shape.getMasterShape() != null && !shape.getMasterShape().getTextXForm().isDefault())
		{
			result = (TextTransform)shape.getTextXForm().deepClone();
			ShapeMerger.mergeTextTransform(result, shape.getMasterShape().getTextXForm());

			if (!result.getPinX().getUfe().isEmpty())
			{
				double value = context.evaluateNumber(result.getPinX().getUfe(), result.getPinX().getValue());
				if (!Double.isNaN(value) && value != -Double.MAX_VALUE)
					result.getPinX().setValue(value);
			}
			if (!result.getPinY().getUfe().isEmpty())
			{
				double value = context.evaluateNumber(result.getPinY().getUfe(), result.getPinY().getValue());
				if (!Double.isNaN(value) && value != -Double.MAX_VALUE)
					result.getPinY().setValue(value);
			}
		}
		else
		{
			// Without master text cells the shape's own TextTransform is returned, not a
			// deepClone.
			result = shape.getTextXForm();
		}
		return result;
	}
}
