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
 * ActionClickListener's kinds 18, 19, 20, 21, 22, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class ActionClickListenerOtherVersion {
    static final class ActionClickListener {
    public final int action;
    public final Object primary;
    public final Object secondary;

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
                if (expandedView == null || expandedView.getVisibility() != 0) {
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
    }
}
