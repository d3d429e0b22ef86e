/*
 * Handles taps from the planner editor's menu and toolbar controls; each listener instance carries
 * an action code, fixed at construction, that selects what a tap does. Nearly every action first
 * dismisses the editor's shared popup window. It then reads or changes state on the
 * PlannerEditorFragment it holds, or on that editor's current PageFragment, to add, duplicate or
 * delete pages, start export or purchase flows, show dialogs or reposition a panel. Actions that
 * open screens or dialogs first check that the host activity is alive with
 * AppUtils2.isContextAlive. Page-limit and billing checks always run before the work they guard.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Holds no state beyond its two final fields, so one editor can create many instances that differ
 * only in action code.
 */
public final class EditorClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 12 each have their own case in onClick; any other value goes to the default
     * branch.
     * Code 13, the text bar's Done, has its own case too.
     */
    public final int actionId;
    /**
     * The editor whose fields and methods every action reads or changes; it is set once in the
     * constructor and never replaced.
     */
    public final PlannerEditorFragment fragment;
    public EditorClickListener(final PlannerEditorFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    /**
     * Dispatches on actionId. The default label is written first, but Java still matches every
     * case label before using it, so only codes outside 0 to 12 reach it.
     */
    @Override
    public final void onClick(final View v) {
        if (plannerSticker != null) {
            onPlannerFieldClick();
            return;
        }
        switch (actionId) {
            default:
                // This branch follows the same steps as cases 11 and 12. It dismisses the popup,
                // and only when a page fragment is active it sets crop target 1 and a request
                // mode, then asks for storage permission.
                final PopupWindow p12 = fragment.popupWindow;
                if (p12 != null) p12.dismiss();
                // The cast below relies on this check; without it, a non-page editor fragment
                // would make the cast throw.
                if (fragment.hasPageFragment()) {
                    final PageFragment frag = (PageFragment) fragment.getEditorFragment();
                    // requestStoragePermission takes no arguments, so requestMode (9 here, 8 in
                    // case 12, 2 in case 11) is the only value that tells these three actions
                    // apart, and it must be set before the call.
                    frag.requestMode = 9;
                    frag.cropTarget = 1;
                    frag.requestStoragePermission();
                }
                break;

            case 12:
                final PopupWindow p11 = fragment.popupWindow;
                if (p11 != null) p11.dismiss();
                if (fragment.hasPageFragment()) {
                    final PageFragment frag = (PageFragment) fragment.getEditorFragment();
                    // Mode 8 for this action; otherwise identical to the default branch.
                    frag.requestMode = 8;
                    frag.cropTarget = 1;
                    frag.requestStoragePermission();
                }
                break;

            case 11:
                final PopupWindow p10 = fragment.popupWindow;
                if (p10 != null) p10.dismiss();
                if (fragment.hasPageFragment()) {
                    final PageFragment frag = (PageFragment) fragment.getEditorFragment();
                    // Mode 2 for this action; otherwise identical to the default branch.
                    frag.requestMode = 2;
                    frag.cropTarget = 1;
                    frag.requestStoragePermission();
                }
                break;

            case 10:
                // to delete selected page
                final PopupWindow p9 = fragment.popupWindow;
                if (p9!=null) p9.dismiss();
                // The page is not deleted here. The confirm dialog only receives a
                // DynamicDataListener with code 2 as its result handler, and that handler decides
                // what OK does.
                try {
                    AlertDialogFragment f = AlertDialogFragment.newOkCancelDialog(fragment.getString(com.planner.journal.R.string.dialog_confirm), fragment.getString(com.planner.journal.R.string.page_delete_msg), fragment.getString(com.planner.journal.R.string.delete), fragment.getString(com.planner.journal.R.string.btn_cancel));
                    final DynamicDataListener listener = new DynamicDataListener(fragment, 2);
                    f.dialogListener = listener;
                    if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                        // The dialog is built directly through onCreateDialog and shown, not added
                        // through a fragment manager, and only while the host activity is still
                        // alive.
                        Dialog dialog = f.onCreateDialog(fragment.hostActivity);
                        if (dialog!=null) {
                            dialog.show();
                        }
                    }
                } catch (Throwable e) {
                    // Any failure, from the string lookups to showing the dialog, is printed and
                    // swallowed, so the tap then does nothing visible.
                    e.printStackTrace();
                }
                break;

            case 9: {
                // Add new page
                final ArrayList<PageTemplate> pages = fragment.pageList;
                final ArrayList<PageTemplate> templatePages = fragment.sourcePages;
                final PopupWindow pNew = fragment.popupWindow;
                if (pNew != null) pNew.dismiss();
                // The page limit is checked first. When it is reached, no page is added and, if
                // the host is alive, the purchase screen opens with is_from set to
                // editor_add_new_page.
                if (fragment.hasReachedFreePageLimit()) {
                    if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                        Bundle bundle9 = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "editor_add_new_page");
                        // hostActivity is cast to FragmentActivity here, so the host must be one
                        // for this path to work.
                        ProManager.getInstance().openProScreen((FragmentActivity) fragment.hostActivity, bundle9);
                    }
                } else if (!fragment.isFromMyDesign && pages != null && templatePages != null
                        && !pages.isEmpty() && !templatePages.isEmpty()
                        && fragment.currentPageIndex <= pages.size() && pages.get(fragment.currentPageIndex - 1) != null) {
                    // currentPageIndex is 1-based: with currentPageIndex 3, the current page is
                    // pages.get(2). This branch runs only when template pages are enabled, both
                    // lists are non-empty and that page exists.
                    final PageTemplate current = pages.get(fragment.currentPageIndex - 1);
                    // The page is normalized before its server id is read, so the lookup below
                    // uses the value after normalization.
                    PageTemplateUtils.normalize(current);
                    final Integer pageIdFromServer;
                    if (current != null && current.getPageIdFromServer() != null) {
                        pageIdFromServer = current.getPageIdFromServer();
                    } else {
                        // A page without a server id leaves pageIdFromServer null, which skips the
                        // lookup and leads to a default page.
                        pageIdFromServer = null;
                    }
                    // look up the template page with the same server id
                    PageTemplate match = null;
                    if (pageIdFromServer != null) {
                        // Linear scan that skips null entries. The first template with an equal
                        // server id wins and later duplicates are ignored, and Integer.equals
                        // compares values, so distinct boxed objects with the same number still
                        // match.
                        for (int i = 0; i < templatePages.size(); i++) {
                            if (templatePages.get(i) != null
                                    && pageIdFromServer.equals(templatePages.get(i).getPageIdFromServer())) {
                                match = templatePages.get(i);
                                break;
                            }
                        }
                    }
                    // Only an exact server-id match adds that template page; a missing id or no
                    // match adds a default page. Example: current id 42 against template ids 7 and
                    // 42 adds the second template, while template ids 7 and 9 add a default page.
                    if (current != null && match != null && pageIdFromServer != null
                            && pageIdFromServer.equals(match.getPageIdFromServer())) {
                        PlannerEditorFragment.addTemplatePage(fragment, match);
                    } else {
                        PlannerEditorFragment.addDefaultPage(fragment);
                    }
                } else if (fragment.hasPageFragment() && ((PageFragment) fragment.getEditorFragment()).currentData != null
                        && ((PageFragment) fragment.getEditorFragment()).currentData.getPlannerJson() != null
                        && !((PageFragment) fragment.getEditorFragment()).currentData.getPlannerJson().isEmpty()) {
                    // This branch is reached when template pages are off or unusable. If the
                    // active page fragment holds non-empty planner JSON, a clone of its current
                    // data is reset by PageCopyUtils.resetForNewPage and added through the same
                    // addTemplatePage path.
                    final PageFragment pageFragment = (PageFragment) fragment.getEditorFragment();
                    try {
                        PageTemplate copy = pageFragment.currentData.clone();
                        PageCopyUtils.resetForNewPage(copy);
                        PlannerEditorFragment.addTemplatePage(fragment, copy);
                    } catch (Exception e) {
                        // If cloning, resetting or adding fails, the error is printed and no page
                        // is added at all, not even a default one.
                        e.printStackTrace();
                    }
                } else {
                    // Last resort when there is neither a usable template match path nor planner
                    // JSON to copy.
                    PlannerEditorFragment.addDefaultPage(fragment);
                }
                break;
            }

            case 8:
                //Duplicate page
                final PopupWindow p8 = fragment.popupWindow;
                if (p8!=null) p8.dismiss();
                // As when adding, the page limit is checked before anything else; the purchase
                // screen is tagged editor_duplicate_page.
                if (fragment.hasReachedFreePageLimit()) {
                    if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                        Bundle bundle8 = BundleUtils.bundleOf("come_from", "limit_reached", "is_from", "editor_duplicate_page");
                        ProManager.getInstance().openProScreen((FragmentActivity)fragment.hostActivity, bundle8);
                    }
                } else {
                    // This static flag is set before duplicating and is not reset anywhere in this
                    // method, so it stays true for whatever reads it afterwards.
                    EdgeToEdgeHelper.skipPageLimit = true;
                    final ArrayList<PageTemplate> pageList = fragment.pageList;
                    if (pageList!=null && !pageList.isEmpty() && fragment.currentPageIndex < pageList.size()+2) {
                        // pageIndex turns the 1-based currentPageIndex into a list index. The
                        // inner check makes sure it addresses an existing page: currentPageIndex 1
                        // with one page gives index 0, which passes.
                        final int pageIndex = fragment.currentPageIndex-1;
                        if (pageIndex >= 0 && pageIndex < pageList.size()) {
                            // The source page is stored on the editor as currentPage2, and the
                            // floating view bounds are set from the recorded touch coordinates
                            // before the copy is made.
                            fragment.currentPage2 = pageList.get(fragment.currentPageIndex-1);
                            fragment.setFloatingViewBounds(fragment.touchStartY2, fragment.lastTouchY, (int)fragment.lastTouchX, fragment.touchStartY);
                            try {
                                // The copy's hyperlink id is cleared, and it gets a random page id
                                // and a main UUID built from the current time in milliseconds, so
                                // it does not carry over the source's hyperlink id or page id.
                                PageTemplate copy = fragment.currentPage2.clone();
                                copy.setHyperlinkId(null);
                                copy.setPageId(UUID.randomUUID().toString());
                                copy.setMainUUID(String.valueOf(System.currentTimeMillis()));
                                // The position passed is currentPageIndex, which is one more than
                                // the source's list index: with the source at list index 1, the
                                // position passed is 2.
                                fragment.insertPage(fragment.currentPageIndex, copy);
                                // The confirmation appears only when cloning and inserting
                                // succeeded; any Throwable skips it and is only printed.
                                AppUtils2.showSnackbarOnUi(fragment.hostActivity, fragment.pager, fragment.getString(com.planner.journal.R.string.page_duplicated));
                            } catch (Throwable t8) {
                                t8.printStackTrace();
                            }
                        }
                    }
                }
                break;

            case 7:
                // to open mail client for support
                final PopupWindow p7 = fragment.popupWindow;
                if (p7 != null) p7.dismiss();

                // Requires both a live host and an attached fragment, because getActivity and
                // getString are called below.
                if (AppUtils2.isContextAlive(fragment.hostActivity) && fragment.isAdded()) {
                    AppUtils2.sendFeedbackEmail(fragment.getActivity(), "support@mail.example", "FeedBack Support (" + fragment.getString(R.string.app_name) + ")", "", 0.0f);
                }
                break;

            case 6:
                //for collab editing
                final PopupWindow p6 = fragment.popupWindow;
                if (p6!=null) p6.dismiss();

                // The invite tap is logged with is_from editor before saveDesign runs, so the
                // event is recorded however the save turns out.
                Bundle eventParams = BundleUtils.bundleOf("is_from", "editor");
                Analytics2.getDefaultInstance().logAnalyticsEvent(eventParams, "co_planning_invite_tapped");
                PlannerEditorFragment.saveDesign(fragment);
                break;

            case 5:
                //Share Pdf for planner
                final PopupWindow p5 = fragment.popupWindow;
                if (p5!=null) p5.dismiss();

                // Without billing support, no export starts; the purchase screen opens with a
                // bundle describing the current design and come_from planner_share. With billing
                // support, the export setup below runs instead.
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                        // Cases 4, 2 and 1 build this same bundle and differ only in come_from, so
                        // a change to its keys must be made in all four.
                        Bundle b = new Bundle();

                        // is_cyo
                        int isCyo = fragment.isCyo2 ? 1 : 0;
                        // is_cyo is always present as 0 or 1; every other key is added only when
                        // its value is non-null and non-empty, or non-zero for the colour.
                        b.putInt("is_cyo", isCyo);

                        // template_id
                        if (fragment.templateId != null && !fragment.templateId.isEmpty()) {
                            b.putString("template_id", fragment.templateId);
                        }

                        // category_name
                        if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) {
                            b.putString("category_name", fragment.categoryName);
                        }

                        // is_pro
                        if (fragment.isProFlag != null && !fragment.isProFlag.isEmpty()) {
                            b.putString("is_pro", fragment.isProFlag);
                        }

                        // template_type
                        if (fragment.templateType != null && !fragment.templateType.isEmpty()) {
                            b.putString("template_type", fragment.templateType);
                        }

                        // search_text (only if non-empty)
                        if (fragment.searchText != null && !fragment.searchText.isEmpty()) {
                            b.putString("search_text", fragment.searchText);
                        }

                        // template_name (only if cyo=0 and non-empty)
                        if (isCyo == 0 && fragment.templateName != null && !fragment.templateName.isEmpty()) {
                            b.putString("template_name", fragment.templateName);
                        }

                        // page_size / page_layout
                        if (fragment.pageSize != null && !fragment.pageSize.isEmpty()) {
                            b.putString("page_size", fragment.pageSize);
                        }
                        if (fragment.pageLayout != null && !fragment.pageLayout.isEmpty()) {
                            b.putString("page_layout", fragment.pageLayout);
                        }

                        // page_color (hex)
                        if (fragment.pageColor != 0) {
                            b.putString("page_color", AppUtils2.toHexColor(fragment.pageColor));
                        }

                        // page_type
                        if (fragment.pageType != null && !fragment.pageType.isEmpty()) {
                            b.putString("page_type", fragment.pageType);
                        }

                        // name
                        if (fragment.designName != null && !fragment.designName.isEmpty()) {
                            b.putString("name", fragment.designName);
                        }


                        // putStrings is given b together with the come_from and is_from pairs, and
                        // the purchase screen is then opened with b, using hostActivity cast to
                        // FragmentActivity.
                        BundleUtils2.putStrings(b, "come_from", "planner_share", "is_from", "editor")
                                .openProScreen((FragmentActivity) fragment.hostActivity, b);
                    }
                } else {
                    // exportType is the one value that differs between the four export actions: 2
                    // here and in case 2, 3 in case 4, 1 in case 1. It and hasPreviousPage are set
                    // before requestStoragePermission(true) is called.
                    fragment.exportType = 2;
                    fragment.hasPreviousPage = true;
                    fragment.requestStoragePermission(true);
                }
                break;

            case 4:
                //Print pdf for planner
                final PopupWindow p4 = fragment.popupWindow;
                if (p4!=null) p4.dismiss();

                // Same flow as case 5, with come_from planner_print on the purchase path and
                // exportType 3 on the export path.
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                        Bundle b = new Bundle();

                        // is_cyo
                        int isCyo = fragment.isCyo2 ? 1 : 0;
                        b.putInt("is_cyo", isCyo);

                        // template_id
                        if (fragment.templateId != null && !fragment.templateId.isEmpty()) {
                            b.putString("template_id", fragment.templateId);
                        }

                        // category_name
                        if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) {
                            b.putString("category_name", fragment.categoryName);
                        }

                        // is_pro
                        if (fragment.isProFlag != null && !fragment.isProFlag.isEmpty()) {
                            b.putString("is_pro", fragment.isProFlag);
                        }

                        // template_type
                        if (fragment.templateType != null && !fragment.templateType.isEmpty()) {
                            b.putString("template_type", fragment.templateType);
                        }

                        // search_text (only if non-empty)
                        if (fragment.searchText != null && !fragment.searchText.isEmpty()) {
                            b.putString("search_text", fragment.searchText);
                        }

                        // template_name (only if cyo=0 and non-empty)
                        if (isCyo == 0 && fragment.templateName != null && !fragment.templateName.isEmpty()) {
                            b.putString("template_name", fragment.templateName);
                        }

                        // page_size / page_layout
                        if (fragment.pageSize != null && !fragment.pageSize.isEmpty()) {
                            b.putString("page_size", fragment.pageSize);
                        }
                        if (fragment.pageLayout != null && !fragment.pageLayout.isEmpty()) {
                            b.putString("page_layout", fragment.pageLayout);
                        }

                        // page_color (hex)
                        if (fragment.pageColor != 0) {
                            b.putString("page_color", AppUtils2.toHexColor(fragment.pageColor));
                        }

                        // page_type
                        if (fragment.pageType != null && !fragment.pageType.isEmpty()) {
                            b.putString("page_type", fragment.pageType);
                        }

                        // name
                        if (fragment.designName != null && !fragment.designName.isEmpty()) {
                            b.putString("name", fragment.designName);
                        }


                        BundleUtils2.putStrings(b, "come_from", "planner_print", "is_from", "editor")
                                .openProScreen((FragmentActivity) fragment.hostActivity, b);
                    }
                } else {
                    fragment.exportType = 3;
                    fragment.hasPreviousPage = true;
                    fragment.requestStoragePermission(true);
                }
                break;

            case 3:
                // to add page background
                final PopupWindow p3 = fragment.popupWindow;
                if (p3!=null) p3.dismiss();
                // Runs only with an active page fragment. The dialog is hosted by that
                // PageFragment's child fragment manager, not the editor's.
                if (fragment.hasPageFragment()) {
                    PageFragment f = (PageFragment)fragment.getEditorFragment();
                    try {
                        Bundle b = new Bundle();
                        b.putFloat("sample_width", f.canvasWidth);
                        b.putFloat("sample_height", f.canvasHeight);

                        // background_is_spread is always sent and defaults to false when there is
                        // no background JSON or its flag is null; the null check also avoids
                        // unboxing a null Boolean.
                        boolean spreadFlag = false;
                        if (f.currentData.getBackgroundJson() != null && f.currentData.getBackgroundJson().isBackgroundIsSpread()!=null) {
                            spreadFlag = f.currentData.getBackgroundJson().isBackgroundIsSpread();
                        }
                        b.putBoolean("background_is_spread", spreadFlag);

                        // Colour and grid style are added only when present, so those keys are
                        // absent instead of holding placeholder values.
                        if (f.currentData.getBackgroundJson() != null && f.currentData.getBackgroundJson().getBackgroundColor()!=null) {
                            b.putString("background_color", f.currentData.getBackgroundJson().getBackgroundColor());
                        }
                        if (f.currentData.getBackgroundJson() != null && f.currentData.getBackgroundJson().getBackgroundGridStyle()!=null) {
                            b.putInt("background_grid_style", f.currentData.getBackgroundJson().getBackgroundGridStyle());
                        }
                        PageStyleDialog d = new PageStyleDialog();
                        d.setArguments(b);
                        d.setCancelable(true);
                        // Choices made in the dialog go to an EditorEventHandler bound to this
                        // PageFragment with code 2, and the dialog is shown under the tag zc4.
                        d.eventHandler = new EditorEventHandler(f, 2);
                        d.show(f.getChildFragmentManager(), "zc4");
                    } catch (Throwable t3) {
                        // Any exception while reading currentData or showing the dialog is
                        // printed, and nothing is shown.
                        t3.printStackTrace();
                    }
                }
                break;

            case 2:
                //Save Pdf
                final PopupWindow p2 = fragment.popupWindow;
                if (p2!=null) p2.dismiss();

                // Same flow as case 5, with come_from save_pdf; with billing support it uses
                // exportType 2, the same value as case 5.
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                        Bundle b = new Bundle();

                        // is_cyo
                        int isCyo = fragment.isCyo2 ? 1 : 0;
                        b.putInt("is_cyo", isCyo);

                        // template_id
                        if (fragment.templateId != null && !fragment.templateId.isEmpty()) {
                            b.putString("template_id", fragment.templateId);
                        }

                        // category_name
                        if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) {
                            b.putString("category_name", fragment.categoryName);
                        }

                        // is_pro
                        if (fragment.isProFlag != null && !fragment.isProFlag.isEmpty()) {
                            b.putString("is_pro", fragment.isProFlag);
                        }

                        // template_type
                        if (fragment.templateType != null && !fragment.templateType.isEmpty()) {
                            b.putString("template_type", fragment.templateType);
                        }

                        // search_text
                        if (fragment.searchText != null && !fragment.searchText.isEmpty()) {
                            b.putString("search_text", fragment.searchText);
                        }

                        // template_name (only if cyo=0 and non-empty)
                        if (isCyo == 0 && fragment.templateName != null && !fragment.templateName.isEmpty()) {
                            b.putString("template_name", fragment.templateName);
                        }

                        // page_size / page_layout
                        if (fragment.pageSize != null && !fragment.pageSize.isEmpty()) {
                            b.putString("page_size", fragment.pageSize);
                        }
                        if (fragment.pageLayout != null && !fragment.pageLayout.isEmpty()) {
                            b.putString("page_layout", fragment.pageLayout);
                        }

                        // page_color (hex)
                        if (fragment.pageColor != 0) {
                            b.putString("page_color", AppUtils2.toHexColor(fragment.pageColor));
                        }

                        // page_type
                        if (fragment.pageType != null && !fragment.pageType.isEmpty()) {
                            b.putString("page_type", fragment.pageType);
                        }

                        // name
                        if (fragment.designName != null && !fragment.designName.isEmpty()) {
                            b.putString("name", fragment.designName);
                        }


                        BundleUtils2.putStrings(b, "come_from", "save_pdf", "is_from", "editor")
                                .openProScreen((FragmentActivity) fragment.hostActivity, b);
                    }
                } else {
                    fragment.exportType = 2;
                    fragment.hasPreviousPage = true;
                    fragment.requestStoragePermission(true);
                }
                break;

            case 1:
                //Save Photo
                final PopupWindow p1 = fragment.popupWindow;
                if (p1!=null) p1.dismiss();

                // Same flow as case 5, with come_from save_photos; with billing support exportType
                // is 1.
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (AppUtils2.isContextAlive(fragment.hostActivity)) {
                        Bundle b = new Bundle();

                        // is_cyo
                        int isCyo = fragment.isCyo2 ? 1 : 0;
                        b.putInt("is_cyo", isCyo);

                        // template_id
                        if (fragment.templateId != null && !fragment.templateId.isEmpty()) {
                            b.putString("template_id", fragment.templateId);
                        }

                        // category_name
                        if (fragment.categoryName != null && !fragment.categoryName.isEmpty()) {
                            b.putString("category_name", fragment.categoryName);
                        }

                        // is_pro
                        if (fragment.isProFlag != null && !fragment.isProFlag.isEmpty()) {
                            b.putString("is_pro", fragment.isProFlag);
                        }

                        // template_type
                        if (fragment.templateType != null && !fragment.templateType.isEmpty()) {
                            b.putString("template_type", fragment.templateType);
                        }

                        // search_text
                        if (fragment.searchText != null && !fragment.searchText.isEmpty()) {
                            b.putString("search_text", fragment.searchText);
                        }

                        // template_name (only if cyo=0 and non-empty)
                        if (isCyo == 0 && fragment.templateName != null && !fragment.templateName.isEmpty()) {
                            b.putString("template_name", fragment.templateName);
                        }

                        // page_size / page_layout
                        if (fragment.pageSize != null && !fragment.pageSize.isEmpty()) {
                            b.putString("page_size", fragment.pageSize);
                        }
                        if (fragment.pageLayout != null && !fragment.pageLayout.isEmpty()) {
                            b.putString("page_layout", fragment.pageLayout);
                        }

                        // page_color (hex)
                        if (fragment.pageColor != 0) {
                            b.putString("page_color", AppUtils2.toHexColor(fragment.pageColor));
                        }

                        // page_type
                        if (fragment.pageType != null && !fragment.pageType.isEmpty()) {
                            b.putString("page_type", fragment.pageType);
                        }

                        // name
                        if (fragment.designName != null && !fragment.designName.isEmpty()) {
                            b.putString("name", fragment.designName);
                        }


                        BundleUtils2.putStrings(b, "come_from", "save_photos", "is_from", "editor")
                                .openProScreen((FragmentActivity) fragment.hostActivity, b);
                    }
                } else {
                    fragment.exportType = 1;
                    fragment.hasPreviousPage = true;
                    fragment.requestStoragePermission(true);
                }
                break;


            case 0:
                // All three other panels are hidden before the font colour bar is handled.
                fragment.hideOptionsPanel();
                fragment.hideToolsPanel();
                fragment.hideFontSizeBar();

                // scrollX is the horizontal centre of bottomBar2 plus the x offsets of bottomBar
                // and middleScrollView, truncated to int, and width/2 uses integer division.
                // Example: bottomBar2 at x 100 with width 51 gives 125, bottomBar at 10 gives 135,
                // and middleScrollView at 0 gives scrollX 135.
                final float pos = fragment.bottomBar2.getX() + (fragment.bottomBar2.getWidth()/2);
                final float endDelta = pos + fragment.bottomBar.getX();
                final float deltaX = endDelta + fragment.middleScrollView.getX();
                final int scrollX = (int)deltaX;
                // Acts only when the bar is not already visible. It is made INVISIBLE, so it takes
                // part in layout without being drawn, and the scroll is posted to run later on the
                // bar's message queue; a bar that is already visible is left untouched.
                if (fragment.fontColorBar != null && fragment.fontColorBar.getVisibility() != View.VISIBLE) {
                    fragment.fontColorBar.setVisibility(View.INVISIBLE);
                    fragment.fontColorBar.post(new OffsetRunnable(fragment, scrollX));
                }
                break;

            case 13:
                // The text bar's Done (setupTextToolbar): the soft keyboard goes and the page ends
                // the typing as when the keyboard closes (as the editor's save step does on a pen
                // device): the typed text is kept and its panel, opening, hides the text bar.
                if (fragment.hasPageFragment()) {
                    final PageFragment page = (PageFragment) fragment.getEditorFragment();
                    page.hideKeyboard();
                    page.onKeyboardVisibilityChanged(false, new android.graphics.Rect());
                }
                break;
        }
    }

    /** The planner sticker whose field the toolbar edits (null for the editor's own buttons). */
    public PlannerStickerView plannerSticker;

    /**
     * A button of the text toolbar while a planner sticker's field is edited (PlannerStickerView
     * wires them): 0 close keyboard, 1 bullet bar, 2 reminder, 3 previous field, 4 next field.
     */
    public EditorClickListener(PlannerEditorFragment fragment, PlannerStickerView plannerSticker, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
        this.plannerSticker = plannerSticker;
    }

    /**
     * The planner field's buttons: the keyboard closes through the page; the bullet button shows
     * or hides the bullet bar (the tools panel hideToolsPanel closes), the other bars closed first
     * as the size and colour buttons do; the reminder button opens the reminder sheet for the
     * field, anchored on the sticker, as the text sticker's does (MultiActionClickListener2 7);
     * previous and next move the editing to the neighbouring field and refresh the two buttons.
     */
    private void onPlannerFieldClick() {
        PlannerEditorFragment editor = this.fragment;
        PlannerStickerView sticker = this.plannerSticker;
        com.ui.layering_view.new_way.PW_PlannerEditText field = sticker.selectedText;
        switch (actionId) {
            case 0:
                if (editor.hasPageFragment()) {
                    ((PageFragment) editor.getEditorFragment()).hideKeyboard();
                }
                return;
            case 1:
                editor.hideOptionsPanel();
                editor.hideFontSizeBar();
                if (editor.fontColorBar != null) {
                    editor.fontColorBar.setVisibility(View.GONE);
                }
                if (editor.bulletBar != null) {
                    editor.bulletBar.setVisibility(editor.bulletBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                return;
            case 2:
                if (field != null && ContextUtils.isContextAlive(editor.hostActivity) && editor.isAdded()) {
                    editor.showReminderSheet(field, null, sticker, 0, 0);
                }
                return;
            case 3:
            case 4:
                if (field == null) {
                    return;
                }
                int index = field.getCurrIndex() + (actionId == 3 ? -1 : 1);
                if (index < 0 || index >= sticker.textFields.size()) {
                    return;
                }
                com.ui.layering_view.new_way.PW_PlannerEditText target = sticker.textFields.get(index);
                sticker.setTouchedEt(target);
                sticker.focusTextEditor(target);
                if (editor.gotoPreviousButton != null && editor.gotoNextButton != null) {
                    sticker.updateNavButtons(editor.gotoPreviousButton, editor.gotoNextButton);
                }
                return;
            default:
                return;
        }
    }
}
