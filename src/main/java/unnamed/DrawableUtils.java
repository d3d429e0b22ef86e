package unnamed;

/**
 * Drawables from resources (ColorUtils.getDrawable), under the name the paywall sheet and the
 * size list call.
 */
public abstract class DrawableUtils extends ColorUtils {
}
