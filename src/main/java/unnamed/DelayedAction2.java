/*
 * Deferred UI steps for the planner editor and its page-style dialog, run once posted to a view or
 * handler. One constructor binds a PlannerEditorFragment and the other a PageStyleDialog. run
 * checks styleDialog first, then switches on action over the editor's fields and views. Several
 * actions chain: 12 posts action 13 after 100 ms, 15 re-posts the editor's styleHelper, and 18
 * gives the bottom sheet a dismiss callback built from this runnable. Cases without null checks
 * need their views to exist when the runnable fires.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.ui.activity.PW_EditorActivity;
import com.ui.view.zoomview.PW_ZoomLayout;

public final class DelayedAction2 implements Runnable
{

    /**
     * Chooses the branch in run. In the editor form, every value from 0 to 24 has its own case,
     * and any other value, including negatives, runs the default branch.
     */
    public final int action;
    /**
     * Null in the page-style dialog form, which is why run tests styleDialog before touching it.
     */
    public final PlannerEditorFragment editor;

    /**
     * Editor form; styleDialog keeps its default of null, so run takes the editor switch.
     */
    public DelayedAction2(PlannerEditorFragment editor2, int paramInt)
    {
        action = paramInt;
        editor = editor2;
    }

    /**
     * The page-style dialog's form (PageStyleDialog), as the page sheet's PostRunnable: actions
     * 0, 1 and 2 scroll the page-type list, the colour row and the ratio cards to their selection
     * once laid out; action 3, posted 500 ms after the colour picker opens, lets the picker open
     * again (pickerBusy off).
     */
    public DelayedAction2(PageStyleDialog dialog, int paramInt)
    {
        action = paramInt;
        editor = null;
        styleDialog = dialog;
    }

    /** The page-style dialog for that form; null for the editor's. */
    public PageStyleDialog styleDialog;

    /**
     * Each scroll case checks its recycler first and clamps the index with Math.max, so a
     * selection of -1 scrolls to position 0. Any action other than 0, 1 or 2 clears pickerBusy.
     */
    private void runForStyleDialog()
    {
        PageStyleDialog dialog = styleDialog;
        switch (action)
        {
            case 0:
                // selectedPosition is checked as an Object, so the scroll happens only when it
                // holds an Integer.
                if (dialog.pageTypeRecycler != null && dialog.styleAdapter != null
                        && dialog.styleAdapter.selectedPosition instanceof Integer) {
                    dialog.pageTypeRecycler.scrollToPosition(Math.max(0, (Integer) dialog.styleAdapter.selectedPosition));
                }
                return;
            case 1:
                if (dialog.fontRecycler != null) {
                    dialog.fontRecycler.scrollToPosition(Math.max(0, dialog.selectedColorIndex));
                }
                return;
            case 2:
                if (dialog.cyoRecycler != null) {
                    dialog.cyoRecycler.scrollToPosition(Math.max(0, dialog.selectedRatioIndex));
                }
                return;
            default:
                dialog.pickerBusy = false;
        }
    }

    @Override    
    public final void run()
    {
        if (styleDialog != null) {
            runForStyleDialog();
            return;
        }
        switch (action)
        {
        // Stores overlayView's width in activePointerId and layoutContainer's width in
        // lastPageIndex, skipping whichever view is null.
        default:
            View view = editor.overlayView;
            if(view != null){
             editor.activePointerId = view.getWidth();
            }
            view = editor.layoutContainer;
            if(view !=null){
              editor.lastPageIndex = view.getWidth();  
            }
            return;
        // Stores the bottom space height in pointerCount and the content height in lastScrollY; null
        // views are skipped.
        case 23:
        	View view2;
        	view2 = editor.bottomSpaceLayout;
        	if (view2 != null) {
        		editor.pointerCount = view2.getHeight();
        	}
        	view =  editor.layoutContainer;
            if(view != null){
           editor.lastScrollY = view.getHeight(); 
        }
            return;
        // Cases 24 and 0 both scroll middleScrollView to half the hyperlinkButton width. Neither view
        // is null-checked.
        case 24:
            int i;
            i = editor.hyperlinkButton.getWidth() / 2;

            editor.middleScrollView.scrollTo(i, 0);
            return;
        case 0:
            i = editor.hyperlinkButton.getWidth() / 2;

            editor.middleScrollView.scrollTo(i, 0);
            return;

        // Cases 1 to 9 scroll bulletScrollView horizontally to one button's X position, truncated
        // to int; a button at X 412.7 gives scrollTo(412, 0).
        case 1:
            editor.bulletScrollView.scrollTo((int)editor.bulletButton1.getX(), 0);
            return;

        case 2:
            editor.bulletScrollView.scrollTo((int)editor.alignCenterButton.getX(), 0);
            return;

        case 3:
            editor.bulletScrollView.scrollTo((int)editor.alignRightButton.getX(), 0);
            return;

        case 4:
            editor.bulletScrollView.scrollTo((int)editor.addButton.getX(), 0);
            return;

        case 5:
            editor.bulletScrollView.scrollTo((int)editor.bulletButton5.getX(), 0);
            return;

        case 6:
            editor.bulletScrollView.scrollTo((int)editor.bulletButton6.getX(), 0);
            return;

        case 7:
            editor.bulletScrollView.scrollTo((int)editor.bulletButton7.getX(), 0);
            return;

        case 8:
            editor.bulletScrollView.scrollTo((int)editor.extraBulletButton.getX(), 0);
            return;

        case 9:
            editor.bulletScrollView.scrollTo((int)editor.bulletNoneButton.getX(), 0);
            return;

        // Cases 10 and 11 re-enable the back icon and the redo button, skipping a null view.
        case 10:
            View view3 = editor.backIcon;
            if (view3 != null)
                view3.setEnabled(true);
            return;

        case 11:
            if (editor.redoButton != null)
                editor.redoButton.setEnabled(true);
            return;

        // Clears the static picker flag and hides the first and last page layouts. It then
        // activates page k, or, when k is the first or last pager entry, calls resetLayout,
        // updateArrowVisibility and updatePagerSwipe(true) instead.
        case 12:

            PlannerEditorFragment.isPickerOpen = false;
            int k = editor.currentPageIndex;
            editor.firstPageLayout.setVisibility(8);
            editor.lastPageLayout.setVisibility(8);
            if (!PlannerEditorFragment.isPickerOpen)
            {

                // With five fragments, k=2 is activated, while k=0 or k=4 takes the reset branch.
                if (k != 0 && k != editor.pagerAdapter.fragmentList.size() - 1)
                {

                    // The page is selected before its fragment is fetched. Only a PageFragment
                    // receives the undo/redo update, the refresh and the reminder collection.
                    editor.selectPage(k);
                    editor.currentFragment = editor.getPageFragment(k);
                    editor.currentPageIndex = k;
                    if ((editor.currentFragment != null) && (editor.currentFragment instanceof PageFragment))
                    {
                        PageFragment editorfragment2_2 = (PageFragment)editor.currentFragment;
                        editorfragment2_2.updateUndoRedoButtons();
                        editorfragment2_2.postRefresh();
                        editorfragment2_2.collectReminders(null);
                    }
                    // When the editor fragment is a page fragment, its stickers are cleared, its
                    // background is reapplied and then confirmExitEdit runs, in that order.
                    if (editor.hasPageFragment())
                    {
                        ((PageFragment)editor.getEditorFragment()).clearStickers();
                        ((PageFragment)editor.getEditorFragment()).applyBackground();
                        ((PageFragment)editor.getEditorFragment()).confirmExitEdit(null);
                    }

                    PW_ZoomLayout pw_zoomlayout = editor.getZoomLayout();

                    // layoutContainer fades in only when the average zoom differs from the minimum
                    // zoom.
                    if (pw_zoomlayout != null && pw_zoomlayout.getAvgZoom() != pw_zoomlayout.getMinZoom())
                        PlannerEditorFragment.fadeIn(editor.layoutContainer);
                    editor.updateToolLayout();

                    // Action 13 runs 100 ms later on the zoom layout, only when both the zoom
                    // layout and a page fragment exist.
                    if (pw_zoomlayout != null && editor.hasPageFragment()) {
                      pw_zoomlayout.postDelayed(new DelayedAction2(
                          editor,
                          13
                        ), 100L);
                    }
                } else
                {

                    editor.resetLayout();
                    editor.updateArrowVisibility(k);
                    editor.updatePagerSwipe(true);
                }
            }
            return;

        // Centres the zoom layout, then updates the page fragment's toolbar visibility if a page
        // fragment is present.
        case 13:
            editor.centerZoomLayout();
            if (editor.hasPageFragment())
                ((PageFragment)editor.getEditorFragment()).updateToolbarVisibility();
            return;

        case 14:
            editor.updateSwipeDirection(editor.getZoomLayout(), false);
            return;

        case 15:
            // Re-posts styleHelper with no delay, so it repeats until the zoom bound check below
            // clears delayHandler2.
            if (editor.delayHandler != null && editor.styleHelper != null)
                editor.delayHandler.postDelayed(editor.styleHelper, 0L);
            // A missing zoom layout falls back to a current zoom of 1.0 and a maximum of 4. With
            // current 2.0, max 4 and min 1, the case returns and styleHelper runs again. At 4.0 or
            // at the minimum, the handler is emptied.
            if (editor.hasPageFragment())
            {
                PageFragment k2 = (PageFragment)editor.getEditorFragment();
                float f1;
                if(k2.zoomLayout !=null)
                  f1 = k2.zoomLayout.getBtnCurrentZoom();
                else
                    f1 = 1.0F;
                PageFragment j2 = (PageFragment)editor.getEditorFragment();

                float f2;
                if(j2.zoomLayout !=null)
                    f2 = j2.zoomLayout.getMaxZoom();
                else
                    f2 = 4F;
                // Stop repeating only once the zoom has reached its maximum or minimum
                if(!(f1 >= f2)){
                    PageFragment editorfragment4 = (PageFragment)editor.getEditorFragment();
                    float f3;
                    if(editorfragment4.zoomLayout !=null)
                       f3 = editorfragment4.zoomLayout.getBtnCurrentZoom();
                    else
                       f3 = 1.0F;
                    if (!(f3 <= ((PageFragment)editor.getEditorFragment()).getMinZoom()))
                        return;
                }
                // removeCallbacksAndMessages(null) drops every pending callback on delayHandler,
                // including the styleHelper re-post made at the top of this case. Without a page
                // fragment, that re-post is not cancelled here.
                if (editor.delayHandler != null)
                {
                    editor.delayHandler.removeCallbacksAndMessages(null);
                }
            }
            return;

        // Journal data is loaded before the view pager is set up.
        case 16:
            editor.loadJournalData();
            editor.setupViewPager();
            return;
            
        // The font-colour tip shows once. It needs a live activity, the font tip already shown,
        // the colour tip not yet shown, and both the font colour button and its frame visible.
        case 17:
            if (AppUtils.isContextAlive(editor.hostActivity)) {
                if (AppPreferences.getInstance().preferences.getBoolean("is_key_board_font_tool_tip_shown", false)) {
                    if (!AppPreferences.getInstance().preferences.getBoolean("is_key_board_font_color_tool_tip_shown", false)) {
                        if (editor.fontColorButton != null && editor.fontColorButton.getVisibility() == View.VISIBLE) {
                            if (editor.frameContainer != null && editor.frameContainer.getVisibility() == View.VISIBLE) {
                                try {
                                    Activity activity = editor.hostActivity;
                                    View view11 = editor.fontColorButton;
                                    // Any running popup is stopped and its controller cleared
                                    // before guide step 4 is posted on the font colour button.
                                    AppUtils2.stopPopupController();
                                    AppUtils2.popupController = null;
                                    if (view11 != null) {
                                        view11.post(new GuideStepRunnable(activity, view11, 4));
                                    }
                                    // The shown flag is written and applied after the post, so the
                                    // tip is not offered again. If anything earlier throws, the
                                    // flag stays unset and the error is printed.
                                    AppPreferences userSession = AppPreferences.getInstance();
                                    ((SharedPreferences.Editor) userSession.editor).putBoolean("is_key_board_font_color_tool_tip_shown", true);
                                    ((SharedPreferences.Editor) userSession.editor).apply();
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            return;
            
        case 18:
            // Builds the congratulations sheet's arguments, adding each string only when it is
            // non-null and non-empty, then shows the sheet under tag fl2. Any throwable is printed
            // rather than propagated.
            try {
            	Bundle b = new Bundle();
            	CongratulationsBottomSheet bottomSheetBgFragment;
            	if (editor.categoryName != null && !editor.categoryName.isEmpty()) {
                    b.putString("category_name", editor.categoryName);
                }
                if (editor.templateId != null && !editor.templateId.isEmpty()) {
                    b.putString("template_id", editor.templateId);
                }
                // is_from falls back to deeplink only when isFrom is empty or null and
                // DeepLinkHandler's parsed flag is set.
                if (editor.isFrom != null && !editor.isFrom.isEmpty()) {
                    b.putString("is_from", editor.isFrom);
                } else {if(DeepLinkHandler.getInstance().parsed){
                b.putString("is_from", "deeplink");}}
                if (editor.isProFlag != null && !editor.isProFlag.isEmpty()) {
                    b.putString("is_pro", editor.isProFlag);
                }
                if (editor.templateType != null && !editor.templateType.isEmpty()) {
                    b.putString("template_type", editor.templateType);
                }
                
                
                // Pro status is sent as the string 1 or 0, while is_cyo below is stored as an int.
                b.putString("is_pro_user", AppPreferences.getInstance().isBillingEnabled() ? "1":"0");
                if (editor.searchText != null && !editor.searchText.isEmpty()) {
                    b.putString("search_text", editor.searchText);
                }
                // When isCyo is true, is_cyo is 1 and template_name is left out even if set.
                int fromCategory = (editor.isCyo ? 1:0);
                b.putInt("is_cyo", fromCategory);
                if (fromCategory == 0 && editor.templateName != null && !editor.templateName.isEmpty()) {
                    b.putString("template_name", editor.templateName);
                }
                if (editor.pageSize != null && !editor.pageSize.isEmpty()) {
                    b.putString("page_size", editor.pageSize);
                }
                if (editor.pageLayout != null && !editor.pageLayout.isEmpty()) {
                    b.putString("page_layout", editor.pageLayout);
                }
                // A page colour of 0 is treated as unset and omitted; any other colour goes in as
                // the string from AppUtils.toHexColor.
                if (editor.pageColor != 0) {
                    b.putString("page_color", AppUtils.toHexColor(editor.pageColor));
                }
                if (editor.pageType != null && !editor.pageType.isEmpty()) {
                    b.putString("page_type", editor.pageType);
                }
                if (editor.designName != null && !editor.designName.isEmpty()) {
                    b.putString("name", editor.designName);
                }
                // The open count is stored as a string, built by concatenation.
                b.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
                bottomSheetBgFragment = new CongratulationsBottomSheet();
                bottomSheetBgFragment.setCancelable(true);
                bottomSheetBgFragment.setArguments(b);
                // The dismiss callback carries this runnable and action 18.
                bottomSheetBgFragment.dismissCallback = new CallbackHandler(this, 18);
                bottomSheetBgFragment.show(editor.getParentFragmentManager(), "fl2");
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return;

        case 19:

            editor.showSaveToolTip();
            return;

        // The host activity must be a PW_EditorActivity or the cast throws; the static
        // EdgeToEdgeHelper.enabled flag is set last.
        case 20:
            ((PW_EditorActivity) editor.hostActivity).showCollections();
            editor.updateMoreInfoView();
            EdgeToEdgeHelper.enabled = true;
            return;

        case 21:
            editor.updateMoreInfoView();
            return;

        case 22:
            if (editor.layoutContainer != null)
                editor.layoutContainer.setVisibility(4);
            return;
        }
    }
}
