package unnamed;

/**
 * One page-size preset of custom_ratio.json as the blank-page sheet reads it: a PageRatio.
 */
public class CustomRatio extends PageRatio {
}
