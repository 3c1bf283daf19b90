/*
 * Writes the resources of fixed pages into an OPC package and links each page part to the
 * resources it uses. For each page, addResource(ResourcePart) must come first: it creates the page
 * part, makes it current and merges the page's elements by type into partsByType. The add and
 * resolve methods then register fonts, images, color profiles, dictionaries and links through the
 * base class and add a required-resource relationship from the current part. registerKey records
 * which keys each page uses, and endResource drops the relationships of the current part whose
 * targets the page did not register. writeResourceParts() runs after all pages and adds a package
 * part only for resources that some page registered.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.font2.CharacterMap;
import com.belvovio.viewer.internal.c.a.pd.internal.font2.OpenTypeFont;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging2.TextShaperFactory;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.OpcPackage2;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.PackagePart;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.Relationship;
import com.belvovio.viewer.internal.c.a.pd.internal.opc.RelationshipCollection;
import com.belvovio.viewer.internal.c.a.pd.internal.pdfwriter.PrintSettings;
import com.belvovio.viewer.internal.c.a.i.internal.enums.TypeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PackageResourceWriter extends ResourceBase
{
	/**
	 * Registry whose styles' current part identifies the page being processed and whose link names
	 * decide how references and links resolve.
	 */
	private final XpsResourceRegistry context;

	private final OpcPackage opcPackage;

	/**
	 * Page part that every add method attaches relationships to; it is null until startFixedPage
	 * runs, so adding a resource before then throws NullPointerException.
	 */
	private PackagePart currentPart;

	private PrintSettings resourceWriter;

	/**
	 * Element lists keyed by integer type, merged across all pages without duplicates;
	 * addPartsByType reads type 1 and hasTarget reads type 4.
	 */
	private final Map<Integer, List<Element2>> partsByType;

	/**
	 * Maps each page part to the resource keys registered while it was the styles' current part;
	 * pruneRelationships reads it back.
	 */
	private final Map<ResourcePart, List<String>> resourcePartsByKey = new HashMap<ResourcePart, List<String>>();

	/**
	 * Reverse index: each resource key to the pages that registered it; its key set is the filter
	 * that writeResourceParts applies.
	 */
	private final Map<String, List<ResourcePart>> keysByResource = new HashMap<String, List<ResourcePart>>();

	PackageResourceWriter(XpsResourceRegistry context, OpcPackage package2)
	{
		super("/Resources");
		this.context = context;
		this.opcPackage = package2;
		this.partsByType = new HashMap<Integer, List<Element2>>();
	}

	@Override
	String addFont(OpenTypeFont font, String resourceKey)
	{
		// The base class stores the font and returns its part URI, which becomes the target of a
		// required-resource relationship from the current page part.
		String fontUri = super.addFont(font, resourceKey);
		getCurrentPart().getRelationships().getOrAddRelationshipId(
			"http://schemas.microsoft.com/xps/2005/06/required-resource", fontUri, false);
		return fontUri;
	}

	@Override
	ImageResource2 addImage(ImageResource image, String resourceKey)
	{
		ImageResource2 imageResource = super.addImage(image, resourceKey);
		// Same pattern as addFont, with the image's part name as the target, so the page declares
		// each image it draws.
		getCurrentPart().getRelationships().getOrAddRelationshipId(
			"http://schemas.microsoft.com/xps/2005/06/required-resource", imageResource.getName(), false);

		return imageResource;
	}

	@Override
	ColorProfileResource addColorProfile(ColorProfileSource colorProfile, String resourceKey)
	{
		ColorProfileResource result = super.addColorProfile(colorProfile, resourceKey);
		getCurrentPart().getRelationships().getOrAddRelationshipId(
			"http://schemas.microsoft.com/xps/2005/06/required-resource", result.getName(), false);
		return result;
	}

	@Override
	ResourceDictionary addResourceDictionary(ResourceKey resourceKey)
	{
		ResourceDictionary result = super.addResourceDictionary(resourceKey);
		getCurrentPart().getRelationships().getOrAddRelationshipId(
			"http://schemas.microsoft.com/xps/2005/06/required-resource", result.getName(), false);
		return result;
	}

	@Override
	void writeResourceParts(Map<String, List<ResourcePart>> resourcePartsByKey)
	{
		// Each entry's key is a CharacterMap and its value a String; the font is embedded only if
		// the name held for that map in fontObjects is a registered key. Unlike the other resource
		// kinds, fonts are not also checked against a used map.
		for (DictionaryEntry2 fontEntry : super.getEntries())
		{
			if (!resourcePartsByKey.containsKey(fontObjects.get(((CharacterMap) fontEntry.getKey())).getName()))
			{
				continue;
			}

			getPackage().getParts().add(FontEmbedder.embed((CharacterMap) fontEntry.getKey(), (String) fontEntry.getValue(), false));
		}

		for (ImageResource2 image : super.getImages().values())
		{
			// Both conditions are needed: an image that no page registered, or that is missing
			// from usedImages, gets no part.
			if (resourcePartsByKey.containsKey(image.getName()) && usedImages.containsKey(image))
			{
				getPackage().getParts().add(createImagePart(image));
			}
		}

		for (ColorProfileResource colorProfile : super.getColorProfiles().values())
		{
			if (resourcePartsByKey.containsKey(colorProfile.getName()) && usedColorProfiles.containsKey(colorProfile))
			{
				getPackage().getParts().add(createColorProfilePart(colorProfile));
			}
		}

		for (ResourceDictionary resource : super.getDictionaries().values())
		{
			// Same two conditions as for images and color profiles, written in negated form.
			if (!(resourcePartsByKey.containsKey(resource.getName()) && usedDictionaries.containsKey(resource)))
			{
				continue;
			}

			getPackage().getParts().add(createDictionaryPart(resource));
		}
	}

	/** Starts the part of a page and collects its linked and named elements. */
	void addResource(ResourcePart resourcePart)
	{
		// The page part must exist and be current before any resource is added for it, because the
		// add methods attach relationships to the current part.
		startFixedPage(resourcePart);
		collectPartsByType();
	}

	/** Keeps only the relationships of the page's part to resources it uses. */
	void endResource(ResourcePart resourcePart)
	{
		pruneRelationships(resourcePart);
	}

	/** A font or dictionary part the page uses. */
	void addResource(ResourceKey resource)
	{
		if (resource == null || resource.getStream() == null)
			return;
		String partName = createResource(resource.getUri(), resource.getName());
		// A named resource is copied into the package as a part; an unnamed one is wrapped as an
		// OpenTypeFont and goes through addFont.
		if (resource.getName() != null)
		{
			// A part of the source package is copied as it is.
			if (!getPackage().getParts().contains(partName))
			{
				// The content type depends only on the ".odttf" extension of the URI; any other
				// URI gets the plain OpenType type.
				String type = resource.getUri().endsWith(".odttf") ? "application/vnd.ms-package.obfuscated-opentype" : "application/vnd.ms-opentype";
				PackagePart part = new PackagePart(partName, type);
				byte[] data = resource.readBytes();
				part.getStream().write(data, 0, data.length);
				getPackage().getParts().add(part);
			}
			getCurrentPart().getRelationships().getOrAddRelationshipId(
				"http://schemas.microsoft.com/xps/2005/06/required-resource", partName, false);
			return;
		}
		// addFont also adds the required-resource relationship, so this branch needs no
		// relationship call of its own.
		addFont(new OpenTypeFont(partName, resource.readBytes()), partName);
	}

	void addResource(ImageResource image)
	{
		resolveImage(image);
	}

	void addResource(ColorProfileSource colorProfile)
	{
		resolveColorProfile(colorProfile);
	}

	/** A resource the page uses, by its part name. */
	void addResource(String partName)
	{
		// A null part name is ignored, so nothing is registered for it.
		if (partName != null)
			registerKey(partName);
	}

	/** Counts a page written in the layout pass. */
	void addPage()
	{
		// Counts pages only; the count is kept apart from the parts and relationships.
		pageCount++;
	}

	int getPageCount()
	{
		return pageCount;
	}

	private int pageCount;

	void startFixedPage(ResourcePart resourcePart)
	{
		// The part is added to the package at once, before any page content is written into it.
		PackagePart part = new PackagePart(resourcePart.getName(), "application/vnd.ms-package.xps-fixedpage+xml");
		getPackage().getParts().add(part);
		setCurrentPart(part);
	}

	private static PackagePart createImagePart(ImageResource2 imageResource)
	{
		// The image type is detected from the bytes, not from the name; a type that
		// getImageContentType does not map throws IllegalArgumentException and stops
		// writeResourceParts.
		int type = TextShaperFactory.getImageType(imageResource.getData());
		PackagePart part = new PackagePart(imageResource.getName(), getImageContentType(type));
		part.getStream().write(imageResource.getData(), 0, imageResource.getData().length);
		return part;
	}

	private static PackagePart createColorProfilePart(ColorProfileResource colorProfile)
	{
		PackagePart part = new PackagePart(colorProfile.getName(), "application/vnd.ms-color.iccprofile");
		part.getStream().write(colorProfile.getData(), 0, colorProfile.getData().length);
		return part;
	}

	private static PackagePart createDictionaryPart(ResourceDictionary resource)
	{
		PackagePart part = new PackagePart(resource.getName(), "application/vnd.ms-package.xps-resourcedictionary+xml");
		part.getStream().write(resource.getData(), 0, resource.getData().length);
		return part;
	}

	/**
	 * Maps detected image type codes to MIME types, for example 5 gives "image/png"; codes other
	 * than 4, 5, 8 and 9 throw.
	 */
	static String getImageContentType(int type)
	{
		switch (type)
		{
			case 5:
				return "image/png";
			case 8:
				return "image/tiff";
			case 9:
				return "image/vnd.ms-photo";
			case 4:
				return "image/jpeg";
			default:
				throw new IllegalArgumentException("Unexpected image type.");
		}
	}

	void collectPartsByType()
	{
		// Reads the element map of the styles' current part, which is cast to ResourcePart, so
		// that part must be a ResourcePart or a ClassCastException follows.
		for (int key : ((ResourcePart) context.getStyles().getCurrentPart()).getContent().getElementsByType().keySet())
		{
			List<Element2> elements;
			if (partsByType.get(key) == null)
			{
				elements = new ArrayList<Element2>();
				partsByType.put(key, elements);
			}
			else
			{
				elements = partsByType.get(key);
			}

			for (Element2 element :
					((ResourcePart) context.getStyles().getCurrentPart()).getContent().getElementsByType().get(key))
			{
				// The equality check with contains keeps each element once per type even when
				// several pages share it.
				if (!elements.contains(element))
				{
					elements.add(element);
				}
			}
		}
	}

	void registerKey(String resourceKey)
	{
		List<String> keys;
		// The key is the styles' current part, not currentPart, so keys are registered under
		// whichever page part the registry holds as current.
		if ((keys = resourcePartsByKey.get(((ResourcePart) context.getStyles().getCurrentPart()))) == null)
		{
			keys = new ArrayList<String>();
			resourcePartsByKey.put(((ResourcePart) context.getStyles().getCurrentPart()), keys);
		}

		// Both indexes are deduplicated, so registering the same key twice for one page has no
		// further effect.
		if (!keys.contains(resourceKey))
		{
			keys.add(resourceKey);
		}

		List<ResourcePart> resourceParts;
		if ((resourceParts = keysByResource.get(resourceKey)) == null)
		{
			resourceParts = new ArrayList<ResourcePart>();
			keysByResource.put(resourceKey, resourceParts);
		}

		if (!resourceParts.contains(((ResourcePart) context.getStyles().getCurrentPart())))
		{
			resourceParts.add(((ResourcePart) context.getStyles().getCurrentPart()));
		}
	}

	void pruneRelationships(ResourcePart resourcePart)
	{
		// keys is null when the page registered nothing; every relationship is then dropped.
		List<String> keys = resourcePartsByKey.get(resourcePart);
		RelationshipCollection relationships = new RelationshipCollection(getCurrentPart().getPartName());
		// Keep only the relationships whose targets were registered for the given part.
		for (Relationship relationship : getCurrentPart().getRelationships())
		{
			// The target is resolved against the page's part name so it can be compared with the
			// registered part names.
			if (keys == null || !keys.contains(
				OpcPackage2.resolveUri(getCurrentPart().getPartName(), relationship.getTarget())))
			{
				continue;
			}

			relationships.add(relationship);
		}

		// The filtered set is built in a new collection and assigned afterwards rather than
		// removed from the collection while it is being iterated.
		getCurrentPart().getRelationships().assign(relationships);
	}

	void addPartsByType()
	{
		List<Element2> parts;
		// Only elements of type 1 are scanned; if no page had any, nothing is done.
		if ((parts = partsByType.get(1)) == null)
		{
			return;
		}

		for (Element2 item : parts)
		{
			ResourceReference resourceReference = TypeHelper.tryCast(item, ResourceReference.class);
			if (resourceReference == null)
			{
				continue;
			}

			// A reference whose key is a link name keeps its file name; every other reference is
			// given the part name from createResource.
			if (context.getLinkNames().containsKey(resourceReference.getKey()))
			{
				continue;
			}

			resourceReference.setFileName(createResource(resourceReference.getKey(), resourceReference.getName()));
		}
	}

	void resolveImage(ImageResource image)
	{
		if (image == null)
		{
			return;
		}

		// The image takes the name returned by the base class, so later output refers to the
		// stored part.
		image.setName(addImage(image, image.getKey()).getName());
	}

	void resolveLink(ResourceLink resource)
	{
		if (resource == null)
		{
			return;
		}

		// If the key is not a value of the link names, the resource is named by createResource;
		// otherwise a link resource is created and the current page gets a required-resource
		// relationship to the key.
		if (!context.getLinkNames().containsValue(resource.getKey()))
		{
			resource.setName(createResource(resource.getPath(), resource.getKey()));
		}
		else
		{
			createLinkResource(resource, "", resource.getKey());
			getCurrentPart().getRelationships().getOrAddRelationshipId(
				"http://schemas.microsoft.com/xps/2005/06/required-resource", resource.getKey(), false);
		}
	}

	void resolveColorProfile(ColorProfileSource colorProfile)
	{
		if (colorProfile == null)
		{
			return;
		}

		// Same pattern as resolveImage: the profile takes the part name the base class returns.
		colorProfile.setName(addColorProfile(colorProfile, colorProfile.getKey()).getName());
	}

	void writeResourceParts()
	{
		// Passing the reverse index writes only resources that at least one page registered, so it
		// belongs after the last page.
		writeResourceParts(keysByResource);
	}

	OpcPackage getPackage()
	{
		return opcPackage;
	}

	PackagePart getCurrentPart()
	{
		return currentPart;
	}

	void setCurrentPart(PackagePart value)
	{
		currentPart = value;
	}

	PrintSettings getResourceWriter()
	{
		return resourceWriter;
	}

	void setResourceWriter(PrintSettings value)
	{
		resourceWriter = value;
	}

	boolean hasTarget(XpsDocumentLink link)
	{
		// Since && binds tighter than ||, this is true when some page's type-4 elements contain
		// the link target, or else when the registry resolves the target name.
		return partsByType.containsKey(4) && partsByType.get(4).contains(link.getTarget())
				   || context.getResourceName(link.getTargetName()) != null;
	}

	String resolveLinkTarget(LinkTarget target)
	{
		return target.resolveUri(context);
	}

	String getResourceName(String targetName)
	{
		return context.getResourceName(targetName);
	}
}
