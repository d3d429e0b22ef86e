package unnamed;

/**
 * The AI assistant's settings as the search, list and sample screens read them
 * (AiAssistantConfig): whether it is on (1) and after how many scrolled pages its tooltip shows.
 */
public interface UserSubscription {
    Integer getStatus();

    Integer getIsAiAssistantEnable();

    Integer getThreshold();

    Integer getPageNumber();

    Integer getAiAssistantPageCount();

    Integer getPageLimit();
}
