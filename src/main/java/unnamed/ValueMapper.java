package unnamed;

/**
 * Maps one long value to another.
 */
public interface ValueMapper {
        /**
         * Takes a time in microseconds and returns its mapped value.
         */
        long convert(long timelineUs);
    }
