package com.belvovio.viewer.internal.xml3;

import java.util.HashMap;

/**
 * The default name table, backed by a hash map from each name to its shared instance.
 */
public class AbstractTextWalker extends KeywordSource {
    private final HashMap<String, String> names = new HashMap<>();

    @Override
    public String add(String name) {
        String s = names.putIfAbsent(name, name);
        return s == null ? name : s;
    }

    @Override
    public String add(char[] chars, int offset, int length) {
        return add(new String(chars, offset, length));
    }

    @Override
    public String get(String name) {
        return names.get(name);
    }
}
