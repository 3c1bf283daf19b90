/*
 * Keeps the user records of one parent node as an ordered list. add and insert first make the
 * collection's root the parent of the record's node and only then store the record. Each lookup is
 * a linear scan in list order that stops at the first match.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.visio.runtime.system.MessageFormatter;
import com.belvovio.viewer.internal.visio.runtime.system.collections.IndexFinder;

import java.util.ArrayList;

public class UserCollection extends Collection {

	private NamedNode root;

	public int add(final UserRecord userRecord) {
		userRecord.getRootNode().setParent(this.root);
		return IndexFinder.add(this.getItems(), userRecord);
	}

	public UserRecord getAt(final int n) {
		return (UserRecord) this.getItems().get(n);
	}

	/**
	 * Tests Name and then NameU on each record, so the first record matching either one wins. A
	 * new record's names are empty, so passing "" finds the first unnamed record.
	 */
	public UserRecord findByName(final String s) {
		UserRecord userRecord = null;
		for (final UserRecord userRecord2 : (ArrayList<UserRecord>) this.getItems()) {
			if (MessageFormatter.areEqual(userRecord2.getName(), s) || MessageFormatter.areEqual(userRecord2.getNameU(), s)) {
				userRecord = userRecord2;
				break;
			}
		}
		return userRecord;
	}

	/**
	 * The first record whose NameU matches, or null; Name is not looked at.
	 */
	UserRecord getByNameU(final String s) {
		for (final UserRecord userRecord : (ArrayList<UserRecord>) this.getItems()) {
			if (MessageFormatter.areEqual(userRecord.getNameU(), s)) {
				return userRecord;
			}
		}
		return null;
	}

	/**
	 * Adds the record at the index, under this collection's root.
	 */
	void insert(final int index, final UserRecord userRecord) {
		// Unlike add, the caller chooses the position, which must lie between 0 and the current
		// count.
		userRecord.getRootNode().setParent(this.root);
		this.getItems().add(index, userRecord);
	}

	/**
	 * A new record's ID is Integer.MIN_VALUE, so looking up that value returns the first record
	 * whose ID was never set.
	 */
	public UserRecord findById(final int n) {
		UserRecord userRecord = null;
		for (final UserRecord userRecord2 : (ArrayList<UserRecord>) this.getItems()) {
			if (userRecord2.getID() == n) {
				userRecord = userRecord2;
				break;
			}
		}
		return userRecord;
	}

	UserRecord getById(final int n) {
		return findById(n);
	}

	boolean containsNameU(final String s) {
		boolean b = false;
		for (final UserRecord userRecord : (ArrayList<UserRecord>) this.getItems()) {
			if (MessageFormatter.areEqual(userRecord.getNameU(), s)) {
				b = true;
				break;
			}
		}
		return b;
	}

	/**
	 * Matches the same way as findByName, except that null or "" returns null without a scan, so
	 * unnamed records are never found here.
	 */
	UserRecord findAnyName(final String s) {
		UserRecord userRecord = null;
		if (s != null && !"".equals(s)) {
			for (final UserRecord userRecord2 : (ArrayList<UserRecord>) this.getItems()) {
				if (MessageFormatter.areEqual(userRecord2.getName(), s) || MessageFormatter.areEqual(userRecord2.getNameU(), s)) {
					userRecord = userRecord2;
					break;
				}
			}
		}
		return userRecord;
	}

	UserCollection(final NamedNode root) {
		this.root = root;
	}
}
