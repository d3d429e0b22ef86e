/*
 * Bottom sheet that lists element collections, read from a bundled JSON asset, in a vertical
 * RecyclerView under a header with title, search, back and close controls. onAttach keeps the
 * activity and onCreate reads the journal arguments. onCreateView inflates and binds the views,
 * and onViewCreated loads the collections, builds the adapter and wires the listeners and sheet
 * behaviour. Closing goes either through the editor's tool panel or by dismissing the dialog.
 * onDestroyView drops view references, and onDestroy and onDetach drop data references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ElementBottomSheetFragment extends BaseBottomSheetFragment {

    public PlannerCardAdapter adapter;
    public Activity activity;
    public TextView titleView, subtitleView;
    public View titleBar;
    public ImageView backButton, searchButton, closeButton;
    public RecyclerView toolsRecyclerView;
    public FrameLayout fragHostElement, fragHostBookClick;
    public RelativeLayout mainView;
    public CardView mainCardView;
    public ArrayList<ElementCollection> elementCollections;
    /**
     * isCustomDesign and journalType stay -1 unless arguments are supplied. elementType keeps
     * Java's default 0 unless set from outside, and isSpecialType tests it.
     */
    public int isCustomDesign = -1, journalType = -1, elementType;
    public static final int DEFAULT_TYPE = 0;
    /**
     * Built once in the constructor. The same instance is placed in fragHostElement every time
     * showCollectionsFragment runs.
     */
    public final CollectionsFragment collectionsFragment;
    public ElementPresenter presenter;
    public StickerCatalogFragment dataSource;
    public CollectionListener listener;

    public ElementBottomSheetFragment() {
        // The two handlers are created with modes 0 and 1 and passed to the child as its category
        // and type listeners, so the child calls back into this sheet.
        CollectionSelectionHandler categoryListener = new CollectionSelectionHandler(this, 0);
        CollectionSelectionHandler typeListener = new CollectionSelectionHandler(this, 1);

        CollectionsFragment fragment = new CollectionsFragment();
        fragment.title = "";
        fragment.baseTypes = new ArrayList<>();
        fragment.selectedPosition = -1;
        fragment.selectedTypes = new ArrayList<>();
        fragment.filteredTypes = new ArrayList<>();
        fragment.category = "";
        fragment.elementCollections = new ArrayList<>();
        fragment.selectedCategoryPosition = 0;
        fragment.selectedTypePosition = 0;
        fragment.scrollPosition = 0;
        fragment.scrollOffset = 0;
        fragment.pageIndex = 0;
        fragment.isSearchMode = false;
        fragment.fragmentType = 1;
        fragment.searchQuery = "";
        fragment.categoryListener = categoryListener;
        fragment.typeListener = typeListener;
        collectionsFragment = fragment;
    }


    /**
     * Runs from both onDestroy and onDetach, and dismissFragment also calls onDestroy directly.
     * The null checks let repeat calls do nothing. The collection list is emptied before its
     * reference is dropped.
     */
    public final void clearReferences() {
        if (adapter != null) adapter = null;
        if (presenter != null) presenter = null;
        if (dataSource != null) dataSource = null;
        if (listener != null) listener = null;
        if (elementCollections != null) {
            elementCollections.clear();
            elementCollections = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both fields keep -1. A Bundle missing either key yields 0 from getInt.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            isCustomDesign = arguments.getInt("is_custom_design");
            journalType = arguments.getInt("journal_type");
        }
        setFullScreen(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.pw_fragment_element_bottom_dialog, container, false);

      // The views that receive window-inset padding depend on whether the attached activity is
      // alive: linearInternal when it is, otherwise mainView and the tools list.
      if (AppUtils2.isContextAlive(activity)) {
        View linearInternal = view.findViewById(R.id.linearInternal);
        if (linearInternal != null) {
          ViewCompat.setOnApplyWindowInsetsListener(
              linearInternal, new InsetsPaddingListener(linearInternal, 1));
        }
      } else {
        ContinuationUtils.applySystemBarPadding(view.findViewById(R.id.mainView));

        // This local shadows the field of the same name; the field is assigned further down.
        View toolsRecyclerView = view.findViewById(R.id.toolsRecyclerView);
        if (toolsRecyclerView != null) {
          ViewCompat.setOnApplyWindowInsetsListener(
              toolsRecyclerView, new ListInsetsPaddingListener(toolsRecyclerView, 1));
        }
      }

      // Initialize views
        titleView = view.findViewById(R.id.tvTitle);
        subtitleView = view.findViewById(R.id.tvSubTitle);
        titleBar = view.findViewById(R.id.viewTitle);
        closeButton = view.findViewById(R.id.btnClose);
        searchButton = view.findViewById(R.id.btnSearch);
        backButton = view.findViewById(R.id.btnBack);
        toolsRecyclerView = view.findViewById(R.id.toolsRecyclerView);
        fragHostElement = view.findViewById(R.id.fragHostElement);
        // childContainer refers to the same FrameLayout, so the header listener shows child
        // screens in fragHostElement.
        childContainer = fragHostElement;
        fragHostBookClick = view.findViewById(R.id.fragHostBookClick);
        mainView = view.findViewById(R.id.mainView);
        mainCardView = view.findViewById(R.id.mainCardView);


        return view;
    }


    /**
     * Does nothing unless the fragment is added. Any Throwable, including a failed cast of the
     * activity to the editor, is printed and swallowed, so callers never see an exception.
     */
    public void dismissFragment() {
        try {
            if (isAdded()) {
                // Only the editor's side panel (placed in its sidebar, not shown as a dialog)
                // closes through the editor; the sheet the element button shows dismisses itself.
                if (AppUtils2.isContextAlive(activity) && !getShowsDialog()) {
                    ((PW_EditorActivity) activity).closeToolPanel();
                    // After the panel closes, the editor's more-info view is refreshed if the
                    // editor fragment exists.
                    PlannerEditorFragment editorFragment = ((PW_EditorActivity) activity).editorFragment;
                    if(editorFragment != null){
                        editorFragment.updateMoreInfoView();
                    }

                } else {
                    dismissAllowingStateLoss();
                    // onDestroy is called right after dismissal so clearReferences runs at once
                    // instead of waiting for the lifecycle.
                    onDestroy();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }



    /**
     * Sends the base sheet's dismiss request through the same two-way close logic.
     */
    @Override
    public void dismissSheet() {
        dismissFragment();
    }

    /**
     * The asset is parsed only while the activity is alive. A dead activity, a read or parse
     * failure, or an empty result makes the method return before elementCollections is touched, so
     * earlier contents stay as they were.
     */
    public final void loadCollections() {

        ArrayList<ElementCollection> loadedCollections = null;
        try {
            if (AppUtils2.isContextAlive(activity)) {
                String json = AssetUtils.readAsset(activity,
                        "element_collections.json");
                Gson gson = JsonUtils.getGson();
                ElementCollectionsHolder holder = (ElementCollectionsHolder) gson.fromJson(json,
                        new AsyncResult<>(
                                ElementCollectionsHolder.class));
                loadedCollections = holder.getElementCollections();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // On the first call from onViewCreated, an early return here leaves elementCollections
        // null when the adapter is built.
        if (loadedCollections == null || loadedCollections.isEmpty()) {
            return;
        }
        // Category names are compared with these localized titles ignoring case, so "FAVORITES"
        // matches "Favorites".
        final String favoritesTitle = getString(R.string.title_Favorites);
        final String readyToUseTitle = getString(R.string.title_Ready_to_Use);

        // For journal type 4, empty collections and both the favourites and ready-to-use
        // categories are removed, whatever favourites are saved.
        if (journalType == 4) {
            loadedCollections.removeIf(collection -> {
                String categoryName = collection.categoryName;
                return collection.elements.isEmpty() || favoritesTitle.equalsIgnoreCase(categoryName)
                        || readyToUseTitle.equalsIgnoreCase(categoryName);
            });
        } else {
            // Keep the favorites category only when saved favorites exist
            boolean hasFavorites = false;
            AppPreferences preferences = AppPreferences.getInstance();
            try {
                String favoritesJson = preferences.getFavoriteAssetsJson();
                // A blank string or "[]" counts as no favourites without being parsed.
                if (favoritesJson != null && !favoritesJson.trim().isEmpty()
                        && !favoritesJson.trim().equals("[]")) {
                    ArrayList<?> favorites = (ArrayList<?>) JsonUtils.getGson()
                            .fromJson(favoritesJson, (Type) preferences.favoriteAssetsType);
                    hasFavorites = favorites != null && !favorites.isEmpty();
                }
            } catch (Throwable e) {
                // A parse failure leaves hasFavorites false, so the favourites category is removed
                // below.
                e.getMessage();
            }
            // Filtering happens only when no favourites exist. Example: [Favorites, Shapes(3),
            // Lines(0)] with nothing saved leaves [Shapes]. With saved favourites all three stay,
            // even the empty Lines.
            if (!hasFavorites) {
                loadedCollections.removeIf(collection -> {
                    String categoryName = collection.categoryName;
                    return collection.elements.isEmpty() || favoritesTitle.equalsIgnoreCase(categoryName);
                });
            }
        }
        // The existing list object is refilled in place rather than replaced.
        if (elementCollections == null) {
            elementCollections = new ArrayList<>();
        }
        elementCollections.clear();
        elementCollections.addAll(loadedCollections);


        // The adapter is null on the first call because onViewCreated builds it after loading, so
        // only later reloads notify it.
        if (adapter != null) adapter.notifyDataChanged();

    }


    /**
     * True only when elementType is 23, 24, 36 or 37; the default 0 gives false.
     */
    public final boolean isSpecialType() {
        return elementType == 23 ||
                elementType == 24 ||
                elementType == 37 ||
                elementType == 36;
    }

    public final void showCollectionsFragment() {
        // The book-click host is hidden so that only the collections screen shows.
        if (fragHostBookClick != null) fragHostBookClick.setVisibility(View.GONE);

        FragmentManager collectionsFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction collectionsFragmentTransaction = collectionsFragmentManager.beginTransaction();

        collectionsFragmentTransaction.replace(R.id.fragHostElement, collectionsFragment);

        // Allowing state loss lets the swap run even after the host saved its state, but such a
        // transaction is not restored if the state is recreated.
        collectionsFragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, so every view reference is dropped here. Click
        // listeners are detached before nulling so the buttons no longer refer to this fragment.
        super.onDestroyView();


        // Clear references to UI elements
        if (titleView != null) titleView = null;
        if (titleBar != null) titleBar = null;
        if (subtitleView != null) subtitleView = null;

        // Clear click listeners
        if (searchButton != null) {
            searchButton.setOnClickListener(null);
            searchButton = null;
        }
        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        // Clear containers and the RecyclerView adapter
        if (mainView != null) {
            mainView.removeAllViews();
            mainView = null;
        }
        if (mainCardView != null) {
            mainCardView.removeAllViews();
            mainCardView = null;
        }
        if (toolsRecyclerView != null) {
            toolsRecyclerView.removeAllViews();
            // Detaching the adapter lets the RecyclerView release its item views and the adapter.
            toolsRecyclerView.setAdapter(null);
            toolsRecyclerView = null;
        }

        // Clear FrameLayouts
        if (fragHostElement != null) {
            fragHostElement.removeAllViews();
            fragHostElement = null;
        }
        if (fragHostBookClick != null) {
            fragHostBookClick.removeAllViews();
            fragHostBookClick = null;
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        clearReferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearReferences();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            if (titleView != null) titleView.setText(getString(R.string.title_Collections));

            // Collections load before the adapter is created so the adapter receives the filled
            // list.
            loadCollections();

            adapter = new PlannerCardAdapter(activity, elementCollections);
            adapter.selectedColor = new AdapterListener(this, 6);

            toolsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            toolsRecyclerView.setAdapter(adapter);
            // The title was just set to the collections string, so on this path the search button
            // is hidden.
            if (titleView.getText().equals(getString(R.string.title_Collections))) {
                searchButton.setVisibility(View.GONE);
            } else {
                searchButton.setVisibility(View.VISIBLE);
            }
            // Both header buttons share HeaderClickListener, told apart by mode 0 for search and 1
            // for back.
            if (searchButton != null) searchButton.setOnClickListener(new HeaderClickListener(this, 0));


            if (backButton != null) backButton.setOnClickListener(new HeaderClickListener(this, 1));
        }

        // Wired even when the activity check above fails, so the sheet can always be closed.
        if (closeButton != null) closeButton.setOnClickListener(v -> {
            dismissFragment();
        });

        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            // The callback runs dismissFragment and returns null.
            DialogDismissUtils.dismissDialog(dialog, () -> {
                dismissFragment();
                return null;
            });

            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<?> behavior = BundleUtils2.behaviorWithState(bottomSheet, 3, bottomSheet);
                // With skipCollapsed, hiding from the expanded state skips the collapsed state;
                // setHideable lets the user drag the sheet away.
                behavior.setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }

        if (AppUtils2.isContextAlive(activity)) {
            // Only the right edge of mainView gets the 5 dp padding, converted to pixels.
            int paddingPx5dp=DensityUtils.dpToPx(5f);
            if (mainView != null)
                mainView.setPadding(0
                        , 0,
                        paddingPx5dp
                        , 0);
            if (mainCardView != null)
                mainCardView
                        .setCardBackgroundColor(ColorResources
                                .getColor(activity, R.color.white));

        }

    }

    /*
     * What the sheet's header listener (ClickListener) reads: the header's action row and search
     * row (this layout has neither, so they stay null and the listener skips them), the container
     * the sheet's child screens are shown in (fragHostElement), and the template tab, which this
     * sheet builds none of, so its search path is the sticker catalogue's.
     */
    public View actionLayout;
    public View searchLayout;
    public FrameLayout childContainer;
    public TemplateTabFragment templateTabFragment;

    /** True while a template tab is shown in the sheet. */
    public final boolean isTemplateTabActive() {
        // Needs both a reference and an attached fragment; a tab that is held but detached reads
        // false.
        return templateTabFragment != null && templateTabFragment.isAdded();
    }

    /** Closes the sheet the way its close button does (dismissFragment). */
    public final void closeSheet() {
        dismissFragment();
    }
}
