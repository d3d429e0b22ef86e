package unnamed;

/**
 * The AI assistant's on switch (1 = on) as the template list reads it (AiAssistantConfig).
 */
public interface FeatureConfig {
    Integer getEnabled();
}
