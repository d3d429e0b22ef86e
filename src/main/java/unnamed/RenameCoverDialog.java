/*
 * A bottom-sheet fragment that renames one design and picks its cover: a fixed color swatch, a
 * catalog image or a photo from the device, shown in a front-cover preview that a matrix can
 * scale. The constructor takes the template list and the design, onAttach caches the host
 * activity, onCreate registers the result launchers and onCreateView finds the views.
 * onViewCreated then fills the preview from the design and wires every listener, and onDestroyView
 * detaches listeners and drops view references. Most fields are public so that helper objects,
 * each built with this dialog and a kind number, can read and change the shared state.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bumptech.glide.Priority;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import com.ui.view.PW_MyCardView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class RenameCoverDialog extends BaseBottomSheetFragment {
    public TextView importPhotoText;
    public FragmentActivity activity;
    public ScaleGestureDetector scaleDetector;
    /**
     * One-element holders for the current cover color and image, so helper objects holding the
     * same array see a replacement. onViewCreated seeds both from the design.
     */
    public final String[] coverColorHolder = { null };
    public final String[] coverImageHolder = { null };
    /**
     * Filled by applyCoverScale with the fit scale and centering offsets, then set as the front
     * image's matrix.
     */
    public final android.graphics.Matrix frontMatrix = new android.graphics.Matrix();
    public ImageView frontCoverImage;
    public View clickView;
    public PW_MyCardView frontCardView;
    public ProgressBar loadingBar;
    public TextView coverNameText;
    public EditText nameEditText;
    /**
     * The list in which the design's index is looked up. That index goes to the submit listener.
     */
    public ArrayList templates = new ArrayList<>();
    public RecyclerView colorRecycler;
    public ImageView colorPickerButton;
    public ScrollView scrollView;
    public CoverPreDrawListener preDrawListener;
    public DecorLayoutListener globalLayoutListener;
    public View decorView;
    public CoverImageLoader imageLoader;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public RecyclerView imageRecycler;
    public ImageView submitButton, closeButton, clearButton;
    public SwitchCompat titleSwitch;
    public boolean isDismissed;
    public MultiTypeAdapter imageAdapter;
    public ColorSwatchAdapter colorAdapter;
    public boolean isImageMode = false, isCoverChanged = false;
    /**
     * Set from the design only when it has a non-empty cover image. onViewCreated passes their
     * values at that moment to the submit listener.
     */
    public String coverImagePath = null, coverColorValue = null;
    /**
     * 1 while the name card is shown and 2 once it is hidden. A value of 2 stops the delayed
     * keyboard task.
     */
    public int nameVisibility = 1;
    /**
     * -1 means no color is selected. It is reset to -1 in onDestroyView.
     */
    public int selectedColorIndex = -1;
    /**
     * Length of the design's starting name, or 0 when the name is null.
     */
    public int templateNameLength;
    /**
     * When true and the name card is not hidden, onViewCreated posts a focus task 500 ms later.
     */
    public boolean showKeyboardOnStart;
    public int scrollState = 0;
    public boolean hasGlobalLayout = false;
    public MaterialCardView nameCard;
    public MaterialCardView importPhotoCard;
    public ColorPickerDialog colorPickerDialog;
    public ActivityResultLauncher pickImagesLauncher;
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher cameraLauncher;
    /**
     * The same four image formats, given here as MIME types and below as file extensions.
     */
    public static final String[] IMAGE_MIME_TYPES = {
            "image/jpeg", "image/jpg", "image/png", "image/webp"
    };
    public static final String[] IMAGE_EXTENSIONS = {
            "jpg", "jpeg", "png", "webp"
    };
    public static final String TAG = RenameCoverDialog.class.getSimpleName();

    /**
     * Swatch hex strings, refilled with a fixed set of fifteen in onViewCreated. Both lists are
     * cleared and set to null in onDestroyView and rebuilt when null.
     */
    public ArrayList colorList = new ArrayList<>();
    public ArrayList imageList = new ArrayList<>();
    public MultiPageJsonList designData = null;
    public Boolean isTitleShown;
    public boolean isImageLoaded = false;
    public boolean isNameEdited = false;

    // Image transformation state
    public float lastTouchX;
    public float lastTouchY;
    /**
     * applyCoverScale writes the fit scale here, and the centering offsets into both the current
     * and the saved translation pairs.
     */
    public float imageScale = 1f;
    public float imageTranslateX = 0f;
    public float imageTranslateY = 0f;
    public float savedTranslateX = 0f;
    public float savedTranslateY = 0f;
    public final Matrix imageMatrix = new Matrix();

    // Gesture detection
    public CoverGestureHandler gestureListener;

    public final InventoryCallback layoutListener = new InventoryCallback(this, 22);

    /**
     * Stores the list and the design as given. The style set here is replaced with BSDStyle when
     * onCreate runs.
     */
    public RenameCoverDialog(ArrayList arrayList, MultiPageJsonList multiPageJsonList, boolean z, boolean z2) {
        this.templates = arrayList;
        this.designData = multiPageJsonList;
        this.isTitleShown = z;
        this.showKeyboardOnStart = z2;
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    /**
     * Leaves designData null, so onViewCreated skips all design-based setup and the template index
     * stays -1.
     */
    public RenameCoverDialog() {}

    @Override
    public final void updateLayout() {}

    /**
     * Shows an active button at full alpha (255) and an inactive one dimmed to 115, and also
     * blocks clicks. For example, a blank name gives alpha 115 and a button that cannot be
     * clicked.
     */
    public final void updateSubmitState(boolean isActive) {
        if (submitButton != null) {
            submitButton.setImageAlpha(isActive ? 255 : 115);
            submitButton.setEnabled(isActive);
            submitButton.setClickable(isActive);
        }
    }

    /**
     * Does nothing unless the fragment is added. The keyboard is hidden first because hiding it
     * needs the name field's window token. Any Throwable from these steps is caught and printed,
     * so the caller never sees it.
     */
    public static void dismissSafely(RenameCoverDialog dialog) {
        try {
            if (dialog.isAdded()) {
                dialog.hideKeyboard();
                dialog.dismissAllowingStateLoss();
                dialog.callSuperOnDestroy();
            }

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Needs activity already set by onAttach. The launchers are registered here because
     * registerForActivityResult must be called before the fragment starts. The photo picker and
     * the camera share contract kind 3, and callback kinds 0, 1 and 2 tell their results apart.
     */
    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        setFullScreen(true);
        CoroutineUtils.initActivity(activity);
        isDismissed = false;
        isImageMode = false;
        imageLoader = new CoverImageLoader(activity);

        pickImagesLauncher = registerForActivityResult(
                new ResultContract(3),
                new RenameDialogCallback(this, 0)
        );

        permissionLauncher = registerForActivityResult(
                new ResultContract(1),
                new RenameDialogCallback(this, 1)
        );

        cameraLauncher = registerForActivityResult(
                new ResultContract(3),
                new RenameDialogCallback(this, 2)
        );
    }

    /**
     * Back presses and outside touches cannot cancel the sheet. Dismissal is routed through
     * DialogDismissUtils with task kind 0.
     */
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle bundle) {
        BottomSheetDialog backDialog = new RenameBottomSheetDialog(activity, getTheme());
        backDialog.setCancelable(false);
        backDialog.setCanceledOnTouchOutside(false);
        DialogDismissUtils.dismissDialog(backDialog, new RenameDialogTask(this, 0));
        return backDialog;
    }

    /**
     * Tablets get their own layout. A view that a layout lacks stays null, which is why later code
     * checks each view before use.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;

        if (AppUtils2.isTablet(activity)) {
            inflate = layoutInflater.inflate(R.layout.pw_bottom_sheet_your_planner_rename_tab, viewGroup, false);
        } else {
            inflate = layoutInflater.inflate(R.layout.pw_bottom_sheet_your_planner_rename, viewGroup, false);
        }
        ContinuationUtils.applyInsets(inflate.findViewById(R.id.mainLayout));
        importPhotoCard = inflate.findViewById(R.id.btnImportPhoto);
        nameEditText = inflate.findViewById(R.id.editTextRename);
        clearButton = inflate.findViewById(R.id.btn_clear);
        closeButton = inflate.findViewById(R.id.btnClose);
        submitButton = inflate.findViewById(R.id.btnSubmit);
        frontCoverImage = inflate.findViewById(R.id.frontCard);
        clickView = inflate.findViewById(R.id.clickView);
        frontCardView = inflate.findViewById(R.id.layoutFHostFront);
        loadingBar = inflate.findViewById(R.id.progressBar);
        coverNameText = inflate.findViewById(R.id.coverName);
        colorRecycler = inflate.findViewById(R.id.rvCoverColor);
        colorPickerButton = inflate.findViewById(R.id.ivColorPicker);
        errorView = inflate.findViewById(R.id.errorView);
        errorProgressBar = inflate.findViewById(R.id.errorProgressBar);
        imageRecycler = inflate.findViewById(R.id.rvCoverImage);
        nameCard = inflate.findViewById(R.id.layName);
        scrollView = inflate.findViewById(R.id.scrollView);
        if (scrollView != null) {
            RenameDialogCallback insetsCallback = new RenameDialogCallback(this, 3);
            WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
            ViewCompat.setOnApplyWindowInsetsListener(scrollView, insetsCallback);
        }
        titleSwitch = inflate.findViewById(R.id.switchCompatForTitleShow);
        importPhotoText = inflate.findViewById(R.id.txtImportPhoto);
        return inflate;
    }

    /**
     * Order matters here. The decor listener is removed while decorView is still held, the
     * keyboard is hidden before nameEditText is dropped because it needs that view's token, and
     * the pre-draw listener is removed before clickView is dropped.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Remove the global layout listener from the decor view
        if (decorView != null && globalLayoutListener != null) {
            if (decorView.getViewTreeObserver().isAlive()) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        }
        globalLayoutListener = null;
        decorView = null;

        hideKeyboard();

        if (preDrawListener != null && clickView != null) {
            ViewTreeObserver viewTreeObserver1 = clickView.getViewTreeObserver();
            if (viewTreeObserver1.isAlive()) {
                viewTreeObserver1.removeOnPreDrawListener(preDrawListener);
            }
        }
        preDrawListener = null;

        selectedColorIndex = -1;

        // Release view references
        if (nameEditText != null) nameEditText = null;
        if (clickView != null) clickView = null;
        if (frontCardView != null) frontCardView = null;
        if (loadingBar != null) loadingBar = null;
        if (coverNameText != null) coverNameText = null;

        // Recycler view
        if (colorRecycler != null) colorRecycler = null;

        // Color Picker Button
        if (colorPickerButton != null) {
            colorPickerButton.setOnClickListener(null);
            colorPickerButton = null;
        }

        // Other Views
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (imageRecycler != null) imageRecycler = null;
        if (frontCoverImage != null) frontCoverImage = null;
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

        // Clean up lists
        if (imageList != null) {
            imageList.clear();
            imageList = null;
        }
        if (colorList != null) {
            colorList.clear();
            colorList = null;
        }
    }

    /**
     * Sets the soft-input mode on the dialog's window each time the fragment starts, once a window
     * exists.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(48);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Expands the sheet so that it skips the collapsed state and can still be hidden by
        // dragging.
        if (getDialog() instanceof BottomSheetDialog dialog) {
            FrameLayout sheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                BundleUtils2.expandBottomSheet(sheet, 3, sheet).setSkipCollapsed(true);
                BottomSheetBehavior.from(sheet).setHideable(true);
            }
        }
        // The ratios are width over height: 600/870 ≈ 0.6897 on tablets and 600/900 ≈ 0.6667 on
        // phones. The phone branch below sets 600:870 again.
        if (AppUtils2.isTablet(activity)) {
            if (frontCardView != null) {
                frontCardView.setAspectRatio(0.6896552f, 600, 870);
            }
        } else {
            if (frontCardView != null) {
                frontCardView.setAspectRatio(0.66666669f, 600, 900);
            }
        }

        // Caps the cover title's width, 320 dp on tablets and 175 dp on phones, so a long name
        // does not spread across the cover.
        if (AppUtils2.isTablet(activity)) {
            if (coverNameText != null) {
                coverNameText.setMaxWidth(CoroutineUtils.dpToPx(320.0f));
            }
        } else {
            if (coverNameText != null) {
                coverNameText.setMaxWidth(CoroutineUtils.dpToPx(175.0f));
            }
        }

        // On phones the click area keeps a 600:870 ratio, and its height is capped at 39% of the
        // screen height. For example, a 2000 px tall screen gives a cap of 780 px. A minimum
        // height is also set.
        if (!AppUtils2.isTablet(activity)) {
            if (clickView != null && clickView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) clickView.getLayoutParams();
                params.dimensionRatio = "600:870";
                Activity activity1 = this.activity;
                if (activity1 != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity1.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    params.matchConstraintMaxHeight = (int) (displayMetrics.heightPixels * 0.39f);
                    params.matchConstraintMinHeight = (int) TypedValue.applyDimension(0, 210, Resources.getSystem().getDisplayMetrics());
                    params.constrainedHeight = true;
                }

                clickView.setLayoutParams(params);
            }
            if (clickView != null) {
                if (coverNameText != null) {
                    coverNameText.getTextSize();
                }

                // Removed again in onDestroyView, before clickView is dropped.
                preDrawListener = new CoverPreDrawListener(this);
                clickView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            if (frontCardView != null) {
                frontCardView.setAspectRatio(0.6896552f, 600, 870);
            }
        }
        // Stays -1 when either list is null or the design is not in templates.
        int templateIndex = -1;
        if (templates != null && designData != null) {
            templateIndex = templates.indexOf(designData);
        }
        if (designData != null) {
            String templateName = designData.getTemplateName();
            if (coverNameText != null) coverNameText.setText(templateName);
            templateNameLength = (templateName != null) ? templateName.length() : 0;

            // A name that is only spaces trims to empty, so "   " leaves submit disabled.
            updateSubmitState(templateName != null && !templateName.trim().isEmpty());

            if (nameEditText != null) nameEditText.setText(templateName);

            if (titleSwitch != null) {
                // The switch is on when the flag is null, 0 or 1, and off for any other value such
                // as 2.
                Integer nameActive = designData.getTemplateNameActive();
                boolean isActive = Integer.valueOf(0).equals(nameActive);

                boolean isVisible = (nameActive == null) || Integer.valueOf(1).equals(nameActive) || isActive;

                // The listener is detached so this setChecked call does not run the handler. It is
                // attached again after the state is applied.
                titleSwitch.setOnCheckedChangeListener(null);
                titleSwitch.setChecked(isVisible);

                if (nameCard != null) {
                    int visibility = isVisible ? View.VISIBLE : View.GONE;
                    if (nameCard.getVisibility() != visibility) {
                        nameCard.setVisibility(visibility);
                        nameVisibility = isVisible ? 1 : 2;
                    }
                }
                updateNameInputState(isVisible);
                // Submit is blocked only when the name is shown and blank. With the name hidden,
                // submit is allowed even with an empty name.
                updateSubmitState(!(isVisible && (templateName == null || templateName.trim().isEmpty())));
                titleSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(this, 3));
            }

            coverColorHolder[0] = designData.getCoverColor();
            coverImageHolder[0] = designData.getCoverImg();
            // Built before the touch listener is attached, so touches on the front image always
            // find a detector.
            scaleDetector = new ScaleGestureDetector(activity, new CoverScaleListener(this));

            if (frontCoverImage != null) {
                frontCoverImage.setOnTouchListener(new CoverTouchListener(this, 5));
            }
            isCoverChanged = false;

            // This local variable hides the field of the same name. Both are set only for a
            // non-empty cover image, and the design's color is copied alongside.
            String coverImagePath = null;
            if (designData.getCoverImg() != null && designData.getCoverImg().length() > 0) {
                coverImagePath = designData.getCoverImg();
                this.coverImagePath = designData.getCoverImg();
                this.coverColorValue = designData.getCoverColor();
            }

            // Shown before loading. In the color branch it is hidden again only when the hex
            // string is non-empty and the image view exists.
            if (loadingBar != null) {
                loadingBar.setVisibility(View.VISIBLE);
            }
            if (coverImagePath != null) {
                BitmapPool imageHelper = new BitmapPool(this.activity, 10);
                imageHelper.loadImageWithTransform(frontCoverImage, coverImagePath, new ImageLoadListener(this, 23), Priority.IMMEDIATE);
            } else if (designData.getCoverColor() != null) {
                // An empty hex result leaves the preview as it was.
                String hexColor = AppUtils2.toHexColor(designData.getCoverColor());
                if (frontCoverImage != null && !hexColor.isEmpty()) {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.GONE);
                    }
                    frontCoverImage.setImageDrawable(new ColorDrawable(Color.parseColor(hexColor)));
                }
            }
        }
        // Listens for layout passes on the host's decor view. onDestroyView removes this listener
        // while it still holds decorView.
        FragmentActivity window = getActivity();
        if (window != null && window.getWindow() != null) {
            decorView = window.getWindow().getDecorView();
            hasGlobalLayout = false;
            globalLayoutListener = new DecorLayoutListener(this);
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

        if (clearButton != null) {
            clearButton.setOnClickListener(new RenameClickListener(this, 4));
        }

        if (nameEditText != null) {
            nameEditText.setOnEditorActionListener(new EditorActionHandler(this, window, 3));
        }

        if (nameEditText != null) {
            nameEditText.addTextChangedListener(new TextChangeWatcher(this, 11));
        }

        // After an earlier onDestroyView has set the lists to null, they are recreated here before
        // being filled.
        if (colorList == null) colorList = new ArrayList<>();
        if (imageList == null) imageList = new ArrayList<>();
        colorList.clear();
        colorList.add("#FFD1DC"); // Soft Pink
        colorList.add("#B1E1C1"); // Mint Green
        colorList.add("#AEDFF7"); // Pastel Sky Blue
        colorList.add("#D8C4E8"); // Lavender
        colorList.add("#E2725B"); // Terra Cotta
        colorList.add("#8D964B"); // Sage Green
        colorList.add("#E7D5B4"); // Beige
        colorList.add("#6E7F80"); // Slate
        colorList.add("#B0AFAF"); // Soft Gray
        colorList.add("#333333"); // Dark Charcoal
        colorList.add("#D4AF37"); // Gold
        colorList.add("#3F8CBD"); // Teal Blue
        colorList.add("#FF6F61"); // Coral
        colorList.add("#50C878"); // Emerald Green
        colorList.add("#001F3F"); // Navy Blue

        colorAdapter = new ColorSwatchAdapter(1, colorList);
        if (colorRecycler != null) {
            colorRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            colorRecycler.setAdapter(colorAdapter);
        }

        // Matches by exact, case-sensitive string equality. For example, a cover of "#333333"
        // selects index 9 and scrolls to it, while "#333333" written in lowercase hex letters
        // would not match a swatch such as "#FFD1DC". The loop checks every entry.
        if (designData != null && designData.getCoverColor() != null) {
            for (int colorIndex = 0; colorIndex < colorList.size(); colorIndex++) {
                if (((String) colorList.get(colorIndex)).equals(designData.getCoverColor())) {
                    if (colorAdapter != null) {
                        colorAdapter.setSelectedPosition(colorIndex);
                    }
                    if (colorRecycler != null) {
                        colorRecycler.smoothScrollToPosition(colorIndex);
                    }
                }
            }
        }

        if (colorAdapter != null) {
            colorAdapter.colorListener = new CallbackRouter(this);
        }

        if (colorPickerButton != null) {
            colorPickerButton.setOnClickListener(new DelayedAction(19, this, window));
        }

        // With a null response this clears the image list and asks the loader for catalog items.
        bindCoverImages(null);

        if (importPhotoCard != null) {
            importPhotoCard.setOnClickListener(new RenameClickListener(this, 0));
        }

        if (errorView != null) {
            errorView.setOnClickListener(new RenameClickListener(this, 1));
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new RenameClickListener(this, 2));
        }

        // The color given to the submit listener is never null and falls back to "". The image
        // path may still be null.
        if (coverColorValue == null) {
            coverColorValue = "";
        }
        String safeImagePath = coverImagePath;
        if (coverColorValue == null) {
            coverColorValue = "";
        }
        String safeColorValue2 = coverColorValue;

        if (submitButton != null) {
            // The listener receives the path and color as they are now. A later change to these
            // fields does not reach it through these arguments.
            submitButton.setOnClickListener(new SubmitClickListener(this, window, templateIndex, safeImagePath, safeColorValue2));
        }

        if (nameCard != null) {
            nameCard.setOnClickListener(new RenameClickListener(this, 3));
        }

        // The 500 ms delay lets the sheet settle before the name field is focused.
        if (showKeyboardOnStart) {
            if (nameVisibility != 2) {
                if (nameEditText != null) {
                    nameEditText.postDelayed(new RenameDialogTask(this, 1), 500L);
                }
            }
        }
    }

    /**
     * Disabling also hides a visible clear button, but enabling does not show it again. The text
     * color switches between the normal and the disabled color resource.
     */
    public final void updateNameInputState(boolean enabled) {
        if (nameEditText == null) return;


        nameEditText.setEnabled(enabled);
        if (clearButton != null && !enabled && clearButton.getVisibility() == View.VISIBLE) {
            clearButton.setVisibility(View.GONE);
        }
        if (enabled) {
            nameEditText.setTextColor(ColorResources.getColor(requireContext(), R.color.intro_screen_dark_txt));
        } else {
            nameEditText.setTextColor(ColorResources.getColor(requireContext(), R.color.renameDialogDisableTextColor));
        }
    }

    /**
     * Does nothing without a valid activity or a name field, since the call needs the field's
     * window token.
     */
    public final void hideKeyboard() {
        if (ContextUtils.isValidContext(activity)) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (nameEditText != null) {
                inputManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
            }
        }
    }

    /**
     * On API 33 and above the image picker opens at once, with no storage permission asked. Below
     * that, read permission is always needed, and write permission is added below API 29. The
     * picker opens only if every listed permission is granted, and otherwise the permission
     * launcher asks for them.
     */
    public final void requestImagePermissionAndPick() {
        if (!ContextUtils.isValidContext(activity)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchImagePicker();
            return;
        }

        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.READ_EXTERNAL_STORAGE");

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (permissions.stream().allMatch(new PermissionGrantedCheck(this, 0))) {
            launchImagePicker();
        } else {
            permissionLauncher.launch((String[]) permissions.toArray(new String[0]), null);
        }
    }

    /**
     * Uses the system photo picker on API 33 and above, and the external-images pick action below
     * that. The name field loses focus first, so its keyboard does not stay over the picker.
     */
    public final void launchImagePicker() {
        if (ContextUtils.isValidContext(activity) && isAdded()) {
            Intent pickIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                pickIntent.setType("image/*");
            } else {
                pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }

            if (nameEditText != null) {
                nameEditText.clearFocus();
            }

            pickImagesLauncher.launch(pickIntent, null);
        }
    }

    /**
     * Does nothing once onDestroyView has set imageList to null. A response holding items fills
     * the list and hides the error state. Otherwise the progress bar shows and the static
     * cacheHolder is pointed at this dialog, so the loader reports back here. A fetch starts only
     * when the loader's static loading flag is false. The adapter is rebuilt on each call around
     * the same imageList object.
     */
    public final void bindCoverImages(CatalogResponse catalogResponse) {
        if (imageList != null) {
            imageList.clear();

            if (catalogResponse != null && catalogResponse.getData() != null && catalogResponse.getData().getItems() != null && !catalogResponse.getData().getItems().isEmpty()) {
                imageList.addAll(catalogResponse.getData().getItems());
                if (errorView != null) {
                    errorView.setVisibility(8);
                }
                if (errorProgressBar != null) {
                    errorProgressBar.setVisibility(8);
                }
            } else if (imageLoader != null) {
                if (errorProgressBar != null) {
                    errorProgressBar.setVisibility(View.VISIBLE);
                }
                CoverImageLoader.cacheHolder = new CoverImagesCallback(this);

                if (!CoverImageLoader.loading) {
                    imageLoader.fetchCoverSubCategories();
                }
            }

            MultiTypeAdapter adapter = new MultiTypeAdapter(2);
            new ArrayList<>();
            adapter.loading = false;
            adapter.items = imageList;
            adapter.extra = new BitmapPool(activity, 10);
            imageAdapter = adapter;
            if (imageRecycler != null) {
                imageRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                imageRecycler.setAdapter(imageAdapter);
            }

            imageAdapter.activity = new PlannerActionHandler(this, 22);
        }
    }

    /**
     * Caches the host activity that onCreate and the view setup later use.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Fits the drawable center-crop style: it picks the larger of the two scale factors, so the
     * image covers the view, and centers the overflow. For example, with a 600x900 view and a
     * 1000x1000 drawable, 1000·900 > 600·1000 gives scale 0.9 and a 900x900 image, with dx = (600
     * − 900)/2 = −150 and dy = 0. It returns early when either size is not positive or the matrix
     * scale type is already set, so it runs once until that type changes.
     */
    public static void applyCoverScale(RenameCoverDialog dialog) {
        Matrix matrix = dialog.frontMatrix;
        ImageView imageView = dialog.frontCoverImage;

        if (imageView == null) return;

        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return;

        float viewWidth = imageView.getWidth();
        float viewHeight = imageView.getHeight();
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();

        if (drawableWidth <= 0 || drawableHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return;


        // A matrix that is already applied is left unchanged
        if (dialog.frontCoverImage.getScaleType() == ImageView.ScaleType.MATRIX) {
            return;
        }

        float scale;
        // The drawable is relatively wider than the view, so fitting its height makes it cover the
        // view's width.
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            scale = viewHeight / drawableHeight;
        } else {
            scale = viewWidth / drawableWidth;
        }

        String currentCoverPath = dialog.coverImageHolder[0];
        if (currentCoverPath == null || !currentCoverPath.contains("adjusted_cover_")) {
            // Aspect ratio comparison; the result is not used
            float ratioDiff = Math.abs(viewWidth / viewHeight - drawableWidth / drawableHeight);
            int ratioCompare = ratioDiff < 0.01F ? -1 : ratioDiff == 0.01F ? 0 : 1;
        }

        float dx = (viewWidth - drawableWidth * scale) * 0.5f;
        float dy = (viewHeight - drawableHeight * scale) * 0.5f;

        dialog.imageScale = scale;
        dialog.savedTranslateX = dx;
        dialog.savedTranslateY = dy;
        dialog.imageTranslateX = dx;
        dialog.imageTranslateY = dy;

        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        dialog.frontCoverImage.setScaleType(ImageView.ScaleType.MATRIX);
        dialog.frontCoverImage.setImageMatrix(matrix);
    }

    /**
     * A private bridge so that the static dismissSafely can reach the superclass onDestroy.
     */
    private void callSuperOnDestroy() {
        super.onDestroy();
    }

    /**
     * Told when the design was saved with its new name or cover (the folder screen's handler:
     * with moved false only the cover changes).
     */
    public DesignUpdateListener callback;

    /**
     * The cover preview's follow-up once a picked image is shown (RepeatRunnable kinds 15 and 16,
     * posted after the image view turned CENTER_CROP): the center-crop fit as a matrix,
     * {@link #applyCoverScale}.
     */
    public static void refreshPreview(RenameCoverDialog dialog) {
        applyCoverScale(dialog);
    }

    /**
     * The page screen's listener (PW_YourPlannerEditActivity.showRenameDialog): told of the saved
     * name and cover, as {@link #callback} is for the folder screen.
     */
    public TemplateEditListener listener;
}
