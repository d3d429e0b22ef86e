/*
 * Reacts to a planner text field gaining or losing focus inside a sticker editor view. On gain it
 * commits and removes any pending add-text field of the page, makes this field the shared focused
 * and selected field, sets its hint and style, attaches the editor's text watcher and clears
 * highlight backgrounds. On loss it detaches watchers, turns touch off and, while a typed change
 * is still unrecorded, records it through the page. Both paths end by refreshing the hint when no
 * text is selected. The static focusedEditText and the EdgeToEdgeHelper fields are shared state
 * that other code reads.
 */
package unnamed;

import android.os.Build;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.layering_view.icon.PW_IconAndBorderView;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;

public final class EditorFocusListener implements View.OnFocusChangeListener {
    public final PW_PlannerEditText editText;
    public final PlannerStickerView editor;

    public EditorFocusListener(PlannerStickerView stickerView, PW_PlannerEditText plannerEditText) {
        this.editText = plannerEditText;
        this.editor = stickerView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        PlannerStickerView stickerView = this.editor;
        PageFragment stickerEditFragment = stickerView.stickerEditFragment;
        // The hovered link is cleared on every focus change, before either branch runs.
        stickerView.setHoveredLink(null);
        final PW_PlannerEditText plannerEditText = this.editText;
        if (hasFocus) {
            if (stickerEditFragment != null) {
                PlannerEditorFragment editorFragment = stickerEditFragment.listener2;
                EditText editText = stickerEditFragment.editText;
                // Runs only while the page has an add-text field and the add-text flag is set; the
                // flag is cleared first, so this commit happens once.
                if (editText != null && EdgeToEdgeHelper.isAddingText) {
                    EdgeToEdgeHelper.isAddingText = false;
                    // The typed text is turned into a text sticker before its field is torn down.
                    stickerEditFragment.commitTextSticker(editText.getText().toString());
                    if (stickerEditFragment.cardView != null) {
                        View editorView = stickerEditFragment.editText;
                        if (editorView != null && editorFragment != null && editorFragment.pageSettings != null) {
                            // The layout listener is removed before the field leaves the card, and
                            // the reference is then nulled so this block cannot remove the field a
                            // second time.
                            editorView.getViewTreeObserver().removeOnGlobalLayoutListener(editorFragment.pageSettings);
                        }
                        stickerEditFragment.cardView.removeView(stickerEditFragment.editText);
                        stickerEditFragment.editText = null;
                    }
                    PW_PlannerEditText lastFocused = PlannerStickerView.focusedEditText;
                    // This field becomes the focused and selected text, and the sticker and
                    // icon-border views let go of any item they were handling or resizing.
                    stickerView.focusTextEditor(plannerEditText);
                    stickerView.selectedText = plannerEditText;
                    PW_StickerView stickers = stickerView.stickerView;
                    if (stickers != null) {
                        stickers.setHandlingItems(stickerView, null);
                    }
                    PW_IconAndBorderView iconBorder = stickerView.iconBorderView;
                    if (iconBorder != null) {
                        iconBorder.setResizeableView(null);
                    }
                }
            }
            // API 33 and later get extra focus handling.
            if (Build.VERSION.SDK_INT >= 33) {
                EditTextApi33.onFocusGained(plannerEditText);
            }
            // Posted to the field's queue, so this task runs after the current focus callback has
            // returned.
            plannerEditText.post(new DelayedTask4(stickerView, plannerEditText, 1));
            stickerView.previousText = plannerEditText;
            PlannerStickerView.refreshHint();
            // previousText was just set to plannerEditText, so focused is that field; it is
            // published in the static field and, when there is a page, on the page too.
            PW_PlannerEditText focused = stickerView.previousText;
            PlannerStickerView.focusedEditText = focused;
            // The page's field being typed in, which the page lets go of when the editor closes or
            // the page pauses (PageFragment.restoreFocus), so the typed change is recorded below.
            if (stickerEditFragment != null) {
                stickerEditFragment.focusedEditText = focused;
            }
            focused.setHint("Start writing...");
            // The hint colour is set only while the view's context is still alive.
            if (AppUtils2.isContextAlive(stickerView.getContext())) {
                stickerView.previousText.setHintTextColor(stickerView.getContext().getResources().getColor(R.color.gray));
            }
            PlannerStickerView.fitTextHeight(stickerView.previousText);
            // The field's text size, colour and font are copied into the shared EdgeToEdgeHelper
            // fields, overwriting the values of the previously focused field.
            EdgeToEdgeHelper.lastTextSize = plannerEditText.getTextSize();
            EdgeToEdgeHelper.lastTextColor = plannerEditText.textColor;
            EdgeToEdgeHelper.lastFontName = plannerEditText.fontPath;
            plannerEditText.getTextSize();
            // A drag still flagged when focus arrives is reported once as a move, and the flag is
            // cleared so it is not reported again.
            if (stickerView.isDragging) {
                stickerView.isDragging = false;
                EditorListener editorListener = stickerView.operationListener;
                if (editorListener != null) {
                    editorListener.onItemMoved(stickerView);
                }
            }
            // The editor's shared text watcher is attached here and removed again in the
            // focus-loss branch.
            plannerEditText.addTextChangedListener(stickerView.textHelper);
            PlannerStickerView.refreshToolbar(stickerView);
            if (stickerView.isEditMode) {
                stickerView.clearEditMode();
            }
            ArrayList fields = stickerView.textFields;
            // When the first field is a time-type field whose background is still the highlight
            // layer, that highlight is removed.
            if (fields != null && !fields.isEmpty()) {
                PW_PlannerEditText firstField = stickerView.textFields.get(0);
                if (CalendarUtils.hasTimeType(firstField.getTimeType()) && firstField.getBackground() != null && firstField.getBackground().equals(stickerView.highlightLayer)) {
                    firstField.setBackground(null);
                }
            }
            if (!plannerEditText.getSymbolBullet().isEmpty()) {
                BulletMarginSpan[] spans = plannerEditText.getText().getSpans(0, plannerEditText.getText().length(), BulletMarginSpan.class);
                if (spans != null) {
                    int length = spans.length;
                    int i = 0;
                    while (i < length) {
                        BulletMarginSpan bulletMarginSpan = spans[i];
                        plannerEditText.getCurrentTextColor();
                        bulletMarginSpan.getClass();
                        i++;
                    }
                }
            }
            stickerView.clearMultipleBackgrounds();
        } else {
            // On focus loss the field's height is refitted first, then the version-specific
            // handling runs.
            PlannerStickerView.fitTextHeight(plannerEditText);
            if (Build.VERSION.SDK_INT >= 33) {
                EditTextApi33.onFocusLost(plannerEditText);
            }
            if (Build.VERSION.SDK_INT >= 34) {
                EditTextApi34.onFocusLost(plannerEditText);
            }
            // A TextWatcher stored in the view's tag is detached and the tag cleared, along with
            // the editor's own watcher.
            if (plannerEditText.getTag() instanceof TextWatcher) {
                plannerEditText.removeTextChangedListener((TextWatcher) plannerEditText.getTag());
                plannerEditText.setTag(null);
            }
            plannerEditText.removeTextChangedListener(stickerView.textHelper);
            // Touch is turned off and the field is kept as the pending text.
            plannerEditText.touchEnabled = false;
            stickerView.pendingText = plannerEditText;
            if (stickerEditFragment != null) {
                // The stylus-mode case is tested first. Both branches save at 5 only while
                // the sticker holds a typed change not yet recorded (needRefresh), and only when no
                // EditText holds focus.
                if (PlanWizApplication.hasSpenFeature && AppUtils2.isStylusMode(stickerEditFragment.activity) && !stickerEditFragment.isEditing && AppUtils2.isActivityAlive(stickerEditFragment.activity) && !(stickerEditFragment.activity.getCurrentFocus() instanceof EditText) && stickerView.needRefresh) {
                    // needRefresh is cleared before saving, so the same change is recorded only
                    // once.
                    stickerView.needRefresh = false;
                    stickerEditFragment.addItemAt(5, stickerView);
                    stickerEditFragment.refreshEditor();
                } else if (AppUtils2.isActivityAlive(stickerEditFragment.activity) && !(stickerEditFragment.activity.getCurrentFocus() instanceof EditText) && stickerView.needRefresh && !stickerEditFragment.isEditing) {
                    stickerView.needRefresh = false;
                    stickerEditFragment.addItemAt(5, stickerView);
                    stickerEditFragment.refreshEditor();
                }
                // In stylus mode the page editor is refreshed again whenever the page is attached,
                // whether or not anything was saved above.
                if (PlanWizApplication.hasSpenFeature && AppUtils2.isStylusMode(stickerEditFragment.activity) && stickerEditFragment.isAdded()) {
                    stickerEditFragment.refreshEditor();
                }
            }
        }
        // Runs after both branches, so the hint refreshes whenever no text is selected.
        if (stickerView.selectedText == null) {
            PlannerStickerView.refreshHint();
        }
    }
}
