package unnamed;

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

/**
 * ActionClickListener's kinds 0, 1, 3, 4, 18, 19, 20, 21, 22, 23, 28, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 * Kind 3 is built only by MultiViewAdapter2's font mode (viewType 1), which only FontFamilyAdapter (built by nothing) constructs.
 */
final class ActionClickListenerOtherVersion {
    static final class ActionClickListener {
    public final int action;
    public final Object primary;
    public final Object secondary;

    ActionClickListener(int action, Object primary, Object secondary) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 18:
                CreateReminderSheet createReminderSheet2 = (CreateReminderSheet) secondary;
                // Editor focus is cleared before the colour picker opens.
                createReminderSheet2.clearEditorFocus(createReminderSheet2.activity);
                try {
                    if (AppUtils2.isActivityAlive(createReminderSheet2.activity) && createReminderSheet2.isAdded()) {
                        // create can return null. Any exception from building or showing the
                        // picker is logged, and the click is then dropped.
                        ColorPickerDialog colorPickerDialog2 = ColorPickerDialog.create(createReminderSheet2.activity);
                        if (colorPickerDialog2 != null) {
                            colorPickerDialog2.callback = new PlannerActionHandler(this, 21);
                            colorPickerDialog2.showHexWithoutAlpha();
                            colorPickerDialog2.setCancelable(false);
                            colorPickerDialog2.show();
                        }
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                // For this action the activity is passed as primary and the cover dialog as
                // secondary.
                Activity activity3 = (Activity) primary;
                try {
                    if (AppUtils2.isActivityAlive(activity3) && ((RenameCoverDialog) secondary).isAdded()) {
                        ColorPickerDialog colorPickerDialog3 = ColorPickerDialog.create(activity3);
                        if (colorPickerDialog3 != null) {
                            colorPickerDialog3.callback = new PlannerHost(this, 1);
                            colorPickerDialog3.showHexWithoutAlpha();
                            colorPickerDialog3.setCancelable(false);
                            colorPickerDialog3.show();
                        }
                    } else {
                        String[] strArr = RenameCoverDialog.IMAGE_MIME_TYPES;
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            case 20:
                TagItem tagItem = (TagItem) primary;
                TagAdapterHolder tagAdapterHolder = (TagAdapterHolder) secondary;
                // Clicks on a tag with an empty name, or with no tag listener, are ignored.
                if (((SwimLaneHelper) tagAdapterHolder.tagListener) == null || tagItem.getTagName().isEmpty()) {
                    return;
                }
                SwimLaneHelper tagHelper = (SwimLaneHelper) tagAdapterHolder.tagListener;
                String tagName = tagItem.getTagName();
                tagHelper.getClass();
                TagEditorFragment tagEditor = (TagEditorFragment) tagHelper.owner;
                // The input is cleared and the tag stored before the isTagSelected check. If a tag
                // is already selected, the click still leaves the input empty.
                tagEditor.tagInput.setText("");
                tagEditor.selectedTag = tagName;
                if (tagName.isEmpty() || tagEditor.isTagSelected) {
                    return;
                }
                TextView textView3 = tagEditor.tagInput;
                if (textView3 != null) {
                    // The flag is set before setText, so anything reacting to the text change
                    // already sees a selected tag.
                    tagEditor.isTagSelected = Boolean.TRUE;
                    textView3.setText(tagEditor.selectedTag);
                    EditText editText = tagEditor.tagInput;
                    // Moves the cursor to the end of the inserted tag.
                    editText.setSelection(editText.getText().length());
                    TagEditorFragment.refreshTagViews(tagEditor);
                    tagEditor.searchTag(tagEditor.selectedTag);
                    return;
                }
                return;
            case 21:
                // Actions 21 and 22 do the same for grid and list holders: they report the image
                // id and compressed image at the bound position.
                ImageGridHolder imageGridHolder = (ImageGridHolder) primary;
                ImagePickerAdapter imagePickerAdapter = (ImagePickerAdapter) secondary;
                ArrayList arrayList = imagePickerAdapter.images;
                if (imagePickerAdapter.itemClickListener == null || imageGridHolder.getBoundPosition() == -1) {
                    return;
                }
                // getImgId() is unboxed with intValue(), so a null id throws NullPointerException.
                imagePickerAdapter.itemClickListener.onItemClick(((ImageItem) arrayList.get(imageGridHolder.getBoundPosition())).getImgId().intValue(), ((ImageItem) arrayList.get(imageGridHolder.getBoundPosition())).getCompressedImg());
                return;
            case 22:
                ImageListHolder imageListHolder = (ImageListHolder) primary;
                ImagePickerAdapter imagePickerAdapter2 = (ImagePickerAdapter) secondary;
                ArrayList arrayList2 = imagePickerAdapter2.images;
                if (imagePickerAdapter2.itemClickListener == null || imageListHolder.getBoundPosition() == -1) {
                    return;
                }
                imagePickerAdapter2.itemClickListener.onItemClick(((ImageItem) arrayList2.get(imageListHolder.getBoundPosition())).getImgId().intValue(), ((ImageItem) arrayList2.get(imageListHolder.getBoundPosition())).getCompressedImg());
                return;
        }
    }

    public final void onClick(View view) {
        switch (action) {
            case 24:
                SelectableAdapter selectableAdapter = (SelectableAdapter) secondary;
                ToggleItemHolder toggleItemHolder = (ToggleItemHolder) primary;
                View collapsedView = toggleItemHolder.collapsedView;
                View expandedView = toggleItemHolder.expandedView;
                // A visible expanded view collapses. Any other state expands.
                if (expandedView == null) {
                    return;
                }
                if (expandedView.getVisibility() != 0) {
                    selectableAdapter.dispatcher.setReadyToUseShown(true);
                    expandedView.setVisibility(0);
                    collapsedView.setVisibility(8);
                    return;
                }
                selectableAdapter.dispatcher.setReadyToUseShown(false);
                expandedView.setVisibility(8);
                collapsedView.setVisibility(0);
                return;
        }
    }

    public final void onClick(View view) {
        switch (action) {
            // Records the font tooltip as shown, so the tooltip is not offered again, and then
            // schedules the editor's delayed load. apply() updates the preference in memory at
            // once and writes it to disk in the background.
            case 0:
                SuggestionController controller = (SuggestionController) primary;
                controller.dismiss();
                AppPreferences appPreferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_key_board_font_tool_tip_shown", true);
                ((SharedPreferences.Editor) appPreferences.editor).apply();
                ((PlannerEditorFragment) ((BackgroundTask) secondary).thirdArg).scheduleDelayedLoad();
                return;
            case 1:
                EncodedWriter writer = (EncodedWriter) secondary;
                SuggestionController tooltipController = (SuggestionController) primary;
                tooltipController.dismiss();
                PW_BusinessCardMainActivity businessCardActivity = (PW_BusinessCardMainActivity) writer.activity;
                // The follow-up tooltip is posted only when three conditions hold: the activity is
                // alive, the tooltip has never been shown, and the main fragments are still
                // pending.
                if (AppUtils2.isContextAlive(businessCardActivity) && !AppPreferences.getInstance().isPlannerTooltipShown() && PW_BusinessCardMainActivity.isMainFragmentsPending) {
                    View anchorView = (View) writer.anchorView;
                    if (anchorView != null) {
                        try {
                            MediaUtils.postDismiss(businessCardActivity, anchorView);
                            // The tooltip is marked as shown only if postDismiss returns without
                            // throwing. A failed attempt leaves it eligible for a later click.
                            AppPreferences.getInstance().markPlannerTooltipShown();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 4:
                ColorSwatchHolder swatchHolder = (ColorSwatchHolder) primary;
                CatalogAdapterHolder catalogAdapterHolder = (CatalogAdapterHolder) secondary;
                int colorPosition = ((RecyclerView) catalogAdapterHolder.recyclerView).getChildAdapterPosition(view);
                // The previously selected holder can be null. In that case only the new selection
                // is restyled below.
                ColorSwatchHolder previousHolder = (ColorSwatchHolder) ((RecyclerView) catalogAdapterHolder.recyclerView).findViewHolderForAdapterPosition(catalogAdapterHolder.selectedPosition);
                if (previousHolder != null) {
                    previousHolder.selectedMark.setVisibility(8);
                    previousHolder.swatchBorder.setBackgroundResource(ColorPickerDrawableIds.ob_color_picker_selectborder_transperant);
                }
                CallbackAdapter callbackAdapter = (CallbackAdapter) catalogAdapterHolder.listener;
                // Color.parseColor throws IllegalArgumentException for an unrecognised string.
                // Nothing in this branch catches it.
                int parseColor = Color.parseColor((String) ((ArrayList) catalogAdapterHolder.colors).get(colorPosition));
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) callbackAdapter.target;
                // The dialog's state is updated only while its host is alive. The swatch marks
                // below are updated either way.
                if (AppInfoUtils.isHostAlive(colorPickerDialog.host)) {
                    try {
                        RecyclerView recyclerView = colorPickerDialog.colorRecyclerView;
                        if (recyclerView != null) {
                            PickerHost pickerHost = colorPickerDialog.host;
                            // A failure while scrolling is logged and does not stop the colour
                            // from being stored and applied.
                            try {
                                if (AppInfoUtils.isHostAlive(pickerHost)) {
                                    // The scroll is posted, so it runs after the current frame
                                    // rather than during the click.
                                    recyclerView.post(new RecyclerScrollRunnable(recyclerView, colorPosition, 0));
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    int defaultSelection = ColorPickerDialog.defaultSelection;
                    // Integer.toHexString gives the full ARGB value without leading zeros. For
                    // example, parseColor("#FF0000") is 0xFFFF0000, which gives "ffff0000".
                    colorPickerDialog.selectedColorHex = AppInfoUtils.formatColorHex(Integer.toHexString(parseColor));
                    colorPickerDialog.selectedColorIndex = colorPosition;
                    Integer.toHexString(parseColor);
                    colorPickerDialog.applyColor(parseColor, true, true);
                }
                // The new position is stored after the old mark is cleared, so the next click
                // clears this swatch.
                catalogAdapterHolder.selectedPosition = colorPosition;
                swatchHolder.swatchBorder.setBackgroundResource(ColorPickerDrawableIds.ob_color_picker_select_border);
                swatchHolder.selectedMark.setVisibility(0);
                return;
            case 23:
                PatternOptionHolder patternOptionHolder = (PatternOptionHolder) primary;
                PlannerCardAdapter plannerCardAdapter = (PlannerCardAdapter) secondary;
                int patternPosition = ((RecyclerView) plannerCardAdapter.recyclerView).getChildAdapterPosition(view);
                PlannerHost plannerHost = (PlannerHost) plannerCardAdapter.host;
                int intValue = ((Integer) plannerCardAdapter.colors.get(patternPosition)).intValue();
                BackgroundPickerFragment backgroundPicker = (BackgroundPickerFragment) plannerHost.target;
                FontSelectionListener fontSelectionListener = backgroundPicker.fontSelectionListener;
                if (fontSelectionListener != null) {
                    fontSelectionListener.clearSelection();
                    ImageView imageView3 = backgroundPicker.colorIcon;
                    if (imageView3 != null) {
                        int tintColor = R.color.white;
                        // An int colour of -1 is 0xFFFFFFFF, opaque white. The icon is tinted gray
                        // in that case so it stays visible on a white card.
                        if (intValue == -1) {
                            tintColor = R.color.gray;
                        }
                        imageView3.setImageTintList(ColorResources.getColorStateList(backgroundPicker.requireContext(), tintColor));
                    }
                    CardView cardView = backgroundPicker.colorCard;
                    if (cardView != null) {
                        cardView.setCardBackgroundColor(intValue);
                    }
                    // Stored in a static field, so the last chosen background colour is shared
                    // across screens.
                    EdgeToEdgeHelper.selectedBackgroundColor = intValue;
                    backgroundPicker.fontSelectionListener.applyBackgroundColor(intValue, false);
                }
                // The selection index and borders update even when no listener is set.
                plannerCardAdapter.selectedIndex = patternPosition;
                patternOptionHolder.patternBorder.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                patternOptionHolder.defaultBorder.setBackgroundResource(R.drawable.select_bkg_default_border_disselected_color);
                patternOptionHolder.selectedMark.setVisibility(8);
                return;
            case 28:
                // primary is the page being moved and secondary is the edit activity.
                PW_YourPlannerEditActivity pwYourPlannerEditActivity = (PW_YourPlannerEditActivity) secondary;
                Dialog dialog5 = pwYourPlannerEditActivity.popupDialog;
                if (dialog5 != null) {
                    dialog5.dismiss();
                    // Selected pages are cleared only when the move dialog existed.
                    ArrayList arrayList4 = pwYourPlannerEditActivity.dialogItems;
                    if (arrayList4 != null) {
                        arrayList4.clear();
                    }
                }
                MultiPageJsonList multiPageJsonList = pwYourPlannerEditActivity.pendingDesign;
                if (multiPageJsonList != null) {
                    int requestCode = PW_YourPlannerEditActivity.bottomPadding;
                    multiPageJsonList.getJournalType();
                    // Only a target planner of journal type 3 can receive the page.
                    if (pwYourPlannerEditActivity.pendingDesign.getJournalType() == 3) {
                        // A locked template on a device without billing support opens the pro
                        // screen instead of moving the page.
                        if (pwYourPlannerEditActivity.pendingDesign.isTemplateLocked() && !AppPreferences.getInstance().isBillingSupported()) {
                            if (AppUtils2.isContextAlive(pwYourPlannerEditActivity)) {
                                Bundle bundle = BundleUtils.bundleOf("come_from", "page_move", "is_from", "pro_planner");
                                ProManager.getInstance().openProScreen(pwYourPlannerEditActivity, bundle);
                                return;
                            }
                            return;
                        }
                        pwYourPlannerEditActivity.pendingPage = null;
                        // Moving a page into the planner it came from, which has the same reEdit
                        // id, does nothing.
                        if (!pwYourPlannerEditActivity.design.getReEdit_Id().equals(pwYourPlannerEditActivity.pendingDesign.getReEdit_Id())) {
                            // When the planner limit prompt applies, the pro screen opens with
                            // "limit_reached" instead of moving the page.
                            if (AppUtils2.shouldShowPrompt(pwYourPlannerEditActivity.getPlannerList())) {
                                if (AppUtils2.isContextAlive(pwYourPlannerEditActivity)) {
                                    Bundle limitBundle = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "page_move");
                                    ProManager.getInstance().openProScreen(pwYourPlannerEditActivity, limitBundle);
                                    return;
                                }
                                return;
                            }
                            if (AppUtils2.isContextAlive(pwYourPlannerEditActivity)) {
                                MultiPageJsonList multiPageJsonList2 = pwYourPlannerEditActivity.pendingDesign;
                                if (multiPageJsonList2 != null && primary != null) {
                                    pwYourPlannerEditActivity.movePage(multiPageJsonList2, primary);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public final void onClick(View view) {
        switch (action) {
            case 3:
                FontCardHolder fontCardHolder = (FontCardHolder) primary;
                fontCardHolder.getBindingAdapterPosition();
                MultiViewAdapter2 multiViewAdapter2 = (MultiViewAdapter2) secondary;
                // A bound position of -1 means there is no item to read, so the click is ignored
                // before the list lookup.
                if (((ProgressBarHelper) multiViewAdapter2.listener) == null || fontCardHolder.getBindingAdapterPosition() == -1) {
                    return;
                }
                ProgressBarHelper progressHelper = (ProgressBarHelper) multiViewAdapter2.listener;
                fontCardHolder.getBindingAdapterPosition();
                Object item = ((ArrayList) multiViewAdapter2.items).get(fontCardHolder.getBindingAdapterPosition());
                progressHelper.getClass();
                Objects.toString(item);
                SelectionCallback selectionCallback = ((FontFamilyAdapter) progressHelper.fontAdapter).clickListener;
                // Without a selection callback the click has no effect.
                if (selectionCallback != null) {
                    ((ColorViewHolder) progressHelper.viewHolder).getBoundPosition();
                    selectionCallback.onSelected(item);
                    return;
                }
                return;
        }
    }
    }
}
