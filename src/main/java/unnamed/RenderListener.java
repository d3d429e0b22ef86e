/*
 * Marker interface adding nothing to Renderer, usable wherever a Renderer fits.
 */
package unnamed;

import com.google.android.exoplayer2.Renderer;

public interface RenderListener extends Renderer {
}
