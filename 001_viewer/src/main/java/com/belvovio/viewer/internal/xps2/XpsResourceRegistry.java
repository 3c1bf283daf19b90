/*
 * Keeps the state shared while one XPS package is read and written: resource dictionaries by
 * owning element and by source part, stream and link names, metadata, outline entries, and, per
 * fixed document, the element names reserved during reading. On save, processLinks walks the
 * current styles' nodes and hands out generated names N1, N2 and so on, which
 * XpsDocumentLink.resolveUri reads back through getResourceName. The current document and styles
 * are stored per thread id, and a thread with no entry copies the constructing thread's entry.
 * canUseFallback and the scope depth decide whether index and page limits apply, and reset
 * disposes everything once.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.codec2.Envelope;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.LicenseAccessor;
import com.belvovio.viewer.internal.c.a.pd.internal.drawing5.RenderOptions;
import com.belvovio.viewer.internal.c.a.n.internal.globalization.CultureInfo2;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;
import com.belvovio.viewer.internal.c.a.ms.System.IO.Stream;
import com.belvovio.viewer.internal.c.a.pd.internal.ms.System.IntParser;
import com.belvovio.viewer.internal.c.a.i.internal.resources2.StringHelper;
import com.belvovio.viewer.internal.collections.dictionary.Dictionary2;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.Relationship;
import com.belvovio.viewer.internal.c.a.pd.internal.sources.LayoutContext;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlDocument2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlElement2;
import com.belvovio.viewer.internal.c.a.pd.internal.xmlschema.XmlNode2;
import com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.XpsMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resource registry
 */
class XpsResourceRegistry
{
    boolean initialized = false;
    /** Prints progress while documents are loaded. */
    boolean verbose = false;

    /**
     * Parts are read from this package; only the two-argument constructor sets it and reset sets
     * it to null, so loadRequiredResources, loadResourceDictionary with a Source, openResource and
     * disposeSource need it set.
     */
    private OpcPackage documentSource;
    private XpsDocument documentContext;

    final RegistryResources resources;

    /**
     * Owner element to its dictionary; owners whose markup names the same Source share one
     * collection, taken from dictionariesBySource.
     */
    private final Map<Element2, ResourceCollection> resourceDictionaries = new HashMap<Element2, ResourceCollection>();
    /**
     * Caches parsed external dictionaries by their Source value, so each such part is parsed once
     * per registry.
     */
    private final Map<String, ResourceCollection> dictionariesBySource = new HashMap<String, ResourceCollection>();
    private final Map<Stream, String> streamNames = new HashMap<Stream, String>();
    private final Map<String, ResourceKey> linksByName = new HashMap<String, ResourceKey>();
    /**
     * Key to the resolved part URI, filled by loadRequiredResources, which keeps the first URI
     * recorded for a key.
     */
    private final Map<ResourceKey, String> linkNames = new HashMap<ResourceKey, String>();
    /**
     * Count per level, kept by updateLevel; a level leaves the map when its count returns to zero,
     * so hasLevel means a positive count.
     */
    private final Map<Integer, Integer> levelCounts = new HashMap<Integer, Integer>();
    /**
     * Per fixed document, reserved element name to generated name; a null value means the name is
     * reserved but no generated name has been handed out yet.
     */
    private final Map<XpsFixedDocument, Map<String, String>> resourceNameMap = new HashMap<XpsFixedDocument, Map<String, String>>();
    private final Map<XpsFixedDocument, List<XpsOutlineEntry>> outlines = new HashMap<XpsFixedDocument, List<XpsOutlineEntry>>();
    private final Map<XpsDocumentBase, XpsMetadata> metadataByKey = new HashMap<XpsDocumentBase, XpsMetadata>();
    private final Map<String, XpsMetadata> metadataByName = new HashMap<String, XpsMetadata>();
    /**
     * Last number handed out per prefix; nextNumber starts each prefix at 1.
     */
    private final Map<String, Integer> numberCounters = new HashMap<String, Integer>();
    /**
     * Starts at 1 and resetPageCount restores 1, so after four increments it is 5 and
     * isPageOutOfRange can become true.
     */
    private int pageCount = 1;
    private boolean disposed = false;
    private boolean suspended = false;
    /**
     * Static, so the depth is kept per thread and shared by every registry. It is created when the
     * class loads, and a thread that never set it reads 0.
     */
    private static ThreadLocal<Integer> depthCounter = new ThreadLocal<Integer>();
    private String currentPath;
    /**
     * Id of the thread that built the registry; its slots in the two per-thread maps are the
     * fallback for threads with no entry of their own.
     */
    private long mainThreadId = Thread.currentThread().getId();
    /**
     * Synchronized because threads put and remove entries under their own ids; each value pairs an
     * integer with the current fixed document.
     */
    private Map<Long, DictionaryEntry2<Integer, XpsFixedDocument>> contextsByThread = Collections.synchronizedMap(new HashMap<Long, DictionaryEntry2<Integer, XpsFixedDocument>>());
    private Map<Long, DictionaryEntry2<Integer, ResourcePart>> stylesByThread = Collections.synchronizedMap(new HashMap<Long, DictionaryEntry2<Integer, ResourcePart>>());
    private final Dictionary2<String, String> stringCache = new Dictionary2<String, String>();

