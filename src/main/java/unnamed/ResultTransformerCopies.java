package unnamed;

/**
 * ResultTransformer's one declaration (a resource transcoder's step, typed by TransformRequest and
 * TransformDefinition, types no file holds) moved here unchanged: nothing calls it through
 * ResultTransformer (ClassPair only holds one), and Pdf417Writer, the class implementing it,
 * declares its transform with other types. This file stays on left-out.txt.
 */
interface ResultTransformerCopies {
    TransformRequest transform(TransformRequest request, TransformDefinition definition);
}
