/*
 * Option bar for the selected sticker: a horizontal RecyclerView whose MenuItem2 entries (id,
 * label, optional sub-panel fragment, icon) come from the options list in display order. onCreate
 * reads the sticker from the logo_sticker argument and takes the editor; onViewCreated builds the
 * sub-panel fragments around that editor, fills options and attaches MenuItemAdapter.
 * updateStickerOptions and restoreState later reshape the list for a changed sticker and copy its
 * size, opacity and angle into static fields of ViewUtils and EdgeToEdgeHelper. Views are released
 * in onDestroyView, and sub-panels are removed in onDestroy and in onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Iterator;

public class StickerOptionsFragment extends ProgressFragment implements View.OnClickListener {
    /**
     * Start of every scan of options, and the position the tab list scrolls back to.
     */
    public static final int DEFAULT_INDEX = 0;
    public Activity activity;
    public MenuItemAdapter adapter;
    public StickerNudgeFragment nudgeControls;
    public StickerRotationFragment rotationFragment;
    public ValueStepperFragment opacityFragment;
    public StickerLayerFragment moveLayerFragment;
    public PositionFragment positionFragment;
    public ZoomPickerFragment sizeFragment;
    /**
     * The shown sub-panel; removeCurrentFragment finds its attached copy by using its class name
     * as the fragment tag.
     */
    public Fragment currentFragment;
    public Sticker2 sticker;
    public TextView loadingIndicator;
    /**
     * Entries in display order. Ids are meant to be unique, because findOptionIndex, removeOption
     * and the refresh methods act only on the first match. Ids used: 1 deselect, 2 controls, 3
     * replace, 23 drawing edit, 7 move layer, 4 size, 5 rotation, 6 opacity, 8 position, 22 link,
     * 9 lock, 10 delete.
     */
    public final ArrayList options = new ArrayList();
    public LinearLayout optionsLayout;
    public FrameLayout subFragmentLayout;
    public RelativeLayout mainViewPagerLayout;
    public View menuShadow;
    public RecyclerView tabRecycler;
    public PlannerEditorFragment editorData;

    /**
     * Puts newItem just after the entry with existingId, unless an entry with afterId is already
     * present; callers pass the new item's own id as afterId. If existingId is missing, nothing is
     * added.
     */
    public final void insertOptionAfter(int afterId, int existingId, MenuItem2 newItem) {
        // Replace (3) and drawing edit (23) share one slot: asking for either while either is
        // listed clears both, so the other kind can take the slot. Trace with [1, 2, 3, 7] and
        // insertOptionAfter(23, 2, item): 3 and 23 are removed, giving [1, 2, 7]; 23 is then
        // absent and 2 sits at index 1, so the item goes to index 2, giving [1, 2, 23, 7].
        if (findOptionIndex(3) != -1 || findOptionIndex(23) != -1) {
            if (afterId == 3 || afterId == 23) {
                removeOption(3);
                removeOption(23);
            }
        }
        if (findOptionIndex(afterId) != -1) {
            return;
        }
        int existingIndex = findOptionIndex(existingId);
        if (existingIndex != -1) {
            this.options.add(existingIndex + 1, newItem);
        }
    }

    /**
     * Swaps the lock entry (id 9) for a fresh one at the same index, labelled unlock when the
     * sticker is locked and lock otherwise. If there is no entry 9, the list is left alone but the
     * adapter is still notified.
     */
    public final void refreshLockOption() {
        // getString needs the fragment attached, so nothing runs while detached or when
        // AppUtils2.isContextAlive rejects the activity.
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded()) {
            return;
        }
        ArrayList items = this.options;
        if (items == null || items.size() <= 0) {
            return;
        }
        int lockIndex = findOptionIndex(9);
        if (lockIndex != -1) {
            this.options.remove(lockIndex);
            if (this.sticker != null && this.sticker.getStickerLock()) {
                this.options.add(lockIndex, new MenuItem2(9, getString(R.string.sticker_unlock), null, R.drawable.ic_sticker_unlock));
            } else {
                this.options.add(lockIndex, new MenuItem2(9, getString(R.string.sticker_lock), null, R.drawable.ic_sticker_lock));
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that returns the first index whose id matches, or -1. Every entry is cast to
     * MenuItem2, so the list must hold nothing else.
     */
    public final int findOptionIndex(int id) {
        for (int i = DEFAULT_INDEX; i < this.options.size(); i++) {
            if (((MenuItem2) this.options.get(i)).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same in-place swap as refreshLockOption, for the link entry (id 22), labelled unlink when
     * PdfLinkHelper.hasAddedLink reports a link on the sticker.
     */
    public final void refreshLinkOption() {
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded()) {
            return;
        }
        ArrayList items = this.options;
        if (items == null || items.size() <= 0) {
            return;
        }
        int linkIndex = findOptionIndex(22);
        if (linkIndex != -1) {
            this.options.remove(linkIndex);
            if (this.sticker != null && PdfLinkHelper.hasAddedLink(this.sticker)) {
                this.options.add(linkIndex, new MenuItem2(22, getString(R.string.sticker_unlink), null, R.drawable.ic_sticker_unlink));
            } else {
                this.options.add(linkIndex, new MenuItem2(22, getString(R.string.sticker_link), null, R.drawable.ic_sticker_link));
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Brings the shared values and the option list in line with the current sticker in three
     * passes. First it copies size, opacity and angle into static fields; then it adds or drops
     * the replace, drawing-edit and size entries by sticker type; finally it refreshes lock, link
     * and the kind of the replace slot. The list passes need an attached fragment and a non-empty
     * list.
     */
    public final void updateStickerOptions() {
        float width;
        // A missing sticker or width keeps the previous static width rather than resetting it;
        // height is handled the same way.
        if (this.sticker != null && this.sticker.getWidth() != null) {
            width = this.sticker.getWidth().floatValue();
        } else {
            width = ViewUtils.stickerWidth;
        }
        ViewUtils.stickerWidth = width;
        ViewUtils.stickerHeight = this.sticker != null && this.sticker.getHeight() != null ? this.sticker.getHeight().floatValue(): ViewUtils.stickerHeight;
        // Opacity falls back to 100 and angle to 180 when the sticker lacks them, so a missing
        // value resets these fields instead of keeping the old one.
        ViewUtils.stickerOpacity = this.sticker != null && this.sticker.getOpacity() != null ? this.sticker.getOpacity().intValue(): 100.0f;
        ViewUtils.stickerAngle = this.sticker != null && this.sticker.getAngle() != null ? this.sticker.getAngle().floatValue(): 180.0f;
        // The opacity stepper (ValueStepperFragment), the rotation and the size panels start from
        // the shared opacity, angle and size the page and the text panel set for the selected
        // sticker.
        EdgeToEdgeHelper.opacity = ViewUtils.stickerOpacity;
        EdgeToEdgeHelper.currentRotation = ViewUtils.stickerAngle;
        EdgeToEdgeHelper.stickerWidth = ViewUtils.stickerWidth;
        EdgeToEdgeHelper.stickerHeight = ViewUtils.stickerHeight;
        // Stays true only when the adapter's selected tab is replace (3), drawing edit (23) or
        // size (4), the entries about to be removed for type 35.
        boolean resizeTabSelected = true;
        if (this.sticker != null && this.sticker.getStickerImage() != null && !this.sticker.getStickerImage().isEmpty()) {
            this.sticker.getStickerImage();
        }
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            ArrayList items = this.options;
            if (items != null && !items.isEmpty()) {
                // Type 35 stickers get none of entries 3, 23 and 4. If one of them is the open
                // tab, its panel is closed first: the pager is hidden (8 is View.GONE), the shadow
                // shown, the shown sub-panel removed, the selection cleared to -1 and the tab list
                // scrolled to the start.
                if (this.sticker != null && this.sticker.getStickerType() == 35) {
                    if (this.adapter.selectedId != 3 && this.adapter.selectedId != 23 && this.adapter.selectedId != 4) {
                        resizeTabSelected = false;
                    }
                    if (resizeTabSelected && this.editorData != null) {
                        if (this.mainViewPagerLayout != null) {
                            this.mainViewPagerLayout.setVisibility(8);
                        }
                        if (this.menuShadow != null) {
                            this.menuShadow.setVisibility(0);
                        }
                        removeCurrentFragment();
                        this.adapter.selectedId = -1;
                        this.tabRecycler.scrollToPosition(DEFAULT_INDEX);
                    }
                    removeOption(3);
                    removeOption(23);
                    removeOption(4);
                } else {
                    // Other stickers get the replace slot back after controls (id 2), in the kind
                    // that matches isDrawingSticker, and size after move layer (id 7). An entry
                    // already present with the new id is left as it is, apart from the 3/23 swap.
                    if (this.sticker != null && this.sticker.isDrawingSticker()) {
                        insertOptionAfter(23, 2, new MenuItem2(23, getString(R.string.sticker_drawing_edit), null, R.drawable.ic_editor_add_drawing));
                    } else {
                        insertOptionAfter(3, 2, new MenuItem2(3, getString(R.string.sticker_replace), null, R.drawable.ic_sticker_replace));
                    }
                    insertOptionAfter(4, 7, new MenuItem2(4, getString(R.string.sticker_size), this.sizeFragment, R.drawable.ic_sticker_size));
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
        // These run after the type pass so lock and link labels match the sticker even when
        // nothing else changed; each repeats the attached and non-empty checks.
        refreshLockOption();
        refreshLinkOption();
        if (!AppUtils2.isContextAlive(this.activity) || !isAdded()) {
            return;
        }
        ArrayList items = this.options;
        if (items == null || items.size() <= 0) {
            return;
        }
        // Type 35 lists hold no replace slot, so the final pass is skipped.
        if (this.sticker != null && this.sticker.getStickerType() == 35) {
            return;
        }
        // Finds the first entry with id 3 or 23 and rebuilds it at the same index in the kind that
        // matches isDrawingSticker. For example, once a sticker becomes a drawing sticker, a
        // replace entry at index 2 turns into a drawing-edit entry at index 2.
        int replaceIndex = -1;
        int i = DEFAULT_INDEX;
        while (true) {
            if (i >= this.options.size()) {
                break;
            }
            if (((MenuItem2) this.options.get(i)).getId() != 3) {
                if (((MenuItem2) this.options.get(i)).getId() != 23) {
                    i++;
                } else {
                    replaceIndex = i;
                    break;
                }
            } else {
                replaceIndex = i;
                break;
            }
        }
        if (replaceIndex != -1) {
            this.options.remove(replaceIndex);
            if (this.sticker != null && this.sticker.isDrawingSticker()) {
                this.options.add(replaceIndex, new MenuItem2(23, getString(R.string.sticker_drawing_edit), null, R.drawable.ic_editor_add_drawing));
            } else {
                this.options.add(replaceIndex, new MenuItem2(3, getString(R.string.sticker_replace), null, R.drawable.ic_sticker_replace));
            }
        }
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the sticker from logo_sticker when a bundle is given; a null bundle keeps the
     * current sticker. It then shows the options row, rebuilds the list and asks each attached
     * sub-panel to refresh. Sub-panels are looked up with their class name as the tag, so only
     * those added under that tag are reached.
     */
    public final void restoreState(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                this.sticker = PageFragment.asRecord(savedInstanceState.getSerializable("logo_sticker"), Sticker2.class);
            }
            if (this.optionsLayout != null) {
                this.optionsLayout.setVisibility(View.VISIBLE);
            }
            updateStickerOptions();
            if (AppUtils2.isContextAlive(getActivity())) {
                androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
                ZoomPickerFragment fragmentZoom = (ZoomPickerFragment) fragmentManager.findFragmentByTag(ZoomPickerFragment.class.getName());
                if (fragmentZoom != null) {
                    fragmentZoom.updateValueDisplay();
                }
                StickerRotationFragment fragmentRotation = (StickerRotationFragment) fragmentManager.findFragmentByTag(StickerRotationFragment.class.getName());
                if (fragmentRotation != null) {
                    fragmentRotation.syncRotationState();
                }
                ValueStepperFragment fragmentOpacity = (ValueStepperFragment) fragmentManager.findFragmentByTag(ValueStepperFragment.class.getName());
                if (fragmentOpacity != null) {
                    fragmentOpacity.refreshProgress();
                }
                StickerLayerFragment fragmentLayer = (StickerLayerFragment) fragmentManager.findFragmentByTag(StickerLayerFragment.class.getName());
                if (fragmentLayer != null) {
                    fragmentLayer.notifyLayerChangedSafely();
                }
                PositionFragment positionFragment = (PositionFragment) fragmentManager.findFragmentByTag(PositionFragment.class.getName());
                if (positionFragment != null) {
                    positionFragment.scheduleRefreshSafely();
                }
            }
        } catch (Throwable th) {
            // Any failure is only printed, so a throw partway through leaves the later sub-panels
            // unrefreshed.
            th.printStackTrace();
        }
    }

    /**
     * Removes only the first entry with the id; an absent id is a no-op.
     */
    public final void removeOption(int id) {
        int index = findOptionIndex(id);
        if (index != -1) {
            this.options.remove(index);
        }
    }

    /**
     * Removes the attached fragment tagged with currentFragment's class name, which need not be
     * the same instance; commit schedules the removal rather than doing it at once.
     */
    public final void removeCurrentFragment() {
        androidx.fragment.app.FragmentManager manager = getChildFragmentManager();
        if (this.currentFragment != null) {
            Fragment frag = manager.findFragmentByTag(this.currentFragment.getClass().getName());
            if (frag != null) {
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(frag);
                transaction.commit();
            }
        }
    }

    /**
     * Drops the sticker and adapter references, then removes each entry's sub-panel in its own
     * transaction. commitAllowingStateLoss lets this run after state has been saved, as it does
     * from onDestroy and onDetach. Entries without a fragment are skipped, and the options list
     * itself is kept.
     */
    public final void removeOptionFragments() {
        if (this.sticker != null) {
            this.sticker = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
        if (this.options != null && this.options.size() > 0) {
            Iterator it = this.options.iterator();
            while (it.hasNext()) {
                MenuItem2 menuItem = (MenuItem2) it.next();
                if (menuItem.getFragment() != null) {
                    androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(menuItem.getFragment());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = super.activity;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page hands the running editor over as editorCallback; the sub-panels take it as
        // editorData.
        if (this.editorData == null) {
            this.editorData = this.editorCallback;
        }
        android.os.Bundle args = getArguments();
        if (args != null) {
            this.sticker = PageFragment.asRecord(args.getSerializable("logo_sticker"), Sticker2.class);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // The sub-fragment area starts gone and the options row visible; onViewCreated repeats
        // this after building the list.
        android.view.View mainView = inflater.inflate(R.layout.pw_text_fragment_main, container, false);
        ViewUtils.setupBottomView(mainView.findViewById(R.id.bottomView));
        this.loadingIndicator = (TextView) mainView.findViewById(R.id.loadingIndicator);
        this.optionsLayout = (LinearLayout) mainView.findViewById(R.id.layOptions);
        this.mainViewPagerLayout = (RelativeLayout) mainView.findViewById(R.id.layMainViewPager);
        this.menuShadow = mainView.findViewById(R.id.menuShadow);
        this.tabRecycler = (RecyclerView) mainView.findViewById(R.id.recycleTabText);
        this.subFragmentLayout = (FrameLayout) mainView.findViewById(R.id.layoutSubFragment);
        if (this.subFragmentLayout != null && this.optionsLayout != null) {
            this.subFragmentLayout.setVisibility(8);
            this.optionsLayout.setVisibility(View.VISIBLE);
        }
        if (this.mainViewPagerLayout != null) {
            this.mainViewPagerLayout.setVisibility(8);
        }
        if (this.menuShadow != null) {
            this.menuShadow.setVisibility(View.VISIBLE);
        }
        return mainView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        removeOptionFragments();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.loadingIndicator != null) {
            this.loadingIndicator = null;
        }
        if (this.menuShadow != null) {
            this.menuShadow = null;
        }
        if (this.optionsLayout != null) {
            this.optionsLayout.setOnClickListener(null);
            this.optionsLayout = null;
        }
        if (this.subFragmentLayout != null) {
            this.subFragmentLayout.removeAllViews();
            this.subFragmentLayout = null;
        }
        if (this.mainViewPagerLayout != null) {
            this.mainViewPagerLayout.removeAllViews();
            this.mainViewPagerLayout = null;
        }
        if (this.tabRecycler != null) {
            this.tabRecycler.removeAllViews();
            this.tabRecycler.setAdapter(null);
            this.tabRecycler = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        removeOptionFragments();
    }

    @Override
    public final void onClick(android.view.View v) {
        v.getId();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a first view, options is still empty here, so only the static size, opacity and angle
        // values update and the list passes return early.
        updateStickerOptions();
        // Every sub-panel is wired to editorData, so onCreate must have set it first.
        this.nudgeControls = StickerNudgeFragment.newInstance(this.editorData);
        ZoomPickerFragment zoomPicker = new ZoomPickerFragment();
        zoomPicker.setArguments(new Bundle());
        zoomPicker.editor = this.editorData;
        this.sizeFragment = zoomPicker;
        StickerRotationFragment rotation = new StickerRotationFragment();
        rotation.rotationController = this.editorData;
        this.rotationFragment = rotation;
        this.opacityFragment = ValueStepperFragment.newInstance(this.editorData);
        StickerLayerFragment layer = new StickerLayerFragment();
        layer.callback = this.editorData;
        this.moveLayerFragment = layer;
        PositionFragment position = new PositionFragment();
        position.listener = this.editorData;
        this.positionFragment = position;
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            this.options.clear();
            // The build order gives [1, 2, 3, 7, 4, 5, 6, 8, 22, 9, 10] for an ordinary sticker,
            // 23 in place of 3 for a drawing sticker, and [1, 2, 7, 5, 6, 8, 22, 9, 10] for type
            // 35. With no sticker, neither 3 nor 23 is added.
            boolean isDrawingInstance = this.sticker != null && this.sticker.getStickerType() == 35;
            this.options.add(new MenuItem2(1, getString(R.string.sticker_deselect), null, R.drawable.ic_sticker_deselect));
            this.options.add(new MenuItem2(2, getString(R.string.sticker_controls), this.nudgeControls, R.drawable.ic_sticker_nudge));
            if (!isDrawingInstance) {
                if (this.sticker != null && !this.sticker.isDrawingSticker()) {
                    this.options.add(new MenuItem2(3, getString(R.string.sticker_replace), null, R.drawable.ic_sticker_replace));
                }
                if (this.sticker != null && this.sticker.isDrawingSticker()) {
                    this.options.add(new MenuItem2(23, getString(R.string.sticker_drawing_edit), null, R.drawable.ic_editor_add_drawing));
                }
            }
            this.options.add(new MenuItem2(7, getString(R.string.sticker_move_layer), this.moveLayerFragment, R.drawable.ic_sticker_move));
            if (!isDrawingInstance) {
                this.options.add(new MenuItem2(4, getString(R.string.sticker_size), this.sizeFragment, R.drawable.ic_sticker_size));
            }
            this.options.add(new MenuItem2(5, getString(R.string.sticker_rotation), this.rotationFragment, R.drawable.ic_sticker_rotation));
            this.options.add(new MenuItem2(6, getString(R.string.sticker_opacity), this.opacityFragment, R.drawable.ic_sticker_opacity));
            this.options.add(new MenuItem2(8, getString(R.string.sticker_position), this.positionFragment, R.drawable.ic_sticker_position));
            if (this.sticker != null && PdfLinkHelper.hasAddedLink(this.sticker)) {
                this.options.add(new MenuItem2(22, getString(R.string.sticker_unlink), null, R.drawable.ic_sticker_unlink));
            } else {
                this.options.add(new MenuItem2(22, getString(R.string.sticker_link), null, R.drawable.ic_sticker_link));
            }
            if (this.sticker != null && this.sticker.getStickerLock()) {
                this.options.add(new MenuItem2(9, getString(R.string.sticker_unlock), null, R.drawable.ic_sticker_unlock));
            } else {
                this.options.add(new MenuItem2(9, getString(R.string.sticker_lock), null, R.drawable.ic_sticker_lock));
            }
            this.options.add(new MenuItem2(10, getString(R.string.sticker_delete), null, R.drawable.ic_sticker_delete));
        }
        if (AppUtils2.isContextAlive(super.activity)) {
            new ImageLoader(this.activity);
            this.adapter = new MenuItemAdapter(this.activity, this.options);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL.
            linearLayoutManager.setOrientation(0);
            if (this.tabRecycler != null && this.adapter != null) {
                this.tabRecycler.setLayoutManager(linearLayoutManager);
                this.tabRecycler.setAdapter(this.adapter);
                // Tab clicks go to an ActionRouter built with this fragment and the code 26; the
                // listener is set only when the tab list exists.
                this.adapter.itemClickListener = new ActionRouter(this, 26);
            }
        }
        if (this.subFragmentLayout != null && this.optionsLayout != null) {
            this.subFragmentLayout.setVisibility(8);
            this.optionsLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The running editor, as the page (PageFragment) hands it to this panel. */
    public PlannerEditorFragment editorCallback;
}
