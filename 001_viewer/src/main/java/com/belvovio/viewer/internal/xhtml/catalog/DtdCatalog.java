/*
 * Maps XHTML and HTML document-type identifiers to bundled resource files so that DTDs and entity
 * modules can be opened locally. A caller that holds a public identifier first turns it into its
 * standard URL with resolveSystemId, then passes that URL to openResource, which returns a Stream2
 * from the resource path or null. Both lookup tables are static maps filled once in the static
 * initializer and only read afterwards by the methods shown. openResource uses both tables, so a
 * URL must appear as a value in the first and as a key in the second before a stream is returned.
 */
package com.belvovio.viewer.internal.xhtml.catalog;

import com.belvovio.viewer.internal.c.a.n.internal.codec.FontEnvironment;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import java.util.HashMap;
import java.util.Map;

/**
 * DTD-to-local-resource catalog for XHTML processing.
 * Maps well-known HTML/XHTML DTD identifiers to classpath resources.
 */
public class DtdCatalog {

    /**
     * Resolves DOCTYPE identifiers to local DTD/entity files.
     */
    public static class PublicIdResolver {

        /**
         * Public identifier to standard URL, the first step of the lookup. Keys are matched
         * exactly by HashMap string equality, so a change in case or spacing in a DOCTYPE public
         * identifier finds no entry and resolveSystemId returns null. No null key or value is ever
         * put, which lets null from get mean "not found".
         */
        private static Map<String, String> publicIdToUrl = new HashMap<>();
        /**
         * Standard URL to bundled resource path, the second step, read only by openResource. It is
         * created inside the static block after publicIdToUrl has been filled, so both maps are
         * complete before any static method of this class can run.
         */
        private static Map<String, String> urlToResourcePath;

