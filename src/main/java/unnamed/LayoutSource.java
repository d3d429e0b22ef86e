/*
 * Factory that turns an ExportBatch into a ValueDecoder.
 */
package unnamed;

/**
 * Its build step, which no implementer declares and nothing calls, is in the left-out
 * LayoutSourceCopies; the type stays as the role its implementers name.
 */

public interface LayoutSource {
}
