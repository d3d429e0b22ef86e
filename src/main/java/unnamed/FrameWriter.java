package unnamed;

import java.io.IOException;

/**
 * Writes control frames of a multiplexed connection: a window update gives a stream (0: the whole
 * connection) more room to send, a reset ends one stream with an error code.
 */
public interface FrameWriter {

    void writeWindowUpdate(int streamId, long increment) throws IOException;

    void sendReset(int streamId, ErrorCode errorCode) throws IOException;
}
