package unnamed;

/**
 * The random-number base that RandomAdapter extends: Kotlin's own {@link kotlin.random.Random},
 * which declares nextBits and the nextX members RandomAdapter and ThreadLocalRandomAdapter
 * override.
 */
public abstract class AbstractRandom extends kotlin.random.Random {
    /** RandomAdapter passes the role number of the merged base it was shrunk from (0); a random has one role. */
    public AbstractRandom(int kind) {
    }
}
