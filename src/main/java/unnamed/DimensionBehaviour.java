/*
 * Four modes that can describe how one dimension of an element is sized.
 */
package unnamed;

public enum DimensionBehaviour {
   FIXED,
   WRAP_CONTENT,
   MATCH_CONSTRAINT,
   MATCH_PARENT;
}
