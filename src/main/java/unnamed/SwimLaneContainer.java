package unnamed;

/**
 * The Gson type token (TypeHolder) under the name the startup-offer step reads the stored
 * onboarding questionnaire with.
 */
public class SwimLaneContainer<T> extends TypeHolder<T> {

    public SwimLaneContainer(Class<T> cls) {
        super(cls);
    }
}
