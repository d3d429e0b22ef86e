package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.planner.journal.R;
import java.util.ArrayList;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * PlannerActionHandler's members that no running code reaches, moved here unchanged: the kind 27
 * (confetti) constructor and the PartyConfig setters, built only by the other version's
 * RepeatRunnableOtherVersion (the running confetti uses the served konfetti library), and the
 * callback bodies whose target types (SyncStatusFragment, ImagePickerFragment, FontPickerHost,
 * ElementPickerFragment, BottomSheetPresenter, SearchTagHolder) no class of the tree holds, so no
 * code builds a handler they could serve, and scrollToPositionRequested, which nothing calls. This
 * file stays on left-out.txt.
 */
final class PlannerActionHandlerOtherVersion {
    static final class PlannerActionHandler {
    public Object target;
    public final int kind;

    /**
     * Builds a kind 27 handler that holds a default PartyConfig. Only handlers made here suit the
     * setters below, because each setter casts target to PartyConfig.
     */
    public PlannerActionHandler(ConfettiListener listener) {
        kind = 27;
        target = new PartyConfig(
                0,
                360,
                30f,
                0f,
                CollectionsKt.listOf(new ParticleShapeType[]{
                        ParticleShapeType.SQUARE,
                        ParticleShapeType.CIRCLE,
                        ParticleShapeType.STRIP
                }),
                CollectionsKt.listOf(new Integer[]{
                        0xFCE18A,
                        0xFF726D,
                        0xF4306D,
                        0xB48DEF
                }),
                CollectionsKt.listOf(new FontCatalog[]{
                        SansFamily.INSTANCE,
                        SerifFamily.INSTANCE
                }),
                2000L,
                true,
                new ParticleEmitter(19),
                new RandomSource(),
                listener
        );
    }

    public void onStatusChecked() {
        switch (kind) {
            case 6: {
                ParentSearchFragment fragment = (ParentSearchFragment) target;
                // Status 200 means connected and refreshes the results. Status 202 means offline
                // and hides the loaders without refreshing. Any other code is treated as offline
                // but still refreshes.
                if (AppPreferences.getInstance().getApiStatusCode() == 200) {
                    fragment.isConnected = true;
                    fragment.refreshResults();
                } else if (AppPreferences.getInstance().getApiStatusCode() == 202) {
                    fragment.isConnected = false;
                    // The snackbar needs both a root view and a live activity, but the loaders are
                    // hidden either way.
                    if (fragment.rootView != null && AppUtils2.isContextAlive(fragment.activity)) {
                        ParentSearchFragment.showSnackBar(fragment, fragment.getResources().getString(R.string.err_no_unable_to_connect));
                    }
                    fragment.hideLoadingViews();
                } else {
                    fragment.isConnected = false;
                    fragment.refreshResults();
                }
                return;
            }
            default: {
                final SyncStatusFragment fragment = (SyncStatusFragment) target;
                // The flag is set before onApiReady so that code run from that call already sees
                // the API as ready.
                fragment.isApiReady = true;
                fragment.onApiReady();
                return;
            }
        }
    }

    public void scrollToPositionRequested(int index) {
        switch (kind) {
            case 2: {
                final FontSearchFragment fragment = (FontSearchFragment) target;
                if (fragment.listAllFont != null) {
                    // Posting runs the scroll later on the UI thread's queue instead of during
                    // this callback.
                    fragment.listAllFont.post(new PositionRunnable(index, this, 4));
                }
                return;
            }
            default: {
                FragmentHost host = (FragmentHost) target;
                // Unlike the kind 2 branch, this branch does not null-check the list view.
                host.listView.post(new PositionRunnable(index, this, 7));
                return;
            }
        }
    }

    public void onImagesPicked(ArrayList<PickedImage> pickedImages) {
        ImagePickerFragment fragment = (ImagePickerFragment) target;
        try {
            // When the list is empty and the fragment is detached, get(0) below throws, and the
            // catch still hides the progress bar.
            if (pickedImages.size() == 0 && fragment.isAdded()) {
                fragment.hideProgressBar_();
                fragment.showError(fragment.getString(R.string.err_failed_to_pick_img));
                return;
            }
            PickedImage pick = pickedImages.get(0);
            if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                // The progress bar is not hidden on this path. The runnable gets this handler and
                // the first pick, and only the first pick is used.
                fragment.activity.runOnUiThread(new AppTaskRunnable(0, this, pick));
                return;
            }
            // The activity is gone or the fragment is detached, so no image is handled and only
            // the progress bar is cleared.
            fragment.hideProgressBar_();
        } catch (Throwable t) {
            fragment.hideProgressBar_();
            t.printStackTrace();
        }
    }

