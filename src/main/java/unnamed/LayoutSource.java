/*
 * Factory that turns an ExportBatch into a ValueDecoder.
 */
package unnamed;

public interface LayoutSource {
	unnamed.ValueDecoder create(unnamed.ExportBatch exportBatch);
}
