/*
 * Runs one of many deferred UI actions on a PlannerEditorFragment, chosen by the mode given at
 * construction, so callers can post it to a view or handler and have it run later. Most modes
 * scroll a button strip, enable undo or redo, or store view sizes in host fields. Others finish a
 * page change, step a repeating zoom, show a one-time tooltip, open a congratulations dialog with
 * descriptive arguments, or reload data. All state lives on the host, and mode 12 chains into mode
 * 13 by posting a new instance.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ui.activity.PW_EditorActivity;
import com.ui.view.zoomview.PW_ZoomLayout;

public final class EditorCallback implements Runnable {
    /**
     * Selects the action in run. Values 0 to 24 have their own cases, and any other value falls to
     * the default width-measuring branch.
     */
    public final int mode;
    /**
     * The fragment whose views and fields every mode reads or updates.
     */
    public final PlannerEditorFragment host;

    /** The same fragment as host, under the name the editor's close flow (NotificationHandler) reads. */
    public final PlannerEditorFragment fragment;

    public EditorCallback(PlannerEditorFragment plannerEditorFragment, int i) {
        this.mode = i;

        this.host = plannerEditorFragment;
        this.fragment = plannerEditorFragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Scrolls the middle strip half a hyperlink-button width in, e.g. a 120 px button
                // scrolls to x = 60. Mode 24 repeats this exactly.
                int scrollX = this.host.hyperlinkButton.getWidth() / 2;
                this.host.middleScrollView.scrollTo(scrollX, 0);
                return;
            }

            case 1: {
                // Modes 1 to 9 scroll bulletScrollView so the named button's left edge is at the
                // start. The cast truncates getX's float, e.g. 87.6 becomes 87.
                this.host.bulletScrollView.scrollTo((int) this.host.bulletButton1.getX(), 0);
                return;
            }

            case 2: {
                this.host.bulletScrollView.scrollTo((int) this.host.bulletButton2.getX(), 0);
                return;
            }

            case 3: {
                this.host.bulletScrollView.scrollTo((int) this.host.bulletButton3.getX(), 0);
                return;
            }

            case 4: {
                this.host.bulletScrollView.scrollTo((int) this.host.addButton.getX(), 0);
                return;
            }

            case 5: {
                this.host.bulletScrollView.scrollTo((int) this.host.bulletButton5.getX(), 0);
                return;
            }

            case 6: {
                this.host.bulletScrollView.scrollTo((int) this.host.bulletButton6.getX(), 0);
                return;
            }

            case 7: {
                this.host.bulletScrollView.scrollTo((int) this.host.bulletButton7.getX(), 0);
                return;
            }

            case 8: {
                this.host.bulletScrollView.scrollTo((int) this.host.extraBulletButton.getX(), 0);
                return;
            }

            case 9: {
                this.host.bulletScrollView.scrollTo((int) this.host.bulletNoneButton.getX(), 0);
                return;
            }

            case 10: {
                View btnUndo = this.host.undoButton;
                // Undo and redo views may be absent, so each is null-checked before it is enabled.
                if (btnUndo != null) {
                    btnUndo.setEnabled(true);
                }
                return;
            }

            case 11: {
                View btnRedo = this.host.redoButton;
                if (btnRedo != null) {
                    btnRedo.setEnabled(true);
                }
                return;
            }

            case 12: {
                // Mode 12 finishes a page change. It clears the picker flag and hides both
                // edge-page layouts (8 is View.GONE), then handles the current index as either an
                // inner page or the first or last page.
                PlannerEditorFragment.isPickerOpen = false;
                int i = this.host.currentPageIndex;
                this.host.firstPageLayout.setVisibility(8);
                this.host.lastPageLayout.setVisibility(8);

                if (PlannerEditorFragment.isPickerOpen) {
                    return;
                }

                // Only inner pages take this branch. With 5 pages, indexes 1 to 3 do, while 0 and
                // 4 reset the layout instead.
                if (i != 0 && i != this.host.pagerAdapter.fragmentList.size() - 1) {
                    this.host.selectPage(i);

                    Fragment page = this.host.getPageFragment2(i);

                    // Storing the fragment and index on the host lets later modes and host methods
                    // work on the page just selected.
                    this.host.currentFragment = page;
                    this.host.currentPageIndex = i;

                    // Undo/redo state, refresh and reminders are updated only when the page is a
                    // PageFragment.
                    if (page instanceof PageFragment) {
                        ((PageFragment) page).updateUndoRedoButtons();
                        ((PageFragment) page).postRefresh();
                        ((PageFragment) page).collectReminders(null);
                    }

                    // Each cast is guarded by hasPageFragment, and the editor fragment is fetched
                    // again for every call.
                    if (this.host.hasPageFragment()) {
                        ((PageFragment) this.host.getEditorFragment()).clearStickers();
                        ((PageFragment) this.host.getEditorFragment()).applyBackground();
                        ((PageFragment) this.host.getEditorFragment()).confirmExitEdit(null);
                    }

                    PW_ZoomLayout zoomLayout = this.host.getZoomLayout();
                    // Fades the container in only when the page is zoomed, meaning the average
                    // zoom differs from the minimum.
                    if (zoomLayout != null
                            && zoomLayout.getAvgZoom() != zoomLayout.getMinZoom()) {
                        PlannerEditorFragment.fadeIn(this.host.layoutContainer);
                    }

                    this.host.updateToolLayout();

                    if (zoomLayout != null && this.host.hasPageFragment()) {
                        // Queues mode 13 on the zoom layout 100 ms later, so centring and toolbar
                        // updates run after this pass rather than inside it.
                        zoomLayout.postDelayed(new EditorCallback(this.host, 13), 100L);
                    }
                } else {
                    // The first or last page resets the layout, shows the arrows that fit the
                    // index and lets the pager take input again.
                    this.host.resetLayout();
                    this.host.updateArrowVisibility(i);
                    this.host.updatePagerSwipe(true);
                }

                return;
            }

            case 13: {
                // Mode 13, posted by mode 12, centres the zoom layout and then updates toolbar
                // visibility only when a page fragment is present.
                this.host.centerZoomLayout();
                if (this.host.hasPageFragment()) {
                    ((PageFragment) this.host.getEditorFragment()).updateToolbarVisibility();
                }
                return;
            }

            case 14: {
                PW_ZoomLayout zl = this.host.getZoomLayout();
                // Mode 14 recomputes swipe directions for the current zoom layout with the flag
                // false. The layout may be null, and that is passed through unchecked.
                this.host.updateSwipeDirection(zl, false);
                return;
            }

            case 15: {
                // Mode 15 is one step of a repeating zoom. It reposts styleHelper with no delay,
                // so each step queues the next, and the loop ends only when the handler's queue is
                // cleared below.
                if (this.host.delayHandler != null && this.host.styleHelper != null) {
                    this.host.delayHandler.postDelayed(this.host.styleHelper, 0L);
                }

                if (this.host.hasPageFragment()) {
                    PW_ZoomLayout currentLayout = ((PageFragment) this.host.getEditorFragment()).zoomLayout;
                    // A missing zoom layout falls back to a current zoom of 1.0 and a maximum of
                    // 4.0.
                    float pageCurrentZoom = currentLayout != null
                            ? currentLayout.getBtnCurrentZoom()
                            : 1.0f;

                    PW_ZoomLayout maxLayout = ((PageFragment) this.host.getEditorFragment()).zoomLayout;
                    float pageMaxZoom = maxLayout != null
                            ? maxLayout.getMaxZoom()
                            : 4.0f;

                    // keep repeating until the zoom reaches its max or min
                    if (!(pageCurrentZoom >= pageMaxZoom)) {
                        // This is reached only below the maximum. If the zoom is also above the
                        // minimum, the method returns and the loop continues. With min 1.0 and max
                        // 4.0, a zoom of 2.0 returns, while 4.0 or 1.0 falls through to stop.
                        PW_ZoomLayout minCheckLayout = ((PageFragment) this.host.getEditorFragment()).zoomLayout;
                        float pageCurrentState = minCheckLayout != null
                            ? minCheckLayout.getBtnCurrentZoom()
                            : 1.0f;

                        if (!(pageCurrentState <= ((PageFragment) this.host.getEditorFragment()).getMinZoom())) {
                            return;
                        }
                    }

                    Handler handler = this.host.delayHandler;
                    if (handler != null) {
                        // Passing null removes every callback and message on this handler,
                        // stopping the repeat along with anything else posted to it.
                        handler.removeCallbacksAndMessages(null);
                    }
                }

                return;
            }

            case 16: {
                // Mode 16 reloads journal data before building the pager, so the pager is set up
                // from fresh data.
                this.host.loadJournalData();
                this.host.setupViewPager();
                return;
            }

            case 17: {
                Activity activity = this.host.hostActivity;
                // Mode 17 shows the font-colour tooltip at most once. It needs a live activity,
                // the font tooltip already shown, the colour tooltip not yet shown, and both the
                // button and frame visible (0 is View.VISIBLE).
                if (AppUtils2.isContextAlive(activity)) {
                    AppPreferences prefs = AppPreferences.getInstance();
                    boolean toolTipShown = prefs.preferences.getBoolean("is_key_board_font_tool_tip_shown", false);
                    if (toolTipShown) {
                        prefs = AppPreferences.getInstance();
                        boolean colorToolTipShown = prefs.preferences.getBoolean("is_key_board_font_color_tool_tip_shown", false);
                        if (!colorToolTipShown) {
                            View fontColorBtn = this.host.fontColorButton;
                            if (fontColorBtn != null && fontColorBtn.getVisibility() == 0) {
                                View frame = this.host.frameContainer;
                                if (frame != null && frame.getVisibility() == 0) {
                                    try {
                                        View anchor = this.host.fontColorButton;
                                        // Stops and drops any running popup controller first, so
                                        // only the new tooltip is on screen.
                                        AppUtils2.stopPopupController();
                                        AppUtils2.popupController = null;
                                        if (anchor != null) {
                                            anchor.post(new TooltipGuideRunnable(activity, anchor, 4));
                                        }

                                        // The shown flag is saved even when anchor is null, so the
                                        // tooltip is not tried again. apply writes it without
                                        // blocking.
                                        prefs = AppPreferences.getInstance();
                                        ((SharedPreferences.Editor) prefs.editor)
                                                .putBoolean("is_key_board_font_color_tool_tip_shown", true);
                                        ((SharedPreferences.Editor) prefs.editor).apply();
                                    } catch (Throwable e) {
                                        // A failure is printed and swallowed instead of escaping
                                        // run.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }

            case 18: {
                try {
                    // Mode 18 builds the dialog's arguments. Each string goes in only when it is
                    // non-null and non-empty, so a missing key means no value.
                    Bundle bundle = new Bundle();
                    String categoryName = this.host.categoryName;
                    if (categoryName != null && categoryName.length() > 0) {
                        bundle.putString("category_name", this.host.categoryName);
                    }
                    String templateId = this.host.templateId;
                    if (templateId != null && templateId.length() > 0) {
                        bundle.putString("template_id", this.host.templateId);
                    }
                    String sourceFrom = this.host.sourceFrom;
                    if (sourceFrom != null && sourceFrom.length() > 0) {
                        // An explicit source wins. Otherwise "deeplink" is recorded only if the
                        // deep-link handler has parsed a link, and with neither, is_from is left
                        // out.
                        bundle.putString("is_from", this.host.sourceFrom);
                    } else {
                        boolean deepLinkParsed = DeepLinkHandler.getInstance().parsed;
                        if (deepLinkParsed) {
                            bundle.putString("is_from", "deeplink");
                        }
                    }
                    String pro = this.host.isProFlag;
                    if (pro != null && pro.length() > 0) {
                        bundle.putString("is_pro", this.host.isProFlag);
                    }


                    String templateType2 = this.host.templateType;
                    if (templateType2 != null && templateType2.length() > 0) {
                        bundle.putString("template_type", this.host.templateType);
                    }

                    AppPreferences prefs = AppPreferences.getInstance();
                    boolean billingSupported = prefs.isBillingSupported();
                    // is_pro_user is always present, as "1" or "0" taken from isBillingSupported.
                    bundle.putString("is_pro_user", billingSupported ? "1" : "0");

                    String searchText = this.host.searchText;
                    if (searchText != null && searchText.length() > 0) {
                        bundle.putString("search_text", this.host.searchText);
                    }

                    // is_cyo is stored as an int, and template_name is added only when it is 0.
                    int cyo = this.host.isCyo2 ? 1 : 0;
                    bundle.putInt("is_cyo", cyo);

                    if (cyo == 0) {
                        String templateName = this.host.templateName;
                        if (templateName != null && templateName.length() > 0) {
                            bundle.putString("template_name", this.host.templateName);
                        }
                    }

                    String pageSize = this.host.pageSize;
                    if (pageSize != null && pageSize.length() > 0) {
                        bundle.putString("page_size", this.host.pageSize);
                    }

                    String pageLayout = this.host.pageLayout;
                    if (pageLayout != null && pageLayout.length() > 0) {
                        bundle.putString("page_layout", this.host.pageLayout);
                    }

                    int rgb = this.host.pageColor;
                    // A colour of 0 counts as unset. Any other value is stored as text through
                    // toHexColor.
                    if (rgb != 0) {
                        bundle.putString("page_color", AppUtils2.toHexColor(rgb));
                    }

                    String pageType = this.host.pageType;
                    if (pageType != null && pageType.length() > 0) {
                        bundle.putString("page_type", this.host.pageType);
                    }

                    String designName = this.host.designName;
                    if (designName != null && designName.length() > 0) {
                        bundle.putString("name", this.host.designName);
                    }

                    int appOpenCount = AppPreferences.getInstance().getAppOpenCount();
                    // Stored as a string, e.g. a count of 7 becomes "7".
                    bundle.putString("app_open_count", appOpenCount + "");

                    CongratulationsDialogFragment cgDialog = new CongratulationsDialogFragment();
                    cgDialog.setCancelable(true);
                    cgDialog.setArguments(bundle);
                    // The dialog is given a NotificationHandler built around this callback, which
                    // it holds in its host field.
                    cgDialog.host = new NotificationHandler(this, 27);

                    FragmentManager fm = this.host.getParentFragmentManager();
                    // Shown on the parent fragment manager under tag "u14". Any failure in
                    // building or showing it is printed by the catch below.
                    cgDialog.show(fm, "u14");
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                return;
            }

            case 19: {
                this.host.showSaveToolTip();
                return;
            }

            case 20: {
                // Mode 20 requires the host activity to be a PW_EditorActivity, since the cast
                // throws for any other type.
                PW_EditorActivity activity = (PW_EditorActivity) this.host.hostActivity;
                activity.showCollections();
                this.host.updateMoreInfoView();
                // Sets the shared static flag only after collections are shown and the info button
                // is updated.
                EdgeToEdgeHelper.enabled = true;
                return;
            }

            case 21: {
                this.host.updateMoreInfoView();
                return;
            }

            case 22: {
                if (this.host.layoutContainer != null) {
                    // Mode 22 uses INVISIBLE, which hides the container but keeps its space in the
                    // layout, unlike GONE.
                    this.host.layoutContainer.setVisibility(View.INVISIBLE);
                }
                return;
            }

            case 23: {
                if (this.host.bottomSpaceLayout != null) {
                    // Mode 23 stores current heights in host fields. A null view leaves its field
                    // unchanged, and a view not yet laid out reports 0.
                    this.host.pointerCount = this.host.bottomSpaceLayout.getHeight();
                }
                if (this.host.layoutContainer != null) {
                    this.host.lastScrollY = this.host.layoutContainer.getHeight();
                }
                return;
            }

            case 24: {
                int scrollX = this.host.hyperlinkButton.getWidth() / 2;
                this.host.middleScrollView.scrollTo(scrollX, 0);
                return;
            }

            default: {
                // Any unlisted mode stores widths: widthSpaceView's goes into activePointerId and
                // layoutContainer's into lastPageIndex. Null views leave the old values.
                if (this.host.widthSpaceView != null) {
                    this.host.activePointerId = this.host.widthSpaceView.getWidth();
                }
                if (this.host.layoutContainer != null) {
                    this.host.lastPageIndex = this.host.layoutContainer.getWidth();
                }
                return;
            }
        }
    }
}
