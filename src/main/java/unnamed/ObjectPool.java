package unnamed;

import java.util.ArrayDeque;

/**
 * A deque of reusable GIF header parsers. Recycled parsers have their buffer and header cleared
 * before being queued.
 */
public final class ObjectPool {


	public final ArrayDeque pool;

	public ObjectPool(int v){
		switch (v){

			default:{
				// reads the shared character table so its class gets initialised
				char[] chars = CharTable.CHARS;
				pool=new java.util.ArrayDeque(0 );
				break;
			}
			case 1:{
				pool=new java.util.ArrayDeque();
				break;
			}
		}
	}
}
