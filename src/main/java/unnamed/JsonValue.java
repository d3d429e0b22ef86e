package unnamed;

/**
 * A value of the session properties that {@link ObservableJsonMap} keeps: a JSON string
 * ({@link JsonString}) or JSON null ({@link JsonNull}); toJson writes each as its JSON form.
 */
public abstract class JsonValue {
}
