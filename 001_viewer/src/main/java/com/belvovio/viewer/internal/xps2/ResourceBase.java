/*
 * Collects the fonts, images, colour profiles and resource dictionaries a document's pages refer
 * to. It gives each one a part name and keeps one entry per key, so repeated use returns the same
 * object. Each add method looks the resource up, creates it and its part name only on first use,
 * marks it in the matching used map and calls registerKey, which the subclass implements to record
 * the use for the current page. Part names come either from a key that already starts with "/" or
 * from newPartName; subclasses read the maps back through the getters and write the parts in
 * writeResourceParts.
 */
package com.belvovio.viewer.internal.xps2;

import com.belvovio.viewer.internal.c.a.pd.internal.font2.CharacterMap;
import com.belvovio.viewer.internal.c.a.pd.internal.font2.OpenTypeFont;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging2.ImageBounds;
import com.belvovio.viewer.internal.c.a.pd.internal.imaging2.TextShaperFactory;
import com.belvovio.viewer.internal.collections.dictionary.DictionaryEntry2;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the fonts, images, colour profiles and dictionaries the pages use, each under one part
 * name below the base URI, and which of them were used, so each is written once.
 */
abstract class ResourceBase
{
	private final String baseUri;
	/**
	 * Insertion-ordered, so getEntries lists the fonts in the order they were first added.
	 */
	private final Map<CharacterMap, String> fonts = new LinkedHashMap<CharacterMap, String>();
	final Map<CharacterMap, OpenTypeFont> fontObjects = new IdentityHashMap<CharacterMap, OpenTypeFont>();
	private final Map<String, ImageResource2> images = new LinkedHashMap<String, ImageResource2>();
	/**
	 * The used maps compare by identity, not by equals; a resource is marked the first time an add
	 * method returns it and stays marked.
	 */
	final Map<ImageResource2, Boolean> usedImages = new IdentityHashMap<ImageResource2, Boolean>();
	private final Map<String, ColorProfileResource> colorProfiles = new LinkedHashMap<String, ColorProfileResource>();
	final Map<ColorProfileResource, Boolean> usedColorProfiles = new IdentityHashMap<ColorProfileResource, Boolean>();
	private final Map<String, ResourceDictionary> dictionaries = new LinkedHashMap<String, ResourceDictionary>();
	final Map<ResourceDictionary, Boolean> usedDictionaries = new IdentityHashMap<ResourceDictionary, Boolean>();
	private final Map<String, String> namesByKey = new LinkedHashMap<String, String>();
	/**
	 * A single counter serves every folder, so numbers never repeat across folders: a first font
	 * and then a first image get .../Fonts/R1.odttf and .../Images/R2 plus the image's extension.
	 */
	private int counter;

	ResourceBase(String baseUri)
	{
		this.baseUri = baseUri;
	}

	String getBaseUri()
	{
		return baseUri;
	}

	/** A new part name below the base URI: base/folder/Nn.extension. */
	String newPartName(String folder, String extension)
	{
		return baseUri + "/" + folder + "/R" + (++counter) + extension;
	}

	/** The part name kept for the key, made from name (or a new one) on first use. */
	String createResource(String key, String name)
	{
		// A key seen before returns its first part name, whatever name is passed now.
		String existing = namesByKey.get(key);
		if (existing != null)
			return existing;
		// Only a name starting with "/" is taken as a part name; otherwise a random UUID name
		// under Fonts is made, which differs on every run.
		String partName = name != null && name.startsWith("/") ? name
			: baseUri + "/Fonts/" + java.util.UUID.randomUUID().toString().toUpperCase() + ".odttf";
		namesByKey.put(key, partName);
		registerKey(partName);
		return partName;
	}

	/** Keeps the linked part under its own name. */
	void createLinkResource(ResourceLink<?> link, String folder, String key)
	{
		link.setName(key);
		registerKey(key);
	}

	String addFont(OpenTypeFont font, String resourceKey)
	{
		// Cached by font object; a resourceKey starting with "/" becomes the part name on the
		// first add, and later keys are ignored.
		String partName = fonts.get(font);
		if (partName == null)
		{
			partName = resourceKey != null && resourceKey.startsWith("/") ? resourceKey : newPartName("Fonts", ".odttf");
			fonts.put(font, partName);
			fontObjects.put(font, font);
		}
		// Registers the font's own name rather than its part name, and does so on every call,
		// whether cached or not.
		registerKey(font.getName());
		return partName;
	}

	ImageResource2 addImage(ImageResource image, String resourceKey)
	{
		// Without a resourceKey, the image's URI is the cache key; a key starting with "/" also
		// serves as the part name.
		String key = resourceKey != null ? resourceKey : image.getUri();
		ImageResource2 result = images.get(key);
		if (result == null)
		{
			byte[] data = image.getData();
			// The extension comes from the image type detected in the bytes, not from the key.
			String extension = extensionOf(TextShaperFactory.getImageType(data));
			String name = key != null && key.startsWith("/") ? key : newPartName("Images", extension);
			result = new ImageResource2(name, new ImageBounds(TextShaperFactory.getImageType(data)), data);
			images.put(key, result);
		}
		usedImages.put(result, Boolean.TRUE);
		registerKey(result.getName());
		return result;
	}

	private static String extensionOf(int type)
	{
		switch (type)
		{
			case 5:
				return ".png";
			case 8:
				return ".tif";
			case 9:
				return ".wdp";
			// Types other than the three listed fall back to .jpg.
			default:
				return ".jpg";
		}
	}

	ColorProfileResource addColorProfile(ColorProfileSource colorProfile, String resourceKey)
	{
		String key = resourceKey != null ? resourceKey : colorProfile.getUri();
		ColorProfileResource result = colorProfiles.get(key);
		if (result == null)
		{
			String name = key != null && key.startsWith("/") ? key : newPartName("Profiles", ".icc");
			result = new ColorProfileResource(name, colorProfile.readBytes());
			colorProfiles.put(key, result);
		}
		usedColorProfiles.put(result, Boolean.TRUE);
		registerKey(result.getName());
		return result;
	}

	ResourceDictionary addResourceDictionary(ResourceKey resourceKey)
	{
		// Dictionaries are cached and named by their URI only.
		ResourceDictionary result = dictionaries.get(resourceKey.getUri());
		if (result == null)
		{
			result = new ResourceDictionary(resourceKey.getUri(), resourceKey.readBytes());
			dictionaries.put(resourceKey.getUri(), result);
		}
		usedDictionaries.put(result, Boolean.TRUE);
		registerKey(result.getName());
		return result;
	}

	/** The fonts with their part names. */
	List<DictionaryEntry2<CharacterMap, String>> getEntries()
	{
		// Builds a new list on each call, so callers can't change the font map through it; the map
		// getters below return the live maps.
		List<DictionaryEntry2<CharacterMap, String>> result = new ArrayList<DictionaryEntry2<CharacterMap, String>>();
		for (Map.Entry<CharacterMap, String> entry : fonts.entrySet())
			result.add(new DictionaryEntry2<CharacterMap, String>(entry.getKey(), entry.getValue()));
		return result;
	}

	Map<String, ImageResource2> getImages()
	{
		return images;
	}

	Map<String, ColorProfileResource> getColorProfiles()
	{
		return colorProfiles;
	}

	Map<String, ResourceDictionary> getDictionaries()
	{
		return dictionaries;
	}

	/** Records that the current page uses the resource named key. */
	abstract void registerKey(String key);

	/** Writes the used resources as package parts. */
	abstract void writeResourceParts(Map<String, List<ResourcePart>> resourcePartsByKey);
}
