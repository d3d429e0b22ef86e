/*
 * Finishes a zoom step for PlannerEditorFragment, and kind decides what target holds. For kind 0,
 * target is an AppTaskRunnable whose payload is the zoom layout and whose target is a
 * FragmentHolder. It shifts the layout horizontally, calls scaleFactor with the scale as offset,
 * then shows the pager. Any other kind treats target as a ZoomLayoutHolder. It limits and rounds
 * the scale, works out new sizes and offsets from values stored on the editor, calls scaleFactor
 * for the matching zoom band, and clears the layout's scaling flag.
 */
package unnamed;

import android.graphics.RectF;

import com.ui.view.zoomview.PW_ZoomLayout;

public final class ZoomRunnable implements Runnable {

  public final int kind;

  public final float scale;

  public final Object target;

  public ZoomRunnable(Object target, float scale, int kind) {
    this.kind = kind;
    this.scale = scale;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        AppTaskRunnable appTaskRunnable = (AppTaskRunnable) this.target;
        PW_ZoomLayout zoomLayout = (PW_ZoomLayout) appTaskRunnable.payload;
        PlannerEditorFragment editor = (PlannerEditorFragment) ((FragmentHolder) appTaskRunnable.target).fragment;
        float downY = editor.downY;
        // The shift is downY * (zoomLevel / touchStartX) - downY; with downY 100, zoomLevel 2 and
        // touchStartX 1 it is 100.
        zoomLayout.translateBy(editor.zoomLevel / editor.touchStartX * downY - downY, 0.0f, true);
        PlannerEditorFragment plannerEditorFragment = (PlannerEditorFragment) ((FragmentHolder) appTaskRunnable.target).fragment;
        float startY2 = plannerEditorFragment.touchStartY2;
        float offset = this.scale;
        // Apart from the first argument, the float values are truncated to int here.
        plannerEditorFragment.scaleFactor(((startY2 - offset) + plannerEditorFragment.lastTouchX), (int) plannerEditorFragment.lastTouchY, (int) offset, (int) plannerEditorFragment.touchStartY);
        ((PlannerEditorFragment) ((FragmentHolder) appTaskRunnable.target).fragment).pager.setVisibility(0);
        return;
      default:
        PW_ZoomLayout zoomLayout2 = ((ZoomLayoutHolder) this.target).layout;
        float clampedScale = ActivityUtils.clamp(zoomLayout2.minScale, this.scale, zoomLayout2.maxScale);
        float zoom = AppUtils2.roundZoom(clampedScale);
        PlannerEditorFragment editor2 = (PlannerEditorFragment) zoomLayout2.zoomCallback;
        float startX = editor2.touchStartY2;
        float startY = editor2.lastTouchY;
        // Width is rescaled by zoom / minZoom: with downY 1000, zoom 2 and minZoom 1, scaledWidth
        // is 2000, so lastTouchX 500 and width 1000 give newWidth 250.
        float scaledWidth = (editor2.downY * zoom) / zoomLayout2.getMinZoom();
        float scaledHeight = (editor2.touchStartX * zoom) / zoomLayout2.getMinZoom();
        float newWidth = (editor2.lastTouchX * zoomLayout2.getWidth()) / scaledWidth;
        float newHeight = (editor2.touchStartY * zoomLayout2.getHeight()) / scaledHeight;
        RectF translateDeltaBounds = zoomLayout2.getTranslateDeltaBounds();
        // The shrink in width is split by the left bound's share of the horizontal bounds: left
        // -30 and right 10 give 0.75 * (500 - 250) = 187.5.
        float offsetX = (Math.abs(translateDeltaBounds.left) / (Math.abs(translateDeltaBounds.left) + Math.abs(translateDeltaBounds.right))) * (editor2.lastTouchX - newWidth);
        // offsetY is 0 at min zoom and also when avgZoom is positive with zoom at or below it;
        // otherwise the top bound's share scales the height change.
        float offsetY = zoom == zoomLayout2.getMinZoom() ? 0.0f : (zoomLayout2.getAvgZoom() <= 0.0f || zoom > zoomLayout2.getAvgZoom()) ? (Math.abs(translateDeltaBounds.top) / (Math.abs(translateDeltaBounds.bottom) + Math.abs(translateDeltaBounds.top))) * (editor2.touchStartY - newHeight) : 0.0f;
        // Three bands: at min zoom the stored geometry is passed back unchanged; up to a positive
        // avgZoom only x and width change; above that all four values change.
        if (zoom == zoomLayout2.getMinZoom()) {
          if (!editor2.canEdit) {
            editor2.setOverlayVisible(false);
          }
          editor2.scaleFactor(startX, startY, editor2.lastTouchX, editor2.touchStartY);
        } else {
          if (zoomLayout2.getAvgZoom() > 0.0f && zoom <= zoomLayout2.getAvgZoom()) {
            if (!editor2.canEdit) {
              editor2.setOverlayVisible(false);
            }
            editor2.scaleFactor(startX + offsetX, startY, newWidth, editor2.touchStartY);
          } else {
            editor2.scaleFactor(startX + offsetX, editor2.lastTouchY + offsetY, newWidth, newHeight);
          }
        }
        // Cleared after scaleFactor on every band.
        zoomLayout2.scaling = false;
        return;
    }
  }
}
