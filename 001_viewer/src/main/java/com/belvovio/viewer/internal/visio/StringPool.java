/*
 * Interns strings in a chained hash table so that equal text maps to one shared String instance.
 * Both intern overloads compute the same seeded hash, from a String or a char array region, and
 * search the bucket at hash & mask. On a miss they call insertEntry, which may grow the table
 * through resize.
 */
package com.belvovio.viewer.internal.visio;

public class StringPool {
	private class Entry {
		public Entry(String value, int hash, Entry next) {
			this.value = value;
			this.hash = hash;
			this.next = next;
		}

		final String value;
		final int hash;
		Entry next;
	}

	private int count;
	private Entry[] buckets;
	/**
	 * Kept in the form 2^n - 1, so hash & mask is a valid bucket index even when the hash is
	 * negative.
	 */
	private int mask = 31;
	private int seed;

	public StringPool() {
		buckets = new Entry[mask + 1];
		double value = DateConverter.toSerialDate(CalendarDate.getNow(), false);
		// Scales the fractional part of the serial date by milliseconds per day, so the seed
		// depends on when the pool is created.
		seed = (int) ((value - ((long) value)) * 24 * 3600 * 1000);
	}

	public String intern(String value) {
		if (value == null) {
			// Null and empty input both yield the empty string, which is never stored.
			return "";
		}

		int length = value.length();

		if (length == 0) {
			return "";
		}

		int hash = length;

		hash += seed;

		for (int i = 0; i < value.length(); i++){
			hash += (hash << 7) ^ value.charAt(i);
		}

		// Folds high bits into the low bits that the mask keeps.
		hash -= hash >> 17;
		hash -= hash >> 11;
		hash -= hash >> 5;

		// Walk on the bucket searching for the hash
		Entry entry = buckets[hash & mask];
		while (entry != null) {
			if (entry.hash == hash) {
				if (entry.value.equals(value)) {
					return entry.value;
				}
			}

			entry = entry.next;
		}

		return insertEntry(value, hash);
	}

	public String intern(char[] buffer, int offset, int length) {
		if (length == 0) {
			return "";
		}

		// Hash the string
		int hash = length;

		hash += seed;
		// Hashing the first character here gives the same result as the String overload's loop.
		hash += (hash << 7) ^ buffer[offset];

		for (int i = offset + 1, end = offset + length; i < end; i++){
			hash += (hash << 7) ^ buffer[i];
		}

		hash -= hash >> 17;
		hash -= hash >> 11;
		hash -= hash >> 5;

		// Walk on the bucket searching for the hash
		Entry entry = buckets[hash & mask];
		while (entry != null) {
			if (entry.hash == hash) {
				if (regionEquals(entry.value, buffer, offset, length)) {
					// return the in memory interned string
					return entry.value;
				}
			}

			entry = entry.next;
		}

		// A new String is built only on a miss.
		return insertEntry(new String(buffer, offset, length), hash);
	}

	private String insertEntry(String value, int hash) {
		// Put the new entry in the top of the current bucket
		int index = (hash) & mask;
		Entry entry = new Entry(value, hash, buckets[index]);
		buckets[index] = entry;

		// Rebuild the hashtable once it holds as many entries as buckets
		if (count++ == mask) {
			resize();
		}

		// Return the in memory interned string
		return entry.value;
	}

	private void resize() {
		int newMask = (mask * 2) + 1;
		Entry[] bucket = new Entry[newMask + 1];
		Entry[] oldBuckets = buckets;

		for (int i = 0; i < oldBuckets.length; i++) {
			for (Entry e = oldBuckets[i]; e != null;) {
				// Reuses the stored hash, so no string is hashed again; the order within each
				// chain comes out reversed.
				int index = e.hash & newMask;
				Entry next = e.next;
				e.next = bucket[index];
				bucket[index] = e;
				e = next;
			}
		}

		buckets = bucket;
		mask = newMask;
	}

	private static boolean regionEquals(String target, char[] buffer, int offset, int length) {
		if (target.length() != length) {
			return false;
		}

		for (int i = 0; i < target.length(); i++) {
			if (target.charAt(i) != buffer[offset + i]) {
				return false;
			}
		}

		return true;
	}

}
