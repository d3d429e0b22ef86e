package unnamed;

import com.bumptech.glide.Registry;

/**
 * The image loader's "no component registered" failure (its registry's MissingComponentException)
 * under the name SourceEncoderNotFoundException extends.
 */
public class BaseEncoderException extends Registry.MissingComponentException {
    public BaseEncoderException(String message) {
        super(message);
    }
}
