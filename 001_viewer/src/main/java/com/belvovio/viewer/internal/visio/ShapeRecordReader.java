package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.EncodedStringSource;

// Reads records of a Shape
class ShapeRecordReader extends ChunkLoader
{
	public ShapeRecordReader(VisioDocument doc, PageSheet newShape, ItemCollection records, VisioDocumentLoader t,
							 ShapeCollection4 allShapesLookup, FontNameTable formulaReader) throws Exception {
		super(newShape.getNode());
		document = doc;
		this.shape = newShape;
		shapes = newShape.getShapesInternal();
		this.records = records;
		context = t;
		this.allShapesLookup = allShapesLookup;
		this.formulaReader = formulaReader;

		// This table shares formulaReader's parent. Records of type 201 go to one table or the
		// other in readRecordWithContext.
		connectionReader = new FontNameTable(this.formulaReader.getParent());
		// Wraps the full record list and is shared by every cell reader created below.
		connectionContext = new PropertyNameTable(this.records);
	}

	private FontNameTable connectionReader;
	private PropertyNameTable connectionContext;
	private ShapeCollection4 allShapesLookup;
	private VisioDocument document;
	private ShapeCollection shapes;
	private PageSheet shape;
	private ItemCollection records;
	private VisioDocumentLoader context;
	private FontNameTable formulaReader;

	/**
	 * Dictionary of shape that contains all shapes in the document and provides access to them by id
	 */
	protected ShapeCollection4 getShapeLookup()
	{
		return allShapesLookup;
	}

	/**
	 * Destination shape group
	 */
	protected ShapeCollection getShapes()
	{
		return shapes;
	}

	/**
	 * Destination current shape
	 */
	protected PageSheet getCurrentShape()
	{
		return shape;
	}

	/**
	 * Allows initialization before processing records
	 */
	@Override
	protected void initialize()
	{
	}

	/**
	 * Override this method to read records
	 */
	@Override
	protected void processRecords() throws Exception
	{
		// Records are handled in list order. Types not listed are ignored.
		for (int i = 0; i < records.getCount(); i++)
		{
			ChunkReader r = records.getItem(i);
			switch (r.getType())
			{
				case 12:
					readForeignData(r);
					break;
				case 66:
					setUniqueId(r);
					break;
				case 70:
					applyStyleSheets(r);
					break;
				case 101:
					addShapesFromGroup(r);
					break;
				case 111:
					readChildShapes(r);
					break;
				case 146:
					readFillGeometry(r);
					break;
				case 152:
					readForeign(r);
					break;
				case 153:
					readConnection(r);
					break;
				case 155:
					readXForm(r);
					break;
				case 158:
					readScratch(r);
					break;
				case 169:
					readAct(r);
					break;
				case 180:
					readUser(r);
					break;
				case 182:
					readProp(r);
					break;
				case 183:
					readRulerGrid(r);
					break;
				case 185:
					readConnectionWithTarget(r);
					break;
				case 192:
					readPageLayout(r);
					break;
				case 196:
					readHyperlink(r);
					break;
				case 199:
					readSmartTagDef(r);
					break;
				case 200:
					readSmartCopy(r);
					break;
				case 201:
					// Only type 201 receives its position, because its target depends on the
					// preceding record.
					readRecordWithContext(r, i);
					break;
			}
		}
	}

	/**
	 * Reads list of shapes
	 */
	public void addShapesFromIds(ChunkReader r) throws Exception
	{
		// Read list of connected shape. Assume that list ends when address is in unexpected range.
		byte[] buffer = r.getData();
		// The list starts at offset 4, and entries are 8 bytes apart. Each entry holds an int16 id
		// followed by a marker byte: ids sit at 4, 12, 20 and markers at 6, 14, 22. The bound
		// keeps the marker byte inside the buffer.
		for (int i = 4; i + 2 < buffer.length; i += 6)
		{
			short id = BytesReader.readInt16(buffer, i);
			i += 2;
			// Filter out unexpected pairs
			if (buffer[i] != 72 && buffer[i] != 71)
			{
				// The first marker other than 72 or 71 ends the list, and later entries are not
				// read.
				break;
			}
			// Get shape
			Shape sh = getShapeLookup().getOrAddShape(id);
			// Append shape reference
			getShapes().add(sh);
		}
	}

	/**
	 * Also reads shape reference
	 */
	public void addShapeById(ChunkReader r)
	{
		// Data shorter than one int32 adds no shape.
		if (r.getData().length < 4)
		{
			return;
		}
		int shapeId = BytesReader.readInt32(r.getData(), 0);
		Shape sh = getShapeLookup().getOrAddShape(shapeId);
		getShapes().add(sh);
	}

