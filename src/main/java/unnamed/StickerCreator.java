/*
 * A Runnable that places a planner sticker on the host's page canvas. It first sets the canvas id,
 * using the given id or the hash of a random UUID, and stamps that id on the PlannerSticker. If
 * the sticker has no unique id, it receives one. Unless skipClone is set, the IndexHolder is
 * cloned onto the sticker model and onto the new view. When the canvas activity is alive, a
 * PlannerStickerView is then built from the canvas's views, takes the sticker's type, colors,
 * index, visibility, lock and the canvas zoom, is laid out, and is added to the sticker view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.PictureDrawable;

import java.util.UUID;

public final class StickerCreator implements Runnable {

    public final PlannerSticker reminder;
    public final CanvasHost host;
    public final Integer id;
    public final boolean skipClone;
    public final IndexHolder interactive;
    public final StickerSource sticker;
    public final String groupId;
    public final String groupName;
    public final float scale;
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final double rotation;
    public final PictureDrawable drawable;

    public StickerCreator(CanvasHost host, PlannerSticker reminder, Integer id, boolean skipClone, IndexHolder interactive, StickerSource sticker, String groupId, String groupName, float scale, float x, float y, float width, float height, double rotation, PictureDrawable drawable) {
        this.host = host;
        this.reminder = reminder;
        this.id = id;
        this.skipClone = skipClone;
        this.interactive = interactive;
        this.sticker = sticker;
        this.groupId = groupId;
        this.groupName = groupName;
        this.scale = scale;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        PageFragment canvas = host.canvas;
        if (id != null) {
            canvas.canvasId = id;
        } else {
            // canvasId lives on the shared canvas and is overwritten by each run. A UUID's
            // hashCode folds 128 bits into an int, so different UUIDs can give the same id.
            canvas.canvasId = UUID.randomUUID().hashCode();
        }

        int pageId = canvas.canvasId;
        PlannerSticker reminder = this.reminder;
        reminder.setId(pageId);

        // A null or empty id is replaced with the current epoch milliseconds as a string. An
        // existing id is kept.
        if (reminder.getUniqueIdForReminder() == null || reminder.getUniqueIdForReminder().isEmpty()) {
            reminder.setUniqueIdForReminder(String.valueOf(System.currentTimeMillis()));
        }
        String urlId = reminder.getUniqueIdForReminder();

        if (!skipClone) {
            // If cloning fails, the error is printed and the sticker keeps its previous
            // interactive value.
            try {
                reminder.setObInteractive(interactive.clone());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Activity context = canvas.activity;
        // When the activity is no longer alive, the ids above are still assigned, but no view is
        // created or added.
        if (ContextUtils.isContextAlive(context)) {
            StickerSource downloadFileBin = sticker;
            PlannerStickerView textBox = new PlannerStickerView(context, downloadFileBin, canvas.stickerView, canvas.iconView, canvas.zoomView, pageId, urlId, reminder, canvas);

            textBox.setPlannerListener(canvas.plannerListener);
            if (!skipClone) {
                try {
                    textBox.interactiveCopy = interactive.clone();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            textBox.groupId = groupId;
            textBox.groupName = groupName;
            textBox.scale = scale;
            textBox.setStickerType(reminder.getStickerType());
            textBox.setSVGColorList(reminder.getSvgColors());
            textBox.setIndex(reminder.getStickerIndex());
            textBox.setStickerVisible(reminder.getStickerVisible());
            textBox.setStickerLock(reminder.getStickerLock());
            textBox.setZoomScale(canvas.getZoomScale());
            // The drawable is dropped only when skipClone is true and the view already holds an
            // interactiveCopy, which this run never assigns in that case. Rotation is narrowed
            // from double to float.
            textBox.layoutSticker(x, y, width, height, (float) rotation, skipClone && textBox.interactiveCopy != null ? null : drawable);
            canvas.stickerView.addSticker(textBox, false);
        }
    }
}
