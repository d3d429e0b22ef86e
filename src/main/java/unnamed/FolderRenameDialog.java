/*
 * A bottom sheet for renaming a MultiPageJsonList template and picking its cover color, which
 * hands an edited clone to a TemplateEditListener on Submit. onAttach caches the activity.
 * onCreateView inflates the phone or tablet layout and binds the views. onViewCreated fills them
 * from template, wires the listeners, builds the color list and records the cover image and color
 * as they were on opening. onClick compares against that record when an existing template is
 * saved. onDestroyView drops every view reference, so onViewCreated must run again before the
 * views are used.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;

import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class FolderRenameDialog extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_STYLE = 0;
    public ColorSwatchAdapter adapter;
    public FragmentActivity activity;
    public String coverColor = null;
    public String coverImg = null;
    /**
     * One-element array holding the cover color that Submit writes into the clone. onViewCreated
     * seeds it from the template.
     */
    public final String[] colorHolder = {null};
    /**
     * Length of the template name on opening. It stays 0 when the name is null, which disables
     * Submit. It also places the cursor at the end of the text.
     */
    public int nameLength;
    public final boolean showKeyboard;
    public ImageView btnClose;
    public ImageView btnSubmit;
    public ImageView btn_clear;
    /**
     * Must be true for Submit on an existing template to forward the edit. onCreate resets it to
     * false.
     */
    public boolean edited = false;
    public EditText etNameInput;
    public ImageView frontCard;
    public final Boolean isNew;
    public TextView ivImgCategoryName;
    public MaterialCardView layName;
    public TemplateEditListener listener;
    /**
     * Index of template in templates, passed to the listener. It is -1 when either is null or the
     * template is not in the list.
     */
    public int position;
    public RecyclerView rvCoverColor;
    public ArrayList templates = new ArrayList();
    public MultiPageJsonList template = null;
    public ArrayList colors = new ArrayList();
    public int screenWidth = 0;
    public PW_MaxHeightLinearLayout sheetLayout;
    public ImageView ivColorPicker;
    /**
     * Cover image captured when the sheet opened. It is null when the template had no non-empty
     * cover image, and in that case Submit never shows the rating dialog.
     */
    public String savedCoverImg;
    /**
     * Cover color captured when the sheet opened. onViewCreated turns null into "", so the equals
     * call in onClick never runs on null.
     */
    public String savedCoverColor;

    @Override
    public void onCancelled() {
    }

    /**
     * Acts only while the fragment is attached. It hides the keyboard before dismissing, while the
     * input field still has its window token. Any error is printed and swallowed.
     */
    public void dismissDialog() {
        try {
            if (isAdded()) {
                hideKeyboard();
                dismissAllowingStateLoss();
                onDestroy();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void hideKeyboard() {
        // Does nothing when the activity is reported gone, or when the field is already null after
        // onDestroyView. It uses the name field's token, not whatever view has focus.
        if (AppUtils2.isContextAlive(this.activity)) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
            View currentFocus = this.etNameInput;
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreate, onCreateView and onViewCreated all read this cached activity, so they depend
        // on attach having run first.
        this.activity = getActivity();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSubmit) {
            // With no template, Submit does nothing at all, not even closing the sheet.
            if (this.template != null) {
                // This branch is for an existing template with a non-empty name. A new template
                // takes the next branch, and anything else just closes the sheet.
                if (this.etNameInput.getText().toString().length() > 0 && this.template.getTemplateName() != null && this.edited && !this.isNew.booleanValue()) {
                    try {
                        MultiPageJsonList clone = this.template.clone();
                        clone.setTemplateName(this.etNameInput.getText().toString());
                        clone.setCoverColor(this.colorHolder[0]);
                        TemplateEditListener templateEditListener = this.listener;
                        if (templateEditListener != null) {
                            templateEditListener.onTemplateEdited(this.position, clone, this.isNew.booleanValue());
                        }
                        // Null cover values count as "" here, matching how the values were saved.
                        // Example: saved "" and "#FFF", clone "" and "#000": the colors differ, so
                        // the rating dialog appears.
                        String coverImg = clone.getCoverImg() != null ? clone.getCoverImg() : "";
                        String coverColor = clone.getCoverColor() != null ? clone.getCoverColor() : "";
                        String str = this.savedCoverImg;
                        if (str != null && (!str.equals(coverImg) || !this.savedCoverColor.equals(coverColor))) {
                            AppUtils2.showRatingDialog(getActivity());
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // Reached even when cloning or the listener failed, because the catch above
                    // swallows the error.
                    dismissDialog();
                } else if (this.isNew.booleanValue()) {
                    try {
                        MultiPageJsonList clone2 = this.template.clone();
                        clone2.setTemplateName(this.etNameInput.getText().toString());
                        clone2.setCoverColor(this.colorHolder[0]);
                        TemplateEditListener templateEditListener2 = this.listener;
                        if (templateEditListener2 != null) {
                            templateEditListener2.onTemplateEdited(this.position, clone2, this.isNew.booleanValue());
                        }
                    } catch (Throwable th) {
                        // For a new template a failure propagates, so neither dismissDialog nor
                        // the widget update below runs.
                        throw new RuntimeException(th);
                    }
                    dismissDialog();
                } else {
                    dismissDialog();
                }
                // Runs after each branch that completes without throwing.
                AppUtils2.updateWidgets(this.activity);
            }
        } else if (id == R.id.layName) {
            EditText editText = this.etNameInput;
            if (editText != null) {
                // Posts the same delayed task that onViewCreated posts when showKeyboard is set,
                // 500 ms after the tap.
                editText.postDelayed(new DelayedRunnable4(this, 11), 500L);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.BSDStyle);
        setSheetOption(true);
        // The width read here sizes the phone sheet in onViewCreated.
        this.screenWidth = CoroutineUtils.getScreenWidth(this.activity);
        this.edited = false;
        new CoverImageLoader(this.activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        // Both layouts must provide every id looked up below. A missing one leaves its field null,
        // and most later uses check for null.
        if (AppUtils2.isTabletLayout(this.activity)) {
            inflate = layoutInflater.inflate(R.layout.pw_bottom_sheet_folder_rename_tab, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.pw_bottom_sheet_folder_rename, viewGroup, false);
        }
        ContinuationUtils.setupScrollLayout(inflate.findViewById(R.id.mainLayout), inflate.findViewById(R.id.scrollView));
        this.etNameInput = (EditText) inflate.findViewById(R.id.editTextRename);
        this.btn_clear = (ImageView) inflate.findViewById(R.id.btn_clear);
        this.btnClose = (ImageView) inflate.findViewById(R.id.btnClose);
        this.btnSubmit = (ImageView) inflate.findViewById(R.id.btnSubmit);
        this.frontCard = (ImageView) inflate.findViewById(R.id.frontCard);
        this.sheetLayout = (PW_MaxHeightLinearLayout) inflate.findViewById(R.id.clickView);
        this.ivImgCategoryName = (TextView) inflate.findViewById(R.id.coverName);
        this.rvCoverColor = (RecyclerView) inflate.findViewById(R.id.rvCoverColor);
        this.ivColorPicker = (ImageView) inflate.findViewById(R.id.ivColorPicker);
        this.layName = (MaterialCardView) inflate.findViewById(R.id.layName);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the destroyed view tree be collected. Removing the
        // click listeners breaks their links back to this fragment.
        if (this.etNameInput != null) {
            this.etNameInput = null;
        }
        if (this.sheetLayout != null) {
            this.sheetLayout = null;
        }
        if (this.ivImgCategoryName != null) {
            this.ivImgCategoryName = null;
        }
        if (this.rvCoverColor != null) {
            this.rvCoverColor = null;
        }
        ImageView imageView = this.ivColorPicker;
        if (imageView != null) {
            imageView.setOnClickListener(null);
            this.ivColorPicker = null;
        }
        if (this.frontCard != null) {
            this.frontCard = null;
        }
        ImageView imageView3 = this.btnSubmit;
        if (imageView3 != null) {
            imageView3.setOnClickListener(null);
            this.btnSubmit = null;
        }
        ImageView imageView4 = this.btnClose;
        if (imageView4 != null) {
            imageView4.setOnClickListener(null);
            this.btnClose = null;
        }
        ImageView imageView5 = this.btn_clear;
        if (imageView5 != null) {
            imageView5.setOnClickListener(null);
            this.btn_clear = null;
        }
        ArrayList arrayList = this.colors;
        if (arrayList != null) {
            arrayList.clear();
            // colors is null after this point, so a second onViewCreated on the same instance
            // would fail at colors.clear().
            this.colors = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        boolean z = true;
        if (dialog != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            // Skipping the collapsed state and making the sheet hideable means a downward drag
            // closes it instead of leaving it half shown.
            if (frameLayout != null) {
                BundleUtils2.expandBottomSheet(frameLayout, 3, frameLayout).setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
            }
        }
        if (AppUtils2.isTabletLayout(this.activity)) {
            TextView textView = this.ivImgCategoryName;
            if (textView != null) {
                // The cover name is capped at 320 dp on tablets and 175 dp on phones.
                textView.setMaxWidth(CoroutineUtils.dpToPx(320.0f));
            }
        } else {
            TextView textView2 = this.ivImgCategoryName;
            if (textView2 != null) {
                textView2.setMaxWidth(CoroutineUtils.dpToPx(175.0f));
            }
        }
        if (!AppUtils2.isTabletLayout(this.activity) && this.sheetLayout != null) {
            // The phone sheet is configured with screenWidth / 1.6. For example, 1080 px gives
            // 675.
            this.sheetLayout.configure(this.activity, (int) (this.screenWidth / 1.6d));
        }
        int i = -1;
        if (!(this.templates == null || this.template == null)) {
            i = this.templates.indexOf(this.template);
        }
        if (this.template != null) {
            TextView textView3 = this.ivImgCategoryName;
            if (textView3 != null) {
                textView3.setText(this.template.getTemplateName());
            }
            if (this.template.getTemplateName() != null) {
                this.nameLength = this.template.getTemplateName().length();
            }
            ImageView imageView = this.btnSubmit;
            if (imageView != null) {
                imageView.setOnClickListener(this);
            }
            MaterialCardView materialCardView = this.layName;
            if (materialCardView != null) {
                materialCardView.setOnClickListener(this);
            }
            // An empty or null name disables Submit and dims it to alpha 115 of 255.
            if (this.nameLength == 0) {
                z = false;
            }
            ImageView imageView2 = this.btnSubmit;
            if (imageView2 != null) {
                imageView2.setImageAlpha(z ? 255 : 115);
                this.btnSubmit.setEnabled(z);
                this.btnSubmit.setClickable(z);
            }
            EditText editText = this.etNameInput;
            if (editText != null) {
                editText.setText(this.template.getTemplateName());
                this.etNameInput.setSelection(this.nameLength);
            }
            this.colorHolder[0] = this.template.getCoverColor();
            // coverImg and coverColor are captured only when a cover image exists. Otherwise they
            // stay null, and that drives the saved values below.
            if (this.template.getCoverImg() != null && this.template.getCoverImg().length() > 0) {
                this.coverImg = this.template.getCoverImg();
                this.coverColor = this.template.getCoverColor();
            }
            if (this.template.getCoverColor() != null) {
                String normalizeHexColor = AppUtils2.normalizeHexColor(this.template.getCoverColor());
                // The cover color is multiplied over the front card image. This is skipped when
                // normalization yields an empty string.
                if (!(this.frontCard == null || normalizeHexColor.isEmpty())) {
                    this.frontCard.setColorFilter(new PorterDuffColorFilter(Color.parseColor(normalizeHexColor), PorterDuff.Mode.MULTIPLY));
                }
            }
        }
        final View rootView = view.getRootView();
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(1, this, rootView));
        }
        ImageView imageView3 = this.btn_clear;
        if (imageView3 != null) {
            imageView3.setOnClickListener(new FolderRenameClickListener(this, 0));
        }
        TextView textView4 = this.etNameInput;
        if (textView4 != null) {
            textView4.setOnEditorActionListener(new EditorActionHandler(this, 1));
        }
        TextView textView5 = this.etNameInput;
        if (textView5 != null) {
            textView5.addTextChangedListener(new SearchTextWatcher(this, 6));
        }
        // Cover color choices shown in the horizontal list
        this.colors.clear();
        this.colors.add("");
        this.colors.add("");
        this.colors.add("#AEDFF7");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.colors.add("");
        this.adapter = new ColorSwatchAdapter(1, this.colors);
        RecyclerView recyclerView = this.rvCoverColor;
        if (recyclerView != null) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
            this.rvCoverColor.setAdapter(this.adapter);
        }
        if (this.template != null && this.template.getCoverColor() != null) {
            // The match is exact and case-sensitive, and the loop does not stop at the first hit.
            // With cover color "", every "" entry matches, and the last one ends up selected.
            for (int i2 = 0; i2 < this.colors.size(); i2++) {
                if (((String) this.colors.get(i2)).equals(this.template.getCoverColor())) {
                    final ColorSwatchAdapter colorSwatchAdapter2 = this.adapter;
                    if (colorSwatchAdapter2 != null) {
                        colorSwatchAdapter2.setSelectedPosition(i2);
                    }
                    RecyclerView recyclerView2 = this.rvCoverColor;
                    if (recyclerView2 != null) {
                        recyclerView2.smoothScrollToPosition(i2);
                    }
                }
            }
        }
        ColorSwatchAdapter colorSwatchAdapter3 = this.adapter;
        if (colorSwatchAdapter3 != null) {
            colorSwatchAdapter3.colorListener = new ActionRouter(this, 11);
        }
        ImageView imageView4 = this.ivColorPicker;
        if (imageView4 != null) {
            imageView4.setOnClickListener(new FolderRenameClickListener(this, 1));
        }
        ImageView imageView5 = this.btnClose;
        if (imageView5 != null) {
            imageView5.setOnClickListener(new FolderRenameClickListener(this, 2));
        }
        if (this.coverColor == null) {
            this.coverColor = "";
        }
        this.savedCoverImg = this.coverImg;
        if (this.coverColor == null) {
            this.coverColor = "";
        }
        this.savedCoverColor = this.coverColor;
        // The index found at the top of this method, or -1 when there is nothing to look it up in.
        this.position = i;
        if (this.showKeyboard) {
            EditText editText2 = this.etNameInput;
            if (editText2 != null) {
                editText2.postDelayed(new DelayedRunnable4(this, 11), 500L);
            }
        }
    }

    /**
     * templates is used only to find the template's index. z sets isNew and z2 sets showKeyboard.
     */
    public FolderRenameDialog(ArrayList arrayList, MultiPageJsonList multipageTemplateData, boolean z, boolean z2) {
        this.templates = arrayList;
        this.template = multipageTemplateData;
        this.isNew = z;
        this.showKeyboard = z2;
        setStyle(0, R.style.AppBottomSheetDialogTheme);
    }

    /**
     * For a new template. templates stays the empty list, so indexOf gives -1 and position is -1.
     */
    public FolderRenameDialog(MultiPageJsonList multipageTemplateData) {
        this.template = multipageTemplateData;
        this.isNew = Boolean.TRUE;
        this.showKeyboard = false;
        setStyle(0, R.style.AppBottomSheetDialogTheme);
    }

    /**
     * The constructor the framework calls when it builds the sheet again (the device turned, or
     * the app came back after its process ended): template is then null, so the name and cover
     * setup is skipped and Submit does nothing; the close button still closes the sheet.
     */
    public FolderRenameDialog() {
        this(null);
    }

}
