/*
 * A bottom-sheet fragment that shows the saved favorite templates, read as JSON from app
 * preferences, in a RecyclerView and opens a chosen one in an editor. onCreateView binds the
 * views; onViewCreated then picks the grid (one column on phones, two or three on tablets by
 * orientation), builds the adapter over the favorites list and calls refreshList, which reloads
 * the list, scrolls to the top and switches between the list and the empty view. openTemplate
 * turns the template field into extras for PW_EditActivity through startEditActivity, while the
 * static openEditor passes PW_EditorActivity extras to JournalLoadPresenter. onDestroyView drops
 * the view references and onDestroy clears the list, adapter, pending task and template, so
 * methods that run after them find nulls and their checks skip the work.
 */
package unnamed;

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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

public class SheetCallback extends BaseBottomSheetFragment implements View.OnClickListener {
    public static final int NORMAL_STYLE = 0;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public ImageView closeButton;
    public CardView addFavoritesCard;
    /**
     * Handed to the adapter in onViewCreated; setFavorites edits this list in place rather than
     * replacing it. onDestroy sets it to null.
     */
    public ArrayList favorites = new ArrayList<>();
    public TemplateListAdapter adapter;
    /**
     * Read only in onClick: when set, the add card restarts PW_BusinessCardMainActivity on its
     * template tab; when null, the add card switches the bottom navigation instead.
     */
    public TemplateCallback favoriteListener;
    public FragmentActivity activity;
    /**
     * Dismissed and released in onDestroyView if one was created.
     */
    public ProgressDialog progressDialog = null;
    public MaterialTextView titleText, subtitleText, nextText;
    public ShapeableImageView emptyImage;
    /**
     * Read in onViewCreated: true hides the add-favorites card.
     */
    public boolean hideAddButton = false;
    public boolean initialized;
    /**
     * The favorite that openTemplate and openEditor read; both do nothing while it is null, and
     * onDestroy clears it.
     */
    public PageDesign template;
    /**
     * Built in onCreate and posted through handler; onDestroy removes any pending post of it
     * before dropping both.
     */
    public DeferredTask refreshTask;
    public Handler handler;

    public static void openEditor(SheetCallback fragment) {

        // Falls back to getActivity when the stored activity is null, so the static call still
        // works before onAttach has set the field.
        FragmentActivity activity = fragment.activity != null ? fragment.activity : fragment.getActivity();
        // Nothing happens unless the activity is alive and the fragment is added, and then only if
        // a template is set.
        if (AppUtils2.isContextAlive(activity) && fragment.isAdded()) {
            PageDesign pageItem = fragment.template;
            if (pageItem != null) {
                String pagesSeq = pageItem.getPagesSequence();
                ArrayList pagesSequence;

                // The empty check matters because splitting "" gives one empty element; with it,
                // null or "" gives an empty list, and "3,5,7" gives ["3", "5", "7"], copied into
                // an ArrayList so putExtra takes it as a Serializable.
                if (pagesSeq != null && !pagesSeq.isEmpty()) {
                    pagesSequence = new ArrayList<>(Arrays.asList(pagesSeq.split(",")));
                } else {
                    pagesSequence = new ArrayList<>();
                }

                // The catalog name wins over the category name; when both are null or empty the
                // extra is null.
                String categoryName = null;
                if (pageItem.getCatalogName() != null && !pageItem.getCatalogName().isEmpty()) {
                    categoryName = pageItem.getCatalogName();
                } else if (pageItem.getCategoryName() != null && !pageItem.getCategoryName().isEmpty()) {
                    categoryName = pageItem.getCategoryName();
                }

                // Type 1 means no cover image, type 2 means a cover image is set; the same value
                // goes into both template_type and journal_type.
                int journalTypeInt = pageItem.getCoverImg() == null || pageItem.getCoverImg().isEmpty() ? 1 : 2;

                Intent intent = new Intent(activity, PW_EditorActivity.class);
                intent.putExtra("is_from", "ai_assistant_screen");
                intent.putExtra("template_name", pageItem.getTemplateName());
                // A null getIsFree is sent as 1 here, unlike openTemplate, which uses 0 for null.
                intent.putExtra("is_pro", pageItem.getIsFree() != null ? pageItem.getIsFree() : 1);
                intent.putExtra("template_type", journalTypeInt);
                intent.putExtra("category_name", categoryName);
                intent.putExtra("json_id", pageItem.getJsonId() != null ? pageItem.getJsonId() : 0);
                intent.putExtra("multiple_images_obj", pageItem.getMultipleImages());
                intent.putExtra("multiple_img_sequence", pagesSequence);
                intent.putExtra("template_description", pageItem.getTemplateDescription());
                intent.putExtra("template_name", pageItem.getTemplateName());

                intent.putExtra("journal_type", journalTypeInt);
                intent.putExtra("cover_img", pageItem.getCoverImg());

                // After onDestroyView has nulled recyclerView, the presenter gets a null root
                // view.
                View rootView = fragment.recyclerView != null ? fragment.recyclerView.getRootView() : null;
                // The intent is not started here; JournalLoadPresenter.init receives it along with
                // the activity and root view.
                new JournalLoadPresenter().init(activity, intent, rootView);
            }
        }
    }