    private int getDepth()
    {
        // The first read in a thread stores 0, so every later read in that thread returns a stored
        // value.
        Integer result = depthCounter.get();
        if (result == null) {
            depthCounter.set(0);
            return 0;
        } else
            return result;
    }

    private void setDepth(int value)
    {
        depthCounter.set(value);
    }

    void beginScope()
    {
        setDepth(getDepth() + 1);
    }

    void endScope()
    {
        // An unmatched endScope is ignored, so the depth never drops below zero.
        if (getDepth() > 0)
            setDepth(getDepth() - 1);
    }

    XpsResourceRegistry()
    {
        resources = new RegistryResources(this);
    }

    XpsResourceRegistry(OpcPackage source, XpsDocument context)
    {
        documentSource = source;
        documentContext = context;
        resources = new RegistryResources(this);
    }

    Envelope getRenderSettings()
    {
        return LicenseAccessor.getEnvelope(documentContext);
    }

    LayoutContext getConverterKind()
    {
        return LicenseAccessor.getLayoutContext(documentContext);
    }

    boolean isScoped() {
        return getDepth() > 0;
    }

    /**
     * Three cases are tried in order: with render settings, true when licensed, at license level 1
     * or when the settings mode is 2; otherwise, with a converter kind other than None, the rule
     * below; otherwise true when licensed or at license level 1.
     */
    boolean canUseFallback(RenderOptions renderOptions)
    {
        if (getRenderSettings() != null)
        {
            int settingsKind = (Integer) getRenderSettings().mode;

            return
                LicenseAccessor.isLicensed()
                || com.belvovio.viewer.internal.c.a.pd.internal.purchase.LicenseInfo.getLicenseLevel() == 1
                || settingsKind == 2;
        }
        LayoutContext converterKind = getConverterKind();
        if (converterKind != LayoutContext.None)
        {
            // A null renderOptions or an InternalRenderOptions counts as not using the API, so
            // calls with null, as from isOutOfRange, never pass the level check in this branch.
            boolean usignApi = renderOptions != null && (!(renderOptions instanceof InternalRenderOptions));
            boolean isXpsConverter = converterKind.equals(LayoutContext.XpsConverter);
            // && binds tighter than ||, so unlicensed it needs all three: level 1 for this kind,
            // API use and the XpsConverter kind; for example an internal call with the
            // XpsConverter kind at level 1 still gives false.
            return LicenseAccessor.isLicensed()
                || com.belvovio.viewer.internal.c.a.pd.internal.purchase.LicenseInfo.getLevelFor(converterKind) == 1
                    && usignApi
                    && isXpsConverter;
        }
        return
            LicenseAccessor.isLicensed()
            || com.belvovio.viewer.internal.c.a.pd.internal.purchase.LicenseInfo.getLicenseLevel() == 1;
    }

    void checkIndex(int index)
    {
        if (isOutOfRange(index))
        {
            throw new IndexOutOfBoundsException(XpsAttributeParser.evaluationModeMessage());
        }
    }