        static {
            // PublicID to URL mapping (standard W3C identifiers)
            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Strict//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-strict.dtd");
            // Each entry pairs one public identifier with the URL that openResource expects. The
            // three XHTML 1.0 top-level DTDs (strict, transitional, frameset) come first, followed
            // by the entity sets and modules they pull in.
            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Transitional//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-transitional.dtd");
            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Frameset//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-frameset.dtd");
            // Entity sets are listed beside the DTDs because the parser also asks for them by
            // public identifier. A document that references an entity such as a Latin-1 character
            // then resolves through the same two maps to a ".ent" file rather than a ".dtd".
            publicIdToUrl.put("-//W3C//ENTITIES Latin 1 for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-lat1.ent");
            publicIdToUrl.put("-//W3C//ENTITIES Special for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-special.ent");
            // From here on the entries name modular ".mod" files that the larger DTDs include.
            // Each needs its own public identifier entry, or the parser's request for that module
            // resolves to null even when its top-level DTD is known.
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Modular Framework 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-framework-1.mod");
            publicIdToUrl.put("-//W3C//NOTATIONS XHTML Notations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-notations-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Datatypes 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-datatypes-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Qualified Names 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-qname-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Common Attributes 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-attribs-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Character Entities 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-charent-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Redeclarations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-redecl-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Document Structure 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-struct-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Text 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-text-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Hypertext 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-hypertext-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Lists 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-list-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Structural 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlstruct-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlpres-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Phrasal 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlphras-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Structural 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkstruct-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkpres-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Phrasal 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkphras-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Ruby 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-ruby-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Java Applets 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-applet-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Base Architecture 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-arch-1.mod");
            // This architecture DTD uses a "1.1" identifier among the 1.0 modules. Its URL ends in
            // "xhtml11-arch.dtd", so the matching resource-path entry must also use that file
            // name.
            publicIdToUrl.put("-//W3C//DTD XHTML Architecture 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-arch.dtd");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Param Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-param-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-pres-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Editing Elements 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-edit-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML BIDI Override Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-bdo-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Basic Forms 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic-form-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Forms 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-form-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Basic Tables 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic-table-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Tables 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-table-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Images 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-image-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Client-side Image Maps 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-csismap-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Server-side Image Maps 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-ssismap-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Intrinsic Events 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-events-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Metainformation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-meta-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Scripting 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-script-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Style Sheets 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-style-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Link Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-link-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Base Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-base-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Legacy Redeclarations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-legacy-redecl-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Legacy Markup 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-legacy-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Embedded Object 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-object-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Frames 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-frames-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Target 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-target-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Frame Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-iframe-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Style 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlstyle-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Name Identifier 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-nameident-1.mod");
            publicIdToUrl.put("-//W3C//ENTITIES Symbols for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-symbol.ent");
            // The one identifier here that is not issued by W3C, yet its URL still sits in the
            // same W3C DTD directory. The lookup therefore treats it like any other entry, with no
            // special case in the methods.
            publicIdToUrl.put("-//ApTest//DTD HTML4+RDFa 1.0//EN", "http://www.w3.org/MarkUp/DTD/html4-rdfa-1.dtd");

            // XHTML 1.1 resolves to the flat DTD file, not to a chain of modules. As a result, a
            // document declaring "-//W3C//DTD XHTML 1.1//EN" reads one "xhtml11-flat.dtd"
            // resource, plus any modules it still references by public identifier.
            publicIdToUrl.put("-//W3C//DTD XHTML 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-flat.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML 1.1 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-model-1.mod");
            // XHTML Basic 1.0 and 1.1 each have a top-level DTD and a separate document-model
            // module. Both must be present for a Basic document to load fully from local
            // resources.
            publicIdToUrl.put("-//W3C//DTD XHTML Basic 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic10.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Basic 1.0 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic10-model-1.mod");
            publicIdToUrl.put("-//W3C//DTD XHTML Basic 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic11.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Basic 1.1 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic11-model-1.mod");
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inputmode 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inputmode-1.mod");
            // The XHTML+RDFa 1.1 identifier maps to files whose names end in "-2", not "-1.1".
            // Follow the URL exactly when adding the matching resource path, or the second lookup
            // in openResource misses.
            publicIdToUrl.put("-//W3C//DTD XHTML+RDFa 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-rdfa-2.dtd");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML+RDFa Document Model 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-rdfa-model-2.mod");
            publicIdToUrl.put("-//W3C//ENTITIES XHTML MetaAttributes 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-metaAttributes-2.mod");

            // URL to resource path mapping (all top-level DTD and modules)
            urlToResourcePath = new HashMap<>();
            // Each resource path is the same package directory followed by the file name taken
            // from the end of the URL. For example, ".../MarkUp/DTD/xhtml-lat1.ent" maps to
            // "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-lat1.ent". Follow the same
            // pattern when adding an entry, and add the URL to publicIdToUrl as well.
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml1-strict.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml1-strict.dtd");
            // Keys here must equal the publicIdToUrl values character for character. openResource
            // first checks the URL against those values, then uses it as a key in this map, and
            // both comparisons are exact string matches.
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml1-transitional.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml1-transitional.dtd");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml1-frameset.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml1-frameset.dtd");
            // The ".ent" entity files follow the same URL-to-path rule as the ".dtd" and ".mod"
            // files. The type of file plays no part in the lookup; only the name at the end of the
            // URL decides the path.
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-lat1.ent", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-lat1.ent");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-special.ent", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-special.ent");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-framework-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-framework-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-notations-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-notations-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-datatypes-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-datatypes-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-qname-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-qname-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-attribs-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-attribs-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-charent-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-charent-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-redecl-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-redecl-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-struct-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-struct-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-text-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-text-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-hypertext-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-hypertext-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-list-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-list-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-inlstruct-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-inlstruct-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-inlpres-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-inlpres-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-inlphras-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-inlphras-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-blkstruct-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-blkstruct-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-blkpres-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-blkpres-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-blkphras-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-blkphras-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-ruby-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-ruby-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-applet-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-applet-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-arch-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-arch-1.mod");
            // The file name is copied unchanged from the URL, so "xhtml11-arch.dtd" keeps its "11"
            // in the bundled path. Renaming the bundled file without changing this entry would
            // make openResource pass a path with no file behind it.
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml11-arch.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml11-arch.dtd");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-param-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-param-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-pres-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-pres-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-edit-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-edit-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-bdo-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-bdo-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-basic-form-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-basic-form-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-form-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-form-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-basic-table-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-basic-table-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-table-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-table-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-image-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-image-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-csismap-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-csismap-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-ssismap-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-ssismap-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-events-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-events-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-meta-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-meta-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-script-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-script-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-style-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-style-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-link-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-link-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-base-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-base-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-legacy-redecl-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-legacy-redecl-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-legacy-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-legacy-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-object-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-object-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-frames-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-frames-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-target-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-target-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-iframe-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-iframe-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-inlstyle-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-inlstyle-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-nameident-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-nameident-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-symbol.ent", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-symbol.ent");
            // This path serves the non-W3C public identifier entered near the end of the first
            // block. It shows that the resource directory is shared by every entry, whoever issued
            // the identifier.
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/html4-rdfa-1.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/html4-rdfa-1.dtd");
            // Target of the XHTML 1.1 public identifier. Only this flat DTD is mapped for that
            // identifier.
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml11-flat.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml11-flat.dtd");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml11-model-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml11-model-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-basic10.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-basic10.dtd");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-basic10-model-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-basic10-model-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-basic11.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-basic11.dtd");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-basic11-model-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-basic11-model-1.mod");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-inputmode-1.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-inputmode-1.mod");
            // The RDFa DTD and its model module keep the "-2" suffix from their URLs. For example,
            // "xhtml-rdfa-2.dtd" maps to ".../html/xhtml-rdfa-2.dtd", which matches the URL
            // entered in the first block.
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-rdfa-2.dtd", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-rdfa-2.dtd");
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-rdfa-model-2.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-rdfa-model-2.mod");
            // Last entry; file names are case-sensitive here, so "metaAttributes" must keep its
            // capital A in both the URL key and the resource path.
            urlToResourcePath.put("http://www.w3.org/MarkUp/DTD/xhtml-metaAttributes-2.mod", "/com/belvovio/viewer/internal/c/a/n/internal/html/xhtml-metaAttributes-2.mod");
        }

        public static String resolveSystemId(String systemId) {
            // HashMap accepts a null key, so a null argument simply fails this test and falls
            // through to return null instead of throwing.
            if (publicIdToUrl.containsKey(systemId)) {
                // Reached only for a key that is present; since no null values are stored, the
                // result here is never null.
                return publicIdToUrl.get(systemId);
            }
            // Unknown or null identifiers end here. Callers must treat null as "no local copy" and
            // fall back to their own resolution.
            return null;
        }

        /**
         * Returns whether the given URL is one of the known DTD/entity locations.
         */
        public static boolean isKnownSystemId(String systemId) {
            // containsValue scans every value of the map, so the cost grows with the number of
            // entries rather than being a single hash lookup. A URL counts as known only when it
            // equals a stored URL exactly; passing a public identifier such as "-//W3C//DTD XHTML
            // 1.0 Strict//EN" returns false.
            return publicIdToUrl.containsValue(systemId);
        }

        /**
         * Открывает ресурс с переданным systemId для чтения.
         *
         * @param systemId систем ID ресурса
         * @return поток для чтения. Или null, если ресурс, переданный в systemId,
         * неизвестен
         */
        public static Stream2 openResource(String systemId) {
            // Gatekeeping on the first map means a URL present only in urlToResourcePath is still
            // refused. Both tables must be updated together when adding a file.
            if (!isKnownSystemId(systemId)) {
                // Covers unknown URLs, public identifiers passed by mistake, and null, since
                // containsValue(null) is false when no null value is stored.
                return null;
            }

            String path = urlToResourcePath.get(systemId);
            // Needed because passing the first check does not guarantee an entry here. The two
            // maps are filled independently, so a URL can be listed in one and left out of the
            // other.
            if (path == null) {
                // Same null result as an unknown URL, so a caller cannot tell "unknown identifier"
                // from "known identifier with no bundled path".
                return null;
            }

            // The resource path is passed on as it stands, with its leading "/"; any result or
            // failure of opening it comes from FontEnvironment.loadResource and is returned to the
            // caller unchanged.
            return FontEnvironment.loadResource(path);
        }
    }
}
