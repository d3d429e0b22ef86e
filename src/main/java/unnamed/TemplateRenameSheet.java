/*
 * Bottom sheet for renaming a journal template and choosing its cover color or image. The full
 * constructor stores the template, list and flags and saves the template and its list position as
 * arguments; onAttach keeps the activity, onCreate restores the template and registers the result
 * launchers, and onCreateView binds the views that onViewCreated fills and wires to listeners. The
 * submit listener receives the position and cover values captured when the view is created.
 * onDestroyView removes the decor-view listener and drops view references, and applyCropMatrix
 * sets the cover's starting zoom and offset.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.ui.view.PW_MyCardView;

import java.util.ArrayList;
import java.util.Objects;
import androidx.activity.result.ActivityResultLauncher;

public class TemplateRenameSheet extends BaseBottomSheetFragment {

    public static final String TAG = TemplateRenameSheet.class.getSimpleName();

    // pick image
    public ImagePicker pendingAction;
    /**
     * All three launchers are registered in onCreate and are null before it; launchImagePicker
     * uses pickImageLauncher and requestStoragePermission uses permissionLauncher.
     */
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher galleryLauncher;
    public ActivityResultLauncher pickImageLauncher;

    public static final String[] IMAGE_MIME_TYPES = {
            "image/jpeg",
            "image/jpg",
            "image/png",
            "image/webp"
    };

    public static final String[] IMAGE_EXTENSIONS = {
            "jpg",
            "jpeg",
            "png",
            "webp"
    };

    /**
     * Single-slot holders filled in onViewCreated with the template's cover color and image as
     * they were when the view was created; applyCropMatrix reads initialImage[0] to decide on the
     * extra zoom.
     */
    public final String[] initialColor = {null};
    public final String[] initialImage = {null};

    /**
     * Set in onAttach and used as the context everywhere below, so onCreate and later callbacks
     * rely on attachment having happened first.
     */
    public FragmentActivity activity;

    public EditText editText;

    public PW_MaxHeightLinearLayout pickerContainer;
    public PW_MyCardView cardHostFront;
    public ProgressBar progressBar;
    public TextView coverNameView;
    public RecyclerView coverColorRecycler;
    public ImageView colorPickerButton;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;
    public RecyclerView coverImageRecycler;
    /**
     * Null until onCreateView and again after onDestroyView; applyCropMatrix and onViewCreated
     * check it before use.
     */
    @Nullable
    public ImageView frontCardImage;
    public ImageView btnSubmit, btnClose, btnClear;
    public boolean importing;
    public ScrollView scrollView;
    public MaterialCardView nameLayout;

    public boolean imageChanged = false;
    public boolean imageLoading = false;
    /**
     * Cover values start from the template only when it has a non-empty cover image; onViewCreated
     * turns a null color into an empty string before handing both to the submit listener.
     */
    @Nullable
    public String newCoverImage = null;
    @Nullable
    public String newCoverColor = null;
    public ColorAdapter coverColorAdapter;
    public MultiTypeAdapter2 imageAdapter;
    /**
     * Read in onCreate and passed to the picker container's max-height rule on phones.
     */
    public int screenDensity = 0;
    public CoverImageLoader imageLoader;
    /**
     * Starts empty, but the full constructor may replace it with null, which the position lookup
     * in onViewCreated allows.
     */
    public ArrayList templatesList = new ArrayList<>();
    public JournalTemplate template = null;
    public ArrayList colorPalette = new ArrayList<>();
    public ArrayList imageItems = new ArrayList<>();
    public MaterialCardView btnImportPhotoCard;
    public ScaleGestureDetector scaleDetector;
    public TemplateRenameListener renameListener;
    public boolean scaleInProgress = false;
    public boolean imageMatrixReady = false;

    /**
     * Filled by applyCropMatrix with the starting cover transform and set on the image view.
     */
    public final Matrix imageMatrix = new Matrix();
    public final Matrix tempMatrix = new Matrix();

    // Transform state
    public float scale = 1f;
    public float translateX = 0f, translateY = 0f;
    public float pivotX, pivotY;

    // Base translation captured when the matrix is initialised
    public float baseTranslateX = 0f, baseTranslateY = 0f;

    public final DeferredTask deferredTask = new DeferredTask(this, 23);

    /**
     * Boxed, so it stays null when the framework recreates the sheet through the no-argument
     * constructor.
     */
    public Boolean isNewTemplate;
    public boolean focusEditText;
    /**
     * Length of the template name when the view was created, 0 for a null name.
     */
    public int templateNameLength;

    /**
     * Kept so onDestroyView can remove the exact listener added to the activity's decor view,
     * which outlives this fragment's view; left attached, the listener would keep its reference to
     * the sheet.
     */
    private View keyboardDecorView;
    private KeyboardLayoutListener keyboardLayoutListener;

    public TemplateRenameSheet() {
    }

    /**
     * The no-argument constructor leaves the list, template and flags unset, so a sheet recreated
     * by the framework takes the template and its position in the list back from the arguments
     * set here (onCreate, onViewCreated); the list and flags stay unset.
     */
    public TemplateRenameSheet(ArrayList templates, final JournalTemplate template, boolean isNew, boolean focusEditText) {
        this.templatesList = templates;
        this.template = template;
        this.isNewTemplate = isNew;
        this.focusEditText = focusEditText;
        // onCreate calls setStyle again with BSDStyle, and since onCreate runs before
        // onCreateDialog reads getTheme, that later style is the one the dialog gets.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        Bundle arguments = new Bundle();
        arguments.putSerializable("template", template);
        // indexOf compares with equals; for a list [a, b, c] and template b the position is 1, and
        // it is -1 when either is null or the template is absent.
        arguments.putInt("position", templates != null && template != null ? templates.indexOf(template) : -1);
        setArguments(arguments);
    }

    /**
     * Does nothing unless the sheet is added. The keyboard is hidden while editText still has a
     * window token, the dismissal tolerates an already saved state, and any Throwable is printed
     * instead of thrown.
     */
    public static void dismissSheet(TemplateRenameSheet sheet) {
        try {
            if (sheet.isAdded()) {
                sheet.hideKeyboard();
                sheet.dismissAllowingStateLoss();
                sheet.superOnDestroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyCleanup() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getActivity is non-null while attached, so the field is ready before onCreate runs.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reading the template back here covers sheets built by the no-argument constructor,
            // where only the arguments hold it.
            template = (JournalTemplate) arguments.getSerializable("template");
        }
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setExpandedState(true);

        // Needs the activity stored in onAttach.
        screenDensity = DimensionUtils2.getScreenDensity(activity);
        importing = false;
        imageChanged = false;

        imageLoader = new CoverImageLoader(activity);

        // Register for Activity Result for Image Picker
        pickImageLauncher = registerForActivityResult(
                new ResultContract(3),
                new CoverImagePickerCallback(this, 0)
        );

        // Register for Activity Result for Permission Request
        permissionLauncher = registerForActivityResult(
                new ResultContract(1),
                new CoverImagePickerCallback(this, 1)
        );

        // Register for Activity Result for Gallery Picker
        galleryLauncher = registerForActivityResult(
                new ResultContract(3),
                new CoverImagePickerCallback(this, 2)
        );
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getTheme reflects the BSDStyle chosen in onCreate.
        ThemedBottomSheetDialog dialog = new ThemedBottomSheetDialog(activity, getTheme());
        // Prevent dismissing on cancel and on outside touch
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        DeferredAction backAction = new DeferredAction(this, 0);
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        // Back presses are routed to this callback through the dialog's dispatcher; passing the
        // dialog as lifecycle owner removes the callback when the dialog is destroyed.
        dialog.getOnBackPressedDispatcher().addCallback(
                dialog,
                new BackPressCallback2(backAction, 0)
        );
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v;
        // Tablets get their own layout; views a layout lacks come back null from findViewById,
        // which is why later code checks each view before use.
        if (AppUtils2.isTablet(activity))
            v = inflater.inflate(R.layout.pw_bottom_sheet_your_planner_rename_tab, container, false);
        else
            v = inflater.inflate(R.layout.pw_bottom_sheet_your_planner_rename, container, false);
        InsetsHelper.configureWindow(v.findViewById(R.id.mainLayout), v.findViewById(R.id.scrollView));

        btnImportPhotoCard = v.findViewById(R.id.btnImportPhoto);
        editText = v.findViewById(R.id.editTextRename);
        btnClear = v.findViewById(R.id.btn_clear);
        btnClose = v.findViewById(R.id.btnClose);
        btnSubmit = v.findViewById(R.id.btnSubmit);
        frontCardImage = v.findViewById(R.id.frontCard);
        pickerContainer = v.findViewById(R.id.clickView);

        cardHostFront = v.findViewById(R.id.layoutFHostFront);
        progressBar = v.findViewById(R.id.progressBar);
        coverNameView = v.findViewById(R.id.coverName);
        coverColorRecycler = v.findViewById(R.id.rvCoverColor);
        colorPickerButton = v.findViewById(R.id.ivColorPicker);
        errorView = v.findViewById(R.id.errorView);
        errorProgressBar = v.findViewById(R.id.errorProgressBar);
        coverImageRecycler = v.findViewById(R.id.rvCoverImage);
        nameLayout = v.findViewById(R.id.layName);
        scrollView = v.findViewById(R.id.scrollView);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removal needs the same decor view and listener instance that onViewCreated registered.
        if (keyboardDecorView != null && keyboardLayoutListener != null) {
            keyboardDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        keyboardDecorView = null;
        keyboardLayoutListener = null;

        // Must run before editText is cleared, since hideKeyboard takes the window token from it.
        hideKeyboard();
        // Clean up view references to prevent memory leaks
        if (editText != null) {
            editText = null;
        }
        if (pickerContainer != null) pickerContainer = null;
        if (cardHostFront != null) cardHostFront = null;
        if (progressBar != null) progressBar = null;
        if (coverNameView != null) coverNameView = null;
        if (coverColorRecycler != null)
            coverColorRecycler = null;
        if (colorPickerButton != null) {
            // Clearing click listeners drops the views' references to listener objects that hold
            // this sheet.
            colorPickerButton.setOnClickListener(null);
            colorPickerButton = null;
        }
        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (coverImageRecycler != null)
            coverImageRecycler = null;
        if (frontCardImage != null)
            frontCardImage = null;

        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(null);
            btnSubmit = null;
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(null);
            btnClose = null;
        }
        if (btnClear != null) {
            btnClear.setOnClickListener(null);
            btnClear = null;
        }
        // The palette and image lists become null here. onViewCreated creates colorPalette again
        // when the view is created again on the same instance; populateImageList returns early on
        // null.
        if (imageItems != null) {
            imageItems.clear();
            imageItems = null;
        }
        if (colorPalette != null) {
            colorPalette.clear();
            colorPalette = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // onStart runs after the dialog window exists; ADJUST_NOTHING keeps the window from
            // being resized or panned when the keyboard opens.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {

            final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(
                    com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Configure the sheet behavior and allow hiding
                BottomSheetHelper.setupBehavior(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet).setHideable(true);
            }
        }

        if (AppUtils2.isTablet(activity)) {
            // On phones the 2/3 ratio set here is replaced further down by 1/1.45 with the same
            // bounds as tablets, so both end with that ratio.
            if (cardHostFront != null) cardHostFront.setAspectRatio(1 / 1.45f, 600f, 870f);
        } else {
            if (cardHostFront != null) cardHostFront.setAspectRatio(2 / 3f, 600f, 900f);
        }
        if (AppUtils2.isTablet(activity)) {
            // The cover name may be up to 320 dp wide on tablets and 175 dp on phones.
            if (coverNameView != null) coverNameView.setMaxWidth(DimensionUtils2.dpToPx(320f));
        } else {
            if (coverNameView != null) coverNameView.setMaxWidth(DimensionUtils2.dpToPx(175f));
        }
        if (!AppUtils2.isTablet(activity)) {
            if (pickerContainer != null)
                pickerContainer.applyMaxHeight(activity, screenDensity);
            if (cardHostFront != null)
                cardHostFront.setAspectRatio(1 / 1.45f, 600f, 870f);
        }

        // Stays -1 when there is no list or the template is not in it, unless the arguments hold
        // the position the sheet was opened with; the value goes to the submit listener.
        int position = -1;
        if (templatesList != null && template != null)
            position = templatesList.indexOf(template);
        if (position == -1 && getArguments() != null)
            position = getArguments().getInt("position", -1);

        String listName = "";
        if (template != null) {
            listName = template.getTemplateName();
            if (coverNameView != null)
                coverNameView.setText(listName);

            templateNameLength = listName != null ? listName.length() : 0;
            // A blank name disables submit and dims it to alpha 115 of 255; for example a name of
            // two spaces trims to empty, while Ideas enables it at full alpha.
            boolean hasName = listName != null && !listName.trim().isEmpty();
            if (btnSubmit != null) {
                btnSubmit.setImageAlpha(hasName ? 255 : 115);
                btnSubmit.setEnabled(hasName);
                btnSubmit.setClickable(hasName);
            }
            if (editText != null)
                editText.setText(listName);
        }

        if (template != null) {

            String initialColorValue = template.getCoverColor();
            this.initialColor[0] = initialColorValue;

            // Try to load image first, fallback to color
            String initialImageValue = template.getCoverImg();
            this.initialImage[0] = initialImageValue;

            // Pinch and touch handling on the cover is set up only when a template exists.
            scaleDetector = new ScaleGestureDetector(activity, new PinchScaleListener(this));

            if (frontCardImage != null) {
                frontCardImage.setOnTouchListener(new TouchDispatcher(this, 5));
            }

            imageLoading = false;

            String safeImageName = null;
            // An image cover wins over a color; only then are the new cover values seeded from the
            // template, otherwise they stay null here.
            if (template.getCoverImg() != null && template.getCoverImg().length() > 0) {
                safeImageName = template.getCoverImg();
                newCoverImage = template.getCoverImg();
                newCoverColor = template.getCoverColor();
            }

            // The progress bar is shown before loading; on the color path it is hidden only when
            // the normalized color is non-empty and the image view exists.
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            if (safeImageName != null) {
                ImageLoader loader = new ImageLoader(activity);

                // Try to load image first using ImageLoader
                ImageLoadCallback3 callback = new ImageLoadCallback3(this, 23);
                // Priority.IMMEDIATE asks Glide to load this cover ahead of normal requests.
                loader.loadImageWithOptions(frontCardImage, safeImageName, callback, Priority.IMMEDIATE);
            } else if (template.getCoverColor() != null) {
                // Load solid color cover
                String safeColor = AppUtils2.normalizeHexColor(template.getCoverColor());
                if (frontCardImage != null && !safeColor.isEmpty()) {
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                    frontCardImage.setImageDrawable(new ColorDrawable(Color.parseColor(safeColor)));
                }
            }
        }

        // Layout listener on the root view
        View rootView = view.getRootView();
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new GlobalLayoutTask(3, this, rootView)
            );
        }

        // Layout listener on the activity's decor view
        FragmentActivity finalActivity2 = getActivity();
        View rootView2 = finalActivity2.getWindow().getDecorView();
        keyboardDecorView = rootView2;
        keyboardLayoutListener = new KeyboardLayoutListener(this, rootView2, finalActivity2);
        rootView2.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        // Set up clear button
        if (btnClear != null) {
            // The same listener class is attached with 0 for clear, 1 for import photo, 2 for the
            // error view, 3 for close and 4 for the name card.
            btnClear.setOnClickListener(new ViewActionClickListener(this, 0));
        }

        // Handle keyboard actions
        if (editText != null) {
            editText.setOnEditorActionListener(new EditorActionHandler(
                    this, finalActivity2, 3
            ));
        }

        if (editText != null) {
            editText.addTextChangedListener(new MultiTextWatcher(this, 11));
        }

        // Initialize color list
        if (colorPalette == null) {
            colorPalette = new ArrayList<>();
        }
        // Clearing first keeps the palette at fifteen entries when this runs again on the same
        // list.
        colorPalette.clear();
        colorPalette.add("#FFD1DC"); // Pastel Pink
        colorPalette.add("#B1E1C1"); // Mint Green
        colorPalette.add("#AEDFF7"); // Sky Blue
        colorPalette.add("#D8C4E8"); // Lavender Mist
        colorPalette.add("#E2725B"); // Terracotta Clay
        colorPalette.add("#8D964B"); // Olive Green
        colorPalette.add("#E7D5B4"); // Beige Sand
        colorPalette.add("#6E7F80"); // Steel Gray
        colorPalette.add("#B0AFAF"); // Stone Gray
        colorPalette.add("#333333"); // Charcoal Black
        colorPalette.add("#D4AF37"); // Vintage Gold
        colorPalette.add("#3F8CBD"); // Dusty Blue
        colorPalette.add("#FF6F61"); // Coral Red
        colorPalette.add("#50C878"); // Forest Green
        colorPalette.add("#001F3F"); // Midnight Blue

        coverColorAdapter = new ColorAdapter(1, colorPalette);
        if (coverColorRecycler != null) {
            // Orientation 0 is horizontal, not reversed.
            coverColorRecycler.setLayoutManager(new LinearLayoutManager(coverColorRecycler.getContext(), 0, false));
            coverColorRecycler.setAdapter(coverColorAdapter);
        }
        // Exact, case-sensitive match against the palette: a template color of #333333 selects and
        // scrolls to index 9, while #ffd1dc selects nothing because the palette uses uppercase.
        if (template != null && template.getCoverColor() != null) {
            for (int i = 0; i < colorPalette.size(); i++) {
                String color = (String) colorPalette.get(i);
                if (color.equals(template.getCoverColor())) {

                    if (coverColorAdapter != null)
                        coverColorAdapter.setSelectedPosition(i);

                    if (coverColorRecycler != null)
                        coverColorRecycler.smoothScrollToPosition(i);
                }
            }
        }

        if (coverColorAdapter != null)
            coverColorAdapter.colorListener = new ColorSelectListener(this);

        // Color picker button
        if (colorPickerButton != null) {
            colorPickerButton.setOnClickListener(new DispatchingClickListener(19, this, finalActivity2));
        }


        // A null response empties the image list and, when the loader exists, shows the error
        // progress bar and asks for the cover catalog.
        populateImageList(null);

        if (btnImportPhotoCard != null) {
            btnImportPhotoCard.setOnClickListener(new ViewActionClickListener(this, 1));
        }

        if (errorView != null) {
            errorView.setOnClickListener(new ViewActionClickListener(this, 2));
        }

        if (btnClose != null) {
            btnClose.setOnClickListener(new ViewActionClickListener(this, 2 + 1));
        }

        // The submit listener receives the position and cover values as they are now, with a null
        // color turned into an empty string; later changes to newCoverImage or newCoverColor do
        // not alter these arguments, though the listener also gets the sheet itself.
        final int finalPosition = position;
        if (newCoverColor == null) newCoverColor = "";
        final String finalNewCoverImage = newCoverImage;
        if (newCoverColor == null) newCoverColor = "";
        final String safeColor2 = newCoverColor;

        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new SubmitClickListener(this, finalActivity2, finalPosition, finalNewCoverImage, safeColor2));
        }

        if (nameLayout != null) {
            nameLayout.setOnClickListener(new ViewActionClickListener(this, 4));
        }

        if (focusEditText) {
            if (editText != null) {
                // The focus task runs 500 ms after the view is created, and only when the full
                // constructor asked for focus.
                editText.postDelayed(new TemplateRenameTask(this, 1), 500);
            }
        }
    }

    public final void hideKeyboard() {
        // Returns early for an invalid activity, and does nothing once editText is null, as after
        // onDestroyView.
        if (!AppUtils2.isActivityValid(activity)) return;

        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = editText;
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public final void launchImagePicker() {
        if (!AppUtils2.isActivityValid(activity) || !isAdded()) return;

        Intent intent;
        // API 33 and up use the system photo picker, which needs no storage permission; older
        // versions pick from MediaStore's external images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        // Clear focus from editText before launching image picker
        View focusedView = editText;
        if (focusedView != null) {
            focusedView.clearFocus();
        }

        // The result goes to the CoverImagePickerCallback registered with index 0 in onCreate.
        pickImageLauncher.launch(intent, null);
    }

    public final void requestStoragePermission() {
        if (!AppUtils2.isActivityValid(activity)) return;

        // From API 33 the picker opens directly without a storage permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchImagePicker();
            return;
        }

        ArrayList<String> permissionsToRequest = new ArrayList<>();
        permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Example: API 28 asks for read and write, API 31 for read only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        boolean allGranted = permissionsToRequest.stream()
                .allMatch(new PermissionChecker(this, 1));

        // When every permission is already granted the picker opens at once; otherwise the request
        // result goes to the callback registered with index 1.
        if (allGranted) {
            launchImagePicker();
        } else {
            permissionLauncher.launch(permissionsToRequest.toArray(new String[0]), null);
        }
    }

    public final void populateImageList(CatalogResponse response) {
        // Null after onDestroyView, so a late catalog response is ignored.
        if (imageItems == null) return;
        imageItems.clear();
        if (response != null && response.getData() != null && response.getData().getItems() != null && !response.getData().getItems().isEmpty()) {
            imageItems.addAll(response.getData().getItems());
            if (errorView != null) errorView.setVisibility(View.GONE);
            if (errorProgressBar != null) errorProgressBar.setVisibility(View.GONE);
        } else if (imageLoader != null) {
            if (errorProgressBar != null) errorProgressBar.setVisibility(View.VISIBLE);

            CacheStore cacheStore = new ErrorCallback(this);
            CoverImageLoader.cacheStore = cacheStore;
            if (!CoverImageLoader.loading)
                imageLoader.loadCoverImages();
        }
        // A new adapter is built on every call but shares the imageItems list itself, so it shows
        // whatever that list holds.
        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(2);
        new ArrayList<>();
        adapter.showSelection = false;
        adapter.items = imageItems;
        adapter.imageLoader = new ImageLoader(activity);
        imageAdapter = adapter;
        if (coverImageRecycler != null) {
            coverImageRecycler.setLayoutManager(new LinearLayoutManager(coverImageRecycler.getContext(), 0, false));
            coverImageRecycler.setAdapter(imageAdapter);
        }
        if (imageAdapter != null) {
            imageAdapter.activity = new RemoteConfigHolder(this);
        }
    }

    /**
     * Sets the cover's starting transform once, on the first call after the image view is laid out
     * and has a drawable.
     */
    public static void applyCropMatrix(TemplateRenameSheet s) {
        Matrix m = s.imageMatrix;
        ImageView iv = s.frontCardImage;
        if (iv == null) return;

        android.graphics.drawable.Drawable d = iv.getDrawable();
        if (d == null) return;

        float vw = s.frontCardImage.getWidth();
        float vh = s.frontCardImage.getHeight();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();

        // A view that is not laid out yet reports 0 size, so the call returns and can be repeated
        // later.
        if (dw <= 0 || dh <= 0 || vw <= 0 || vh <= 0) return;

        // Already in MATRIX mode — skip recomputation
        if (s.frontCardImage.getScaleType() == ImageView.ScaleType.MATRIX) return;

        // CENTER_CROP scale
        float fitScale = (dw * vh > vw * dh) ? (vh / dh) : (vw / dw);

        // Zoom factor when the aspect ratios differ
        boolean isAdjusted = s.initialImage[0] != null && s.initialImage[0].contains("adjusted_cover_");
        // Example: a 300x450 view and a 1000x1000 drawable give fitScale 450/1000 = 0.45; the
        // ratios 0.667 and 1 differ by 0.333, so a name without adjusted_cover_ gets 0.45 x 1.30 =
        // 0.585.
        float ratioDiff = Math.abs(vw / vh - dw / dh);
        float effectiveScale = (!isAdjusted && ratioDiff >= 0.01f)
                ? fitScale * 1.30f
                : fitScale;

        // Scaled drawable dimensions
        float scaledW = dw * effectiveScale;
        float scaledH = dh * effectiveScale;

        // Offset keeps the scaled drawable centered
        float tx = (vw - scaledW) * 0.5f;
        // Continuing the example, the drawable becomes 585x585 and the offsets are (300 - 585) / 2
        // = -142.5 and (450 - 585) / 2 = -67.5, splitting the overflow evenly on both sides.
        float ty = (vh - scaledH) * 0.5f;

        // Store state
        s.scale = effectiveScale;
        s.baseTranslateX = tx;
        s.baseTranslateY = ty;
        s.translateX = tx;
        s.translateY = ty;

        // Apply scale, then translation
        m.setScale(effectiveScale, effectiveScale);
        // postTranslate applies after the scale, so the offset is in view pixels and is not
        // scaled.
        m.postTranslate(tx, ty);

        // Switching to MATRIX both applies the matrix and marks the work done for the early return
        // above.
        s.frontCardImage.setScaleType(ImageView.ScaleType.MATRIX);
        s.frontCardImage.setImageMatrix(m);
    }

    /**
     * Gives the static dismissSheet access to the superclass onDestroy.
     */
    private void superOnDestroy() {
        super.onDestroy();
    }
}
