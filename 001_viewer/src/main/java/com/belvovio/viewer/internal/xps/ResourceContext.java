/*
 * Tracks per-document resources while XPS markup is written: it turns image bytes into named,
 * cached image parts, gives fonts stable part names, maps bookmark names to generated ones, and
 * filters text down to the characters a font can render. Images pass through two hash-keyed
 * caches, first from raw bytes to converted bytes and then from converted bytes plus margins to a
 * CachedImage, so a repeated image reuses one part. Font part names and glyph maps are cached too,
 * and every generated name is joined to the base URI given to the constructor. The image and
 * bookmark counters are kept on the instance, so generated names are numbered per context.
 */
package com.belvovio.viewer.internal.xps;

import com.belvovio.viewer.internal.c.a.i.internal.archive.RasterImage2;
import com.belvovio.viewer.internal.c.a.i.internal.binary.ByteArrayUtil;
import com.belvovio.viewer.internal.components.api.imaging.internal.binary.ConnectionState;
import com.belvovio.viewer.internal.components.api.imaging.internal.binary.GlyphMapTable;
import com.belvovio.viewer.internal.c.a.i.internal.binary.TextProperties;
import com.belvovio.viewer.internal.c.a.i.internal.binary.UrlUtils;
import com.belvovio.viewer.internal.c.a.i.internal.collections.Hashtable2;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.i.internal.fonttable.FontInfo;
import com.belvovio.viewer.internal.c.a.i.internal.fonttable.GlyphMapper;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.BufferSource;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.collections.dictionary.Collection3;
import com.belvovio.viewer.internal.collections.dictionary.ObjectList;
import com.belvovio.viewer.internal.imaging.render2.ImageCodec2;
import com.belvovio.viewer.internal.imaging.render2.Margins;
import com.belvovio.viewer.internal.text.encodings.TextBuilder;

import java.util.Arrays;

public abstract class ResourceContext {
    private final String baseUri;
    /**
     * Maps the int from Margins.computeHash to a CachedImage; entries are keyed by that int hash
     * alone.
     */
    private final Hashtable2 imageCache = new Hashtable2();
    /**
     * Maps Arrays.hashCode of the raw input bytes to the converted bytes, so the same input is
     * converted once.
     */
    private final Hashtable2 bytesByHash = new Hashtable2();

    private final GlyphMapTable glyphMaps = new GlyphMapTable();
    /**
     * Maps font metrics to the font's part URI; createFontPartName fills it.
     */
    private final Hashtable2 fontPaths = new Hashtable2();
    /**
     * Maps a caller's bookmark name to its generated name.
     */
    private final Hashtable2 bookmarkNames = new Hashtable2();

    private TextProperties settings = new TextProperties();

    /**
     * Holds the last image number issued; nextImageId pre-increments it, so the first image is
     * numbered 1.
     */
    private int imageCounter;
    /**
     * Reused by filterTextForFont and cleared at the start of each call.
     */
    private final TextBuilder textBuffer = new TextBuilder();

    private final Collection3<ConnectionState> bookmarks = new ObjectList<ConnectionState>();
    private int bookmarkCounter;

    protected ResourceContext(String baseUri) {
        this.baseUri = baseUri;
    }

    public String getFontPath(FontInfo font) {
        return createFontPartName(font);
    }

    /**
     * Returns the cached entry for these bytes and margins, or builds one. With any positive
     * margin, the image is rendered with its margins and re-encoded as JPEG, and the part name and
     * size come from the final bytes. Each new entry uses up one image number, while a cache hit
     * reuses the earlier name.
     */
    public CachedImage getImage(byte[] image, Margins margins) {
        final byte[] decompressed = decompressCached(image);
        final int hash = Margins.computeHash(decompressed, margins);
        CachedImage cache = (CachedImage) imageCache.getItem(hash);
        if (cache == null) {
            byte[] data = decompressed;
            if (margins != null && margins.hasPositiveMargin()) {
                RasterImage2 sourceImage = margins.render(decompressed);
                try {
                    data = ImageCodecs.encodeJpeg(sourceImage);
                } finally {
                    if (sourceImage != null) sourceImage.dispose();
                }
            }

            cache = new CachedImage(createImageName(data), ImageCodec2.readBounds(data), data);
            imageCache.setItem(hash, cache);
        }

        return cache;
    }

    public void initialize() {
    }

    /**
     * The first unseen name gets bookmark_0 and the next gets bookmark_1; a repeated name returns
     * the name it got before.
     */
    public String getBookmarkName(String name) {
        String oldName = (String) bookmarkNames.getItem(name);
        if (oldName != null) {
            return oldName;
        }

        String newName = StringHelper.format("bookmark_{0}", new Object[]{bookmarkCounter++});
        bookmarkNames.setItem(name, newName);
        return newName;
    }

