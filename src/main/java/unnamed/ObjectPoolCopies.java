package unnamed;

import java.util.ArrayDeque;

/**
 * ObjectPool's recycle, moved here unchanged: it returns a copy of Glide's GIF header parser
 * (GifHeaderParser) to the pool by clearing fields the served parser keeps private. No app code
 * calls it; this file stays on left-out.txt.
 */
public final class ObjectPoolCopies {

	private final ArrayDeque<GifHeaderParser> pool = new ArrayDeque<>();

	/**
	 * This is synchronized, so several threads can return parsers at once.
	 */
	public synchronized void recycle(GifHeaderParser gifHeaderParser) {
		gifHeaderParser.buffer=null;
		gifHeaderParser.header=null;
		pool.offer(gifHeaderParser);
	}
}
