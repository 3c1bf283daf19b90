/*
 * Mutable holder of a logical font's fields, with plain getters and setters that check nothing. It
 * holds five int metrics, seven byte flags, the PANOSE bytes as a ByteTriple reference and the
 * face name.
 */
package com.belvovio.viewer.internal.core.shared.imaging.support.fonts;

import com.belvovio.viewer.internal.c.a.cd.g.records5.ByteTriple;

/**
 * A logical font as a font record stores it: five 16-bit metrics, seven flag bytes, the PANOSE
 * bytes and the face name.
 */
public class LogicalFont {
    private int height;
    private int escapement;
    private int orientation;
    private int weight;
    /**
     * Held as an int alongside the four metrics before it; the seven fields below it are bytes.
     */
    private int underlineFlag;
    /**
     * Java bytes are signed, so a stored value above 127 reads back negative; mask it with 0xFF
     * for the unsigned value.
     */
    private byte italic;
    private byte strikeOut;
    private byte charSet;
    private byte outPrecision;
    private byte clipPrecision;
    private byte quality;
    private byte pitchAndFamily;
    /**
     * Null until copyPanoseTo is called.
     */
    private ByteTriple panose;
    /**
     * Null until setFaceName is called.
     */
    private String faceName;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getEscapement() {
        return escapement;
    }

    public void setEscapement(int escapement) {
        this.escapement = escapement;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getUnderlineFlag() {
        return underlineFlag;
    }

    public void setUnderlineFlag(int underlineFlag) {
        this.underlineFlag = underlineFlag;
    }

    public byte getItalic() {
        return italic;
    }

    public void setItalic(byte italic) {
        this.italic = italic;
    }

    public byte getStrikeOut() {
        return strikeOut;
    }

    public void setStrikeOut(byte strikeOut) {
        this.strikeOut = strikeOut;
    }

    public byte getCharSet() {
        return charSet;
    }

    public void setCharSet(byte charSet) {
        this.charSet = charSet;
    }

    public byte getOutPrecision() {
        return outPrecision;
    }

    public void setOutPrecision(byte outPrecision) {
        this.outPrecision = outPrecision;
    }

    public byte getClipPrecision() {
        return clipPrecision;
    }

    public void setClipPrecision(byte clipPrecision) {
        this.clipPrecision = clipPrecision;
    }

    public byte getQuality() {
        return quality;
    }

    public void setQuality(byte quality) {
        this.quality = quality;
    }

    public byte getPitchAndFamily() {
        return pitchAndFamily;
    }

    public void setPitchAndFamily(byte pitchAndFamily) {
        this.pitchAndFamily = pitchAndFamily;
    }

    public ByteTriple getPanose() {
        return panose;
    }

    /**
     * Takes the given PANOSE bytes as the font's.
     */
    public void copyPanoseTo(ByteTriple panose) {
        // The argument flows into this font: the field now refers to the caller's object itself,
        // not to a copy.
        this.panose = panose;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }
}
