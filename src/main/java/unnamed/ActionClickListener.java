/*
 * One click listener serves many screens. The action number picks a behaviour in onClick, and the
 * two stored objects are cast to whatever that behaviour needs, such as a view holder with its
 * adapter, a dialog with its activity, or a suggestion row with its adapter. Two extra modes skip
 * the switch entirely: when retryOwner is set a click repeats a purchase request, and when
 * addFontOwner is set it starts adding a custom font. Callers must pair each action number with
 * objects of the matching types, because the cases cast them without checking and a mismatch
 * throws ClassCastException at click time.
 */
package unnamed;

import android.content.Context;
import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_YourPlannerEditActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    // selects which click behaviour onClick runs
    public final int action;
    /**
     * The first per-case object: the view holder, dialog, snackbar, reminder, template or text row
     * the click concerns.
     */
    public final Object primary;
    /**
     * The second per-case object, usually the adapter, fragment, activity or launcher that the
     * primary object belongs to.
     */
    public final Object secondary;

    /**
     * Note the argument order: the first object becomes secondary and the last becomes primary,
     * the reverse of the four-argument constructor.
     */
    public ActionClickListener(int i, Object obj2, Object obj) {
        this.primary = obj;
        this.secondary = obj2;
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        // This is tested before the switch, so the action number given by the retry constructor
        // never picks a case.
        if (retryOwner != null) {
            // The purchase sheet's inventory retry dialog (PurchaseDialogTask).
            CommonHelpers.retryPurchaseRequest(retryOwner, retryAction, retryTrigger, CommonHelpers.alertDialog);
            return;
        }
        // This is also tested before the switch; action and primary still hold the index and the
        // fragment, but onClick does not read them in this mode.
        if (addFontOwner != null) {
            // The custom-font tab's add card (0) or the layout around it (1): both start adding a
            // font.
            ObFontCustomFragment.onAddFontRequested(addFontOwner);
            return;
        }
        int action = this.action;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (action) {
            case 3: {
                // A font row of a family card's nested list (MultiViewAdapter2 mode 1): the tapped
                // font goes to the list's listener when that is the font library's handler.
                MultiViewAdapter2 fontRows = (MultiViewAdapter2) secondary;
                int position = ((FontCardHolder) primary).getBindingAdapterPosition();
                // getBindingAdapterPosition gives -1 while the row is unbound or being removed, so
                // no font is looked up then.
                if (position != -1 && fontRows.listener instanceof PlannerActionHandler) {
                    ((PlannerActionHandler) fontRows.listener).onFontRowClick((FontItem) fontRows.items.get(position));
                }
                return;
            }
            // Retry after a failed load. Offline mode 1 reuses the journal already held and only
            // reloads its fonts, and offline with no journal just closes the snackbar. Any other
            // mode shows progress and fetches the journal again by its jsonId.
            case 2:
                ((com.google.android.material.snackbar.Snackbar) primary).dismiss();
                JournalEditorLauncher journalEditorLauncher = (JournalEditorLauncher) secondary;
                if (journalEditorLauncher.isOffline == 1) {
                    if (journalEditorLauncher.journal != null) {
                        journalEditorLauncher.showDownloadDialog();
                        journalEditorLauncher.loadFonts();
                        return;
                    }
                    return;
                }
                journalEditorLauncher.showProgress = true;
                journalEditorLauncher.showDownloadDialog();
                journalEditorLauncher.requestJournal(journalEditorLauncher.jsonId);
                return;
            case 5:
                // Editing an existing reminder does nothing without the adapter's callback, or
                // when the host sheet is not added or its activity fails AppUtils2.isContextAlive.
                // This keeps the new sheet off a detached FragmentManager.
                OnboardingViewModel swimLaneHelper = ((ReminderAdapter) secondary).callback;
                if (swimLaneHelper == null) {
                    return;
                }
                Reminder reminder = (Reminder) primary;
                Fragment reminderSheetFragment = (ReminderSheetFragment) swimLaneHelper.host;
                if (AppUtils2.isContextAlive(reminderSheetFragment.getActivity()) && reminderSheetFragment.isAdded()) {
                    try {
                        CreateReminderSheet createReminderSheet = new CreateReminderSheet(reminder);
                        createReminderSheet.setCancelable(false);
                        // The stored task date must match RowExistenceChecker.timestampFormat; a
                        // date it cannot parse becomes a RuntimeException thrown from the click
                        // instead of opening the sheet.
                        createReminderSheet.initialDate = RowExistenceChecker.timestampFormat.parse(reminder.getTask_date());
                        createReminderSheet.isEnabledByDefault = false;
                        // The new sheet gets a ReminderSheetCallback built around this adapter's
                        // callback object.
                        createReminderSheet.helper = new ReminderSheetCallback(swimLaneHelper);
                        FragmentManager supportFragmentManager = reminderSheetFragment.getActivity().getSupportFragmentManager();
                        SimpleDateFormat simpleDateFormat = ReminderSheetFragment.DATE_FORMAT;
                        createReminderSheet.show(supportFragmentManager, "ns3");
                        return;
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                }
                return;
            // Opens the system app-details page for the com.google.android.webview package after
            // closing the prompt dialog, which may be null. No page opens when the activity fails
            // AppUtils2.isContextAlive.
            case 6:
                Activity activity = (Activity) secondary;
                Dialog dialog = (Dialog) primary;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (AppUtils2.isContextAlive(activity)) {
                    activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", "com.google.android.webview", null)));
                    return;
                }
                return;
            // Removes a template from favourites by updating the model flag, the icon and the
            // stored preference together. The shared favourite dialog is closed even when the
            // template or the icon is null.
            case 7:
                ImageView favoriteIcon = (ImageView) secondary;
                PageTemplate pageTemplate = (PageTemplate) primary;
                if (pageTemplate != null && favoriteIcon != null) {
                    pageTemplate.setFavorite(Boolean.FALSE);
                    favoriteIcon.setImageResource(R.drawable.ic_unfavorite);
                    AppPreferences.getInstance().updateFavorite(pageTemplate, false);
                }
                Dialog dialog2 = AppUtils2.favoriteDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            // Applies a tapped suggestion by replacing the last place the typed query occurs in
            // the field. For example, text "buy mi" with query "mi" and suggestion "milk" gives
            // lastIndexOf 4, replaces characters 4 to 6 and yields "buy milk", with the cursor at
            // 4 + 4 = 8, right after the inserted word.
            case 8:
                SuggestionAdapter suggestionAdapter = (SuggestionAdapter) secondary;
                if (suggestionAdapter.query.isEmpty()) {
                    return;
                }
                String suggestion = ((TextView) primary).getText().toString();
                String filter = suggestionAdapter.query;
                AutoCompleteTextView autoCompleteTextView = suggestionAdapter.autoCompleteTextView;
                if (suggestion.isEmpty() || filter.isEmpty() || autoCompleteTextView == null) {
                    return;
                }
                // This is reset before setText, and the listener below only hears of the new text
                // if selectedPosition is still 0 after that call.
                suggestionAdapter.selectedPosition = 0;
                String updatedText = autoCompleteTextView.getText().toString();
                int lastIndexOf = updatedText.lastIndexOf(filter);
                // If the field no longer contains the query, nothing is replaced and the dropdown
                // stays as it is.
                if (lastIndexOf < 0) {
                    return;
                }
                try {
                    updatedText = new StringBuilder(updatedText).replace(lastIndexOf, filter.length() + lastIndexOf, suggestion).toString();
                } catch (Exception e) {
                    e.toString();
                    updatedText = suggestion;
                }
                if (updatedText.isEmpty()) {
                    return;
                }
                autoCompleteTextView.setText(updatedText);
                autoCompleteTextView.setSelection(suggestion.length() + lastIndexOf);
                autoCompleteTextView.dismissDropDown();
                TagClickListener listener = suggestionAdapter.helper;
                if (listener == null || suggestionAdapter.selectedPosition != 0) {
                    return;
                }
                listener.onSuggestionApplied(updatedText);
                return;
            // Page choice in a list. The tap is ignored without a handler, for an unbound row, or
            // when the row is already the selected one, so tapping the current page again sends no
            // duplicate events.
            case 9:
                PageTypeViewHolder pageOptionHolder = (PageTypeViewHolder) primary;
                PlannerPagesAdapter plannerPagesAdapter = (PlannerPagesAdapter) secondary;
                if (((BaseBottomSheetFragment) plannerPagesAdapter.handler) == null || pageOptionHolder.getBoundPosition() == -1) {
                    return;
                }
                int pagePosition = pageOptionHolder.getBoundPosition();
                if (pagePosition == -1 || ((Integer) plannerPagesAdapter.selectedPosition).intValue() == pagePosition) {
                    return;
                }
                ((ColorPickerListener) ((BaseBottomSheetFragment) plannerPagesAdapter.handler)).onPageSelected((String) ((List) plannerPagesAdapter.data).get(pagePosition));
                ((ColorPickerListener) ((BaseBottomSheetFragment) plannerPagesAdapter.handler)).onPositionSelected(pagePosition);
                // The handler has already received the page string from data and then its index.
                // Only the tapped row gets the selected border here; this code leaves the
                // previously selected row as it was.
                plannerPagesAdapter.selectedPosition = pagePosition;
                pageOptionHolder.background.setBackgroundResource(R.drawable.bg_selected_item_border);
                return;
            // Cases 10, 12 and 13 behave the same way: each forwards the tap to the adapter's
            // syncHelper as an add-planner request when one is set.
            case 10:
                ActionDispatcher2 actionDispatcher2 = ((MyDesignPlannerAdapter) secondary).syncHelper;
                if (actionDispatcher2 != null) {
                    ((RecyclerView.ViewHolder) primary).getBindingAdapterPosition();
                    actionDispatcher2.onAddPlannerClicked();
                    return;
                }
                return;
            // Toggles between two arrows (VISIBLE is 0, GONE is 8). When bottomArrow is visible,
            // the click reports false to syncHelper, hides it and shows leftArrow; otherwise it
            // reports true and swaps them back. syncHelper may be null, and then only the views
            // change.
            case 11:
                MyDesignPlannerAdapter myDesignPlannerAdapter = (MyDesignPlannerAdapter) secondary;
                ReadyToUseViewHolder readyToUseHolder = (ReadyToUseViewHolder) primary;
                View hiddenView = readyToUseHolder.leftArrow;
                View readyView = readyToUseHolder.bottomArrow;
                if (readyView == null || hiddenView == null) {
                    return;
                }
                if (readyView.getVisibility() == 0) {
                    ActionDispatcher2 actionDispatcher22 = myDesignPlannerAdapter.syncHelper;
                    if (actionDispatcher22 != null) {
                        actionDispatcher22.setReadyToUseShown(false);
                    }
                    readyView.setVisibility(8);
                    hiddenView.setVisibility(0);
                    return;
                }
                ActionDispatcher2 actionDispatcher25 = myDesignPlannerAdapter.syncHelper;
                if (actionDispatcher25 != null) {
                    actionDispatcher25.setReadyToUseShown(true);
                }
                readyView.setVisibility(0);
                hiddenView.setVisibility(8);
                return;
            case 12:
                ActionDispatcher2 actionDispatcher23 = ((MyDesignPlannerAdapter) secondary).syncHelper;
                if (actionDispatcher23 != null) {
                    ((RecyclerView.ViewHolder) primary).getBindingAdapterPosition();
                    actionDispatcher23.onAddPlannerClicked();
                    return;
                }
                return;
            case 13:
                ActionDispatcher2 actionDispatcher24 = ((MyDesignPlannerAdapter) secondary).syncHelper;
                if (actionDispatcher24 != null) {
                    ((RecyclerView.ViewHolder) primary).getBindingAdapterPosition();
                    actionDispatcher24.onAddPlannerClicked();
                    return;
                }
                return;
            // Close button of the plan dialog: it logs co_plan_dialog_close before telling the
            // filter. Unlike case 15, it expects neither object to be null.
            case 14:
                ((Dialog) primary).dismiss();
                Analytics2.getDefaultInstance().logAnalyticsEvent(null, "co_plan_dialog_close");
                ((TemplateFilter) secondary).onDialogDismissed();
                return;
            // This close path also allows a null dialog or filter and logs no analytics event.
            case 15:
                Dialog dialog3 = (Dialog) primary;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }
                TemplateFilter templateFilter = (TemplateFilter) secondary;
                if (templateFilter != null) {
                    templateFilter.onDialogDismissed();
                }
                return;
            // Opens the learning dialog from the editor. Any open popup is closed and the fragment
            // refreshed first, and the tapped view stays disabled only for the show call and is
            // enabled again right after.
            case 16:
                View view5 = (View) primary;
                PlannerEditorFragment editorFragment = (PlannerEditorFragment) secondary;
                PopupWindow popupWindow = editorFragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                editorFragment.refreshIfAttached();
                view5.setEnabled(false);
                DialogFragment learningDialog = new PageHolder();
                learningDialog.setCancelable(true);
                learningDialog.show(editorFragment.getFragmentManager(), "PW_LearningToUsersFragment");
                view5.setEnabled(true);
                return;
            // The same replacement as case 8, using SuggestionAdapter2's query, field and
            // suggestionIndex, and then the result is also copied into the listener's own field.
            case 17:
                TextView textView2 = (TextView) primary;
                if (textView2 == null) {
                    return;
                }
                String suggestion2 = textView2.getText().toString();
                SuggestionAdapter2 suggestionAdapter2 = (SuggestionAdapter2) secondary;
                String query = suggestionAdapter2.query;
                AutoCompleteTextView autoCompleteTextView2 = suggestionAdapter2.textView;
                if (suggestion2.isEmpty() || query.isEmpty() || autoCompleteTextView2 == null) {
                    return;
                }
                suggestionAdapter2.suggestionIndex = 0;
                String updatedText2 = autoCompleteTextView2.getText().toString();
                int lastIndexOf2 = updatedText2.lastIndexOf(query);
                if (lastIndexOf2 < 0) {
                    return;
                }
                try {
                    updatedText2 = new StringBuilder(updatedText2).replace(lastIndexOf2, query.length() + lastIndexOf2, suggestion2).toString();
                } catch (Exception e) {
                    e.toString();
                    updatedText2 = suggestion2;
                }
                if (updatedText2.isEmpty()) {
                    return;
                }
                autoCompleteTextView2.setText(updatedText2);
                autoCompleteTextView2.setSelection(suggestion2.length() + lastIndexOf2);
                autoCompleteTextView2.dismissDropDown();
                AdapterListener2 adapterListener2 = suggestionAdapter2.listener;
                // While the index is still 0, the text is mirrored into targetView with the cursor
                // at its end, that field's dropdown is closed, and the soft keyboard is hidden
                // from its window if its context passes AppUtils2.isContextAlive.
                if (adapterListener2 != null && suggestionAdapter2.suggestionIndex == 0) {
                    AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) adapterListener2.targetView;
                    if (autoCompleteTextView3 == null || updatedText2.isEmpty()) {
                        return;
                    }
                    autoCompleteTextView3.setText(updatedText2);
                    autoCompleteTextView3.setSelection(updatedText2.length());
                    autoCompleteTextView3.dismissDropDown();
                    Context activity2 = autoCompleteTextView3.getContext();
                    if (AppUtils2.isContextAlive(activity2)) {
                        ((InputMethodManager) activity2.getSystemService("input_method")).hideSoftInputFromWindow(autoCompleteTextView3.getWindowToken(), 0);
                        return;
                    }
                    return;
                }
                return;
            // Background choice. The position comes from where the clicked view sits among the
            // adapter's RecyclerView children. The colour at that position goes to actionListener
            // and becomes selectedPosition, and the holder in primary gets the pattern border and
            // the default border with its select icon hidden.
            case 25:
                CardListAdapter cardListAdapter = (CardListAdapter) secondary;
                int cardPosition = ((RecyclerView) cardListAdapter.helper).getChildAdapterPosition(view);
                ((ColorSelectionListener) cardListAdapter.actionListener).onColorSelected((Integer) cardListAdapter.items.get(cardPosition));
                cardListAdapter.selectedPosition = cardPosition;
                ColorPickerHolder colorOptionHolder = (ColorPickerHolder) primary;
                colorOptionHolder.colorLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                colorOptionHolder.borderLayout.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                colorOptionHolder.selectIcon.setVisibility(8);
                return;
            // Colour swatch choice, where checkMark belongs to the tapped holder, not the previous
            // one. It is hidden while the old selection's holder is on screen, then shown only if
            // a swatch had been picked before (selectedView set); on the first pick it stays
            // hidden. Both branches report the colour, move selectedIndex and selectedView to the
            // tap, and call refresh last.
            case 26:
                ImageView checkMark = ((ColorItemViewHolder) primary).imgSelectRight;
                ColorPickerAdapter colorPickerAdapter = (ColorPickerAdapter) secondary;
                ArrayList arrayList3 = colorPickerAdapter.colors;
                ColorSelectionListener colorSelectionListener = colorPickerAdapter.colorListener;
                int swatchPosition = colorPickerAdapter.recyclerView.getChildAdapterPosition(view);
                if (((ColorItemViewHolder) colorPickerAdapter.recyclerView.findViewHolderForAdapterPosition(colorPickerAdapter.selectedIndex)) != null) {
                    checkMark.setVisibility(8);
                }
                if (colorPickerAdapter.selectedView != null) {
                    colorSelectionListener.onColorSelected((Integer) arrayList3.get(swatchPosition));
                    colorPickerAdapter.selectedIndex = swatchPosition;
                    checkMark.setVisibility(0);
                    colorPickerAdapter.selectedView = view;
                } else {
                    colorSelectionListener.onColorSelected((Integer) arrayList3.get(swatchPosition));
                    colorPickerAdapter.selectedIndex = swatchPosition;
                    checkMark.setVisibility(8);
                    colorPickerAdapter.selectedView = view;
                }
                colorPickerAdapter.refresh();
                return;
            // Opens the system accessibility settings after closing the prompt, using the
            // fragment's stored activity rather than the clicked view's context.
            case 27:
                TextStickerFragment textStickerFragment = (TextStickerFragment) secondary;
                Dialog dialog4 = (Dialog) primary;
                if (dialog4 != null) {
                    dialog4.dismiss();
                }
                if (AppUtils2.isContextAlive(textStickerFragment.activity)) {
                    textStickerFragment.activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                    return;
                }
                return;
            // Any action without its own case ends up here, including 29 from the three-argument
            // adapter constructor. It needs a PlannerOptionHolder and a PlannerCardAdapter, and it
            // returns early when there is no listener or the row is unbound.
            default:
                PlannerOptionHolder plannerOptionHolder = (PlannerOptionHolder) primary;
                PlannerCardAdapter plannerCardAdapter2 = (PlannerCardAdapter) secondary;
                if (((AdapterListener) plannerCardAdapter2.adapterListener) == null || plannerOptionHolder.getBoundPosition() == -1) {
                    return;
                }
                AdapterListener adapterListener = (AdapterListener) plannerCardAdapter2.adapterListener;
                plannerOptionHolder.getBoundPosition();
                adapterListener.getClass();
                return;
        }
    }

    /**
     * Here the order is primary first, then action, then secondary; the boolean is not stored.
     */
    public ActionClickListener(Object obj, int i, Object obj2, boolean z) {
        this.action = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Action 29 has no case in onClick, so these listeners run the default branch with this holder
     * and adapter.
     */
    public ActionClickListener(PlannerCardAdapter adapter, PlannerOptionHolder holder, MultiPageJsonList planner) {
        this.action = 29;
        this.primary = holder;
        this.secondary = adapter;
    }

    /** The purchase screen, request and trigger a purchase retry button repeats (null otherwise). */
    public androidx.fragment.app.Fragment retryOwner;
    /**
     * These two are passed, along with retryOwner, to CommonHelpers.retryPurchaseRequest.
     */
    public SyncTrigger retryAction;
    public SyncTrigger retryTrigger;

    /**
     * Retry of the purchase sheet's inventory retry dialog (PurchaseDialogTask, kind 10): repeats
     * the failed request while the sheet is added, then closes the dialog it stored in
     * CommonHelpers.alertDialog.
     */
    public ActionClickListener(androidx.fragment.app.Fragment owner, SyncTrigger action, SyncTrigger trigger, int kind) {
        // action keeps kind, but onClick tests retryOwner first, so kind never selects a case.
        this(kind, null, null);
        this.retryOwner = owner;
        this.retryAction = action;
        this.retryTrigger = trigger;
    }

    /** The custom-font tab whose add buttons this listener serves (null otherwise). */
    public ObFontCustomFragment addFontOwner;

    /**
     * The custom-font tab's add buttons (ObFontCustomFragment.onViewCreated: 0 the card, 1 the
     * layout around it); a click on either starts adding a font (onAddFontRequested).
     */
    public ActionClickListener(ObFontCustomFragment fragment, int index) {
        // The fragment also goes into primary, but addFontOwner is tested first in onClick, so the
        // index is never used to pick a case.
        this(index, null, fragment);
        this.addFontOwner = fragment;
    }
}
