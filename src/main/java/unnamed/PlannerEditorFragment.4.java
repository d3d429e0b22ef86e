/*
 * Hosts a multi-page planner editor built on a ViewPager2. setupViewPager copies journalData's
 * page templates into pageList and fills pagerAdapter with a start EditorFragment, one
 * PageFragment per template, and an end EditorFragment. handleBackPress works through a fixed
 * order of back actions: brush panel, edge reset, direct close, overlay cleanup, then the
 * importance dialog, the stop-editing prompt or a save. loadPageList fills adapterItems, the list
 * behind the collaborator avatar row, from journalLoader or from JSON strings. The remaining
 * methods ask where a new planner should go, record the brush choice, show the widget dialog and
 * log export analytics.
 */
package unnamed;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.PW_LineView;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import com.google.gson.Gson;

/**
 * Implements click, touch, font, editor, page-selection and export callbacks so that the page
 * fragments and dialogs built here can call back into this single host. Every field is public, so
 * any of them can be set from outside this class.
 */
@SuppressLint({"ClickableViewAccessibility"})
public class PlannerEditorFragment extends BaseFragment3
        implements View.OnClickListener, FontSelectionListener, EditorCallback2, View.OnTouchListener, EditorActionCallback,
        OnPageSelectedListener, ExportListener
{
    // Static, so one value is shared by every instance of this fragment.
    public static boolean enabled = true;
    // Source of the page templates for setupViewPager; when it is null, no pages are built and a
    // diagnostic report is sent instead.
    public MultiPageJsonList journalData;
    // The strings here are sent as optional analytics parameters in logExportSuccess, and null or
    // empty ones are left out; coverImage and templateName are also copied into every pager
    // fragment's arguments.
    public String pageLayout, pageSize, pageType, designName, coverImage, templateName, sourceFrom, categoryName,
            templateType, searchText, templateId, isProFlag;
    public ImageView backToPageButton, extraBulletButton, gotoPreviousButton, alignCenterButton, bulletButton, bulletButton1, redoIcon;
    public ViewPager2 pager;
    public LinearLayout bookOptionsPanel, bottomOptionsPanel;
    public FrameLayout gifContainer, editorContainer;
    public JournalPagerAdapter pagerAdapter;
    public HorizontalScrollView middleScrollView;
    public GifImageView loadingGif;
    public RecyclerView avatarsRecycler;
    // When true, the loading gif stays visible whatever journalType is.
    public boolean hideExtraActions;
    public Integer selectedIndex;
    public RelativeLayout drawingToolbarLayout;
    public int anchorY;
    public View floatingView, overlayView;
    public ToolPanelController toolPanelController;
    public Activity hostActivity;
    // lastTouchX still at 0 makes handleBackPress ignore back presses for journals whose type is
    // not 1.
    public float touchStartX = 0f, lastTouchX = 0f, touchStartY2 = 0f;
    public boolean canEdit = true;
    // Copied into each PageFragment's arguments under "orientation".
    public final int orientation = ApiConstants.MIN_COUNT;
    // Both start at -1 and are passed unchanged to each PageFragment as "re_edit_id" and
    // "is_custom_design".
    public int reEditId = -1, customDesignFlag = -1;
    public boolean isFreshCard = false;
    // Reset to -1 when a back press removes the page overlay.
    public int currentPage = -1;
    // isFromMyDesign stops the importance dialog, stops templates from being copied into
    // deletedPages, and turns off export analytics.
    public boolean isFromMyDesign, isEditing2;
    // pageList is cleared and refilled on each setupViewPager call, but deletedPages is only ever
    // appended to here and never cleared.
    public final ArrayList<PageTemplate> pageList, deletedPages;
    // Types 1 and 2 show the loading gif; type 1 also skips the first/last page check in
    // handleBackPress. The value goes into every pager fragment's arguments.
    public int journalType;
    // isCyo is passed to each PageFragment constructor; isCyo2 sets the "is_cyo" analytics value
    // and decides whether template_name is logged.
    public boolean isCyo, isCyo2, isDragging, isTablet;
    public int pageColor;
    // A locked design never shows the importance dialog on back.
    public boolean isLocked, hasPendingChanges;
    public final EditorState editorState;
    // loadPageList reads the active editor and viewers from this, and setupLineTouch reads its
    // edit permission from it.
    public ApiResponse2 journalLoader;
    // The same list instance is handed to AvatarAdapter, so later changes only need
    // notifyDataSetChanged and never a new adapter.
    public final ArrayList<SuggestionItem> adapterItems;
    public int currentMode;
    // When set, a back press that gets past the brush and edge checks closes the journal with no
    // dialog and no save.
    public boolean isBackPressed;
    public final ArrayList pendingLinks;
    public final Handler uiHandler;
    public final EditorEventHandler editorEventHandler;


    // Makes the gif visible for journalType 1 or 2, or whenever hideExtraActions is set, and hides
    // it otherwise. For example, journalType 3 with hideExtraActions false gives GONE. Does
    // nothing before the gif view is bound.
    public final void updateGifVisibility() {
        if (loadingGif == null) return;

        if (journalType == 1 || hideExtraActions) {
            loadingGif.setVisibility(View.VISIBLE);
        } else if (journalType == 2) {
            loadingGif.setVisibility(View.VISIBLE);
        } else {
            loadingGif.setVisibility(View.GONE);
        }
    }

    // Handles one back press. Only the first matching case runs: close the brush panel, undo an
    // edge reset, close the journal, or clear the overlay and then show a dialog or save.
    public final void handleBackPress(boolean isCloseJournal) {
        // Apart from type-1 journals, presses are ignored on the start and end fragments. With 3
        // templates the adapter holds 5 fragments, so positions 0 and 4 do nothing. Presses are
        // also ignored until a touch has set lastTouchX.
        if (pager == null || pagerAdapter == null ||
                (journalType != 1 && (pager.getCurrentItem() == 0 ||
                        pager.getCurrentItem() == pagerAdapter.fragments.size() - 1 || lastTouchX == 0))) {
            return;
        }
        // All three branches inside reset the page state and return, so while the drawing toolbar
        // is visible a back press never reaches the later cases. The brush panel is hidden only
        // when its fragment is found by class-name tag and its panel is showing.
        if (drawingToolbarLayout != null &&
                drawingToolbarLayout.getVisibility() == View.VISIBLE) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            if (fm != null) {
                BrushSettingsFragment brushFrag = (BrushSettingsFragment) fm.findFragmentByTag(BrushSettingsFragment.class.getName());
                if (brushFrag != null  && brushFrag.panel != null && brushFrag.panel.getVisibility() == View.VISIBLE) {
                    brushFrag.hidePanel();
                    resetPageState();
                    return;
                }
                resetPageState();
                return;
            }
            resetPageState();
            return;
        }
        // The flag is cleared before the panel is shown again, so the next back press moves on to
        // the later cases.
        if (EdgeToEdgeHelper.pendingEdgeReset) {
            EdgeToEdgeHelper.pendingEdgeReset = false;
            showPanelAnimated();
            return;
        }
        if (isBackPressed) {
            JournalUtils.closeJournal(hostActivity);
            return;
        }
        // Runs before any overlay cleanup, on every path that gets past the earlier returns.
        notifyCurrentPage();
        // A visible gif container means an overlay is open: it is removed, stickers are cleared
        // and currentPage is reset. Each cast is guarded by its own hasPageFragment check.
        if (gifContainer != null && gifContainer.getVisibility() == View.VISIBLE) {
            if (hasPageFragment()) {
                PageFragment pf = (PageFragment) getEditorFragment();
                pf.removeOverlay();
            }
            currentPage = -1;
            updateToolbarVisibility();
            if (hasPageFragment()) {
                PageFragment pf = (PageFragment) getEditorFragment();
                pf.clearAllStickers();
            }

            // When closing was requested, the press stops after the cleanup. Otherwise it goes on
            // to the dialog or save logic below.
            if (isCloseJournal) {
                return;
            }
        }
        // The flag defaults to false when absent. This method never writes it, so it stays unset
        // until something else records that the dialog was shown.
        SharedPreferences prefs = (SharedPreferences) AppPreferences.getInstance().sharedPreferences;
        boolean isShown = prefs.getBoolean("is_writing_importance_two_show", false);
        if (!isShown && !isLocked && !isFromMyDesign &&
              !isEditing2) {
            // The wrapper lets the dialog's result come back to this fragment through
            // importanceCallback.
            FragmentWrapper wrapper = new FragmentWrapper(this);
            ImportanceDialogFragment dialogFragment = new ImportanceDialogFragment(0);
            dialogFragment.importanceCallback = wrapper;
            dialogFragment.setCancelable(true);
            dialogFragment.show(getParentFragmentManager(), "PW_WritingImportanceFragment");
        } else if (isCloseJournal) {
            try {
                // The confirm dialog's Dialog is built with onCreateDialog and shown directly
                // instead of going through a FragmentManager. It is shown only while the host
                // activity is alive and this fragment is added, and any failure is printed rather
                // than thrown.
                AlertDialogFragment dialog = AlertDialogFragment.newOkCancelDialog(
                        getString(R.string.dialog_confirm),
                        getString(R.string.stop_editing_dialog),
                        getString(R.string.yes),
                        getString(R.string.no)
                );
                dialog.listener = new StopEditingListener(this);
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    Dialog d = dialog.onCreateDialog(hostActivity);
                    if (d != null) d.show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // A plain back press with nothing else pending saves the journal.
            onSaveClicked2();
        }
        // Runs after the dialog, prompt or save branches, but never after any of the early returns
        // above.
        adjustHandlingViewPosition(true);
    }

    public final void loadPageList(String stickerMap, String pageListJson) {
        // Nothing is shown until journalLoader has data, the avatar list view exists and the host
        // activity is alive.
        if (journalLoader == null || journalLoader.getData() == null || avatarsRecycler == null || !AppUtils.isActivityAlive(hostActivity)) {
            return;  // Early return to avoid nesting
        }
        ApiResponse2.DesignData data = journalLoader.getData();
        ApiResponse2.ActiveEditor owner = null;
        String ownerId = null;
        // The list is seeded from the loaded design only while it is empty, so a later call with
        // blank strings keeps whatever list is already there.
        if (adapterItems.isEmpty()) {
            owner = data.getActiveEditor();
            if (owner != null) {
                ownerId = String.valueOf(owner.getUserId());
                SuggestionItem ownerItem = new SuggestionItem(ownerId, owner.getUserName(), owner.getUserEmail(), owner.getUserImage());
                ownerItem.selected = true;
                adapterItems.add(ownerItem);
            }
            List<ApiResponse2.Viewer> viewers = data.getViewersList();
            if (viewers != null) {
                for (ApiResponse2.Viewer viewer : viewers) {
                    if (viewer == null) continue;
                    String viewerId = String.valueOf(viewer.getUserId());
                    // Stops the owner from appearing twice. With owner id 42 and viewers 42 and 7,
                    // the list becomes [42 selected, 7].
                    if (ownerId != null && ownerId.equals(viewerId)) continue;
                    SuggestionItem viewerItem = new SuggestionItem(viewerId, viewer.getUserName(), viewer.getUserEmail(), viewer.getUserImage());
                    adapterItems.add(viewerItem);
                }
            }
        }
        // When both strings are blank, the list is only displayed: it is shown if it has entries
        // and hidden if it is empty.
        if ((stickerMap == null || stickerMap.trim().isEmpty()) &&
                (pageListJson == null || pageListJson.trim().isEmpty())) {
            if (!adapterItems.isEmpty()) {
                if (avatarsRecycler.getAdapter() == null) {
                    AvatarAdapter avatarAdapter = new AvatarAdapter();
                    avatarAdapter.displayMode = 4;
                    avatarAdapter.context = hostActivity;
                    avatarAdapter.items = adapterItems;
                    avatarsRecycler.setAdapter(avatarAdapter);
                } else {
                    avatarsRecycler.getAdapter().notifyDataSetChanged();
                }
                avatarsRecycler.setVisibility(View.VISIBLE);
            } else {
                avatarsRecycler.setVisibility(View.GONE);
            }
            return;
        }
        // --- Safe parsing with null handling ---
        try {
            ApiResponse2.ActiveEditor stickerEditor = null;
            List<ApiResponse2.ActiveEditor> pageListFromJson = new ArrayList<>();

            // Both strings are parsed before the list is cleared, so a parse that throws leaves
            // the earlier entries in place.
            if (stickerMap != null && !stickerMap.trim().isEmpty()) {
                stickerEditor = (ApiResponse2.ActiveEditor) JsonUtils.getGson().fromJson(stickerMap, ApiResponse2.ActiveEditor.class);
            }

            if (pageListJson != null && !pageListJson.trim().isEmpty()) {
                Type listType = new EditorListToken().b;
                List<ApiResponse2.ActiveEditor> parsed = (List<ApiResponse2.ActiveEditor>) JsonUtils.getGson().fromJson(pageListJson, listType);
                // A null parse result leaves an empty list, so only the sticker editor, if any,
                // gets added.
                if (parsed != null) pageListFromJson = parsed;
            }

            adapterItems.clear();
            // Ids already added are skipped, so the first entry wins and the sticker editor comes
            // before the page list. With stickerMap id 5 and list [5, 9, 9], the result is [5
            // selected, 9].
            HashSet<String> ids = new HashSet<>();
            if (stickerEditor != null) {
                String id = String.valueOf(stickerEditor.getUserId());
                SuggestionItem item = new SuggestionItem(id, stickerEditor.getUserName(), stickerEditor.getUserEmail(), stickerEditor.getUserImage());
                item.selected = true;
                adapterItems.add(item);
                ids.add(id);
            }
            for (ApiResponse2.ActiveEditor editor : pageListFromJson) {
                if (editor == null) continue;
                String editorId = String.valueOf(editor.getUserId());
                if (ids.contains(editorId)) continue;
                SuggestionItem item = new SuggestionItem(editorId, editor.getUserName(), editor.getUserEmail(), editor.getUserImage());
                item.selected = false;
                adapterItems.add(item);
                ids.add(editorId);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // Same display rule as the blank-input path: the adapter is created only once, then
        // refreshed.
        if (!adapterItems.isEmpty()) {
            if (avatarsRecycler.getAdapter() == null) {
                AvatarAdapter avatarAdapter = new AvatarAdapter();
                avatarAdapter.displayMode = 4;
                avatarAdapter.context = hostActivity;
                avatarAdapter.items = adapterItems;
                avatarsRecycler.setAdapter(avatarAdapter);
            } else {
                avatarsRecycler.getAdapter().notifyDataSetChanged();
            }
            avatarsRecycler.setVisibility(View.VISIBLE);
        } else {
            avatarsRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public final void refreshPlanner(){
        if (hasPageFragment()) {
            ((PageFragment) getEditorFragment()).getClass();
        }
    }

    // Attaches the line touch listener only when editing is allowed. A missing loader or missing
    // data counts as editable.
    public final void setupLineTouch() {
        try {
            Thread.currentThread().getStackTrace()[3].getMethodName();
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        if (journalLoader == null || journalLoader.getData() == null || journalLoader.getData().getCanEdit()) {

            if (getView() != null) {
                PW_LineView lineView = getView().findViewById(R.id.line);
                if (lineView != null) {
                    lineView.setOnTouchListener(new LineTouchListener(3));
                }
            }
        }
        // Reminders are collected whether or not the touch listener was attached.
        if (hasPageFragment()) {
            PageFragment pf = (PageFragment) getEditorFragment();
            pf.collectReminders(null);
        }
    }


    // Decides whether to ask the user where to place the planner. The page counts as having user
    // content when it holds more than one sticker, or a single sticker that is a FontListCallback
    // or a HyperLinkTextView whose text differs from its original.
    public final void showPlacementDialog(PageTemplate data) {
        boolean isCyo = false;
        boolean hasUnedited = false;

        // Get base information and check the current page's stickers for user content
        if (getCurrentPage() != null) {
            isCyo = getCurrentPage().getIsCYO();

            PageFragment pf = hasPageFragment() ? (PageFragment) getEditorFragment() : null;

            if (pf != null && pf.stickerView != null) {
                int stickerCount = pf.stickerView.getStickerCount();

                // Case 1: Multiple stickers - has user content
                if (stickerCount > 1) {
                    hasUnedited = true;
                }
                // Case 2: One sticker - check if edited
                else if (stickerCount == 1) {

                    if (pf.stickerView != null) {
                        List<LayerView> stickers = pf.stickerView.getAllSticker();

                        if (stickers != null && !stickers.isEmpty()) {
                            for (LayerView sticker : stickers) {

                                // This sticker type always counts as user content
                                if (sticker instanceof FontListCallback) {
                                    hasUnedited = true;
                                    break;
                                }

                                if (sticker instanceof HyperLinkTextView) {
                                    HyperLinkTextView tv = (HyperLinkTextView) sticker;

                                    // Check all texts
                                    List<PW_PlannerEditText> allTexts = new ArrayList<>();
                                    allTexts.addAll(tv.startTexts);
                                    allTexts.addAll(tv.endTexts);
                                    for (PW_PlannerEditText et : allTexts) {
                                        if (et == null || et.getText() == null) {
                                            continue;
                                        }

                                        String userInput = et.getText().toString().replace("\u200B", "").trim();
                                        String originalText = et.originalText != null ? et.originalText.replace("\u200B","").trim() : "";
                                        if (!userInput.isEmpty() && !userInput.equals(originalText)) {
                                            hasUnedited = true;
                                            break  ;
                                        }
                                    }
                                    if (hasUnedited) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Show alert only if edited, non-CYO or at the page edge
        if (!isCyo || hasUnedited || isAtPageEdge()) {

            // Reached for non-CYO pages, pages with content, or when isAtPageEdge is true.
            // Otherwise the data goes straight to forwardToEditor.
            pu2 builder = new pu2(hostActivity, R.style.ThemeOverlay_App_MaterialAlertDialog);

            String message = isAtPageEdge()
                    ? "Would you like to place this planner on the new page?"
                    : "Would you like to place this planner on the current page or a new page?";

            builder.c("Create a New Page?");
            builder.a.f = message;
            builder.a.m = false;

            // At the page edge the "Current Page" button is never added, so only "New Page" and
            // "Cancel" are offered, which matches the shorter message.
            if (!isAtPageEdge()) {
                // The two placement listeners differ only in their last argument, 0 here and 1 for
                // the new-page button.
                builder.b("Current Page", new PlacementClickListener(this, data, 0));
            }

            builder.a.g = "New Page";
            builder.a.h = new PlacementClickListener(this, data, 1);
            builder.a.k = "Cancel";
            builder.a.l = new CancelClickListener();
            builder.a();

        } else {
            forwardToEditor(data, true); // Direct forward
        }

    }

    // Builds the pager. The start EditorFragment sits at 0 with the first template, PageFragments
    // fill positions 1..n, and the end EditorFragment sits at n+1 with the last template. For
    // example, 3 templates give 5 fragments. Nothing here clears the adapter's lists before
    // appending.
    public final void setupViewPager() {
        Thread.currentThread().getStackTrace()[3].getMethodName();

        if (journalData != null && pageList != null) {
            // Cleared first so pageList matches journalData's templates exactly.
            pageList.clear();

            if (journalData.getJsonListObjArrayList() != null) {
                pageList.addAll(journalData.getJsonListObjArrayList());
                // Outside "my design" mode the loaded templates are also appended to deletedPages.
                if (!isFromMyDesign)
                    deletedPages.addAll(journalData.getJsonListObjArrayList());
            }

            try {
                if (AppUtils.isContextAlive(hostActivity) && !pageList.isEmpty() && pager != null && pagerAdapter != null) {

                    if (!pageList.isEmpty()) {


                        // Keeps one page on each side of the visible one alive.
                        pager.setOffscreenPageLimit(1);
                        Context context = hostActivity;
                        TransformSettings transformer = new TransformSettings();
                        // 180dp converted to pixels
                        transformer.offsetPx = (int) (180.0F * (AppUtils.isContextAlive(context) ? context.getResources().getDisplayMetrics().density : 0.0F)
                                + 0.5F);
                        pager.setPageTransformer(transformer);

                        // Add first start fragment
                        {
                            // The start page receives the page count and this fragment in both
                            // host arguments.
                            EditorFragment startFragment = new EditorFragment(PlannerEditorFragment.this, pageList.size(), PlannerEditorFragment.this);
                            Bundle startArgs = new Bundle();
                            startArgs.putInt("journal_type", journalType);
                            startArgs.putString("cover_img", coverImage);
                            startArgs.putString("template_name", templateName);
                            startArgs.putParcelable("json_obj", pageList.get(0));
                            startFragment.setArguments(startArgs);
                            startFragment.pagePosition = 0;
                            startFragment.host = PlannerEditorFragment.this;
                            // One empty title is added for each fragment, so titles stays the same
                            // length as fragments.
                            pagerAdapter.fragments.add(startFragment);
                            pagerAdapter.titles.add("");
                        }

                        for (int i = 0; i < pageList.size(); i++) {
                            {
                                PageTemplate page = pageList.get(i);
                                Bundle args = new Bundle();
                                args.putBoolean("is_come_from_my_design", isFromMyDesign);
                                args.putInt("journal_type", journalType);
                                args.putString("cover_img", coverImage);
                                args.putString("template_name", templateName);
                                args.putInt("re_edit_id", reEditId);
                                args.putInt("orientation", orientation);
                                args.putBoolean("is_fresh_card", isFreshCard);
                                args.putParcelable("json_obj", page);
                                args.putInt("is_custom_design", customDesignFlag);
                                Bundle bundle3 = getArguments();
                                if (bundle3 != null) {
                                    bundle3.getBoolean("direct_is_save_all", false);
                                }

                                PageFragment fragment = new PageFragment(this, PlannerEditorFragment.this,isCyo);
                                fragment.setArguments(args);
                                fragment.listener = this;
                                // Page indices start at 1 because position 0 holds the start
                                // fragment.
                                fragment.setPageIndex(i + 1);
                                pagerAdapter.fragments.add(fragment);
                                pagerAdapter.titles.add("");
                            }
                        }

                        EditorFragment endFragment = new EditorFragment(PlannerEditorFragment.this,pageList.size(), PlannerEditorFragment.this);
                        Bundle endArgs = new Bundle();
                        endArgs.putInt("journal_type", journalType);
                        endArgs.putString("cover_img", coverImage);
                        endArgs.putString("template_name", templateName);
                        endArgs.putParcelable("json_obj", pageList.get(pageList.size() - 1));
                        endFragment.setArguments(endArgs);
                        // With n templates the end page sits at position n + 1, after every
                        // PageFragment.
                        endFragment.pagePosition = pageList.size() + 1;
                        endFragment.host = PlannerEditorFragment.this;
                        pagerAdapter.fragments.add(endFragment);
                        pagerAdapter.titles.add("");

                        // The adapter is attached only after all fragments have been added.
                        pager.setAdapter(pagerAdapter);
                        pager.post(new AppTaskRunnable(15,PlannerEditorFragment.this,pageList));

                        // Listener for page change
                        if (pager != null) {
                            // Each call registers a new callback; nothing here removes a previous
                            // one.
                            pager.registerOnPageChangeCallback(
                                    new PagerCallbacks(PlannerEditorFragment.this,pageList,2));
                        }
                    }
                } else {
                    // Reached when the context is dead, the list is empty or the pager views are
                    // missing. An exception is passed along with device id, signed-in email,
                    // design id, both list sizes and the design as JSON.
                    Gson gson = JsonUtils.getGsonWithNulls();
                    String userJson = AppPreferences.getInstance().getUserJson();
                    UserAccount userProfile = (UserAccount) gson.fromJson(userJson, UserAccount.class);
                    // A missing profile gives an empty sign-in id rather than a null.
                    String email = userProfile != null ? userProfile.getEmailId() : "";

                    gm1 logger = gm1.a();
                    HashMap<String, String> keys = new HashMap<>();
                    keys.put("DEVICE_ID", DeviceInfo2.getInstance().getDeviceId());
                    keys.put("FUNCTION", "setupViewPager");
                    keys.put("SIGN_IN_ID", email);
                    keys.put("DESIGN_ID", journalData != null && journalData.getDesignId() != null ? journalData.getDesignId() : "");
                    keys.put("JSON_LIST_SIZE", Integer.toString(journalData != null && journalData.getJsonListObjArrayList() != null ? journalData.getJsonListObjArrayList().size() : 0));
                    keys.put("PAGE_DATA_LIST_SIZE", Integer.toString(journalData != null && journalData.getPageDataArrayList() != null ? journalData.getPageDataArrayList().size() : 0));
                    keys.put("MULTI_PAGE_JSON_LIST", journalData != null ? FontUtils.toJsonSafe(journalData) : "");

                    logger.a.b(new Exception("jsonListObjArrayList empty or null"), keys);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // journalData or pageList is null. The same keys are reported, with FUNCTION set to
            // "setupPager" and the profile read through GsonProvider.
            Class<UserAccount> classy = UserAccount.class;
            Gson gson = JsonUtils.getGsonWithNulls();
            UserAccount userProfile = (UserAccount) GsonProvider.parseWith(classy, gson, GsonProvider.createFallback(gson));

            String email = userProfile != null ? userProfile.getEmailId() : "";

            gm1 logger = gm1.a();
            HashMap<String, String> keys = new HashMap<>();
            keys.put("DEVICE_ID", DeviceInfo2.getInstance().getDeviceId());
            keys.put("FUNCTION", "setupPager");
            keys.put("SIGN_IN_ID", email);
            keys.put("DESIGN_ID", journalData != null && journalData.getDesignId() != null ? journalData.getDesignId() : "");
            keys.put("JSON_LIST_SIZE", Integer.toString(journalData != null && journalData.getJsonListObjArrayList() != null ? journalData.getJsonListObjArrayList().size() : 0));
            keys.put("PAGE_DATA_LIST_SIZE", Integer.toString(journalData != null && journalData.getPageDataArrayList() != null ? journalData.getPageDataArrayList().size() : 0));
            keys.put("MULTI_PAGE_JSON_LIST", journalData != null ? FontUtils.toJsonSafe(journalData) : "");

            logger.a.b(new Exception("jsonListObjArrayList empty or null"), keys);
        }
    }

    // Logs "export_success" only for designs not opened from "my design". Each optional string is
    // added only when it is non-null and non-empty.
    public final void logExportSuccess() {
        if (!isFromMyDesign) {
            Bundle b = new Bundle();

            // Common parameters
            int cyo = isCyo2 ? 1 : 0;
            b.putInt("is_cyo", cyo);

            // Add optional parameters
            if (sourceFrom != null && !sourceFrom.isEmpty()) {
                b.putString("is_from", sourceFrom);
            } else if (DeepLinkHandler.getInstance().parsed) {
                b.putString("is_from", "deeplink");
            }

            if (templateId != null && !templateId.isEmpty()) {
                b.putString("template_id", templateId);
            }
            if (categoryName != null && !categoryName.isEmpty()) {
                b.putString("category_name", categoryName);
            }
            if (isProFlag != null && !isProFlag.isEmpty()) {
                b.putString("is_pro", isProFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                b.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                b.putString("search_text", searchText);
            }
            // Template name is only sent for non-CYO designs
            if (cyo == 0 && templateName != null && !templateName.isEmpty()) {
                b.putString("template_name", templateName);
            }


            if (pageSize != null && !pageSize.isEmpty()) {
                b.putString("page_size", pageSize);
            }
            if (pageLayout != null && !pageLayout.isEmpty()) {
                b.putString("page_layout", pageLayout);
            }
            // A color value of 0 is treated as unset and not sent.
            if (pageColor != 0) {
                b.putString("page_color",AppUtils.toHexColor(pageColor));
            }

            if (pageType != null && !pageType.isEmpty()) {
                b.putString("page_type", pageType);
            }
            if (designName != null && !designName.isEmpty()) {
                b.putString("name", designName);
            }

            // Track the event
            Analytics2.getInstance()
                    .logEvent(b, "export_success");
        }
    }

    // Applies a brush type only when a PageFragment with a drawing view exists. The value is
    // stored on the page, in preferences under "drawing_brush_type", in the shared BrushState and
    // on the drawing view, then pushed to any open brush settings fragment.
    public final void setBrushType(int brushType) {
        if (!hasPageFragment()) return;
        PageFragment pf = (PageFragment) getEditorFragment();

        if (pf.drawingView != null) {
            pf.brushType = brushType;
            AppPreferences prefsLocal = AppPreferences.getInstance();
            ((SharedPreferences.Editor) prefsLocal.editor).putInt("drawing_brush_type", brushType);
            ((SharedPreferences.Editor) prefsLocal.editor).apply();
            // BrushState is a single shared instance, so this value applies beyond the current
            // page.
            BrushState.getInstance().brushType = brushType;
            pf.drawingView.setCurrentBrushType(brushType);

            // The settings fragment is found by its class-name tag and updated only while the
            // page's activity is alive and the page is added.
            if (AppUtils.isContextAlive(pf.getActivity()) && pf.isAdded()) {
                FragmentManager brushSettingsFragment = pf.getActivity().getSupportFragmentManager();
                if (brushSettingsFragment != null) {

                    BrushSettingsFragment fragment = (BrushSettingsFragment)brushSettingsFragment.findFragmentByTag(BrushSettingsFragment.class.getName());
                    if (fragment != null) fragment.applyBrushType(brushType);
                }
            }
        }
    }

    // Uses baseActivity rather than hostActivity, and returns without showing anything when that
    // context is gone.
    public final void showWidgetDialog() {
        if (!AppUtils.isContextAlive(baseActivity))
            return;

        BitmapPool binding = BitmapPool.bindAlarmDialog(LayoutInflater.from(baseActivity));

        TextView tvTrackProgress = (TextView) binding.trackProgressText;
        ConstraintLayout root = (ConstraintLayout) binding.root;

        // The dialog cannot be dismissed by touching outside it. Its icon, card and link each get
        // their own DialogClickListener4 holding this dialog, told apart by the values 2, 3 and 4.
        Dialog dialog = new Dialog(baseActivity, 0);
        dialog.setContentView(root);

        // The window animation and style are applied only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
            BundleUtils.applyWindowStyle(0, dialog.getWindow());
        }

        dialog.setCanceledOnTouchOutside(false);

        ((ImageView) binding.iconImage).setOnClickListener(new DialogClickListener4(this,dialog,2));

        ((CardView) binding.actionCard).setOnClickListener(new DialogClickListener4(this,dialog,3));

        // Underline the text
        tvTrackProgress.setPaintFlags(
                tvTrackProgress.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
        );
        tvTrackProgress.setOnClickListener(new DialogClickListener4(this,dialog,4));

        dialog.show();
    }



}
