/*
 * Handles a click for the template rename sheet. While the sheet is importing, it only opens a
 * bottom sheet tagged as coming from the planner cover. Otherwise it may first save a
 * matrix-adjusted cover image as a JPEG, then applies the name, color and image to a clone of the
 * template. That clone goes either to a UiTask, possibly after an upload, or to the sheet's rename
 * listener. The one-element arrays initialColor and initialImage belong to the sheet, so writes to
 * them here change the sheet's state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public final class CoverSaveClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final int designType;
    /**
     * Cover image and color at the time the listener was built, compared after saving to decide on
     * the rating dialog.
     */
    public final String initialCoverImg;
    public final String initialCoverColor;
    public final TemplateRenameSheet fragment;

    public CoverSaveClickListener(TemplateRenameSheet templateRenameSheet, FragmentActivity fragmentActivity, int i, String str, String str2) {
        this.activity = fragmentActivity;
        this.designType = i;
        this.initialCoverImg = str;
        this.initialCoverColor = str2;
        this.fragment = templateRenameSheet;
    }

    @Override
    public final void onClick(View view) {
        String[] imageMimeTypes = TemplateRenameSheet.IMAGE_MIME_TYPES;
        // Both arrays are the sheet's own one-element holders; index 0 is the current color and
        // image.
        String[] strArr = this.fragment.initialColor;
        String[] strArr2 = this.fragment.initialImage;
        if (this.fragment.importing) {
            Bundle d = BundleFactory.bundleOf("come_from", "planner_cover");
            FragmentActivity fragmentActivity = this.activity;
            BottomSheetManager.getInstance().showSheetWithoutCallback(fragmentActivity, d);
        } else {
            // The image is saved only when it changed, is shown with a MATRIX scale type, has a
            // drawable and the view has a non-zero size.
            if (this.fragment.imageChanged && this.fragment.frontCardImage != null && strArr2[0] != null && this.fragment.frontCardImage.getScaleType() == ImageView.ScaleType.MATRIX) {
                Drawable drawable = this.fragment.frontCardImage.getDrawable();
                if (drawable != null) {
                    int width = this.fragment.frontCardImage.getWidth();
                    int height = this.fragment.frontCardImage.getHeight();
                    if (width > 0 && height > 0) {
                        try {
                            // Draws the drawable through the view's image matrix into a view-sized
                            // bitmap, so the file holds the visible crop; the timestamped name
                            // makes each save a new file. Any failure is printed and the earlier
                            // image reference is kept.
                            Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(createBitmap);
                            canvas.save();
                            canvas.concat(this.fragment.frontCardImage.getImageMatrix());
                            drawable.draw(canvas);
                            canvas.restore();
                            File file = new File(this.fragment.activity.getFilesDir().getAbsolutePath() + "/CustomCoverImages");
                            if (!file.exists()) {
                                file.getName();
                                file.mkdirs();
                            }
                            File file2 = new File(file, "adjusted_cover_" + System.currentTimeMillis() + ".jpg");
                            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                                createBitmap.compress(Bitmap.CompressFormat.JPEG, 95, fileOutputStream);
                                // The sheet's image slot now points at the saved JPEG as a file
                                // URI.
                                strArr2[0] = FileUtils.toFileUri(file2.getAbsolutePath());
                                this.fragment.imageChanged = true;
                                this.fragment.imageLoading = true;
                            }
                        } catch (Throwable th3) {
                            th3.printStackTrace();
                        }
                    }
                }
            }
            if (this.fragment.template != null) {
                // This branch needs a non-empty name, an existing template name and a changed
                // image.
                if (this.fragment.editText.getText().toString().length() > 0 && this.fragment.template.getTemplateName() != null && this.fragment.imageChanged) {
                    try {
                        JournalTemplate templateCopy = this.fragment.template.clone();
                        templateCopy.setTemplateName(this.fragment.editText.getText().toString());
                        templateCopy.setCoverColor(strArr[0]);
                        UiTask uiTask = new UiTask(20, this, templateCopy);
                        // The task runs at once when offline, signed out, or when the image is
                        // missing, empty or starts with http; only other images are uploaded
                        // first, after the sheet is dismissed and a progress dialog is shown.
                        if (!DateFormatter.isNetworkConnected()) {
                            uiTask.run();
                        } else if (!AppPreferences.getInstance().isUserSignedIn()) {
                            uiTask.run();
                        } else if (strArr2[0] == null || strArr2[0].isEmpty() || strArr2[0].startsWith("http")) {
                            uiTask.run();
                        } else {
                            templateCopy.setCoverImg(strArr2[0]);
                            TemplateRenameSheet.dismissSheet(this.fragment);
                            FragmentActivity fragmentActivity2 = this.activity;
                            ErrorDialogHelper.showProgress(fragmentActivity2);
                            // The callback receives the copy and the task; the task is not run
                            // here.
                            DesignRequests.uploadSampleImage(fragmentActivity2, templateCopy, templateCopy.getDesignId(), new ConstraintsTracker(this, templateCopy, uiTask, 8));
                        }
                    } catch (Throwable th4) {
                        th4.printStackTrace();
                        TemplateRenameSheet.dismissSheet(this.fragment);
                    }
                } else if (this.fragment.isNewTemplate) {
                    try {
                        JournalTemplate templateCopy2 = this.fragment.template.clone();
                        templateCopy2.setTemplateName(this.fragment.editText.getText().toString());
                        // templateNameActive is set to 1 only when the image differs from the
                        // sheet's newCoverImage.
                        if (!Objects.equals(this.fragment.newCoverImage, strArr2[0])) {
                            templateCopy2.setTemplateNameActive(1);
                        }
                        templateCopy2.setCoverImg(strArr2[0]);
                        templateCopy2.setCoverColor(strArr[0]);
                        if (this.fragment.renameListener != null) {
                            this.fragment.renameListener.onCoverUpdated(this.designType, templateCopy2, this.fragment.isNewTemplate);
                        }
                        // A null image or color is compared as an empty string, so clearing a
                        // value counts as a change from a non-empty initial value.
                        String coverImg = templateCopy2.getCoverImg() != null ? templateCopy2.getCoverImg() : "";
                        String coverColor = templateCopy2.getCoverColor() != null ? templateCopy2.getCoverColor() : "";
                        // With no initial cover image, no rating dialog is shown.
                        if (this.initialCoverImg != null && (!this.initialCoverImg.equals(coverImg) || !this.initialCoverColor.equals(coverColor))) {
                            AppUtils2.showRatingDialog(this.fragment.getActivity());
                        }
                    } catch (Throwable th5) {
                        th5.printStackTrace();
                    }
                    // Dismissed after the try, so the sheet closes even if building the copy
                    // failed.
                    TemplateRenameSheet.dismissSheet(this.fragment);
                } else {
                    TemplateRenameSheet.dismissSheet(this.fragment);
                }
                // Widgets are refreshed after every branch that has a template; with no template,
                // nothing more happens and the sheet stays open.
                AppUtils2.updateWidgets(this.activity);
            }
        }
    }
}
