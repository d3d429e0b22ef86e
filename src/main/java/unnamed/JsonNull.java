package unnamed;

/**
 * A session property set to JSON null; {@link ObservableJsonMap#toJson} writes it as
 * {@code JSONObject.NULL}.
 */
public final class JsonNull extends JsonValue {
    public static final JsonNull INSTANCE = new JsonNull();

    private JsonNull() {
    }

    @Override
    public String toString() {
        return "null";
    }
}
