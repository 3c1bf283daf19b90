/*
 * Array-backed stack whose slots are kept and reused. pushSlot reserves the next slot and hands
 * back whatever object is already in it, while pop only lowers the count and leaves the object in
 * place. The array grows in steps of the initial capacity, up to a maximum that is checked at
 * growth time. Indexed get and set reach any live slot, and deepClone copies the counters along
 * with a cloned array.
 */
package com.belvovio.viewer.internal.xml3;

public class ObjectStack implements com.belvovio.viewer.internal.arrays2.DeepCloneable {
    private Object[] items;
    private int initialCapacity;
    private int size;
    private int capacity;
    /**
     * Checked only when the array is full, so the count can pass it until the next growth: with
     * initial capacity 4 and maximum 10, growth happens at 4 and 8, and the count reaches 12
     * before pushSlot throws.
     */
    private int maxSize;

    
    public ObjectStack(int initialCapacity)
    {
        this(initialCapacity, Integer.MAX_VALUE);
    }

    public ObjectStack(int initialCapacity, int maxSize)
    {
        this.initialCapacity = initialCapacity;
        this.size = 0;
        this.items = new Object[initialCapacity];
        this.capacity = initialCapacity;
        this.maxSize = maxSize;
    }

    public final Object pushSlot()
    {
        if (this.size == this.capacity)
        {
            if (this.maxSize <= this.size)
                throw new com.belvovio.viewer.internal.shapes3.exceptions.InvalidControlException("Stack overflow.", com.belvovio.viewer.internal.arrays2.StringUtil.DEFAULT_FONT);

            // Grows by initialCapacity rather than doubling, so 4 becomes 8 and then 12; only the
            // live slots are copied.
            Object[] next = new Object[this.capacity + this.initialCapacity];
            if (this.size > 0)
            {
                com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray.copy(com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray.wrap(this.items), 0,
                        com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray.wrap(next), 0, this.size);
            }
            this.items = next;
            this.capacity = this.capacity + this.initialCapacity;
        }

        // A slot freshly added by growth holds null. A slot freed by pop still holds its old
        // object, which is returned for reuse.
        return this.items[size++];
    }

    public final Object pop()
    {
        if (0 < this.size)
        {
            this.size--;
            return this.items[size];
        }
        return null;
    }

    public final Object peek()
    {
        Object result = null;

        if (this.size > 0)
            result = this.items[this.size - 1];

        return result;
    }

    public final void replaceTop(Object item)
    {
        if (this.size > 0)
            this.items[this.size - 1] = item;
    }

    public final Object get(int i)
    {
        if (i < 0 || i >= this.size)
            throw new com.belvovio.viewer.internal.shapes3.exceptions.IndexOutOfRangeException();
        return this.items[i];
    }

    public final void set(int i, Object value)
    {
        if (i < 0 || i >= this.size)
            throw new com.belvovio.viewer.internal.shapes3.exceptions.IndexOutOfRangeException();
        this.items[i] = value;
    }

    public final int getCount()
    {
        return this.size;
    }
    
    private ObjectStack(Object[] items, int initialCapacity, int size, int capacity) {
        this.items = items;
        this.initialCapacity = initialCapacity;
        this.size = size;
        this.capacity = capacity;
    }

    @Override
    public final Object deepClone() {
        ObjectStack clone = new ObjectStack(com.belvovio.viewer.internal.chart.area.render.TypeUtil.castTo(com.belvovio.viewer.internal.c.a.a.c.misc.SystemArray.wrap(items).deepClone(), Object[].class),
                this.initialCapacity,
                this.size,
                this.capacity);
        clone.maxSize = this.maxSize;
        return clone;
    }
}
