/*
 * Holds a kind, flags, start and length as public fields, with copying and field-by-field value
 * equality.
 */
package com.belvovio.viewer.internal.zlib.inflate;

import com.belvovio.viewer.internal.c.a.a.c.misc.ObjectUtils;
import com.belvovio.viewer.internal.collections2.TypedBase;

	class SymbolInfo extends TypedBase
	{

		public byte kind;

		public byte flags;

		public int start;

		public int length;

		public SymbolInfo()
		{

		}

		public void copyTo(SymbolInfo obj)
		{
			if (obj == null)
				obj = new SymbolInfo();
			obj.kind = kind;
			obj.flags = flags;
			obj.start = start;
			obj.length = length;
		}

		public SymbolInfo copy()
		{
			SymbolInfo obj = new SymbolInfo();
			copyTo(obj);
			return obj;
		}

		/**
		 * Both clone and Clone return a new independent object built through copy.
		 */
		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameAs(SymbolInfo another)
		{
			return another.kind == this.kind
				&& another.flags == this.flags
				&& another.start == this.start
				&& another.length == this.length;
		}

		@Override
		public boolean equals(Object obj)
		{
			// Null gives false, the same reference gives true, a non-SymbolInfo gives false;
			// otherwise all four fields must match.
			if (ObjectUtils.areIdentical(null, obj))
				return false;
			if (ObjectUtils.areIdentical(this, obj))
				return true;
			if (!(obj instanceof SymbolInfo))
				return false;
			return sameAs((SymbolInfo) obj);
		}

		@Override
		public int hashCode()
		{
			// Combines the same four fields that equality compares, so equal objects hash alike;
			// the byte fields enter sign-extended.
			int result = kind;
			result = 31 * result + flags;
			result = 31 * result + start;
			result = 31 * result + length;
			return result;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}
	}
