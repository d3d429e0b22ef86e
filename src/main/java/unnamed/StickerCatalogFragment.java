/*
 * Fragment that shows a sticker catalogue in tabs, loads its category list from a server and
 * passes a picked or cropped sticker back to its host. onAttach builds the pager adapter, onCreate
 * reads the sticker type and sub-category ids from arguments and resources, and onViewCreated
 * starts loadStickers. loadStickers posts a cached request with the session token, or first logs
 * in as a guest when no token exists. catalogItems decides what updateErrorState and
 * updateEmptyState show. onDestroy and onDetach both call releaseResources, and onDestroyView
 * drops the view references.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.tabs.TabLayout;
import com.planner.journal.R;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;
import com.ui.view.PW_MyViewPager;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class StickerCatalogFragment extends ProgressFragment implements View.OnClickListener, CategoryNameListener {
    /**
     * Tab that is selected when the stored catalog id matches none of the loaded items.
     */
    public static final int INITIAL_INDEX = 0;
    public String category;
    public Object extraInfo;
    public TabLayout tabLayout;
    public TextView progressIndicator;
    public PW_MyViewPager viewPager;
    public RelativeLayout errorView;
    public View anchorView;
    public RelativeLayout emptyView;
    public View rootView;
    /**
     * Loaded catalog entries, cast to Category when read. Their count decides between the error,
     * empty and content states, and whether a reload shows the progress indicator.
     */
    public final ArrayList  catalogItems = new ArrayList<>();
    public boolean stickerReplace = false;
    /**
     * Defaults to 1 and is replaced by the "orientation" argument; it is passed on to the search
     * screen, the list screen and the activity result.
     */
    public int orientation = 1;
    /**
     * Stays -1 until the arguments supply "logo_sticker_type"; loadStickers maps it to a
     * sub-category id.
     */
    public int logoStickerType = -1;
    public String categoryName = "";
    public ArrayList subCategories = new ArrayList<>();
    /**
     * Sub-category ids held as strings. onCreate fills them from resources and loadStickers parses
     * them with Integer.parseInt; they stay empty until then.
     */
    public String bookSubCatId = "";
    public String pageSubCatId = "";
    public String graphicsSubCatId = "";
    public String cardSubCatId = "";
    public String letterSubCatId = "";
    public String washiSubCatId = "";
    public String iconSubCatId = "";
    public String frameSubCatId = "";
    public String paperSubCatId = "";
    public String dividerSubCatId = "";
    /**
     * Created once with the fragment and reused by both showSearchFragment and hideSearchFragment.
     */
    public final StickerSearchFragment stickerSearchFragment = new StickerSearchFragment();
    /**
     * Listener that onActivityResult gives to the image picker when it creates one.
     */
    public final RemoteConfigHolder backgroundClickListener = new RemoteConfigHolder(this);
    /**
     * Receives the picked sticker. joinHostCallback sets it unless it is already assigned, and
     * showSearchFragment shares it with the search fragment.
     */
    public BundleCallback stickerCallback;
    public LinearLayout mainLayout;
    public ProgressBar errorProgressBar;

    /**
     * Shows the error view only when catalogItems is null or empty, and hides the error progress
     * bar and the empty view in both cases. Each view is null-checked because onDestroyView clears
     * them.
     */
    public static void updateErrorState(StickerCatalogFragment fragment) {
        ArrayList items = fragment.catalogItems;
        if (items != null && items.size() != 0) {
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(8);
            }
            if (fragment.errorProgressBar != null) {
                fragment.errorProgressBar.setVisibility(8);
            }
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(8);
            }
        } else {
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(0);
            }
            if (fragment.errorProgressBar != null) {
                fragment.errorProgressBar.setVisibility(8);
            }
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(8);
            }
        }
    }

    /**
     * Works like updateErrorState but shows the empty view when there are no items; in that case
     * the error progress bar keeps whatever visibility it had.
     */
    public static void updateEmptyState(StickerCatalogFragment fragment) {
        ArrayList items = fragment.catalogItems;
        if (items != null && items.size() != 0) {
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(8);
            }
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(8);
            }
            if (fragment.errorProgressBar != null) {
                fragment.errorProgressBar.setVisibility(8);
            }
        } else {
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(0);
            }
            if (fragment.errorView != null) {
                fragment.errorView.setVisibility(8);
            }
        }
    }

    /**
     * Sets lossless PNG output at quality 100, free-style cropping and visible bottom controls,
     * tinted with the accent and white colours resolved from activity3. activity3 must already be
     * set by onAttach when this runs.
     */
    public final UCrop applyCropOptions(UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);
        options.setToolbarColor(ColorUtils.getColor(this.activity3, R.color.colorAccent));
        options.setActiveWidgetColor(ColorUtils.getColor(this.activity3, R.color.colorAccent));
        options.setToolbarWidgetColor(ColorUtils.getColor(this.activity3, R.color.white));
        return uCrop.withOptions(options);
    }

    /**
     * Runs from both onDetach and onDestroy, so each step tolerates an earlier run: subCategories
     * is set to null after clearing and skipped the second time, while catalogItems is final and
     * is only cleared.
     */
    public final void releaseResources() {
        if (this.stickerLoader != null) {
            this.stickerLoader = null;
        }

        if (this.catalogItems != null) {
            this.catalogItems.clear();
        }

        if (this.subCategories != null) {
            this.subCategories.clear();
            this.subCategories = null;
        }

        if (this.pagerAdapter != null) {
            this.pagerAdapter = null;
        }

        if (this.imagePicker != null) {
            this.imagePicker = null;
        }
    }

    public ImagePicker imagePicker;
    public Activity activity3;
    public ViewModelProvider stickerLoader;
    public StickerPagerAdapter pagerAdapter;
    public FrameLayout fragmentHost;

    /**
     * activity3 is copied from the base class field activity, so the base onAttach must run first.
     * The pager adapter uses the child fragment manager and is rebuilt on every attach.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity3 = super.activity;
        this.pagerAdapter = new StickerPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The provider is scoped to the hosting activity, which this cast requires to be a
        // FragmentActivity.
        this.stickerLoader = new ViewModelProvider((FragmentActivity) this.activity3);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0 or false, which overrides the defaults of 1 and -1.
            this.orientation = arguments.getInt("orientation");
            this.logoStickerType = arguments.getInt("logo_sticker_type");
            this.stickerReplace = arguments.getBoolean("sticker_replace");
            Objects.toString(this.extraInfo);
            // The ids are read only when arguments exist; without arguments they stay empty
            // strings.
            this.bookSubCatId = getString(R.string.element_book_sub_cat_id);
            this.pageSubCatId = getString(R.string.element_page_sub_cat_id);
            this.graphicsSubCatId = getString(R.string.graphics_sub_cat_id);
            this.cardSubCatId = getString(R.string.element_card_sub_cat_id);
            this.letterSubCatId = getString(R.string.element_letter_sub_cat_id);
            this.washiSubCatId = getString(R.string.element_washi_sub_cat_id);
            this.iconSubCatId = getString(R.string.element_icon_sub_cat_id);
            this.frameSubCatId = getString(R.string.element_frame_sub_cat_id);
            this.paperSubCatId = getString(R.string.element_paper_sub_cat_id);
            this.dividerSubCatId = getString(R.string.element_divider_sub_cat_id);
        }
        // Runs after the arguments are read. A handler assigned after this point is not picked up
        // unless joinHostCallback runs again.
        joinHostCallback();
    }

    /**
     * The sheets that host this catalogue hand their pick handler as actionHandler (the editor's
     * element sheet) or sheetCallback (the graphics sheet); the pages read stickerCallback. The
     * handler becomes that callback: a picked sticker goes to it with its path, as the pages hand
     * it over (onBundleValue puts it under "img_path").
     */
    final void joinHostCallback() {
        // actionHandler wins when both handlers are set.
        final ElementPresenter host = actionHandler != null ? actionHandler : sheetCallback;
        // An existing callback is kept and never replaced here, and with no host nothing is
        // created.
        if (stickerCallback != null || host == null) {
            return;
        }
        stickerCallback = new BundleCallback() {
            @Override
            public void onFailure(Bundle result) {
            }

            @Override
            public void onResult(Bundle data) {
                // The path comes from the "img_path" key, so a bundle without that key passes null
                // to the host.
                host.onBundleReceived(data, data.getString("img_path"));
            }

            @Override
            public android.os.IBinder asBinder() {
                return null;
            }
        };
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, because the framework adds the returned view to the
        // container.
        View inflate = layoutInflater.inflate(R.layout.pw_sticker_fragment_main, viewGroup, false);
        this.rootView = inflate;
        ViewUtils.attachAnchor(inflate.findViewById(R.id.anchorView));
        this.viewPager = this.rootView.findViewById(R.id.viewpager);
        this.progressIndicator = this.rootView.findViewById(R.id.txtProgressIndicator);
        this.tabLayout = this.rootView.findViewById(R.id.tabLayout);
        this.mainLayout = this.rootView.findViewById(R.id.mainLayout);
        this.errorView = this.rootView.findViewById(R.id.errorView);
        this.emptyView = this.rootView.findViewById(R.id.emptyView);
        this.errorProgressBar = this.rootView.findViewById(R.id.errorProgressBar);
        this.anchorView = this.rootView.findViewById(R.id.anchorView);

        PW_MyViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setOffscreenPageLimit(1);
        }
        this.fragmentHost = this.rootView.findViewById(R.id.fragHostGraphicSearch);
        TextView textView = this.rootView.findViewById(R.id.labelError);
        if (textView != null) {
            // The error label is built from a format string whose one argument is the app name.
            textView.setText(String.format(getString(R.string.err_error_list), new Object[]{getString(R.string.app_name)}));
        }
        // On tablets the main layout gets a white background.
        if (AppUtils2.isTablet(this.activity3) && isAdded()) {
            LinearLayout relativeLayout = this.mainLayout;
            if (relativeLayout != null) {
                relativeLayout.setBackgroundColor(ColorUtils.getColor(this.activity3, R.color.white));
            }
        }
        return this.rootView;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Drops every view reference and detaches the adapter and the click listener, because the
     * fragment can outlive its view. The null checks in updateErrorState, updateEmptyState and
     * showSnackbar cover the time after this.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewPager != null) {
            this.viewPager.removeAllViews();
            this.viewPager.setAdapter(null);
            this.viewPager = null;
        }
        if (this.tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (this.emptyView != null) {
            this.emptyView.removeAllViews();
            this.emptyView = null;
        }
        RelativeLayout relativeLayout = this.errorView;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(null);
            this.errorView.removeAllViews();
            this.errorView = null;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar = null;
        }
        if (this.progressIndicator != null) {
            this.progressIndicator = null;
        }
        if (this.fragmentHost != null) {
            this.fragmentHost = null;
        }
        if (this.mainLayout != null) {
            this.mainLayout.removeAllViews();
            this.mainLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fonts are preloaded only while the activity is alive and the fragment is added.
        if (AppUtils2.isActivityAlive(this.activity3) && isAdded()) {
            FontPreloader.preloadFont(R.font.urbanist_semi_bold, this.activity3);
            FontPreloader.preloadFont(R.font.urbanist_medium, this.activity3);
        }
        RelativeLayout relativeLayout = this.errorView;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
        }
        // If items remain from an earlier view, the reload runs without the progress indicator; a
        // first load shows it.
        if (this.catalogItems != null && this.catalogItems.size() > 0) {
            loadStickers(Boolean.valueOf(false));
        } else {
            loadStickers(Boolean.valueOf(true));
        }
    }

    /**
     * Only the error view reacts: it shows the error progress bar and retries the load with the
     * progress indicator.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() != R.id.errorView) {
            return;
        }
        if (this.errorProgressBar != null) {
            this.errorProgressBar.setVisibility(0);
        }
        loadStickers(Boolean.valueOf(true));
    }

    /**
     * Builds the catalogue request. The sticker type picks a sub-category id, caching follows the
     * preference (on when no preferences instance exists), and the body is sent as JSON with a
     * bearer token. Without a session token it runs fetchStickerCatalog instead. The flag controls
     * the progress indicator and also goes to the error listener.
     */
    public final void loadStickers(final Boolean bool) {
        String str = AppConstants.catalogBySubCategoryIdUrl;
        CatalogInfo2 catalogInfo2 = new CatalogInfo2();
        // Types 23 to 35 map to their own ids, for example 26 uses cardSubCatId; 28, 33 and 34
        // have no case and take the default branch.
        switch (this.logoStickerType) {
            case 23:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.bookSubCatId));
                break;
            case 24:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.pageSubCatId));
                break;
            case 25:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.graphicsSubCatId));
                break;
            case 26:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.cardSubCatId));
                break;
            case 27:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.letterSubCatId));
                break;
            case 29:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.iconSubCatId));
                break;
            case 30:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.frameSubCatId));
                break;
            case 31:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.paperSubCatId));
                break;
            case 32:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.dividerSubCatId));
                break;
            case 35:
                catalogInfo2.setSubCategoryId(Integer.parseInt(this.washiSubCatId));
                break;
            default:
                // Any other sticker type falls back to the graphics sub category
                if (this.graphicsSubCatId != null && !TextUtils.isEmpty(this.graphicsSubCatId.trim()) && TextUtils.isDigitsOnly(this.graphicsSubCatId.trim())) {
                    catalogInfo2.setSubCategoryId(Integer.parseInt(this.graphicsSubCatId));
                    break;
                }
        }
        if (AppPreferences.getInstance() != null) {
            catalogInfo2.setIsCacheEnable(AppPreferences.getInstance().isApiCachingEnabled() ? 1 : 0);
        } else {
            catalogInfo2.setIsCacheEnable(1);
        }
        String sessionToken = AppPreferences.getInstance().getSessionToken();
        // A null or empty token means there is no session, so the guest login path runs instead.
        if (sessionToken != null && sessionToken.length() != 0) {
            String json = GsonProvider.getGson().toJson(catalogInfo2, CatalogInfo2.class);
            if (bool.booleanValue() && this.progressIndicator != null) {
                this.progressIndicator.setVisibility(0);
            }
            HashMap hashMap = new HashMap();
            hashMap.put("Authorization", "Bearer " + sessionToken);
            // The same flag reaches the error listener along with this fragment.
            CachedJsonRequest cachedJsonRequest = new CachedJsonRequest(str, json, CategoryListResponse.class, hashMap, new CatalogResponseListener(this), new CatalogErrorListener(this, bool));
                // Nothing is queued once the activity is gone or the fragment is detached, so the
                // request is dropped.
                if (AppUtils2.isActivityAlive(this.activity3) && isAdded()) {
                    // The endpoint URL is also sent as the "api_name" parameter.
                    cachedJsonRequest.addParam("api_name", str);
                    // When AppUtils.applyCacheSettings returns true, soft TTL is enabled on the
                    // request. Otherwise the cached entry for this request's key is invalidated
                    // without being fully expired.
                    if (AppUtils.applyCacheSettings(cachedJsonRequest, "request_json", json, true)) {
                        cachedJsonRequest.enableSoftTtl();
                    } else {
                        MultiTypeWrapper.getInstance(this.activity3.getApplicationContext()).getRequestQueue().getCache().invalidate(cachedJsonRequest.getCacheKey(), false);
                    }
                    // Volley's DefaultRetryPolicy with one retry and backoff multiplier 1.0
                    // doubles the timeout for the retry; a 20,000 ms timeout becomes 40,000 ms.
                    cachedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0f));
                    MultiTypeWrapper.getInstance(this.activity3.getApplicationContext()).addRequest(cachedJsonRequest);
                }
        } else {
            fetchStickerCatalog();
        }
    }

    /**
     * Posts a guest login with an empty JSON object and no headers. The request is never cached,
     * so each attempt reaches the server, and the guest login listeners handle what follows.
     */
    public final void fetchStickerCatalog() {
        Request cachedJsonRequest = new CachedJsonRequest(AppConstants.doLoginForGuestUrl, "{}", DefaultResponse.class, null, new GuestLoginResponseListener(this), new GuestLoginErrorListener(this));
        if (AppUtils2.isActivityAlive(this.activity3) && isAdded()) {
            cachedJsonRequest.setShouldCache(false);
            cachedJsonRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis.intValue(), 1, 1.0f));
            MultiTypeWrapper.getInstance(this.activity3.getApplicationContext()).addRequest(cachedJsonRequest);
        }
    }

    /**
     * Shows the search host and gives the search fragment the same arguments and callback this
     * fragment uses. The fragment is added to the child manager only when it is not added yet;
     * later calls only reassign its arguments and callback.
     */
    public final void showSearchFragment() {
        if (AppUtils2.isActivityAlive(getActivity()) && isAdded()) {
            StickerSearchFragment searchFragment = this.stickerSearchFragment;
            if (searchFragment != null) {
                FrameLayout host = this.fragmentHost;
                if (host != null) {
                    host.setVisibility(0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", this.orientation);
                    bundle.putInt("logo_sticker_type", this.logoStickerType);
                    bundle.putBoolean("sticker_replace", this.stickerReplace);
                    bundle.putString("category_name", this.categoryName);
                    searchFragment.setArguments(bundle);
                    searchFragment.stickerCallback = this.stickerCallback;
                    if (!searchFragment.isAdded()) {
                        FragmentManager childFragmentManager = getChildFragmentManager();
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.replace(R.id.fragHostGraphicSearch, searchFragment, StickerSearchFragment.class.getName());
                        // commitAllowingStateLoss lets the transaction run even after state is
                        // saved, but the change can then be lost on restore.
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Hides the search host. When the search views exist, it also returns the search fragment to
     * its default scroll with an empty query and reset results. The fragment is not removed, so
     * showSearchFragment can show it again.
     */
    public final void hideSearchFragment() {
        FrameLayout host = this.fragmentHost;
        if (host != null) {
            StickerSearchFragment searchFragment = this.stickerSearchFragment;
            if (searchFragment != null) {
                host.setVisibility(8);
                View defaultView = searchFragment.defaultSearchScroll;
                if (defaultView != null && searchFragment.searchResultLayout != null && searchFragment.searchInput != null) {
                    defaultView.setVisibility(0);
                    searchFragment.searchResultLayout.setVisibility(8);
                    searchFragment.searchInput.setText("");
                    searchFragment.resetSearch();
                }
            }
        }
    }

    /**
     * Finds the tab whose catalog id equals AppConstants.selectedCatalogId and selects it with the
     * custom selected style, or falls back to tab 0. For ids [5, 9, 12] with 9 stored, index 1 is
     * chosen.
     */
    public final void selectCurrentCatalogTab() {
        if (AppUtils2.isActivityAlive(this.activity3) && isAdded()) {
            int catalogId = AppConstants.selectedCatalogId;
            if (AppUtils2.isActivityAlive(this.activity3) && isAdded()) {
                int indexOfCatalogId = -1;
                if (AppUtils2.isActivityAlive(this.activity3) && isAdded() && this.catalogItems != null && this.catalogItems.size() > 0) {
                    for (int j = 0; j < this.catalogItems.size(); j++) {
                        // The first match wins; calling intValue() requires every item to have a
                        // non-null catalog id.
                        if (((Category) this.catalogItems.get(j)).getCatalogId().intValue() == catalogId) {
                            indexOfCatalogId = j;
                            break;
                        }
                    }
                }
                if (this.viewPager != null) {
                    if (indexOfCatalogId != -1) {
                        this.viewPager.setCurrentItem(indexOfCatalogId);
                        setupCustomTab(indexOfCatalogId);
                    } else {
                        this.viewPager.setCurrentItem(INITIAL_INDEX);
                        setupCustomTab(INITIAL_INDEX);
                    }
                }
            }
        }
    }

    /**
     * Request code 69 is UCrop's crop request: a result of -1 (RESULT_OK) returns the cropped
     * image, and 96 is UCrop's error result, whose message is read. Code 3111 with RESULT_OK and
     * data is handed to an image picker.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i != 69) {
            if (i == 3111 && i2 == -1 && intent != null) {
                // The picker is created on first use, and again after releaseResources has cleared
                // it, with backgroundClickListener as its listener.
                if (this.imagePicker == null && AppUtils2.isActivityAlive(this.activity3)) {
                    this.imagePicker = new ImagePicker(this.activity3, 1);
                    this.imagePicker.listener = this.backgroundClickListener;
                }
                if (this.imagePicker != null) {
                    this.imagePicker.handleResult(intent);
                }
            }
        } else if (i2 == -1) {
            Uri output = UCrop.getOutput(intent);
            Objects.toString(output);
            if (output != null) {
                try {
                    String uri = output.toString();
                    if (uri != null && uri.length() > 0) {
                        returnCroppedImage(output.toString());
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else if (i2 == 96) {
            try {
                Throwable error = UCrop.getError(intent);
                if (error != null && error.getMessage() != null) {
                    error.getMessage();
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }

    /**
     * Finishes the host activity with RESULT_OK and an intent carrying "img_path" and the
     * orientation. A null or blank path does nothing.
     */
    public final void returnCroppedImage(String str) {
        if (AppUtils2.isActivityAlive(this.activity3) && str != null && !str.trim().isEmpty()) {
            Intent intent = new Intent(this.activity3, PW_StickerActivityPortrait.class);
            intent.putExtra("img_path", str);
            intent.putExtra("orientation", this.orientation);
            this.activity3.setResult(-1, intent);
            this.activity3.finish();
        }
    }

    /**
     * Gives the tab at index i the custom layout, showing the tab's text in the selected
     * appearance. TabLayout.getTabAt returns null for an index out of range, so i must be a valid
     * tab.
     */
    public final void setupCustomTab(int i) {
        if (AppUtils2.isActivityAlive(this.activity3) && isAdded() && this.tabLayout != null) {
            TabLayout.Tab tabAt = this.tabLayout.getTabAt(i);
            tabAt.setCustomView((View) null);
            tabAt.setCustomView(R.layout.pw_custom_tab_layout);
            TextView textView = (TextView) tabAt.getCustomView().findViewById(R.id.txtTabName);
            textView.setText(tabAt.getText());
            textView.setTextAppearance(this.activity3, R.style.TabTextAppearanceSelected);
        }
    }

    /**
     * Shows the message anchored to anchorView only while the activity is alive, the fragment is
     * added and the anchor is still set. A null or empty message is dropped.
     */
    public final void showSnackbar(String str) {
        if (AppUtils2.isActivityAlive(this.activity3) && isAdded() && str != null && !str.isEmpty() && this.anchorView != null && this.anchorView.getRootView() != null) {
            AppUtils2.showAnchoredSnackbar( this.activity3,  this.anchorView.getRootView(),  this.anchorView,  str);
        }
    }

    @Override
    public final void onItemSelected(Object obj) {

    }

    @Override
    public final void onQueryChanged(String query) {

    }

    @Override
    public final void onItemViewClick(View view, Object item) {

    }

    /**
     * Opens a StickerListFragment for the tapped category in the activity's layoutTextFragment
     * container, replacing what is there. It passes the catalog id and the sub-category name along
     * with this screen's settings. The id goes under "catlog_id", and the receiving fragment must
     * read that exact key.
     */
    @Override
    public final void onItemClick(int position, Object item) {
        // A null item does nothing.
        Category catalogItem = (Category) item;
        if (catalogItem != null) {
            Fragment stickerListFragment = new StickerListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("catlog_id", catalogItem.getCatalogId());
            bundle.putInt("orientation", this.orientation);
            bundle.putInt("logo_sticker_type", this.logoStickerType);
            bundle.putBoolean("sticker_replace", this.stickerReplace);
            bundle.putString("category_name", this.categoryName);
            bundle.putString("sub_category_name", catalogItem.getName());
            stickerListFragment.setArguments(bundle);
            if (AppUtils2.isActivityAlive(getActivity())) {
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    transaction.replace(R.id.layoutTextFragment, stickerListFragment, StickerListFragment.class.getName());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public final void onItemClick(int position, String value) {

    }

    /** Set by the screens that host this catalog: the picked image, the sheet title and their handlers. */
    public String selectedImagePath;
    public String title;
    /**
     * joinHostCallback reads this handler and sheetCallback during onCreate, so either one must be
     * set before then to take effect.
     */
    public PlannerActionHandler actionHandler;
    public ElementInfo elementInfo;
    public ElementPresenter sheetCallback;

    /** The crop step's name for applyCropOptions: the catalogue's crop settings on the request. */
    public final UCrop withCropOptions(UCrop uCrop) {
        return applyCropOptions(uCrop);
    }
}
