package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;

class TabStopsFunction extends Formula {
    private byte[] data;
    private int offset;
    private ComplexFieldsFactory factory;

    /**
     * Initializes a new instance of the {@link TabStopsFunction} class.
     *
     * @param data    The data.
     * @param offset  The offset.
     * @param factory The factory.
     */

    public TabStopsFunction(byte[] data, int offset, ComplexFieldsFactory factory) {
        super(8);
        this.data = data;
        this.offset = offset;
        this.factory = factory;
    }

    /**
     * Formats the specified arguments.
     *
     * @param args The arguments.
     * @return The formatted string.
     */
    @Override
    public String format(String... args) {
        // The arguments are not used; everything comes from data. A stored index of 2 is shown as
        // 3, so with letter L the result is Tabs.L3.
        String letter = this.tabLetter();
        int index = BytesReader.readInt32(this.data, this.offset + 1) + 1;
        return MessageFormatter.format("Tabs.{0}{1}", new Object[]{letter, index});
    }

    /**
     * Gets the tab letter.
     *
     * @return The tab letter.
     */

    private String tabLetter() {
        String tabLetter = "";

        // A type below the table length picks a single letter. Larger types repeat a letter: with
        // n letters, type n+2 gives repeatLetters[2] twice.
        int tabType = this.data[offset + 6] & 0xFF;
        if (tabType < TabLetters.Alphabet.letters.length) {
            tabLetter = Character.toString(TabLetters.Alphabet.letters[tabType]);
        } else {
            int key = tabType % TabLetters.Alphabet.letters.length;
            int repeatCount = (tabType / TabLetters.Alphabet.letters.length) + 1;
            for (int i = 0; i < repeatCount; i++) {
                tabLetter += Character.toString(TabLetters.Alphabet.repeatLetters[key]);
            }
        }

        return tabLetter;
    }
}
