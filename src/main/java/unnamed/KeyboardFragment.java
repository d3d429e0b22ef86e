/*
 * Bottom sheet for renaming a multi-page design and choosing its cover colour. onAttach stores the
 * activity, onCreate reads the screen width from it, onCreateView inflates a phone or tablet
 * layout and binds the views, and onViewCreated fills them from the template, wires the listeners
 * and records the starting cover image and colour. A submit click clones the template with the
 * typed name and the colour in coverColorHolder, passes the clone to the TemplateActionCallback
 * and dismisses the sheet. onDestroyView drops the view references and clears the listeners.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.view.PW_MaxHeightLinearLayout;

import java.util.ArrayList;

public final class KeyboardFragment extends BaseBottomSheet implements View.OnClickListener {

    public FragmentActivity activity;
    public EditText nameInput;

    /**
     * Boxed flag that selects the submit branch: true delivers the clone without the edit checks,
     * false requires a typed name, an existing name and hasEdited.
     */
    public final Boolean isNewTemplate;
    /**
     * One-element array holding the chosen cover colour; the reference is final but its slot can
     * be rewritten, is seeded from the template in onViewCreated and is copied onto the clone on
     * submit.
     */
    public final String[] coverColorHolder = new String[]{null};

    /**
     * Reset in onCreate; for an existing template, submit delivers the rename only while this is
     * true.
     */
    public boolean hasEdited = false;

    public String coverImg = null;
    public String coverColor = null;
    public static final int ZERO = 0;
    public final boolean showKeyboard;

    /**
     * Index of the template in templates, or -1 when either is null or the template is absent;
     * assigned at the end of onViewCreated and passed back through the callback.
     */
    public int position;

    public ArrayList templates = new ArrayList();
    public MultiPageJsonList template = null;

    public PW_MaxHeightLinearLayout maxHeightLayout;
    public int screenWidth = ZERO;

    public TextView coverNameView;
    public RecyclerView colorList;
    public ImageView colorPickerButton;
    public ArrayList<String> colorPalette = new ArrayList<>();
    public ImageView closeButton;
    public ImageView clearButton;
    public ImageView submitButton;
    public ColorAdapter colorAdapter;

    /**
     * Length of the template's name at setup; 0 keeps the submit button disabled, and the value
     * also places the cursor.
     */
    public int nameLength;
    /**
     * Cover image and colour at setup time; submit compares them with the clone's values to decide
     * whether to show the rating dialog.
     */
    public String lastCoverImg;
    public String lastCoverColor;
    public TemplateActionCallback callback;

    public ImageView frontCard;
    public MaterialCardView nameCard;

    @Override
    public void onStartSetup() {
    }

    /**
     * Used for a brand-new design: isNewTemplate is true, showKeyboard is false so no deferred
     * task is posted after setup, and templates stays empty so position ends as -1.
     */
    public KeyboardFragment(MultiPageJsonList template) {
        this.template = template;
        this.isNewTemplate = Boolean.TRUE;
        this.showKeyboard = false;
        // The setStyle call in onCreate replaces this theme; it runs before the dialog is built.
        setStyle(0, R.style.AppBottomSheetDialogTheme);
    }

    public KeyboardFragment(ArrayList templates, MultiPageJsonList design, boolean isNewTemplate, boolean showKeyboard) {
        this.templates = templates;
        this.template = design;
        this.isNewTemplate = isNewTemplate;
        this.showKeyboard = showKeyboard;
        setStyle(0, R.style.AppBottomSheetDialogTheme);
    }

    /**
     * Does nothing unless the fragment is attached; hides the keyboard, dismisses without
     * requiring saved state, then calls onDestroy directly, which hides the keyboard again. Any
     * Throwable is printed and swallowed.
     */
    public void dismissSafely() {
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
        // Skipped when the activity from onAttach is not alive or when onDestroyView has already
        // released the input view.
        if (AppUtils.isContextAlive(this.activity)) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (this.nameInput != null) {
                imm.hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = this.getActivity();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int idToCheck = v.getId();
        // Clicks on any other view, or on the name card after the input is released, do nothing.
        if (idToCheck != R.id.btnSubmit) {
            if (idToCheck == R.id.layName) {
                if (this.nameInput != null) {
                    // Posts, half a second later, the same deferred task that onViewCreated posts
                    // when showKeyboard is set.
                    this.nameInput.postDelayed(new DeferredTask(this, 9), 500L);
                    return;
                }
            }
        } else if (this.template != null) {
            // Every submit branch needs a template and ends by refreshing all widgets.
            int nameLength = this.nameInput.getText().toString().length();
            // Edit path: e.g. renaming "Work" to "Work 2" after an edit delivers the clone; with
            // hasEdited false on an existing template the last branch only dismisses.
            if (nameLength > ZERO && this.template.getTemplateName() != null && this.hasEdited && !this.isNewTemplate) {
                try {
                    // The setters act on the clone, so the held template is not changed by the new
                    // name or colour.
                    MultiPageJsonList folderCopy = this.template.clone();
                    folderCopy.setTemplateName(this.nameInput.getText().toString());
                    folderCopy.setCoverColor(this.coverColorHolder[0]);

                    if (this.callback != null) {
                        this.callback.onTemplateAction(this.position, folderCopy, this.isNewTemplate);
                    }

                    String newCoverImg = folderCopy.getCoverImg() != null ? folderCopy.getCoverImg() : "";
                    String newCoverColor = folderCopy.getCoverColor() != null ? folderCopy.getCoverColor() : "";

                    // The rating dialog appears only when the template had a cover image at setup
                    // and the image or colour changed; e.g. last "a.png" with "#FFD1DC" against a
                    // clone with "a.png" and "#3F8CBD" shows it. onViewCreated leaves
                    // lastCoverColor non-null by turning a null colour into an empty string.
                    if (this.lastCoverImg != null && (!this.lastCoverImg.equals(newCoverImg) || !this.lastCoverColor.equals(newCoverColor)))
                        AppUtils.showRatingDialog(this.getActivity());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Dismissal still happens when cloning or the callback throws, since that error is
                // only printed.
                dismissSafely();
            } else if (this.isNewTemplate) {
                try {
                    MultiPageJsonList folderCopy = this.template.clone();
                    folderCopy.setTemplateName(this.nameInput.getText().toString());
                    folderCopy.setCoverColor(this.coverColorHolder[0]);

                    if (this.callback != null) {
                        this.callback.onTemplateAction(this.position, folderCopy, this.isNewTemplate);
                    }
                } catch (Throwable e) {
                    // A failure while creating a new design is rethrown wrapped, so the sheet is
                    // not dismissed and widgets are not updated.
                    throw new RuntimeException(e);
                }
                dismissSafely();
            } else {
                dismissSafely();
            }
            // Runs after each submit branch, including the one that only dismisses.
            AppUtils.updateAllWidgets(this.activity);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setupSheet(true);

        // Relies on the activity stored in onAttach, which runs before onCreate; onViewCreated
        // uses this width to cap the phone layout's height.
        screenWidth = DimensionUtils.getScreenWidth(activity);

        hasEdited = false;
        new CoverImageLoader(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        // Tablets inflate their own layout; an id missing from the inflated layout leaves its
        // field null.
        if (AppUtils.isTabletLayout(activity)) {
            root = inflater.inflate(R.layout.pw_bottom_sheet_folder_rename_tab, container, false);
        } else {
            root = inflater.inflate(R.layout.pw_bottom_sheet_folder_rename, container, false);
        }

        EditorState.applyScrollInsets(root.findViewById(R.id.mainLayout), root.findViewById(R.id.scrollView));
        nameInput = root.findViewById(R.id.editTextRename);
        clearButton = root.findViewById(R.id.btn_clear);
        closeButton = root.findViewById(R.id.btnClose);
        submitButton = root.findViewById(R.id.btnSubmit);
        frontCard = root.findViewById(R.id.frontCard);
        maxHeightLayout = root.findViewById(R.id.clickView);
        coverNameView = root.findViewById(R.id.coverName);
        colorList = root.findViewById(R.id.rvCoverColor);
        colorPickerButton = root.findViewById(R.id.ivColorPicker);
        nameCard = root.findViewById(R.id.layName);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Views are released and their click listeners cleared so the sheet holds nothing from the
        // destroyed view.
        if (nameInput != null) {
            nameInput = null;
        }
        if (maxHeightLayout != null) {
            maxHeightLayout = null;
        }
        if (coverNameView != null) {
            coverNameView = null;
        }
        if (colorList != null) {
            colorList = null;
        }
        if (colorPickerButton != null) {
            colorPickerButton.setOnClickListener(null);
            colorPickerButton = null;
        }
        if (frontCard != null) {
            frontCard = null;
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(null);
            submitButton = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }
        if (colorPalette != null) {
            colorPalette.clear();
            // colorPalette becomes null here; onViewCreated creates it again when a view is
            // recreated on this same instance.
            colorPalette = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passes the sheet container with STATE_EXPANDED to TextFormatter.configureBottomSheets
        // and makes the returned behaviour hideable.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            FrameLayout sheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                TextFormatter.configureBottomSheets(sheet, BottomSheetBehavior.STATE_EXPANDED, sheet, true, sheet).setHideable(true);
            }
        }

        if (AppUtils.isTabletLayout(activity)) {
            if (coverNameView != null) {
                coverNameView.setMaxWidth(DimensionUtils.dpToPx(320.0F));
            }
        } else {
            if (coverNameView != null) {
                coverNameView.setMaxWidth(DimensionUtils.dpToPx(175.0F));
            }
        }

        // On phones the content height is capped at the screen width divided by 1.6, e.g. 1080 px
        // wide gives 675 px.
        if (!AppUtils.isTabletLayout(activity)) {
            if (maxHeightLayout != null) {
                maxHeightLayout.setMaxHeight(activity, (int) (screenWidth / 1.6));
            }
        }

        int position = -1;
        int ansPosition;
        // indexOf relies on equals; a template missing from the list, or the single-template
        // constructor's empty list, gives -1.
        if (this.templates != null && this.template != null) {
            ansPosition = this.templates.indexOf(this.template);
        } else {
            ansPosition = position;
        }

        boolean hasName = false;
        if (this.template != null) {
            TextView IndentedText = this.coverNameView;
            if (IndentedText != null) {
                IndentedText.setText(this.template.getTemplateName());
            }
            if (this.template.getTemplateName() != null) {
                nameLength = this.template.getTemplateName().length();
            }

            if (this.submitButton != null)
                this.submitButton.setOnClickListener(this);
            if (this.nameCard != null)
                this.nameCard.setOnClickListener(this);
            // A non-empty name shows the submit button at full alpha 255 and enables it; an empty
            // one dims it to 115 and disables clicks.
            if (nameLength == 0) {

            } else {
                hasName = true;
            }
            int contentDesc;
            if (hasName) {
                contentDesc = 255;
            } else {
                contentDesc = 115;
            }
            if (this.submitButton != null) {
                this.submitButton.setImageAlpha(contentDesc);
                this.submitButton.setEnabled(hasName);
                this.submitButton.setClickable(hasName);
            }

            if (nameInput != null) {
                nameInput.setText(this.template.getTemplateName());
                // Puts the cursor at the end of the loaded name; nameLength stays 0 when the
                // template has no name.
                nameInput.setSelection(nameLength);
            }

            // Seeded even when null, so submitting without picking a swatch keeps the template's
            // existing colour.
            this.coverColorHolder[0] = this.template.getCoverColor();
            // coverImg and coverColor are recorded only for templates with a non-empty cover
            // image; otherwise lastCoverImg stays null and submit does not show the rating dialog.
            if (this.template.getCoverImg() != null && this.template.getCoverImg().length() > 0) {
                this.coverImg = this.template.getCoverImg();
                this.coverColor = this.template.getCoverColor();
            }
            if (this.template.getCoverColor() != null) {
                String normalized = AppUtils.normalizeHexColor(this.template.getCoverColor());
                // Only tints when the normalised colour is non-empty; the tint parses the
                // normalised string.
                if (this.frontCard != null && !normalized.isEmpty()) {
                    // Multiply blends the cover colour over the front card image.
                    PorterDuffColorFilter filter = new PorterDuffColorFilter(Color.parseColor(normalized), PorterDuff.Mode.MULTIPLY);
                    this.frontCard.setColorFilter(filter);
                }
            }
        }

        // Registered on the root view so the task is called on layout passes of the whole dialog
        // window.
        View keyboardListenerLayout = view.getRootView();
        if (keyboardListenerLayout != null) {
            final View layout = keyboardListenerLayout;
            ViewTreeObserver treeObserver = layout.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(new GlobalLayoutTask(1, this, layout));
        }
        if (clearButton != null) {
            clearButton.setOnClickListener(new ActionClickListener(this, 0));
        }
        if (nameInput != null) {
            nameInput.setOnEditorActionListener(new EditorActionListener(this, 1));
        }

        if (nameInput != null) {
            nameInput.addTextChangedListener(new ExitTextWatcher(this, 6));
        }

        // Created again after onDestroyView set it to null, and cleared so repeated setup does not
        // duplicate the 15 swatches.
        if (colorPalette == null) {
            colorPalette = new ArrayList<>();
        }
        colorPalette.clear();
        colorPalette.add("#FFD1DC");
        colorPalette.add("#B1E1C1");
        colorPalette.add("#AEDFF7");
        colorPalette.add("#D8C4E8");
        colorPalette.add("#E2725B");
        colorPalette.add("#8D964B");
        colorPalette.add("#E7D5B4");
        colorPalette.add("#6E7F80");
        colorPalette.add("#B0AFAF");
        colorPalette.add("#333333");
        colorPalette.add("#D4AF37");
        colorPalette.add("#3F8CBD");
        colorPalette.add("#FF6F61");
        colorPalette.add("#50C878");
        colorPalette.add("#001F3F");
        colorAdapter = new ColorAdapter(1, colorPalette);
        if (colorList != null) {
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
            colorList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            colorList.setAdapter(colorAdapter);
        }

        // Selects the swatch whose string exactly equals the template's colour; the match is
        // case-sensitive, so "#ffd1dc" selects nothing.
        if (this.template.getCoverColor() != null) {
            for (int i = 0; i < this.colorPalette.size(); i++) {
                if (this.colorPalette.get(i).equals(this.template.getCoverColor())) {
                    if (this.colorAdapter != null) {
                        this.colorAdapter.setSelectedPosition(i);
                    }
                    if (colorList != null) {
                        colorList.smoothScrollToPosition(i);
                    }
                }

            }
        }

        if (colorAdapter != null)
            this.colorAdapter.colorListener = new MessagingManager(this, 17);
        if (colorPickerButton != null) {
            colorPickerButton.setOnClickListener(new ActionClickListener(this, 1));
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new ActionClickListener(this, 2));
        }
        // A null colour becomes "" so the comparison on submit can call equals on lastCoverColor.
        if (this.coverColor == null) {
            this.coverColor = "";
        }
        this.lastCoverImg = this.coverImg;
        this.lastCoverColor = this.coverColor;
        this.position = ansPosition;
        if (this.showKeyboard && this.nameInput != null) {
            this.nameInput.postDelayed(new DeferredTask(this, 9), 500L);
        }

    }
}
