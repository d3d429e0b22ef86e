/*
 * Handles clicks in the planner editor, where one listener class serves several buttons and mode
 * chooses the action: closing tools on an outside tap, opening the align bar, editing the selected
 * text, or moving to the previous or next text field. Every mode first hides the bottom, sticker
 * and text toolbars, and every mode except the align bar also hides the align bar. Navigation
 * reads and rewrites the sticker view's selectedText, previousText and pendingText, then hands
 * calendar, date and time fields to a picker task that runs after a delay.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;

import java.util.ArrayList;

public final class PlannerNavigationClickListener
        implements View.OnClickListener {

    public final EditorFragment fragment;
    public final PlannerStickerView sticker;
    /**
     * 0 is an outside tap, 1 the align bar, 2 edit text and 3 the previous field; any other value
     * moves to the next field.
     */
    public final int mode;

    public PlannerNavigationClickListener(
            EditorFragment fragment,
            PlannerStickerView sticker,
            int mode) {

        this.mode = mode;
        this.fragment = fragment;
        this.sticker = sticker;
    }

    @Override
    public void onClick(View v) {

        final EditorFragment fragment = this.fragment;
        final PlannerStickerView sticker = this.sticker;

        switch (mode) {

            case 0: {
                /* ---------- Outside Click ---------- */

                fragment.hideBottomBar();
                fragment.hideAlignBar();
                fragment.hideStickerToolbar();
                fragment.hideTextToolbar();

                // Keyboard, focus and page work use the host activity and content fragment, so
                // they run only while the activity is alive and the fragment is added. The hint
                // refresh after this block runs either way.
                if (AppUtils2.isActivityAlive(fragment.hostActivity) && fragment.isAdded()) {

                    ViewUtils.dismissKeyboard(fragment.hostActivity);

                    // On a landscape tablet with no animation running, focus moves to the content
                    // fragment's root view with no further check. Elsewhere it moves only when the
                    // previous text field holds focus, which pulls focus off that field.
                    if (PlanWizApplication.isTablet &&
                            AppUtils2.isLandscape(fragment.hostActivity) &&
                            !fragment.isAnimating) {

                        if (fragment.hasContentFragment() &&
                                ((StickerEditFragment) fragment.getContentFragment()).rootView != null) {

                            ((StickerEditFragment) fragment.getContentFragment())
                                    .rootView.requestFocus();
                        }

                    } else if (sticker.previousText != null &&
                            sticker.previousText.hasFocus()) {

                        if (!fragment.isAnimating &&
                                fragment.hasContentFragment() &&
                                ((StickerEditFragment) fragment.getContentFragment()).rootView != null) {

                            ((StickerEditFragment) fragment.getContentFragment())
                                    .rootView.requestFocus();
                        }
                    }

                    fragment.hidePageOverlay();

                    // The content fragment is cast to StickerEditFragment here and above, so any
                    // other fragment type in that slot throws ClassCastException.
                    if (fragment.hasContentFragment()) {
                        ((StickerEditFragment) fragment.getContentFragment())
                                .resetZoomAnimation();
                    }

                    fragment.updatePageVisibility();
                }

                // Static call, independent of this listener's fragment and sticker, made on every
                // outside tap.
                PlannerStickerView.refreshHint();
                break;
            }

            case 1: {
                /* ---------- Align bar ---------- */

                fragment.hideBottomBar();
                fragment.hideStickerToolbar();
                fragment.hideTextToolbar();

                // Nothing is shown without both a content fragment and a selected text field.
                if (fragment.hasContentFragment() &&
                        sticker.selectedText != null) {

                    // Horizontal centre of the add-page button, offset by the x of llMiddle and
                    // the font-size scroller. width/2 is integer division done before the float
                    // sum, and the cast truncates. For example, button x 40, width 30, llMiddle x
                    // 100 and scroller x 10 give 40 + 15 + 100 + 10 = 165.
                    int buttonX =
                            (int) (fragment.addPageButton.getX() +
                                    fragment.addPageButton.getWidth() / 2
                                    + fragment.llMiddle.getX()
                                    + fragment.fontSizeScroller.getX());

                    if (fragment.alignBar != null &&
                            fragment.alignBar.getVisibility()
                                    != View.VISIBLE) {

                        // INVISIBLE, unlike GONE, keeps the bar in layout, so it is measured while
                        // hidden before the posted bounce runnable, given buttonX, runs.
                        fragment.alignBar.setVisibility(View.INVISIBLE);

                        fragment.alignBar.post(
                                new ShowBounceRunnable(fragment, buttonX));
                    }

                    // Posted after the bounce runnable, so it runs behind it in the view's queue.
                    // It is posted even when the bar was already visible.
                    if (fragment.alignBar != null) {

                        fragment.alignBar.post(
                                new UiTask(17,
                                        fragment,
                                        sticker));
                    }
                }
                break;
            }

            case 2: {
                /* ---------- Edit selected text ---------- */

                fragment.hideBottomBar();
                fragment.hideAlignBar();
                fragment.hideStickerToolbar();
                fragment.hideTextToolbar();

                if (AppUtils2.isActivityAlive(fragment.hostActivity) &&
                        fragment.isAdded()) {

                    // Opens the text editor for the sticker's selected field, with the other
                    // arguments null and zero.
                    fragment.openTextEditor(
                            sticker.selectedText,
                            null,
                            sticker,
                            0,
                            0);
                }
                break;
            }

            case 3: {
                /* ---------- Previous Navigation ---------- */

                fragment.hideBottomBar();
                fragment.hideAlignBar();
                fragment.hideStickerToolbar();
                fragment.hideTextToolbar();

                ImageView image = fragment.closeImage;
                ImageView stickerImage = fragment.closeStickerImage;

                // Navigation steps from previousText's field rather than from a stale
                // selectedText.
                if (sticker.previousText != sticker.selectedText) {
                    sticker.selectedText = sticker.previousText;
                }

                // getCurrIndex is used as the field's position in textFields. At index 0 there is
                // no earlier field and only the toolbars get hidden; at index 2, textFields.get(1)
                // becomes the selection.
                if (sticker.selectedText != null &&
                        sticker.selectedText.getCurrIndex() != 0) {

                    sticker.selectedText =
                            (PW_PlannerEditText) sticker.textFields.get(
                                    sticker.selectedText.getCurrIndex() - 1);

                    // Nav buttons are refreshed for the new selection before focus moves.
                    sticker.updateNavButtons(image, stickerImage);

                    // The flag is set before requestFocus so the focus change sees it, and the
                    // caret goes to the end of the existing text.
                    sticker.selectedText.showKeyboardOnFocus = true;

                    sticker.selectedText.setSelection(
                            sticker.selectedText.getText().length());

                    sticker.selectedText.requestFocus();

                    // Fields whose time type is a calendar type, ob_date_picker or ob_time_picker
                    // get a picker, but only while the sticker has no planner data. The old
                    // highlight is cleared, the field is recorded as pendingText, its keyboard
                    // flag is turned off, its background is set to the highlight drawable, and
                    // StickerPickerTask runs with code 7, 8 or 9.
                    if (!sticker.hasPlannerData &&
                            CalendarUtils.isCalendarType(
                                    sticker.selectedText.getTimeType())) {

                        sticker.clearHighlight();
                        sticker.pendingText = sticker.selectedText;
                        sticker.selectedText.showKeyboardOnFocus = false;
                        sticker.selectedText.setBackground(sticker.highlightDrawable);
                        sticker.setPickerShown(true);

                        // The picker task runs 500 ms later, after this click handler has
                        // returned.
                        AppUtils2.runDelayed(500L,
                                new StickerPickerTask(sticker, 7));

                    } else if (!sticker.hasPlannerData &&
                            "ob_date_picker".equals(
                                    sticker.selectedText.getTimeType())) {

                        // Unlike the calendar branch, the date and time branches also clear the
                        // field's focus.
                        sticker.clearHighlight();
                        sticker.pendingText = sticker.selectedText;
                        sticker.selectedText.showKeyboardOnFocus = false;
                        sticker.selectedText.clearFocus();
                        sticker.selectedText.setBackground(sticker.highlightDrawable);
                        sticker.setPickerShown(true);

                        AppUtils2.runDelayed(500L,
                                new StickerPickerTask(sticker, 8));

                    } else if (!sticker.hasPlannerData &&
                            "ob_time_picker".equals(
                                    sticker.selectedText.getTimeType())) {

                        sticker.clearHighlight();
                        sticker.pendingText = sticker.selectedText;
                        sticker.selectedText.showKeyboardOnFocus = false;
                        sticker.selectedText.clearFocus();
                        sticker.selectedText.setBackground(sticker.highlightDrawable);
                        sticker.setPickerShown(true);

                        AppUtils2.runDelayed(500L,
                                new StickerPickerTask(sticker, 9));
                    }
                }
                break;
            }

            default: {
                /* ---------- Next Navigation ---------- */

                fragment.hideBottomBar();
                fragment.hideAlignBar();
                fragment.hideStickerToolbar();
                fragment.hideTextToolbar();

                ImageView image = fragment.closeImage;
                ImageView stickerImage = fragment.closeStickerImage;

                ArrayList<PW_PlannerEditText> fields =
                        sticker.textFields;

                if (sticker.previousText != sticker.selectedText) {
                    sticker.selectedText = sticker.previousText;
                }

                // Mirror of the previous case: the last field, at index fields.size() - 1, has no
                // successor. With 3 fields, a selection at index 2 stays put and index 0 moves to
                // index 1.
                if (sticker.selectedText != null &&
                        sticker.selectedText.getCurrIndex() != fields.size() - 1) {

                    sticker.selectedText =
                            fields.get(
                                    sticker.selectedText.getCurrIndex() + 1);

                    sticker.updateNavButtons(image, stickerImage);

                    sticker.selectedText.showKeyboardOnFocus = true;

                    sticker.selectedText.setSelection(
                            sticker.selectedText.getText().length());

                    sticker.selectedText.requestFocus();

                    if (!sticker.hasPlannerData &&
                            CalendarUtils.isCalendarType(
                                    sticker.selectedText.getTimeType())) {

                        sticker.clearHighlight();
                        sticker.pendingText = sticker.selectedText;
                        sticker.selectedText.showKeyboardOnFocus = false;
                        sticker.selectedText.setBackground(sticker.highlightDrawable);
                        sticker.setPickerShown(true);

                        // Same picker handling as the previous case, with codes 4, 5 and 6 for
                        // calendar, date and time fields.
                        AppUtils2.runDelayed(500L,
                                new StickerPickerTask(sticker, 4));

                    } else if (!sticker.hasPlannerData &&
                            "ob_date_picker".equals(
                                    sticker.selectedText.getTimeType())) {

                        sticker.clearHighlight();
                        sticker.pendingText = sticker.selectedText;
                        sticker.selectedText.showKeyboardOnFocus = false;
                        sticker.selectedText.clearFocus();
                        sticker.selectedText.setBackground(sticker.highlightDrawable);
                        sticker.setPickerShown(true);

                        AppUtils2.runDelayed(500L,
                                new StickerPickerTask(sticker, 5));

                    } else if (!sticker.hasPlannerData &&
                            "ob_time_picker".equals(
                                    sticker.selectedText.getTimeType())) {

                        sticker.clearHighlight();
                        sticker.pendingText = sticker.selectedText;
                        sticker.selectedText.showKeyboardOnFocus = false;
                        sticker.selectedText.clearFocus();
                        sticker.selectedText.setBackground(sticker.highlightDrawable);
                        sticker.setPickerShown(true);

                        AppUtils2.runDelayed(500L,
                                new StickerPickerTask(sticker, 6));
                    }
                }
                break;
            }
        }
    }
}
