/*
 * Removes chunks from an item collection when their header id appears in an id table read from a
 * source chunk. The table's entry count is a 32-bit integer read at entrySize (default 20). The
 * 4-byte ids start at offset (default 32). The source's trailer bytes, when present, are appended
 * first, so the table may continue into them.
 */
package com.belvovio.viewer.internal.visio;

class UnreferencedItemRemover extends ChunkLoader
{
    private ChunkReader source;
    private ItemCollection items;
    private ItemCollection removed;
    private int offset = 32;
    private int entrySize = 20;
    
    public UnreferencedItemRemover(NamedNode node, ChunkReader source, ItemCollection items, ItemCollection removed)
        throws Exception
    {
        super(node);
        this.source = source;
        this.items = items;
        this.removed = removed;
    }
    
    public int getOffset()
    {
        return offset;
    }
    
    public void setOffset(int offset)
    {
        this.offset = offset;
    }
    
    public int getEntrySize()
    {
        return entrySize;
    }
    
    public void setEntrySize(int entrySize)
    {
        this.entrySize = entrySize;
    }
    
    @Override
    protected void process()
    {
        byte[] data = this.source.getData();
        
        // Builds one buffer of the source bytes followed by the trailer bytes.
        if (this.source.getHeader().hasTrailer())
        {
            data = new byte[this.source.getData().length + this.source.getTrailer().getData().length];
            System.arraycopy(this.source.getData(), 0, data, 0, this.source.getData().length);
            System.arraycopy(
                this.source.getTrailer().getData(),
                0,
                data,
                this.source.getData().length,
                this.source.getTrailer().getData().length);
        }
        
        // With no bytes past entrySize, nothing is removed.
        if (data.length <= this.getEntrySize())
            return;
        int count = BytesReader.readInt32(data, this.getEntrySize());
        
        int i = 0;
        int offset = this.getOffset();
        // Stops after count ids or at the end of the buffer, whichever comes first; for example,
        // with a 40-byte buffer and count 5, only the ids at 32 and 36 are read.
        while (i < count && offset < data.length)
        {
            int id = BytesReader.readInt32(data, offset);
            
            // Only the first item matching each id is removed; the break also ends the iteration
            // right after the removal.
            for (ChunkReader chunk : (Iterable<ChunkReader>)this.items)
            {
                if (chunk.getHeader().getId() == id)
                {
                    this.removed.getItemIndex(chunk);
                    this.items.removeItem(chunk);
                    break;
                }
            }
            
            offset += 4;
            i++;
        }
    }
}
