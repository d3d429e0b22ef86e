package unnamed;

import java.util.HashMap;

/**
 * Collects the custom keys of a crash report one by one (put) and hands them over as LogParams
 * (build).
 */
public final class LogParamsBuilder {
    public final int kind;
    private final HashMap<String, String> values = new HashMap<>();

    public LogParamsBuilder(int kind) {
        this.kind = kind;
    }

    public LogParamsBuilder put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public LogParams build() {
        return new LogParams(new HashMap<>(values));
    }
}
