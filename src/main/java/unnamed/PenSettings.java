package unnamed;

/**
 * The editor's user record for the preferences update (app id, user, country, language, design
 * count, device and version), which populateAnalyticsData fills; the folder screen keeps the same
 * record as an UpdateUserPreferencesInfo, whose fields and setters this is.
 */
public class PenSettings extends UpdateUserPreferencesInfo {
}
