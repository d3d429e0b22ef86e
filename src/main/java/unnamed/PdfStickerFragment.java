/*
 * Shows the option bar for a selected PDF sticker in the planner editor. Each tapped option either
 * opens a child tool fragment (nudge, layer move, opacity, position) in a slide-up panel, or runs
 * a one-shot action on editorListener (deselect, link, lock, delete). The sticker comes from the
 * "pdf_sticker" argument in onCreate. onCreateView binds the views, and onViewCreated builds the
 * child fragments around editorListener, wires the clicks and calls restoreState to sync the
 * buttons, EditorState.opacity and any attached child fragments. editorListener is read once when
 * the child fragments are built, so it has to be assigned before onViewCreated for them to receive
 * it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.planner.journal.R;

public class PdfStickerFragment extends ProgressFragment implements View.OnClickListener {

    /**
     * Visible while a tool fragment is shown and gone otherwise; menuShadow is toggled the
     * opposite way each time.
     */
    public RelativeLayout mainViewPagerLayout;
    public View menuShadow;
    public StickerNudgeFragment nudgeFragment;
    public ValueStepperFragment opacityFragment;
    public StickerLayerFragment moveFragment;
    public PositionFragment positionFragment;
    /**
     * Target of every editor action started here; it is also handed to the child fragments when
     * they are created.
     */
    public PlannerEditorFragment editorListener;
    public LinearLayout layOptions;
    public FrameLayout layoutSubFragment;
    public Activity mActivity;
    /**
     * layMain is the row whose direct children are the option tabs; onClick ignores any view whose
     * parent is not layMain.
     */
    public LinearLayout layMain, layDeselect, layNudge, layMove, layOpacity, layPosition, layLink, layLockUnlock, layDelete;
    /**
     * Last option tab painted with the selected color; the next tab click repaints its children
     * with the unselected color.
     */
    public ViewGroup selectedTab;
    public ImageView ivLockUnlock, ivLink;
    public TextView tvLockUnlock, tvLink;
    /**
     * Selected sticker read from the "pdf_sticker" argument or a restore bundle; removeFragments
     * sets it back to null.
     */
    public PdfJson sticker;
    public HorizontalScrollView horizontalScrollView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Caches the activity that the color lookups and liveness checks in this fragment use.
        mActivity = activity;
    }

    /**
     * Re-syncs the whole option bar with the current sticker. A null bundle keeps the sticker
     * already held. Any exception is printed, and the remaining steps are then skipped.
     */
    public final void restoreState(Bundle bundle) {
        try {

            if (bundle != null) {
                // Same key that onCreate reads, so passing getArguments() reloads the sticker
                // given at creation.
                sticker = (PdfJson) bundle.getSerializable("pdf_sticker");
            }

            if (layOptions != null) {
                layOptions.setVisibility(View.VISIBLE);
            }

            // Update link/unlink button
            if (ivLink != null && tvLink != null) {
                // When a link exists, the button offers Unlink, so one tab toggles between adding
                // and removing a link.
                boolean hasLink = PdfLinkHelper.hasAddedLink(sticker);
                if (hasLink) {
                    ivLink.setImageResource(R.drawable.ic_sticker_unlink);
                    tvLink.setText("Unlink");
                } else {
                    ivLink.setImageResource(R.drawable.ic_sticker_link);
                    tvLink.setText("Link");
                }
            }

            updateOpacity();

            // Refresh child fragments from shared state
            if (AppUtils2.isContextAlive(getActivity())) {

                // Child fragments are looked up by class-name tag, the same tag showSubFragment
                // uses on replace; any that are not attached return null and are skipped.
                FragmentManager fm = getChildFragmentManager();

                FontListFragment fontListFragment = (FontListFragment) fm.findFragmentByTag(FontListFragment.class.getName());
                if (fontListFragment != null) {
                    fontListFragment.reloadFonts(true);
                }

                FontSizeFragment fontSizeFragment = (FontSizeFragment) fm.findFragmentByTag(FontSizeFragment.class.getName());
                if (fontSizeFragment != null) {
                    fontSizeFragment.refreshSelection();
                }

                ColorFragment colorStickerFragment = (ColorFragment) fm.findFragmentByTag(ColorFragment.class.getName());
                if (colorStickerFragment != null) {
                    colorStickerFragment.refreshSelection();
                }

                TextAlignmentFragment alignmentFragment = (TextAlignmentFragment) fm.findFragmentByTag(TextAlignmentFragment.class.getName());
                if (alignmentFragment != null) {
                    alignmentFragment.updateAlignmentIcons();
                }

                TextStyleFragment styleFragment = (TextStyleFragment) fm.findFragmentByTag(TextStyleFragment.class.getName());
                if (styleFragment != null) {
                    styleFragment.refreshButtons();
                }

                BulletPickerFragment bulletPickerFragment = (BulletPickerFragment) fm.findFragmentByTag(BulletPickerFragment.class.getName());
                if (bulletPickerFragment != null) {
                    bulletPickerFragment.refreshHighlight();
                }

                ValueStepperFragment valueStepperFragment = (ValueStepperFragment) fm.findFragmentByTag(ValueStepperFragment.class.getName());
                if (valueStepperFragment != null) {
                    valueStepperFragment.refreshProgress();
                }

                StickerLayerFragment layerFragment = (StickerLayerFragment) fm.findFragmentByTag(StickerLayerFragment.class.getName());
                if (layerFragment != null) {
                    layerFragment.notifyLayerChangedSafely();
                }

                PositionFragment positionFragment = (PositionFragment) fm.findFragmentByTag(PositionFragment.class.getName());
                if (positionFragment != null) {
                    positionFragment.scheduleRefreshSafely();
                }

                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) fm.findFragmentByTag(ColorPickerFragment.class.getName());
                if (colorPickerFragment != null) {
                    colorPickerFragment.refreshFromSelection();
                }

            }
        } catch (Throwable e) {
            // Catching Throwable keeps a failed refresh from crashing the editor; the fragment is
            // left partly updated.
            e.printStackTrace();
        }
    }

    /**
     * Called from both onDestroy and onDetach, so it may run twice. Each removal commits with
     * commitAllowingStateLoss on the child manager.
     */
    public final void removeFragments() {
        if (sticker != null) {
            // Drops the sticker reference so the serialized sticker is not held after teardown.
            sticker = null;
        }
        // Each child fragment is removed in its own transaction. The fields are not cleared, so a
        // second call queues the same removals again.
        if (nudgeFragment != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(nudgeFragment);
            transaction.commitAllowingStateLoss();
        }
        if (moveFragment != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(moveFragment);
            transaction.commitAllowingStateLoss();
        }
        if (opacityFragment != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(opacityFragment);
            transaction.commitAllowingStateLoss();
        }
        if (positionFragment != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.remove(positionFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {
        // Only taps on direct children of layMain get past the next check; all other clicks do
        // nothing.
        int id = view.getId();
        if (view.getParent().equals(layMain)) {
            if (!view.equals(layLockUnlock)) {
                if (layOptions != null && horizontalScrollView != null) {
                    int scrollX;
                    // Centers the tapped tab in the scroll view. For example, a tab with left 600
                    // and width 100 inside a 800-wide layOptions scrolls to 600 - 400 + 50 = 250.
                    // The lock tab does not scroll.
                    scrollX = view.getLeft() - (layOptions.getWidth() / 2) + (view.getWidth() / 2);
                    horizontalScrollView.smoothScrollTo(scrollX, 0);
                }
            }

            // Reset previous selected tab
            if (selectedTab != null && AppUtils2.isActivityAlive(mActivity)) {
                for (int i = 0; i < selectedTab.getChildCount(); i++) {
                    View v = selectedTab.getChildAt(i);
                    if (v instanceof ImageView) {
                        ImageView iv = ((ImageView) v);
                        iv.setColorFilter(mActivity.getResources().getColor(R.color.editor_dis_selected_main_tab_color), PorterDuff.Mode.SRC_IN);
                        iv.setForeground(null);
                    } else if (v instanceof TextView) {
                        TextView tv = ((TextView) v);
                        tv.setTextColor(mActivity.getResources().getColor(R.color.editor_dis_selected_main_tab_color));
                    }
                }
            }

            // Select new tab (skip for single-action items)
            if (!view.equals(layLockUnlock) && !view.equals(layDeselect) && !view.equals(layDelete) && !view.equals(layLink) && AppUtils2.isActivityAlive(mActivity) && view instanceof ViewGroup) {
                ViewGroup viewGroup = ((ViewGroup) view);
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View v = viewGroup.getChildAt(i);
                    if (v instanceof ImageView) {
                        ImageView iv = ((ImageView) v);
                        iv.setForeground(null);
                        iv.setColorFilter(mActivity.getResources().getColor(R.color.editor_selected_tab_color), PorterDuff.Mode.SRC_IN);
                    } else if (v instanceof TextView) {
                        TextView tv = ((TextView) v);
                        tv.setTextColor(mActivity.getResources().getColor(R.color.editor_selected_tab_color));
                    }
                }
                selectedTab = viewGroup;
            }

            // The keyboard is hidden and the editor's child view is reset before every action,
            // including the tool tabs.
            if (editorListener != null) {
                editorListener.hideKeyboard();
            }

            if (editorListener != null) {
                editorListener.resetChildView();
            }

            // The tool tabs open their child fragment in the panel; the other cases act at once
            // and collapse the panel.
            switch (id) {
                case R.id.layOpacity:
                    showSubFragment(opacityFragment);
                    break;
                case R.id.layPosition:
                    showSubFragment(positionFragment);
                    break;
                case R.id.layDeselect:
                    if (editorListener != null) {
                        // Re-enables the editor toolbar, which showSubFragment disables, before
                        // clearing the selection.
                        editorListener.setToolbarEnabled(true);
                        editorListener.clearSelection();
                    }
                    break;
                case R.id.layNudge:
                    showSubFragment(nudgeFragment);
                    break;
                case R.id.layMove:
                    showSubFragment(moveFragment);
                    break;


                case R.id.layLink:
                    if (editorListener != null) {
                        editorListener.setToolbarEnabled(true);
                    }
                    if (mainViewPagerLayout != null) {
                        mainViewPagerLayout.setVisibility(View.GONE);
                    }
                    if (menuShadow != null) {
                        menuShadow.setVisibility(View.VISIBLE);
                    }
                    hideSubFragment();

                    // If a link already exists, applyChanges is called; otherwise the add-link
                    // sheet opens with null arguments and -1 positions.
                    if (PdfLinkHelper.hasAddedLink(sticker)) {
                        if (editorListener != null) {
                            editorListener.applyChanges();
                        }
                    } else {
                        if (editorListener != null) {
                            editorListener.showAddLinkSheet(null, null, -1, -1);
                        }
                    }

                    break;

                case R.id.layLockUnlock:
                    if (editorListener != null) {
                        editorListener.setToolbarEnabled(true);
                    }
                    if (mainViewPagerLayout != null) {
                        mainViewPagerLayout.setVisibility(View.GONE);
                    }
                    if (menuShadow != null) {
                        menuShadow.setVisibility(View.VISIBLE);
                    }
                    hideSubFragment();

                    if (horizontalScrollView != null) {
                        // Moves the scroll focus to the deselect tab, at the start of the option
                        // row.
                        horizontalScrollView.requestChildFocus(layDeselect, layDeselect);
                    }

                    if (editorListener != null) {
                        editorListener.pausePage();
                    }
                    // Re-reads sticker.getStickerLock(), so the label shows whatever lock state
                    // the sticker object holds after pausePage.
                    updateLockButton();
                    break;


                case R.id.layDelete:
                    PlannerEditorFragment listener = editorListener;
                    if (listener != null) {
                        listener.setToolbarEnabled(true);
                        listener.removeSelectedSticker();
                    }
                    break;

            }
        }
    }

    public final void updateLockButton() {
        // Does nothing until both views are bound, and again after onDestroyView has cleared them.
        if (ivLockUnlock == null || tvLockUnlock == null) return;
        // A null sticker counts as unlocked; a locked sticker shows the unlock icon and text,
        // which is the action the tap will take.
        boolean isLocked = sticker != null && sticker.getStickerLock();
        ivLockUnlock.setImageResource(isLocked ? R.drawable.ic_sticker_unlock : R.drawable.ic_sticker_lock);
        tvLockUnlock.setText(isLocked ? getString(R.string.sticker_unlock) : getString(R.string.sticker_lock));
    }

    // ── Sub-fragment helpers ────────────────────────────────────────────────

    public final void showSubFragment(Fragment fragment) {
        // Runs only while the activity is alive and this fragment is added; otherwise the tap has
        // no visible effect. Any exception is printed and swallowed.
        try {
            if (AppUtils2.isContextAlive(mActivity) && this.isAdded()) {

                if (mainViewPagerLayout != null) {
                    mainViewPagerLayout.setVisibility(View.VISIBLE);
                }
                if (menuShadow != null) {
                    menuShadow.setVisibility(View.GONE);
                }

                // Recorded before the transaction so that hideSubFragment can later find the
                // fragment by its class-name tag.
                this.currentFragment = fragment;
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Slide-up enter and slide-down exit animations apply; the pop animations are
                    // 0 because the replace is never added to the back stack.
                    transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                    transaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }


                // Disables the editor toolbar while a tool panel is open; the one-shot actions in
                // onClick turn it back on.
                editorListener.setToolbarEnabled(false);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void hideSubFragment() {
        // Removes whichever fragment holds currentFragment's class-name tag, not currentFragment
        // itself. currentFragment stays set afterwards, so a later call finds no match and does
        // nothing.
        FragmentManager fragmentManager = getChildFragmentManager();

        if (currentFragment != null) {
            // Remove by looking up the fragment in the manager first
            Fragment existing = fragmentManager.findFragmentByTag(currentFragment.getClass().getName());
            if (existing != null) {
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(existing);
                transaction.commit();
            }
        }
    }

    /**
     * Last fragment passed to showSubFragment; null until a tool tab is first opened.
     */
    public Fragment currentFragment;

    /**
     * Writes the shared static EditorState.opacity, which the opacity tool reads. A null sticker
     * gives 100, and the value is then clamped into the minOpacity to maxOpacity range. For
     * example, a sticker opacity below minOpacity becomes minOpacity.
     */
    public final void updateOpacity() {
        EditorState.opacity = (sticker != null) ? sticker.getOpacity() : 100;
        if (EditorState.opacity <= ViewUtils.minOpacity()) {
            EditorState.opacity = ViewUtils.minOpacity();
        } else if (EditorState.opacity >= ViewUtils.maxOpacity()) {
            EditorState.opacity = ViewUtils.maxOpacity();
        }
        // Also refreshes the lock button, so each opacity sync updates the lock label too.
        updateLockButton();
    }

    // ── Lifecycle ───────────────────────────────────────────────────────────

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The sticker is read before any view exists, so onCreateView and onViewCreated can
            // use it.
            sticker = (PdfJson) args.getSerializable("pdf_sticker");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_pdf_fragment, container, false);

        layOptions = view.findViewById(R.id.layOptions);
        mainViewPagerLayout = view.findViewById(R.id.layMainViewPager);
        menuShadow = view.findViewById(R.id.menuShadow);
        layoutSubFragment = view.findViewById(R.id.layoutSubFragment);

        // Initial layout: tool container hidden, options shown, tool panel hidden and shadow
        // shown, matching the state that hideSubFragment leaves.
        if (layoutSubFragment != null && layOptions != null) {
            layoutSubFragment.setVisibility(View.GONE);
            layOptions.setVisibility(View.VISIBLE);
        }
        if (mainViewPagerLayout != null) {
            mainViewPagerLayout.setVisibility(View.GONE);
        }
        if (menuShadow != null) {
            menuShadow.setVisibility(View.VISIBLE);
        }

        horizontalScrollView = view.findViewById(R.id.horizontalScrollView);
        layMain = view.findViewById(R.id.llMain);

        layDeselect = view.findViewById(R.id.layDeselect);
        layDeselect = view.findViewById(R.id.layDeselect);
        layNudge = view.findViewById(R.id.layNudge);
        layMove = view.findViewById(R.id.layMove);
        layOpacity = view.findViewById(R.id.layOpacity);
        layPosition = view.findViewById(R.id.layPosition);

        layLink = view.findViewById(R.id.layLink);
        layLockUnlock = view.findViewById(R.id.layLockUnlock);
        layDelete = view.findViewById(R.id.layDelete);
        ivLockUnlock = view.findViewById(R.id.ivLockUnlock);
        tvLockUnlock = view.findViewById(R.id.tvLockUnlock);
        ivLink = view.findViewById(R.id.ivLink);
        tvLink = view.findViewById(R.id.tvLink);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (AppUtils2.isContextAlive(mActivity)) {
            if (mActivity.getWindowManager() != null && mActivity.getWindowManager().getDefaultDisplay() != null) {
                Display display = mActivity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
            }
        }

        // Init child fragments
        nudgeFragment = StickerNudgeFragment.newInstance(editorListener);
        opacityFragment = ValueStepperFragment.newInstance(editorListener);
        StickerLayerFragment layerFragment = new StickerLayerFragment();
        layerFragment.callback = editorListener;
        moveFragment = layerFragment;
        PositionFragment stickerPositionFragment = new PositionFragment();
        stickerPositionFragment.listener = editorListener;
        positionFragment = stickerPositionFragment;

        // Sets the lock button directly; the updateOpacity call below then sets it again through
        // updateLockButton with the same result.
        if (AppUtils2.isContextAlive(mActivity) && isAdded()) {
            if (ivLockUnlock != null && tvLockUnlock != null) {
                boolean isLocked = sticker != null && sticker.getStickerLock();
                ivLockUnlock.setImageResource(isLocked ? R.drawable.ic_sticker_unlock : R.drawable.ic_sticker_lock);
                tvLockUnlock.setText(getString(isLocked ? R.string.sticker_unlock : R.string.sticker_lock));
            }
        }


        updateOpacity();

        if (layoutSubFragment != null && layOptions != null) {
            layoutSubFragment.setVisibility(View.GONE);
            layOptions.setVisibility(View.VISIBLE);
        }


        // Every option tab reports to onClick, which acts only because these tabs sit directly
        // inside llMain.
        layDeselect.setOnClickListener(this);
        layDeselect.setOnClickListener(this);
        layNudge.setOnClickListener(this);
        layMove.setOnClickListener(this);
        layOpacity.setOnClickListener(this);
        layPosition.setOnClickListener(this);
        layLink.setOnClickListener(this);
        layLockUnlock.setOnClickListener(this);
        layDelete.setOnClickListener(this);

        // Passes the arguments bundle, so restoreState reloads the same "pdf_sticker" value that
        // onCreate read.
        restoreState(getArguments());
    }

    @Override
    public void onDestroyView() {
        // Detaches listeners and drops view references so the destroyed view hierarchy is not kept
        // alive. Later calls to updateLockButton or restoreState then skip the cleared views
        // through their null checks.
        super.onDestroyView();
        if (horizontalScrollView != null) {
            horizontalScrollView.setOnClickListener(null);
            horizontalScrollView = null;
        }
        if (layMain != null) {
            layMain.setOnClickListener(null);
            layMain = null;
        }
        if (layDeselect != null) {
            layDeselect.setOnClickListener(null);
            layDeselect = null;
        }
        if (layNudge != null) {
            layNudge.setOnClickListener(null);
            layNudge = null;
        }
        if (layMove != null) {
            layMove.setOnClickListener(null);
            layMove = null;
        }
        if (layOpacity != null) {
            layOpacity.setOnClickListener(null);
            layOpacity = null;
        }
        if (layPosition != null) {
            layPosition.setOnClickListener(null);
            layPosition = null;
        }
        if (layLink != null) {
            layLink.setOnClickListener(null);
            layLink = null;
        }
        if (layLockUnlock != null) {
            layLockUnlock.setOnClickListener(null);
            layLockUnlock = null;
        }
        if (layDelete != null) {
            layDelete.setOnClickListener(null);
            layDelete = null;
        }

        if (ivLockUnlock != null) {
            ivLockUnlock = null;
        }
        if (tvLockUnlock != null) {
            tvLockUnlock = null;
        }

        if (layOptions != null) {
            layOptions.setOnClickListener(null);
            layOptions = null;
        }
        if (layoutSubFragment != null) {
            // Empties the containers before releasing them, so their children are detached from
            // the old hierarchy.
            layoutSubFragment.removeAllViews();
            layoutSubFragment = null;
        }
        if (mainViewPagerLayout != null) {
            mainViewPagerLayout.removeAllViews();
            mainViewPagerLayout = null;
        }
        if (menuShadow != null) {
            menuShadow = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child fragments are removed as the fragment is destroyed; onDetach repeats the same
        // call.
        removeFragments();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        removeFragments();
    }
}
