package com.belvovio.viewer.internal.visio;

import java.util.HashMap;
import java.util.Map;

/**
 * The names of the rows of a binary drawing (users, properties, actions, hyperlinks, smart tags),
 * by row id, read from name records (chunk type 201): a record's id is the id of the row it names.
 * A name the table lacks is looked up in its parent table.
 */
class FontNameTable {
    private final FontNameTable parent;
    private final Map<Integer, TextFormat> names = new HashMap<>();

    FontNameTable(FontNameTable parent) {
        this.parent = parent;
    }

    FontNameTable getParent() {
        return parent;
    }

    /**
     * A record holding the row's name, then its universal name, each ended by a zero character;
     * drawings of version 6 and older store them as single-byte text, later ones as UTF-16LE.
     */
    void addRecord(ChunkReader record, int version) {
        byte[] data = record.getData();
        String name = readName(data, 0, version);
        int next = version <= 6 ? name.length() + 1 : (name.length() + 1) * 2;
        String nameU = next < data.length ? readName(data, next, version) : name;
        names.put(record.getHeader().getId(), new TextFormat(name, nameU));
    }

    /**
     * A record holding one name: with universal set it is both the row's name and its universal
     * name; otherwise it is the name, and a universal name the table already has is kept.
     */
    void addMarkedRecord(ChunkReader record, boolean universal, int version) {
        String name = readName(record.getData(), 0, version);
        TextFormat old = names.get(record.getHeader().getId());
        String nameU = universal || old == null ? name : old.getNameU();
        names.put(record.getHeader().getId(), new TextFormat(name, nameU));
    }

    private static String readName(byte[] data, int pos, int version) {
        return version <= 6 ? BytesReader.readAnsiString(data, pos) : BytesReader.readUnicodeStringAt(data, pos);
    }

    /**
     * The names of the row with this id, or null.
     */
    TextFormat find(int id) {
        TextFormat entry = names.get(id);
        return entry == null && parent != null ? parent.find(id) : entry;
    }

    TextFormat findById(int id) {
        return find(id);
    }

    TextFormat findByKey(int id) {
        return find(id);
    }

    TextFormat findEntry(int id) {
        return find(id);
    }
}
