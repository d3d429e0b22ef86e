package unnamed;

/**
 * The AI assistant sheet's texts from its config (AiAssistantConfig): the input hint and the
 * suggestions as one comma-separated string.
 */
public interface ConfigValues {
    String getHint();

    String getSuggestionsText();
}
