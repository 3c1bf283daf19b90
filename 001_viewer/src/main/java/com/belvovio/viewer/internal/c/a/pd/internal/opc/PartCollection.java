package com.belvovio.viewer.internal.c.a.pd.internal.opc;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parts of a package by name, in the order they were added; adding a part of a name already
 * present replaces it. Names compare without case, as in OPC.
 */
public final class PartCollection implements Iterable<PackagePart> {
    private final Map<String, PackagePart> parts = new LinkedHashMap<>();

    private static String key(String name) {
        return name.toLowerCase(java.util.Locale.ROOT);
    }

    public void add(PackagePart part) {
        parts.put(key(part.getPartName()), part);
    }

    public void addPart(PackagePart part) {
        add(part);
    }

    public boolean contains(String name) {
        return parts.containsKey(key(name));
    }

    /**
     * The part, or null.
     */
    public PackagePart getPart(String name) {
        return parts.get(key(name));
    }

    public int size() {
        return parts.size();
    }

    @Override
    public Iterator<PackagePart> iterator() {
        return parts.values().iterator();
    }
}
