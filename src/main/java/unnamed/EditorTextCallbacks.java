/*
 * Callbacks that a page editor hands to its parts. They insert a new text field at the card's last
 * touch point and take the first picked image. They count down pending page loads and pass
 * keyboard or zoom-layout touch changes on to the editor's page pager swipe. A new field takes its
 * style from the text style remembered in EdgeToEdgeHelper's static fields. Failing that, it uses
 * the first planner sticker with a selected field, or else the card applies its own font settings.
 * All state lives on the editor fragment passed to the constructor.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.planner.journal.R;
import com.ui.PlanWizApplication;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_MyCardViewForEditor;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EditorTextCallbacks implements Action2, TextEntryCallbacks, ImagePickListener, TouchLayoutListener, ErrorListener2 {
    public final PageFragment editor;

    public EditorTextCallbacks(PageFragment editor) {
        this.editor = editor;
    }

    /**
     * Does nothing without a card view. Otherwise it builds an EditText at the stored touch point,
     * styles it, registers it as the editor's current field, adds it to the card, focuses it,
     * opens the keyboard and shows the editor's panel.
     */
    public void insertTextField() {
        PageFragment pageFragment = this.editor;
        if (pageFragment.cardView != null) {
            if (Build.VERSION.SDK_INT > 29 && AppUtils2.isActivityAlive(pageFragment.getActivity())) {
                pageFragment.getActivity().getWindow().setSoftInputMode(48);
            }
            PW_MyCardViewForEditor pW_MyCardViewForEditor = pageFragment.cardView;
            Typeface typeface = FontLoader.getFont(R.font.open_sans_regular, pW_MyCardViewForEditor.getContext());
            float f = EdgeToEdgeHelper.lastTextSize;
            int i = EdgeToEdgeHelper.lastTextColor;
            String str = EdgeToEdgeHelper.lastFontName;
            // A size of -1, a color of 0 or a missing font name counts as no remembered style. All
            // three must be set for the stored style to be reused directly.
            if (f == -1.0f || i == 0 || str == null) {
                PW_StickerView stickerView = pW_MyCardViewForEditor.stickerContainer;
                // The text color falls back to this fixed value unless a planner sticker supplies
                // one.
                i = -16777216;
                if (stickerView == null || stickerView.getAllSticker() == null || pW_MyCardViewForEditor.stickerContainer.getAllSticker().isEmpty()) {
                    pW_MyCardViewForEditor.applyFontSettings();
                } else {
                    List<StickerView> allStickers = pW_MyCardViewForEditor.stickerContainer.getAllSticker();
                    // Sorting the list from getAllSticker with StickerComparator(20) decides which
                    // planner sticker is tried first.
                    Collections.sort(allStickers, new StickerComparator(20));
                    Iterator<StickerView> it = allStickers.iterator();
                    boolean z = false;
                    while (true) {
                        if (it.hasNext()) {
                            StickerView next = it.next();
                            if (next instanceof PlannerStickerView) {
                                PlannerStickerView hyperLinkTextView = (PlannerStickerView) next;
                                PW_PlannerEditText pW_PlannerEditText = hyperLinkTextView.selectedText;
                                // A planner with no field selected has no style to lend: the next one, or the card's own.
                                if (pW_PlannerEditText == null) continue;
                                if (pW_PlannerEditText != null) {
                                    // The chosen field's size, color and font are also stored as
                                    // the remembered style, so the next insert takes the direct
                                    // branch below.
                                    EdgeToEdgeHelper.lastTextSize = pW_PlannerEditText.getTextSize();
                                    PW_PlannerEditText pW_PlannerEditText2 = hyperLinkTextView.selectedText;
                                    EdgeToEdgeHelper.lastTextColor = pW_PlannerEditText2.textColor;
                                    EdgeToEdgeHelper.lastFontName = pW_PlannerEditText2.fontPath;
                                }
                                pW_MyCardViewForEditor.fontSize = EdgeToEdgeHelper.lastTextSize;
                                i = EdgeToEdgeHelper.lastTextColor;
                                // A font that fails to load is printed, and the regular typeface
                                // loaded above is kept.
                                try {
                                    typeface = AppUtils2.loadTypeface(pW_MyCardViewForEditor.getContext(), EdgeToEdgeHelper.lastFontName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                z = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // No planner sticker had a selected field, so the card falls back to its own
                    // font settings, as when it has no stickers.
                    if (!z) {
                        pW_MyCardViewForEditor.applyFontSettings();
                    }
                }
            } else {
                // All three remembered values are set, so size, color and font come straight from
                // them.
                pW_MyCardViewForEditor.fontSize = f;
                i = EdgeToEdgeHelper.lastTextColor;
                try {
                    typeface = AppUtils2.loadTypeface(pW_MyCardViewForEditor.getContext(), EdgeToEdgeHelper.lastFontName);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            final EditText editText = new EditText(pW_MyCardViewForEditor.getContext());
            editText.setX(pW_MyCardViewForEditor.touchX);
            // The top edge is moved up by half the font size to centre the first line on the
            // touch. For example, touchY 400 with fontSize 40 puts the field's top at 380.
            editText.setY(pW_MyCardViewForEditor.touchY - (pW_MyCardViewForEditor.fontSize / 2.0f));
            editText.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            Dialog dialog2 = AppUtils2.favoriteDialog;
            if (Build.VERSION.SDK_INT <= 30) {
                editText.setOnDragListener(new NoDragListener());
            }
            editText.setInputType(655361);
            editText.setHint("Start writing...");
            if (AppUtils2.isContextAlive(pW_MyCardViewForEditor.getContext())) {
                editText.setHintTextColor(pW_MyCardViewForEditor.getContext().getResources().getColor(R.color.gray));
            }
            // Background, padding and font padding are removed so the text starts at the position
            // set above.
            editText.setBackgroundResource(0);
            editText.setPadding(0, 0, 0, 0);
            editText.setIncludeFontPadding(false);
            editText.setTypeface(typeface);
            editText.setTextSize(0, pW_MyCardViewForEditor.fontSize);
            editText.setTextColor(i);
            AppUtils2.tintCursor(pW_MyCardViewForEditor.getContext(), editText);
            EditTextHelper.applyDefaults(editText, "", "");
            if (Build.VERSION.SDK_INT >= 34) {
                Api34Helper.apply(editText);
            }
            editText.post(new ActionRunnable(23, this, editText));
            // The starting line count travels in a one-element array, a mutable holder that the
            // watcher can rewrite as the text changes.
            int[] iArr = {editText.getLineCount()};
            editText.addTextChangedListener(new LineCountWatcher(this, editText, iArr));
            // The field becomes the editor's current field before it is added to the card. It is
            // then focused so the keyboard request has a target.
            pageFragment.registerEditText(editText);
            pageFragment.editText = editText;
            pageFragment.cardView.addView(editText);
            editText.requestFocus();
            ((InputMethodManager) pageFragment.activity.getSystemService("input_method")).showSoftInput(editText, 1);
            PlannerEditorFragment plannerEditorFragment = pageFragment.editorFragment;
            if (plannerEditorFragment != null) {
                plannerEditorFragment.showPanelAnimated();
            }
            // With pen support, a detected stylus and the page not pen-only, pen mode is flagged.
            // The pager swipe is turned off and the selected tool cleared.
            if (PlanWizApplication.hasSpenFeature && AppUtils2.hasStylus(pageFragment.activity) && !pageFragment.isPenOnly) {
                EdgeToEdgeHelper.penModeActive = true;
                PlannerEditorFragment plannerEditorFragment2 = pageFragment.editorFragment;
                if (plannerEditorFragment2 != null) {
                    plannerEditorFragment2.updatePagerSwipe(false);
                    pageFragment.editorFragment.setSelectedTool(null);
                }
            }
        }
    }

    @Override
    public void onImagesPicked(ArrayList arrayList) {
        try {
            int size = arrayList.size();
            PageFragment pageFragment = this.editor;
            try {
                if (size == 0) {
                    PlannerEditorFragment hostEditor = pageFragment.editorFragment;
                    if (hostEditor != null) {
                        hostEditor.updateTitle(pageFragment.getResources().getString(R.string.err_failed_to_pick_img));
                    }
                } else {
                    PickedImage pickedImage = (PickedImage) arrayList.get(0);
                    if (AppUtils2.isContextAlive(pageFragment.activity) && pageFragment.isAdded()) {
                        // AppTaskRunnable with code 29 carries the picked image onto the UI
                        // thread.
                        pageFragment.activity.runOnUiThread(new AppTaskRunnable(29, this, pickedImage));
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    @Override
    public void perform() {
        PageFragment pageFragment = this.editor;
        int i = pageFragment.pendingLoadCount - 1;
        pageFragment.pendingLoadCount = i;
        if (i == 0) {
            pageFragment.isPageLoaded = true;
            pageFragment.onPageLoaded();
            pageFragment.refreshPage();
            LoadCallback loadCallback = pageFragment.loadCallback;
            if (loadCallback != null) {
                loadCallback.onLoaded();
            }
            PageFragment.hideLoading(pageFragment);
            pageFragment.loadingJob = null;
        }
    }

    /**
     * The flag goes unchanged to updatePagerSwipe. Nothing happens without an editor fragment.
     */
    public void setSoftKeyboardVisible(boolean z) {
        PlannerEditorFragment plannerEditorFragment = this.editor.editorFragment;
        if (plannerEditorFragment != null) {
            plannerEditorFragment.updatePagerSwipe(z);
        }
    }

    @Override
    public void onError() {
    }


    /**
     * The page's zoom layout lets the editor's page pager take over touches (swipe to the next
     * page) or keeps them on the canvas while it zooms or pans.
     */
    @Override
    public void setTouchInterceptEnabled(boolean enabled) {
        // Reads the editor's listener field rather than editorFragment, as the keyboard method
        // does; in both cases the flag reaches updatePagerSwipe.
        PlannerEditorFragment host = editor.listener;
        if (host != null) {
            host.updatePagerSwipe(enabled);
        }
    }
}
