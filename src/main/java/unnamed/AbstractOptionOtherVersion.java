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

    @Override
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

    @Override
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
}
}
