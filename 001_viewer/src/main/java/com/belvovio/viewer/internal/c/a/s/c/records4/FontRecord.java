/*
 * Holds the decoded fields of one font object as plain mutable state on MetaObject, with a getter
 * and setter for each and no parsing, conversion or checks. Every number is 0, and the byte array
 * and the name are null, until their setters are called.
 */
package com.belvovio.viewer.internal.c.a.s.c.records4;

import com.belvovio.viewer.internal.imaging.core.shared.metafile.model.MetaObject;

/**
 * A font object: the 16-bit metrics, the flag bytes, the face name bytes and the face name.
 */
public class FontRecord extends MetaObject {
    /**
     * The five metrics are Java short, so they are signed 16-bit values: a stored 0xFFFF reads
     * back as -1, and a size or weight above 32767 cannot be held without turning negative.
     */
    private short fontAscent;
    private short fontDescent;
    private short fontLeading;
    private short fontWeight;
    private short fontSize;
    /**
     * These flag and code fields are int, so a byte stored here keeps whatever sign the caller
     * gave it; a byte 0xFF cast straight to int arrives as -1 unless it is masked with 0xFF first.
     */
    private int italicFlag;
    private int underlineFlag;
    private int strikeFlag;
    private int charset;
    private int pitchFamily;
    private int panose1;
    private int panose2;
    private int panose3;
    /**
     * The setter keeps the array reference itself and the getter returns the same array, so a
     * change made to it is seen through this record.
     */
    private byte[] data;
    /**
     * fontName is held apart from data, and no code here derives one from the other, so the two
     * can disagree if only one of them is set.
     */
    private String fontName;

    public short getFontAscent() {
        return fontAscent;
    }

    public void setFontAscent(short fontAscent) {
        this.fontAscent = fontAscent;
    }

    public short getFontDescent() {
        return fontDescent;
    }

    public void setFontDescent(short fontDescent) {
        this.fontDescent = fontDescent;
    }

    public short getFontLeading() {
        return fontLeading;
    }

    public void setFontLeading(short fontLeading) {
        this.fontLeading = fontLeading;
    }

    public short getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(short fontWeight) {
        this.fontWeight = fontWeight;
    }

    public short getFontSize() {
        return fontSize;
    }

    public void setFontSize(short fontSize) {
        this.fontSize = fontSize;
    }

    public int getItalicFlag() {
        return italicFlag;
    }

    public void setItalicFlag(int italicFlag) {
        this.italicFlag = italicFlag;
    }

    public int getUnderlineFlag() {
        return underlineFlag;
    }

    public void setUnderlineFlag(int underlineFlag) {
        this.underlineFlag = underlineFlag;
    }

    public int getStrikeFlag() {
        return strikeFlag;
    }

    public void setStrikeFlag(int strikeFlag) {
        this.strikeFlag = strikeFlag;
    }

    public int getCharset() {
        return charset;
    }

    public void setCharset(int charset) {
        this.charset = charset;
    }

    public int getPitchFamily() {
        return pitchFamily;
    }

    public void setPitchFamily(int pitchFamily) {
        this.pitchFamily = pitchFamily;
    }

    public int getPanose1() {
        return panose1;
    }

    public void setPanose1(int panose1) {
        this.panose1 = panose1;
    }

    public int getPanose2() {
        return panose2;
    }

    public void setPanose2(int panose2) {
        this.panose2 = panose2;
    }

    public int getPanose3() {
        return panose3;
    }

    public void setPanose3(int panose3) {
        this.panose3 = panose3;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
