package unnamed;

/**
 * Builds a transform request from an existing one and a definition.
 */
public interface ResultTransformer {
    TransformRequest transform(TransformRequest request, TransformDefinition definition);
}
