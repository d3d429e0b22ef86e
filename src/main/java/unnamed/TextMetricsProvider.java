package unnamed;

/**
 * Something that measures text, such as TextMeasurer with its own TextPaint; it declares no members of its own.
 */
public interface TextMetricsProvider {
}