    public boolean onMenuItemSelected(MenuItem item) {
        FontPickerHost host = (FontPickerHost) target;
        if (host.fragmentManager != null && host.currentFragment != null) {
            final androidx.fragment.app.FragmentManager fragmentManager = host.fragmentManager;
            androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            int menuItemId = item.getItemId();
            if (menuItemId == R.id.ob_font_downloaded) {
                // selectedTab values 2 to 5 follow the order of the four menu items.
                if (host.selectedTab != 2) {
                    host.selectedTab = 2;
                }
                if (host.downloadedFragment == null) {
                    host.downloadedFragment = new FontEditor();
                    if (host.currentFragment != null) {
                        ft.hide(host.currentFragment);
                    }
                    ft.add(R.id.fragmentMainContainer, host.downloadedFragment, FontEditor.class.getName());
                    // Only the downloaded tab has onResume called directly, both when the tab is
                    // created and when it is shown again.
                    host.downloadedFragment.onResume();
                    host.currentFragment = host.downloadedFragment;
                    ft.commitAllowingStateLoss();
                    return true;
                } else {
                    if (host.currentFragment != null) ft.hide(host.currentFragment);
                    ft.show(host.downloadedFragment);
                    host.downloadedFragment.onResume();
                    host.currentFragment = host.downloadedFragment;
                    ft.commitAllowingStateLoss();
                    return true;
                }
            } else if (menuItemId == R.id.ob_font_free) {
                if (host.selectedTab != 3) {
                    host.selectedTab = 3;
                }
                if (host.freeFragment == null) {
                    host.freeFragment = new FontFreeFragment();
                    if (host.currentFragment != null) ft.hide(host.currentFragment);
                    ft.add(R.id.fragmentMainContainer, host.freeFragment, FontFreeFragment.class.getName());
                    host.currentFragment = host.freeFragment;
                    ft.commitAllowingStateLoss();
                    return true;
                } else {
                    if (host.currentFragment != null) ft.hide(host.currentFragment);
                    ft.show(host.freeFragment);
                    host.currentFragment = host.freeFragment;
                    ft.commitAllowingStateLoss();
                    return true;
                }
            } else if (menuItemId == R.id.ob_font_paid) {
                if (host.selectedTab != 4) {
                    host.selectedTab = 4;
                }
                if (host.paidFragment == null) {
                    host.paidFragment = new GuestLoginFragment();
                    if (host.currentFragment != null) ft.hide(host.currentFragment);
                    ft.add(R.id.fragmentMainContainer, host.paidFragment, GuestLoginFragment.class.getName());
                    host.currentFragment = host.paidFragment;
                    ft.commitAllowingStateLoss();
                    return true;
                } else {
                    if (host.currentFragment != null) ft.hide(host.currentFragment);
                    ft.show(host.paidFragment);
                    host.currentFragment = host.paidFragment;
                    ft.commitAllowingStateLoss();
                    return true;
                }
            } else if (menuItemId == R.id.ob_font_custom) {
                if (host.selectedTab != 5) {
                    host.selectedTab = 5;
                }
                if (host.customFragment == null) {
                    host.customFragment = new FontCustomFragment();
                    if (host.currentFragment != null) ft.hide(host.currentFragment);
                    ft.add(R.id.fragmentMainContainer, host.customFragment, FontCustomFragment.class.getName());
                    host.currentFragment = host.customFragment;
                    ft.commitAllowingStateLoss();
                    return true;
                } else {
                    if (host.currentFragment != null) ft.hide(host.currentFragment);
                    ft.show(host.customFragment);
                    host.currentFragment = host.customFragment;
                    ft.commitAllowingStateLoss();
                    return true;
                }
            }
        }
        return false;
    }

