package unnamed;

/**
 * Where the home search tab asks for the AI assistant's config: the app's default holder
 * (MultiTypeWrapper.getDefault), which reads it from remote config.
 */
public final class AiAssistantConfigManager {
    private AiAssistantConfigManager() {
    }

    public static MultiTypeWrapper getInstance() {
        return MultiTypeWrapper.getDefault();
    }
}
