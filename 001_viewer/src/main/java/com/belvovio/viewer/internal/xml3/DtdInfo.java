/*
 * Holds a doctype's root name and internal subset text. The constructor scans that text with a
 * pattern for quoted general entity declarations and keeps the first declaration of each name, in
 * declaration order. For the ColorHolder interface, the root name becomes a qualified name and the
 * subset text serves as the environment id. It reports neither started nor initialized, creates no
 * license objects and offers entity lookup through findShape.
 */
package com.belvovio.viewer.internal.xml3;

import com.belvovio.viewer.internal.core.ported.system.collections.generic.GenericCollection;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a document type declaration gave: the root name, the internal subset and the internal
 * general entities declared there. Attribute lists are not kept.
 */
public class DtdInfo implements ColorHolder {
    /**
     * Matches <!ENTITY name "text"> or the same with single quotes; a name cannot contain %, so
     * parameter entities are skipped, and declarations with external identifiers do not match.
     */
    private static final Pattern ENTITY = Pattern.compile("<!ENTITY\\s+([^%\\s]+)\\s+(\"([^\"]*)\"|'([^']*)')\\s*>");

    private final String name;
    private final String internalSubset;
    private final LinkedHashMap<String, NamedEntry> entities = new LinkedHashMap<>();

    public DtdInfo(String name, String internalSubset) {
        this.name = name;
        this.internalSubset = internalSubset;
        // Example: the subset <!ENTITY a 'x'><!ENTITY a 'y'> gives one entry a with text x,
        // because putIfAbsent keeps the first declaration; the text is kept as written, with no
        // references expanded.
        Matcher m = ENTITY.matcher(internalSubset);
        while (m.find()) {
            String entityName = m.group(1);
            // Group 3 holds double-quoted text and group 4 single-quoted text; exactly one of them
            // is non-null in a match.
            String text = m.group(3) != null ? m.group(3) : m.group(4);
            entities.putIfAbsent(entityName, new NamedEntry() {
                @Override
                public String getName() {
                    return entityName;
                }

                @Override
                public String getText() {
                    return text;
                }
            });
        }
    }

    @Override
    public XmlQualifiedName getQualifiedNameValue() {
        // A new object is built on each call from the root name alone.
        return new XmlQualifiedName(name);
    }

    @Override
    public String getEnvironmentId() {
        return internalSubset;
    }

    @Override
    public boolean isStarted() {
        return false;
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    /**
     * No attribute-list data is kept, so creation yields null and the collection returned below is
     * always empty.
     */
    @Override
    public LicenseType createLicense(String prefix, String localName) {
        return null;
    }

    @Override
    public GenericCollection<LicenseType> getLicenses() {
        return new GenericCollection<LicenseType>() {
            @Override
            public int size() {
                return 0;
            }

            @Override
            public Iterator<LicenseType> iterator() {
                return Collections.emptyIterator();
            }
        };
    }

    /**
     * The internal general entity of that name, or null.
     */
    @Override
    public NamedEntry findShape(String entityName) {
        return entities.get(entityName);
    }
}
