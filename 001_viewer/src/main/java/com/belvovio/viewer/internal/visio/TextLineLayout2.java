/*
 * Holds the text runs of one line, laid out across or, for vertical text, stacked down a column,
 * together with the line's origin. Callers add runs and then move the whole line with setPosition
 * and setX. In vertical mode each move also reapplies rotateRun to the moved runs. justifyLines
 * spreads free width over the whitespace of runs added after markStart. getTextWidth and
 * getTextHeight measure the line and swap width and height for turned runs.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.drawing5.Matrix2;
import com.belvovio.viewer.internal.pdf.objects3.TextElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.graphics6.PointF2;

class TextLineLayout2 {
    private ShapeCollection3 lines;
    private PointF2 origin;
    private float width;
    private ShapeConverter page;
    private boolean autoSize;
    private boolean vertical;
    private int startIndex;

    public TextLineLayout2(float vertiicalPosition, float width, ShapeConverter page) {
        this.autoSize = true;
        this.vertical = false;
        this.startIndex = 0;
        this.lines = new ShapeCollection3();
        this.origin = new PointF2(0.0f, vertiicalPosition);
        this.width = width;
        this.page = page;
    }

    /**
     * The defaults set first are overwritten by the arguments, and position becomes the origin's x
     * for vertical text and its y otherwise.
     */
    public TextLineLayout2(float position, float width, ShapeConverter page, boolean autoSize, boolean vertical) {
        this.autoSize = true;
        this.vertical = false;
        this.startIndex = 0;
        this.lines = new ShapeCollection3();
        if (vertical) {
            this.origin = new PointF2(position, 0.0f);
        } else {
            this.origin = new PointF2(0.0f, position);
        }
        this.width = width;
        this.page = page;
        this.autoSize = autoSize;
        this.vertical = vertical;
    }

    public void addRun(TextElement2 textElement) {
        this.lines.add(textElement);
    }

    public void setPosition(float position) throws Exception {
        if (this.vertical) {
            // Vertical runs sit at different heights, so each is shifted by the change rather than
            // set to one y: moving the origin y from 1.0 to 2.5 moves every run down by 1.5.
            float offset = position - this.origin.getY();
            this.origin = new PointF2(this.origin.getX(), position);
            for (TextElement2 line : (Iterable<TextElement2>) this.lines) {
                line.setPosition(new PointF2(line.getPosition().getX(), line.getPosition().getY() + offset));
                rotateRun(line);
            }
            return;
        }
        this.origin = new PointF2(this.origin.getX(), position);
        for (TextElement2 line2 : (Iterable<TextElement2>) this.lines) {
            line2.setPosition(new PointF2(line2.getPosition().getX(), position));
        }
    }

    public void setX(float x) throws Exception {
        // The offset is taken from the old origin x, which is why the origin changes only after
        // the loop, so moving from x 2 to x 5 shifts each run right by 3.
        float offset = x - this.origin.getX();
        for (TextElement2 line : (Iterable<TextElement2>) this.lines) {
            line.setPosition(new PointF2(line.getPosition().getX() + offset, line.getPosition().getY()));
            if (this.vertical) {
                rotateRun(line);
            }
        }
        // This changes the existing PointF2 in place, so an origin obtained earlier from getOrigin
        // also sees the new x.
        this.origin.setX(x);
    }

    // Spreads the free space of the line over its whitespace runs, from the last run back to the start mark.
    public void justifyLines() {
        int spaceCount = 0;
        int lastLine = 0;
        // Walking back from the last run, trailing whitespace-only runs are skipped until lastLine
        // marks the last visible one. A whitespace-only run that follows a visible run, with
        // neither measured, stays unclipped and counts its length minus one. Every other run is
        // clipped and counts its surrounding whitespace, at least one.
        for (int i = this.lines.getCount() - 1; i > this.startIndex; i--) {
            int lineLenght = this.lines.getShape(i).getText().trim().length();
            if (lastLine != 0 || lineLenght != 0) {
                if (lastLine == 0) {
                    lastLine = i;
                }
                if (!this.lines.getShape(i).isMeasured() && !this.lines.getShape(i - 1).isMeasured() && lineLenght == 0 && this.lines.getShape(i - 1).getText().trim().length() > 0) {
                    this.lines.getShape(i).setClipped(false);
                    spaceCount += this.lines.getShape(i).getText().length() - 1;
                } else {
                    this.lines.getShape(i).setClipped(true);
                    spaceCount += Math.max(1, this.lines.getShape(i).getText().length() - lineLenght);
                }
            }
        }
        if (spaceCount > 0) {
            // xEnd is the layout width minus the bounds width of run lastLine, and k falls from
            // spaceCount as the walk moves left, using the same counts, so the shifts shrink. With
            // spaceCount 4 and xEnd 8, lastLine moves right 8, and if it gives back one gap the
            // next run moves 6.
            float xEnd = this.width - this.lines.getShape(lastLine).getBoundsRect().getWidth();
            int k = spaceCount;
            for (int i2 = lastLine; i2 > this.startIndex; i2--) {
                this.lines.getShape(i2).setPosition(new PointF2(this.lines.getShape(i2).getPosition().getX() + ((xEnd * k) / spaceCount), this.lines.getShape(i2).getPosition().getY()));
                if (this.lines.getShape(i2).isClipped()) {
                    k -= Math.max(1, this.lines.getShape(i2).getText().length() - this.lines.getShape(i2).getText().trim().length());
                } else if (this.lines.getShape(i2).getText().length() > 0 && this.lines.getShape(i2).getText().trim().length() == 0) {
                    k -= this.lines.getShape(i2).getText().length() - 1;
                }
            }
        }
    }

    /**
     * The run added next gets index startIndex, and justifyLines never moves it or any earlier
     * run.
     */
    public void markStart() {
        this.startIndex = this.lines.getCount();
    }

    // Letters and digits in vertical text are turned by 90 degrees.
    private void rotateRun(TextElement2 line) throws Exception {
        // Only the first character decides, so a run with empty text throws here.
        char c = line.getText().toCharArray()[0];
        if (Character.isDigit(c) || Character.isLowerCase(c) || Character.isUpperCase(c)) {
            // A fresh matrix replaces the old one, so repeated moves don't stack rotations. It
            // flips y, turns the run by 90 degrees, then translates by the text-bounds height, run
            // position and font ascent scaled by 72.
            line.setBackground(new Matrix2());
            line.getBackground().multiply(new Matrix2(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f));
            line.getBackground().rotate(90.0f);
            line.getBackground().translate((-this.page.getTextBounds().getHeight() - line.getPosition().getX() + line.getPosition().getY()) * 72.0f,
                    -(line.getPosition().getX() + line.getPosition().getY() + line.getFont().getAscent()) * 72.0f);
        }
    }

    public boolean isAutoSize() {
        return this.autoSize;
    }

    public float getTextWidth() {
        // For vertical text the width is that of the widest run, and a turned run counts its
        // height as its width.
        if (this.vertical) {
            float maxWidth = 0.0f;
            for (TextElement2 line : (Iterable<TextElement2>) this.lines) {
                char c = line.getText().toCharArray()[0];
                if (Character.isDigit(c) || Character.isLowerCase(c) || Character.isUpperCase(c)) {
                    maxWidth = maxWidth > line.getSize().getHeight() ? maxWidth : line.getSize().getHeight();
                } else {
                    maxWidth = maxWidth > line.getSize().getWidth() ? maxWidth : line.getSize().getWidth();
                }
            }
            return maxWidth;
        }
        // Across, the width runs from the origin x to the end of the last run: origin x 1 and a
        // last run at x 3 measuring 2 give 4, while no runs give 0.
        float f = 0.0f;
        if (this.lines.getCount() > 0) {
            TextElement2 lastLine = this.lines.getShape(this.lines.getCount() - 1);
            f = (lastLine.getPosition().getX() - this.origin.getX()) + lastLine.getFont().measureWidth(lastLine.getText());
        }
        return f;
    }

    public float getTextHeight() {
        // A horizontal line is as tall as the largest font line height among its runs, and 0 when
        // it has none.
        if (!this.vertical) {
            float maxTop = 0.0f;
            for (TextElement2 line : (Iterable<TextElement2>) this.lines) {
                maxTop = line.getFont().getLineHeight() > maxTop ? line.getFont().getLineHeight() : maxTop;
            }
            return maxTop;
        } else if (this.lines.getCount() == 0) {
            return 0.0f;
        } else {
            TextElement2 firstLine = this.lines.getShape(0);
            TextElement2 lastLine = this.lines.getShape(this.lines.getCount() - 1);
            char firstChar = firstLine.getText().toCharArray()[0];
            char lastChar = lastLine.getText().toCharArray()[0];
            // A turned last run adds its width, adjusted by font descents, and any other adds its
            // height, so tops at 0 and 5 with a last run 1 high give 6.
            if (Character.isDigit(lastChar) || Character.isLowerCase(lastChar) || Character.isUpperCase(lastChar)) {
                float f = (lastLine.getTop() - firstLine.getTop()) - firstLine.getFont().getDescent();
                return f + (lastLine.getSize().getWidth() + lastLine.getFont().getDescent());
            }
            float f2 = lastLine.getTop() - firstLine.getTop();
            return f2 + lastLine.getSize().getHeight();
        }
    }

    public ShapeCollection3 getLines() {
        return this.lines;
    }

    public PointF2 getOrigin() {
        return this.origin;
    }

    public boolean isVertical() {
        return this.vertical;
    }
}
