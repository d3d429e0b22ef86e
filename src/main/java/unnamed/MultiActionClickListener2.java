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
      // Actions 0 to 5 (nothing running builds them; 1 to 3 come only from TemplateItemListener, which
      // nothing constructs) stand unchanged in MultiActionClickListener2OtherVersion.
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
