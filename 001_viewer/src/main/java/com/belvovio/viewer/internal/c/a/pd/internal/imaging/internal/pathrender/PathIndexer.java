package com.belvovio.viewer.internal.c.a.pd.internal.imaging.internal.pathrender;

import com.belvovio.viewer.internal.c.a.pd.internal.emf.ObjectList;
import com.belvovio.viewer.internal.c.a.pd.internal.records.Block;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the records that create graphics objects (palette, pattern brushes, pen, font, brush,
 * region) the object-table slot each takes as a player fills the table: the lowest free slot,
 * freed again by DeleteObject.
 */
public final class PathIndexer {
    private PathIndexer() {
    }

    public static void assignIndices(ObjectList records) {
        List<Boolean> used = new ArrayList<>();
        for (Object item : records) {
            if (!(item instanceof Block)) {
                continue;
            }
            Block record = (Block) item;
            switch (record.getRecordType()) {
                case 0x00F7:
                case 0x0142:
                case 0x01F9:
                case 0x02FA:
                case 0x02FB:
                case 0x02FC:
                case 0x06FF:
                    int slot = used.indexOf(Boolean.FALSE);
                    if (slot < 0) {
                        slot = used.size();
                        used.add(Boolean.TRUE);
                    } else {
                        used.set(slot, Boolean.TRUE);
                    }
                    record.setIndex(slot);
                    break;
                case 0x01F0:
                    int freed = record.getBody().length >= 2 ? (record.getBody()[0] & 0xff) | (record.getBody()[1] & 0xff) << 8 : -1;
                    if (freed >= 0 && freed < used.size()) {
                        used.set(freed, Boolean.FALSE);
                    }
                    record.setIndex(-1);
                    break;
                default:
                    record.setIndex(-1);
            }
        }
    }

    /**
     * The number of table slots the records use: the highest slot assigned plus one.
     */
    public static int getMaxIndex(ObjectList records) {
        int max = -1;
        for (Object item : records) {
            if (item instanceof Block) {
                max = Math.max(max, ((Block) item).getIndex());
            }
        }
        return max + 1;
    }
}
