/*
 * Shows the user's saved favorite templates in a bottom sheet as a staggered grid, with an empty
 * view when there are none, and routes taps toward the editor or the templates screen. Favorites
 * are read as JSON from AppPreferences, reversed, and copied into the shared favorites list that
 * PlannerCardAdapter draws from; refreshList runs after the view is set up and again on every
 * resume. Views are bound in onCreateView, configured in onViewCreated and released in
 * onDestroyView, while onDestroy drops the list, adapter listener, pending callbacks and template.
 * startEditing and openEditorFromTemplate both read the template field to build editor intents.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Favorite bottom sheet – shows user-saved favorite templates.
 */
public class FavoriteBottomSheet extends DialogHostFragment implements View.OnClickListener {

    public static final int NONE = 0;
    /**
     * Host activity cached in onAttach; methods use it instead of calling getActivity each time,
     * and openEditorFromTemplate falls back to getActivity only when it is null.
     */
    public FragmentActivity activity;
    /**
     * Template read by startEditing and openEditorFromTemplate; both do nothing when it is null,
     * and onDestroy clears it.
     */
    public PageTemplate template;
    public PlannerCardAdapter adapter;
    public ShapeableImageView emptyImage;
    public CardView addFavoritesCard;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Passed by reference to PlannerCardAdapter, so setFavorites changes its contents in place
     * rather than replacing it; after onDestroy it is null and setFavorites no longer copies into
     * it.
     */
    public ArrayList favorites = new ArrayList();
    public ImageView closeButton;
    public MaterialTextView titleText, nextText, subtitleText;
    /**
     * Created on the main looper in onCreate; onDestroy removes any pending refreshRunnable before
     * dropping both.
     */
    public Handler handler;
    public DelayedRunnable refreshRunnable;
    public boolean initialized;
    /**
     * Dismissed and cleared in onDestroyView if it is still set.
     */
    public ProgressDialog progressDialog = null;
    /**
     * When non-null, the add button restarts PW_BusinessCardMainActivity on its template tab and
     * finishes the current activity; when null, it only switches the bottom navigation.
     */
    public FavoriteSheetCallback cardMode;
    /**
     * Read once in onViewCreated, so it must be set before the view is created to hide the add
     * card.
     */
    public boolean hideAddButton = false;


    /**
     * Launches PW_EditorActivity for the current template through JournalEditorLauncher; it needs
     * a valid activity and an added fragment, and returns silently when the template is null.
     */
    public static void openEditorFromTemplate(FavoriteBottomSheet favoriteBottomSheet) {
        FragmentActivity fragmentActivity = favoriteBottomSheet.activity;
        if (fragmentActivity == null) {
            fragmentActivity = favoriteBottomSheet.getActivity();
        }
        if (ContextUtils.isValidActivity(fragmentActivity) && favoriteBottomSheet.isAdded()) {
            PageTemplate pageTemplate = favoriteBottomSheet.template;
            if (pageTemplate == null) {
                return;
            }
            String pagesSequence = pageTemplate.getPagesSequence();
            // Splitting an empty string would give a one-element list holding "", so null or empty
            // yields an empty list instead; "3,1,2" becomes ["3","1","2"].
            ArrayList arrayList = (pagesSequence == null || pagesSequence.isEmpty()) ? new ArrayList() : new ArrayList(Arrays.asList(pagesSequence.split(",")));
            // Prefers the catalog name, falls back to the category name, and sends null when both
            // are null or empty.
            String catalogName = (favoriteBottomSheet.template.getCatalogName() == null || favoriteBottomSheet.template.getCatalogName().isEmpty()) ? (favoriteBottomSheet.template.getCategoryName() == null || favoriteBottomSheet.template.getCategoryName().isEmpty()) ? null : favoriteBottomSheet.template.getCategoryName() : favoriteBottomSheet.template.getCatalogName();
            // Journal type is 1 when there is no cover image and 2 when one is set; the same value
            // goes out as template_type and journal_type.
            int journalType = (favoriteBottomSheet.template.getCoverImg() == null || favoriteBottomSheet.template.getCoverImg().isEmpty()) ? 1 : 2;
            Intent intent = new Intent(fragmentActivity, (Class<?>) PW_EditorActivity.class);
            intent.putExtra("is_from", "ai_assistant_screen");
            intent.putExtra("template_name", favoriteBottomSheet.template.getTemplateName());
            // A null free flag is sent as 1; a null json id below is sent as 0.
            intent.putExtra("is_pro", favoriteBottomSheet.template.getIsFree() != null ? favoriteBottomSheet.template.getIsFree().intValue() : 1);
            intent.putExtra("template_type", journalType);
            intent.putExtra("category_name", catalogName);
            intent.putExtra("json_id", favoriteBottomSheet.template.getJsonId() != null ? favoriteBottomSheet.template.getJsonId().intValue() : 0);
            intent.putExtra("multiple_images_obj", favoriteBottomSheet.template.getMultipleImages());
            intent.putExtra("multiple_img_sequence", arrayList);
            intent.putExtra("template_description", favoriteBottomSheet.template.getTemplateDescription());
            intent.putExtra("template_name_active", favoriteBottomSheet.template.getTemplateNameActive());
            intent.putExtra("template_name", favoriteBottomSheet.template.getTemplateName());
            intent.putExtra("journal_type", journalType);
            intent.putExtra("cover_img", favoriteBottomSheet.template.getCoverImg());
            // The root view comes from the list, so it stays null once onDestroyView has released
            // the RecyclerView.
            View rootView = null;
            RecyclerView recyclerView = favoriteBottomSheet.recyclerView;
            if (recyclerView != null) {
                rootView = recyclerView.getRootView();
            }
            JournalEditorLauncher journalEditorLauncher = new JournalEditorLauncher();
            journalEditorLauncher.init(fragmentActivity, intent, rootView);
        }
    }

