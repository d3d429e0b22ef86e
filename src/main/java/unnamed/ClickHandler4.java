/*
 * Click listener that captures reminder-editor state and forwards it to
 * PlannerEditorFragment.saveReminder on each click. Mode 0 passes true as the second argument and
 * any other mode passes false. All other captured values are passed through unchanged.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import java.util.Calendar;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClickHandler4 implements View.OnClickListener {

  public final int mode;

  public final PlannerEditorFragment host;

  public final View view;

  public final View[] views;

  public final int firstIndex;

  public final int secondIndex;

  public final String label;

  public final BottomSheetDialog listener;

  public final TextSticker2 helper;

  public ClickHandler4(PlannerEditorFragment host, View view, View[] views, int firstIndex,
                       int secondIndex, String label, BottomSheetDialog listener,
                       TextSticker2 helper, int mode) {
    this.mode = mode;
    this.view = view;
    this.views = views;
    this.firstIndex = firstIndex;
    this.secondIndex = secondIndex;
    this.label = label;
    this.listener = listener;
    this.helper = helper;
    this.host = host;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        {
          // The host's calendar is read when the click happens, not at construction, so later
          // changes to host.calendar are used.
          Calendar calendar = this.host.calendar;
          PlannerEditorFragment.saveReminder(this.host, true, calendar, this.view, this.views, this.firstIndex, this.secondIndex, this.label, listener, helper);
          break;
        }
      default:
        {
          Calendar calendar = this.host.calendar;
          PlannerEditorFragment.saveReminder(this.host, false, calendar, this.view, this.views, this.firstIndex, this.secondIndex, this.label, listener, helper);
          break;
        }
    }
  }
}