	/**
	 * Reads reference to a child shape
	 */
	public void addShapesFromGroup(ChunkReader ch) throws Exception
	{
		// Read id template group
		byte[] data = ch.getData();
		int version = context.getVersion();

		// Append the trailer to the data when the header asks for it
		if (ch.getHeader().hasTrailer())
		{
			// Only the local copy gets the trailer. The version 3, 4 and 5 reads below use the
			// chunk data without it.
			data = new byte[ch.getData().length + ch.getTrailer().getData().length];
			// Copies chunk data
			System.arraycopy(ch.getData(), 0, data, 0, ch.getData().length);
			// Copies trailer
			System.arraycopy(ch.getTrailer().getData(), 0, data, ch.getData().length,
					ch.getTrailer().getData().length);
		}
		// Antecedent format is different
		if (version == 3 || version == 5)
		{
			// Versions 3 and 5 read only the id list and skip the reference scan.
			addShapesFromIds(ch);
			return;
		}
		else if (version == 4 && ch.getData().length >= 6)
		{
			// Version 4 with at least 6 bytes adds one shape from the int16 at offset 4, then
			// continues with the scan.
			short id = BytesReader.readInt16(ch.getData(), 4);
			Shape sh = getShapeLookup().getOrAddShape(id);
			// Append shape reference
			getShapes().add(sh);
		}
		// The scan needs the int32 count at offset 20, so buffers under 24 bytes stop here.
		if (data.length < 24)
		{
			return;
		}
		int count = BytesReader.readInt32(data, 20);
		// Search GROUP chunks
		ItemCollection groupItems = records.filterByType(131);

		// Read references
		int k = 0;
		// References are int32 values from offset 32. For example, a count of 3 in a 40-byte
		// buffer reads only the ids at 32 and 36.
		int i = 32;
		while (k < count && i + 4 <= data.length)
		{
			int id = BytesReader.readInt32(data, i);
			// Each id is compared with the header ids of type 131 records, and the first match is
			// added. An id with no match is skipped but still counted.
			for (ChunkReader r : groupItems)
			{
				if (r.getHeader().getId() == id)
				{
					addShapeById(r);
					break;
				}
			}

			k++;
			i += 4;
		}
	}

	/**
	 * Applies style from one or combination of style sheet
	 */
	public void applyStyleSheets(ChunkReader r)
	{
		// Style sheet ids are read only from version 6 on
		if (context.getVersion() < 6 || r.getData().length < 54)
		{
			// 54 bytes are needed so that the int32 at offset 50 fits.
			return;
		}
		// Read ids
		int lineId = BytesReader.readInt32(r.getData(), 42);
		int fillId = BytesReader.readInt32(r.getData(), 34);
		int textId = BytesReader.readInt32(r.getData(), 50);
		// Read format style sheets
		getCurrentShape().setLineStyle(document.getStyleSheets().getStyleSheet(lineId));
		getCurrentShape().setFillStyle(document.getStyleSheets().getStyleSheet(fillId));
		getCurrentShape().setTextStyle(document.getStyleSheets().getStyleSheet(textId));
	}

	/**
	 * Reads unique id stored as a GUID
	 */
	public void setUniqueId(ChunkReader r)
	{
		// A GUID needs 16 bytes, so shorter data leaves the id unchanged.
		if (r.getData().length < 16)
		{
			return;
		}
		getCurrentShape().setUniqueID(new EncodedStringSource(BytesReader.readGuid(r.getData(), 0)));
	}

	/**
	 * Reads shape coordinates
	 */
	public void readXForm(ChunkReader c) throws Exception
	{
		new XFormCellLoader(context, getCurrentShape().getXForm(), c).load();
	}

	/**
	 * Reads geometry
	 */
	public void readFillGeometry(ChunkReader c) throws Exception
	{
		new FillWriter(context, getCurrentShape().getFillGeometry(), c).load();
	}

	/**
	 * Reads ruler grid
	 */
	public void readRulerGrid(ChunkReader c) throws Exception
	{
		new RulerGridReader(context, getCurrentShape().getRulerGrid(), c).load();
	}

	/**
	 * Reads page layout properties
	 */
	public void readPageLayout(ChunkReader c) throws Exception
	{
		new ParagraphRecordWriter(context, getCurrentShape().getPageLayout(), c).load();
	}

	/**
	 * Reads SmartCopy record
	 */
	public void readSmartCopy(ChunkReader c) throws Exception
	{
		new ShapeFieldWriter(context, getCurrentShape().getSmartCopy(), c).load();
	}

	/**
	 * Reads Scratch
	 */
	public void readScratch(ChunkReader c) throws Exception
	{
		// Every record creates a new item that is appended to the shape. Repeated records
		// accumulate rather than replace each other.
		Scratch s = new Scratch(getCurrentShape().getNode());
		new ScratchReader(context, s, c, connectionContext).load();
		getCurrentShape().getScratchs().add(s);
	}

