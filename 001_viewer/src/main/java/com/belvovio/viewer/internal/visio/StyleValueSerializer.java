/*
 * Shared helpers that move cell values of a sheet element between the read element and the writer.
 * Most read helpers take the element's Unit, F and Err attributes into the value's formula through
 * readFormula, then read the element's content as the value. Write helpers skip a default, empty
 * or unset value; most of them otherwise open an element with the given name and index, write the
 * formula's Unit, F and Err attributes and then the value. Most unindexed write methods hand over
 * to their Indexed form with index 0.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.IntFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.VersionPartParser;
import com.belvovio.viewer.internal.visio.runtime.system.globalization.CultureSettings;

abstract class StyleValueSerializer extends ElementSectionBase {

	public StyleValueSerializer(NamedNode node, WriteContext writeContext) throws Exception {
		super(node, writeContext);
	}

	// Reads measure value
	protected void writeShapeSheet(MeasureValue measureValue) throws Exception {
		readFormula(measureValue.getUfe());
		// The content is read as a double and stored as the measure's value once the formula
		// attributes are in place.
		measureValue.setValue(getElement().readDouble());
	}

	// Reads themable integer value
	protected void readThemableInt(ThemableIntValue value) throws Exception {
		readFormula(value.getUfe());
		// Same order as for measures, but the content is read as an int.
		value.setValue(getElement().readInt());
	}

	// Reads a plain value cell: the value only, no formula
	protected void readValue(ThemableIntValue value) throws Exception {
		value.setValue(getElement().readInt());
	}

	// Writes a plain value cell: the value only, and nothing for a default cell
	protected void writeValue(String name, ThemableIntValue value) throws Exception {
		if (value.isDefault()) {
			return;
		}
		// No formula attributes are written, matching readValue, which reads none.
		getWriter().writeStartElement(name, 0);
		getWriter().writeText(value.getValue());
		getWriter().writeEndElement();
	}

	// Reads a cell of an integer value with its formula
	protected void loadValue(ThemeValue value) throws Exception {
		readFormula(value.getUfe());
		value.setValue(getElement().readInt());
	}

	// Writes a measure cell
	protected void writeCell(String name, MeasureValue measure) throws Exception {
		writeMeasure(name, measure);
	}

	// Writes a cell of an integer value with its formula; nothing for an unset value
	protected void writeCell(String name, ThemeValue value) throws Exception {
		writeFormulaValue(name, value.getUfe(), value.getValue());
	}

	// Reads Color value
	protected void readColorValue(ColorValue colorValue) throws Exception {
		readFormula(colorValue.getUfe());
		colorValue.setValue(getElement().readString());
	}

	// Reads Array
	protected void readArray(ArrayBase arrayBase) throws Exception {
		readFormula(arrayBase.getUfe());
		arrayBase.setValue(getElement().readArrayValue());
	}

	// Reads String Value
	protected void readStringValue(StrValue strValue) throws Exception {
		readFormula(strValue.getUfe());
		strValue.setValue(getElement().readString());
	}

	// Reads String Value
	protected void readStr2Value(Str2Value stringValue) throws Exception {
		// readStartNode also takes the V attribute as the Ufev label before the content is read as
		// the string.
		readStartNode(stringValue.getUfev());
		stringValue.setValue(getElement().readString());
	}

	// Reads Comparison
	protected void readComparison(Comparison comparison) throws Exception {
		readFormula(comparison.getUfe());
        // readCompareValue gets the current compare value, and its result replaces it.
        comparison.setCompareValue(getElement().readCompareValue(comparison.getCompareValue()));
	}

	// Read formula
	protected void readFormula(Measure formula) {
		// An element without attributes leaves the formula's unit, text and suffix as they are.
		if (getElement().hasAttributes()) {
			String unit = getElement().getAttribute("Unit", "");
			// An absent or empty Unit keeps the current unit; any other text is converted to a
			// unit code by DrawingUtils.parseShapeTypeCode.
			if (!"".equals(unit)) {
				formula.setUnit(DrawingUtils.parseShapeTypeCode(unit));
			}
			// The current text is the fallback, so a missing F keeps it; Err works the same way
			// for the suffix.
			formula.setText(getElement().getAttribute("F", formula.getText()));

			// Attach extra data for the formula text
			attachExtraData(formula);
			formula.setSuffix(getElement().getAttribute("Err", formula.getSuffix()));
		}
	}

	// Attaches extra data when the formula text is not empty
    private void attachExtraData(Measure formula) {
        // Empty formula text attaches nothing and leaves any earlier extra data in place.
        if (!MessageFormatter.areEqual(formula.getText(), "")) {
            formula.setExtraData(new ExtraDataEntry(getElement().getSource(), formula.getText()));
        }
    }

	// Read StartNode
	protected void readStartNode(MeasureExt node) {
		readFormula(node);
		// A missing V attribute keeps the current label.
		node.setLabel(getElement().getAttribute("V", node.getLabel()));
	}

	// Write StartNode attributes
	protected void writeStartNode(MeasureExt node) throws Exception {
		// Only the formula attributes go out; the label is not written.
		writeFormula(node);
	}

	// Write UFE
	protected void writeFormula(Measure formula) throws Exception {
		// All three attributes are written every time; the unit code is turned back into text by
		// DrawingUtils.byteToUnit.
		getWriter().writeAttribute("Unit", DrawingUtils.byteToUnit(formula.getUnit()));
		getWriter().writeAttribute("F", formula.getText());
		getWriter().writeAttribute("Err", formula.getSuffix());
	}

	// Write Measure
    protected void writeMeasure(String name, MeasureValue measure) throws Exception {
        if (!measure.isDefault()) {
            // A formula of exactly THEMEVAL() is skipped as well as a default measure, and the
            // indexed method repeats both checks so it is guarded when called directly.
            if (measure.getUfe().getText().equals("THEMEVAL()")) {
                return;
            }
            writeMeasureIndexed(name, measure, 0);
        }
    }

	// Write indexed measure
    protected void writeMeasureIndexed(String name, MeasureValue measure, int index) throws Exception {
        if (!measure.isDefault()) {
            if (measure.getUfe().getText().equals("THEMEVAL()")) {
                return;
            }
            // The index is passed through as given; writeLength supplies its namespace argument
            // here.
            getWriter().writeStartElement(name, index);
            writeFormula(measure.getUfe());
            getWriter().writeNumber(measure.getValue());
            getWriter().writeEndElement();
        }
    }

	// Write a measure in the given namespace
	protected void writeLength(String name, MeasureValue measure, int namespace) throws Exception {
		writeMeasureIndexed(name, measure, namespace);
	}

	// Write Themable Int
	protected void writeThemableInt(String name, ThemableIntValue value) throws Exception {
		// Default values are skipped here and again in the indexed form.
		if (value.isDefault()) {
			return;
		}

		writeThemableIntIndexed(name, value, 0);
	}

	// Write indexed Themable Int
	protected void writeThemableIntIndexed(String name, ThemableIntValue value, int index) throws Exception {
		if (value.isDefault()) {
			return;
		}

		getWriter().writeStartElement(name, index);
		writeFormula(value.getUfe());
		getWriter().writeText(value.getValue());
		getWriter().writeEndElement();
	}

	// Write Color Value
	protected void writeColorValue(String name, ColorValue colorValue) throws Exception {
		if (colorValue.isDefault()) {
			return;
		}
		writeColorValueIndexed(name, colorValue, 0);
	}

	// Write indexed Color Value
	protected void writeColorValueIndexed(String name, ColorValue colorValue, int index) throws Exception {
		if (colorValue.isDefault()) {
			return;
		}
		getWriter().writeStartElement(name, index);
		writeFormula(colorValue.getUfe());
		getWriter().writeText(colorValue.getValue());
		getWriter().writeEndElement();
	}

	// Write Array
	protected void writeArray(String name, ArrayBase array) throws Exception {
		if (!array.isDefault()) {
			// As for measures, a THEMEVAL() formula or a default array writes nothing.
			if (array.getUfe().getText().equals("THEMEVAL()")) {
				return;
			}
			writeArrayIndexed(name, array, 0);
		}
	}

	// Write indexed array
	protected void writeArrayIndexed(String name, ArrayBase array, int index) throws Exception {
		if (!array.isDefault()) {
			if (array.getUfe().getText().equals("THEMEVAL()")) {
				return;
			}
			getWriter().writeStartElement(name, index);
			writeFormula(array.getUfe());
			// The array value is written through writeNumber, like a measure's value.
			getWriter().writeNumber(array.getValue());
			getWriter().writeEndElement();
		}
	}

	// Write FormulaValue
	protected void writeFormulaValue(String name, Measure formula, int val) throws Exception {
		// Integer.MIN_VALUE marks an unset value; any other number, including 0 or a negative one,
		// is written with its formula.
		if (val != Integer.MIN_VALUE) {
			writeFormulaValueIndexed(name, formula, val, 0);
		}
	}

	// Write indexed FormulaValue
	protected void writeFormulaValueIndexed(String name, Measure formula, int val, int index) throws Exception {
		if (val != Integer.MIN_VALUE) {
			getWriter().writeStartElement(name, index);
			writeFormula(formula);
			getWriter().writeNumber(val);
			getWriter().writeEndElement();
		}
	}

	// Write StringValue
	protected void writeStringValue(String name, StrValue strValue) throws Exception {
		// Nothing is written when isEmptyValue is true, even if the formula has text.
		if (strValue.isEmptyValue()) {
			return;
		}
		writeStringValueIndexed(name, strValue, 0);
	}

	// Write indexed StringValue
	protected void writeStringValueIndexed(String name, StrValue strValue, int index) throws Exception {
		if (strValue.isEmptyValue()) {
			return;
		}
		getWriter().writeStartElement(name, index);
		writeFormula(strValue.getUfe());
		getWriter().writeText(strValue.getValue());
		getWriter().writeEndElement();
	}

	// Write StringValue
	protected void writeStr2Value(String name, Str2Value strValue) throws Exception {
		if (strValue.isEmptyValue()) {
			return;
		}
		writeStr2ValueIndexed(name, strValue, 0);
	}

	// Write indexed StringValue
	protected void writeStr2ValueIndexed(String name, Str2Value strValue, int index) throws Exception {
		if (strValue.isEmptyValue()) {
			return;
		}
		getWriter().writeStartElement(name, index);
		// The attributes come from the Ufev measure rather than a Ufe.
		writeStartNode(strValue.getUfev());
		getWriter().writeText(strValue.getValue());
		getWriter().writeEndElement();
	}

	// Write Comparison
    protected void writeComparison(String name, Comparison comparison) throws Exception {
        if (!comparison.isEmptyValue()) {
            writeComparisonIndexed(name, comparison, 0);
        }
    }

	// Write indexed Comparison
    protected void writeComparisonIndexed(String name, Comparison comparison, int index) throws Exception {
        if (!comparison.isEmptyValue()) {
            getWriter().writeStartElement(name, index);
            writeFormula(comparison.getUfe());
            // The compare value is written with writeCompareValue after the formula attributes.
            getWriter().writeCompareValue(comparison.getCompareValue());
            getWriter().writeEndElement();
        }
    }

	/**
	 * Formats an int with IntFormatter under the default CultureSettings.
	 */
	static String formatInt(int value) {
		return IntFormatter.format(value, CultureSettings.getDefault());
	}

	/**
	 * Formats a long with VersionPartParser.format under the default CultureSettings.
	 */
	static String formatLong(long value) {
		return VersionPartParser.format(value, CultureSettings.getDefault());
	}

}
