/*
 * Routes clicks from several screens through one listener. The action code chosen at construction
 * selects a case, and each case casts target, firstArg and secondArg to the types it needs. The
 * cases toggle a calendar entry's visibility, toggle a template favorite, log an unlock tap with
 * template details, confirm a design deletion, open a time picker or reminder sheet from the
 * planner editor, or send feedback from the sync screen. A dialog or popup passed in is dismissed
 * before the follow-up work. Nothing is kept between clicks beyond the four final fields.
 */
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
 * The caller must pass the exact argument types its action expects, because every case casts
 * without checking and a mismatch throws ClassCastException only when the view is clicked.
 */
public final class MultiActionClickListener2 implements View.OnClickListener {
  public final int action;
  public final Object target;
  public final Object firstArg;
  public final Object secondArg;

  public MultiActionClickListener2(Object target, int action, Object firstArg, Object secondArg) {
    this.action = action;
    this.target = target;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
  }

  @Override
  public final void onClick(View view) {
    int action = this.action;
    Object secondArg = this.secondArg;
    Object firstArg = this.firstArg;
    Object target = this.target;
    // Any action outside 0 to 7 falls to the default case, which treats the arguments as the
    // feedback screen's.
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
      case 6: {
        final PlannerEditorFragment editor = (PlannerEditorFragment) target;
        TextView timeView = (TextView) firstArg;
        ElasticCardView cardView = (ElasticCardView) secondArg;
        editor.calendar.set(13, 0);
        editor.calendar.set(14, 0);
        // The editor's hour and minute seed the picker, so it opens at the time its calendar
        // already holds.
        int hour = editor.calendar.get(11);
        int minute = editor.calendar.get(12);
        editor.calendar.get(5);
        // The picker's public builder: 12-hour format (time format 0), the editor's hour and
        // minute, input mode 0, the default title and button texts, and the R.style.TimePicker
        // theme.
        MaterialTimePicker picker = new MaterialTimePicker.Builder().setTimeFormat(0).setHour(hour).setMinute(minute)
                .setInputMode(0).setTheme(R.style.TimePicker).build();
        // The picker lives in the editor's child fragment manager, tagged with the PageFragment
        // class name.
        picker.show(editor.getChildFragmentManager(), PageFragment.class.getName());
        // The result listener is attached after show and gets the editor, picker, time view and
        // card, so the chosen time can be written back to them.
        PlannerClickListener listener = new PlannerClickListener(editor, picker, timeView, cardView, 1);
        picker.addOnPositiveButtonClickListener(listener);
        return;
      }
      case 7: {
        PlannerEditorFragment editor = (PlannerEditorFragment) target;
        EditText editText = (EditText) firstArg;
        TextStickerView callback = (TextStickerView) secondArg;
        // The reminder sheet opens only while the host activity is alive and the fragment is
        // added.
        if (ContextUtils.isContextAlive(editor.hostActivity) && editor.isAdded()) {
          editor.showReminderSheet(editText, null, callback, 0, 0);
        }
        break;
      }
      default: {
        SyncYourLibraryFragment fragment = (SyncYourLibraryFragment) target;
        ActionDispatcher2 cache = (ActionDispatcher2) firstArg;
        Dialog dialog = (Dialog) secondArg;
        // The feedback text is taken from the EditText held in cache.second, trimmed of
        // surrounding whitespace.
        String feedback = ((EditText) cache.second).getText().toString().trim();
        // The message is built from an "Option: " line naming the issue string, a separator, and
        // the user's feedback.
        String message = GsonProvider.buildMessage(new StringBuilder().append("Option: ").append(fragment.getString(R.string.feedback_issue_mail)).toString(), "\n \nFeedback/Request: ", feedback);
        // The subject has the form "FeedBack Support (app name)"; the three trailing arguments are
        // empty strings.
        FeedbackFragment.sendFeedbackEmail(fragment.activity, new StringBuilder().append("FeedBack Support (").append(fragment.getString(R.string.app_name)).append(")").toString(), message, "", "", "");
        // The dialog closes only after sendFeedback returns, so it stays open if that call throws.
        dialog.dismiss();
      }
    }
  }
}
