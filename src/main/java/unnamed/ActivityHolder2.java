/*
 * A Consumer callback that, once it receives its value, refreshes the sticker view held in
 * views[0]. If the owning EditorFragment is in editor state, it also builds an underlined Reminder
 * from the text span and date/time captured at construction and passes it to the sticker edit
 * fragment. The refresh always runs before the reminder is built.
 */
package unnamed;

import androidx.core.util.Consumer;

import android.view.View;

import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;

public final class ActivityHolder2 implements Consumer {
	public final View[] views;
	public final View view;
	public final int startLocation;
	public final int endLocation;
	public final int reminderId;
	public final int reminderDay;
	public final int reminderMonth;
	public final int reminderYear;
	public final int reminderHour;
	public final int reminderMinute;
	public final boolean withColor;
	public final EditorFragment owner;

	/**
	 * Only views[0] is ever read, so the array must have at least one element. The withColor flag
	 * decides whether the reminder gets a text colour of its own.
	 */
	public ActivityHolder2(EditorFragment editorFragment, View[] viewArr, View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, boolean z) {
		this.views = viewArr;
		this.view = view;
		this.startLocation = i;
		this.endLocation = i2;
		this.reminderId = i3;
		this.reminderDay = i4;
		this.reminderMonth = i5;
		this.reminderYear = i6;
		this.reminderHour = i7;
		this.reminderMinute = i8;
		this.withColor = z;
		this.owner = editorFragment;
	}

	@Override
	public final void accept(Object obj) {
		String str = (String) obj;
		View[] viewArr = this.views;
		View v = viewArr[0];
		// A TextStickerView is refreshed at once, and its reload is queued through post() so it
		// runs later on the view's thread. A PlannerStickerView is touched only when view is a
		// PW_PlannerEditText, which becomes its selectedText before the queued reload.
		if (viewArr[0] instanceof TextStickerView) {
			((TextStickerView) viewArr[0]).refreshView();
			((TextStickerView) this.views[0]).post(new ReloadRunnable(this, 0));
		} else if ((v instanceof PlannerStickerView) && (this.view instanceof PW_PlannerEditText)) {
			PlannerStickerView plannerStickerView = (PlannerStickerView) v;
			plannerStickerView.selectedText = (PW_PlannerEditText) this.view;
			plannerStickerView.selectedText.post(new ReloadRunnable(this, 1));
		}
		// Outside editor state only the view refresh happens and no reminder is sent.
		if (this.owner.isEditorState()) {
			Reminder reminder = new Reminder();
			reminder.setReminderUnderline(Boolean.TRUE);
			reminder.setStartLocation(this.startLocation);
			reminder.setEndLocation(this.endLocation);
			reminder.setReminderId(this.reminderId);
			reminder.setTextReminderIdForYC(this.owner.animateZoom);
			reminder.setReminderDay(this.reminderDay);
			reminder.setReminderMonth(this.reminderMonth);
			reminder.setReminderYear(this.reminderYear);
			reminder.setReminderHour(this.reminderHour);
			reminder.setReminderMinute(this.reminderMinute);
			// The text colour goes through HelperUtils.formatArgbHex, but the background colour
			// below is stored as the plain decimal string of the colour int.
			if (this.withColor) {
				reminder.setReminderColor(HelperUtils.formatArgbHex(ColorUtils.getColor(this.owner.hostActivity, R.color.color_text_reminder)));
			}
			reminder.setReminderBgColor(String.valueOf(ColorUtils.getColor(this.owner.hostActivity, R.color.color_text_bg_reminder)));
			// Opacity is copied only from a TextStickerView, so a PlannerStickerView leaves it
			// unset.
			View v2 = this.views[0];
			if (v2 instanceof TextStickerView) {
				reminder.setReminderOpacity(((TextStickerView) v2).textSticker.getOpacity());
			}
			((StickerEditFragment) this.owner.getFragmentList()).updateReminderSticker(this.withColor, reminder);
		}
	}
}
