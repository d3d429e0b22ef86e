/*
 * Routes list-item taps, long-press popups, data-loaded callbacks and catalog-title updates from
 * many template, element and folder screens through one FontLoadListener implementation. The int
 * kind, fixed at construction, picks the branch in every switch and so the concrete type that
 * target is cast to. Template taps follow a shared path. First a 500 ms tap guard is set on the
 * screen, and the tapped PageTemplate is passed through a converter into a field of that screen.
 * Analytics bundles are then built, and the tap ends in the editor, the screen's normal open
 * method or the purchase screen, depending on the free flag, billing support, a direct-open
 * preference and a dispatcher config flag. Long-press popups reload the saved favorites from
 * AppPreferences, mark the pressed template by jsonId and anchor a PopupWindow beside the pressed
 * view. The two public folder methods always treat target as PW_FolderEditActivity, whatever kind
 * holds.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import com.google.gson.Gson;

// One listener class shared by many screens; "kind" selects which target the callbacks act on.
public class TemplateItemListener implements FontLoadListener {

    /**
     * Chooses the branch in every switch, and with it the type target is cast to: 0
     * AiResultBottomSheet, 1 TemplateFragment, 2 SampleImageListFragment, 3 DesignListFragment, 4
     * SearchBottomSheetDialog, 5 SearchTagFragment, 6 ElementBottomSheetFragment, 7
     * ParentSearchFragment, 8 ElementSearchFragment, 9 PW_FolderEditActivity and 10
     * FavoriteBottomSheet. Any other value means ElementSearchScreen, in the String tap callback
     * only. If kind does not match target's real type, the first branch that casts it throws
     * ClassCastException.
     */
    public final int kind;

    /**
     * The screen whose fields these callbacks read and write. It is held as Object and cast on
     * each call, so the listener keeps no state of its own beyond this pair with kind.
     */
    public final Object target;

    /**
     * Both fields are final, so one instance serves a single screen and branch for its whole life.
     * Nothing here checks that target's type agrees with kind; the mismatch only surfaces at the
     * first cast.
     */
    public TemplateItemListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    private final void setWorkspace(Object obj) {
    }

    private final void setLabel(int i, String str) {
    }

    private final void setItems(Object obj) {
    }

    /**
     * Handles a tap on a favorites item for kind 10, with FavoriteBottomSheet as target; the int
     * argument is not read. The steps run in order: tap guard, conversion of the template into
     * favoriteBottomSheet.template, analytics, then one of three outcomes. These are the editor
     * opened directly, the normal open (the cardMode callback or startEditing), or the purchase
     * screen for a pro template without billing support. Null or non-PageTemplate input only sets
     * the guard and returns.
     */
    private final void openTemplate(int i, Object obj) {
        FavoriteBottomSheet favoriteBottomSheet = (FavoriteBottomSheet) this.target;
        if (favoriteBottomSheet.initialized) {
            return;
        }
        // Ignore repeated taps until the delayed runnable resets the flag.
        favoriteBottomSheet.initialized = true;
        // The guard flag is already set at this point. If the handler or refreshRunnable is null,
        // no delayed task is posted from here.
        Handler handler = favoriteBottomSheet.handler;
        if (handler != null) {
            Runnable delayedRunnable4 = favoriteBottomSheet.refreshRunnable;
            if (delayedRunnable4 != null) {
                handler.postDelayed(delayedRunnable4, 500L);
            }
        }
        try {
            // Null or any type other than PageTemplate skips all work below, while the guard flag
            // stays set from above.
            if (obj != null && (obj instanceof PageTemplate)) {
                PageTemplate pageTemplate2 = (PageTemplate) obj;
                // The tapped object goes through the favorites converter's i with
                // PageTemplate.class, and that string goes back through d with an AsyncResult for
                // PageTemplate.class. The cast result, not the tapped object, is stored on the
                // sheet, and it is what the analytics and both open methods read.
                String json = JsonUtils.getFavoritesConverter().toJson(pageTemplate2, PageTemplate.class);
                Gson converter = JsonUtils.getFavoritesConverter();
                // Every later getter on favoriteBottomSheet.template reads this stored result. If
                // d gives null, the first getter below throws, and the catch at the end prints and
                // swallows it.
                favoriteBottomSheet.template = converter.fromJson(json, PageTemplate.class);
                Bundle bundle = new Bundle();
                // template_type is "Planner" whenever the cover image is a non-empty string and
                // "Pages" otherwise, a null cover included. The same test later chooses come_from
                // for the purchase screen.
                if (favoriteBottomSheet.template.getCoverImg() != null && !favoriteBottomSheet.template.getCoverImg().isEmpty()) {
                    bundle.putString("template_type", "Planner");
                } else {
                    bundle.putString("template_type", "Pages");
                }
                bundle.putString("is_from", "favourite");
                if (favoriteBottomSheet.template.getJsonId() != null) {
                    // The empty-string prefix turns the id into text. A null id is skipped by the
                    // check, so the key is simply absent from the bundle.
                    bundle.putString("template_id", "" + favoriteBottomSheet.template.getJsonId());
                }
                // template_name is added only when the name is non-null and non-empty. A
                // blank-named template still logs the other keys.
                if (favoriteBottomSheet.template.getTemplateName() != null && !favoriteBottomSheet.template.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", favoriteBottomSheet.template.getTemplateName());
                }
                if (favoriteBottomSheet.template.getIsFree() != null) {
                    // is_pro inverts the free flag: getIsFree() of 0 gives "1", and any other
                    // value, such as 1, gives "0". A null flag leaves the key out entirely.
                    bundle.putString("is_pro", "" + (favoriteBottomSheet.template.getIsFree().intValue() == 0 ? 1 : 0));
                }
                // category_name prefers the catalog name and falls back to the category name only
                // when the catalog name is null or empty. If both are missing, no category key is
                // sent.
                if (favoriteBottomSheet.template.getCatalogName() != null && !favoriteBottomSheet.template.getCatalogName().isEmpty()) {
                    bundle.putString("category_name", favoriteBottomSheet.template.getCatalogName());
                } else if (favoriteBottomSheet.template.getCategoryName() != null && !favoriteBottomSheet.template.getCategoryName().isEmpty()) {
                    bundle.putString("category_name", favoriteBottomSheet.template.getCategoryName());
                }
                // The same bundle and event name go to two trackers before any navigation
                // decision. The tap is therefore recorded even when it ends at the purchase screen
                // or when the host is no longer alive.
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                Analytics2.getDefaultInstance().trackSmartlookEvent(bundle, "template_tap");
                // Direct-open mode skips the normal open. isProLocked is true only when
                // getIsFree() is exactly 0 and billing is unsupported, and the editor opens when
                // the config is not ready or the template is not locked. Example: free flag 0, no
                // billing and config ready is locked, so it falls through to the purchase check.
                // The same template with the config not ready opens the editor.
                if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                    boolean isProLocked = pageTemplate2.getIsFree() != null && pageTemplate2.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported();
                    if (!ActionDispatcher.getInstance().isConfigReady() || !isProLocked) {
                        FavoriteBottomSheet.openEditorFromTemplate(favoriteBottomSheet);
                        return;
                    }
                }
                // Reached outside direct-open mode, or when direct open fell through. A null or
                // non-zero free flag, or billing support, lets the template open; only free flag 0
                // without billing continues to the purchase block below.
                if (pageTemplate2.getIsFree() == null || pageTemplate2.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingSupported()) {
                    // Opening needs both a live hostActivity and the sheet still added. If either
                    // check fails, the tap ends without navigation or purchase prompt.
                    if (AppUtils2.isActivityAlive(favoriteBottomSheet.activity) && favoriteBottomSheet.isAdded()) {
                        // When cardMode is set, the stored template is handed back through
                        // onTemplateSelected instead of starting the editor from this sheet.
                        if (favoriteBottomSheet.cardMode != null) {
                            favoriteBottomSheet.cardMode.onTemplateSelected(favoriteBottomSheet.template);
                            return;
                        } else {
                            favoriteBottomSheet.startEditing();
                            return;
                        }
                    }
                    return;
                }
                // The purchase path reads the activity through getActivity() rather than
                // hostActivity. Its bundle repeats the analytics keys and adds come_from, which is
                // pro_planner or pro_page by the cover-image rule.
                FragmentActivity activity = favoriteBottomSheet.getActivity();
                if (AppUtils2.isActivityAlive(activity) && favoriteBottomSheet.isAdded()) {
                    Bundle bundle2 = new Bundle();
                    String str;
                    if (favoriteBottomSheet.template.getCoverImg() != null && !favoriteBottomSheet.template.getCoverImg().isEmpty()) {
                        str = "pro_planner";
                        bundle2.putString("template_type", "Planner");
                    } else {
                        str = "pro_page";
                        bundle2.putString("template_type", "Pages");
                    }
                    bundle2.putString("is_from", "favourite");
                    if (favoriteBottomSheet.template.getJsonId() != null) {
                        bundle2.putString("template_id", "" + favoriteBottomSheet.template.getJsonId());
                    }
                    if (favoriteBottomSheet.template.getTemplateName() != null && !favoriteBottomSheet.template.getTemplateName().isEmpty()) {
                        bundle2.putString("template_name", favoriteBottomSheet.template.getTemplateName());
                    }
                    if (favoriteBottomSheet.template.getIsFree() != null) {
                        bundle2.putString("is_pro", "" + (favoriteBottomSheet.template.getIsFree().intValue() == 0 ? 1 : 0));
                    }
                    if (favoriteBottomSheet.template.getCatalogName() != null && !favoriteBottomSheet.template.getCatalogName().isEmpty()) {
                        bundle2.putString("category_name", favoriteBottomSheet.template.getCatalogName());
                    } else if (favoriteBottomSheet.template.getCategoryName() != null && !favoriteBottomSheet.template.getCategoryName().isEmpty()) {
                        bundle2.putString("category_name", favoriteBottomSheet.template.getCategoryName());
                    }
                    if (!str.isEmpty()) {
                        bundle2.putString("come_from", str);
                    }
                    ProManager.getInstance().showPurchaseScreen(activity, bundle2, new PlannerActionHandler(this, 12));
                }
            }
        } catch (Throwable th) {
            // Any throwable from the conversion, tracking or navigation is printed and swallowed.
            // The guard flag set at the top is not touched by this catch.
            th.printStackTrace();
        }
    }

    private final void setTitle(int i, String str) {
    }

    private final void setSubtitle(int i, String str) {
    }

    private final void setFooter(Object obj) {
    }

    /**
     * Kind 5 tap flow for SearchTagFragment, following the same order as openTemplate with
     * search-specific analytics. is_from comes from sourceTag, search_text is added, and
     * category_name uses the catalog name only. Only the first tracker is called. The normal open
     * goes through openSelectedTemplate, with no cardMode alternative.
     */
    private final void openTemplateFromSearch(int i, Object obj) {
        SearchTagFragment searchTagFragment = (SearchTagFragment) this.target;
        if (searchTagFragment.hasPendingReload) {
            return;
        }
        // Ignore repeated taps until the delayed runnable resets the flag.
        searchTagFragment.hasPendingReload = true;
        // Same 500 ms guard as the favorites flow, using mainHandler and pendingRunnable. Nothing
        // is posted when either one is null, and hasPendingReload stays true from the line above.
        Handler handler = searchTagFragment.mainHandler;
        if (handler != null) {
            TagSearchRunnable tagSearchRunnable = searchTagFragment.pendingRunnable;
            if (tagSearchRunnable != null) {
                handler.postDelayed(tagSearchRunnable, 500L);
            }
        }
        try {
            if (obj != null && (obj instanceof PageTemplate)) {
                boolean suggestionLoading = SearchTagFragment.isSuggestedTagsRequested;
                FontUtils.toJsonSafe(obj);
                PageTemplate pageTemplate2 = (PageTemplate) obj;
                // Unlike openTemplate, this uses the general converter's h with no class argument.
                // d then rebuilds the value into searchTagFragment.template, which the rest of the
                // method reads.
                String json = JsonUtils.getConverter().toJson(pageTemplate2);
                Gson converter = JsonUtils.getConverter();
                searchTagFragment.template = converter.fromJson(json, PageTemplate.class);
                Bundle bundle = new Bundle();
                if (searchTagFragment.template.getCoverImg() != null && !searchTagFragment.template.getCoverImg().isEmpty()) {
                    bundle.putString("template_type", "Planner");
                } else {
                    bundle.putString("template_type", "Pages");
                }
                // is_from is left out when toolName is null or empty, so events from an unnamed
                // source carry no origin key.
                String str2 = searchTagFragment.toolName;
                if (str2 != null && !str2.isEmpty()) {
                    bundle.putString("is_from", searchTagFragment.toolName);
                }
                if (searchTagFragment.template.getJsonId() != null) {
                    bundle.putString("template_id", "" + searchTagFragment.template.getJsonId());
                }
                if (searchTagFragment.template.getTemplateName() != null && !searchTagFragment.template.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", searchTagFragment.template.getTemplateName());
                }
                // search_text is logged only for a non-empty query. A tap on a tag result reached
                // without typing sends no search key.
                String str3 = searchTagFragment.searchText;
                if (str3 != null && !str3.isEmpty()) {
                    bundle.putString("search_text", searchTagFragment.searchText);
                }
                // There is no category-name fallback in this flow. A template that has only a
                // category name logs no category_name.
                if (searchTagFragment.template.getCatalogName() != null && !searchTagFragment.template.getCatalogName().isEmpty()) {
                    bundle.putString("category_name", searchTagFragment.template.getCatalogName());
                }
                if (searchTagFragment.template.getIsFree() != null) {
                    bundle.putString("is_pro", "" + (searchTagFragment.template.getIsFree().intValue() == 0 ? 1 : 0));
                }
                // Only the analytics logger receives template_tap here. The favorites and
                // bottom-sheet flows also send it to the second tracker.
                Analytics2.getDefaultInstance().logAnalyticsEvent(bundle, "template_tap");
                // Same direct-open decision as openTemplate: locked means free flag 0 with billing
                // unsupported, and a config that is not ready opens the editor regardless.
                if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                    boolean isProLocked = pageTemplate2.getIsFree() != null && pageTemplate2.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported();
                    if (!ActionDispatcher.getInstance().isConfigReady() || !isProLocked) {
                        SearchTagFragment.openEditorActivity(searchTagFragment);
                        return;
                    }
                }
                // A free or billing-covered template opens through openSelectedTemplate. A dead
                // host or detached fragment ends the tap silently.
                if (pageTemplate2.getIsFree() == null || pageTemplate2.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isActivityAlive(searchTagFragment.activity) && searchTagFragment.isAdded()) {
                        searchTagFragment.openSelectedTemplate();
                        return;
                    }
                    return;
                }
                // The purchase bundle rebuilds the analytics keys and adds come_from. It is built
                // only while getActivity() is alive and the fragment is added.
                FragmentActivity activity = searchTagFragment.getActivity();
                if (AppUtils2.isActivityAlive(activity) && searchTagFragment.isAdded()) {
                    Bundle bundle2 = new Bundle();
                    String str;
                    if (searchTagFragment.template.getCoverImg() != null && !searchTagFragment.template.getCoverImg().isEmpty()) {
                        str = "pro_planner";
                        bundle2.putString("template_type", "Planner");
                    } else {
                        str = "pro_page";
                        bundle2.putString("template_type", "Pages");
                    }
                    String str4 = searchTagFragment.toolName;
                    if (str4 != null && !str4.isEmpty()) {
                        bundle2.putString("is_from", searchTagFragment.toolName);
                    }
                    if (searchTagFragment.template.getJsonId() != null) {
                        bundle2.putString("template_id", "" + searchTagFragment.template.getJsonId());
                    }
                    if (searchTagFragment.template.getTemplateName() != null && !searchTagFragment.template.getTemplateName().isEmpty()) {
                        bundle2.putString("template_name", searchTagFragment.template.getTemplateName());
                    }
                    String str5 = searchTagFragment.searchText;
                    if (str5 != null && !str5.isEmpty()) {
                        bundle2.putString("search_text", searchTagFragment.searchText);
                    }
                    if (searchTagFragment.template.getCatalogName() != null && !searchTagFragment.template.getCatalogName().isEmpty()) {
                        bundle2.putString("category_name", searchTagFragment.template.getCatalogName());
                    }
                    if (searchTagFragment.template.getIsFree() != null) {
                        bundle2.putString("is_pro", "" + (searchTagFragment.template.getIsFree().intValue() == 0 ? 1 : 0));
                    }
                    if (!str.isEmpty()) {
                        bundle2.putString("come_from", str);
                    }
                    ProManager.getInstance().showPurchaseScreen(activity, bundle2, new TemplateActionHandler(this, 14));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private final void setHint(int i, String str) {
    }

    private final void setIcon(Object obj) {
    }

    private final void setBadge(int i, Object obj) {
    }

    private final void setPreview(Object obj) {
    }

    private final void bindPrimary(View view, Object obj) {
    }

    private final void bindSecondary(View view, Object obj) {
    }

    private final void bindTertiary(View view, Object obj) {
    }

    private final void bindQuaternary(View view, Object obj) {
    }

    private final void bindQuinary(View view, Object obj) {
    }

    private final void bindSenary(View view, Object obj) {
    }

    private final void bindSeptenary(View view, Object obj) {
    }

    private final void setQuery(String str) {
    }

    private final void setSortOrder(String str) {
    }

    private final void setFilter(String str) {
    }

    private final void setSource(String str) {
    }

    private final void setTag(String str) {
    }

    private final void setKeyword(String str) {
    }

    private final void setCategory(String str) {
    }

    private final void setColor(String str) {
    }

    private final void setLocale(String str) {
    }

    private final void setToken(String str) {
    }

    private final void setCaption(int i, String str) {
    }

    private final void setStatus(Object obj) {
    }

    private final void setMessage(int i, String str) {
    }

    private final void setDescription(int i, String str) {
    }

    private final void setCount(Object obj) {
    }

    private final void setOrientation(int i, String str) {
    }

    private final void setPayload(Object obj) {
    }

    private final void setLabelText(int i, String str) {
    }

    private final void setResult(Object obj) {
    }

    private final void setAnchor(int i, String str) {
    }

    private final void setValue(Object obj) {
    }

    private final void setMode(int i, String str) {
    }

    /**
     * Builds and shows the unsaved-changes dialog for a folder design on PW_FolderEditActivity,
     * regardless of kind. The layout is reconfigured for deletion: discard text hidden, delete
     * text shown and the subtitle replaced with the delete wording. The upgrade card acts on the
     * first PageTemplate of the design's json list, and the delete text acts on the whole
     * MultiPageJsonList. Any failure is printed and swallowed, so a caller never sees an
     * exception.
     */
    public void showUnsavedChangesDialog(MultiPageJsonList multiPageJsonList) {
        PageTemplate pageTemplate;
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) this.target;
        try {
            // A finishing or destroyed activity gets no dialog. The check runs before inflation,
            // so no views are created for it.
            if (!AppUtils2.isActivityAlive(pW_FolderEditActivity)) {
                return;
            }
            LayoutInflater from = LayoutInflater.from(pW_FolderEditActivity);
            boolean isTablet = AppUtils2.isTablet(pW_FolderEditActivity);
            // Tablets inflate a separate layout. Each view lookup below is null-checked, so a
            // layout lacking one of these ids just skips that step.
            View inflate = from.inflate(isTablet ? R.layout.dialog_un_saved_changes_tab : R.layout.dialog_un_saved_changes, null);
            ElasticCardView elasticCardView = (ElasticCardView) inflate.findViewById(R.id.btnUpgradeNow);
            TextView textView2 = (TextView) inflate.findViewById(R.id.txtDiscard);
            TextView textView3 = (TextView) inflate.findViewById(R.id.txtDelete);
            TextView textView4 = (TextView) inflate.findViewById(R.id.txtSubTitle);
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
            if (textView3 != null) {
                textView3.setVisibility(0);
            }
            if (textView4 != null) {
                textView4.setText(pW_FolderEditActivity.getString(R.string.un_saved_dialog_sub_title_for_delete));
            }
            // The dialog uses the platform Material no-action-bar min-width theme. The inflated
            // content and a transparent background (ColorDrawable 0) are applied only when
            // getWindow() returns a window.
            Dialog dialog2 = new Dialog(pW_FolderEditActivity, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
            if (dialog2.getWindow() != null) {
                dialog2.setContentView(inflate);
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            // Not cancelable, so back presses and outside taps do not close it. It closes only
            // through the wired actions.
            dialog2.setCancelable(false);
            // pageTemplate is the first element of the json list, or null when the list is null or
            // empty, and the upgrade action receives that value. The first element must be a
            // PageTemplate, or the cast throws and the catch ends the method before show.
            if (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) {
                pageTemplate = multiPageJsonList.getJsonListObjArrayList().get(0);
            } else {
                pageTemplate = null;
            }
            // The dialog and a DialogDismissRunnable built on it are handed to DialogDismissUtils
            // before any click listener is attached.
            DialogDismissUtils.dismissDialog(dialog2, new DialogDismissRunnable(dialog2, 3));
            if (elasticCardView != null) {
                // Each MultiActionClickListener2 receives the activity, an action number, the
                // dialog and a payload. The upgrade card gets 2 with the single template; the
                // delete text gets 3 with the whole design list.
                elasticCardView.setOnClickListener(new MultiActionClickListener2(pW_FolderEditActivity, 2, dialog2, pageTemplate));
            }
            if (textView3 != null) {
                textView3.setOnClickListener(new MultiActionClickListener2(pW_FolderEditActivity, 3, dialog2, multiPageJsonList));
            }
            // The window animation style is written into the window attributes after the content
            // is set and before show.
            if (dialog2.getWindow() != null) {
                dialog2.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
            }
            // show() is called only when the dialog is not already visible. This keeps a second
            // call from re-showing a visible dialog.
            if (!dialog2.isShowing()) {
                dialog2.show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Receives a catalog title through FontLoadListener. Kinds 2 and 3 store it in catalogTitle on
     * SampleImageListFragment or DesignListFragment. showTemplatePopup later copies that field
     * into the pressed template's category name. Kinds 0 and 1 and every other kind ignore the
     * title.
     */
    @Override
    public final void assignName(String str) {
        int i = this.kind;
        if (i != 0 && i != 1) {
            if (i == 2) {
                ((SampleImageListFragment) this.target).catalogTitle = str;
            } else if (i != 3) {
            } else {
                ((DesignListFragment) this.target).catalogTitle = str;
            }
        }
    }

    /**
     * Opens the more-options popup for a saved design in PW_FolderEditActivity, regardless of
     * kind. It stores the design in menuDesign and the window in popupWindow on the activity. Each
     * row is wired to a listener bound to this design, then row visibility is adjusted by journal
     * type, content, sync state, re-edit state and billing. The window is shown last, at an offset
     * from the tapped view.
     */
    public void showPlannerPopup(View view, MultiPageJsonList multiPageJsonList) {
        PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) this.target;
        // menuDesign is assigned before the running check, so it records the design even when the
        // activity is not running and no popup appears.
        pW_FolderEditActivity.menuDesign = multiPageJsonList;
        if (!AppUtils2.isActivityRunning(pW_FolderEditActivity)) {
            return;
        }
        View inflate = ((LayoutInflater) pW_FolderEditActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_bottom_sheet_my_design,
                null);
        ((CardView) inflate.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
        // Creates a focusable, wrap-content window (-2 on both axes) and assigns it to popupWindow,
        // replacing any earlier window reference held there.
        pW_FolderEditActivity.popupWindow = new PopupWindow(inflate, -2, -2, true);
        pW_FolderEditActivity.popupWindow.setElevation(20.0f);
        int[] iArr = new int[2];
        view.getLocationInWindow(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        // Popup position is 90 dp left of and 45 dp below the tapped view's window coordinates.
        // Example: if dpToPx gives 180 for 90 and 90 for 45, a view at (600, 300) places the popup
        // at (420, 390). The float results are truncated to int.
        int popupX = (int) (i - CoroutineUtils.dpToPx(90.0f, pW_FolderEditActivity));
        int popupY = (int) (CoroutineUtils.dpToPx(45.0f, pW_FolderEditActivity) + i2);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.llExportPlanner);
        if (linearLayout != null) {
            // Export is the only row wired through ActionClickListener2, with action 5 and the
            // design. It is null-checked because later rules may also hide it.
            linearLayout.setOnClickListener(new ActionClickListener2(5, pW_FolderEditActivity, multiPageJsonList));
        }
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerRename);
        // Rename through add-to-widget each get a FolderEditHolder bound to this activity and
        // design, with its own action number: 13, 14 and 15, then 0 through 8. These rows are
        // looked up and wired before any visibility rule runs.
        linearLayout2.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 13));
        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerPin);
        if (linearLayout3 != null) {
            linearLayout3.setVisibility(8);
        }
        LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerChangeCover);
        TextView textView = (TextView) inflate.findViewById(R.id.txtChangeCover);
        linearLayout4.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 14));
        LinearLayout linearLayout5 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerSavePDF);
        linearLayout5.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 15));
        LinearLayout linearLayout6 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerPrint);
        linearLayout6.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 0));
        LinearLayout linearLayout7 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerShare);
        linearLayout7.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 1));
        LinearLayout linearLayout8 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerCoPlan);
        linearLayout8.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 2));
        LinearLayout linearLayout9 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerDuplicate);
        linearLayout9.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 3));
        LinearLayout linearLayout10 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerDelete);
        linearLayout10.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 4));
        LinearLayout linearLayout11 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerEdit);
        linearLayout11.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 5));
        LinearLayout linearLayout12 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerSaveToPhotos);
        linearLayout12.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 6));
        LinearLayout linearLayout13 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerMove);
        linearLayout13.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 7));
        LinearLayout linearLayout14 = (LinearLayout) inflate.findViewById(R.id.llYourPlannerDuplicatePage);
        LinearLayout linearLayout15 = (LinearLayout) inflate.findViewById(R.id.layAddToFolder);
        LinearLayout linearLayout16 = (LinearLayout) inflate.findViewById(R.id.layAddToBook);
        LinearLayout linearLayout17 = (LinearLayout) inflate.findViewById(R.id.llAddToWidget);
        if (linearLayout17 != null) {
            linearLayout17.setOnClickListener(new FolderEditHolder(pW_FolderEditActivity, multiPageJsonList, 8));
        }
        // Baseline applied before the type rules: duplicate-page, add-to-book and add-to-folder
        // are hidden, pin was hidden above, and move and add-to-widget are shown. Journal types
        // other than 1, 2 and 4 keep this baseline plus the layout's own defaults for the
        // remaining rows.
        linearLayout14.setVisibility(8);
        linearLayout13.setVisibility(0);
        linearLayout16.setVisibility(8);
        linearLayout15.setVisibility(8);
        if (linearLayout17 != null) {
            linearLayout17.setVisibility(0);
        }
        // Journal type 1 shows edit and save-to-photos and hides rename and change-cover.
        if (multiPageJsonList.getJournalType() == 1) {
            linearLayout11.setVisibility(0);
            linearLayout12.setVisibility(0);
            linearLayout2.setVisibility(8);
            linearLayout4.setVisibility(8);
        } else if (multiPageJsonList.getJournalType() == 2 || multiPageJsonList.getJournalType() == 4) {
            // This block covers journal types 2 and 4, and z marks type 4.
            boolean z = multiPageJsonList.getJournalType() == 4;
            // z2 means the design has any content: non-empty page data, a non-empty json list, or
            // a multiple-images string that is non-empty and not exactly "{}". Example: empty
            // lists with multipleImages "{}" give z2 false.
            boolean z2 = (multiPageJsonList.getPageDataArrayList() != null && !multiPageJsonList.getPageDataArrayList().isEmpty()) || (multiPageJsonList.getJsonListObjArrayList() != null && !multiPageJsonList.getJsonListObjArrayList().isEmpty()) || (multiPageJsonList.getMultipleImages() != null && !multiPageJsonList.getMultipleImages().isEmpty() && !multiPageJsonList.getMultipleImages().equals("{}"));
            // Save-PDF, print and share are hidden for every type 4 design and for a type 2 design
            // without content. A type 2 design with one page entry keeps all three rows.
            if (z || !z2) {
                linearLayout5.setVisibility(8);
                linearLayout6.setVisibility(8);
                linearLayout7.setVisibility(8);
            }
            // Export is hidden for any type 2 or 4 design without content, whatever the type. Its
            // null check covers layouts without the row.
            if (!z2 && linearLayout != null) {
                linearLayout.setVisibility(8);
            }
            // Among these types, edit shows only for type 4. Save-to-photos is hidden while rename
            // and change-cover are shown, the reverse of type 1.
            if (z) {
                linearLayout11.setVisibility(0);
            } else {
                linearLayout11.setVisibility(8);
            }
            linearLayout12.setVisibility(8);
            linearLayout2.setVisibility(0);
            linearLayout4.setVisibility(0);
        }
        // Move is hidden when the design has a non-empty design id and a sync-failed value of 1 or
        // 2. A null sync-failed value or any other number leaves it visible.
        if (multiPageJsonList.getDesignId() != null && !multiPageJsonList.getDesignId().isEmpty() && multiPageJsonList.getSyncFailed() != null && (multiPageJsonList.getSyncFailed().intValue() == 2 || multiPageJsonList.getSyncFailed().intValue() == 1)) {
            linearLayout13.setVisibility(8);
        }
        // Move is also hidden while DesignRequests reports an upload running for the design's
        // re-edit id. Either rule alone is enough, and neither can bring the row back.
        if (DesignRequests.isUploadRunning(pW_FolderEditActivity, multiPageJsonList.getReEdit_Id())) {
            linearLayout13.setVisibility(8);
        }
        // Co-plan is hidden only when all three conditions hold: the user is signed in,
        // billing is supported and the design has no design id.
        if (AppPreferences.getInstance().isUserSignedIn() && AppPreferences.getInstance().isBillingSupported() && (multiPageJsonList.getDesignId() == null || multiPageJsonList.getDesignId().isEmpty())) {
            linearLayout8.setVisibility(8);
        }
        // Shown after every visibility change, with gravity 0, so the computed x and y are taken
        // from the window's top-left corner.
        pW_FolderEditActivity.popupWindow.showAtLocation(view, 0, popupX, popupY);
    }

    /**
     * String form of the item tap. Kinds 0 to 10 return at once. Every other kind treats target as
     * ElementSearchScreen, i as an index into imageList and str as the tapped image path. Unlocked
     * images are logged and handed back, either through elementSelectListener or as an activity
     * result. Locked images open the purchase screen.
     */
    @Override
    public final void onItemClick(int i, String str) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return;
            default:
                // Only the other version's element search screen took this tap; its branch is in
                // TemplateItemListenerOtherVersion.
                return;
        }
    }

    /**
     * Refreshes favorite lists after a load callback, only when the loaded object is a
     * PageTemplate. Kind 1 (TemplateFragment) acts only when its logoStickerType is 37, the value
     * the kind 6 tap assigns to "Favorites". Kind 10 (FavoriteBottomSheet) reloads its own list.
     * Every other kind ignores the callback.
     */
    @Override
    public final void onDataLoaded(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return;
            case 10:
                FavoriteBottomSheet favoriteBottomSheet = (FavoriteBottomSheet) obj2;
                if (obj instanceof PageTemplate) {
                    obj.toString();
                    // Favorites are reloaded through loadFavorites and set on the sheet before the
                    // size check below reads favorites.
                    favoriteBottomSheet.setFavorites(FavoriteBottomSheet.loadFavorites());
                    if (favoriteBottomSheet.emptyView != null) {
                        // Zero favorites hides the recycler, if present, and shows emptyView. Any
                        // favorites hide emptyView but leave the recycler's visibility unchanged.
                        // Nothing toggles when emptyView is null.
                        if (favoriteBottomSheet.favorites.size() == 0) {
                            View view = favoriteBottomSheet.recyclerView;
                            if (view != null) {
                                view.setVisibility(8);
                            }
                            favoriteBottomSheet.emptyView.setVisibility(0);
                            return;
                        }
                        favoriteBottomSheet.emptyView.setVisibility(8);
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Long-press popup with edit, favorite and share rows for template lists in kinds 0, 2, 3, 4
     * and 5. Each branch reloads saved favorites into a field on its own screen and marks the
     * pressed template as favorite when a saved one has an equal jsonId. It then anchors a
     * PopupWindow on the pressed view and wires the three rows to listeners holding the template.
     * Kind 1 and unlisted kinds do nothing.
     */
    @Override
    public final void showTemplatePopup(View view, Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        PageTemplate pageTemplate = null;
        switch (i) {
            case 0:
                // Kind 0, with AiResultBottomSheet as target. A dead context skips the popup
                // entirely.
                AiResultBottomSheet aiResultBottomSheet = (AiResultBottomSheet) obj2;
                if (AppUtils2.isActivityAlive(aiResultBottomSheet.hostActivity)) {
                    // The favorites string is parsed into pendingViews only when it is non-empty.
                    // Otherwise pendingViews keeps its earlier contents, and the favorite state
                    // below is judged against them.
                    String convertFavoritesToMultiPage = AppPreferences.getInstance().convertFavoritesToMultiPage();
                    if (convertFavoritesToMultiPage != null && !convertFavoritesToMultiPage.isEmpty()) {
                        Type pageListFavritTypeToken = new PageListTypeToken().type;
                        aiResultBottomSheet.pendingViews = (ArrayList) JsonUtils.getConverter().fromJson(convertFavoritesToMultiPage, pageListFavritTypeToken);
                    }
                    View inflate = ((LayoutInflater) aiResultBottomSheet.hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_popup_template_click,
                            null);
                    ((CardView) inflate.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.layEdit);
                    RelativeLayout relativeLayout2 = (RelativeLayout) inflate.findViewById(R.id.layAddToFavorites);
                    RelativeLayout relativeLayout3 = (RelativeLayout) inflate.findViewById(R.id.layShare);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.btnFavorite);
                    TextView textView = (TextView) inflate.findViewById(R.id.txtFavourites);
                    String catalogName;
                    // catalogName prefers the template's catalog name and falls back to its
                    // category name. A null or non-template item yields an empty string. This
                    // value is passed only to the share row's listener.
                    if (obj != null && (obj instanceof PageTemplate)) {
                        pageTemplate = (PageTemplate) obj;
                        catalogName = pageTemplate.getCatalogName();
                        if (catalogName == null || catalogName.isEmpty()) {
                            catalogName = pageTemplate.getCategoryName();
                        }
                        pageTemplate.getCategoryName();
                        pageTemplate.getCatalogName();
                    } else {
                        catalogName = "";
                    }
                    // The favorites scan runs only with a template, a non-null jsonId and a
                    // non-empty favorites list; otherwise the row starts in the add state.
                    if (pageTemplate != null && pageTemplate.getJsonId() != null && aiResultBottomSheet.pendingViews != null && aiResultBottomSheet.pendingViews.size() > 0 && aiResultBottomSheet.pendingViews != null && aiResultBottomSheet.pendingViews.size() != 0) {
                        int i3 = 0;
                        while (true) {
                            // Linear scan comparing jsonId with equals. The first saved favorite
                            // with the same id switches to the selected icon, marks the template
                            // favorite and sets the remove label. Null entries and entries without
                            // an id are skipped, and reaching the end with no match sets the add
                            // state.
                            if (i3 < aiResultBottomSheet.pendingViews.size()) {
                                if (aiResultBottomSheet.pendingViews.get(i3) != null && aiResultBottomSheet.pendingViews.get(i3).getJsonId() != null && pageTemplate.getJsonId().equals(aiResultBottomSheet.pendingViews.get(i3).getJsonId())) {
                                    imageView.setVisibility(0);
                                    imageView.setImageResource(R.drawable.ic_selected_favorite_longpress);
                                    pageTemplate.setFavorite(true);
                                    textView.setText(aiResultBottomSheet.getString(R.string.remove_from_favorites));
                                    break;
                                }
                                i3++;
                            } else {
                                imageView.setImageResource(R.drawable.ic_favorite_longpress);
                                pageTemplate.setFavorite(false);
                                textView.setText(aiResultBottomSheet.getString(R.string.add_to_favorites));
                                break;
                            }
                        }
                    } else {
                        imageView.setImageResource(R.drawable.ic_favorite_longpress);
                        pageTemplate.setFavorite(false);
                        textView.setText(aiResultBottomSheet.getString(R.string.add_to_favorites));
                    }
                    // The popup is stored on the sheet, replacing any earlier reference. It is
                    // focusable and sized to wrap its content.
                    aiResultBottomSheet.popupWindow = new PopupWindow(inflate, -2, -2, true);
                    aiResultBottomSheet.popupWindow.setElevation(20.0f);
                    int[] iArr = new int[2];
                    view.getLocationInWindow(iArr);
                    int width = view.getWidth();
                    int height = view.getHeight();
                    inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredWidth = inflate.getMeasuredWidth();
                    int measuredHeight = inflate.getMeasuredHeight();
                    // The popup's x is the anchor's left edge plus a quarter of its width; its y
                    // is the anchor's vertical centre minus half the popup's measured height.
                    // Example: an anchor at (100, 400) sized 200 by 300 with measured height 100
                    // gives (150, 500). If the content has not been measured, the height term is 0
                    // and y becomes 550.
                    aiResultBottomSheet.popupWindow.showAtLocation(view, 0, iArr[0] + (width / 4), iArr[1] + (height / 2) - (measuredHeight / 2));
                    // Edit and share receive the original pressed object. The favorite row
                    // receives the icon view and the template whose favorite flag was set just
                    // above.
                    relativeLayout.setOnClickListener(new ActionClickListener2(2, aiResultBottomSheet, obj));
                    relativeLayout2.setOnClickListener(new MultiActionClickListener2(aiResultBottomSheet, 1, imageView, pageTemplate));
                    relativeLayout3.setOnClickListener(new MultiActionClickListener(aiResultBottomSheet, obj, catalogName, 6));
                    return;
                }
                return;
            case 1:
            default:
                return;
            case 2:
                // Kind 2, SampleImageListFragment. Same popup, with favorites parsed into
                // pendingTemplates and the pressed template's category name overwritten by the
                // fragment's catalogTitle.
                SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) obj2;
                if (AppUtils2.isActivityAlive(sampleImageListFragment.activity)) {
                    String convertFavoritesToMultiPage2 = AppPreferences.getInstance().convertFavoritesToMultiPage();
                    if (convertFavoritesToMultiPage2 != null && !convertFavoritesToMultiPage2.isEmpty()) {
                        Type listFavritTypeToken = new ListTypeToken().type;
                        sampleImageListFragment.pendingTemplates = (ArrayList) JsonUtils.getConverter().fromJson(convertFavoritesToMultiPage2, listFavritTypeToken);
                    }
                    View inflate2 = ((LayoutInflater) sampleImageListFragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                            R.layout.pw_popup_template_click, null);
                    ((CardView) inflate2.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
                    RelativeLayout relativeLayout4 = (RelativeLayout) inflate2.findViewById(R.id.layEdit);
                    RelativeLayout relativeLayout5 = (RelativeLayout) inflate2.findViewById(R.id.layAddToFavorites);
                    RelativeLayout relativeLayout6 = (RelativeLayout) inflate2.findViewById(R.id.layShare);
                    ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.btnFavorite);
                    TextView textView2 = (TextView) inflate2.findViewById(R.id.txtFavourites);
                    if (obj != null && (obj instanceof PageTemplate)) {
                        pageTemplate = (PageTemplate) obj;
                        pageTemplate.setCategoryName(sampleImageListFragment.catalogTitle);
                    }
                    // Same favorite-state rule as kind 0: a missing template, id or favorites list
                    // goes straight to the add state.
                    if (pageTemplate == null || pageTemplate.getJsonId() == null || sampleImageListFragment.pendingTemplates == null || sampleImageListFragment.pendingTemplates.size() <= 0 || sampleImageListFragment.pendingTemplates == null || sampleImageListFragment.pendingTemplates.size() == 0) {
                        imageView2.setImageResource(R.drawable.ic_favorite_longpress);
                        pageTemplate.setFavorite(false);
                        textView2.setText(sampleImageListFragment.getString(R.string.add_to_favorites));
                    } else {
                        int i5 = 0;
                        while (true) {
                            if (i5 < sampleImageListFragment.pendingTemplates.size()) {
                                if (sampleImageListFragment.pendingTemplates.get(i5) != null && ((PageTemplate) sampleImageListFragment.pendingTemplates.get(i5)).getJsonId() != null) {
                                    ((PageTemplate) sampleImageListFragment.pendingTemplates.get(i5)).getJsonId();
                                    if (pageTemplate.getJsonId().equals(((PageTemplate) sampleImageListFragment.pendingTemplates.get(i5)).getJsonId())) {
                                        imageView2.setVisibility(0);
                                        imageView2.setImageResource(R.drawable.ic_selected_favorite_longpress);
                                        pageTemplate.setFavorite(true);
                                        textView2.setText(sampleImageListFragment.getString(R.string.remove_from_favorites));
                                        break;
                                    }
                                }
                                i5++;
                            } else {
                                imageView2.setImageResource(R.drawable.ic_favorite_longpress);
                                pageTemplate.setFavorite(false);
                                textView2.setText(sampleImageListFragment.getString(R.string.add_to_favorites));
                                break;
                            }
                        }
                    }
                    // The window is stored on the fragment before it is shown; the placement rule
                    // is the same quarter-width, centred-height offset as kind 0.
                    sampleImageListFragment.popupWindow = new PopupWindow(inflate2, -2, -2, true);
                    sampleImageListFragment.popupWindow.setElevation(20.0f);
                    int[] iArr2 = new int[2];
                    view.getLocationInWindow(iArr2);
                    int width2 = view.getWidth();
                    int height2 = view.getHeight();
                    inflate2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredWidth2 = inflate2.getMeasuredWidth();
                    int measuredHeight2 = inflate2.getMeasuredHeight();
                    sampleImageListFragment.popupWindow.showAtLocation(view, 0, iArr2[0] + (width2 / 4), iArr2[1] + (height2 / 2) - (measuredHeight2 / 2));
                    relativeLayout4.setOnClickListener(new SampleClickListener(sampleImageListFragment, obj, 1));
                    // The template takes the fragment's catalogId unless it is 0 or -999, in which
                    // case the template keeps its own value. This happens before the favorite
                    // row's listener is built with the template.
                    int catalogId = sampleImageListFragment.catalogId;
                    if (catalogId != 0 && catalogId != -999) {
                        pageTemplate.setCatalogId(catalogId);
                    }
                    // Edit and share use SampleClickListener with modes 1 and 0 on the original
                    // object. The favorite row gets MultiActionClickListener with 22, the icon and
                    // the template.
                    relativeLayout5.setOnClickListener(new MultiActionClickListener(sampleImageListFragment, 22, imageView2, pageTemplate));
                    relativeLayout6.setOnClickListener(new SampleClickListener(sampleImageListFragment, obj, 0));
                    return;
                }
                return;
            case 3:
                // Kind 3, DesignListFragment. On tablets a long press does nothing at all. On
                // phones the flow matches kind 2, with favorites held in loadedIds and
                // catalogTitle used as the category name.
                DesignListFragment designListFragment = (DesignListFragment) obj2;
                if (designListFragment.isTablet) {
                    return;
                }
                if (AppUtils2.isActivityAlive(designListFragment.activity)) {
                    String convertFavoritesToMultiPage3 = AppPreferences.getInstance().convertFavoritesToMultiPage();
                    if (convertFavoritesToMultiPage3 != null && !convertFavoritesToMultiPage3.isEmpty()) {
                        Type pageFavritTypeToken = new DesignListTypeToken().type;
                        designListFragment.loadedIds = (ArrayList) JsonUtils.getConverter().fromJson(convertFavoritesToMultiPage3, pageFavritTypeToken);
                    }
                    View inflate3 = ((LayoutInflater) designListFragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_popup_template_click,
                            null);
                    ((CardView) inflate3.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
                    RelativeLayout relativeLayout7 = (RelativeLayout) inflate3.findViewById(R.id.layEdit);
                    RelativeLayout relativeLayout8 = (RelativeLayout) inflate3.findViewById(R.id.layAddToFavorites);
                    RelativeLayout relativeLayout9 = (RelativeLayout) inflate3.findViewById(R.id.layShare);
                    ImageView imageView3 = (ImageView) inflate3.findViewById(R.id.btnFavorite);
                    TextView textView3 = (TextView) inflate3.findViewById(R.id.txtFavourites);
                    if (obj != null && (obj instanceof PageTemplate)) {
                        pageTemplate = (PageTemplate) obj;
                        pageTemplate.setCategoryName(designListFragment.catalogTitle);
                    }
                    if (pageTemplate == null || pageTemplate.getJsonId() == null || designListFragment.loadedIds == null || designListFragment.loadedIds.size() <= 0 || designListFragment.loadedIds == null || designListFragment.loadedIds.size() == 0) {
                        imageView3.setImageResource(R.drawable.ic_favorite_longpress);
                        pageTemplate.setFavorite(false);
                        textView3.setText(designListFragment.getString(R.string.add_to_favorites));
                    } else {
                        int i6 = 0;
                        while (true) {
                            if (i6 < designListFragment.loadedIds.size()) {
                                if (designListFragment.loadedIds.get(i6) != null && ((PageTemplate) designListFragment.loadedIds.get(i6)).getJsonId() != null) {
                                    ((PageTemplate) designListFragment.loadedIds.get(i6)).getJsonId();
                                    if (pageTemplate.getJsonId().equals(((PageTemplate) designListFragment.loadedIds.get(i6)).getJsonId())) {
                                        imageView3.setVisibility(0);
                                        imageView3.setImageResource(R.drawable.ic_selected_favorite_longpress);
                                        pageTemplate.setFavorite(true);
                                        textView3.setText(designListFragment.getString(R.string.remove_from_favorites));
                                        break;
                                    }
                                }
                                i6++;
                            } else {
                                imageView3.setImageResource(R.drawable.ic_favorite_longpress);
                                pageTemplate.setFavorite(false);
                                textView3.setText(designListFragment.getString(R.string.add_to_favorites));
                                break;
                            }
                        }
                    }
                    designListFragment.popupWindow = new PopupWindow(inflate3, -2, -2, true);
                    designListFragment.popupWindow.setElevation(20.0f);
                    int[] iArr3 = new int[2];
                    view.getLocationInWindow(iArr3);
                    int width3 = view.getWidth();
                    int height3 = view.getHeight();
                    inflate3.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredWidth3 = inflate3.getMeasuredWidth();
                    int measuredHeight3 = inflate3.getMeasuredHeight();
                    designListFragment.popupWindow.showAtLocation(view, 0, iArr3[0] + (width3 / 4), iArr3[1] + (height3 / 2) - (measuredHeight3 / 2));
                    // Edit and share use PageClickListener with modes 0 and 1 on the original
                    // object. The favorite row uses MultiActionClickListener with 23.
                    relativeLayout7.setOnClickListener(new PageClickListener(designListFragment, obj, 0));
                    relativeLayout8.setOnClickListener(new MultiActionClickListener(designListFragment, 23, imageView3, pageTemplate));
                    relativeLayout9.setOnClickListener(new PageClickListener(designListFragment, obj, 1));
                    return;
                }
                return;
            case 4:
                // Kind 4, SearchBottomSheetDialog, with favorites parsed into pendingSuggestions.
                SearchBottomSheetDialog searchBottomSheetDialog = (SearchBottomSheetDialog) obj2;
                if (AppUtils2.isContextAlive(searchBottomSheetDialog.context)) {
                    String convertFavoritesToMultiPage4 = AppPreferences.getInstance().convertFavoritesToMultiPage();
                    if (convertFavoritesToMultiPage4 != null && !convertFavoritesToMultiPage4.isEmpty()) {
                        Type searchFavritTypeToken = new SearchListTypeToken().type;
                        searchBottomSheetDialog.pendingSuggestions = (ArrayList) JsonUtils.getConverter().fromJson(convertFavoritesToMultiPage4, searchFavritTypeToken);
                    }
                    View inflate4 = ((LayoutInflater) searchBottomSheetDialog.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_popup_template_click,
                            null);
                    ((CardView) inflate4.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
                    RelativeLayout relativeLayout10 = (RelativeLayout) inflate4.findViewById(R.id.layEdit);
                    RelativeLayout relativeLayout11 = (RelativeLayout) inflate4.findViewById(R.id.layAddToFavorites);
                    RelativeLayout relativeLayout12 = (RelativeLayout) inflate4.findViewById(R.id.layShare);
                    ImageView imageView4 = (ImageView) inflate4.findViewById(R.id.btnFavorite);
                    TextView textView4 = (TextView) inflate4.findViewById(R.id.txtFavourites);
                    // Example of the fill rule: catalog "Budget" with category "  " sets the
                    // category to "Budget". If both are blank, both become lastSearchText. Blank
                    // means null or empty after trim.
                    if (obj instanceof PageTemplate) {
                        pageTemplate = (PageTemplate) obj;
                        String catalogName2 = pageTemplate.getCatalogName();
                        String categoryName = pageTemplate.getCategoryName();
                        boolean z = catalogName2 != null && !catalogName2.trim().isEmpty();
                        boolean z2 = categoryName != null && !categoryName.trim().isEmpty();
                        // Fill whichever of catalog/category name is missing from the other or the search text.
                        if (!z || !z2) {
                            if (z) {
                                pageTemplate.setCategoryName(catalogName2);
                            } else if (z2) {
                                pageTemplate.setCatalogName(categoryName);
                            } else {
                                pageTemplate.setCatalogName(searchBottomSheetDialog.lastSearchText);
                                pageTemplate.setCategoryName(searchBottomSheetDialog.lastSearchText);
                            }
                        }
                    }
                    // Same jsonId scan as the other kinds, run over pendingSuggestions.
                    if (pageTemplate != null && pageTemplate.getJsonId() != null && searchBottomSheetDialog.pendingSuggestions != null && searchBottomSheetDialog.pendingSuggestions.size() > 0 && searchBottomSheetDialog.pendingSuggestions != null && searchBottomSheetDialog.pendingSuggestions.size() != 0) {
                        int i4 = 0;
                        while (true) {
                            if (i4 < searchBottomSheetDialog.pendingSuggestions.size()) {
                                if (searchBottomSheetDialog.pendingSuggestions.get(i4) != null && ((PageTemplate) searchBottomSheetDialog.pendingSuggestions.get(i4)).getJsonId() != null) {
                                    ((PageTemplate) searchBottomSheetDialog.pendingSuggestions.get(i4)).getJsonId();
                                    if (pageTemplate.getJsonId().equals(((PageTemplate) searchBottomSheetDialog.pendingSuggestions.get(i4)).getJsonId())) {
                                        imageView4.setVisibility(0);
                                        imageView4.setImageResource(R.drawable.ic_selected_favorite_longpress);
                                        pageTemplate.setFavorite(true);
                                        textView4.setText(searchBottomSheetDialog.getString(R.string.remove_from_favorites));
                                        break;
                                    }
                                }
                                i4++;
                            } else {
                                imageView4.setImageResource(R.drawable.ic_favorite_longpress);
                                pageTemplate.setFavorite(false);
                                textView4.setText(searchBottomSheetDialog.getString(R.string.add_to_favorites));
                                break;
                            }
                        }
                    } else {
                        imageView4.setImageResource(R.drawable.ic_favorite_longpress);
                        pageTemplate.setFavorite(false);
                        textView4.setText(searchBottomSheetDialog.getString(R.string.add_to_favorites));
                    }
                    searchBottomSheetDialog.popupWindow = new PopupWindow(inflate4, -2, -2, true);
                    searchBottomSheetDialog.popupWindow.setElevation(20.0f);
                    int[] iArr4 = new int[2];
                    view.getLocationInWindow(iArr4);
                    int width4 = view.getWidth();
                    int height4 = view.getHeight();
                    inflate4.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredWidth4 = inflate4.getMeasuredWidth();
                    int measuredHeight4 = inflate4.getMeasuredHeight();
                    searchBottomSheetDialog.popupWindow.showAtLocation(view, 0, iArr4[0] + (width4 / 4), iArr4[1] + (height4 / 2) - (measuredHeight4 / 2));
                    // Edit and share share TemplateClickListener, with modes 0 and 1, on the
                    // original object. The favorite row uses 26.
                    relativeLayout10.setOnClickListener(new TemplateClickListener(searchBottomSheetDialog, obj, 0));
                    relativeLayout11.setOnClickListener(new MultiActionClickListener(searchBottomSheetDialog, 26, imageView4, pageTemplate));
                    relativeLayout12.setOnClickListener(new TemplateClickListener(searchBottomSheetDialog, obj, 1));
                    return;
                }
                return;
            case 5:
                // Kind 5, SearchTagFragment. Same flow as kind 4, with favorites in tempResults.
                SearchTagFragment searchTagFragment = (SearchTagFragment) obj2;
                if (AppUtils2.isContextAlive(searchTagFragment.context)) {
                    String convertFavoritesToMultiPage5 = AppPreferences.getInstance().convertFavoritesToMultiPage();
                    if (convertFavoritesToMultiPage5 != null && !convertFavoritesToMultiPage5.isEmpty()) {
                        Type templateFavritTypeToken = new TemplateListTypeToken().getType();
                        searchTagFragment.tempResults = (ArrayList) JsonUtils.getConverter().fromJson(convertFavoritesToMultiPage5, templateFavritTypeToken);
                    }
                    View inflate5 = ((LayoutInflater) searchTagFragment.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_popup_template_click,
                            null);
                    ((CardView) inflate5.findViewById(R.id.lay_popup_card_view)).setCardElevation(5.0f);
                    RelativeLayout relativeLayout13 = (RelativeLayout) inflate5.findViewById(R.id.layEdit);
                    RelativeLayout relativeLayout14 = (RelativeLayout) inflate5.findViewById(R.id.layAddToFavorites);
                    RelativeLayout relativeLayout15 = (RelativeLayout) inflate5.findViewById(R.id.layShare);
                    ImageView imageView5 = (ImageView) inflate5.findViewById(R.id.btnFavorite);
                    TextView textView5 = (TextView) inflate5.findViewById(R.id.txtFavourites);
                    if (obj instanceof PageTemplate) {
                        pageTemplate = (PageTemplate) obj;
                        String catalogName3 = pageTemplate.getCatalogName();
                        String categoryName2 = pageTemplate.getCategoryName();
                        boolean z3 = catalogName3 != null && !catalogName3.trim().isEmpty();
                        boolean z4 = categoryName2 != null && !categoryName2.trim().isEmpty();
                        if (!z3 || !z4) {
                            if (z3) {
                                pageTemplate.setCategoryName(catalogName3);
                            } else if (z4) {
                                pageTemplate.setCatalogName(categoryName2);
                            } else {
                                // If both names are blank, lastSearchQuery is the name of last
                                // resort, mirroring lastSearchText in kind 4.
                                pageTemplate.setCatalogName(searchTagFragment.lastSearchQuery);
                                pageTemplate.setCategoryName(searchTagFragment.lastSearchQuery);
                            }
                        }
                    }
                    if (pageTemplate != null && pageTemplate.getJsonId() != null && searchTagFragment.tempResults != null && searchTagFragment.tempResults.size() > 0 && searchTagFragment.tempResults != null && searchTagFragment.tempResults.size() != 0) {
                        int i7 = 0;
                        while (true) {
                            if (i7 < searchTagFragment.tempResults.size()) {
                                if (searchTagFragment.tempResults.get(i7) != null && ((PageTemplate) searchTagFragment.tempResults.get(i7)).getJsonId() != null) {
                                    ((PageTemplate) searchTagFragment.tempResults.get(i7)).getJsonId();
                                    if (pageTemplate.getJsonId().equals(((PageTemplate) searchTagFragment.tempResults.get(i7)).getJsonId())) {
                                        imageView5.setVisibility(0);
                                        imageView5.setImageResource(R.drawable.ic_selected_favorite_longpress);
                                        pageTemplate.setFavorite(true);
                                        textView5.setText(searchTagFragment.getString(R.string.remove_from_favorites));
                                        break;
                                    }
                                }
                                i7++;
                            } else {
                                imageView5.setImageResource(R.drawable.ic_favorite_longpress);
                                pageTemplate.setFavorite(false);
                                textView5.setText(searchTagFragment.getString(R.string.add_to_favorites));
                                break;
                            }
                        }
                    } else {
                        imageView5.setImageResource(R.drawable.ic_favorite_longpress);
                        pageTemplate.setFavorite(false);
                        textView5.setText(searchTagFragment.getString(R.string.add_to_favorites));
                    }
                    searchTagFragment.popupWindow = new PopupWindow(inflate5, -2, -2, true);
                    searchTagFragment.popupWindow.setElevation(20.0f);
                    int[] iArr5 = new int[2];
                    view.getLocationInWindow(iArr5);
                    int width5 = view.getWidth();
                    int height5 = view.getHeight();
                    inflate5.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int measuredWidth5 = inflate5.getMeasuredWidth();
                    int measuredHeight5 = inflate5.getMeasuredHeight();
                    searchTagFragment.popupWindow.showAtLocation(view, 0, iArr5[0] + (width5 / 4), iArr5[1] + (height5 / 2) - (measuredHeight5 / 2));
                    // SearchTemplatePopupListener handles edit with mode 0 and share with mode 1. The
                    // favorite row gets 27 with the icon and template.
                    relativeLayout13.setOnClickListener(new SearchTemplatePopupListener(searchTagFragment, obj, 0));
                    relativeLayout14.setOnClickListener(new MultiActionClickListener(searchTagFragment, 27, imageView5, pageTemplate));
                    relativeLayout15.setOnClickListener(new SearchTemplatePopupListener(searchTagFragment, obj, 1));
                    return;
                }
                return;
        }
    }

    /**
     * Object form of the item tap and the main per-kind dispatcher. i is the tapped position, used
     * as a page index by kind 7, and obj is the tapped item. Template kinds share the guard,
     * analytics and free-or-purchase decision. Kind 6 opens an element category inside its sheet,
     * kind 7 switches pages and kind 9 opens a folder design.
     */
    @Override
    public final void onItemClick(int i, Object obj) {
        int i2 = this.kind;
        // str starts empty and is filled only in the kind 1 and kind 4 purchase bundles and in the
        // kind 6 category mapping. While it stays empty, come_from or is_from is kept out of the
        // bundle.
        String str = "";
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                // Kind 0, AiResultBottomSheet. isLoading is the guard, and scrollRunnable is
                // posted after 500 ms when both the handler and the runnable exist.
                AiResultBottomSheet aiResultBottomSheet = (AiResultBottomSheet) obj2;
                if (aiResultBottomSheet.isLoading) {
                    return;
                }
                aiResultBottomSheet.isLoading = true;
                Handler handler = aiResultBottomSheet.mainHandler;
                if (handler != null) {
                    ScrollRunnable2 scrollRunnable2 = aiResultBottomSheet.scrollRunnable;
                    if (scrollRunnable2 != null) {
                        handler.postDelayed(scrollRunnable2, 500L);
                    }
                }
                try {
                    if (obj instanceof PageTemplate) {
                        PageTemplate pageTemplate = (PageTemplate) obj;
                        // The tapped template goes through the converter's h and then d, and the
                        // result is stored in currentTemplate. A null result ends the tap with the
                        // guard still set.
                        String json = JsonUtils.getConverter().toJson(pageTemplate);
                        Gson converter = JsonUtils.getConverter();
                        aiResultBottomSheet.currentTemplate = converter.fromJson(json, PageTemplate.class);
                        if (aiResultBottomSheet.currentTemplate != null) {
                            // Logging happens before handleTemplateTap. When that returns true,
                            // the sheet has taken the tap and none of the open paths below run.
                            aiResultBottomSheet.logTemplateTap(aiResultBottomSheet.currentTemplate);
                            if (!aiResultBottomSheet.handleTemplateTap(aiResultBottomSheet.currentTemplate)) {
                                // Same direct-open rule as the other template kinds. Here the free
                                // flag is read from the tapped object rather than from
                                // currentTemplate.
                                if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                                    boolean isProLocked = pageTemplate.getIsFree() != null && pageTemplate.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported();
                                    if (!ActionDispatcher.getInstance().isConfigReady() || !isProLocked) {
                                        AiResultBottomSheet.openEditorDirectly(aiResultBottomSheet);
                                        return;
                                    }
                                }
                                // For the normal path the free flag is read from currentTemplate.
                                // Opening needs a live hostActivity and an attached sheet before
                                // launchEditorForTemplate runs.
                                if (aiResultBottomSheet.currentTemplate.getIsFree() == null || aiResultBottomSheet.currentTemplate.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingSupported()) {
                                    if (AppUtils2.isActivityAlive(aiResultBottomSheet.hostActivity) && aiResultBottomSheet.isAdded()) {
                                        aiResultBottomSheet.launchEditorForTemplate();
                                        return;
                                    }
                                    return;
                                }
                                // The purchase bundle carries only template_id, template_name and
                                // is_from from sourceScreen. template_id is built by
                                // concatenation, so a null jsonId is sent as the text "null".
                                Bundle bundle = new Bundle();
                                bundle.putString("template_id", "" + aiResultBottomSheet.currentTemplate.getJsonId());
                                bundle.putString("template_name", aiResultBottomSheet.currentTemplate.getTemplateName());
                                bundle.putString("is_from", aiResultBottomSheet.sourceScreen);
                                ProManager.getInstance().showPurchaseScreen(aiResultBottomSheet.getActivity(), bundle, new MultiTypeWrapper(this, 27));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Kind 2 hands the item to onTemplateClicked with true, and kind 3 passes it to
            // DesignListFragment.logTemplateTap with true. Neither sets a tap guard in this
            // dispatcher.
            case 2:
                SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) obj2;
                String sourceName = sampleImageListFragment.sourceName;
                sampleImageListFragment.onTemplateClicked(obj, true);
                return;
            case 3:
                ((DesignListFragment) obj2).logTemplateTap(obj, true);
                return;
            // Kind 4, SearchBottomSheetDialog. Same order as openTemplateFromSearch, with
            // loadStarted as the guard, the converted template in selectedTemplate and is_from
            // taken from fromSource.
            case 4:
                SearchBottomSheetDialog searchBottomSheetDialog = (SearchBottomSheetDialog) obj2;
                if (searchBottomSheetDialog.loadStarted) {
                    return;
                }
                searchBottomSheetDialog.loadStarted = true;
                Handler handler2 = searchBottomSheetDialog.handler;
                if (handler2 != null) {
                    SearchRunnable searchRunnable = searchBottomSheetDialog.pendingRunnable;
                    if (searchRunnable != null) {
                        handler2.postDelayed(searchRunnable, 500L);
                    }
                }
                try {
                    if (obj != null && (obj instanceof PageTemplate)) {
                        boolean pendingTag = SearchBottomSheetDialog.tagRequestPending;
                        FontUtils.toJsonSafe(obj);
                        PageTemplate pageTemplate3 = (PageTemplate) obj;
                        String json2 = JsonUtils.getConverter().toJson(pageTemplate3);
                        searchBottomSheetDialog.selectedTemplate = JsonUtils.getConverter().fromJson(json2, PageTemplate.class);
                        Bundle bundle3 = new Bundle();
                        if (searchBottomSheetDialog.selectedTemplate.getCoverImg() != null && !searchBottomSheetDialog.selectedTemplate.getCoverImg().isEmpty()) {
                            bundle3.putString("template_type", "Planner");
                        } else {
                            bundle3.putString("template_type", "Pages");
                        }
                        String str2 = searchBottomSheetDialog.fromSource;
                        if (str2 != null && !str2.isEmpty()) {
                            bundle3.putString("is_from", searchBottomSheetDialog.fromSource);
                        }
                        if (searchBottomSheetDialog.selectedTemplate.getJsonId() != null) {
                            bundle3.putString("template_id", "" + searchBottomSheetDialog.selectedTemplate.getJsonId());
                        }
                        if (searchBottomSheetDialog.selectedTemplate.getTemplateName() != null && !searchBottomSheetDialog.selectedTemplate.getTemplateName().isEmpty()) {
                            bundle3.putString("template_name", searchBottomSheetDialog.selectedTemplate.getTemplateName());
                        }
                        String str3 = searchBottomSheetDialog.searchText;
                        if (str3 != null && !str3.isEmpty()) {
                            bundle3.putString("search_text", searchBottomSheetDialog.searchText);
                        }
                        if (searchBottomSheetDialog.selectedTemplate.getCatalogName() != null && !searchBottomSheetDialog.selectedTemplate.getCatalogName().isEmpty()) {
                            bundle3.putString("category_name", searchBottomSheetDialog.selectedTemplate.getCatalogName());
                        }
                        if (searchBottomSheetDialog.selectedTemplate.getIsFree() != null) {
                            bundle3.putString("is_pro", "" + (searchBottomSheetDialog.selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0));
                        }
                        // Unlike the search-tag flow, this one sends template_tap to both
                        // trackers.
                        Analytics2.getDefaultInstance().logAnalyticsEvent(bundle3, "template_tap");
                        Analytics2.getDefaultInstance().trackSmartlookEvent(bundle3, "template_tap");
                        // isProTemplateLocked follows the same rule as isProLocked elsewhere. With
                        // the config not ready, openEditor runs even for a locked template.
                        if (AppPreferences.getInstance().isDirectOpenEditorEnabled()) {
                            boolean isProTemplateLocked = pageTemplate3.getIsFree() != null && pageTemplate3.getIsFree().intValue() == 0 && !AppPreferences.getInstance().isBillingSupported();
                            if (!ActionDispatcher.getInstance().isConfigReady() || !isProTemplateLocked) {
                                SearchBottomSheetDialog.openTemplateEditor(searchBottomSheetDialog);
                                return;
                            }
                        }
                        // A free or billing-covered template opens through launchSelectedTemplate,
                        // but only while hostActivity is alive and the dialog is added.
                        if (pageTemplate3.getIsFree() == null || pageTemplate3.getIsFree().intValue() != 0 || AppPreferences.getInstance().isBillingSupported()) {
                            if (AppUtils2.isActivityAlive(searchBottomSheetDialog.hostActivity) && searchBottomSheetDialog.isAdded()) {
                                searchBottomSheetDialog.openSelectedTemplate();
                                return;
                            }
                            return;
                        }
                        // Purchase path: getActivity() must be alive with the dialog added. The
                        // bundle repeats the analytics keys and adds come_from by the cover-image
                        // rule.
                        FragmentActivity activity = searchBottomSheetDialog.getActivity();
                        if (AppUtils2.isActivityAlive(activity) && searchBottomSheetDialog.isAdded()) {
                            Bundle bundle4 = new Bundle();
                            if (searchBottomSheetDialog.selectedTemplate.getCoverImg() != null && !searchBottomSheetDialog.selectedTemplate.getCoverImg().isEmpty()) {
                                bundle4.putString("template_type", "Planner");
                                str = "pro_planner";
                            } else {
                                bundle4.putString("template_type", "Pages");
                                str = "pro_page";
                            }
                            String str4 = searchBottomSheetDialog.fromSource;
                            if (str4 != null && !str4.isEmpty()) {
                                bundle4.putString("is_from", searchBottomSheetDialog.fromSource);
                            }
                            if (searchBottomSheetDialog.selectedTemplate.getJsonId() != null) {
                                bundle4.putString("template_id", "" + searchBottomSheetDialog.selectedTemplate.getJsonId());
                            }
                            if (searchBottomSheetDialog.selectedTemplate.getTemplateName() != null && !searchBottomSheetDialog.selectedTemplate.getTemplateName().isEmpty()) {
                                bundle4.putString("template_name", searchBottomSheetDialog.selectedTemplate.getTemplateName());
                            }
                            String str5 = searchBottomSheetDialog.searchText;
                            if (str5 != null && !str5.isEmpty()) {
                                bundle4.putString("search_text", searchBottomSheetDialog.searchText);
                            }
                            if (searchBottomSheetDialog.selectedTemplate.getCatalogName() != null && !searchBottomSheetDialog.selectedTemplate.getCatalogName().isEmpty()) {
                                bundle4.putString("category_name", searchBottomSheetDialog.selectedTemplate.getCatalogName());
                            }
                            if (searchBottomSheetDialog.selectedTemplate.getIsFree() != null) {
                                bundle4.putString("is_pro", "" + (searchBottomSheetDialog.selectedTemplate.getIsFree().intValue() == 0 ? 1 : 0));
                            }
                            if (!str.isEmpty()) {
                                bundle4.putString("come_from", str);
                            }
                            ProManager.getInstance().showPurchaseScreen(activity, bundle4, new PlannerActionHandler(this, 15));
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    return;
                }
            // Kind 5 delegates to openTemplateFromSearch, passing the same position and object.
            case 5:
                openTemplateFromSearch(i, obj);
                return;
            // Kind 6, ElementBottomSheetFragment, where obj must be an ElementInfo. A tapped
            // category swaps the header to a subtitle with a back button and picks an element type
            // from the category name. A child fragment for that category is then placed in
            // fragHostElement.
            case 6:
                ElementInfo elementInfo = (ElementInfo) obj;
                ElementBottomSheetFragment elementBottomSheetFragment = (ElementBottomSheetFragment) obj2;
                // A dead activity or a detached sheet ends the tap before any view changes.
                if (AppUtils2.isActivityAlive(elementBottomSheetFragment.getActivity()) && elementBottomSheetFragment.isAdded()) {
                    elementBottomSheetFragment.fragHostElement.setVisibility(0);
                    elementBottomSheetFragment.titleView.setVisibility(8);
                    elementBottomSheetFragment.subtitleView.setVisibility(0);
                    elementBottomSheetFragment.titleBar.setVisibility(8);
                    elementBottomSheetFragment.backButton.setVisibility(0);
                    elementBottomSheetFragment.subtitleView.setText(elementInfo.getName());
                    // Default type 25 is kept for unknown names and matches the "Stickers"
                    // mapping. A switch on a null String throws NullPointerException, so the name
                    // must be non-null.
                    elementBottomSheetFragment.elementType = 25;
                    String name = elementInfo.getName();
                    switch (name) {
                        case "Paper Packs":
                            elementBottomSheetFragment.elementType = 31;
                            break;
                        case "Lettering":
                            elementBottomSheetFragment.elementType = 27;
                            break;
                        case "Books":
                            elementBottomSheetFragment.elementType = 23;
                            break;
                        case "Cards":
                            elementBottomSheetFragment.elementType = 26;
                            break;
                        case "Icons":
                            elementBottomSheetFragment.elementType = 29;
                            break;
                        case "Pages":
                            elementBottomSheetFragment.elementType = 24;
                            break;
                        case "Favorites":
                            elementBottomSheetFragment.elementType = 37;
                            break;
                        case "Washi Tape":
                            elementBottomSheetFragment.elementType = 35;
                            break;
                        case "Dividers":
                            elementBottomSheetFragment.elementType = 32;
                            break;
                        case "Ready to Use":
                            elementBottomSheetFragment.elementType = 36;
                            break;
                        case "Stickers":
                            elementBottomSheetFragment.elementType = 25;
                            break;
                        case "Frames":
                            elementBottomSheetFragment.elementType = 30;
                            break;
                        default:
                            break;
                    }
                    int i3 = elementBottomSheetFragment.elementType;
                    ImageView imageView = elementBottomSheetFragment.searchButton;
                    if (imageView != null) {
                        // Type 37, set for "Favorites", hides the search button; every other type
                        // shows it.
                        if (i3 == 37) {
                            imageView.setVisibility(8);
                        } else {
                            imageView.setVisibility(0);
                        }
                    }
                    // Special types get a CollectionListener with is_custom_design and
                    // logo_sticker_type arguments plus the ElementInfo, placed through a child
                    // transaction tagged with its class name. This path returns before
                    // collection_tap, so it logs nothing.
                    if (elementBottomSheetFragment.isSpecialType()) {
                        elementBottomSheetFragment.listener = new CollectionListener();
                        Bundle bundle5 = new Bundle();
                        bundle5.putInt("is_custom_design", elementBottomSheetFragment.isCustomDesign);
                        bundle5.putInt("logo_sticker_type", elementBottomSheetFragment.elementType);
                        elementBottomSheetFragment.listener.setArguments(bundle5);
                        elementBottomSheetFragment.listener.elementInfo = elementInfo;
                        FragmentManager childFragmentManager = elementBottomSheetFragment.getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.replace(elementBottomSheetFragment.fragHostElement.getId(), elementBottomSheetFragment.listener, CollectionListener.class.getName());
                        transaction.commit();
                        return;
                    }
                    // Other types get a StickerCatalogFragment with the type argument, a
                    // PlannerActionHandler bound to the sheet with 5, the ElementInfo and its name
                    // as categoryName. It is placed in the same container under its class name.
                    elementBottomSheetFragment.dataSource = new StickerCatalogFragment();
                    Bundle bundle6 = new Bundle();
                    bundle6.putInt("logo_sticker_type", elementBottomSheetFragment.elementType);
                    elementBottomSheetFragment.dataSource.setArguments(bundle6);
                    StickerCatalogFragment collectionsDataSource = elementBottomSheetFragment.dataSource;
                    collectionsDataSource.actionHandler = new PlannerActionHandler(elementBottomSheetFragment, 5);
                    collectionsDataSource.elementInfo = elementInfo;
                    collectionsDataSource.categoryName = elementInfo.getName();
                    androidx.fragment.app.FragmentTransaction transaction2 = elementBottomSheetFragment.getChildFragmentManager().beginTransaction();
                    transaction2.replace(elementBottomSheetFragment.fragHostElement.getId(), elementBottomSheetFragment.dataSource, StickerCatalogFragment.class.getName());
                    transaction2.commit();
                    // is_from for collection_tap follows the type: 35 gives pro_new_washi_tap, 25
                    // through 32 map to their pro_ names, and 23, 24, 36 or 37 leave str empty, so
                    // no is_from is sent. Example: "Frames" sets 30 and gives pro_frames, while
                    // "Books" sets 23 and logs no is_from.
                    Bundle bundle7 = new Bundle();
                    String name2 = elementInfo.getName();
                    int i4 = elementBottomSheetFragment.elementType;
                    if (i4 == 35) {
                        str = "pro_new_washi_tap";
                    } else {
                        switch (i4) {
                            case 25:
                                str = "pro_sticker";
                                break;
                            case 26:
                                str = "pro_cards";
                                break;
                            case 27:
                                str = "pro_lettering";
                                break;
                            case 28:
                                str = "pro_washi_tap";
                                break;
                            case 29:
                                str = "pro_icons";
                                break;
                            case 30:
                                str = "pro_frames";
                                break;
                            case 31:
                                str = "pro_paper_pack";
                                break;
                            case 32:
                                str = "pro_dividers";
                                break;
                            default:
                                break;
                        }
                    }
                    // category_name is the tapped ElementInfo's name, added only when non-empty.
                    if (name2 != null && !name2.isEmpty()) {
                        bundle7.putString("category_name", name2);
                    }
                    if (!str.isEmpty()) {
                        bundle7.putString("is_from", str);
                    }
                    // user_action_type is always Add in this flow, unlike the element search
                    // screen, which can log Replace.
                    bundle7.putString("user_action_type", "Add");
                    Analytics2.getDefaultInstance().logAnalyticsEvent(bundle7, "collection_tap");
                    return;
                }
                return;
            // Kind 7: the tapped position becomes the ParentSearchFragment's current ViewPager
            // page. Nothing happens when no pager exists.
            case 7:
                ViewPager viewPager = ((ParentSearchFragment) obj2).viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(i);
                    return;
                }
                return;
            // Kind 9, PW_FolderEditActivity. Its guard uses a 600 ms delay instead of 500 ms,
            // posting its delayedRunnable on its handler.
            case 9:
                PW_FolderEditActivity pW_FolderEditActivity = (PW_FolderEditActivity) obj2;
                if (pW_FolderEditActivity.isBusy) {
                    return;
                }
                pW_FolderEditActivity.isBusy = true;
                Handler handler3 = pW_FolderEditActivity.handler;
                if (handler3 != null) {
                    DelayedRunnable delayedRunnable4 = pW_FolderEditActivity.delayedRunnable;
                    if (delayedRunnable4 != null) {
                        handler3.postDelayed(delayedRunnable4, 600L);
                    }
                }
                try {
                    // Only a MultiPageJsonList reaches openDesign. Any other item leaves
                    // isBusy set and does nothing else.
                    if (obj instanceof MultiPageJsonList) {
                        JsonUtils.getFolderConverter().toJson(obj);
                        pW_FolderEditActivity.openDesignItem((MultiPageJsonList) obj);
                        return;
                    }
                    return;
                } catch (Throwable th4) {
                    th4.printStackTrace();
                    return;
                }
            // Kind 10 delegates to openTemplate, passing the same position and object.
            case 10:
                openTemplate(i, obj);
                return;
            default:
                return;
        }
    }

    /**
     * A long press on a template card of a list that reports long presses (ResultAdapter's
     * itemListener): the edit/favourite/share popup of showTemplatePopup.
     */
    @Override
    public void onItemLongClick(View view, Object item) {
        showTemplatePopup(view, item);
    }

    /**
     * A favourite removed from a card (the favourite dialog's callback): the screen's favourites
     * reload of onDataLoaded.
     */
    @Override
    public void onFavoriteRemoved(Object item) {
        onDataLoaded(item);
    }
}
