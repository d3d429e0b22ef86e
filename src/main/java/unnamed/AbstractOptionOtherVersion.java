package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

/**
 * AbstractOption's roles that no running code constructs, moved here unchanged: a folder screen's
 * cancel/finish/copy-error steps, the your-planner list's design load (ListHolder, another
 * version's) and the sticker editor's page result (StickerEditFragment, another version's). This
 * file stays on left-out.txt.
 * Moved the same way: a PlannerEditorFragment's colour pick, page load and apply, the home
 * screen's widget intent, and the graphics sheet's image result (StickerEditFragment kind 19):
 * roles only another version's classes, or nothing, construct.
 */
final class AbstractOptionOtherVersion {
    static final class AbstractOption {
    public Object first;
    public Object second;

    public void onCanceled() {

        final PW_FolderEditActivity w = (PW_FolderEditActivity) this.second;
        w.hideProgressDialog();
        String valueOf = w.TAG;
    }

    public void onFinished() {

        final PW_FolderEditActivity w = (PW_FolderEditActivity) this.second;
        w.hideProgressDialog();
        w.refreshDesigns();
    }

    public void onLoaded(ArrayList arrayList) {

        // second is the adapter helper; first is the template used to filter by folder link.
        final ListHolder ad = (ListHolder) second;

        TextView specialDateTxt_View = (TextView) ad.hintView;
        RelativeLayout progressBarLayout = (RelativeLayout) ad.emptyLayout;
        final YourPlannerFragment plannerFragment = (YourPlannerFragment) ad.owner;


        plannerFragment.hideDefaultProgressBar();

        // Appends to journalList; nothing here clears it first.
        plannerFragment.journalList.addAll(AppUtils2.filterByFolderLink(plannerFragment.activity14, arrayList, (JournalTemplate) first, 2));
        plannerFragment.journalList.size();


        ((PlannerListAdapter) ad.adapter).notifyDataSetChanged();

        ImageView themePickerIcon = (ImageView) ad.imageView;
        if (themePickerIcon != null) {
            themePickerIcon.setVisibility(View.VISIBLE);
        }


        // When nothing matched, the empty layout and the no-book message replace the hint;
        // otherwise the hint shows. All these views are optional.
        if (plannerFragment.journalList.isEmpty()) {

            if (progressBarLayout != null) progressBarLayout.setVisibility(View.VISIBLE);
            if (specialDateTxt_View != null) specialDateTxt_View.setVisibility(View.GONE);

            {
                TextView emptyText = (TextView) ad.emptyText;
                if (emptyText != null) {
                    emptyText.setText(plannerFragment.getString(R.string.no_book_found));
                }
            }


        } else {

            if (progressBarLayout != null) progressBarLayout.setVisibility(View.GONE);
            if (specialDateTxt_View != null) specialDateTxt_View.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadError(JournalTemplate rec) {
        // Completes a copied design. It takes name, type and folder link from the original in
        // first and gives the copy a fresh UUID. Both times are converted from UTC to local, and
        // the copy is stored in designMap, replacing any design with the same id.
        final PW_FolderEditActivity w = (PW_FolderEditActivity) this.second;
        w.hideProgressDialog();
        JournalTemplate original = (JournalTemplate) first;
        rec.setTemplateName(original.getTemplateName());
        rec.setJournalType(original.getJournalType());
        rec.setFolderLinkId(original.getFolderLinkId());
        rec.setUniqueID(UUID.randomUUID().toString());
        rec.setCreatedTime(AppUtils2.convertUtcToLocal(rec.getCreatedTime()));
        rec.setUpdatedTime(AppUtils2.convertUtcToLocal(rec.getUpdatedTime()));
        w.designMap.put(rec.getDesignId(), rec);

        rec.getReEdit_Id();
        rec.getDesignId();
        rec.getCreatedTime();
        rec.getUpdatedTime();

        PW_FolderEditActivity.onDesignCopied(w, original, rec);
    }

    public void onResult(Object o) {

        StickerEditFragment fm = (StickerEditFragment) second;

        float canvasDensity = StickerEditFragment.canvasDensity;

        // The UI task runs only while the activity is alive and the fragment is added. displayPage
        // runs either way.
        if (AppUtils2.isContextAlive(fm.activity) && fm.isAdded()) {
            fm.activity.runOnUiThread(new UiTaskRunnable2(fm, 2));
        }

        fm.displayPage((PageDesign) first);
    }

    public void onIndexChanged(int i) {

        // i is used as both gradient colors, so it is a color int and the background is a solid
        // fill. It is also stored in the static ViewUtils.defaultPosition.
        ViewUtils.defaultPosition = i;

        final PlannerEditorFragment newDesignEditorActivity = (PlannerEditorFragment) second;

        newDesignEditorActivity.resetSelection();

        newDesignEditorActivity.onPageRestored(i);

        GradientDrawable newDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{i, i});
        newDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // Resources and the foreground drawable are read only while the activity is alive.
        // Otherwise the badge gets square corners and no foreground.
        if (AppUtils2.isActivityAlive(newDesignEditorActivity.activity)) {
            newDrawable.setCornerRadius(newDesignEditorActivity.getResources().getDimension(R.dimen.svg_color_corner));
        }

        if (newDesignEditorActivity.badgeImage != null) {
            newDesignEditorActivity.badgeImage.setBackground(newDrawable);
            if (AppUtils2.isActivityAlive(newDesignEditorActivity.activity)) {
                newDesignEditorActivity.badgeImage.setForeground(ColorUtils.getDrawable(newDesignEditorActivity.activity, R.drawable.forground_svg_color_disselect_bar));
            }
        }

        if (newDesignEditorActivity.colorAdapter != null) {
            newDesignEditorActivity.colorAdapter.notifyDataSetChanged();
        }
    }

    public void onApplied() {

        // The lock and editing flags are set only when the editor is ready. exportPending is set
        // whenever first holds no text sticker. Page 1 is selected afterwards.
        final PlannerEditorFragment waterEditorActivity = (PlannerEditorFragment) second;
        if (waterEditorActivity.isEditorReady()) {
            ((StickerEditFragment) waterEditorActivity.getEditorFragment()).isLocked2 = true;
        }

        if (waterEditorActivity.isEditorReady()) {
            ((StickerEditFragment) waterEditorActivity.getEditorFragment()).isEditing2 = true;
        }

        if (((TextStickerView) this.first) == null) {
            ((StickerEditFragment) waterEditorActivity.getEditorFragment()).exportPending = true;
        }

        waterEditorActivity.onPageSelected(1);
    }

    public void onResult3(String resID, ArrayList arrayList) {

        final PlannerEditorFragment designEditActivity = (PlannerEditorFragment) this.second;
        // The progress bar is hidden before the refresh, so it stays hidden even if the refresh
        // throws. Errors are printed and swallowed.
        designEditActivity.hideDefaultProgressBar();

        try {

            ((PW_EditorActivity) ((Activity) this.first)).refreshEditor();

        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    public void invoke() {
        Intent fragment = (Intent) this.first;
        final PW_BusinessCardMainActivity dateAdapter = (PW_BusinessCardMainActivity) this.second;

        dateAdapter.dismissLoader();
        if (PW_BusinessCardMainActivity.dateFragment != null) {
            PW_BusinessCardMainActivity.dateFragment.selectToday();
        }

        // The create flag wins over a reminder id. Either action runs 500 ms later on the main
        // handler.
        if (fragment.getBooleanExtra("today_tasks_widget_open_create", false)) {

            dateAdapter.getMainHandler().postDelayed(new ConsumerFunction(3), 500);
        } else if (fragment.hasExtra("widget_reminder_unique_id")) {
            String uniqueId = fragment.getStringExtra("widget_reminder_unique_id");
            dateAdapter.getMainHandler().postDelayed(new TaskRunnable(uniqueId, 1), 500);
        }
    }

    public void onBundleValue(Bundle bundle, String str) {

        ((GraphicsBottomSheetDialog) first).dismissSafely();
        ((StickerEditFragment) this.second).handleImageReplacement(bundle, str);


    }

    public void onConfirmed() {
        // Attaches the sticker in first to the edit fragment's sticker view, then refreshes the
        // toolbar.
        StickerHostHolder editorCallback = (StickerHostHolder) this.second;

        String str = editorCallback.editFragment.tag;

        editorCallback.editFragment.stickerView.attachSticker((PlannerStickerView) this.first, true);

        editorCallback.editFragment.updateToolbarState();
    }
}
}