    /**
     * Limits apply only outside a scope and without fallback; then indices 0 to 4 pass and 5 or
     * more are out of range.
     */
    boolean isOutOfRange(int index)
    {
        return !isScoped() && !canUseFallback(null) && index > 4;
    }

    boolean isPageOutOfRange()
    {
        // Same rule as isOutOfRange, applied to the page counter: 5 or more pages are over the
        // limit.
        return !isScoped() && !canUseFallback(null) && pageCount > 4;
    }

    /**
     * True when the document can be written without evaluation marks, under the same rules as
     * canUseFallback.
     */
    boolean prepare(WriteContext writeContext)
    {
        return canUseFallback(writeContext);
    }

    private final List<PageTarget> pageTargets = new ArrayList<PageTarget>();

    void addPageTarget(PageTarget target)
    {
        pageTargets.add(target);
    }

    /** Forgets the target; with all set, every registration of it is dropped, else only one. */
    void removePageTarget(PageTarget target, boolean all)
    {
        // List.remove returns true while an equal entry was found, so the empty loop drops every
        // copy.
        if (all)
            while (pageTargets.remove(target)) { }
        else
            pageTargets.remove(target);
    }

    List<PageTarget> getPageTargets()
    {
        // Returns the live list, so changes by callers change the registry's targets.
        return pageTargets;
    }

    /**
     * Called before an element read from markup reads its attributes: a named element's name is
     * reserved in the current document, so links to it get a generated name on save.
     */
    void registerElement(Element2 element, XmlElement2 markup)
    {
        // getContexts is checked first, since a thread may have no document entry; with none, the
        // name is not reserved.
        String name = XpsAttributeParser.getString(markup, "Name");
        if (!StringHelper.isNullOrEmpty(name) && getContexts() != null)
            registerResourceName(name, getContexts().getValue());
    }

    void resetPageCount()
    {
        pageCount = 1;
    }

    void incrementPageCount()
    {
        pageCount += 1;
    }

    void disposeSource()
    {
        documentSource.dispose();
    }

    /**
     * Collects each relationship of the part whose type contains required-resource, resolved
     * against the part name and given a leading slash, then records each URI under a key made from
     * the package entry at that path.
     */
    void loadRequiredResources(PackagePart part)
    {
        List<String> requiredResources = new ArrayList<String>();
        for (Object item : part.getRelationships())
        {
            Relationship relationship = (Relationship) item;
            if (relationship.getType().contains("required-resource"))
            {
                requiredResources.add(XpsAttributeParser.ensureLeadingSlash(
                    OpcPackage2.resolveUri(part.getPartName(), relationship.getTarget())
                ));
            }
        }
        if (requiredResources.size() == 0)
        {
            return;
        }
        for (String uri : requiredResources)
        {
            ResourceKey link = ResourceKey.create(this, uri, documentSource.getDirectory(uri));
            // ResourceKey.create may yield null, which is skipped; a key already present keeps its
            // first URI.
            if (link != null && !linkNames.containsKey(link))
            {
                linkNames.put(link, uri);
            }
        }
    }

    /**
     * Looks for a child named after the root plus .Resources, e.g. FixedPage.Resources under
     * FixedPage, then its ResourceDictionary. Without a Source attribute the inline dictionary is
     * loaded for this owner only; with one, the parsed part is shared. Returns false when either
     * element is missing, Source is empty or the part lacks a ResourceDictionary root.
     */
    boolean loadResourceDictionary(Element2 owner, XmlElement2 root)
    {
        XmlElement2 root3 = root.getElement(StringHelper.concat(new String[]{root.getName(), ".Resources"}));
        if (root3 == null)
        {
            return false;
        }
        XmlElement2 root2 = root3.getElement("ResourceDictionary");
        if (root2 == null)
        {
            return false;
        }
        if (root2.getAttributes().size() == 0 || root2.getAttributes().get("Source") == null)
        {
            ResourceCollection collection = new ResourceCollection(this);
            // The owner is mapped before loading, so it already resolves to this collection while
            // loadResources runs.
            resourceDictionaries.put(owner, collection);
            collection.loadResources(root2);
        }
        else
        {
            String source = root2.getAttributes().get("Source").getValue();
            if (StringHelper.isNullOrEmpty(source))
            {
                return false;
            }
            ResourceCollection collection = dictionariesBySource.get(source);
            if (collection != null)
            {
                resourceDictionaries.put(owner, collection);
                return true;
            }
            XmlDocument2 document = new XmlDocument2();
            Stream entryStream = documentSource.getParts().getPart(source).getStream();
            try
            {
                // Rewinds so parsing starts at the first byte whatever the stream's position, and
                // the finally disposes the stream even when parsing throws.
                entryStream.seek(0, 0);
                document.load(entryStream);
            }
            finally
            {
                entryStream.dispose();
            }
            root2 = document.getElement("ResourceDictionary");
            if (root2 == null)
            {
                return false;
            }
            collection = new ResourceCollection(this);
            resourceDictionaries.put(owner, collection);
            // Cached under Source only after a ResourceDictionary root was found, so a part
            // without one is parsed again on each request.
            dictionariesBySource.put(source, collection);
            collection.loadResources(root2);
        }
        return true;
    }

