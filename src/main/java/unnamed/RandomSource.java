package unnamed;

import java.util.Random;

/**
 * A Kotlin Random whose numbers come from a java.util.Random (createRandom); subclasses may hand
 * out another generator, such as the calling thread's ThreadLocalRandom.
 */
public class RandomSource extends kotlin.random.Random {
    private final Random random = new Random();

    public Random createRandom() {
        return random;
    }

    /** The upper bitCount bits of the next int; 0 when bitCount is 0. */
    @Override
    public int nextBits(int bitCount) {
        return (createRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }
}
