package unnamed;

/**
 * The AI assistant's settings, parsed from the remote-config value "ai_assistant_config"
 * (MultiTypeWrapper.loadAiConfig) with Gson, whose JSON names follow the field names here:
 * whether the assistant is on (isActive, 1 = on), after how many scrolled pages its tooltip
 * shows (pageThreshold), the input hint and the comma-separated suggestions of its sheet, and
 * the settings block whose absence makes the holder read the remote value again. The screens
 * read it under several names (the list, search and template screens' own getters), each an
 * alias of one of these fields.
 */
public class AiAssistantConfig implements UserSubscription, FeatureConfig, ConfigValues {
    public Integer isActive;
    public Integer pageThreshold;
    public String hint;
    public String suggestionsText;
    public Object settings;

    public AiAssistantConfig() {
    }

    /** The empty placeholder MultiTypeWrapper.getDefault starts with (no settings yet). */
    public AiAssistantConfig(int unused) {
    }

    public Integer getIsActive() {
        return isActive;
    }

    public Integer getPageThreshold() {
        return pageThreshold;
    }

    public Object getSettings() {
        return settings;
    }

    @Override
    public String getHint() {
        return hint;
    }

    @Override
    public String getSuggestionsText() {
        return suggestionsText;
    }

    @Override
    public Integer getStatus() {
        return isActive;
    }

    @Override
    public Integer getIsAiAssistantEnable() {
        return isActive;
    }

    @Override
    public Integer getEnabled() {
        return isActive;
    }

    @Override
    public Integer getThreshold() {
        return pageThreshold;
    }

    @Override
    public Integer getPageNumber() {
        return pageThreshold;
    }

    @Override
    public Integer getAiAssistantPageCount() {
        return pageThreshold;
    }

    @Override
    public Integer getPageLimit() {
        return pageThreshold;
    }

    public Integer getPageSize() {
        return pageThreshold;
    }

    public Integer getScrollThreshold() {
        return pageThreshold;
    }
}
