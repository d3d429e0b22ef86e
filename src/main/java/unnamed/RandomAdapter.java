/*
 * Adapts a java.util.Random, supplied by subclasses through getRandom, to the AbstractRandom API.
 * Every call except nextBits forwards directly to it.
 */
package unnamed;

import java.util.Random;

public abstract class RandomAdapter extends AbstractRandom
{
    public abstract Random getRandom();
    
    // Returns the top bitCount bits of a random int, or 0 when bitCount is 0
    @Override
    public final int nextBits(final int bitCount) {
        // The mask -bitCount >> 31 is all ones for bitCount 1..32 and zero for 0. This matters
        // because a Java int shift by 32 leaves the value unchanged. Example: bitCount 4 shifts
        // right by 28, giving 0..15.
        return -bitCount >> 31 & this.getRandom().nextInt() >>> 32 - bitCount;
    }
    
    @Override
    public final boolean nextBoolean() {
        return this.getRandom().nextBoolean();
    }
    
    @Override
    public final byte[] nextBytes(final byte[] array) {
        Preconditions.checkNotNullParameter(array, "array");
        // The array is filled in place and the same array is returned.
        this.getRandom().nextBytes(array);
        return array;
    }
    
    @Override
    public final double nextDouble() {
        return this.getRandom().nextDouble();
    }
    
    @Override
    public final float nextFloat() {
        return this.getRandom().nextFloat();
    }
    
    @Override
    public final int nextInt() {
        return this.getRandom().nextInt();
    }
    
    @Override
    public final int nextInt(final int n) {
        return this.getRandom().nextInt(n);
    }
    
    @Override
    public final long nextLong() {
        return this.getRandom().nextLong();
    }
    
    public RandomAdapter() {
        super(0);
    }
}