    /**
     * Takes the dictionary of the nearest element, starting at owner itself and walking getParent.
     * With none on that chain, it falls back to whichever registered dictionary the HashMap
     * iteration visits last, which follows the map's internal order rather than registration
     * order; null only when no dictionary is registered.
     */
    ResourceCollection findResourceDictionary(Element2 owner)
    {
        ResourceCollection collection = null;
        for (Element2 element = owner; element != null; element = element.getParent())
        {
            collection = resourceDictionaries.get(element);
            if (collection != null)
            {
                break;
            }
        }
        if (collection == null)
        {
            ResourceCollection last = null;
            for (ResourceCollection value : resourceDictionaries.values())
            {
                last = value;
            }
            collection = last;
        }
        if (collection == null)
        {
            return null;
        }
        return collection;
    }

    Resource2 findResource(Element2 owner, String name)
    {
        ResourceCollection collection = findResourceDictionary(owner);
        if (collection == null)
        {
            return null;
        }
        // A one-element array serves as the out parameter of tryGetResource; the resource is
        // returned only when the lookup reports success.
        Resource2[] out = new Resource2[] {null};
        boolean result = collection.tryGetResource(name, out);
        Resource2 resource = out[0];
        if (!result)
        {
            return null;
        }
        return resource;
    }

    PackagePart openResource(String name)
    {
        // A missing part is reported as IllegalArgumentException naming it, before getPart is
        // reached.
        if (!documentSource.getParts().contains(name))
        {
            throw new IllegalArgumentException(StringHelper.format("Resource not found: {0}", new Object[]{name}));
        }
        return documentSource.getParts().getPart(name);
    }

    void registerStreamName(Stream stream, String name)
    {
        streamNames.put(stream, name);
    }

    void registerLink(String name, ResourceKey link)
    {
        linksByName.put(name, link);
        // The key's stored hash code is set to the name's hash code.
        link.setHashCode(name.hashCode());
    }

    String getStreamName(Stream stream)
    {
        return streamNames.get(stream);
    }

    ResourceKey getLink(String name)
    {
        return linksByName.get(name);
    }

    XpsMetadata getMetadata(XpsDocumentBase key)
    {
        return metadataByKey.get(key);
    }

    XpsMetadata getMetadataByName(String name)
    {
        return metadataByName.get(name);
    }

    void putMetadata(XpsDocumentBase key, String name, XpsMetadata metadata)
    {
        // The first metadata stored under a name is kept, while the entry for the document key is
        // always overwritten.
        if (!metadataByName.containsKey(name))
        {
            metadataByName.put(name, metadata);
        }
        metadataByKey.put(key, metadata);
    }

    void setMetadata(XpsDocumentBase key, XpsMetadata metadata)
    {
        // Null removes an existing entry; null for a key not yet present stores a null mapping
        // instead.
        if (metadata == null && metadataByKey.containsKey(key))
        {
            metadataByKey.remove(key);
            return;
        }
        metadataByKey.put(key, metadata);
    }

    void incrementLevel(LevelPosition position)
    {
        updateLevel(position, true);
    }