	/**
	 * Reads Connection record
	 */
	public void readConnection(ChunkReader c) throws Exception
	{
		Connection connection = new Connection(getCurrentShape().getNode());
		new ConnectionFormulaMapper(context, connection, c, connectionContext).load();
		getCurrentShape().getConnections().add(connection);
	}

	/**
	 * Reads ConnectionWithTarget record
	 */
	public void readConnectionWithTarget(ChunkReader c) throws Exception
	{
		Connection connection = new Connection(getCurrentShape().getNode());
		new ConnectionShapeSerializer(context, connection, c, connectionReader, connectionContext).load();
		getCurrentShape().getConnections().add(connection);
	}

	/**
	 * Reads Act
	 */
	public void readAct(ChunkReader c) throws Exception
	{
		Act act = new Act(getCurrentShape().getNode());
		new ShapeFillReader(context, act, c, connectionContext, connectionReader).load();
		getCurrentShape().getActs().add(act);
	}

	/**
	 * Reads styles for each of referenced shape groups
	 */
	public void readChildShapes(ChunkReader c) throws Exception
	{
		// Only type 168 records are candidates. The remover fills childRecords with the ones to
		// read.
		ItemCollection stys = records.filterByType(168);
		ItemCollection childRecords = new ItemCollection();
		new UnreferencedItemRemover(shape.getNode(), c, stys, childRecords).load();
		// Read style referenced by shape group
		for (ChunkReader child : childRecords)
		{
			readChildShape(child);
		}
	}

	/**
	 * Reads shape group
	 */
	public void readChildShape(ChunkReader c) throws Exception
	{
		Layer2 child = new Layer2(getCurrentShape().getNode());
		new ShapeStyleReader(context, child, c, connectionContext).load();
		getCurrentShape().getShapesList().append(child);
	}

	/**
	 * Reads User-defined cell record
	 */
	public void readUser(ChunkReader c) throws Exception
	{
		UserRecord user = new UserRecord(getCurrentShape().getNode());
		new ShapeRecord(context, user, c, connectionContext, connectionReader).load();
		getCurrentShape().getUsers().add(user);
	}

	/**
	 * Reads user property
	 */
	public void readProp(ChunkReader c) throws Exception
	{
		ShapeProperty prop = new ShapeProperty(getCurrentShape().getNode());
		new PropReader(context, prop, c, connectionContext, connectionReader).load();
		getCurrentShape().getProps().add(prop);
	}

	/**
	 * Reads Hyperlink record: url or reference to another page
	 */
	public void readHyperlink(ChunkReader c) throws Exception
	{
		Hyperlink l = new Hyperlink(getCurrentShape().getNode());
		new ShapeHeaderLoader(context, l, c, connectionContext, connectionReader).load();
		getCurrentShape().getHyperlinks().add(l);
	}

	/**
	 * Reads Smart Tag definition
	 */
	public void readSmartTagDef(ChunkReader c) throws Exception
	{
		SmartTagDef tagDef = new SmartTagDef(getCurrentShape().getNode());
		new SmartTagReader(context, tagDef, c, connectionContext, connectionReader).load();
		getCurrentShape().getSmartTagDefs().add(tagDef);
	}

	/**
	 * Reads Foreign record
	 */
	public void readForeign(ChunkReader c) throws Exception
	{
		new TextString(context, getCurrentShape().getForeign(), c).load();
	}

	/**
	 * Reads ForeignData record
	 */
	public void readForeignData(ChunkReader c) throws Exception
	{
		new ForeignDataReader(getCurrentShape().getForeignData(), c, records).load();
	}

	/**
	 * Reads RecordWithContext record
	 */
	public void readRecordWithContext(ChunkReader c, int recordIndex) throws Exception
	{
		boolean particle = false;
		// Read cell
		int prevType = recordIndex > 0 ? records.getItem(recordIndex - 1).getType() : -1;
		// After a 168 or 180 record, any type 131 record before that predecessor sends this record
		// to formulaReader. For example, types 131, 168, 201 at this record's position make it a
		// formula record.
		if (prevType == 168 || prevType == 180)
		{
			for (int k = 0; k < recordIndex - 1; k++)
			{
				if (records.getItem(k).getType() == 131 || prevType == 40)
				{
					particle = true;
					break;
				}
			}
		}
		// Records directly after a 131 or 40 record, or marked above, go to formulaReader. All
		// others go to connectionReader as marked records.
		if (prevType == 131 || prevType == 40 || particle)
		{
			formulaReader.addRecord(c, context.getVersion());
		}
		else
		{
			connectionReader.addMarkedRecord(c, true, context.getVersion());
		}
	}

}
