/*
 * Implements RandomAdapter by forwarding each call to ThreadLocalRandom.current(), so each calling
 * thread draws from its own generator with no shared state or locking. Bounds follow
 * ThreadLocalRandom: the origin is inclusive and the bound exclusive. An empty or non-positive
 * range throws IllegalArgumentException.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomAdapter extends RandomAdapter {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random;
    }

    @Override
    public final double nextDouble(double d) {
        return ThreadLocalRandom.current().nextDouble(d);
    }

    @Override
    public final int nextInt(int origin,int bound) {
        return ThreadLocalRandom.current().nextInt(origin, bound);
    }

    @Override
    public final long nextLong(long n) {
        return ThreadLocalRandom.current().nextLong(n);
    }

    @Override
    public final long nextLong(long origin, long bound) {
        return ThreadLocalRandom.current().nextLong(origin, bound);
    }
}
