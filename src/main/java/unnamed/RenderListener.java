/*
 * Marker interface adding nothing to Renderer, usable wherever a Renderer fits.
 */
package unnamed;

public interface RenderListener extends Renderer {
}