    /**
     * Decrementing an absent level does nothing, incrementing it stores 1. Example: level 2
     * absent, increment gives 1, increment gives 2, two decrements give 0 and remove the level.
     */
    void updateLevel(LevelPosition position, boolean increment)
    {
        boolean hasLevel = levelCounts.containsKey(position.getLevel());
        if (!hasLevel && increment)
        {
            levelCounts.put(position.getLevel(), 1);
            return;
        }
        if (!hasLevel)
        {
            return;
        }
        levelCounts.put(position.getLevel(), levelCounts.get(position.getLevel()) + (increment ? 1 : -1));
        if (!increment && levelCounts.get(position.getLevel()) == 0)
        {
            levelCounts.remove(position.getLevel());
        }
    }

    boolean hasLevel(int level)
    {
        return levelCounts.containsKey(level);
    }

    /**
     * Reserves the name with a null generated name; registering it again keeps any generated name
     * already stored. The map for a document is created on first use.
     */
    void registerResourceName(String name, XpsFixedDocument context)
    {
        Map<String, String> names = resourceNameMap.get(context);
        if (names == null)
        {
            names = new HashMap<String, String>();
            resourceNameMap.put(context, names);
        }
        if (!names.containsKey(name))
        {
            names.put(name, null);
        }
    }

    boolean hasResourceName(String name)
    {
        // Looks only in the current thread's document.
        Map<String, String> names = resourceNameMap.get(getContexts().getValue());
        if (names == null)
        {
            return false;
        }
        return names.containsKey(name);
    }

    Map<XpsFixedDocument, List<XpsOutlineEntry>> getOutlines()
    {
        return outlines;
    }

    /**
     * Reads the document structure part named by the documentstructure relationship of source and
     * appends one entry per DocumentOutline child with a non-empty OutlineTarget. A missing part,
     * relationship or Outline element ends quietly; an absent or empty structure part, or a
     * missing DocumentStructure or DocumentOutline element, throws IllegalArgumentException.
     */
    void loadOutlines(XpsFixedDocument context, String source, OpcPackage part)
    {
        PackagePart document = part.getPart(source);
        if (document == null)
        {
            return;
        }
        Relationship relationship = XpsDocumentBase.findRelationship(document, "documentstructure");
        if (relationship == null)
        {
            return;
        }
        String structureName = OpcPackage2.resolveUri(document.getPartName(), relationship.getTarget());
        if (StringHelper.isNullOrEmpty(structureName))
        {
            return;
        }
        structureName = XpsAttributeParser.ensureLeadingSlash(structureName);
        Stream structurePart = part.getDirectory(structureName);
        if (structurePart == null || structurePart.getLength() == 0)
        {
            throw new IllegalArgumentException(StringHelper.format("Document structure part not found: {0}", new Object[]{structureName}));
        }
        // Rewinds so the XML is read from the start.
        structurePart.seek(0, 0);
        XmlDocument2 structure = new XmlDocument2();
        structure.load(structurePart);
        XmlNode2 dsRoot = structure.getElement("DocumentStructure");
        if (dsRoot == null)
        {
            throw new IllegalArgumentException(StringHelper.format("DocumentStructure element not found: {0}", new Object[]{structureName}));
        }
        XmlNode2 outline = dsRoot.getElement("DocumentStructure.Outline");
        if (outline == null)
        {
            return;
        }
        Iterable documentOutline = outline.getElement("DocumentOutline");
        if (documentOutline == null)
        {
            throw new IllegalArgumentException(StringHelper.format("DocumentOutline element not found: {0}", new Object[]{structureName}));
        }
        for (XmlNode2 element : (Iterable<XmlNode2>) documentOutline)
        {
            if (element.getAttributes().get("OutlineTarget") == null
                || StringHelper.isNullOrEmpty(element.getAttributes().get("OutlineTarget").getValue()))
            {
                continue;
            }
            // The list is created on the first kept entry, so a document without targets gets no
            // entry in outlines.
            List<XpsOutlineEntry> value = outlines.get(context);
            if (value == null)
            {
                value = new ArrayList<XpsOutlineEntry>();
                outlines.put(context, value);
            }
            // OutlineLevel is parsed with the invariant culture, so the result does not depend on
            // the locale; source is passed as both of the first two arguments of
            // LinkTarget.create.
            value.add(new XpsOutlineEntry(
                XpsAttributeParser.getString((XmlElement2) element, "Description"),
                IntParser.parse(XpsAttributeParser.getString((XmlElement2) element, "OutlineLevel"), CultureInfo2.getInvariantCulture()),
                LinkTarget.create(this, source, source, XpsAttributeParser.getString((XmlElement2) element, "OutlineTarget"))
            ));
        }
    }

