/*
 * Turns formula text into a Double or a String. evaluateNumber and evaluateText pass the text to
 * evaluate, which strips a leading '=' and runs a fresh Parser; a failed or missing result becomes
 * the caller's default or "". The Parser descends through comparison, additive, term, unary and
 * primary in order of precedence, all sharing one cursor. Names go to lookup, which tries the
 * context's collected values first. Calls try the context, then IF and GUARD, then the FUNCTIONS
 * table; each parse or lookup failure is an IllegalArgumentException, caught only in evaluate.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Evaluates the formula text of a ShapeSheet cell against the cell values a ShapeUpdateContext
 * collects: numbers with units (lengths come out in inches, angles in radians, percentages as
 * fractions), strings, + - * / ^, comparisons, parentheses, cell references such as Width,
 * Sheet.5!PinX or User.Count, and the functions IF, GUARD and the math functions of the package
 * (SUM, SQRT, SIN, SINH, TAN, TANH, SIGN). A formula that does not evaluate gives the caller's
 * default.
 */
class FormulaEvaluator {
    private static final Map<String, MathFunction> FUNCTIONS = new HashMap<>();

    static {
        MathFunction[] functions = {new SumFunction(), new SqrtEvaluator(), new SineFunction(),
                new SinhEvaluator(), new TanFunction(), new TanhFunction(), new SignFunction()};
        // Each function is called by the name its toString shows: "sqrt(x)" is SQRT.
        for (MathFunction function : functions) {
            String text = function.toString();
            // A toString without '(' makes indexOf give -1 and substring throw while the class
            // loads; keys are upper-cased to match the upper-cased name in call.
            FUNCTIONS.put(text.substring(0, text.indexOf('(')).toUpperCase(), function);
        }
    }

    /**
     * May be null, as parseLength passes it; then there are no collected values or recorded calls,
     * and only TRUE, FALSE, TheText and numbers resolve.
     */
    private final ShapeUpdateContext context;

    FormulaEvaluator(ShapeUpdateContext context) {
        this.context = context;
    }

    /**
     * The number the formula gives, or defaultValue when the formula is unset, is "Inh", or
     * does not evaluate to a number.
     */
    double evaluateNumber(Measure ufe, double defaultValue) {
        // No shape is passed, so a formula using TheText gives defaultValue here.
        Object result = ufe == null ? null : evaluate(ufe.getText(), null);
        if (result instanceof Double) {
            return (Double) result;
        }
        // A string result counts when it reads as a number, e.g. a collected value of "2.5" gives
        // 2.5.
        if (result instanceof String && PdfHelper.isValidNumber((String) result)) {
            return PdfHelper.parseInvariantDouble((String) result);
        }
        return defaultValue;
    }

    /**
     * The text the formula gives for the shape (a number as its shortest text), or "" when it
     * does not evaluate. TheText refers to the shape's text.
     */
    String evaluateText(Shape shape, Measure ufe) {
        Object result = ufe == null ? null : evaluate(ufe.getText(), shape);
        if (result instanceof Double) {
            return DrawingUtils.formatDouble((Double) result);
        }
        // A null result, from an unset, empty or failing formula, becomes "".
        return result == null ? "" : (String) result;
    }

    /**
     * A length formula without references, e.g. "1.5 pt", in inches; 0 when it does not evaluate.
     */
    static double parseLength(String formula) {
        return new FormulaEvaluator(null).evaluateNumber(new Measure(Integer.MIN_VALUE, formula, ""), 0);
    }

