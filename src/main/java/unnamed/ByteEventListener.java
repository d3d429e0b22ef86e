package unnamed;

/**
 * Receives a timed chunk of bytes (its time in microseconds and a reader over the bytes).
 * ForwardingCallback implements it to pass caption messages on to a track's outputs.
 */
public interface ByteEventListener {
    void onEvent(long j, ByteReader byteReader);
}
