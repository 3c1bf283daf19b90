/*
 * Picks a loader for a document stream by sniffing its first bytes, and writes the document back
 * through a writer chosen by a numeric format code. loadFile needs a seekable stream, reads eight
 * bytes and then chooses a format: 1 for OLE content longer than 512 bytes, 7 for a zip archive,
 * and 0 when StreamProbe recognizes the content. load maps groups of codes to a section, body or
 * storage loader. All of them share the document and the options given to the constructor. The
 * stream is rewound before each read because sniffing consumes bytes.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.collections2.StringIndex;
import com.belvovio.viewer.internal.formats.diagram.visio.base.system.io.StreamProbe;
import com.belvovio.viewer.internal.pdf.objects3.PdfHelper;
import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.options.LoadOptions;

class VisioFileDispatcher
{
	private VisioDocument document;
	private LoadOptions options;
	private static final StringIndex extensions = new StringIndex(".vdx", ".xml", ".vsx", ".vtx", ".vsd", ".vss", ".vst",
			".vdw", ".vsdx", ".vstx", ".vssx", ".vsdm", ".vstm", ".vssm");

	/**
	 * Initialize VisioFileDispatcher instance.
	 * @param document Visio document.
	 * @param options Load options.
	 */
	public VisioFileDispatcher(VisioDocument document, LoadOptions options)
	{
		this.document = document;
		this.options = options;
	}

	/**
	 * Load specified file.
	 * @param stream File stream.
	 * @throws Exception
	 */
	public void loadFile(Stream2 stream) throws Exception
	{
		// Seeking is required because the stream is rewound to the start before every detection
		// step and before loading.
		if (!stream.canSeek())
		{
			ErrorThrower.fail(MessageFormatter.getMessage("streamseekerr"));
		}

        stream.seek(0, 0);

		byte[] magic = BytesReader.readBytes8(stream);
		// Both conditions must hold, so a file of 512 bytes or fewer with OLE magic falls through
		// to the zip check.
		if ((stream.length() > 512) && BytesReader.isOleFile(magic))
		{
            stream.seek(0, 0);
			load(stream, 1);
		}
		else if (StringUtils.isZipFile(stream))
		{
            stream.seek(0, 0);
			// Could be .vsdx,.vstx,.vssx,.vsdm,.vstm or .vssm
			load(stream, 7);
		}
		else
		{
            stream.seek(0, 0);
            // A zero result means the probe recognized nothing, and that case is rejected; any
            // non-zero value is loaded as format 0.
            long try_vdx_xml_vsx_vtx = new StreamProbe(stream).detectFormat();

			if (try_vdx_xml_vsx_vtx == 0)
			{
				throw new UnsupportedOperationException(
						"This file's format is not supported or you don't specify a correct format.");
			}

            stream.seek(0, 0);
			load(stream, 0);
		}
	}

	/**
	 * Load specified file.
	 * @param stream File stream.
	 * @param format Loading data format.
	 * @throws Exception
	 */
	public void load(Stream2 stream, int format) throws Exception
	{
		MemoryStream2 buffer;
		Object reader = null;

		// The wrapper around the caller's stream is created before the switch, so the reader in
		// each branch gets it.
		DisposableStreamWrapper wrapper = new DisposableStreamWrapper(stream);
		switch (format)
		{
			case 0:
			case 2:
			case 4:
				VisioSectionLoader sectionLoader = new VisioSectionLoader(document, new XmlValueReader(wrapper));
				sectionLoader.execute();
				break;
			case 1:
			case 3:
			case 5:
			case 6:
				VisioBodyLoader bodyLoader = new VisioBodyLoader(document, new VisioDocumentLoader(wrapper));
				bodyLoader.execute();
				break;
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
				// The whole stream is copied into memory and rewound so the geometry state can
				// read its own copy before the storage loader reads the wrapped stream.
				buffer = new MemoryStream2();
				PdfHelper.copyStreamRewind(stream, buffer);
				buffer.seek(0);
				attachGeomState(buffer, document);
				VisioStorageLoader storageLoader = new VisioStorageLoader(document, new StorageReader(wrapper),
						options);
				storageLoader.execute();
            default:
                break;
		}
	}

	/**
	 * Save file.
	 * @param stream File stream.
	 * @param format Save data format.
	 * @throws Exception 
	 */
	public void save(Stream2 stream, int format) throws Exception
	{
		DisposableStreamWrapper wrapper = new DisposableStreamWrapper(stream);
		// Save codes differ from load codes: 0 to 2 go to the XML writer and 15 to 20 to the
		// storage writer; any other code writes nothing.
		switch (format)
		{
			case 0:
			case 1:
			case 2:
				VisioSectionLoader sectionLoader = new VisioSectionLoader(document, new VisioXmlWriter(wrapper));
				sectionLoader.finish();
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				// The storage path gets the raw stream and the format code rather than the
				// wrapper.
				VisioStorageLoader storageLoader = new VisioStorageLoader(document, stream, format);
				storageLoader.finish();
				break;
            default:
                break;
		}
	}

	/**
	 * Attach geometry state.
	 * @param stream Stream.
	 * @param document Visio document.
	 * @throws Exception
	 */
	void attachGeomState(Stream2 stream, VisioDocument document) throws Exception
	{
		// Any existing geometry state on the document is replaced, and its pending loader is
		// filled from the given stream.
		document.geomState = new GeomSegmentState(document);
		document.geomState.pending = new StreamLoader();
		document.geomState.pending.load(stream);
	}
}
