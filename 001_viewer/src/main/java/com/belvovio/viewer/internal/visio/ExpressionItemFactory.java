package com.belvovio.viewer.internal.visio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Decodes the binary form of a formula into its text. The tokens stand in postfix order, each
 * starting with its type byte; this table maps type bytes to the token classes.
 */
class ExpressionItemFactory {
    /**
     * Reads one token at an offset of the formula's bytes.
     */
    private interface TokenReader {
        Formula read(byte[] data, int offset, ContactItemList context) throws Exception;
    }

    private static final int FIXED_FUNCTIONS = 0x80;
    private static final int VARIABLE_FUNCTIONS = 0xC0;

    /** Functions with a fixed number of arguments, from type 0x80 on. */
    private static final List<Supplier<NamedFunction>> FIXED = List.of(
            SqrtFunction::new, SinFunction::new, SinhFunction::new, TanFunction2::new, TruncFunction::new,
            UpperFunction::new, TrimRecord::new, UnicharEncoding::new, ShredFill::new, SubjectFunction::new,
            TitleElement::new, VersionRecord::new, TextHeightFormula::new, StrSameExRecord::new, UserUiFunction::new,
            ThemeRecord::new, ThemeGuardSection::new, ThemeRestoreType::new, TintRecord::new, ToneRecord::new,
            WalkGlueRecord::new, SimpleUconRecord::new, Ucon1Function::new, UconC2Record::new, UconD1Marker::new,
            UconBegTypFunction::new, UconEndTypeConstant::new, UconGeoTypeFunction::new, UconX1Record::new,
            UconNamespace::new, UconRecord::new, UconY1Function::new, UconY2Function::new);

    /** Functions whose argument count follows the type byte, from type 0xC0 on. */
    private static final List<TokenReader> VARIABLE = List.of(
            (d, o, c) -> new SheetRefRecord(d, o), (d, o, c) -> new StrSameRecord(d, o),
            (d, o, c) -> new SubstituteFunction(d, o), (d, o, c) -> new TextWidthRecord(d, o),
            (d, o, c) -> new TimeValueFunction(d, o), (d, o, c) -> new TypeRecord(d, o),
            (d, o, c) -> new UseFunction(d, o), (d, o, c) -> new WeekdayFunction(d, o),
            (d, o, c) -> new YearFunction(d, o));

    private final Map<Integer, TokenReader> readers = new HashMap<>();

    /**
     * Drawings from version 11 on store strings after a two-byte type, older ones after five
     * bytes.
     */
    ExpressionItemFactory(int version) {
        readers.put(0x01, (d, o, c) -> new UnitNode());
        readers.put(0x03, (d, o, c) -> new PlusFormula());
        readers.put(0x05, (d, o, c) -> new StarJoinFunction());
        readers.put(0x07, (d, o, c) -> new SuperscriptFormatter());
        readers.put(0x20, (d, o, c) -> new DoubleNumber(d, o));
        readers.put(0x21, (d, o, c) -> new UnitValueFormatter(d, o));
        readers.put(0x25, version >= 11 ? (d, o, c) -> new StringValueRecord(d, o) : (d, o, c) -> new StringRecord(d, o));
        readers.put(0x30, (d, o, c) -> new Type1Record(d, o, new SimpleFieldsFactory(c)));
        readers.put(0x31, (d, o, c) -> new Type2Record(d, o, new SimpleFieldsFactory(c)));
        readers.put(0x32, (d, o, c) -> new SixByteFieldFunction(d, o, new SimpleFieldsFactory(c)));
        readers.put(0x33, (d, o, c) -> new ShortRecord(d, o, new SimpleFieldsFactory(c)));
        readers.put(0x34, (d, o, c) -> new SizedRecord(d, o, new SimpleFieldsFactory(c)));
        readers.put(0x35, (d, o, c) -> new SimpleFieldsRecord(d, o, new SimpleFieldsFactory(c)));
        readers.put(0x36, (d, o, c) -> new SizedFieldsRecord(d, o, new SimpleFieldsFactory(c)));
        readers.put(0x37, (d, o, c) -> new SimpleFieldRecord(d, o, new SimpleFieldsFactory(c)));
        readers.put(0x38, (d, o, c) -> new SheetReferenceField(d, o, new SimpleFieldsFactory(c),
                FieldsFactory.toKey(d[o + 3] & 255, BytesReader.readInt16(d, o + 1))));
        readers.put(0x40, (d, o, c) -> new TxtHeightField(d, o, new ComplexFieldsFactory(c)));
        readers.put(0x41, (d, o, c) -> new TxtWidthField(d, o, new ComplexFieldsFactory(c)));
        readers.put(0x42, (d, o, c) -> new UserFieldFormat(d, o, new ComplexFieldsFactory(c)));
        readers.put(0x43, (d, o, c) -> new TabStopsFunction(d, o, new ComplexFieldsFactory(c)));
        for (int i = 0; i < FIXED.size(); i++) {
            Supplier<NamedFunction> function = FIXED.get(i);
            readers.put(FIXED_FUNCTIONS + i, (d, o, c) -> function.get());
        }
        for (int i = 0; i < VARIABLE.size(); i++) {
            readers.put(VARIABLE_FUNCTIONS + i, VARIABLE.get(i));
        }
    }

    /**
     * The token at offset, or an UnsupportedOperationException for a type byte the table lacks.
     */
    Formula createItem(byte[] data, int offset, ContactItemList context) throws Exception {
        TokenReader reader = readers.get(data[offset] & 255);
        if (reader == null) {
            throw new UnsupportedOperationException("formula token " + (data[offset] & 255));
        }
        return reader.read(data, offset, context);
    }

    /**
     * The text of the formula held in data from offset up to end.
     */
    String format(byte[] data, int offset, int end, ContactItemList context) throws Exception {
        FieldStack stack = new FieldStack();
        while (offset < end) {
            Formula token = createItem(data, offset, context);
            token.applyTo(new Node2(token), stack);
            offset += token.getCount();
        }
        return stack.size() == 0 ? "" : stack.pop().format();
    }
}
