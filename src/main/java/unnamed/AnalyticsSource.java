package unnamed;

/**
 * Which executor an analytics event is sent from.
 */
public enum AnalyticsSource {
    BACKGROUND
}
