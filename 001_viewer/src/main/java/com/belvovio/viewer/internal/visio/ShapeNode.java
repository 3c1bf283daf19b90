/*
 * Holds one tree node made from a record header and a byte array. The constructor cuts a blob out
 * of the bytes using the header's offset and size. Children are found by matching their header's
 * count value.
 */
package com.belvovio.viewer.internal.visio;

class ShapeNode {
	private BlobBase data;	
	private ShapeNodeCollection children;
	private ItemCollection attributes;
	private RecordHeader header;

	ShapeNode(RecordHeader header, byte[] bytes) throws Exception {
		this.children = new ShapeNodeCollection();
		this.attributes = new ItemCollection();
		// The header must be set before parseData runs, because parseData reads its offset, size
		// and isEmpty flag.
		this.header = header;
		parseData(bytes);
	}

	public BlobBase getContent() {
		return data;
	}

	public ShapeNodeCollection getChildren() {
		return children;
	}

	/**
	 * The children of the type (the count of their chunk pointer), in order.
	 */
	java.util.List<ShapeNode> getChildren(int type) {
		java.util.List<ShapeNode> result = new java.util.ArrayList<>();
		for (int index = 0; index < children.getCount(); index++) {
			if (children.get(index).getCount() == type) {
				result.add(children.get(index));
			}
		}
		return result;
	}

	BlobBase getChunk() {
		return data;
	}

	public ItemCollection getAttributes() {
		return attributes;
	}

	RecordHeader getHeader() {
		return header;
	}

	public int getCount() {
		return header.getCount();
	}

	public ShapeNode findChild(int count) {
		// Returns the first child whose header count matches, or null if none does.
		for (int index = 0; index < this.getChildren().getCount(); index++) {
			if (this.getChildren().get(index).getHeader().getCount() == count) {
				return this.getChildren().get(index);
			}
		}
		return null;
	}

	public ShapeNodeCollection findChildren(int count) {
		ShapeNodeCollection result = new ShapeNodeCollection();
		for (int index = 0; index < this.getChildren().getCount(); index++) {
			if (this.getChildren().get(index).getHeader().getCount() == count) {
				result.add(this.getChildren().get(index));
			}
		}
		return result;
	}

	// Falls back to an empty blob when the header's range lies outside the data.
	public void parseData(byte[] bytes) throws Exception {
		// Size must be positive and below the array length, so a range spanning the whole array
		// falls back too. With 100 bytes, offset 90 and size 10 pass, but offset 95 fails.
		if (header.getSize() < bytes.length && header.getSize() > 0 && header.getOffset() < bytes.length
				&& header.getOffset() + header.getSize() <= bytes.length) {
			// A true isEmpty result selects CompressedBlob.
			data = header.isEmpty() ? new CompressedBlob(bytes, header.getOffset(), header.getSize())
					: new BlobBase(bytes, header.getOffset(), header.getSize());
			return;
		}
		data = new BlobBase(bytes, 0, 0);
	}
}
