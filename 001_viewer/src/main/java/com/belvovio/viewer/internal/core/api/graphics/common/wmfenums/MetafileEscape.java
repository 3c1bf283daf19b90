package com.belvovio.viewer.internal.core.api.graphics.common.wmfenums;

import com.belvovio.viewer.internal.c.a.n.internal.arrays.EnumHelper;

/**
 * Escape functions of the WMF ESCAPE record.
 */
public final class MetafileEscape extends EnumHelper {
    private MetafileEscape() {
    }

    static {
        EnumHelper.register(new EnumHelper.ValueEnumInfo(MetafileEscape.class, Integer.class) {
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
                addValue("META_ESCAPE_ENHANCED_METAFILE", 15);
                addValue("SETPENWIDTH", 16);
                addValue("SETCOPYCOUNT", 17);
                addValue("SETPAPERSOURCE", 18);
                addValue("PASSTHROUGH", 19);
                addValue("GETTECHNOLOGY", 20);
                addValue("SETLINECAP", 21);
                addValue("SETLINEJOIN", 22);
                addValue("SETMITERLIMIT", 23);
                addValue("BANDINFO", 24);
                addValue("DRAWPATTERNRECT", 25);
                addValue("GETVECTORPENSIZE", 26);
                addValue("GETVECTORBRUSHSIZE", 27);
                addValue("ENABLEDUPLEX", 28);
                addValue("GETSETPAPERBINS", 29);
                addValue("GETSETPRINTORIENT", 30);
                addValue("ENUMPAPERBINS", 31);
                addValue("SETDIBSCALING", 32);
                addValue("EPSPRINTING", 33);
                addValue("ENUMPAPERMETRICS", 34);
                addValue("GETSETPAPERMETRICS", 35);
                addValue("POSTSCRIPT_DATA", 37);
                addValue("POSTSCRIPT_IGNORE", 38);
                addValue("GETDEVICEUNITS", 42);
                addValue("GETEXTENDEDTEXTMETRICS", 256);
                addValue("GETPAIRKERNTABLE", 258);
                addValue("EXTTEXTOUT", 512);
                addValue("GETFACENAME", 513);
                addValue("DOWNLOADFACE", 514);
                addValue("METAFILE_DRIVER", 2049);
                addValue("QUERYDIBSUPPORT", 3073);
                addValue("BEGIN_PATH", 4096);
                addValue("CLIP_TO_PATH", 4097);
                addValue("END_PATH", 4098);
                addValue("OPEN_CHANNEL", 4110);
                addValue("DOWNLOADHEADER", 4111);
                addValue("CLOSE_CHANNEL", 4112);
                addValue("POSTSCRIPT_PASSTHROUGH", 4115);
                addValue("ENCAPSULATED_POSTSCRIPT", 4116);
                addValue("POSTSCRIPT_IDENTIFY", 4117);
                addValue("POSTSCRIPT_INJECTION", 4118);
                addValue("CHECKJPEGFORMAT", 4119);
                addValue("CHECKPNGFORMAT", 4120);
                addValue("GET_PS_FEATURESETTING", 4121);
                addValue("MXDC_ESCAPE", 4122);
                addValue("SPCLPASSTHROUGH2", 4568);
            }
        });
    }
}
