/*
 * Node of type 17, named "xml", that holds the version, encoding and standalone values of an XML
 * declaration. The constructor and setters check the version pattern and the standalone value, and
 * getInnerText rebuilds the declaration text from the three fields. setInnerText parses such text
 * back through ConverterFactory.parseDeclaration and restores all three fields if any check fails.
 * cloneNode and writeTo both work from these fields.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.arrays2.StringUtil;
import com.belvovio.viewer.internal.exceptions.ArgumentException2;
import com.belvovio.viewer.internal.encoding6.MutableString;

public class XmlDeclaration extends ConditionalOperand {
    private String version;
    private String encoding;
    private String standalone;

    public XmlDeclaration(String version, String encoding, String standalone, AdaptiveResampler doc) {
        super(doc);

        // check to see if version is correct
        if (!isValidVersion(version))
            throw new ArgumentException2(TextField.getEnvVariable("Wrong XML version information. The XML must match production \"VersionNum ::= '1.' [0-9]+\"."));

        // check standalone given is "yes" or "no" or empty
        if (standalone != null && standalone.length() > 0 && !"yes".equals(standalone) && !"no".equals(standalone))
            throw new ArgumentException2(TextField.format("Wrong value for the XML declaration standalone attribute of '{0}'.", standalone));

        // The setters run only after both checks pass, and setStandaloneValue checks its value
        // again. A null version has already thrown NullPointerException inside isValidVersion.
        setEncodingValue(encoding);
        setStandaloneValue(standalone);
        setVersionValue(version);
    }

    public final String getVersionValue() {
        return version;
    }

    public final void setVersionValue(String value) {
        this.version = value;
    }

    final public String getEncodingValue() {
        return encoding;
    }

    final public void setEncodingValue(String value) {
        // null becomes StringUtil.DEFAULT_FONT, so getInnerText can call length() without a null
        // check.
        encoding = value == null ? StringUtil.DEFAULT_FONT : value;
    }

    final public String getStandaloneValue() {
        return standalone;
    }

    final public void setStandaloneValue(String value) {
        // Accepts null, empty, "yes" or "no". Any other value, for instance "true", throws
        // ArgumentException2 and leaves the field unchanged.
        if (value == null)
            standalone = StringUtil.DEFAULT_FONT;
        else if (value.length() == 0 || "yes".equals(value) || "no".equals(value))
            standalone = value;
        else
            throw new ArgumentException2(TextField.format("Wrong value for the XML declaration standalone attribute of '{0}'.", value));
    }

    @Override
    public String getValue() {
        return getInnerText();
    }

    @Override
    public void setValue(String value) {
        this.setInnerText(value);
    }

    @Override
    public String getInnerText() {
        // Output starts with version, and encoding and standalone follow only when non-empty.
        // Version "1.0", encoding "UTF-8" and standalone "yes" give version="1.0" encoding="UTF-8"
        // standalone="yes".
        MutableString b = new MutableString(StringUtil.concat("version=\"", getVersionValue(), "\""));

        if (getEncodingValue().length() > 0) {
            b.appendString(" encoding=\"");
            b.appendString(getEncodingValue());
            b.appendString("\"");
        }

        if (getStandaloneValue().length() > 0) {
            b.appendString(" standalone=\"");
            b.appendString(getStandaloneValue());
            b.appendString("\"");
        }

        return b.toString();
    }

    @Override
    public void setInnerText(String strContent) {
        String strLocExtVersion = null, strLocExtEncoding = null, strLocExtStandalone = null;

        //store original values of the properties
        String origEncoding = getEncodingValue();
        String origStandalone = getStandaloneValue();
        String origVersion = getVersionValue();

        // One-element arrays act as out parameters, and parseDeclaration fills slot 0 of each. The
        // code below treats a slot that is still null as an attribute that is not present.
        String[] versionOut = new String[]{strLocExtVersion};
        String[] encodingOut = new String[]{strLocExtEncoding};
        String[] standaloneOut = new String[]{strLocExtStandalone};
        ConverterFactory.parseDeclaration(strContent, versionOut, encodingOut, standaloneOut);
        strLocExtVersion = versionOut[0];
        strLocExtEncoding = encodingOut[0];
        strLocExtStandalone = standaloneOut[0];

        try {
            // if version is specified, check that it's valid
            if (strLocExtVersion != null && !isValidVersion(strLocExtVersion))
                throw new ArgumentException2(TextField.getEnvVariable("Wrong XML version information. The XML must match production \"VersionNum ::= '1.' [0-9]+\"."));

            // The version is assigned even when null, so text without a version clears it. A
            // missing encoding or standalone keeps its current value.
            setVersionValue(strLocExtVersion);

            if (strLocExtEncoding != null)
                setEncodingValue(strLocExtEncoding);

            if (strLocExtStandalone != null)
                setStandaloneValue(strLocExtStandalone);
        } catch (RuntimeException e) {
            //restore values of the properties in case of error
            setEncodingValue(origEncoding);
            // Restoring goes through the setters, which accept the saved values because those
            // values passed the same checks before.
            setStandaloneValue(origStandalone);
            setVersionValue(origVersion);

            throw e;
        }
    }

    @Override
    public String getName() {
        return "xml";
    }

    @Override
    public String getLocalName() {
        return getName();
    }

    @Override
    public int getNodeType() {
        return 17;
    }

    @Override
    public SlideRef cloneNode(boolean deep) {
        return getOwnerDocument().createXmlDeclaration(getVersionValue(), getEncodingValue(), getStandaloneValue());
    }

    @Override
    public void writeTo(AttributeKey w) {
        w.writeDeclaration(getName(), getInnerText());
    }

    @Override
    public void writeContentTo(AttributeKey w) {
    }

    //to check for a valid XML version
    private boolean isValidVersion(String strVer) {
        // Requires at least three characters, a "1." prefix, and digits in the length - 2
        // characters that start at index 2. "1.0" and "1.10" pass, while "2.0", "1." and "1.x"
        // fail.
        return (strVer.length() >= 3                                            //min length "1.x"
                && (strVer.charAt(0) == '1' && strVer.charAt(1) == '.')         //"1." prefix
                && XmlChars.isOnlyDigits(strVer, 2, strVer.length() - 2));     //remaining characters
    }
}
