/*
 * Copies a whole source stream into memory in 1024-byte reads, then opens the copy as a package
 * container, rejecting sources longer than Integer.MAX_VALUE bytes.
 */
package com.belvovio.viewer.internal.visio;

import com.belvovio.viewer.internal.io.stream2.MemoryStream2;
import com.belvovio.viewer.internal.io.stream2.Stream2;
import com.belvovio.viewer.internal.visio.util.zip.PackageContainer;

class StreamLoader {
	Stream2 input = null;
	PackageContainer document = null;

	void load(Stream2 source) throws Exception {
		long len = source.getLength();
		if (len > Integer.MAX_VALUE) {
			throw new VisioException("File Size is too large to process...");
		} else {
			input = new MemoryStream2((int) len);
			byte[] buffer = new byte[1024];
			int count;
			do {
				count = source.read(buffer, 0, buffer.length);
				input.write(buffer, 0, count);
			} while (count > 0);
		}
		// Writing leaves the position at the end, so rewind before the package is parsed.
		input.setPosition(0L);
		document = PackageContainer.open(input);
	}
}
