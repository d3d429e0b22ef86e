package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The rename-and-cover dialog's submit button (RenameCoverDialog), as the template sheet's save
 * button does it: a picked cover image that was panned or zoomed is baked, at the preview's size,
 * into a new file; a copy of the design takes the typed name, the title's shown or hidden state
 * (templateNameActive 1 or 2, as the dialog reads it) and the chosen cover image or colour, and
 * goes to the screen's listeners with the design's position in the list; the rating prompt shows
 * when the cover changed, the dialog closes and the home-screen widgets are refreshed. Storing and
 * uploading the design is the listeners' part.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final RenameCoverDialog dialog;
    public final FragmentActivity activity;
    public final int templateIndex;
    public final String initialCoverImage;
    public final String initialCoverColor;

    public SubmitClickListener(RenameCoverDialog dialog, FragmentActivity activity, int templateIndex, String initialCoverImage, String initialCoverColor) {
        this.dialog = dialog;
        this.activity = activity;
        this.templateIndex = templateIndex;
        this.initialCoverImage = initialCoverImage;
        this.initialCoverColor = initialCoverColor;
    }

    @Override
    public void onClick(View view) {
        MultiPageJsonList design = dialog.designData;
        if (design == null) {
            RenameCoverDialog.dismissSafely(dialog);
            return;
        }
        String name = dialog.nameEditText != null ? dialog.nameEditText.getText().toString().trim() : "";
        boolean titleShown = dialog.nameVisibility != 2;
        if (titleShown && name.isEmpty()) {
            return;
        }
        String coverImage = dialog.coverImageHolder[0];
        String coverColor = dialog.coverColorHolder[0];
        if (dialog.isCoverChanged && coverImage != null) {
            String baked = bakeAdjustedCover();
            if (baked != null) {
                coverImage = baked;
                dialog.coverImageHolder[0] = baked;
            }
        }
        try {
            MultiPageJsonList saved = design.clone();
            if (!name.isEmpty()) {
                saved.setTemplateName(name);
            }
            saved.setTemplateNameActive(titleShown ? 1 : 2);
            saved.setCoverImg(coverImage);
            saved.setCoverColor(coverColor);
            if (dialog.callback != null) {
                dialog.callback.onDesignSaved(templateIndex, saved, false);
            }
            if (dialog.listener != null) {
                dialog.listener.onTemplateSaved(templateIndex, saved, false);
            }
            if (dialog.gestureListener != null) {
                dialog.gestureListener.onTemplateSaved(templateIndex, saved, false);
            }
            // Null covers compare as empty strings; the prompt needs a cover that was known at open.
            String newImage = coverImage != null ? coverImage : "";
            String newColor = coverColor != null ? coverColor : "";
            if (initialCoverImage != null && (!initialCoverImage.equals(newImage) || !newColor.equals(initialCoverColor != null ? initialCoverColor : ""))) {
                AppUtils2.showRatingDialog(activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        RenameCoverDialog.dismissSafely(dialog);
        AppUtils2.updateWidgets(activity);
    }

    /**
     * Draws the preview's drawable through its image matrix into a bitmap of the preview's size and
     * stores it as CustomCoverImages/adjusted_cover_<time>.jpg; returns its file URI, or null when
     * the preview has no size, no drawable or no matrix, or the file cannot be written.
     */
    private String bakeAdjustedCover() {
        ImageView preview = dialog.frontCoverImage;
        if (preview == null || preview.getScaleType() != ImageView.ScaleType.MATRIX || activity == null) {
            return null;
        }
        Drawable drawable = preview.getDrawable();
        int width = preview.getWidth();
        int height = preview.getHeight();
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.concat(preview.getImageMatrix());
            drawable.draw(canvas);
            File folder = new File(activity.getFilesDir().getAbsolutePath() + "/CustomCoverImages");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, "adjusted_cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            return FileUtils.toFileUri(file.getAbsolutePath());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
