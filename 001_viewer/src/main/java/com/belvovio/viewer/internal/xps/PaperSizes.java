/*
 * Maps a page size in points to a psk:-prefixed media name by searching a fixed table of named
 * sizes. The static block fills one Hashtable2 with String keys and FloatSize values once, when
 * the class loads. findMediaSizeName then scans the entries and returns the key of the first whose
 * size lies within a 2 mm tolerance of the query, falling back to psk:CustomMediaSize. Only the
 * static block adds to the table, and the class cannot be instantiated.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.c.a.i.internal.collections.AttributeEntry;
import com.belvovio.viewer.internal.c.a.i.internal.collections.Hashtable2;
import com.belvovio.viewer.internal.common.lib.imaging.internal.drawing6.FloatSize;
import com.belvovio.viewer.internal.c.a.i.internal.binary.ByteArrayUtil;
import com.belvovio.viewer.internal.c.a.i.internal.binary.UnitConverter;

public final class PaperSizes {
    /**
     * Keys are String names and values are FloatSize width-by-height pairs; the casts in
     * findMediaSizeName depend on this, so any new entry must keep both types.
     */
    private static final Hashtable2 sizesByName = new Hashtable2();
    /**
     * 2 mm converted to points, about 5.67 at 72 points per inch; every comparison in
     * findMediaSizeName uses it as the allowed difference.
     */
    private static final double tolerance = UnitConverter.millimetersToPoints(2.0);

    static {
        // Entries are stored width first and height second, nearly all in portrait shape; no
        // orientation swap is attempted, so a landscape query is compared with these values as
        // given.
        sizesByName.add3("psk:ISOA3", new FloatSize(841.85f, 1190.55f));
        sizesByName.add3("psk:ISOA4", new FloatSize(595.25f, 841.85f));
        sizesByName.add3("psk:ISOA5", new FloatSize(419.5f, 595.25f));
        // ISOB4 and ISOB4Envelope below lie only 0.01 and 0.03 points apart, so a query near one
        // is near both and resolves to whichever of the two the scan meets first.
        sizesByName.add3("psk:ISOB4", new FloatSize(708.65f, 1000.6f));
        sizesByName.add3("psk:ISOB5Envelope", new FloatSize(498.85f, 708.65f));
        // PRC5Envelope and ISODLEnvelope further down differ by only 0.01 and 0.02 points, well
        // inside the tolerance, so they too share every match and the scan order decides the name.
        sizesByName.add3("psk:PRC5Envelope", new FloatSize(311.8f, 623.6f));
        sizesByName.add3("psk:NorthAmericaExecutive", new FloatSize(522f, 756f));
        sizesByName.add3("psk:OtherMetricFolio", new FloatSize(576f, 936f));
        sizesByName.add3("psk:NorthAmerica11x17", new FloatSize(792f, 1224f));
        sizesByName.add3("psk:NorthAmericaLegal", new FloatSize(612f, 1008f));
        // Worked example: a query of 612 x 792 matches NorthAmericaLetter, whose whole-number
        // values are unaffected by rounding, while 612 x 800 is 8 points off in height, beyond the
        // roughly 5.67-point tolerance, and does not match it.
        sizesByName.add3("psk:NorthAmericaLetter", new FloatSize(612f, 792f));
        sizesByName.add3("psk:NorthAmerica10x14", new FloatSize(720f, 1008f));
        sizesByName.add3("psk:NorthAmerica8x10", new FloatSize(576f, 720f));
        sizesByName.add3("psk:NorthAmericaStatement", new FloatSize(396f, 612f));
        sizesByName.add3("psk:ISODLEnvelope", new FloatSize(311.81f, 623.62f));
        sizesByName.add3("psk:ISOA5Extra", new FloatSize(493.23f, 666.14f));
        sizesByName.add3("psk:ISOB10", new FloatSize(87.87f, 124.72f));
        sizesByName.add3("psk:ISOB9", new FloatSize(124.72f, 175.75f));
        sizesByName.add3("psk:ISOB8", new FloatSize(175.75f, 249.45f));
        sizesByName.add3("psk:ISOA10", new FloatSize(73.7f, 104.88f));
        sizesByName.add3("psk:ISOA9", new FloatSize(104.88f, 147.4f));
        sizesByName.add3("psk:ISOB7", new FloatSize(249.45f, 354.33f));
        sizesByName.add3("psk:ISOB1", new FloatSize(2004.09f, 2834.65f));
        sizesByName.add3("psk:ISOB0", new FloatSize(2834.65f, 4008.19f));
        sizesByName.add3("psk:ISOB3", new FloatSize(1000.63f, 1417.32f));
        sizesByName.add3("psk:ISOB2", new FloatSize(1417.32f, 2004.09f));
        sizesByName.add3("psk:ISOA6", new FloatSize(297.64f, 419.53f));
        sizesByName.add3("psk:ISOA1", new FloatSize(1683.78f, 2383.94f));
        sizesByName.add3("psk:ISOA0", new FloatSize(2383.94f, 3370.39f));
        sizesByName.add3("psk:ISOA2", new FloatSize(1190.55f, 1683.78f));
        sizesByName.add3("psk:ISOA4Extra", new FloatSize(667.56f, 913.61f));
        sizesByName.add3("psk:ISOC7", new FloatSize(229.61f, 323.15f));
        sizesByName.add3("psk:ISOC6", new FloatSize(323.15f, 459.21f));
        sizesByName.add3("psk:ISOA8", new FloatSize(147.4f, 209.76f));
        sizesByName.add3("psk:ISOA7", new FloatSize(209.76f, 297.64f));
        sizesByName.add3("psk:ISOB5Extra", new FloatSize(569.76f, 782.36f));
        sizesByName.add3("psk:ISOB4Envelope", new FloatSize(708.66f, 1000.63f));
        sizesByName.add3("psk:ISOA3Extra", new FloatSize(912.76f, 1261.42f));
        sizesByName.add3("psk:ISOC6C5Envelope", new FloatSize(323.15f, 649.13f));
        sizesByName.add3("psk:ISOSRA3", new FloatSize(907.09f, 1275.59f));
        sizesByName.add3("psk:ISOC10", new FloatSize(79.37f, 113.39f));
        sizesByName.add3("psk:ISOC9", new FloatSize(113.39f, 161.57f));
        sizesByName.add3("psk:ISOC8", new FloatSize(161.57f, 229.61f));
        sizesByName.add3("psk:ISOC5", new FloatSize(459.21f, 649.13f));
        sizesByName.add3("psk:ISOC4", new FloatSize(649.13f, 918.43f));
        sizesByName.add3("psk:ISOC1", new FloatSize(1836.85f, 2599.37f));
        sizesByName.add3("psk:ISOC0", new FloatSize(2599.37f, 3676.54f));
        sizesByName.add3("psk:ISOC3", new FloatSize(918.43f, 1298.27f));
        sizesByName.add3("psk:ISOC2", new FloatSize(1298.27f, 1836.85f));
        sizesByName.add3("psk:NorthAmericaNumber14Envelope", new FloatSize(360f, 828f));
        sizesByName.add3("psk:NorthAmericaSuperB", new FloatSize(864.57f, 1380.47f));
        sizesByName.add3("psk:NorthAmericaLetterExtra", new FloatSize(684f, 864f));
        sizesByName.add3("psk:NorthAmericaDSheet", new FloatSize(1584f, 2448f));
        sizesByName.add3("psk:NorthAmericaNumber12Envelope", new FloatSize(342f, 792f));
        sizesByName.add3("psk:NorthAmerica4x6", new FloatSize(288f, 432f));
        sizesByName.add3("psk:NorthAmerica4x8", new FloatSize(288f, 576f));
        sizesByName.add3("psk:NorthAmericaMonarchEnvelope", new FloatSize(279f, 540f));
        sizesByName.add3("psk:NorthAmerica10x11", new FloatSize(720f, 792f));
        sizesByName.add3("psk:NorthAmericaPersonalEnvelope", new FloatSize(261f, 468f));
        sizesByName.add3("psk:NorthAmericaQuarto", new FloatSize(609.45f, 779.53f));
        sizesByName.add3("psk:NorthAmericaNumber10Envelope", new FloatSize(297f, 684f));
        sizesByName.add3("psk:NorthAmericaNumber11Envelope", new FloatSize(324f, 747f));
        sizesByName.add3("psk:NorthAmericaCSheet", new FloatSize(1224f, 1584f));
        sizesByName.add3("psk:NorthAmerica9x11", new FloatSize(648f, 792f));
        sizesByName.add3("psk:NorthAmerica10x12", new FloatSize(720f, 864f));
        sizesByName.add3("psk:NorthAmericaGermanStandardFanfold", new FloatSize(612f, 864f));
        sizesByName.add3("psk:NorthAmericaArchitectureDSheet", new FloatSize(1728f, 2592f));
        sizesByName.add3("psk:NorthAmericaSuperA", new FloatSize(643.46f, 1009.13f));
        sizesByName.add3("psk:NorthAmericaArchitectureASheet", new FloatSize(648f, 864f));
        sizesByName.add3("psk:NorthAmericaNumber9Envelope", new FloatSize(279f, 639f));
        sizesByName.add3("psk:NorthAmericaTabloidExtra", new FloatSize(841.68f, 1296f));
        sizesByName.add3("psk:NorthAmericaLetterPlus", new FloatSize(612f, 913.68f));
        sizesByName.add3("psk:NorthAmerica14x17", new FloatSize(1008f, 1224f));
        sizesByName.add3("psk:NorthAmerica5x7", new FloatSize(360f, 504f));
        sizesByName.add3("psk:NorthAmericaArchitectureBSheet", new FloatSize(864f, 1296f));
        sizesByName.add3("psk:NorthAmericaArchitectureCSheet", new FloatSize(1296f, 1728f));
        sizesByName.add3("psk:NorthAmericaGermanLegalFanfold", new FloatSize(612f, 936f));
        sizesByName.add3("psk:NorthAmericaArchitectureESheet", new FloatSize(2592f, 3456f));
        sizesByName.add3("psk:NorthAmericaESheet", new FloatSize(2448f, 3168f));

        // PRC sizes; PRC32KBig and PRC32K hold identical values, so a query matching one matches
        // both and only the one reached first by the scan is ever returned for it.
        sizesByName.add3("psk:PRC2Envelope", new FloatSize(289.13f, 498.9f));
        sizesByName.add3("psk:PRC7Envelope", new FloatSize(453.54f, 651.97f));
        sizesByName.add3("psk:PRC8Envelope", new FloatSize(340.16f, 875.91f));
        sizesByName.add3("psk:PRC6Envelope", new FloatSize(340.16f, 651.97f));
        sizesByName.add3("psk:PRC4Envelope", new FloatSize(311.81f, 589.61f));
        sizesByName.add3("psk:PRC1Envelope", new FloatSize(289.13f, 467.72f));
        sizesByName.add3("psk:PRC16K", new FloatSize(413.86f, 609.45f));
        sizesByName.add3("psk:PRC32KBig", new FloatSize(274.96f, 428.03f));
        sizesByName.add3("psk:PRC32K", new FloatSize(274.96f, 428.03f));
        sizesByName.add3("psk:PRC3Envelope", new FloatSize(354.33f, 498.9f));

        // Japanese envelope, postcard and photo sizes, then the JIS B series;
        // JapanDoubleHagakiPostcard is the only entry here stored wider than tall, so a portrait
        // query of that paper is compared against its swapped dimensions.
        sizesByName.add3("psk:JapanLPhoto", new FloatSize(252.28f, 360f));
        sizesByName.add3("psk:JapanYou3Envelope", new FloatSize(277.8f, 419.53f));
        sizesByName.add3("psk:JapanHagakiPostcard", new FloatSize(283.46f, 419.53f));
        sizesByName.add3("psk:JapanDoubleHagakiPostcard", new FloatSize(566.93f, 419.53f));
        sizesByName.add3("psk:JapanYou1Envelope", new FloatSize(340.16f, 498.9f));
        sizesByName.add3("psk:JapanQuadrupleHagakiPostcard", new FloatSize(566.93f, 839.06f));
        sizesByName.add3("psk:Japan2LPhoto", new FloatSize(360f, 504.57f));
        sizesByName.add3("psk:JapanYou4Envelope", new FloatSize(297.64f, 666.14f));
        sizesByName.add3("psk:JapanKaku2Envelope", new FloatSize(680.31f, 941.1f));
        sizesByName.add3("psk:JapanChou4Envelope", new FloatSize(255.12f, 581.1f));
        sizesByName.add3("psk:JapanKaku3Envelope", new FloatSize(612.28f, 785.2f));
        sizesByName.add3("psk:JapanChou3Envelope", new FloatSize(340.16f, 666.14f));
        sizesByName.add3("psk:JapanYou6Envelope", new FloatSize(277.8f, 538.58f));
        sizesByName.add3("psk:JISB10", new FloatSize(90.71f, 127.56f));
        sizesByName.add3("psk:JISB8", new FloatSize(181.42f, 257.95f));
        sizesByName.add3("psk:JISB9", new FloatSize(127.56f, 181.42f));
        sizesByName.add3("psk:JISB2", new FloatSize(1459.84f, 2063.62f));
        sizesByName.add3("psk:JISB3", new FloatSize(1031.81f, 1459.84f));
        sizesByName.add3("psk:JISB0", new FloatSize(2919.69f, 4127.24f));
        sizesByName.add3("psk:JISB1", new FloatSize(2063.62f, 2919.69f));
        sizesByName.add3("psk:JISB6", new FloatSize(362.83f, 515.91f));
        sizesByName.add3("psk:JISB7", new FloatSize(257.95f, 362.83f));
        sizesByName.add3("psk:JISB4", new FloatSize(728.5f, 1031.81f));
        sizesByName.add3("psk:JISB5", new FloatSize(515.91f, 728.5f));

        // Card and other metric sizes; OtherMetricInviteEnvelope is square, so its match does not
        // depend on orientation.
        sizesByName.add3("psk:BusinessCard", new FloatSize(155.91f, 257.95f));
        sizesByName.add3("psk:OtherMetricA4Plus", new FloatSize(595.28f, 935.43f));
        sizesByName.add3("psk:CreditCard", new FloatSize(153.07f, 243.78f));
        sizesByName.add3("psk:OtherMetricInviteEnvelope", new FloatSize(623.62f, 623.62f));
        sizesByName.add3("psk:OtherMetricA3Plus", new FloatSize(932.6f, 1369.13f));
        sizesByName.add3("psk:OtherMetricItalianEnvelope", new FloatSize(311.81f, 651.97f));
    }

    /**
     * Scans entries in whatever order Hashtable2 iteration yields and returns on the first hit, so
     * with overlapping entries that order picks the name. Each stored size goes through
     * toRoundedIntPoint before comparison, while the query point is used unrounded. A null size
     * throws NullPointerException on the first pass, since the table is never empty.
     */
    public static String findMediaSizeName(FloatSize size) {
        for (AttributeEntry item : (Iterable<AttributeEntry>) sizesByName) {
            if (ByteArrayUtil.approximatelyEqual(((FloatSize) item.getValue()).getPoint().toRoundedIntPoint(), size.getPoint(), tolerance)) {
                return (String) item.getKey();
            }
        }

        // The fallback carries the same psk: prefix as the table keys, so callers receive a
        // prefixed name in every case.
        return "psk:CustomMediaSize";
    }

    /**
     * Only static members are used; the private constructor prevents instances.
     */
    private PaperSizes() {

    }
}
