package unnamed;

/**
 * Builds a transform request from an existing one and a definition.
 * (Its one declaration, typed by TransformRequest and TransformDefinition, types no file holds,
 * is in the left-out ResultTransformerCopies: nothing calls it through this type, and
 * Pdf417Writer, the class implementing it, declares its transform with types of its own.)
 */
public interface ResultTransformer {
}
