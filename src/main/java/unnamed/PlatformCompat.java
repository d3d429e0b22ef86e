/*
 * Static one-line wrappers around framework calls that exist only on newer Android levels:
 * RenderNode, contrast enforcement on the system bars, MediaFormat lookups with a default,
 * MediaSession with a session Bundle, and the view inspector types. None of the methods checks the
 * SDK level itself, so a caller must do so before calling. The MediaFormat getters return -1 (or
 * -1.0 for frame rate) when the key is absent, so callers can tell a missing value from a real one
 * without catching an exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

public abstract class PlatformCompat {
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static MediaSession createMediaSession(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }

    public static RenderNode createShadowLayer() {
        // The string is only the node's debug name; the shadow and main nodes differ only in that
        // name.
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static RenderNode createMainLayerNode() {
        return new RenderNode("OffscreenLayer.main");
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static int getWidth(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_WIDTH, -1);
    }

    public static void setNodeAlpha(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }

    public static void setNodePosition(RenderNode renderNode, int left, int top, int right, int bottom) {
        renderNode.setPosition(left, top, right, bottom);
    }

    public static void setNodeSize(RenderNode renderNode, int width, int height) {
        // Unlike setNodePosition, this always anchors the node at the origin, e.g. 200 by 100
        // gives the bounds 0, 0, 200, 100.
        renderNode.setPosition(0, 0, width, height);
    }

    public static int getBitrate(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE, -1);
    }

    public static float getFrameRate(MediaFormat mediaFormat) {
        return mediaFormat.getFloat(MediaFormat.KEY_FRAME_RATE, -1.0F);
    }

    public static int getChannelCount(MediaFormat mediaFormat) {
        return mediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT, -1);
    }

    /**
     * Always turns overlapping rendering on; there is no way to pass false through this wrapper.
     */
    public static void setOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper, int value) {
        // Returns the integer ID the mapper assigns to the "iconPadding" property, which is later
        // used to read that property's value.
        return propertyMapper.mapInt("iconPadding", value);
    }

    /** The bars' contrast scrim off (WindowUtils.configureWindow), under the name the paywall sheet calls on API 29+. */
    public static void configureWindow(Window window) {
        WindowUtils.configureWindow(window);
    }
}
