package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;

/**
 * MultiActionClickListener2's actions 0 to 5, moved here unchanged: nothing running builds them.
 * Actions 1 to 3 come only from TemplateItemListener (the AI result sheet's favourite row and the
 * folder screen's upgrade and delete dialog), which nothing constructs; nothing builds 0, 4 or 5.
 * The cases sit in a nested class of the listener's name, with its fields, so they still parse.
 * This file stays on left-out.txt.
 */
final class MultiActionClickListener2OtherVersion {
  static final class MultiActionClickListener2 {
    public final int action;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    MultiActionClickListener2(int action, Object target, Object firstArg, Object secondArg) {
      this.action = action;
      this.target = target;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
    }

    public final void onClick(View view) {
    int action = this.action;
    Object secondArg = this.secondArg;
    Object firstArg = this.firstArg;
    Object target = this.target;
    switch (action) {
      case 0: {
        CalendarItemHolder holder = (CalendarItemHolder) target;
        CalendarEntry entry = (CalendarEntry) firstArg;
        MultiTypeAdapter adapter = (MultiTypeAdapter) secondArg;
        ((CheckBox) holder.binding.checkBox).setChecked(!((CheckBox) holder.binding.checkBox).isChecked());
        entry.visible = ((CheckBox) holder.binding.checkBox).isChecked();
        // The callback fires only while the adapter's activity is alive; the checkbox and entry
        // change either way.
        if (ContextUtils.isActivityAlive((Activity) adapter.activity)) {
          ((Function1) adapter.extra).invoke(entry);
        }
        break;
      }
      case 1: {
        AiResultBottomSheet sheet = (AiResultBottomSheet) target;
        ImageView icon = (ImageView) firstArg;
        PageTemplate template = (PageTemplate) secondArg;
        // The popup is closed first, even when template is null and nothing else happens.
        PopupWindow popUp = sheet.popupWindow;
        if (popUp != null) {
          popUp.dismiss();
        }
        if (template != null) {
          if (template.getFavorite()) {
            // A true preference sends removal through the confirmation dialog helper. A false one
            // removes the favorite at once, swapping the icon and saving the change.
            if (AppPreferences.getInstance().isRemoveFavoriteDialogShown()) {
              ContextUtils.showRemoveFavoriteDialog(sheet.appContext, template, icon);
            } else {
              icon.setImageResource(R.drawable.ic_favorite_longpress);
              template.setFavorite(false);
              AppPreferences.getInstance().updateFavorite(template, false);
            }
          } else {
            // Adding a favorite shows a snackbar, marks the icon and template, saves the change,
            // then offers the rating dialog.
            ContextUtils.showSnackbarOnUi(sheet.hostActivity, sheet.binding.scrollContainer, sheet.getString(R.string.added_to_favorites));
            icon.setImageResource(R.drawable.ic_selected_favorite_longpress);
            template.setFavorite(true);
            AppPreferences.getInstance().updateFavorite(template, true);
            ContextUtils.showRatingDialog(sheet.getActivity());
          }
        }
        break;
      }
      case 2: {
        PW_FolderEditActivity activity = (PW_FolderEditActivity) target;
        Dialog dialog = (Dialog) firstArg;
        PageTemplate template = (PageTemplate) secondArg;
        boolean folderFlag = PW_FolderEditActivity.folderFlag;
        if (dialog != null) {
          dialog.dismiss();
        }
        // The dialog is dismissed even when the activity is no longer alive and the event is
        // skipped.
        if (ContextUtils.isContextAlive(activity)) {
          Bundle bundle = new Bundle();
          if (template != null) {
            // template_type is "Planner" when a non-empty cover image exists, otherwise "Pages".
            if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
              bundle.putString("template_type", "Planner");
            } else {
              bundle.putString("template_type", "Pages");
            }
            if (template.getJsonId() != null) {
              BundleUtils2.putJsonId(template, new StringBuilder(""), bundle, "template_id");
            }
            if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
              bundle.putString("template_name", template.getTemplateName());
            }
            // category_name prefers the catalog name, falls back to the category name, and is left
            // out when both are null or empty.
            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
              bundle.putString("category_name", template.getCatalogName());
            } else if (template.getCategoryName() != null && !template.getCategoryName().isEmpty()) {
              bundle.putString("category_name", template.getCategoryName());
            }
            if (template.getIsFree() != null) {
              // is_pro inverts isFree: isFree 0 gives is_pro 1, and any other value, such as 1,
              // gives 0. The key is absent when isFree is null.
              BundleUtils2.putIntValue(new StringBuilder(""), template.getIsFree().intValue() == 0 ? 1 : 0, bundle, "is_pro");
            }
          }
          // The event is still sent with a null template, carrying only what buildTrackingEvent
          // adds.
          BundleUtils2.putStrings(bundle, "come_from", "unlock_planner_tap", "is_from", "your_planner").send(activity, bundle);
        }
        break;
      }
      case 3: {
        PW_FolderEditActivity activity = (PW_FolderEditActivity) target;
        Dialog dialog = (Dialog) firstArg;
        MultiPageJsonList design = (MultiPageJsonList) secondArg;
        boolean folderFlag = PW_FolderEditActivity.folderFlag;
        if (dialog != null) {
          dialog.dismiss();
        }
        activity.confirmDelete(design);
        break;
      }
      case 4: {
        // Same event as action 2, but the activity comes from the fragment, so nothing is sent
        // when isContextAlive rejects it.
        Fragment fragment = (PlannerListFragment) target;
        Dialog dialog = (Dialog) firstArg;
        PageTemplate template = (PageTemplate) secondArg;
        if (dialog != null) {
          dialog.dismiss();
        }
        FragmentActivity activity = fragment.getActivity();
        if (ContextUtils.isContextAlive(activity)) {
          Bundle bundle = new Bundle();
          if (template != null) {
            if (template.getCoverImg() != null && !template.getCoverImg().isEmpty()) {
              bundle.putString("template_type", "Planner");
            } else {
              bundle.putString("template_type", "Pages");
            }
            if (template.getJsonId() != null) {
              BundleUtils2.putJsonId(template, new StringBuilder(""), bundle, "template_id");
            }
            if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
              bundle.putString("template_name", template.getTemplateName());
            }
            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
              bundle.putString("category_name", template.getCatalogName());
            } else if (template.getCategoryName() != null && !template.getCategoryName().isEmpty()) {
              bundle.putString("category_name", template.getCategoryName());
            }
            if (template.getIsFree() != null) {
              BundleUtils2.putIntValue(new StringBuilder(""), template.getIsFree().intValue() == 0 ? 1 : 0, bundle, "is_pro");
            }
          }
          BundleUtils2.putStrings(bundle, "come_from", "unlock_planner_tap", "is_from", "your_planner").send(activity, bundle);
        }
        break;
      }
      case 5: {
        PlannerListFragment fragment = (PlannerListFragment) target;
        Dialog dialog = (Dialog) firstArg;
        MultiPageJsonList design = (MultiPageJsonList) secondArg;
        if (dialog != null) {
          dialog.dismiss();
        }
        // Deletion confirmation runs after the dialog is gone, whether or not one was passed.
        fragment.confirmDelete(design);
        break;
      }
    }
    }
  }
}