    /**
     * Reads the favorites JSON string from AppPreferences and parses it with the lenient Gson as a
     * list of PageDesign. A null result, as Gson gives for a null string, becomes an empty list,
     * so callers never get null.
     */
    public static ArrayList loadFavorites() {
        String prefs = AppPreferences.getInstance().migrateFavoritesToMultiPage();
        Type type = new PageDesignListTypeToken().getType();
        ArrayList<PageDesign> values = GsonProvider.getLenientExposedGson().fromJson(prefs, type);
        if (values != null) {
            // Reversed so the last stored entry shows first: stored [A, B, C] becomes [C, B, A].
            Collections.reverse(values);
        } else {
            values = new ArrayList<>();
        }
        return values;
    }

    @Override
    public void onSelectionCleared() {

    }

    /**
     * Copies the input into a temporary list first, so passing this same favorites list does not
     * empty it at clear before addAll reads it. The adapter is then told the whole data set
     * changed.
     */
    public void setFavorites(ArrayList favorites) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(favorites);
        // After onDestroy has nulled favorites, the copy is dropped and only the adapter check
        // remains.
        if (this.favorites != null) {
            this.favorites.clear();
            this.favorites.addAll(arrayList);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Opens the template field in PW_EditActivity along one of three paths, each through
     * startEditActivity with a null getIsFree sent as 0.
     */
    public void openTemplate() {
        if (template != null) {

            String multipleImgSequence = template.getPagesSequence();
            ArrayList pagesSequence;
            if (multipleImgSequence != null && !multipleImgSequence.isEmpty()) {
                pagesSequence = new ArrayList<>(Arrays.asList(multipleImgSequence.split(",")));
            } else {
                pagesSequence = new ArrayList<>();
            }
            String multipleImages = template.getMultipleImages();
            String bundleImages = template.getBundleImages();

            String categoryName = null;
            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                categoryName = template.getCatalogName();
            } else if (template.getCategoryName() != null && !template.getCategoryName().isEmpty()) {
                categoryName = template.getCategoryName();
            }
            // Offline templates are sent with is_offline 1 and json id 0, serialized by the
            // lenient Gson.
            if (template.getIsOffline() == 1) {
                if (GsonProvider.getLenientExposedGson() != null) {
                    String json = GsonProvider.getLenientExposedGson().toJson(template, PageDesign.class);
                    String image = template.getSampleImg();
                    float width = template.getWidth();
                    float height = template.getHeight();
                    int isFree = template.getIsFree() != null ? template.getIsFree() : 0;
                    String name = template.getTemplateName();
                    String desc = template.getTemplateDescription();

                    startEditActivity(width, height, 1, 0, isFree, template.getIsPortrait(), json, image, multipleImages, bundleImages, name, desc, template.getCoverImg(), categoryName, pagesSequence);
                }
            } else {
                // A re-edit id that is neither null nor -1 sends is_offline 0 and json id 0, again
                // with the lenient Gson.
                if (template.getReEdit_Id() != null && template.getReEdit_Id() != -1) {
                    if (GsonProvider.getLenientExposedGson() != null) {
                        String json = GsonProvider.getLenientExposedGson().toJson(template, PageDesign.class);
                        String image = template.getSampleImg();
                        float width = template.getWidth();
                        float height = template.getHeight();
                        int isFree = template.getIsFree() != null ? template.getIsFree() : 0;
                        String name = template.getTemplateName();
                        String desc = template.getTemplateDescription();
                        startEditActivity(width, height, 0, 0, isFree, template.getIsPortrait(), json, image, multipleImages, bundleImages, name, desc, template.getCoverImg(), categoryName, pagesSequence);
                    }
                } else {
                    // Every other template is serialized by the special-float Gson and keeps its
                    // own json id, or 0 when that is null.
                    String json = GsonProvider.getSpecialFloatGson().toJson(template, PageDesign.class);
                    int id = template.getJsonId() != null ? template.getJsonId() : 0;
                    String image = template.getSampleImg();
                    float width = template.getWidth();
                    float height = template.getHeight();
                    int isFree = template.getIsFree() != null ? template.getIsFree() : 0;
                    String name = template.getTemplateName();
                    String desc = template.getTemplateDescription();
                    startEditActivity(width, height, 0, id, isFree, template.getIsPortrait(), json, image, multipleImages, bundleImages, name, desc, template.getCoverImg(), categoryName, pagesSequence);
                }
            }
        }
    }

