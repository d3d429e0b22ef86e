/*
 * Iterator that can also return primitive bytes through nextByte.
 */
package unnamed;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
	byte nextByte();
}
