package unnamed;

import com.bumptech.glide.load.Option;

import java.util.HashMap;

/**
 * The options one image load was asked with (animation off, preferred bitmap format ...), handed
 * to every decoder and encoder of that load. An option never put answers its default value.
 */
public final class DecodeOptions {
    private final HashMap<Option<?>, Object> values = new HashMap<>();

    public <T> DecodeOptions put(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }
}
