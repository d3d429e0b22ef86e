/*
 * Shows a bottom-sheet form where the user picks one of four request kinds, writes a message,
 * optionally attaches up to three reference images, and sends it all as an email intent with app
 * and device details appended. Clicks on the radios go through onClick, which sets selectedType
 * and rebuilds the question label and the category spinner. The submit branch checks the text and,
 * for content and feature requests, the spinner choice, then hands the body and image paths to
 * sendFeedbackEmail. An image-slot click stores refImageIndex and then runs the permission check,
 * the picker, onImagePicked, a crop screen started for a result, and finally loadReferenceImage,
 * which fills the slot named by that index. The progress dialog shown when the picker result
 * arrives is closed through hideProgressBar_ along these later steps.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.PlanWizApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The fragment is its own click listener. onViewCreated registers it on the close, submit, radio
 * and image-slot views, and onClick tells them apart by view id.
 */
public class FeedbackFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The view fields are filled in onCreateView and set to null in onDestroyView, so most code
     * that uses them checks for null first.
     */
    public EditText feedbackEditText;
    public TextView questionLabel, optionListLabel;
    public Spinner optionSpinner;
    public ShapeableImageView closeButton;
    public ElasticCardView submitButton;
    /**
     * These cards frame the three image slots. updateRefImageSize resizes them only when all three
     * are non-null.
     */
    public CardView refCard1, refCard2, refCard3;
    public LinearLayout spinnerLayout;
    public RadioButton radioFeedback, radioContent, radioPlanner, radioFeature;

    /**
     * These are the spinner items for content requests. The list is cleared and refilled on each
     * click of the content radio, with the please_select prompt at index 0, so a freshly shown
     * spinner counts as no choice.
     */
    public ArrayList contentOptions = new ArrayList();
    /**
     * These are the spinner items for feature requests. They are rebuilt the same way on each
     * click of the feature radio.
     */
    public ArrayList featureOptions = new ArrayList();

    /**
     * Set in onAttach, which runs before onCreate, so the ImageLoader built in onCreate already
     * gets this activity.
     */
    public Activity activity;
    /**
     * selectedType codes are 1 feedback, 2 content request, 3 feature request and 4 planner
     * request; the code decides validation and the mail header at submit. refImageIndex, from 1 to
     * 3, names the slot that the next cropped image fills. It is set on the slot click and read
     * after the crop returns.
     */
    public int selectedType = 1, refImageIndex = 1;
    /**
     * selectedContent and selectedFeature hold the spinner choice for types 2 and 3, and an empty
     * value or the prompt text means nothing was chosen. errorMessage keeps the last validation
     * message.
     */
    public String selectedContent = "", selectedFeature = "", errorMessage = "";
    /**
     * An empty string marks an empty slot. A non-empty path makes a click on that slot open the
     * replace/delete dialog, and the file is attached to the mail.
     */
    public String refImagePath1 = "", refImagePath2 = "", refImagePath3 = "";
    /**
     * Created on the first picker result and closed through hideProgressBar_.
     */
    public ProgressDialog progressDialog;

    public LinearLayout refLayout1, refLayout2, refLayout3;
    public ImageView refImage1, refImage2, refImage3;
    public ImageLoader imageLoader;
    public ImagePicker imagePicker;

    /**
     * One callback object is shared by each ImagePicker built here, both in openImagePicker and
     * when a result arrives with no picker.
     */
    public final CallbackDispatcher listener = new CallbackDispatcher(this, 6);

    /**
     * Unchecks all radios and sets them to normal weight before one is checked. It does nothing
     * unless the feedback, content and feature radios are non-null and the fragment is attached.
     * The planner radio has its own null check.
     */
    public final void clearRadioSelection() {
        if (radioFeedback != null && radioContent != null && radioFeature != null && isAdded()) {
            radioFeedback.setChecked(false);
            radioContent.setChecked(false);
            if (radioPlanner != null) {
                radioPlanner.setChecked(false);
                radioPlanner.setTypeface(null, Typeface.NORMAL);
            }
            radioFeature.setChecked(false);

            radioFeedback.setTypeface(null, Typeface.NORMAL);
            radioContent.setTypeface(null, Typeface.NORMAL);
            radioFeature.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    public final void prepareDismiss() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setBackPressEnabled(true);
        // activity is already set at this point because onAttach runs before onCreate.
        imageLoader = new ImageLoader(activity);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pw_fragment_feedback_new, container, false);

        ContinuationUtils.applyInsets(rootView.findViewById(R.id.rootView), rootView.findViewById(R.id.mainLayout));

        radioFeedback = rootView.findViewById(R.id.btn_radio_feedback);
        radioContent = rootView.findViewById(R.id.btn_radio_content);
        radioPlanner = rootView.findViewById(R.id.btn_radio_planner);
        radioFeature = rootView.findViewById(R.id.btn_radio_feature);
        questionLabel = rootView.findViewById(R.id.txt_opt_que_lable);
        optionListLabel = rootView.findViewById(R.id.txt_opt_list_lable);
        submitButton = rootView.findViewById(R.id.btn_feedback_submit);
        refCard1 = rootView.findViewById(R.id.card_view_ref_img1);
        refCard2 = rootView.findViewById(R.id.card_view_ref_img2);
        refCard3 = rootView.findViewById(R.id.card_view_ref_img3);
        feedbackEditText = rootView.findViewById(R.id.edttx_feedback);
        optionSpinner = rootView.findViewById(R.id.spinner_feedback);
        spinnerLayout = rootView.findViewById(R.id.lay_spinner);
        refLayout1 = rootView.findViewById(R.id.lay_ref_img1);
        refLayout2 = rootView.findViewById(R.id.lay_ref_img2);
        refLayout3 = rootView.findViewById(R.id.lay_ref_img3);
        refImage1 = rootView.findViewById(R.id.ref_img1);
        refImage2 = rootView.findViewById(R.id.ref_img2);
        refImage3 = rootView.findViewById(R.id.ref_img3);
        closeButton = rootView.findViewById(R.id.btnClose);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            // The sheet opens fully expanded, and setHideable lets a downward drag close it.
            FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet);
                behavior.setHideable(true);
            }
        }

        if (AppUtils2.isContextAlive(activity)) {
            // Adjust-resize shrinks the window when the keyboard appears, so the text box and the
            // submit button stay reachable.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (feedbackEditText != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            feedbackEditText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (feedbackEditText != null) {
            // The touch handler below keeps the sheet from taking drags that start in the text
            // box.
            feedbackEditText.setOnTouchListener(this::onFeedbackTouch);
        }

        // Sizes the image cards once the views exist. onConfigurationChanged repeats this on
        // tablets.
        updateRefImageSize();

        if (radioFeedback != null) {
            // Each radio gets the title colour before the first selection below runs
            // clearRadioSelection.
            radioFeedback.setTextColor(getResources().getColor(R.color.color_title_black));
            radioFeedback.setTypeface(radioFeedback.getTypeface(), Typeface.BOLD);
        }
        if (radioFeature != null) {
            radioFeature.setTextColor(getResources().getColor(R.color.color_title_black));
            radioFeature.setTypeface(radioFeature.getTypeface(), Typeface.BOLD);
        }
        if (radioContent != null) {
            radioContent.setTextColor(getResources().getColor(R.color.color_title_black));
            radioContent.setTypeface(radioContent.getTypeface(), Typeface.BOLD);
        }
        if (radioPlanner != null) {
            radioPlanner.setTextColor(getResources().getColor(R.color.color_title_black));
            radioPlanner.setTypeface(radioPlanner.getTypeface(), Typeface.BOLD);
        }

        if (closeButton != null) {
            // All clickable parts route to onClick on this fragment.
            closeButton.setOnClickListener(this);
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(this);
        }
        if (refLayout3 != null) refLayout3.setOnClickListener(this);
        if (refLayout1 != null) refLayout1.setOnClickListener(this);
        if (refLayout2 != null) refLayout2.setOnClickListener(this);
        if (radioFeature != null) {
            radioFeature.setOnClickListener(this);
        }
        if (radioContent != null) {
            radioContent.setOnClickListener(this);
        }
        if (radioPlanner != null) {
            radioPlanner.setOnClickListener(this);
        }
        if (radioFeedback != null) radioFeedback.setOnClickListener(this);

        // When arg_from_ai_result is true, the content choice is hidden, the planner choice is
        // shown and the form starts as a planner request. Otherwise it starts on plain feedback.
        if (getArguments() != null && getArguments().getBoolean("arg_from_ai_result", false)) {
            if (radioContent != null) radioContent.setVisibility(View.GONE);
            if (radioPlanner != null) radioPlanner.setVisibility(View.VISIBLE);
            selectPlannerOption();
        } else {
            selectFeedbackOption();
        }
    }

    /**
     * Plain feedback (type 1) needs no category, so the spinner label and row are hidden.
     */
    public final void selectFeedbackOption() {
        selectedType = 1;
        clearRadioSelection();
        if (radioFeedback != null && isAdded()) radioFeedback.setChecked(true);
        if (questionLabel != null && isAdded()) {
            questionLabel.setText(getString(R.string.que_feedback));
        }
        if (optionListLabel != null && spinnerLayout != null) {
            optionListLabel.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A planner request (type 4) also needs no category and hides the spinner row like feedback.
     */
    public final void selectPlannerOption() {
        selectedType = 4;
        clearRadioSelection();
        if (radioPlanner != null && isAdded()) radioPlanner.setChecked(true);
        if (questionLabel != null && isAdded()) {
            questionLabel.setText(getString(R.string.que_planner));
        }
        if (optionListLabel != null && spinnerLayout != null) {
            optionListLabel.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // isCase1Required flags an empty message and isCase2Required a missing category. Both are
        // worked out before a message is chosen, so one tap marks both fields.
        boolean isCase2Required = false, isCase1Required = false;
        String feedbackData = "";

        switch (v.getId()) {
            case R.id.btnClose: {// Close FeedBack.
                try {
                    if (isAdded()) {
                        // dismissAllowingStateLoss does not throw when the state has already been
                        // saved, as a plain dismiss would.
                        dismissAllowingStateLoss();
                        onDestroy();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            break;

            case R.id.lay_ref_img1: //Reference image1
                // The index is stored first so the image that comes back from cropping lands in
                // slot 1. An empty slot starts a pick, and a filled slot offers replace or delete.
                refImageIndex = 1;
                if (refImagePath1.isEmpty()) {
                    checkStoragePermission(); //Select Image
                } else {
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        showImageOptionsDialog(); //Open Dialog Box for Replace/Delete
                    }
                }
                break;

            case R.id.lay_ref_img2: //Reference image2
                // Same flow for slot 2.
                refImageIndex = 2;
                if (refImagePath2.isEmpty()) {
                    checkStoragePermission();
                } else {
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        showImageOptionsDialog();
                    }
                }
                break;

            case R.id.lay_ref_img3: //Reference image3
                // Same flow for slot 3.
                refImageIndex = 3;
                if (refImagePath3.isEmpty()) {
                    checkStoragePermission();
                } else {
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        showImageOptionsDialog();
                    }
                }
                break;

            case R.id.btn_radio_feedback: //Feedback
                selectFeedbackOption();
                break;

            case R.id.btn_radio_content: //Content
            {
                // A content request (type 2) shows the category row and rebuilds the spinner from
                // scratch, so repeated clicks do not add duplicate items.
                selectedType = 2;
                clearRadioSelection();
                if (radioContent != null && isAdded()) radioContent.setChecked(true);
                if (questionLabel != null && isAdded()) {
                    questionLabel.setText(getString(R.string.que_content));
                }
                if (optionListLabel != null && spinnerLayout != null) {
                    optionListLabel.setVisibility(View.VISIBLE);
                    spinnerLayout.setVisibility(View.VISIBLE);
                }

                if (AppUtils2.isContextAlive(activity) && isAdded() && optionSpinner != null) {

                    // Drops the previous adapter, which may be backed by the feature list, before
                    // the content list is refilled.
                    optionSpinner.setAdapter(null);

                    if (contentOptions != null) {
                        contentOptions.clear();
                        // The prompt at index 0 is the initial selection. Submit treats it the
                        // same as an empty choice.
                        contentOptions.add(getString(R.string.please_select));
                        contentOptions.add("Planners");
                        contentOptions.add("Stickers");
                        contentOptions.add("Cards");
                        contentOptions.add("Lettering");
                        contentOptions.add("Washi Tape");
                        contentOptions.add("Icons");
                        contentOptions.add("Frames");
                        contentOptions.add("Paper Packs");
                        contentOptions.add("Dividers");
                        contentOptions.add("Planners Covers");
                        contentOptions.add("Fonts");
                        contentOptions.add("Other");

                        ArrayAdapter contectCategory = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, contentOptions);
                        contectCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        optionSpinner.setAdapter(contectCategory);
                    }

                    // Touching the spinner hides the keyboard. The item listener gets 0 in this
                    // content branch and 1 in the feature branch below.
                    optionSpinner.setOnTouchListener(this::onSpinnerTouch);
                    optionSpinner.setOnItemSelectedListener(new FeedbackItemSelectedListener(this, 0));
                }
            }
            break;

            case R.id.btn_radio_planner: //Planner
                selectPlannerOption();
                break;

            case R.id.btn_radio_feature: //Features
            {
                // A feature request (type 3) mirrors the content case, using featureOptions.
                selectedType = 3;
                clearRadioSelection();
                if (radioFeature != null && isAdded()) radioFeature.setChecked(true);
                if (questionLabel != null && isAdded()) {
                    questionLabel.setText(getString(R.string.que_feature));
                }
                if (optionListLabel != null && spinnerLayout != null) {
                    optionListLabel.setVisibility(View.VISIBLE);
                    spinnerLayout.setVisibility(View.VISIBLE);
                }

                if (AppUtils2.isContextAlive(activity) && isAdded() && optionSpinner != null) {

                    // Drops the adapter that may still wrap the content list before featureOptions
                    // is refilled.
                    optionSpinner.setAdapter(null);

                    if (featureOptions != null) {
                        featureOptions.clear();
                        featureOptions.add(getString(R.string.please_select));
                        featureOptions.add("Create Planners");
                        featureOptions.add("Your Planners");
                        featureOptions.add("Add New Page");
                        featureOptions.add("Duplicate Page");
                        featureOptions.add("Search");
                        featureOptions.add("Editor");
                        featureOptions.add("Page Style");
                        featureOptions.add("Change Cover");
                        featureOptions.add("Save PDF");
                        featureOptions.add("Save to Photos");
                        featureOptions.add("Print");
                        featureOptions.add("Share");
                        featureOptions.add("Premium Access");
                        featureOptions.add("Other");

                        ArrayAdapter contectCategory = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, featureOptions);
                        contectCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                        optionSpinner.setAdapter(contectCategory);
                    }

                    optionSpinner.setOnTouchListener(this::onSpinnerTouch);
                    optionSpinner.setOnItemSelectedListener(new FeedbackItemSelectedListener(this, 1));
                }
            }
            break;

            case R.id.btn_feedback_submit: // Submit
            {
                // concatString holds the trimmed message. mailBody stays empty unless every check
                // passes, and that empty value is what blocks sending below.
                String concatString = "";
                String mailBody = "";
                if (isAdded()) {
                    if (feedbackEditText != null) {
                        // The text is trimmed, so a message of only spaces counts as empty and the
                        // box turns red.
                        concatString = feedbackEditText.getText().toString().trim();
                        if (concatString.isEmpty()) { // Empty string
                            feedbackEditText.setBackgroundResource(R.drawable.bg_edttx_error);
                            isCase1Required = true; // Feedback EditText error
                        }
                    }
                    // Builds the "Option:" header for the chosen type. Types 2 and 3 also need a
                    // real category, and a missing one turns the spinner row red instead of
                    // building a header.
                    if (selectedType == 1) { // FeedBack

                        feedbackData = "Option: " + getString(R.string.feedback_issue_mail);
                    } else if (selectedType == 2) { // Content Request

                        // Index 0 of the spinner is the please_select prompt, so picking it counts
                        // as no choice.
                        if (selectedContent.isEmpty() || selectedContent.equals(getString(R.string.please_select))) {
                            if (spinnerLayout != null) {
                                spinnerLayout.setBackgroundResource(R.drawable.bg_feedback_spinner_error);
                            }
                            isCase2Required = true;
                        } else {
                            feedbackData = "Option: " + getString(R.string.content_req_mail) + "\n \nContent: " + selectedContent;
                        }
                    } else if (selectedType == 4) { // Planner Request
                        feedbackData = "Option: " + getString(R.string.planner_req_mail);
                    } else if (selectedType == 3) { // Feature Request

                        if (selectedFeature.isEmpty() || selectedFeature.equals(getString(R.string.please_select))) {
                            if (spinnerLayout != null) {
                                spinnerLayout.setBackgroundResource(R.drawable.bg_feedback_spinner_error);
                            }
                            isCase2Required = true;
                        } else {
                            feedbackData = "Option: " + getString(R.string.feature_req_mail) + "\n \nFeature: " + selectedFeature;
                        }
                    }

                    // Chooses one message from the failed checks. Types 1 and 4 never set
                    // isCase2Required, so the combined-error and selection-error branches only
                    // name content and feature messages. For example, type 2 with an empty box and
                    // the prompt selected gives content_error_msg.
                    if (isCase1Required && isCase2Required) { // Everything Error

                        if (selectedType == 2) {
                            errorMessage = getString(R.string.content_error_msg);
                        } else if (selectedType == 3) {
                            errorMessage = getString(R.string.feature_error_msg);
                        }
                    } else if (isCase1Required && !isCase2Required) { // FeedBack/Request Edittext Error

                        if (selectedType == 1) {
                            errorMessage = getString(R.string.feedback_edttx_error_msg); // FeedBack Edittext error
                        } else if (selectedType == 2) {
                            errorMessage = getString(R.string.content_edtxt_error_msg); // Content Edittext error
                        } else if (selectedType == 4) {
                            errorMessage = getString(R.string.planner_edtxt_error_msg); // Planner Edittext error
                        } else if (selectedType == 3) {
                            errorMessage = getString(R.string.feature_edtxt_error_msg); // Feature Edittext error
                        }
                    } else if (isCase2Required && !isCase1Required)  //Selection Error
                    {
                        if (selectedType == 2) {
                            errorMessage = getString(R.string.content_category_error_msg);
                        } else if (selectedType == 3) {
                            errorMessage = getString(R.string.feature_category_error_msg);
                        }
                    }

                    // Example: type 3 with the feature "Print" and the text "Crashes" gives
                    // "Option: " plus feature_req_mail, then "\n \nFeature: Print", then "\n
                    // \nFeedback/Request: Crashes".
                    if (!isCase1Required && !isCase2Required) {
                        mailBody = feedbackData + "\n \nFeedback/Request: " + concatString;
                    }
                }

                // A non-empty body means both checks passed. Otherwise the stored errorMessage, if
                // any, goes to a snackbar on the submit button.
                if (mailBody.length() > 0 && AppUtils2.isContextAlive(activity) && isAdded()) {
                    // The subject carries the app name. The three slot paths are passed as they
                    // are, and sendFeedbackEmail skips the empty ones.
                    sendFeedbackEmail(activity, "FeedBack Support (" + getString(R.string.app_name) + ")", mailBody, refImagePath1, refImagePath2, refImagePath3);
                } else if (!errorMessage.isEmpty()) {
                    showSnackbar(errorMessage);
                }
            }
            break;
        }
    }

    /**
     * Offers Replace and Delete for the slot named by refImageIndex. The chosen action goes to the
     * ActionDispatcher that receives this fragment.
     */
    public final void showImageOptionsDialog() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            ArrayList options = new ArrayList();
            options.add(getString(R.string.ref_img_replace));
            options.add(getString(R.string.ref_img_delete));
            ImageOptionsDialog imageOptionsDialog = ImageOptionsDialog.newInstance(getString(R.string.ref_img_edit), options);
            imageOptionsDialog.actionListener = new ActionDispatcher(this, 9);
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Dialog dialog = imageOptionsDialog.createDialog(activity);
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }

    public final void checkStoragePermission() {
        if (AppUtils2.isContextAlive(activity)) {
            // On Android 13 (TIRAMISU) and later the picker opens with no storage request. Older
            // versions ask for read access, and for write access too below Android 10 (Q).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openImagePicker();
            } else {
                ArrayList<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                // The request goes through Dexter with a listener that receives this fragment.
                // onSameThread delivers the callbacks on the thread that called check.
                Dexter.withContext(activity).withPermissions(permissionList).withListener(new PermissionsListener(this, 3)).withErrorListener(new ErrorLogListener(23)).onSameThread().check();
            }
        }
    }

    /**
     * Builds a fresh picker on each call, with the shared listener and both gallery and camera
     * allowed. If the fragment is detached, it only closes the progress dialog.
     */
    public final void openImagePicker() {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            imagePicker = new ImagePicker(this);
            imagePicker.listener = listener;
            // The app name is written as the picker's folder name in its preferences file. An
            // empty name leaves any stored value unchanged.
            String folderName = getString(R.string.app_name);
            // Store the picker's folder name in its preferences
            if (PickerUtils.isContextValid(imagePicker.getContext())) {
                Context context = imagePicker.getContext();
                SharedPreferences preferences = PickerUtils.isContextValid(context)
                        ? context.getSharedPreferences("com.kbeanie.multipicker.preferences", Context.MODE_PRIVATE) : null;
                if (!folderName.isEmpty()) {
                    preferences.edit().putString("folder_name", folderName).apply();
                }
            }
            imagePicker.allowGallery = true;
            imagePicker.allowCamera = true;
            try {
                imagePicker.pickImage();
            } catch (PickerException exception) {
                exception.printStackTrace();
                if (imagePicker.listener != null) {
                    imagePicker.listener.onError();
                }
            }
        } else {
            hideProgressBar_();
        }
    }

    /**
     * Checks a picked file path. Only jpg, jpeg and png pass the extension test. Files over the
     * size limit are deleted after a snackbar, and the rest go to the crop screen.
     */
    public static void onImagePicked(FeedbackFragment context, String uri) {
        // The extension check runs first, so an unsupported type shows plz_select_valid_file even
        // when the path is empty.
        String ext = FileUtils.getFileExtension(uri);
        if (ext.equals("jpg") || ext.equals("png") || ext.equals("jpeg")) {
            if (!uri.isEmpty() && context.isAdded()) {
                long length = new File(uri).length();
                // The limit 20971520 equals 20 × 1024 × 1024 bytes. new File(uri).length() is 0
                // for a path that does not exist, so such a path passes this check.
                if (length > 20971520L) { // 20 MB
                    context.hideProgressBar_();
                    try {
                        final Snackbar snackbar = Snackbar.make(context.refLayout1, context.getString(R.string.err_img_too_large), Snackbar.LENGTH_LONG);
                        snackbar.show();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    FileUtils.deleteFileAtPath(uri);
                } else if (AppUtils2.isContextAlive(context.activity) && !uri.isEmpty()) {
                    Uri inputUri, outputUri;
                    // The progress dialog closes before the crop screen opens, because cropping
                    // waits on the user.
                    context.hideProgressBar_();
                    try {
                        // Local paths become file URIs. Web addresses stay web URIs, with the
                        // scheme ensured by ensureHttpPrefix.
                        if (!uri.startsWith("https://") && !uri.startsWith("http://")) {
                            inputUri = Uri.parse(FileUtils.toFileUri(uri));
                        } else {
                            inputUri = Uri.parse(AppUtils2.ensureHttpPrefix(uri));
                        }

                        if (AppUtils2.isContextAlive(context.activity)) {
                            // The crop writes a new PNG into the app's image folder. The name
                            // includes the current millisecond time, so repeated crops do not
                            // overwrite each other.
                            File file = new File(FileUtils.getFilesDirPath(context.activity, PlanWizApplication.imageFolderPath), "U_Crop_Image_" + System.currentTimeMillis() + ".png");
                            outputUri = Uri.fromFile(file);
                            if (inputUri != null && outputUri != null) {
                                // The output is limited to 1024 × 1024 pixels. The result comes
                                // back to onActivityResult under UCrop.REQUEST_CROP.
                                UCrop uCrop = UCrop.of(inputUri, outputUri).withMaxResultSize(1024, 1024);
                                uCrop = context.applyCropOptions(uCrop);
                                context.startActivityForResult(uCrop.getIntent(context.activity), UCrop.REQUEST_CROP);
                            }
                        }
                    } catch (final Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Reached when the path is empty or the fragment is no longer attached.
                context.hideProgressBar_();
                if (AppUtils2.isContextAlive(context.activity) && context.isAdded()) {
                    Toast.makeText(context.activity, R.string.err_failed_to_pick_img, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            context.hideProgressBar_();
            if (context.isAdded()) {
                context.showSnackbar(context.getString(R.string.plz_select_valid_file));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Results for request 3111 are handed to the picker. A non-cancelable spinner appears
            // as the result arrives and stays until a later step calls hideProgressBar_.
            case 3111: {
                if (AppUtils2.isContextAlive(activity)) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker may have been cleared in onDestroy while the gallery or camera
                    // was open. A new one with the same listener then reads the result.
                    if (imagePicker == null && AppUtils2.isContextAlive(activity) && isAdded()) {
                        imagePicker = new ImagePicker(this);
                        imagePicker.listener = listener;
                    }
                    if (imagePicker != null) {
                        imagePicker.handleResult(data);
                    }
                } else {
                    // A cancelled or data-less result only closes the spinner.
                    hideProgressBar_();
                }
            }
            break;

            case UCrop.REQUEST_CROP: // Crop Image
            {
                if (resultCode == Activity.RESULT_OK) {
                    // The crop output path is turned into file-URI form and stored in the slot
                    // chosen earlier by refImageIndex.
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        try {
                            if (resultUri.toString().length() > 0) {
                                String filePath = FileUtils.toFileUri(resultUri.getPath());
                                loadReferenceImage(filePath);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        Throwable cropError = UCrop.getError(data);
                        if (cropError != null && cropError.getMessage() != null) {
                            hideProgressBar_();
                            if (submitButton != null && isAdded()) {
                                // A message containing "Unable to resolve host" points to a
                                // network failure and gets the connection message. Any other crop
                                // error asks for a valid image.
                                if (cropError.getMessage().contains("Unable to resolve host")) {
                                    showSnackbar(getString(R.string.err_no_unable_to_connect));
                                } else {
                                    showSnackbar(getString(R.string.plz_select_valid_img));
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
        }
    }

    /**
     * Stores the path in slot refImageIndex and loads it into that slot's image view. A null or
     * empty path, an index outside 1 to 3, or an exception while starting the load only closes the
     * progress dialog.
     */
    public final void loadReferenceImage(String imageUri) {
        ImageView targetImageView = null;
        if (imageUri != null && !imageUri.isEmpty()) {
            if (refImageIndex == 1) {
                refImagePath1 = imageUri;
                targetImageView = refImage1;
            } else if (refImageIndex == 2) {
                refImagePath2 = imageUri;
                targetImageView = refImage2;
            } else if (refImageIndex == 3) {
                refImagePath3 = imageUri;
                targetImageView = refImage3;
            }

            if (targetImageView != null) {

                // The image is stretched to fill its card before loading.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                targetImageView.setLayoutParams(layoutParams);

                try {

                    // The view is hidden while the load starts, and the view itself is passed to
                    // SizeLoader with the request.
                    targetImageView.setVisibility(View.GONE);

                    // The width and height hints come from the file's EXIF tags, capped at 1920.
                    // Priority.IMMEDIATE is Glide's highest load priority.
                    imageLoader.loadSizedImage(FileUtils.toFileUri(imageUri),
                            new SizeLoader(0, this, targetImageView),
                            new RequestErrorHandler(2),
                            getImageDimension(imageUri, false), getImageDimension(imageUri, true), Priority.IMMEDIATE);
                } catch (Throwable error) {
                    hideProgressBar_();
                }
            } else {
                hideProgressBar_();
            }
        } else {
            hideProgressBar_();
        }
    }

    /**
     * Exports PNG at quality 100 to match the .png output file. Free-style cropping lets the user
     * pick any aspect ratio. The toolbar and active widgets use the accent colour and the toolbar
     * icons are white.
     */
    public final UCrop applyCropOptions(UCrop option) {

        UCrop.Options crop_option = new UCrop.Options();
        crop_option.setCompressionFormat(Bitmap.CompressFormat.PNG);
        crop_option.setCompressionQuality(100);
        crop_option.setHideBottomControls(false);

        crop_option.setFreeStyleCropEnabled(true);
        crop_option.setToolbarColor(ColorUtils.getColor(activity, R.color.colorAccent));
        crop_option.setActiveWidgetColor(ColorUtils.getColor(activity, R.color.colorAccent));
        crop_option.setToolbarWidgetColor(ColorUtils.getColor(activity, R.color.white));

        return option.withOptions(crop_option);
    }

    /**
     * Reads ImageWidth or ImageLength from EXIF and caps it at 1920, so 1280 stays 1280 and 4000
     * becomes 1920. A missing tag returns 0, and so does an IOException, because retValue starts
     * at 0.
     */
    public static int getImageDimension(String imagePath, boolean isHeight) {
        int retValue = 0;

        try {
            File mImageFile = new File(imagePath);

            int imageHeight = 0, imageWidth = 0;
            // The "file:/" text is removed from the absolute path so ExifInterface gets a plain
            // file path. The file is opened twice, once for each tag.
            imageWidth = new ExifInterface(mImageFile.getAbsolutePath().replace("file:/", "")).getAttributeInt("ImageWidth", 0);
            imageHeight = new ExifInterface(mImageFile.getAbsolutePath().replace("file:/", "")).getAttributeInt("ImageLength", 0);
            if (!isHeight && imageWidth <= 1920) {
                retValue = imageWidth;
            } else if (isHeight && imageHeight <= 1920) {
                retValue = imageHeight;
            } else {
                retValue = 1920;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return retValue;
    }

    public final void hideProgressBar_() {
        // Does nothing if no dialog was ever created. Dismissing a dialog that is already closed
        // has no effect.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the image loader and the picker. A picker result that arrives later builds a new
        // picker in onActivityResult.
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (imagePicker != null) {
            imagePicker = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so the views, their click listeners and the spinner
        // adapter are released here. The progress dialog is dismissed so it does not outlive its
        // window.
        super.onDestroyView();

        if (submitButton != null) {
            submitButton = null;
        }
        if (refImage3 != null) {
            refImage3 = null;
        }
        View view = radioFeedback;
        if (view != null) {
            view.setOnClickListener(null);
            radioFeedback = null;
        }
        view = radioContent;
        if (view != null) {
            view.setOnClickListener(null);
            radioContent = null;
        }
        view = radioPlanner;
        if (view != null) {
            view.setOnClickListener(null);
            radioPlanner = null;
        }
        view = radioFeature;
        if (view != null) {
            view.setOnClickListener(null);
            radioFeature = null;
        }
        view = feedbackEditText;
        if (view != null) {
            view.setOnClickListener(null);
            feedbackEditText = null;
        }
        if (questionLabel != null) {
            questionLabel = null;
        }
        if (optionListLabel != null) {
            optionListLabel = null;
        }
        if (optionSpinner != null) {
            // The adapter is detached before the option lists below are cleared.
            optionSpinner.setAdapter(null);
            optionSpinner = null;
        }
        if (refCard1 != null) {
            refCard1 = null;
        }
        if (refCard2 != null) {
            refCard2 = null;
        }
        if (refCard3 != null) {
            refCard3 = null;
        }
        if (spinnerLayout != null) {
            spinnerLayout = null;
        }
        view = refLayout1;
        if (view != null) {
            view.setOnClickListener(null);
            refLayout1 = null;
        }
        view = refLayout2;
        if (view != null) {
            view.setOnClickListener(null);
            refLayout2 = null;
        }
        view = refLayout3;
        if (view != null) {
            view.setOnClickListener(null);
            refLayout3 = null;
        }
        if (refImage1 != null) {
            refImage1 = null;
        }
        if (refImage2 != null) {
            refImage2 = null;
        }
        if (refImage3 != null) {
            refImage3 = null;
        }
        if (contentOptions != null) {
            contentOptions.clear();
            contentOptions = null;
        }
        if (featureOptions != null) {
            featureOptions.clear();
            featureOptions = null;
        }
        if (progressDialog != null) {
            // Closes any spinner still showing.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the loader and picker references again at detach.
        if (imageLoader != null) {
            imageLoader = null;
        }
        if (imagePicker != null) {
            imagePicker = null;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Only tablets are re-measured on a configuration change, since they switch from 3 to 6
        // cards per row in landscape.
        if (AppUtils2.isTablet(activity)) {
            updateRefImageSize();
        }
    }

    /**
     * Each card gets width = usable / count − 20 and height = usable × 9 / 16 × 3 / count, in
     * integer pixels. With 1000 px usable and 3 per row, that is 313 wide and 562 high. In tablet
     * landscape with count 6, it is 146 wide and 281 high.
     */
    public final void updateRefImageSize() {
        int img_count = 3;
        if (AppUtils2.isTablet(activity) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            img_count = 6;
        }

        if (refCard1 != null && refCard2 != null && refCard3 != null) {

            if (AppUtils2.isContextAlive(activity)) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // The full window width in pixels is the starting point for the card sizes.
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                // The row stands inside the form's side padding (the app's sheets span the window):
                // the cards share the window width less that padding.
                View form = (View) refCard1.getParent().getParent();
                screenWidth -= form.getPaddingLeft() + form.getPaddingRight();
                // The 15 px margins below total 60 px across the three cards, the same as the 3 ×
                // 20 px taken off their widths when count is 3.
                int cardWidth = (screenWidth / img_count) - 20;
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(cardWidth, ((screenWidth * 9 / 16) * 3) / img_count);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(cardWidth, ((screenWidth * 9 / 16) * 3) / img_count);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(cardWidth, ((screenWidth * 9 / 16) * 3) / img_count);

                params1.setMargins(15, 0, 0, 0);
                params2.setMargins(15, 0, 15, 0);
                params3.setMargins(0, 0, 15, 0);

                refCard1.setLayoutParams(params1);
                refCard2.setLayoutParams(params2);
                refCard3.setLayoutParams(params3);
            }
        }
    }

    /**
     * The snackbar is anchored to the submit button. Nothing shows once that view is gone or the
     * activity is dead, and any error from Snackbar is caught and printed.
     */
    public final void showSnackbar(String message) {
        try {
            if (submitButton != null && AppUtils2.isContextAlive(activity)) {
                Snackbar snackbar = Snackbar.make(submitButton, message, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it works only from its arguments. Image paths become content URIs, the message
     * gets app and device details, and a send intent goes to a mail app.
     */
    public static void sendFeedbackEmail(Activity activity, String mailSubject, String feedbackData, String imagePath1, String imagePath2, String imagePath3) {

        Uri imageUri1 = null, imageUri2 = null, imageUri3 = null;
        if (!imagePath1.isEmpty()) {
            imageUri1 = FileProvider.getUriForFile(activity, "com.planner.journal.provider", new File(imagePath1.replace("file://", "").trim()));
        }
        if (!imagePath2.isEmpty()) {
            imageUri2 = FileProvider.getUriForFile(activity, "com.planner.journal.provider", new File(imagePath2.replace("file://", "").trim()));
        }
        if (!imagePath3.isEmpty()) {
            imageUri3 = FileProvider.getUriForFile(activity, "com.planner.journal.provider", new File(imagePath3.replace("file://", "").trim()));
        }

        ArrayList<Uri> imagesList = new ArrayList<Uri>();
        if (imageUri1 != null) imagesList.add(imageUri1);
        if (imageUri2 != null) imagesList.add(imageUri2);
        if (imageUri3 != null) imagesList.add(imageUri3);
        final Intent viewIntent = new Intent();
        // SEND_MULTIPLE with the message/rfc822 type asks for a mail app and can carry a list of
        // attachments in EXTRA_STREAM.
        viewIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        viewIntent.setType("message/rfc822");
        viewIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        viewIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject);

        // setPackage limits the intent to that one mail app, which is why resolveActivity is
        // checked below.
        viewIntent.setPackage("com.google.android.gm");
        // Device and app details
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Starts with "[ " plus the network country code in upper case, then " ][ ".
        // StringHelper.concat adds P for premium users or F otherwise, then " ]".
        StringBuilder userInfoBuilder = new StringBuilder("[ ")
                .append(telephonyManager != null ? telephonyManager.getNetworkCountryIso().toUpperCase() : " ").append(" ][ ");
        String userInfo = StringHelper.concat(AppPreferences.getInstance().isPremiumUser() ? "P" : "F", " ]", userInfoBuilder);
        String appName = activity.getString(R.string.app_name);
        String packageName = DeviceInfo.getInstance().context.getApplicationContext().getPackageName();
        String appVersion = DeviceInfo.getInstance().getAppVersion();
        String deviceModel = Build.MODEL;
        // App name, package, version, the user info, device model, OS release and device UUID are
        // appended below the user's text.
        feedbackData += "\n\nApp Name: " + appName + "\nApp Package Name: " + packageName + "\nApp Version: " + appVersion
                + "  " + userInfo + "\nDevice Platform: Android(" + deviceModel + ")\nDevice OS: " + Build.VERSION.RELEASE
                + "\nDevice UUID: " + DeviceInfo.getInstance().getDeviceUuid();
        viewIntent.putExtra(Intent.EXTRA_TEXT, feedbackData);
        // Attachments are added only when at least one slot is filled.
        if (imagesList.size() > 0) {
            viewIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagesList);
        }

        // If no app handles the intent, a toast appears instead of calling startActivity, which
        // would throw for an intent with no handler.
        if (viewIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(viewIntent);
        } else {
            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    /** The feedback box scrolls its own text: while a finger is on it the sheet may not take the drag. */
    public final boolean onFeedbackTouch(View view, MotionEvent event) {
        // Any action except ACTION_UP, including ACTION_CANCEL, keeps the ancestors from
        // intercepting, and the request passes up through them. Returning false still lets the
        // EditText scroll and place its cursor.
        view.getParent().requestDisallowInterceptTouchEvent((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_UP);
        return false;
    }

    /** Opening a drop-down closes the keyboard first, so the list is not hidden behind it. */
    public final boolean onSpinnerTouch(View view, MotionEvent event) {
        // Returning false lets the spinner handle the touch and open its list.
        ActivityUtils.hideKeyboard(activity);
        return false;
    }
}