    String getPath()
    {
        return currentPath;
    }

    void setPath(String value)
    {
        currentPath = value;
    }

    /**
     * Without an entry for this thread, takes the main thread's entry and stores the same object
     * for this thread, so a later setContexts on the main thread does not reach it; if the main
     * slot is empty too, null is stored and returned.
     */
    DictionaryEntry2<Integer, XpsFixedDocument> getContexts()
    {
        DictionaryEntry2<Integer, XpsFixedDocument> result = contextsByThread.get(Thread.currentThread().getId());
        if (result == null)
        {
            result = contextsByThread.get(mainThreadId);
            setContexts(result);
            return result;
        }
        return result;
    }

    void setContexts(DictionaryEntry2<Integer, XpsFixedDocument> value)
    {
        contextsByThread.put(Thread.currentThread().getId(), value);
    }

    /**
     * Same fallback as getContexts, for the current styles.
     */
    DictionaryEntry2<Integer, ResourcePart> getStyles()
    {
        DictionaryEntry2<Integer, ResourcePart> result = stylesByThread.get(Thread.currentThread().getId());
        if (result == null)
        {
            result = stylesByThread.get(mainThreadId);
            setStyles(result);
            return result;
        }
        return result;
    }

    void setStyles(DictionaryEntry2<Integer, ResourcePart> value)
    {
        stylesByThread.put(Thread.currentThread().getId(), value);
    }

    /**
     * Publishes the calling thread's document and styles as the main-thread defaults that other
     * threads copy on their first read.
     */
    void saveMainThread()
    {
        contextsByThread.put(mainThreadId, contextsByThread.get(Thread.currentThread().getId()));
        stylesByThread.put(mainThreadId, stylesByThread.get(Thread.currentThread().getId()));
    }

    /**
     * Drops the calling thread's entries; its next read copies the main-thread defaults again.
     */
    void removeThreadState()
    {
        contextsByThread.remove(Thread.currentThread().getId());
        stylesByThread.remove(Thread.currentThread().getId());
    }

    Map<String, ResourceKey> getLinks()
    {
        return linksByName;
    }

    Map<ResourceKey, String> getLinkNames()
    {
        return linkNames;
    }

    /**
     * Returns null when the key is absent.
     */
    String getCachedString(String key)
    {
        String[] value = new String[] {null};
        stringCache.tryGetValue(key, value);
        return value[0];
    }

    void cacheString(String key1, String value)
    {
        // The first value cached for a key is kept; later values are ignored.
        if (!stringCache.containsKey(key1))
        {
            stringCache.addItem(key1, value);
        }
    }

    void clearStringCache()
    {
        stringCache.clear();
    }

    Map<XpsFixedDocument, Map<String, String>> getResourceNames()
    {
        return resourceNameMap;
    }

