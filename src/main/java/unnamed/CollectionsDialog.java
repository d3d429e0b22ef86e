/*
 * Bottom-sheet fragment that lists element collections, read from a bundled JSON asset, in a
 * vertical RecyclerView. The host Activity is captured in onAttach, the arguments are read in
 * onCreate and the views are looked up in onCreateView. onViewCreated then loads the data, builds
 * the adapter and wires the buttons, the back-press handling and the sheet behaviour. Layout
 * details differ depending on whether AppUtils2 reports editor panel mode for the activity.
 * onDestroyView drops listeners and view references, while onDestroy and onDetach both release
 * data and helpers through clearReferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.planner.journal.R;
import com.ui.activity.PW_EditorActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

public class CollectionsDialog extends BaseBottomSheetFragment {
    public static final int DEFAULT_TYPE = 0;

    public ImageView closeButton;
    public ImageView backButton, searchButton;

    public RelativeLayout mainLayout;
    public CardView mainCard;
    /**
     * Stays -1 only when no arguments bundle is given, since onCreate overwrites it. A value of 4
     * changes which categories loadElementCollections keeps.
     */
    public int journalType = -1;
    public RecyclerView toolsRecycler;

    public BundleCallback dataHolder;
    public StickerCatalogFragment presenter;
    public ArrayList elements;
    public TemplateListAdapter adapter;
    public TextView title;
    public TextView subtitle;
    public View titleContainer;
    public FrameLayout elementFragmentHost, bookFragmentHost;
    /**
     * Built once in the constructor with ActionCallback4 codes 0 and 1; because it is final,
     * showElementFragment always removes this same instance.
     */
    public final BookPreviewFragment elementFragment;
    public int templateType;
    public int customDesignFlag = -1;

    public Activity activity;
    public EditorHost helper;

    public CollectionsDialog() {
        ActionCallback4 onCloseCallback = new ActionCallback4(this,0);
        ActionCallback4 onBackCallback = new ActionCallback4(this,1);
        elementFragment = new BookPreviewFragment(onCloseCallback, onBackCallback);
    }

    @Override
    public final void refreshEditorOrDismiss() {
        try {
            if (!isAdded()) return;
            if (AppUtils2.isEditorPanelMode(activity)) {
                ((PW_EditorActivity) activity).prepareRefresh();
                PlannerEditorFragment editorFragment = ((PW_EditorActivity) activity).editorFragment;
                if (editorFragment != null) {
                    editorFragment.refresh();
                }
            } else {
                dismissAllowingStateLoss();
                onDestroy();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void refreshContent() {
        refreshEditorOrDismiss();
    }

    /**
     * Called from both onDestroy and onDetach, so it can run twice; the null checks make the
     * second run a no-op. The element list is emptied before its reference is dropped.
     */
    public final void clearReferences() {
        if (adapter != null) {
            adapter = null;
        }
        if (dataHolder != null) {
            dataHolder = null;
        }
        if (presenter != null) {
            presenter = null;
        }
        if (helper != null) {
            helper = null;
        }
        if (elements != null) {
            elements.clear();
            elements = null;
        }
    }

    /**
     * Reads element_collections.json from the assets, parses it with the shared Gson into an
     * ElementCollectionList and filters its items by journal type. The result replaces the
     * contents of elements, creating that list on first use. The adapter is told to redraw only if
     * it already exists, which is not the case on the very first call from onViewCreated.
     */
    public final void loadElementCollections() {
        ArrayList loadedItems = null;
        try {
            Activity activityRef = this.activity;
            // When AppUtils2.isContextAlive rejects the activity, the read is skipped and
            // loadedItems stays null. Any read or parse error is printed and also leaves it null.
            if (AppUtils2.isContextAlive(activityRef)) {
                String jsonContent = AssetUtil.readAsset(activityRef, "element_collections.json");
                loadedItems = GsonProvider.getGson().fromJson(jsonContent, ElementCollectionList.class).getItems();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        
        // With no items the method returns before touching elements, so an earlier list is kept,
        // or elements stays null if none was ever made.
        if (loadedItems == null || loadedItems.isEmpty()) return;
        
        String categoryFavorites = getString(R.string.title_Favorites);
        String categoryCollections = getString(R.string.title_Ready_to_Use);
        // Journal type 4 removes items through a CategoryTitlesFilter built from both the
        // Favorites and Ready to Use titles. Every other type keeps them, except that Favorites is
        // filtered out when no favorites are stored.
        if (journalType == 4) {
            loadedItems.removeIf(new CategoryTitlesFilter(categoryFavorites,categoryCollections));
        } else {
            boolean hasFavorites = false;
            try {
                AppPreferences prefs = AppPreferences.getInstance();
                // Favorites count as present only when the stored JSON is non-blank, is not the
                // literal "[]", and parses into a non-empty list. Any failure here is swallowed
                // and counts as no favorites.
                String json = prefs.migrateFavoritesToMultiPage();
                if (json != null && !json.trim().isEmpty() && !json.trim().equals("[]")) {
                    Gson gson = GsonProvider.getGson();
                    ArrayList<JournalTemplate> globalFavorites = gson.fromJson(json, (Type) prefs.favoriteListType);
                    if (globalFavorites != null && !globalFavorites.isEmpty()) {
                        hasFavorites = true;
                    }
                }
            } catch (Throwable th) {
                th.getMessage();
            }
            if (!hasFavorites) {
                loadedItems.removeIf(new FilterPredicate(categoryFavorites, 0));
            }
        }
        if (elements == null) {
            elements = new ArrayList<>();
        }
        
        // Clearing first means a repeated load replaces the items instead of appending duplicates.
        elements.clear();
        elements.addAll(loadedItems);
        
        RecyclerView.Adapter adapterRef = adapter;
        if (adapterRef != null) {
            adapterRef.notifyDataSetChanged();
        }
    }

    public final boolean isSpecialTemplate() {
        // True only for the four type codes 23, 24, 36 and 37; any other value, including 0, gives
        // false.
        int currentType = templateType;
        return currentType == 23 || currentType == 24 || currentType == 37 || currentType == 36;
    }

    public final void showElementFragment() {
        // Hides the book host if its view still exists, then removes elementFragment through the
        // child fragment manager. The commit allows state loss, so it does not throw once state is
        // saved.
        FrameLayout frameLayout = bookFragmentHost;
        if (frameLayout != null) {
            frameLayout.setVisibility(View.GONE);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.remove(elementFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if ( bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so whenever a bundle exists both fields
            // lose their -1 defaults even if the keys are absent.
            this.customDesignFlag = bundle.getInt("is_custom_design");
            this.journalType = bundle.getInt("journal_type");
        }
        setExpandedMode(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = layoutInflater.inflate(R.layout.pw_fragment_element_bottom_dialog, container, false);
        
        // Window insets are handled by mode. In editor panel mode only the inner linear layout
        // gets a listener; otherwise both the main view and the tools RecyclerView get one, each
        // with its own listener type and code.
        if (AppUtils2.isEditorPanelMode(activity)) {
            View view = inflatedView.findViewById(R.id.linearInternal);
            if (view != null) {
                ViewInsetsHelper.setOnApplyWindowInsetsListener(view, new InsetsListener2(view, 2));
            }
        } else {
            View mainView = inflatedView.findViewById(R.id.mainView);
            if (mainView != null) {
                ViewInsetsHelper.setOnApplyWindowInsetsListener(mainView, new WindowInsetsPaddingListener2(mainView, 2));
            }
            View recyclerView = inflatedView.findViewById(R.id.toolsRecyclerView);
            if (recyclerView != null) {
                ViewInsetsHelper.setOnApplyWindowInsetsListener(recyclerView, new RecyclerInsetsListener(recyclerView, 1));
            }
        }
        
        // These fields are filled here, used by onViewCreated and nulled by onDestroyView, so they
        // are only valid between those callbacks.
        this.title = inflatedView.findViewById(R.id.tvTitle);
        this.subtitle = inflatedView.findViewById(R.id.tvSubTitle);
        this.titleContainer = inflatedView.findViewById(R.id.viewTitle);
        this.closeButton = inflatedView.findViewById(R.id.btnClose);
        this.searchButton = inflatedView.findViewById(R.id.btnSearch);
        this.backButton = inflatedView.findViewById(R.id.btnBack);
        this.toolsRecycler = inflatedView.findViewById(R.id.toolsRecyclerView);
        this.elementFragmentHost = inflatedView.findViewById(R.id.fragHostElement);
        this.bookFragmentHost = inflatedView.findViewById(R.id.fragHostBookClick);
        this.mainLayout = inflatedView.findViewById(R.id.mainView);
        this.mainCard = inflatedView.findViewById(R.id.mainCardView);
        return inflatedView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        clearReferences();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Removes click listeners and child views, detaches the adapter from the RecyclerView and
        // nulls every view field, so no field keeps the destroyed view hierarchy reachable.
        super.onDestroyView();
        if (title != null) {
            title = null;
        }
        if (titleContainer != null) {
            titleContainer = null;
        }
        if (subtitle != null) {
            subtitle = null;
        }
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
        if (mainLayout != null) {
            mainLayout.removeAllViews();
            mainLayout = null;
        }
        if (mainCard != null) {
            mainCard.removeAllViews();
            mainCard = null;
        }
        if (toolsRecycler != null) {
            toolsRecycler.removeAllViews();
            toolsRecycler.setAdapter(null);
            toolsRecycler = null;
        }
        if (elementFragmentHost != null) {
            elementFragmentHost.removeAllViews();
            elementFragmentHost = null;
        }
        if (bookFragmentHost != null) {
            bookFragmentHost.removeAllViews();
            bookFragmentHost = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        clearReferences();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapter setup and the search and back buttons are skipped when the activity is not alive
        // or the fragment is not added. The close button, back press and sheet setup below still
        // run.
        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            TextView textView = this.title;
            if (textView != null) {
                textView.setText(getString(R.string.title_Collections));
            }
            loadElementCollections();
            // The adapter receives the list object filled by loadElementCollections, which is
            // still null if nothing was ever loaded.
            this.adapter = new TemplateListAdapter(this.activity, this.elements);
            // Item selection is routed back to this dialog through ActionDispatcher code 6.
            this.adapter.selectedColor = new ActionDispatcher(this, 6);
            // Orientation 1 is vertical, and the layout is not reversed.
            this.toolsRecycler.setLayoutManager(new LinearLayoutManager(this.toolsRecycler.getContext(), 1, false));
            this.toolsRecycler.setAdapter(this.adapter);
            // The search button is hidden while the title reads Collections, which it was just set
            // to, and shown otherwise.
            if (this.title.getText().equals(getString(R.string.title_Collections))) {
                this.searchButton.setVisibility(View.GONE);
            } else {
                this.searchButton.setVisibility(View.VISIBLE);
            }
            View searchButtonRef = this.searchButton;
            if (searchButtonRef != null) {
                // Search and back share one listener class and are told apart by codes 0 and 1.
                searchButtonRef.setOnClickListener(new ToggleSearchClickListener(this, 0));
            }
            View backButtonRef = this.backButton;
            if (backButtonRef != null) {
                backButtonRef.setOnClickListener(new ToggleSearchClickListener(this, 1));
            }
        }
        View closeBtnRef = this.closeButton;
        if (closeBtnRef != null) {
            closeBtnRef.setOnClickListener(new ClickAction(this, 19));
        }
        if (getDialog() != null && (getDialog() instanceof BottomSheetDialog)) {
            BottomSheetDialog mBottomSheetDialog = (BottomSheetDialog) getDialog();
            // System back presses on the sheet go to DispatchRunnable code 15 through a
            // BackPressCallback2. Registering with the dialog as lifecycle owner ties the callback
            // to the dialog's lifecycle.
            DispatchRunnable mDispatchRunnable = new DispatchRunnable(this, 15);
            Preconditions.checkNotNullParameter(mBottomSheetDialog, "dialog");
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            mBottomSheetDialog.getOnBackPressedDispatcher().addCallback(mBottomSheetDialog, new BackPressCallback2(mDispatchRunnable, 0));
            // design_bottom_sheet is the Material container view inside a BottomSheetDialog; when
            // it is found, AppUtils.configureBottomSheets sets it up and the returned object is
            // made hideable.
            FrameLayout frameLayout = (FrameLayout) mBottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout != null) {
                AppUtils.configureBottomSheets(frameLayout, 3, frameLayout, true, frameLayout)
                        .setHideable(true);
            }
        }
        if (AppUtils2.isEditorPanelMode(this.activity)) {
            // In editor panel mode the main layout gets 5 dp of right padding, converted to
            // pixels, and the card background is set to white.
            int padding = DimensionUtils2.dpToPx(5.0f);
            View layout = this.mainLayout;
            if (layout != null) {
                layout.setPadding(0, 0, padding, 0);
            }
            CardView card = this.mainCard;
            if (card != null) {
                card.setCardBackgroundColor(ColorUtils.getColor(this.activity, R.color.white));
            }
        }
    }
}
