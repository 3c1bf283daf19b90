/*
 * Collects strings from child 50 of a shape node into a list. For mode 4 or less, when that child
 * has no children of its own, its content holds a packed list; otherwise each of its children adds
 * exactly one string.
 */
package com.belvovio.viewer.internal.visio;

import java.util.ArrayList;
import java.util.Iterator;

class StringListReader {
    private ShapeNode source;

    private ArrayList<String> strings;
    private int mode;

    public StringListReader(ShapeNode source, int mode) throws Exception {
        this.strings = new ArrayList<String>();
        this.mode = mode;
        this.source = source;

        readStrings();
    }

    ArrayList<String> getStrings() {
        return strings;
    }

    private void readStrings() throws Exception {
        int pos = 0;
        String str = "";
        ShapeNode headerNode = source.findChild(50);

        // Without child 50 the list stays empty.
        if (headerNode == null)
            return;

        if (mode <= 4) {
            if (headerNode.getChildren().getCount() == 0) {
                byte[] rawData = headerNode.getContent().getBytes();
                pos = 0;

                short count = BytesReader.readInt16(rawData, pos);
                pos += 2;
                str = "";

                // Each entry skips 4 bytes, reads an ANSI string and advances 2 plus its length:
                // from pos 2, "ab" is read at 6 and the next entry starts at 10.
                for (int i = 0; i < count; i++) {
                    pos += 4;
                    str = BytesReader.readAnsiString(rawData,pos);
                    pos += 2 + str.length();
                    strings.add(str);
                }
            }
        }

        Iterator iterator = headerNode.getChildren().iterator();
        while (iterator.hasNext()) {
            byte[] rawData = ((ShapeNode) iterator.next()).getContent().getBytes();
            str = "";
            pos = 4;
            // Content of 4 bytes or fewer adds an empty string; mode 6 reads ANSI, any other mode
            // the Unicode reader.
            if (rawData.length > pos)
                if (mode != 6) {
                    str = BytesReader.readUnicodeStringAt(rawData, pos);
                } else {
                    str = BytesReader.readAnsiString(rawData, pos);
                }
            strings.add(str);
        }
    }
}
