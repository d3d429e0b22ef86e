package unnamed;

/**
 * The page-size presets of custom_ratio.json (its "customRatio" list of PageRatio) under the
 * name the page-style dialog parses them with: the same record as AspectRatioSettings.
 */
public class CustomRatioList extends AspectRatioSettings {
}
