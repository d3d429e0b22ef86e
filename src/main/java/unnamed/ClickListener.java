/*
 * Handles clicks on the header controls of an ElementBottomSheetFragment, with the constructor's
 * mode choosing the action: 0 switches the header into search, and any other value backs out of
 * search or out of the child screen. Both actions toggle the host's shared header views
 * (searchIcon, titleBar, actionLayout, searchLayout, backIcon). They then hand off to the
 * TemplateTabFragment's search fragment when the template tab is active, and to the
 * StickerCatalogFragment otherwise. The search icon's visibility doubles as the state flag: the
 * open path hides it, and the other path reads it to decide whether search is open.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 opens search and every other value takes the default
     * branch.
     */
    public final int mode;
    /**
     * Used without a null check on every click, so callers must pass a non-null sheet.
     */
    public final ElementBottomSheetFragment host;

    public ClickListener(ElementBottomSheetFragment elementBottomSheetFragment, int i) {
        this.mode = i;
        this.host = elementBottomSheetFragment;
    }

    @Override
    public final void onClick(View view) {
        if (stickerAdapter != null) {
            onStickerCardClick();
            return;
        }
        if (previewAdapter != null) {
            onPreviewCardClick();
            return;
        }
        switch (this.mode) {
            case 0:
                // Opens the search panel.
                ElementBottomSheetFragment elementBottomSheetFragment = this.host;
                // On the template tab, search runs inside the TemplateTabFragment's own child
                // fragment; other tabs delegate to collectionsDataSource instead.
                if (elementBottomSheetFragment.isTemplateTabActive()) {
                    // No running sheet builds a template tab (templateTabFragment stays null), so
                    // its search panel lives in ClickListenerOtherVersion.openTemplateTabSearch.
                } else {
                    StickerCatalogFragment collectionsDataSource = elementBottomSheetFragment.dataSource;
                    if (collectionsDataSource != null) {
                        collectionsDataSource.showSearchFragment();
                    }
                }
                // The header swap runs whichever path ran above; hiding the search icon here is
                // what the default branch later reads to know search is open.
                ImageView imageView = elementBottomSheetFragment.searchButton;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                View view3 = elementBottomSheetFragment.titleBar;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                View view4 = elementBottomSheetFragment.actionLayout;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                View view5 = elementBottomSheetFragment.searchLayout;
                if (view5 != null) {
                    view5.setVisibility(View.VISIBLE);
                }
                ImageView imageView2 = elementBottomSheetFragment.backButton;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                // Closes the search panel, or the child screen when the search icon is already shown.
                ElementBottomSheetFragment elementBottomSheetFragment2 = this.host;
                // Search counts as open when the search icon is not VISIBLE (value 0) and
                // elementType is not 37. Example: icon GONE with elementType 5 takes this first
                // branch; icon VISIBLE, or elementType 37 in any state, takes the else branch.
                if (elementBottomSheetFragment2.searchButton.getVisibility() != 0 && elementBottomSheetFragment2.elementType != 37) {
                    ImageView imageView3 = elementBottomSheetFragment2.searchButton;
                    if (imageView3 != null) {
                        imageView3.setVisibility(View.VISIBLE);
                    }
                    // titleBar stays GONE while actionLayout returns, so leaving search
                    // restores the action row rather than the title.
                    View view6 = elementBottomSheetFragment2.titleBar;
                    if (view6 != null) {
                        view6.setVisibility(View.GONE);
                    }
                    View view7 = elementBottomSheetFragment2.actionLayout;
                    if (view7 != null) {
                        view7.setVisibility(View.VISIBLE);
                    }
                    View view8 = elementBottomSheetFragment2.searchLayout;
                    if (view8 != null) {
                        view8.setVisibility(View.GONE);
                    }
                    if (elementBottomSheetFragment2.backButton != null) {
                        // Tinting needs a live, attached sheet; the back icon is still shown when
                        // that fails, just untinted.
                        if (AppUtils2.isActivityAlive(elementBottomSheetFragment2.activity) && elementBottomSheetFragment2.isAdded()) {
                            ImageTintUtils.applyTint(elementBottomSheetFragment2.activity, elementBottomSheetFragment2.backButton);
                        }
                        elementBottomSheetFragment2.backButton.setVisibility(View.VISIBLE);
                    }
                    if (elementBottomSheetFragment2.isTemplateTabActive()) {
                        // No running sheet builds a template tab (templateTabFragment stays null), so
                        // its search reset lives in ClickListenerOtherVersion.resetTemplateTabSearch.
                    } else {
                        StickerCatalogFragment collectionsDataSource2 = elementBottomSheetFragment2.dataSource;
                        if (collectionsDataSource2 != null) {
                            collectionsDataSource2.hideSearchFragment();
                        }
                    }
                } else {
                    // Leaving the child screen returns the header to its title-only state, with
                    // the back and search icons hidden.
                    ImageView imageView5 = elementBottomSheetFragment2.searchButton;
                    if (imageView5 != null) {
                        imageView5.setVisibility(View.GONE);
                    }
                    View view11 = elementBottomSheetFragment2.titleBar;
                    if (view11 != null) {
                        view11.setVisibility(View.VISIBLE);
                    }
                    View view12 = elementBottomSheetFragment2.actionLayout;
                    if (view12 != null) {
                        view12.setVisibility(View.GONE);
                    }
                    View view13 = elementBottomSheetFragment2.searchLayout;
                    if (view13 != null) {
                        view13.setVisibility(View.GONE);
                    }
                    elementBottomSheetFragment2.backButton.setVisibility(View.GONE);
                    elementBottomSheetFragment2.childContainer.setVisibility(View.GONE);
                    // Looks up whatever fragment sits in childContainer by its id; when none is
                    // there, hiding the container is all that happens.
                    Fragment childFragment = elementBottomSheetFragment2.getChildFragmentManager().findFragmentById(elementBottomSheetFragment2.childContainer.getId());
                    if (childFragment != null) {
                        FragmentManager childFragmentManager = elementBottomSheetFragment2.getChildFragmentManager();
                        FragmentTransaction transaction = childFragmentManager.beginTransaction();
                        transaction.remove(childFragment);
                        transaction.commitAllowingStateLoss();
                    }
                    // For elementType 37 the whole sheet closes after the child is handled, since
                    // that type always lands in this branch.
                    if (elementBottomSheetFragment2.elementType == 37) {
                        elementBottomSheetFragment2.closeSheet();
                        return;
                    }
                    return;
                }
        }
    }

    /** The preview list a card tap came from (SamplePreviewAdapter); null for the element sheet. */
    public SamplePreviewAdapter previewAdapter;
    /** The tapped card's holder, whose current position is read at click time. */
    public androidx.recyclerview.widget.RecyclerView.ViewHolder previewHolder;
    /** The tapped card's page. */
    public PageDesign previewItem;

    /** A tap on a SamplePreviewAdapter card (the int is the bind position or the card kind, unused). */
    public ClickListener(SamplePreviewAdapter adapter, int i, androidx.recyclerview.widget.RecyclerView.ViewHolder holder, PageDesign item) {
        this.mode = i;
        this.host = null;
        this.previewAdapter = adapter;
        this.previewHolder = holder;
        this.previewItem = item;
    }

    /**
     * As the sample list's cards (ItemClickListener kinds 5 and 6): the page goes to the list's
     * receiver with its item index, the header row (position 0) not counted. Ignored without a
     * receiver or at position -1.
     */
    private void onPreviewCardClick() {
        int layoutPosition = previewHolder.getLayoutPosition();
        Object receiver = previewAdapter.pendingPayload;
        if (receiver instanceof CategoryNameListener && layoutPosition != -1) {
            ((CategoryNameListener) receiver).onItemClick(layoutPosition - 1, previewItem);
        }
    }

    /** The colour picker whose preset colours this listener serves (kind 25); null otherwise. */
    public ColorPickerDialog pickerDialog;

    /** The colour picker's preset list (ColorPickerDialog, kind 25): a tapped preset becomes the picker's colour. */
    public ClickListener(ColorPickerDialog dialog, int i) {
        this.mode = i;
        this.host = null;
        this.pickerDialog = dialog;
    }

    /**
     * Kind 25, a tapped preset of the colour picker (ColorAdapter): the preset selected before
     * loses its check and border while it is still on screen (off-screen rows reset when rebound),
     * the picker's list scrolls to the tapped preset and the picker takes its colour with its hex
     * fields updated (setColorFromArgb), and the tapped preset shows as selected. The preset must be
     * a colour Color.parseColor reads ("#RRGGBB").
     */
    public void onPresetClick(ColorAdapter adapter, ColorViewHolder holder, View v) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) adapter.recyclerView;
        int position = list.getChildLayoutPosition(v);
        ColorViewHolder previous = (ColorViewHolder) list.findViewHolderForAdapterPosition(adapter.selectedPosition);
        if (previous != null) {
            previous.selectionIndicator.setVisibility(View.GONE);
            previous.colorBorder.setBackgroundResource(R.drawable.ob_color_picker_selectborder_transperant);
        }
        int color = android.graphics.Color.parseColor((String) adapter.colors.get(position));
        ColorPickerDialog dialog = this.pickerDialog;
        if (GsonProvider.isValidContext(dialog.activity)) {
            androidx.recyclerview.widget.RecyclerView presets = dialog.gradientColorList;
            if (presets != null) {
                // Posted, so the scroll runs after the list's current layout pass.
                presets.post(() -> presets.scrollToPosition(position));
            }
            // The preset's colour as six hex digits, as setColorFromArgb compares it.
            dialog.lastArgbHex = GsonProvider.removeAlphaHex(Integer.toHexString(color));
            dialog.selectedPosition = position;
            dialog.setColorFromArgb(color, true, true);
        }
        // The adapter's selection follows the tap even when the picker's context is gone, so the
        // highlight always matches it.
        adapter.selectedPosition = position;
        holder.colorBorder.setBackgroundResource(R.drawable.ob_color_picker_select_border);
        holder.selectionIndicator.setVisibility(View.VISIBLE);
    }

    /** The sticker search grid whose sticker this listener serves (kinds 7 and 8); null otherwise. */
    public StickerCardAdapter stickerAdapter;
    /** The tapped sticker of the search grid. */
    public ContentItem stickerItem;
    /** The tapped sticker's holder (a sticker cell for kind 7, an aspect-ratio card for kind 8). */
    public androidx.recyclerview.widget.RecyclerView.ViewHolder stickerHolder;

    /** A tap on a sticker of the search grid (StickerCardAdapter: kind 7 a sticker cell, 8 a card). */
    public ClickListener(StickerCardAdapter adapter, int i, ContentItem item, androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
        this.mode = i;
        this.host = null;
        this.stickerAdapter = adapter;
        this.stickerItem = item;
        this.stickerHolder = holder;
    }

    /**
     * Kinds 7 and 8: the tapped sticker goes to the grid's click receiver (the search screen's
     * ActionDispatcher, kind 11), as the sticker list's cells hand theirs to their screen. Ignored
     * without a receiver or when the holder is no longer bound.
     */
    private void onStickerCardClick() {
        ActionDispatcher receiver = stickerAdapter.clickListener;
        if (receiver != null && stickerHolder.getAdapterPosition() != -1) {
            receiver.onStickerTapped(stickerItem);
        }
    }
}