    /**
     * The index of the parenthesis that closes the one at open, skipping quoted text; -1 when it
     * is not closed.
     */
    static int findClosingParen(String text, int open) {
        // Scanning starts at open itself, so its '(' sets depth to 1; a doubled quote toggles
        // quoted twice and changes nothing. For IF(x,"(",1) with open 2, the quoted '(' is skipped
        // and 10 is returned.
        int depth = 0;
        boolean quoted = false;
        for (int i = open; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && c == '(') {
                depth++;
            } else if (!quoted && c == ')' && --depth == 0) {
                return i;
            }
        }
        return -1;
    }

    private Object evaluate(String text, Shape shape) {
        if (text == null) {
            return null;
        }
        String formula = text.trim();
        // "=Width*2" and "Width*2" evaluate alike; text that is empty after trimming and stripping
        // gives null.
        if (formula.startsWith("=")) {
            formula = formula.substring(1);
        }
        if (formula.isEmpty()) {
            return null;
        }
        try {
            // A new Parser each time keeps the cursor from carrying over between calls; exceptions
            // of other types are not caught here and reach the caller.
            return new Parser(formula, shape).parseAll();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A value of a reference name: a collected cell value, TRUE/FALSE, or the shape's text.
     */
    private Object lookup(String name, Shape shape) {
        // The context is checked first, so a collected value named TRUE or TheText wins over the
        // built-in meaning; Number values become Double so toNumber accepts them.
        if (context != null && context.getValues().containsKey(name)) {
            Object value = context.getValues().get(name);
            return value instanceof Number ? (Object) ((Number) value).doubleValue() : value;
        }
        if ("TRUE".equalsIgnoreCase(name) || "FALSE".equalsIgnoreCase(name)) {
            return "TRUE".equalsIgnoreCase(name) ? 1.0 : 0.0;
        }
        // TheText is case-sensitive and needs a shape; a failure reading the text is rethrown so
        // that only the formula fails.
        if ("TheText".equals(name) && shape != null) {
            try {
                return shape.getPureText();
            } catch (Exception e) {
                throw new IllegalArgumentException(name, e);
            }
        }
        // An unknown name fails the whole formula, giving the caller's default.
        throw new IllegalArgumentException(name);
    }

    private static double toNumber(Object value) {
        if (value instanceof Double) {
            return (Double) value;
        }
        // Strings that read as numbers count, so "2"+"3" gives 5.0; any other value throws.
        if (value instanceof String && PdfHelper.isValidNumber((String) value)) {
            return PdfHelper.parseInvariantDouble((String) value);
        }
        throw new IllegalArgumentException(String.valueOf(value));
    }

    /**
     * The number in the unit in inches or radians, or null when the unit is no length or angle
     * unit.
     */
    private static Double inUnit(double value, String unit) {
        // Each unit code maps to a fixed factor: code 69 divides by 2.54, so 5 becomes about
        // 1.9685, and code 81 multiplies by π/180, so 180 becomes π. Codes 65 and 83 keep the
        // value.
        switch (DrawingUtils.parseShapeTypeCode(unit)) {
            case 50:
                return value / 72;
            case 65:
            case 83:
                return value;
            case 66:
                return value * 12;
            case 69:
                return value / 2.54;
            case 70:
                return value / 25.4;
            case 71:
                return value / 0.0254;
            case 81:
                return value * Math.PI / 180;
            default:
                return null;
        }
    }

    /**
     * Recursive-descent reader of one formula; every failure is an IllegalArgumentException.
     */
    private final class Parser {
        private final String text;
        private final Shape shape;
        /**
         * The cursor shared by all parse methods; each advances it past what it reads.
         */
        private int pos;

        Parser(String text, Shape shape) {
            this.text = text;
            this.shape = shape;
        }

        Object parseAll() {
            Object value = comparison();
            skipSpaces();
            // Leftover text fails the formula: for "1 2" the parser reads 1, finds "2" unread and
            // throws.
            if (pos != text.length()) {
                throw new IllegalArgumentException(text);
            }
            return value;
        }

        private Object comparison() {
            Object left = additive();
            skipSpaces();
            // Two-character operators are tried before their one-character prefixes, so "<>" and
            // "<=" are not read as "<". Only one comparison is taken, so the second "=1" of
            // "1=1=1" is left over and parseAll throws.
            for (String op : new String[]{"<>", "<=", ">=", "=", "<", ">"}) {
                if (text.startsWith(op, pos)) {
                    pos += op.length();
                    Object right = additive();
                    // Two strings compare ignoring case, so "a"="A" gives 1.0; anything else
                    // compares as numbers, and a non-numeric string throws.
                    int order = left instanceof String && right instanceof String
                            ? ((String) left).compareToIgnoreCase((String) right)
                            : Double.compare(toNumber(left), toNumber(right));
                    boolean result = op.equals("<>") ? order != 0 : op.equals("<=") ? order <= 0
                            : op.equals(">=") ? order >= 0 : op.equals("=") ? order == 0
                            : op.equals("<") ? order < 0 : order > 0;
                    return result ? 1.0 : 0.0;
                }
            }
            return left;
        }

        private Object additive() {
            Object value = term();
            while (true) {
                skipSpaces();
                if (accept('+')) {
                    value = toNumber(value) + toNumber(term());
                } else if (accept('-')) {
                    value = toNumber(value) - toNumber(term());
                } else {
                    return value;
                }
            }
        }

        private Object term() {
            Object value = unary();
            while (true) {
                skipSpaces();
                if (accept('*')) {
                    value = toNumber(value) * toNumber(unary());
                } else if (accept('/')) {
                    // Division by zero follows double arithmetic and yields infinity or NaN rather
                    // than an error.
                    value = toNumber(value) / toNumber(unary());
                } else {
                    return value;
                }
            }
        }

        private Object unary() {
            skipSpaces();
            if (accept('-')) {
                // The minus applies to a whole unary, so "-2^2" is -(2^2) = -4.
                return -toNumber(unary());
            }
            if (accept('+')) {
                return toNumber(unary());
            }
            Object value = primary();
            skipSpaces();
            if (accept('^')) {
                // The exponent is itself a unary, so ^ groups to the right: "2^3^2" is 2^9 = 512,
                // and "2^-1" is 0.5.
                return Math.pow(toNumber(value), toNumber(unary()));
            }
            return value;
        }

        private Object primary() {
            skipSpaces();
            if (pos >= text.length()) {
                throw new IllegalArgumentException(text);
            }
            char c = text.charAt(pos);
            if (accept('(')) {
                Object value = comparison();
                skipSpaces();
                if (!accept(')')) {
                    throw new IllegalArgumentException(text);
                }
                return value;
            }
            if (c == '"') {
                return string();
            }
            if (Character.isDigit(c) || c == '.') {
                return number();
            }
            if (Character.isLetter(c) || c == '_') {
                int start = pos;
                // '.' and '!' are name characters, so "Sheet.5!PinX" and "User.Count" are each
                // read as one name.
                while (pos < text.length() && isNameChar(text.charAt(pos))) {
                    pos++;
                }
                String name = text.substring(start, pos);
                // Only a '(' directly after the name makes a call; with a space between, the name
                // is looked up as a reference.
                if (pos < text.length() && text.charAt(pos) == '(') {
                    return call(name, start);
                }
                return lookup(name, shape);
            }
            throw new IllegalArgumentException(text);
        }

        private boolean isNameChar(char c) {
            return Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '!';
        }

        private Object number() {
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            // An exponent needs a digit or sign after the E, so "2.5e-1" gives 0.25, while in "2e"
            // the e is left to be read as a unit.
            if (pos < text.length() && (text.charAt(pos) == 'E' || text.charAt(pos) == 'e')
                    && pos + 1 < text.length() && (Character.isDigit(text.charAt(pos + 1))
                    || text.charAt(pos + 1) == '-' || text.charAt(pos + 1) == '+')) {
                pos += 2;
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                    pos++;
                }
            }
            String digits = text.substring(start, pos);
            if (!PdfHelper.isValidNumber(digits)) {
                throw new IllegalArgumentException(digits);
            }
            double value = PdfHelper.parseInvariantDouble(digits);
            int afterNumber = pos;
            skipSpaces();
            // Spaces may stand before %, so "50 %" gives 0.5 with no unit applied.
            if (accept('%')) {
                return value / 100;
            }
            int unitStart = pos;
            while (pos < text.length() && Character.isLetter(text.charAt(pos))) {
                pos++;
            }
            Double converted = inUnit(value, text.substring(unitStart, pos));
            if (converted == null) {
                // The cursor returns to just after the digits, so the spaces and letters are read
                // again as the next token; "2 x" then fails in parseAll on the leftover x.
                pos = afterNumber;
                return value;
            }
            // "in." is written with a full stop.
            accept('.');
            return converted;
        }

        private String string() {
            StringBuilder sb = new StringBuilder();
            // Skips the opening quote; a doubled quote inside stands for one, so "a""b" in quotes
            // gives a"b, and a string with no closing quote throws.
            pos++;
            while (pos < text.length()) {
                char c = text.charAt(pos++);
                if (c != '"') {
                    sb.append(c);
                } else if (pos < text.length() && text.charAt(pos) == '"') {
                    sb.append('"');
                    pos++;
                } else {
                    return sb.toString();
                }
            }
            throw new IllegalArgumentException(text);
        }

        /**
         * A call whose text the context recorded (e.g. "TEXTHEIGHT(TheText,Width)") gives the
         * recorded value; a function this evaluator does not know gives its own text.
         */
        private Object call(String name, int start) {
            int close = findClosingParen(text, pos);
            if (close == -1) {
                throw new IllegalArgumentException(text);
            }
            String source = text.substring(start, close + 1);
            List<String> args = splitArguments(text.substring(pos + 1, close));
            pos = close + 1;
            // The recorded value is keyed by the call's exact text, so the same call written with
            // different spacing is not matched.
            if (context != null && context.getValues().containsKey(source)) {
                return lookup(source, shape);
            }
            String upper = name.toUpperCase();
            if (upper.equals("IF") && args.size() >= 2) {
                // Only the chosen branch is parsed, so a failing reference in the other branch
                // does no harm; a false condition with no third argument gives 0.0.
                boolean condition = toNumber(argument(args.get(0))) != 0;
                return condition ? argument(args.get(1)) : args.size() > 2 ? argument(args.get(2)) : 0.0;
            }
            if (upper.equals("GUARD") && args.size() == 1) {
                return argument(args.get(0));
            }
            MathFunction function = FUNCTIONS.get(upper);
            if (function == null) {
                // The call's own text stands as a string value; it fails only if later used as a
                // number.
                return source;
            }
            if (!function.acceptsArgCount(args.size())) {
                throw new IllegalArgumentException(source);
            }
            double[] values = new double[args.size()];
            for (int i = 0; i < values.length; i++) {
                // Each argument is parsed whole by its own Parser with the same shape and context,
                // then made a number.
                values[i] = toNumber(argument(args.get(i)));
            }
            return function.evaluate(values, values.length);
        }

        private Object argument(String arg) {
            return new Parser(arg.trim(), shape).parseAll();
        }

        /**
         * The arguments between a call's parentheses, split at the commas outside nested
         * parentheses and quotes; none for empty text.
         */
        private List<String> splitArguments(String inner) {
            List<String> args = new ArrayList<>();
            // Empty parentheses give no arguments, so SUM() passes 0 to acceptsArgCount; "1,"
            // gives two, and the empty second one throws if parsed.
            if (inner.trim().isEmpty()) {
                return args;
            }
            int depth = 0;
            int start = 0;
            boolean quoted = false;
            for (int i = 0; i < inner.length(); i++) {
                char c = inner.charAt(i);
                if (c == '"') {
                    quoted = !quoted;
                } else if (!quoted && c == '(') {
                    depth++;
                } else if (!quoted && c == ')') {
                    depth--;
                } else if (!quoted && depth == 0 && c == ',') {
                    // Commas inside nested parentheses or quotes stay in their argument:
                    // 1,(2,3),"a,b" splits into three.
                    args.add(inner.substring(start, i));
                    start = i + 1;
                }
            }
            args.add(inner.substring(start));
            return args;
        }

        private boolean accept(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }
    }
}
