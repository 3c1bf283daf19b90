/*
 * Registers each WMF escape function name with its integer code in EnumHelper once, when the class
 * is loaded. The private constructor allows no instances, so the class exists only to fill this
 * table.
 */
package com.belvovio.viewer.internal.core.engine.imaging.formats.enums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * WMF escape function codes, the values a QUERYESCSUPPORT escape asks about.
 */
public final class QueryEscValue extends EnumHelper {
    private QueryEscValue() {
    }

    static {
        // The codes are listed in rising order, in decimal up to 15 and in hex from 0x10; both
        // spellings give plain ints. Some codes have no name, such as 0x24 and 0x27 to 0x29.
        EnumHelper.register(new EnumHelper.ValueEnumInfo(QueryEscValue.class, Integer.class) {
            {
                addValue("NEWFRAME", 1);
                addValue("ABORTDOC", 2);
                addValue("NEXTBAND", 3);
                addValue("SETCOLORTABLE", 4);
                addValue("GETCOLORTABLE", 5);
                addValue("FLUSHOUT", 6);
                addValue("DRAFTMODE", 7);
                addValue("QUERYESCSUPPORT", 8);
                addValue("SETABORTPROC", 9);
                addValue("STARTDOC", 10);
                addValue("ENDDOC", 11);
                addValue("GETPHYSPAGESIZE", 12);
                addValue("GETPRINTINGOFFSET", 13);
                addValue("GETSCALINGFACTOR", 14);
                addValue("ENHANCED_METAFILE", 15);
                addValue("SETPENWIDTH", 0x10);
                addValue("SETCOPYCOUNT", 0x11);
                addValue("SETPAPERSOURCE", 0x12);
                addValue("PASSTHROUGH", 0x13);
                addValue("GETTECHNOLOGY", 0x14);
                addValue("SETLINECAP", 0x15);
                addValue("SETLINEJOIN", 0x16);
                addValue("SETMITERLIMIT", 0x17);
                addValue("BANDINFO", 0x18);
                addValue("DRAWPATTERNRECT", 0x19);
                addValue("GETVECTORPENSIZE", 0x1A);
                addValue("GETVECTORBRUSHSIZE", 0x1B);
                addValue("ENABLEDUPLEX", 0x1C);
                addValue("GETSETPAPERBINS", 0x1D);
                addValue("GETSETPRINTORIENT", 0x1E);
                addValue("ENUMPAPERBINS", 0x1F);
                addValue("SETDIBSCALING", 0x20);
                addValue("EPSPRINTING", 0x21);
                addValue("ENUMPAPERMETRICS", 0x22);
                addValue("GETSETPAPERMETRICS", 0x23);
                addValue("POSTSCRIPT_DATA", 0x25);
                addValue("POSTSCRIPT_IGNORE", 0x26);
                addValue("GETDEVICEUNITS", 0x2A);
                // From here the codes jump into separate ranges: the 0x100s for text metrics, the
                // 0x200s for text output and faces, then 0x801 and 0xC01, and 0x1000 upward for
                // paths, channels and PostScript.
                addValue("GETEXTENDEDTEXTMETRICS", 0x100);
                addValue("GETPAIRKERNTABLE", 0x102);
                addValue("EXTTEXTOUT", 0x200);
                addValue("GETFACENAME", 0x201);
                addValue("DOWNLOADFACE", 0x202);
                addValue("METAFILE_DRIVER", 0x801);
                addValue("QUERYDIBSUPPORT", 0xC01);
                // BEGIN_PATH, CLIP_TO_PATH and END_PATH take the consecutive codes 0x1000 to
                // 0x1002; ClipFunction lists the functions used with CLIP_TO_PATH.
                addValue("BEGIN_PATH", 0x1000);
                addValue("CLIP_TO_PATH", 0x1001);
                addValue("END_PATH", 0x1002);
                addValue("OPEN_CHANNEL", 0x100E);
                addValue("DOWNLOADHEADER", 0x100F);
                addValue("CLOSE_CHANNEL", 0x1010);
                addValue("POSTSCRIPT_PASSTHROUGH", 0x1013);
                addValue("ENCAPSULATED_POSTSCRIPT", 0x1014);
                addValue("POSTSCRIPT_IDENTIFY", 0x1015);
                addValue("POSTSCRIPT_INJECTION", 0x1016);
                addValue("CHECKJPEGFORMAT", 0x1017);
                addValue("CHECKPNGFORMAT", 0x1018);
                addValue("GET_PS_FEATURESETTING", 0x1019);
                addValue("MXDC_ESCAPE", 0x101A);
                addValue("SPCLPASSTHROUGH2", 0x11D8);
            }
        });
    }
}