    /**
     * Builds the PW_EditActivity intent from the given values and starts it from this fragment.
     * Nothing happens when the activity is no longer alive, and any throwable is printed and
     * swallowed, so a failed start leaves the sheet as it was.
     */
    public void startEditActivity(float sWidth, float sHeight, int isOffline, int jsonId, int isFree, int isPortrait, String json, String image, String multipleImages, String bundleImages, String templateName, String desc, String templateCoverImg, String categoryName, ArrayList imageSequence) {
        Objects.toString(imageSequence);
        try {
            if (AppUtils2.isContextAlive(activity)) {
                // Same rule as openEditor: no cover image gives 1, a cover image gives 2.
                int journalTypeInt = templateCoverImg == null || templateCoverImg.isEmpty() ? 1 : 2;
                Intent intent = new Intent(activity, PW_EditActivity.class);
                intent.putExtra("is_from", "favourite");
                intent.putExtra("template_name", templateName);
                // isFree is sent under both is_pro and is_free_template, and the name under both
                // category_name and catalog_name, so the editor can read either key.
                intent.putExtra("is_pro", isFree);
                intent.putExtra("template_type", journalTypeInt);
                intent.putExtra("category_name", categoryName);
                intent.putExtra("json_obj", json);
                intent.putExtra("is_offline", isOffline);
                intent.putExtra("is_custom_ratio", 0);
                // These fixed extras mark the launch as a saved design opened from favorites, with
                // no custom ratio.
                intent.putExtra("is_my_design", 1);
                intent.putExtra("json_id", jsonId);
                intent.putExtra("sample_img", image);
                intent.putExtra("sample_width", sWidth);
                intent.putExtra("sample_height", sHeight);
                intent.putExtra("multiple_images_obj", multipleImages);
                intent.putExtra("bundle_images_obj", bundleImages);
                intent.putExtra("multiple_img_sequence", imageSequence);
                intent.putExtra("is_free_template", isFree);
                intent.putExtra("is_come_from_my_design", false);
                intent.putExtra("template_description", desc);
                intent.putExtra("cover_img", templateCoverImg);
                intent.putExtra("template_name", templateName);
                intent.putExtra("is_portrait", isPortrait);
                intent.putExtra("journal_type", journalTypeInt);
                intent.putExtra("catalog_name", categoryName);
                startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only while the activity is alive and the fragment is added: it reloads the favorites,
     * scrolls back to the top and shows either the list or the empty view.
     */
    public void refreshList() {
        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            setFavorites(loadFavorites());

            if (recyclerView != null)
                recyclerView.scrollToPosition(0);

            // The visibility switch needs both views, so after onDestroyView nulls them only the
            // reload happens.
            if (emptyView != null && this.recyclerView != null) {
                // With 0 favorites the list is hidden and the empty view shown; with 1 or more it
                // is the other way round.
                if (favorites.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Stores the activity and context here; most methods below check activity before they use
        // it.
        super.onAttach(context);
        activity = getActivity();
        this.context = context;
    }

    @Override
    public void onClick(View view) {

        // The add card and the close button both end by dismissing the sheet.
        int id = view.getId();

        if (id == R.id.addFavorites) {
            // With a listener, the main activity is restarted on top of the stack with the
            // template tab selected, and the current activity is finished.
            if (favoriteListener != null) {
                Intent intent = new Intent(activity, PW_BusinessCardMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("SELECT_TEMPLATE_TAB", true);
                activity.startActivity(intent);
                activity.finish();
            } else {
                // Without a listener, only the static bottom navigation of the main activity is
                // switched to the templates item, if it exists.
                if (PW_BusinessCardMainActivity.bottomNavigation != null) {
                    PW_BusinessCardMainActivity.bottomNavigation.setSelectedItemId(R.id.home_templates);
                }
            }
        } else if (id != R.id.btnClose) {
            // Any other view id returns here, so only the add card and the close button reach the
            // dismissal below.
            return;
        }

        try {
            if (this.isAdded()) {
                // The state-loss variant lets the sheet close even after its state has been saved;
                // onDestroy is then called directly so the list, adapter and pending task are
                // released at once.
                dismissAllowingStateLoss();
                this.onDestroy();
                // A one-time prompt: shown only when the host is the main activity, the flag has
                // not been set and the editor unlock screen has not been shown; the flag is then
                // stored as true, so it appears once.
                if (activity instanceof PW_BusinessCardMainActivity
                        && !AppPreferences.getInstance().preferences.getBoolean("is_favorite_first_time_open", false)
                        && !AppPreferences.getInstance().isKeyEditorUnlockFullScreenShown()) {
                    ((PW_BusinessCardMainActivity) activity).showFullScreenPrompt("close_favourite");
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) appPreferences.editor).putBoolean("is_favorite_first_time_open", true);
                    ((SharedPreferences.Editor) appPreferences.editor).apply();
                }
            }
        } catch (Throwable e) {
            // Any failure during dismissal or the prompt is printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only tablets change columns on rotation: 3 in landscape, 2 in portrait; other
        // orientations keep the current layout manager, and phones keep the single column from
        // onViewCreated.
        if (AppUtils2.isTablet(activity) && recyclerView != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the BSDStyle theme and asks the base sheet for full height before any view exists.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        setFullHeight(true);

        // The handler is bound to the main looper so refreshTask runs on the UI thread; onDestroy
        // removes it from this same handler.
        handler = new Handler(Looper.getMainLooper());
        refreshTask = new DeferredTask(this, 11);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is not attached here; the dialog hosts the returned root.
        View root = inflater.inflate(R.layout.pw_fragment_home_favorite_bottom_dialog, container, false);

        ViewGroup rootView = root.findViewById(R.id.rootView);
        RecyclerView itemRecycler = root.findViewById(R.id.listAllImage);
        // Insets are applied to the root and list pair before the view fields are bound.
        ViewUtils.applyInsetsPair(rootView, itemRecycler);

        recyclerView = root.findViewById(R.id.listAllImage);
        emptyView = root.findViewById(R.id.emptyViewFavorite);

        closeButton = root.findViewById(R.id.btnClose);

        addFavoritesCard = root.findViewById(R.id.addFavorites);

        subtitleText = root.findViewById(R.id.txtFavoritesSubTitle);
        titleText = root.findViewById(R.id.txtFavoritesTitle);
        nextText = root.findViewById(R.id.txtNext);
        emptyImage = root.findViewById(R.id.imgEmptyFavorites);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favorites != null) {
            favorites.clear();
            favorites = null;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.selectedColor = null;
            adapter = null;
        }
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            handler = null;
            refreshTask = null;
        }
        if (template != null) {
            template = null;
        }
        initialized = false;
    }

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
        // An open progress dialog is dismissed here so it does not outlive the view.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshList reloads once more and also resets the scroll position and the empty-view
        // state.
        setFavorites(loadFavorites());
        refreshList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a BottomSheetDialog, the sheet frame is opened in the expanded state and set
        // hideable, so it can be swiped away.
        if (getDialog() != null) {
            if (getDialog() instanceof BottomSheetDialog) {
                FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet).setHideable(true);
                }
            }
        }

        // The grid and adapter are set up only while the activity is alive and the fragment is
        // added.
        if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
            if (recyclerView != null) {
                // Phones use one column; tablets pick 3 columns in landscape and 2 in portrait, as
                // in onConfigurationChanged.
                if (AppUtils2.isTablet(activity)) {
                    int orientation = getResources().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                    } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                    }
                } else {
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                }

                // The adapter gets the favorites list that setFavorites later fills in place.
                adapter = new TemplateListAdapter(activity, new ImageLoader(activity), favorites);
                recyclerView.setAdapter(adapter);
            }
            // The adapter's selectedColor callback is set to an ActionDispatcher bound to this
            // fragment.
            adapter.selectedColor = new ActionDispatcher(this, 10);
        }

        // Fills the list and the empty-view state for the first time once the adapter exists.
        refreshList();

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        if (addFavoritesCard != null) {
            addFavoritesCard.setOnClickListener(this);
        }

        // On tablets the titles are enlarged; setTextSize with a bare number uses sp units.
        if (AppUtils2.isTablet(activity)) {
            if (titleText != null)
                titleText.setTextSize(30);
            if (subtitleText != null)
                subtitleText.setTextSize(18);
            if (nextText != null)
                nextText.setTextSize(26);
        }

        if (addFavoritesCard != null && hideAddButton) {
            addFavoritesCard.setVisibility(View.GONE);
        }


        // On tablets the empty-state image is set to 300 by 300 dp, converted to pixels; its
        // layout params are cast to LinearLayout params.
        if (AppUtils2.isTablet(activity)) {
            if (emptyImage != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyImage.getLayoutParams();
                int width = DimensionUtils2.dpToPx((float) 300);
                int height = DimensionUtils2.dpToPx((float) 300);
                layoutParams.width = width;
                layoutParams.height = height;
                emptyImage.setLayoutParams(layoutParams);
            }
        }
    }

    /** The context the sheet was attached to (set in onAttach); the pages sheet shows its progress dialog on it. */
    public Context context;
}
