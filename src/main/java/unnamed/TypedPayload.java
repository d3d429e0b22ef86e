package unnamed;

import android.os.Bundle;

/**
 * Base holder for a payload made of a type string and a Bundle, both required to be non-null.
 */
public abstract class TypedPayload {
    public static final TypedPayloadFactory Companion = new TypedPayloadFactory();
    private final String type;
    private final Bundle data;

    public TypedPayload(String type, Bundle data) {
        ParamChecks.checkNotNull(type, "type");
        ParamChecks.checkNotNull(data, "data");
        this.type = type;
        this.data = data;
    }

    public final String getType() {
        return this.type;
    }

    public final Bundle getData() {
        return this.data;
    }

    /**
     * Delegates to the static TypedPayloadFactory.create, which chooses the instance built for the
     * given type and data.
     */
    public static final TypedPayload createFrom(String type, Bundle data) {
        return TypedPayloadFactory.create(type, data);
    }
}