    public void onItemUpdated(int currentIndex, NavItem currentItem) {
        final ElementPickerFragment sheet = (ElementPickerFragment) target;
        try {
            // Items 9 and 3 do not scroll the strip. Scroll errors are swallowed so that the rest
            // of the update still runs.
            if (currentItem.getId() != 9 && currentItem.getId() != 3) {
                if (AppUtils2.isContextAlive(sheet.context) && sheet.isAdded()) {
                    if (sheet.recyclerView != null) {
                        AppUtils2.scrollToPosition(sheet.context, sheet.recyclerView, currentIndex);
                    }
                }
            }
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
        if (currentItem.getFragment() != null) {
            // Item 11 clicks the toolbar's action button instead of opening its own fragment, as
            // long as the toolbar fragment is added.
            if (currentItem.getId() == 11 && sheet.toolbarFragment.isAdded()) {
                sheet.toolbarFragment.actionButton.performClick();
            } else {
                Fragment selectedFragment = currentItem.getFragment();
                try {
                    // The fragment swap only happens while the host is alive and the sheet is
                    // added. Otherwise the item's fragment is not shown.
                    if (AppUtils2.isContextAlive(sheet.host) && sheet.isAdded()) {
                        if (EdgeToEdgeHelper.isFlagEnabled) {
                            sheet.editor.applyEdgeToEdge();
                        }
                        sheet.currentFragment = selectedFragment;
                        if (sheet.contentView != null) {
                            sheet.contentView.setVisibility(View.VISIBLE);
                        }
                        if (sheet.placeholderView != null) {
                            sheet.placeholderView.setVisibility(View.GONE);
                        }
                        androidx.fragment.app.FragmentManager manager = sheet.getChildFragmentManager();
                        if (manager != null) {
                            androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                            transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                            // Replaces whatever occupies layoutMain and tags it with the class
                            // name of the new fragment.
                            transaction.replace(R.id.layoutMain, selectedFragment, selectedFragment.getClass().getName());
                            transaction.commitAllowingStateLoss();
                        }
                        // The bottom bar is hidden while an item fragment covers the content.
                        sheet.editor.setBottomBarVisible(false);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else if (sheet.editor != null) {
            // For item 3 the bar returns only when a sticker is selected and that sticker is not
            // locked.
            if (currentItem.getId() == 3) {
                if (sheet.selectedSticker != null && !sheet.selectedSticker.getStickerLock()) {
                    sheet.editor.setBottomBarVisible(true);
                }
            } else {
                sheet.editor.setBottomBarVisible(true);
            }
        }

        // These two editor calls run for every item, whatever happened above.
        if (sheet.editor != null) {
            sheet.editor.onEditorAction();
        }

        if (sheet.editor != null) {
            sheet.editor.onPageRefresh();
        }

        switch (currentItem.getId()) {
            case 1:
                if (sheet.editor != null) {
                    sheet.editor.refreshToolbar();
                }
                break;
            case 3:
                if (sheet.editor != null) {
                    if (sheet.contentView != null) {
                        sheet.contentView.setVisibility(View.GONE);
                    }
                    if (sheet.placeholderView != null) {
                        sheet.placeholderView.setVisibility(View.VISIBLE);
                    }

                    // -1 clears the adapter highlight before the refresh redraws it.
                    sheet.adapter.selectedIndex = -1;
                    sheet.adapter.refresh();
                    sheet.editor.onResumePage();
                    sheet.clearSelection();
                }
                break;
            case 9:
                if (sheet.editor != null) {
                    if (sheet.contentView != null) {
                        sheet.contentView.setVisibility(View.GONE);
                    }
                    if (sheet.placeholderView != null) {
                        sheet.placeholderView.setVisibility(View.VISIBLE);
                    }
                    sheet.clearSelection();
                    sheet.adapter.selectedIndex = -1;
                    // Item 9 also scrolls the strip back to position 0, since the earlier scroll
                    // skips items 9 and 3.
                    sheet.recyclerView.scrollToPosition(0);
                    sheet.editor.resetPageZoom();
                    sheet.updateEditorState();
                }
                break;
            case 10:
                if (sheet.editor != null) {
                    sheet.editor.toggleBullets();
                }
                break;
            case 22:
                if (sheet.contentView != null) {
                    sheet.contentView.setVisibility(View.GONE);
                }
                if (sheet.placeholderView != null) {
                    sheet.placeholderView.setVisibility(View.VISIBLE);
                }
                sheet.clearSelection();
                sheet.adapter.selectedIndex = -1;
                sheet.updateToolbar();
                // A linked sticker commits the current edit. Without one, a new element is
                // inserted.
                if (sheet.selectedSticker != null && HyperLinkUtils.isLinked(sheet.selectedSticker)) {
                    if (sheet.editor != null) {
                        sheet.editor.onCommitEdit();
                    }
                } else {
                    if (sheet.editor != null) {
                        sheet.editor.insertElement(-1, -1, null, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void onClose() {
        final BottomSheetPresenter loader = (BottomSheetPresenter) target;
        loader.closeSheet();
    }

    public void onError() {
        final ImagePickerFragment fragment = (ImagePickerFragment) target;
        fragment.hideProgressBar_();
    }

    public void onTagSelected(int position, String tag) {
        // Tags not in viewHolder.items take one extra leading slot in tagList. The first such tag
        // is inserted at the front, and later ones overwrite slot 0. For example, with items [a,
        // b] and tagList [a, b], selecting x gives [x, a, b], and then selecting y gives [y, a,
        // b].
        final SearchTagHolder viewHolder = (SearchTagHolder) target;
        final TagListContainer container = (TagListContainer) viewHolder.container;
        container.selectedTag = tag;
        final ArrayList tags = (ArrayList) viewHolder.items;
        if (!tags.contains(tag)) {
            if (!container.tagList.contains(tag) && container.tagList.size() == tags.size()) {
                container.tagList.add(0, tag);
            } else {
                container.tagList.set(0, tag);
            }
            container.adapter.refresh();
        }
        if (container.adapter != null) {
            // Clears the old highlight first, so the highlight stays cleared when tag is null or
            // matches nothing.
            container.adapter.setSelectedPosition(-1);
        }
        if (tag != null) {
            // Only the first matching position is highlighted and scrolled to, then the method
            // returns.
            for (int i = 0; i < container.tagList.size(); i++) {
                if (((String) container.tagList.get(i)).equals(tag)) {
                    if (container.adapter != null) {
                        container.adapter.setSelectedPosition(i);
                    }
                    if (container.recyclerView != null) {
                        container.recyclerView.smoothScrollToPosition(i);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * This and the following setters replace target with a PartyConfig.copy result, so the handler
     * must be of kind 27. Each setter passes its own trailing int to copy, and that int has to
     * stay with the argument the setter fills.
     */
    public void setEnumOptions(ParticleShapeType... elements) {
        target = PartyConfig.copy((PartyConfig) target,
                ArraysKt.asList(elements),
                null,
                null,
                0L,
                null,
                16351
        );
    }

    public void setShadowStyle(ShadowStyle style) {
        target = PartyConfig.copy((PartyConfig) target,
                null,
                null,
                null,
                0L,
                style,
                15359
        );
    }

    public void setFontFamilies(FontCatalog... items) {
        target = PartyConfig.copy((PartyConfig) target,
                null,
                null,
                ArraysKt.asList(items),
                0L,
                null,
                16255
        );
    }

    public void setColors(ArrayList items) {
        // Fails with the name "colors" before copying, so a null list never reaches the config.
        Preconditions2.checkNotNull(items, "colors");
        target = PartyConfig.copy((PartyConfig) target,
                null,
                items,
                null,
                0L,
                null,
                16319
        );
    }

    /**
     * The only setter that passes its own long. All the others pass 0L.
     */
    public void setDateMillis(long value) {
        target = PartyConfig.copy((PartyConfig) target,
                null,
                null,
                null,
                value,
                null,
                16127
        );
    }

    public void resetOptions() {
        target = PartyConfig.copy((PartyConfig) target,
                null,
                null,
                null,
                0L,
                null,
                16381
        );
    }

    public void resetAlignment() {
        target = PartyConfig.copy((PartyConfig) target,
                null,
                null,
                null,
                0L,
                null,
                15871
        );
    }

    public void resetGrid() {
        target = PartyConfig.copy((PartyConfig) target,
                null,
                null,
                null,
                0L,
                null,
                16371
        );
    }

    public void resetBackground() {
        target = PartyConfig.copy((PartyConfig) target,
                null,
                null,
                null,
                0L,
                null,
                16382
        );
    }

    /*
     * checkAndNavigate's kinds 4 and 12 and showSecondaryDialog, moved here unchanged: kind 4's
     * builder (ActionClickListener2) hands an AI result sheet, not a ProgressFragment, kind 12's
     * (TemplateItemListener) hands itself, not an adapter listener, and both hand the handler to
     * pro screens that run no follow-up; nothing calls showSecondaryDialog, and
     * ChooserDialog/ChooserListener exist in no class of the tree.
     */
    public void checkAndNavigate() {
        switch (kind) {
            case 4: {
                final ProgressFragment fragment = (ProgressFragment) target;
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    fragment.refreshProgress();
                }
                return;
            }
            case 12: {
                final ChooserDialog fragment = (ChooserDialog) ((AdapterListener) target).target;
                if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                    if (fragment.activity != null) {
                        // A chooser listener takes priority over the premium and free handling.
                        if (fragment.chooserListener != null) {
                            fragment.chooserListener.onChoose(fragment.selection);
                        } else if (AppPreferences.getInstance().isPremium()) {
                            ChooserDialog.handlePremiumChoice(fragment);
                        } else {
                            fragment.handleFreeChoice();
                        }
                    }
                }
                return;
            }
        }
    }

    public void showSecondaryDialog() {
        final PW_YourPlannerEditActivity activity = (PW_YourPlannerEditActivity) target;
        // Nothing is shown once the activity is no longer alive.
        if (AppUtils2.isContextAlive(activity)) {
            activity.chooserDialog = new ChooserDialog();
            activity.chooserDialog.chooserListener = new ChooserListener(activity);
            activity.chooserDialog.show(activity.getSupportFragmentManager(), "u14");
        }
    }
    }
}