    @Override
    public final void initSheet() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached here so it is available before onViewCreated and the click handlers use it.
        this.activity = this.getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);


        // Runs only when the dialog is a BottomSheetDialog and its design_bottom_sheet container is found;
        // otherwise the sheet keeps its default behavior.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                BundleUtils2.expandBottomSheet(frameLayout, 3, frameLayout).setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
            }
        }
        if (ContextUtils.isValidActivity(this.activity) && isAdded()) {

            if (recyclerView != null) {
                // Column rule: tablet landscape gets 3 columns, tablet portrait 2, phones 1;
                // onConfigurationChanged repeats the tablet part on rotation.
                if (ContextUtils.isTablet(this.activity)) {
                    int orientation = this.getResources().getConfiguration().orientation;

                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(staggeredGridLayoutManager);
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(staggeredGridLayoutManager);
                    }
                } else {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(staggeredGridLayoutManager);
                }

                // The adapter receives the favorites list itself, so later setFavorites calls show
                // up after notifyChanged.
                PlannerCardAdapter plannerCardAdapter = new PlannerCardAdapter(this.activity, new BitmapPool(this.activity, 10), favorites);
                adapter = plannerCardAdapter;
                recyclerView.setAdapter(plannerCardAdapter);
            }
            // Listener installed on the adapter; onDestroy sets it back to null before dropping
            // the adapter.
            adapter.selectedColor = new AdapterListener(this, 10);
        }
        // Loads data only after the adapter is attached, so the first load is displayed and the
        // empty view is chosen correctly.
        refreshList();
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (addFavoritesCard != null) {
            addFavoritesCard.setOnClickListener(this);
        }
        // Larger text on tablets: title 30, subtitle 18, next label 26.
        if (ContextUtils.isTablet(this.activity)) {
            if (titleText != null) {
                titleText.setTextSize(30.0f);
            }
            if (subtitleText != null) {
                subtitleText.setTextSize(18.0f);
            }
            if (nextText != null) {
                nextText.setTextSize(26.0f);
            }
        }
        if (addFavoritesCard != null && hideAddButton) {
            addFavoritesCard.setVisibility(View.GONE);
        }
        // On tablets the empty-state image becomes a 300dp square; the cast expects its parent to
        // be a LinearLayout.
        if (ContextUtils.isTablet(this.activity) && emptyImage != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyImage.getLayoutParams();
            int width = CoroutineUtils.dpToPx(300.0f);
            int height = CoroutineUtils.dpToPx(300.0f);
            layoutParams.width = width;
            layoutParams.height = height;
            emptyImage.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(final View view) {
        // Only addFavorites and btnClose are handled; close skips the navigation branch and goes
        // straight to dismissal.
        int id = view.getId();
        if (id != R.id.addFavorites) {
            if (id != R.id.btnClose) {
                return;
            }
        } else if (cardMode != null) {
            Intent intent = new Intent(activity, PW_BusinessCardMainActivity.class);
            // With CLEAR_TOP and SINGLE_TOP an existing main activity instance is brought forward
            // and handed the intent instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("SELECT_TEMPLATE_TAB", true);
            activity.startActivity(intent);
            activity.finish();
        } else {
            com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation = PW_BusinessCardMainActivity.bottomNavigation;
            if (bottomNavigation != null) {
                bottomNavigation.setSelectedItemId(R.id.home_templates);
            }
        }
        // Both buttons end here: dismissAllowingStateLoss avoids the exception a normal dismiss
        // throws after state is saved; onDestroy clears the sheet's data when the framework destroys it.
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                if (activity instanceof PW_BusinessCardMainActivity) {
                    // One-time flow: only when the favorite flag is unset and the editor unlock
                    // screen was never shown does it run the close_favourite notification flow,
                    // then store the flag so it never runs again.
                    if (!AppPreferences.getInstance().preferences.getBoolean("is_favorite_first_time_open", false) && !AppPreferences.getInstance().isKeyEditorUnlockFullScreenShown()) {
                        PW_BusinessCardMainActivity mainActivity = (PW_BusinessCardMainActivity) activity;
                        mainActivity.showNotificationFlow("close_favourite");
                        AppPreferences prefMngr = AppPreferences.getInstance();
                        ((SharedPreferences.Editor) prefMngr.editor).putBoolean("is_favorite_first_time_open", true);
                        ((SharedPreferences.Editor) prefMngr.editor).apply();
                        return;
                    }

                }
            }
        } catch (Throwable th) {
            // Any failure during dismissal or the flow is printed and swallowed.
            th.printStackTrace();
        }
    }


    /**
     * Reads the stored favorites JSON, parses it into a PageTemplate list with the type token, and
     * reverses it; stored [A, B, C] is returned as [C, B, A], and a null parse result gives an
     * empty list.
     */
    public static ArrayList loadFavorites() {
        String favString = AppPreferences.getInstance().convertFavoritesToMultiPage();
        Type type = new JournalListTypeToken().getType();
        ArrayList<PageTemplate> list = (ArrayList) JsonUtils.getConverter().fromJson(favString, type);
        if (list != null) {
            Collections.reverse(list);
            return list;
        }
        return new ArrayList();
    }

    /**
     * Copies the input first, so passing this.favorites itself still works; clearing before
     * copying would otherwise empty both.
     */
    public void setFavorites(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(arrayList);
        ArrayList arrayList3 = this.favorites;
        if (arrayList3 != null) {
            arrayList3.clear();
            this.favorites.addAll(arrayList2);
        }
        RecyclerView.Adapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Picks one of three launch paths: offline templates send is_offline 1 and json id 0,
     * templates with a re-edit id other than -1 send is_offline 0 and json id 0, and all others
     * send their own json id using the default converter. The first two return without launching
     * when no converter is available.
     */
    public void startEditing() {
        ArrayList arrayList;
        String str = null;
        if (this.template != null) {
            String pagesSequence = this.template.getPagesSequence();
            if (pagesSequence == null || pagesSequence.isEmpty()) {

                arrayList = new ArrayList();
            } else {

                arrayList = new ArrayList(Arrays.asList(pagesSequence.split(",")));
            }
            String multipleImages = this.template.getMultipleImages();
            String bundleImages = this.template.getBundleImages();
            Integer templateNameActive = this.template.getTemplateNameActive();

            if (this.template.getCatalogName() == null || this.template.getCatalogName().isEmpty()) {

                if (this.template.getCategoryName() != null && !this.template.getCategoryName().isEmpty()) {

                    str = this.template.getCategoryName();
                }
            } else {

                str = this.template.getCatalogName();
            }
            int isFree = this.template.getIsFree() != null ? this.template.getIsFree().intValue() : 1;
            if (Integer.valueOf(1).equals(this.template.getIsOffline())) {
                if (JsonUtils.getConverter() == null) {
                    return;
                }
                launchEditorIntent(this.template.getWidth(), this.template.getHeight(), 1, 0, isFree, this.template.getIsPortrait(), templateNameActive, JsonUtils.getConverter().toJson(this.template, PageTemplate.class), this.template.getSampleImg(), multipleImages, bundleImages, this.template.getTemplateName(), this.template.getTemplateDescription(), this.template.getCoverImg(), str, arrayList);
            } else if (this.template.getReEdit_Id() != null && this.template.getReEdit_Id().intValue() != -1) {
                if (JsonUtils.getConverter() == null) {
                    return;
                }

                launchEditorIntent(this.template.getWidth(), this.template.getHeight(), 0, 0, isFree, this.template.getIsPortrait(), templateNameActive, JsonUtils.getConverter().toJson(this.template, PageTemplate.class), this.template.getSampleImg(), multipleImages, bundleImages, this.template.getTemplateName(), this.template.getTemplateDescription(), this.template.getCoverImg(), str, arrayList);
            } else {

                launchEditorIntent(this.template.getWidth(), this.template.getHeight(), 0, this.template.getJsonId() != null ? this.template.getJsonId().intValue() : 0, isFree, this.template.getIsPortrait(), templateNameActive, GsonProvider.getGson().toJson(this.template, PageTemplate.class), this.template.getSampleImg(), multipleImages, bundleImages, this.template.getTemplateName(), this.template.getTemplateDescription(), this.template.getCoverImg(), str, arrayList);
            }
        }
    }

    /**
     * Builds the PW_EditActivity intent for a favorite and starts it from this fragment; nothing
     * happens when the activity is not valid, and failures are only printed. The category name is
     * sent as both category_name and catalog_name, and the free flag as both is_pro and
     * is_free_template.
     */
    public void launchEditorIntent(float sampleWidth, float sampleHeight, int isOffline, int jsonId, int isFree, int isPortrait, Integer templateNameActive, String jsonObj, String sampleImg, String multipleImages, String bundleImages, String templateName, String templateDescription, String coverImage, String categoryName, ArrayList pagesSequence) {
        Objects.toString(pagesSequence);
        try {
            if (ContextUtils.isValidActivity(activity)) {
                // Same rule as openEditorFromTemplate: 1 without a cover image, 2 with one.
                int journalType = (coverImage == null || coverImage.isEmpty()) ? 1 : 2;
                Intent intent = new Intent(activity, PW_EditActivity.class);
                intent.putExtra("is_from", "favourite");
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_pro", isFree);
                intent.putExtra("template_type", journalType);
                intent.putExtra("category_name", categoryName);
                intent.putExtra("json_obj", jsonObj);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("is_custom_ratio", 0);
                // My designs
                intent.putExtra("is_my_design", 1); // isMyDesign = true

                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", sampleImg);
                intent.putExtra("sample_width", sampleWidth);
                intent.putExtra("sample_height", sampleHeight);

                intent.putExtra("multiple_images_obj", multipleImages);
                intent.putExtra("bundle_images_obj", bundleImages);
                intent.putExtra("template_name_active", templateNameActive);

                intent.putExtra("multiple_img_sequence", pagesSequence);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("is_come_from_my_design", false);
                intent.putExtra("template_description", templateDescription);
                intent.putExtra("cover_img", coverImage);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type", journalType);
                intent.putExtra("catalog_name", categoryName);
                startActivity(intent);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }


    /**
     * Needs a valid activity and an added fragment. It reloads favorites, then shows the empty
     * view instead of the list when there are none; the switch needs both views to be bound.
     */
    public void refreshList() {
        if (!ContextUtils.isValidActivity(activity) || !isAdded()) {
            return;
        }

        setFavorites(loadFavorites());
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (emptyView != null && recyclerView != null) {

            if (favorites.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The runnable is created with the handler so onDestroy can cancel it with removeCallbacks.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        applyDialogSetting(true);
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = new DelayedRunnable(this, 13);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Binds every view field here; onViewCreated and refreshList rely on these references and
        // skip work for any that are null.
        View inflate = layoutInflater.inflate(R.layout.pw_fragment_home_favorite_bottom_dialog, viewGroup, false);
        ContinuationUtils.applyInsets(inflate.findViewById(R.id.rootView), inflate.findViewById(R.id.listAllImage));
        recyclerView = inflate.findViewById(R.id.listAllImage);
        emptyView = inflate.findViewById(R.id.emptyViewFavorite);
        closeButton = inflate.findViewById(R.id.btnClose);
        addFavoritesCard = inflate.findViewById(R.id.addFavorites);
        subtitleText = inflate.findViewById(R.id.txtFavoritesSubTitle);
        titleText = inflate.findViewById(R.id.txtFavoritesTitle);
        nextText = inflate.findViewById(R.id.txtNext);
        emptyImage = inflate.findViewById(R.id.imgEmptyFavorites);
        return inflate;
    }

    /**
     * Detaches the adapter and listeners and nulls view references so the fragment holds no views
     * after its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (emptyView != null) {
            emptyView.removeAllViews();
            emptyView = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (addFavoritesCard != null) {
            addFavoritesCard.setOnClickListener(null);
            addFavoritesCard = null;
        }
        if (titleText != null) {
            titleText = null;
        }
        if (subtitleText != null) {
            subtitleText = null;
        }
        if (nextText != null) {
            nextText = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * Only tablets change columns on rotation: landscape 3, portrait 2; phones keep their single
     * column.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (ContextUtils.isTablet(activity) && recyclerView != null) {
            int orientation = configuration.orientation;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
            }
        }
    }

    /**
     * Each step checks for null first, so fields that are already cleared are skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favorites != null) {
            favorites.clear();
            favorites = null;
        }
        if (adapter != null) {
            adapter.selectedColor = null;
            adapter = null;
        }
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
            handler = null;
            refreshRunnable = null;
        }
        if (template != null) {
            template = null;
        }
        initialized = false;
    }

    /**
     * Reloads favorites each time the sheet returns, so edits made in other screens appear;
     * refreshList then updates the empty view.
     */
    @Override
    public void onResume() {

        super.onResume();
        setFavorites(loadFavorites());
        refreshList();
    }
}
