package unnamed;

/**
 * How an archive is compressed, ZIP or GZIP, as the compression switch maps (CompressionTypeMap,
 * CompressionTypeSwitchMap) name them.
 */
public enum CompressionType {
    ZIP,
    GZIP
}
