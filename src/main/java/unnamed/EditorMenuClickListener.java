/*
 * Handles clicks from the editor's menus and dialogs by running one branch of onClick, chosen by
 * the actionId fixed at construction. Each instance holds its owner PlannerEditorFragment and
 * reads and writes that fragment's fields and views directly. Ids 4, 5, 7 and 8 either show a
 * bottom sheet carrying a bundle that describes the current design when billing is not enabled, or
 * record an export type and a pending flag and then request storage permission. Other branches
 * close dialogs, open settings or email, duplicate, add or delete pages, or set a request mode on
 * the active PageFragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.UUID;

public final class EditorMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch that onClick runs. Ids 0 to 15 each have their own case, and every other
     * value, including negative ones, runs the default branch.
     */
    public final int actionId;
    /**
     * Editor fragment whose views, page lists and export state the branches read and write. It is
     * used without a null check.
     */
    public final PlannerEditorFragment owner;

    public EditorMenuClickListener(PlannerEditorFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    /**
     * Every case ends with return, so no branch falls through into the next one.
     */
    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                // Ids 0 and 1 do the same thing: they dismiss the owner's alert dialog when it is
                // not null.
                if (owner.alertDialog != null) owner.alertDialog.dismiss();
                return;
            }
            case 1: {
                if (owner.alertDialog != null) owner.alertDialog.dismiss();
                return;
            }
            case 2: {
                // The exact-alarm settings screen exists only from API S, and getString needs the
                // fragment to be attached, so all three checks must pass before the intent is
                // built.
                if (AppUtils2.isContextAlive(owner.appContext) && owner.isAdded() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                        // The package: URI points the settings screen at this app's own entry,
                        // built from the app_package_name string resource.
                        intent.setData(Uri.parse("package:" + owner.getString(R.string.app_package_name)));
                        owner.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (owner.alertDialog != null) owner.alertDialog.dismiss();
                return;
            }
            case 3: {
                // The three bars are hidden before the null and visibility check, so they stay
                // hidden even when the branch returns early.
                owner.hideBottomBar();
                owner.hideAlignBar();
                owner.hideStickerToolbar();

                // Centre of the bottom panel, shifted by the offsets of its enclosing views
                float startX = owner.bottomPanel2.getX() + owner.bottomPanel2.getWidth() / 2;
                // Worked example: bottomPanel2 at x 100 with width 201 gives startX 200, because
                // getWidth()/2 is integer division (100). llMiddle at x 50 then gives 250, and
                // fontSizeScroller at x 10 gives anchorX 260 after the int cast.
                float middleX = owner.llMiddle.getX() + startX;
                int anchorX = (int) (owner.fontSizeScroller.getX() + middleX);

                // Nothing more happens if the colour bar is missing or already visible, so a
                // second tap while it is shown does not post another runnable.
                if (owner.fontColorBar==null || owner.fontColorBar.getVisibility()==View.VISIBLE) {
                    return;
                }
                // The bar is set INVISIBLE, which keeps it in layout without drawing it. The
                // posted OffsetRunnable receives anchorX when the view's message queue reaches it.
                owner.fontColorBar.setVisibility(View.INVISIBLE);

                owner.fontColorBar.post(new OffsetRunnable(owner, anchorX));
                return;
            }
            case 4: {
                // Ids 4 to 15 and the default branch all begin by dismissing the owner's popup
                // window, if there is one.
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();

                AppPreferences prefs = AppPreferences.getInstance();
                // When billing is not enabled, a bottom sheet is shown with a bundle describing
                // the current design. The export path below is reached only when billing is
                // enabled.
                if (!prefs.isBillingEnabled()) {
                    // No sheet is shown once the host activity is gone, because that activity is
                    // cast and used to show the sheet.
                    if (!AppUtils2.isContextAlive(owner.hostActivity)) return;

                    Bundle bundle = new Bundle();
                    // is_cyo is sent as an int, 1 or 0. It also decides below whether
                    // template_name is added.
                    int isCyo = owner.isCyo ? 1 : 0;
                    bundle.putInt("is_cyo", isCyo);

                    String templateId = owner.templateId;
                    // Each optional string key is added only when its field is non-null and
                    // non-empty, so an absent key stands for a missing value, never an empty
                    // string.
                    if (templateId != null && !templateId.isEmpty()) bundle.putString("template_id", templateId);

                    String categoryName = owner.categoryName;
                    if (categoryName != null && !categoryName.isEmpty()) bundle.putString("category_name", categoryName);

                    String isPro = owner.isProFlag;
                    if (isPro != null && !isPro.isEmpty()) bundle.putString("is_pro", isPro);

                    String templateType = owner.templateType;
                    if (templateType != null && !templateType.isEmpty()) bundle.putString("template_type", templateType);

                    String searchText = owner.searchText;
                    if (searchText != null && !searchText.isEmpty()) bundle.putString("search_text", searchText);

                    // template_name is left out for cyo designs (isCyo 1), even when a name is
                    // set.
                    if (isCyo == 0) {
                        String templateName = owner.templateName;
                        if (templateName != null && !templateName.isEmpty()) {
                            bundle.putString("template_name", templateName);
                        }
                    }

                    String pageSize = owner.pageSize;
                    if (pageSize != null && !pageSize.isEmpty()) bundle.putString("page_size", pageSize);

                    String pageLayout = owner.pageLayout;
                    if (pageLayout != null && !pageLayout.isEmpty()) bundle.putString("page_layout", pageLayout);

                    int pageColor = owner.pageColor;
                    // A pageColor of 0 is treated as unset and omitted. As an ARGB int, 0 is fully
                    // transparent black, so that colour is never sent.
                    if (pageColor != 0) {
                        bundle.putString("page_color", AppUtils2.toHexColor(pageColor));
                    }

                    String pageType = owner.pageType;
                    if (pageType != null && !pageType.isEmpty()) bundle.putString("page_type", pageType);

                    String lastTemplateName = owner.designName;
                    if (lastTemplateName != null && !lastTemplateName.isEmpty()) {
                        bundle.putString("name", lastTemplateName);
                    }

                    // putTwoStrings receives the bundle plus the come_from and is_from pairs, and
                    // showSheetWithoutCallback on its result shows the sheet in the host activity.
                    // come_from is save_photos here, save_pdf for id 5, planner_print for id 7 and
                    // planner_share for id 8.
                    AppUtils.putTwoStrings(bundle, "come_from", "save_photos", "is_from", "editor")
                            .showSheetWithoutCallback((androidx.fragment.app.FragmentActivity) owner.hostActivity, bundle);
                    return;
                }

                // With billing enabled, export type 1 and the pending flag are set before storage
                // permission is requested. Ids 5 and 8 set type 2, and id 7 sets type 3.
                owner.exportType = 1;
                owner.isActionPending = true;
                owner.requestStoragePermission(true);
                return;
            }
            case 5: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                // Same bundle and sheet as id 4 but with come_from save_pdf. The nested check
                // shows nothing when the host activity is no longer alive.
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (AppUtils2.isContextAlive(owner.hostActivity)) {
                        Bundle bundle = new Bundle();
                        boolean isPaused = owner.isCyo;
                        int isCyo = isPaused ? 1 : 0;
                        bundle.putInt("is_cyo", isCyo);
                        if (owner.templateId != null && !owner.templateId.isEmpty()) {
                            bundle.putString("template_id", owner.templateId);
                        }

                        if (owner.categoryName != null && !owner.categoryName.isEmpty()) {
                            bundle.putString("category_name", owner.categoryName);
                        }

                        if (owner.isProFlag != null && !owner.isProFlag.isEmpty()) {
                            bundle.putString("is_pro", owner.isProFlag);
                        }

                        if (owner.templateType != null && !owner.templateType.isEmpty()) {
                            bundle.putString("template_type", owner.templateType);
                        }

                        if (owner.searchText != null && !owner.searchText.isEmpty()) {
                            bundle.putString("search_text", owner.searchText);
                        }

                        if (isCyo == 0 && owner.templateName != null && !owner.templateName.isEmpty()) {
                            bundle.putString("template_name", owner.templateName);
                        }

                        if (owner.pageSize != null && !owner.pageSize.isEmpty()) {
                            bundle.putString("page_size", owner.pageSize);
                        }

                        if (owner.pageLayout != null && !owner.pageLayout.isEmpty()) {
                            bundle.putString("page_layout", owner.pageLayout);
                        }

                        int pageColor = owner.pageColor;
                        if (pageColor != 0) {
                            bundle.putString("page_color", AppUtils2.toHexColor(pageColor));
                        }

                        if (owner.pageType != null && !owner.pageType.isEmpty()) {
                            bundle.putString("page_type", owner.pageType);
                        }

                        if (owner.designName != null && !owner.designName.isEmpty()) {
                            bundle.putString("name", owner.designName);
                        }

                        AppUtils.putTwoStrings(bundle, "come_from", "save_pdf", "is_from", "editor")
                                .showSheetWithoutCallback((androidx.fragment.app.FragmentActivity) owner.hostActivity, bundle);
                    }
                } else {
                    // PDF export records export type 2, the same value that id 8 uses.
                    owner.exportType = 2;
                    owner.isActionPending = true;
                    owner.requestStoragePermission(true);
                }

                return;
            }
            case 6: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();
                // The active fragment is cast to PageFragment only after isEditorReady
                // passes.
                if (!owner.isEditorReady()) return;

                // The cast is reached only after isEditorReady returns true. Canvas size and
                // background settings are read from this page fragment.
                PageFragment editFragment = (PageFragment) owner.getEditorFragment();

                try {
                    Bundle bundle = new Bundle();
                    bundle.putFloat("sample_width", editFragment.canvasWidth);
                    bundle.putFloat("sample_height", editFragment.canvasHeight);

                    // isSpread stays false when the page has no background JSON or its spread flag
                    // is null. The null checks keep the Boolean unboxing below from throwing.
                    boolean isSpread = false;
                    if (editFragment.currentData.getBackgroundJson() != null &&
                            editFragment.currentData.getBackgroundJson().isBackgroundIsSpread() != null) {
                        isSpread = editFragment.currentData.getBackgroundJson().isBackgroundIsSpread();
                    }

                    bundle.putBoolean("background_is_spread", isSpread);
                    // background_color and background_grid_style are added only when present, so
                    // the sheet gets no key rather than a default value.
                    if (editFragment.currentData.getBackgroundJson() != null &&
                            editFragment.currentData.getBackgroundJson().getBackgroundColor() != null) {
                        bundle.putString("background_color", editFragment.currentData.getBackgroundJson().getBackgroundColor());
                    }

                    if (editFragment.currentData.getBackgroundJson() != null &&
                            editFragment.currentData.getBackgroundJson().getBackgroundGridStyle() != null) {
                        bundle.putInt("background_grid_style", editFragment.currentData.getBackgroundJson().getBackgroundGridStyle());
                    }

                    // The sheet is cancelable and reports through a TooltipCallback on the page
                    // fragment with argument 2. It is shown in that fragment's child
                    // FragmentManager under the tag mw2.
                    ScrollHost scrollHost = new ScrollHost();
                    scrollHost.setArguments(bundle);
                    scrollHost.setCancelable(true);
                    scrollHost.templateListener = new TooltipCallback(editFragment, 2);

                    FragmentManager fm = editFragment.getChildFragmentManager();
                    scrollHost.show(fm, "mw2");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();
                // Same sheet logic with come_from planner_print. With billing enabled, export type
                // 3 is recorded instead.
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (!AppUtils2.isContextAlive(owner.hostActivity)) return;
                    Bundle bundle = new Bundle();
                    int isCyo = owner.isCyo ? 1 : 0;
                    bundle.putInt("is_cyo", isCyo);
                    if (owner.templateId != null && !owner.templateId.isEmpty()) bundle.putString("template_id", owner.templateId);
                    if (owner.categoryName != null && !owner.categoryName.isEmpty()) bundle.putString("category_name", owner.categoryName);
                    if (owner.isProFlag != null && !owner.isProFlag.isEmpty()) bundle.putString("is_pro", owner.isProFlag);
                    if (owner.templateType != null && !owner.templateType.isEmpty()) bundle.putString("template_type", owner.templateType);
                    if (owner.searchText != null && !owner.searchText.isEmpty()) bundle.putString("search_text", owner.searchText);
                    if (isCyo == 0 && owner.templateName != null && !owner.templateName.isEmpty()) {
                        bundle.putString("template_name", owner.templateName);
                    }

                    if (owner.pageSize != null && !owner.pageSize.isEmpty()) bundle.putString("page_size", owner.pageSize);
                    if (owner.pageLayout != null && !owner.pageLayout.isEmpty()) bundle.putString("page_layout", owner.pageLayout);

                    int pageColor = owner.pageColor;
                    if (pageColor != 0) bundle.putString("page_color", AppUtils2.toHexColor(pageColor));

                    if (owner.pageType != null && !owner.pageType.isEmpty()) bundle.putString("page_type", owner.pageType);
                    if (owner.designName != null && !owner.designName.isEmpty()) {
                        bundle.putString("name", owner.designName);
                    }

                    AppUtils.putTwoStrings(bundle, "come_from", "planner_print", "is_from", "editor")
                            .showSheetWithoutCallback((androidx.fragment.app.FragmentActivity) owner.hostActivity, bundle);
                } else {
                    owner.exportType = 3;
                    owner.isActionPending = true;
                    owner.requestStoragePermission(true);
                }
                return;
            }
            case 8: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();

                // Identical to id 5 except that come_from is planner_share. With billing enabled
                // it also records export type 2.
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (!AppUtils2.isContextAlive(owner.hostActivity)) return;

                    Bundle bundle = new Bundle();
                    int isCyo = owner.isCyo ? 1 : 0;
                    bundle.putInt("is_cyo", isCyo);
                    if (owner.templateId != null && !owner.templateId.isEmpty()) bundle.putString("template_id", owner.templateId);
                    if (owner.categoryName != null && !owner.categoryName.isEmpty()) bundle.putString("category_name", owner.categoryName);
                    if (owner.isProFlag != null && !owner.isProFlag.isEmpty()) bundle.putString("is_pro", owner.isProFlag);
                    if (owner.templateType != null && !owner.templateType.isEmpty()) bundle.putString("template_type", owner.templateType);
                    if (owner.searchText != null && !owner.searchText.isEmpty()) bundle.putString("search_text", owner.searchText);
                    if (isCyo == 0 && owner.templateName != null && !owner.templateName.isEmpty()) {
                        bundle.putString("template_name", owner.templateName);
                    }

                    if (owner.pageSize != null && !owner.pageSize.isEmpty()) bundle.putString("page_size", owner.pageSize);
                    if (owner.pageLayout != null && !owner.pageLayout.isEmpty()) bundle.putString("page_layout", owner.pageLayout);

                    int pageColor = owner.pageColor;
                    if (pageColor != 0) bundle.putString("page_color", AppUtils2.toHexColor(pageColor));

                    if (owner.pageType != null && !owner.pageType.isEmpty()) bundle.putString("page_type", owner.pageType);
                    if (owner.designName != null && !owner.designName.isEmpty()) {
                        bundle.putString("name", owner.designName);
                    }

                    AppUtils.putTwoStrings(bundle, "come_from", "planner_share", "is_from", "editor")
                            .showSheetWithoutCallback((androidx.fragment.app.FragmentActivity) owner.hostActivity, bundle);
                } else {
                    owner.exportType = 2;
                    owner.isActionPending = true;
                    owner.requestStoragePermission(true);
                }
                return;
            }
            case 9: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();

                // The analytics event with is_from editor is logged before the invite screen
                // opens, so the tap is recorded even if opening throws.
                Bundle bundle = BundleFactory.bundleOf("is_from", "editor");
                Analytics.getDefaultInstance()
                        .logFirebaseEvent(bundle, "co_planning_invite_tapped");

                PlannerEditorFragment.openCoPlanningInvite(owner);
                return;
            }
            case 10: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();
                // getString needs an attached fragment and the email helper needs a live activity,
                // so the branch stops if either is missing.
                if (!AppUtils2.isContextAlive(owner.hostActivity) || !owner.isAdded()) {
                    return;
                }
                String email = "support@mail.example";
                // The subject embeds the app name: with app_name "Notes" it reads "FeedBack
                // Support (Notes)". The body is empty and the last argument is 0.
                String subject = "FeedBack Support (" + owner.getString(R.string.app_name) + ")";
                AppUtils2.sendFeedbackEmail(owner.getActivity(), email, subject, "", 0.0f);
                return;
            }
            case 11: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();
                // At the free page limit, a limit_reached sheet with is_from editor_duplicate_page
                // is shown instead of duplicating.
                if (owner.hasReachedFreePageLimit()) {
                    if (!AppUtils2.isContextAlive(owner.hostActivity)) return;
                    Bundle bundle = BundleFactory.bundleOf("come_from", "limit_reached", "is_from", "editor_duplicate_page");
                    BottomSheetManager.getInstance().showSheetWithoutCallback((androidx.fragment.app.FragmentActivity) owner.hostActivity, bundle);
                } else {
                    // pageDuplicated is set before the bounds checks, so it is true even when no
                    // page ends up copied.
                    ViewUtils.pageDuplicated = true;
                    // currentPageIndex is one-based: the shown page is pageList[currentPageIndex -
                    // 1]. The outer test allows an index up to size + 1, so the inner test keeps
                    // the lookup in range. With 3 pages, index 3 reads entry 2, while index 4
                    // passes the outer test but fails the inner one.
                    if (owner.pageList != null && !owner.pageList.isEmpty() && owner.currentPageIndex < owner.pageList.size() + 2) {
                        if (owner.currentPageIndex - 1 >= 0 && owner.currentPageIndex - 1 < owner.pageList.size()) {
                            owner.currentPlanner = owner.pageList.get(owner.currentPageIndex - 1);
                            // placeDragView receives the owner's last recorded touch values before
                            // the page is cloned.
                            owner.placeDragView(owner.touchStartY2, owner.lastTouchY, (int) owner.lastTouchX, owner.touchStartY);
                            try {
                                // The clone gets no hyperlink id, a new random page id and a
                                // mainUUID taken from the current time in milliseconds. It is
                                // passed to insertPage with currentPageIndex, one past the source
                                // page's list position.
                                PageTemplate clone = owner.currentPlanner.clone();
                                clone.setHyperlinkId(null);
                                clone.setPageId(UUID.randomUUID().toString());
                                clone.setMainUUID(String.valueOf(System.currentTimeMillis()));
                                owner.insertPage(owner.currentPageIndex, clone);
                                AppUtils2.showToastOnUiThread(owner.hostActivity, owner.pager, owner.getString(R.string.page_duplicated));
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 12: {
                ArrayList targetPages = owner.pageList;
                ArrayList sourcePages = owner.sourcePages;
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();
                // At the free page limit, a sheet with is_from editor_add_new_page is shown and no
                // page is added.
                boolean isLimitReached = owner.hasReachedFreePageLimit();
                if (isLimitReached) {
                    boolean isContextAlive = AppUtils2.isContextAlive(owner.hostActivity);
                    if (!isContextAlive) return;

                    Bundle bundle = BundleFactory.bundleOf(
                            "come_from", "limit_reached",
                            "is_from", "editor_add_new_page"
                    );
                    BottomSheetManager.getInstance().showSheetWithoutCallback((androidx.fragment.app.FragmentActivity) owner.hostActivity, bundle);
                    return;
                }

                // The server-id path runs only when isFromMyDesign is false, both lists are
                // non-empty, the index is no larger than pageList's size and the current entry is
                // non-null. Otherwise the else branch works from the active page fragment.
                if (!owner.isFromMyDesign && targetPages != null && sourcePages != null && !targetPages.isEmpty() && !sourcePages.isEmpty()
                        && owner.currentPageIndex <= targetPages.size() && targetPages.get(owner.currentPageIndex - 1) != null) {
                    PageTemplate currentPage = (PageTemplate) targetPages.get(owner.currentPageIndex - 1);
                    JsonUtils.toJsonOrString(currentPage);
                    // pageIdFromServer stays null when the current page has no server id, and that
                    // sends the branch to copyPreviousPage.
                    Integer pageIdFromServer = null;
                    if (currentPage != null && currentPage.getPageIdFromServer() != null) {
                        pageIdFromServer = currentPage.getPageIdFromServer();
                    }

                    // Look for the source page with the same server id
                    PageTemplate matchedSourcePage = null;
                    // Linear scan that stops at the first non-null source page whose server id
                    // equals the current one. For example, current id 42 against source ids 7, 42,
                    // 42 picks the entry at index 1.
                    for (int idx = 0; idx < sourcePages.size(); idx++) {
                        boolean entryIsNull = sourcePages.get(idx) == null;
                        if (!entryIsNull && pageIdFromServer != null && pageIdFromServer.equals(((PageTemplate) sourcePages.get(idx)).getPageIdFromServer())) {
                            matchedSourcePage = (PageTemplate) sourcePages.get(idx);
                            break;
                        }
                    }

                    boolean hasCurrentPage = currentPage != null;
                    boolean hasMatchedPage = matchedSourcePage != null;
                    // Without a server id or a matching source page, the previous page is copied.
                    // Otherwise the matched source page itself is handed to duplicatePage.
                    if (pageIdFromServer == null || !hasCurrentPage || !hasMatchedPage || !pageIdFromServer.equals(matchedSourcePage.getPageIdFromServer())) {
                        PlannerEditorFragment.copyPreviousPage(owner);
                    } else {
                        PlannerEditorFragment.duplicatePage(owner, matchedSourcePage);
                    }
                } else {
                    // If no page fragment is ready, the branch copies the previous page instead of
                    // reading currentData.
                    boolean editorReady = owner.isEditorReady();
                    if (!editorReady) {
                        PlannerEditorFragment.copyPreviousPage(owner);
                        return;
                    }

                    PageFragment activeFragment = (PageFragment) owner.getEditorFragment();
                    PageTemplate fragmentPage = activeFragment.currentData;
                    boolean hasFragmentPage = fragmentPage != null;
                    // hasPlannerJson is true only for a non-null, non-empty planner JSON. A null
                    // page or an empty or missing JSON also falls back to copyPreviousPage.
                    boolean hasPlannerJson = false;
                    if (hasFragmentPage && activeFragment.currentData.getPlannerJson() != null) {
                        hasPlannerJson = !activeFragment.currentData.getPlannerJson().isEmpty();
                    }

                    if (!hasPlannerJson) {
                        PlannerEditorFragment.copyPreviousPage(owner);
                        return;
                    }

                    try {
                        PageTemplate currentPage = activeFragment.currentData;
                        // The clone is checked for null before duplication. Any exception is
                        // logged and no page is added.
                        PageTemplate clonedPage = currentPage.clone();
                        java.util.Objects.requireNonNull(clonedPage);
                        PlannerEditorFragment.duplicatePage(owner, clonedPage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return;
            }
            case 13: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();
                try {
                    // The dialog uses the confirm title, the page delete message, and the delete
                    // and cancel labels. SaveCompleteCallback with argument 2 is attached as its
                    // listener before any dialog is shown.
                    MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(
                            owner.getString(R.string.dialog_confirm),
                            owner.getString(R.string.page_delete_msg),
                            owner.getString(R.string.delete),
                            owner.getString(R.string.btn_cancel)
                    );
                    dialogFragment.listener = new SaveCompleteCallback(owner, 2);
                    if (AppUtils2.isContextAlive(owner.hostActivity)) {
                        // onCreateDialog is called directly with the host activity and the
                        // returned Dialog is shown as is, without adding the fragment to a
                        // FragmentManager. Nothing is shown if the activity is gone or the dialog
                        // is null.
                        Dialog dialog = dialogFragment.onCreateDialog(owner.hostActivity);
                        if (dialog != null) dialog.show();
                    }
                } catch (Throwable e) {
                    // A failure while building or showing the dialog is only logged.
                    e.printStackTrace();
                }
                return;
            }
            case 14: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();
                // Id 14 does nothing unless a page fragment is ready, because the cast below
                // depends on it.
                boolean editorReady = owner.isEditorReady();
                if (editorReady) {
                    PageFragment fragment = (PageFragment) owner.getEditorFragment();
                    // requestMode and cropTarget are set before the permission request, so the
                    // fragment already holds them when it continues. Id 14 uses mode 2, id 15 uses
                    // 8 and default uses 9; cropTarget is always 1.
                    fragment.requestMode = 2;
                    fragment.cropTarget = 1;
                    fragment.checkStoragePermissions();
                }
                return;
            }
            case 15: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();

                if (owner.isEditorReady()) {
                    PageFragment fragment = (PageFragment) owner.getEditorFragment();
                    fragment.requestMode = 8;
                    fragment.cropTarget = 1;
                    fragment.checkStoragePermissions();
                }
                return;
            }
            // Any actionId outside 0 to 15 runs this branch. It differs from ids 14 and 15 only in
            // the request mode it sets.
            default: {
                PopupWindow popupWindow = owner.popupWindow;
                if (popupWindow != null) popupWindow.dismiss();

                if (owner.isEditorReady()) {
                    PageFragment fragment = (PageFragment) owner.getEditorFragment();
                    fragment.requestMode = 9;
                    fragment.cropTarget = 1;
                    fragment.checkStoragePermissions();
                }
                return;
            }
        }
    }
}
