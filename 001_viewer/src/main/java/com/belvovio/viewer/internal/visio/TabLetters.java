package com.belvovio.viewer.internal.visio;

/**
 * Letters that name the cells of a tab-stop row.
 */
final class TabLetters {
    private TabLetters() {
    }

    static final class Alphabet {
        static final char[] letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        static final char[] repeatLetters = letters;

        private Alphabet() {
        }
    }
}
