package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.karumi.dexter.Dexter;
import com.kizitonwose.calendar.core.WeekDay;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * ClickActionListener2's click cases for kinds 7, 11, 14 and 16, moved here unchanged. They work
 * on another version's screens that stay out of the build (YourPlannerFragment, StickerEditFragment).
 * No running code constructs these kinds: only StickerEditFragment builds kind 11; kind 14 comes
 * only from a FeatureAdapter of the ready-to-use header kind, which only YourPlannerFragment builds;
 * nothing builds 7 or 16. The cases sit in a nested class of the holder's name, with its fields, so
 * they still parse. This file stays on left-out.txt.
 */
final class ClickActionListener2OtherVersion {
    static final class ClickActionListener2 {
        public final int kind;
        public final Object target;
        public final Object payload;

        public void onClick(View view) {
        int kind = this.kind; final Object target = this.target; final Object payload = this.payload;

        switch(kind) {
            case 7:
                YourPlannerFragment plannerPage = (YourPlannerFragment)target;
                JournalTemplate plannerTemplate = (JournalTemplate)payload;
                plannerPage.popupWindow.dismiss();
                // Same flow as kind 6, with the fragment's activity used as the context and
                // liveness check.
                DispatchingCallable plannerTask = new DispatchingCallable(8, plannerPage, plannerTemplate);
                // on API 33+ run directly; if that fails, fall back to the storage permission request
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    try {
                        plannerTask.call();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!AppUtils2.isActivityAlive(plannerPage.activity)) {
                    return;
                }

                ArrayList plannerPermissions = new ArrayList();

                //READ_EXTERNAL_STORAGE Permission
                plannerPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
                //WRITE_EXTERNAL_STORAGE write permission
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    plannerPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }

                // Dexter permission listener initialization
                Dexter.withContext(plannerPage.activity).withPermissions(plannerPermissions)
                        .withListener(new PermissionListener(2, plannerPage, (DispatchingCallable)plannerTask))
                        .withErrorListener(new ErrorLogListener(28)).onSameThread().check();
                break;
            case 11:
                StickerEditFragment stickerEditFragment = (StickerEditFragment) target;
                TextView textView2 = (TextView) payload;

                stickerEditFragment.calendar = Calendar.getInstance();
                stickerEditFragment.calendar.setTime((Date) textView2.getTag());
                // Field 13 is Calendar.SECOND, so this zeroes the seconds the same way the next
                // line zeroes the milliseconds.
                stickerEditFragment.calendar.set(13, 0);
                stickerEditFragment.calendar.set(Calendar.MILLISECOND, 0);
                int hourOfDay = stickerEditFragment.calendar.get(Calendar.HOUR_OF_DAY);
                int minOfHour = stickerEditFragment.calendar.get(Calendar.MINUTE);
                // The day of month is kept so the positive-button listener can restore the date
                // after the picker returns only an hour and minute.
                int day_of_month = stickerEditFragment.calendar.get(Calendar.DAY_OF_MONTH);

                MaterialTimePicker timePicker = new MaterialTimePicker.Builder()
                        .setTheme(R.style.TimePicker)
                        .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                        .setTimeFormat(TimeFormat.CLOCK_12H)
                        .setHour(hourOfDay)
                        .setMinute(minOfHour)
                        .build();
                timePicker.show(stickerEditFragment.getChildFragmentManager(), StickerEditFragment.class.getName());

                timePicker.addOnPositiveButtonClickListener(new TimeDisplayClickListener(stickerEditFragment, day_of_month, timePicker, textView2));
                break;
            case 14:
                ImageLoader imageLoader = (ImageLoader) target;
                FeatureAdapter featureAdapterTemp = (FeatureAdapter) payload;

                ShapeableImageView imgUp = (ShapeableImageView) imageLoader.requestSource;
                ShapeableImageView imgDown = (ShapeableImageView) imageLoader.holder;
                // The visible up arrow means the section is expanded: this tap hides it and saves
                // ready_to_use_show=false, and the other branch does the reverse, so the flag and
                // arrows stay in step.
                if (imgUp.getVisibility() == View.VISIBLE) {
                    SectionToggleHandler toggle = (SectionToggleHandler) featureAdapterTemp.toggleCallback;
                    if (toggle != null) {
                        ConcatAdapter adapter = (ConcatAdapter) toggle.adapter;
                        YourPlannerFragment plannerFragment = (YourPlannerFragment) toggle.fragment;
                        AppPreferences preferences = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences.editor).putBoolean("ready_to_use_show", false);
                        ((SharedPreferences.Editor) preferences.editor).apply();
                        adapter.removeAdapter(plannerFragment.stickerAdapter);
                    }
                    imgUp.setVisibility(View.GONE);
                    imgDown.setVisibility(View.VISIBLE);
                } else {
                    SectionToggleHandler toggle2 = (SectionToggleHandler) featureAdapterTemp.toggleCallback;
                    if (toggle2 != null) {
                        ConcatAdapter adapter2 = (ConcatAdapter) toggle2.adapter;
                        YourPlannerFragment plannerFragment2 = (YourPlannerFragment) toggle2.fragment;
                        AppPreferences preferences2 = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) preferences2.editor).putBoolean("ready_to_use_show", true);
                        ((SharedPreferences.Editor) preferences2.editor).apply();
                        adapter2.addAdapter(plannerFragment2.stickerAdapter);
                    }
                    imgUp.setVisibility(View.VISIBLE);
                    imgDown.setVisibility(View.GONE);
                }
                break;
            case 16:
                MultiTypeAdapter headerAdapter = (MultiTypeAdapter)target;
                BindingViewHolder2 headerHolder = (BindingViewHolder2)payload;
                PlannerActionListener headerOwner = (PlannerActionListener)headerAdapter.listener;
                // The position returned here is discarded; the launch does not depend on which row
                // was tapped.
                headerHolder.getAbsoluteAdapterPosition();
                YourPlannerFragment fragment1 = (YourPlannerFragment) headerOwner;
                ViewUtils.launchFromFragment(fragment1, fragment1.activity,
                        false);
                break;
        }
    }
    }
}