    /**
     * Walks the current styles' nodes stored under type; only types 4 and 2 are handled. Type 4: a
     * named element whose name is reserved in the current document gets a generated name once,
     * stored in the table rather than on the element; an unnamed element gets a new name directly;
     * a named, unreserved element keeps its name.
     */
    void processLinks(int type)
    {
        List<Element2> values = (List<Element2>) ((ResourcePart) getStyles().getValue()).getNodes().getValues().get(type);
        if (values == null)
        {
            return;
        }
        for (Element2 element : values)
        {
            switch (type)
            {
                case 4:
                    if (!StringHelper.isNullOrEmpty(element.name)
                        && resourceNameMap.containsKey(getContexts().getValue())
                        && resourceNameMap.get(getContexts().getValue()).containsKey(element.name))
                    {
                        if (resourceNameMap.get(getContexts().getValue()).get(element.name) == null)
                        {
                            resourceNameMap.get(getContexts().getValue()).put(element.name, newResourceName());
                        }
                        break;
                    }
                    if (StringHelper.isNullOrEmpty(element.name))
                    {
                        element.name = newResourceName();
                    }
                    break;
                case 2:
                    // Only hyperlinks whose target is an XpsDocumentLink are processed; a null
                    // cast result skips the element.
                    XpsDocumentLink targetLink = TypeHelper.tryCast(((Hyperlink) element).getLinkTarget(), XpsDocumentLink.class);
                    if (targetLink == null)
                    {
                        break;
                    }
                    // A name-only link whose name is reserved gets a generated name once, which
                    // resolveUri then reads via getResourceName.
                    if (targetLink.getTarget() == null
                        && resourceNameMap.containsKey(getContexts().getValue())
                        && resourceNameMap.get(getContexts().getValue()).containsKey(targetLink.getTargetName()))
                    {
                        if (resourceNameMap.get(getContexts().getValue()).get(targetLink.getTargetName()) == null)
                        {
                            resourceNameMap.get(getContexts().getValue()).put(targetLink.getTargetName(), newResourceName());
                        }
                        break;
                    }
                    // A link holding an unnamed element gets a fresh name written to both the link
                    // and the element, so resolveUri finds it on the element.
                    if (targetLink.getTarget() != null && StringHelper.isNullOrEmpty(targetLink.getTarget().name))
                    {
                        targetLink.setTargetName(newResourceName());
                        targetLink.getTarget().name = targetLink.getTargetName();
                    }
                    break;
            }
        }
    }

    /**
     * Draws N plus the next value of the N counter until the result is not reserved in the current
     * document. Example: counter at 0 with N1 reserved gives N2 and leaves the counter at 2.
     */
    private String newResourceName()
    {
        Map<String, String> names = resourceNameMap.get(getContexts().getValue());
        String value;
        do
        {
            value = "N" + nextNumber("N");
        } while (names != null && names.containsKey(value));
        return value;
    }

    /**
     * Counts per prefix from 1: the first call for N returns 1, the next 2; counters are shared
     * across documents and only reset clears them.
     */
    String nextNumber(String name)
    {
        Integer count = numberCounters.get(name);
        if (count == null)
        {
            count = 0;
        }
        numberCounters.put(name, count + 1);
        return Integer.toString(count + 1);
    }

    String getResourceName(String name)
    {
        // Null when the current document has no reserved names, the name is not reserved, or no
        // generated name was handed out yet.
        Map<String, String> value  = resourceNameMap.get(getContexts().getValue());
        if (value == null)
        {
            return null;
        }
        return value.get(name);
    }

    void suspend()
    {
        // Only sets the flag that isSuspended reports.
        suspended = true;
    }

    void resume()
    {
        suspended = false;
    }

    boolean isSuspended()
    {
        return suspended;
    }

    /**
     * Runs once: afterwards disposed is true and every later call returns at once. Disposes the
     * resources behind link keys in both link maps, each registered stream and each metadata in
     * both metadata maps, then clears the maps and drops the package. pageTargets, the string
     * cache, the page count and the suspend flag are left as they are.
     */
    void reset()
    {
        if (disposed)
        {
            return;
        }
        resourceDictionaries.clear();
        dictionariesBySource.clear();
        for (ResourceKey value : linksByName.values())
        {
            value.getResource().dispose();
        }
        linksByName.clear();
        for (ResourceKey key : linkNames.keySet())
        {
            key.getResource().dispose();
        }
        linkNames.clear();

        for (Stream stream : streamNames.keySet())
        {
            stream.dispose();
        }
        streamNames.clear();
        levelCounts.clear();
        for (Map<String, String> value : resourceNameMap.values())
        {
            value.clear();
        }
        resourceNameMap.clear();
        outlines.clear();
        for (XpsMetadata metadata : metadataByKey.values())
        {
            com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.MetadataHelper.dispose(metadata);
        }
        metadataByKey.clear();
        for (XpsMetadata metadata : metadataByName.values())
        {
            com.belvovio.viewer.internal.c.a.pd.internal.xps.metadata.MetadataHelper.dispose(metadata);
        }
        metadataByName.clear();
        numberCounters.clear();
        contextsByThread.clear();
        stylesByThread.clear();
        documentSource = null;
        disposed = true;
    }
}