    // Keeps only characters the font has glyphs for, dropping the bidi embedding controls U+202A..U+202E
    public String filterTextForFont(FontInfo font, String text) {
        final GlyphMapper map = getGlyphMap(font);
        textBuffer.setLength(0);
        for (int i = 0; i < text.length(); i++) {
            // A character is kept only if the glyph map gives it an index of 0 or more and it lies
            // outside 0x202A to 0x202E. For example, when the other characters are mapped, the
            // sequence A, U+202B, b yields Ab.
            if (map.getGlyphIndex(text.charAt(i)) >= 0 && (text.charAt(i) < (char) 0x202A || text.charAt(i) > (char) 0x202E))
                textBuffer.append(text.charAt(i));
        }
        return textBuffer.toString();
    }

    public void addBookmark(int pageNumber, String name) {
        bookmarks.addItem(new ConnectionState(pageNumber, name));
    }

    /**
     * The result of ImageCodecs.convertToJpeg is cached under the hash of the input array's
     * contents.
     */
    private byte[] decompressCached(byte[] image) {
        final int hash = Arrays.hashCode(image);
        byte[] data = (byte[]) bytesByHash.getItem(hash);
        if (data == null) {
            data = ImageCodecs.convertToJpeg(image);
            bytesByHash.setItem(hash, data);
        }

        return data;
    }

    /**
     * Glyph maps are keyed by the font part name, so fonts that resolve to the same part name
     * share one map.
     */
    private GlyphMapper getGlyphMap(FontInfo font) {
        final String fontKey = createFontPartName(font);
        GlyphMapper map = (GlyphMapper) glyphMaps.getItem(fontKey);
        if (map == null) {
            map = new GlyphMapper(font, false);
            glyphMaps.setItem(fontKey, map);
        }

        return map;
    }

    private String createImageName(byte[] data) {
        final int codec = ImageCodec2.detectFormat(data);
        final String imageFile = StringHelper.format("image{0}.{1}", new Object[]{nextImageId(), ImageCodec2.extensionFor(codec)});
        return resolveUri(imageFile);
    }

    /**
     * Builds a 16-byte id with the font name hash in bytes 0 to 3, the face index in bytes 4 to 7
     * and zeros after, formats it with BufferSource's D format, and adds the odttf extension. The
     * result is cached per font metrics, so a later font with equal metrics gets this first name.
     */
    private String createFontPartName(FontInfo font) {
        String fontUri = TypeHelper.cast(fontPaths.getItem(font.getMetrics()), String.class);
        if (fontUri == null) {
            byte[] id = new byte[16];
            ByteArrayUtil.writeInt(hashString(font.getFontName()), id, 0);
            ByteArrayUtil.writeInt(font.getFaceIndex(), id, 4);
            String idString = new BufferSource(id).format("D");
            fontUri = resolveUri(StringHelper.format("{0}.{1}", new Object[]{idString, "odttf"}));
            fontPaths.putItem(font.getMetrics(), fontUri);
        }

        return fontUri;
    }

    private String resolveUri(String fileName) {
        return UrlUtils.combinePath(baseUri, fileName);
    }

    // Deterministic string hash used to build the font part name
    private static int hashString(String text) {
        int hash1 = 0x15051505;
        int hash2 = hash1;
        int len, pos = 0;
        // Reads four characters per pass, packing two chars into each int: chars 1 and 2 feed
        // hash1, chars 3 and 4 feed hash2, and a missing char reads as 0. For Arial, the first
        // pass takes A, r, i, a; the second takes l into hash1 and stops because two or fewer
        // characters remained. An empty string skips the loop and combines the two seeds.
        for (len = text.length(); len > 0; len -= 4) {
            char c1 = text.charAt(pos);
            char c2 = len > 1 ? text.charAt(pos + 1) : 0;
            char c3 = len > 2 ? text.charAt(pos + 2) : 0;
            char c4 = len > 3 ? text.charAt(pos + 3) : 0;
            int s1 = (c2 << 16) + c1;
            int s2 = (c4 << 16) + c3;
            // Shift and addition bind tighter than ^, so s1 is XORed into the whole sum.
            hash1 = (hash1 << 5) + hash1 + (hash1 >> 27) ^ s1;
            if (len <= 2) break;
            hash2 = (hash2 << 5) + hash2 + (hash2 >> 27) ^ s2;
            pos += 4;
        }

        return hash1 + hash2 * 1566083941;
    }

    private int nextImageId() {
        return ++imageCounter;
    }

    public TextProperties getSettings() {
        return settings;
    }

    public void setSettings(TextProperties value) {
        this.settings = value;
    }

    public GlyphMapTable getGlyphMaps() {
        return glyphMaps;
    }

    public Collection3<ConnectionState> getBookmarks() {
        return bookmarks;
    }

    protected Hashtable2 getImageCache() {
        return imageCache;
    }
}
