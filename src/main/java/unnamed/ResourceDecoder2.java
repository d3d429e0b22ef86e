package unnamed;

import java.io.IOException;

public interface ResourceDecoder2 {

    boolean canHandle(Object source, DecodeOptions options) throws IOException;

    DecodeResult decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
