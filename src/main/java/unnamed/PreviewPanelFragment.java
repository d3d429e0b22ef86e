/*
 * Drives a horizontal option bar for editing one selected SVG sticker; each NavItem either carries
 * a child panel fragment (nudge, layer, size, rotation, color, opacity, position) or none. The
 * sticker arrives under "svg_sticker" in onCreate. onViewCreated then copies its values into
 * static EdgeToEdgeHelper fields through rebuildOptions, creates the panels, fills the option list
 * and attaches OptionsAdapter to the RecyclerView. Later sticker changes come through
 * restoreState, which rebuilds the options and asks each panel that is present to resync. Options
 * are found by id, not position, so the update methods replace entries in place, and onDestroy and
 * onDetach both release the list and panels.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Iterator;

public class PreviewPanelFragment extends BaseFragment3 implements View.OnClickListener {
    public static final int START_INDEX = 0;
    public LinearLayout optionsLayout;
    public SvgSticker sticker;
    public TextView loadingIndicator;
    public RelativeLayout mainViewPager;
    public View menuShadow;
    public RecyclerView tabRecycler;
    public FrameLayout subFragmentLayout;
    public OptionsAdapter adapter;
    /**
     * Shared by reference with OptionsAdapter, so in-place edits show after notifyOptionsChanged;
     * it is null after releaseResources.
     */
    public ArrayList options = new ArrayList<>();
    public Activity activity;
    /**
     * Matched by its class name as fragment tag when removeActiveFragment runs.
     */
    public Fragment activeFragment;
    /**
     * Handed to every panel in onViewCreated, so it has to be assigned before that call; a null
     * value is passed on as is.
     */
    public PlannerEditorFragment editorFragment;
    public StickerNudgeFragment nudgeFragment;
    public StickerZoomFragment zoomFragment;
    public RotationStickerFragment rotationFragment;
    public ColorFragment2 colorFragment;
    public ValueStepperFragment opacityFragment;
    public StickerLayerFragment layerFragment;
    public PositionFragment positionFragment;

    /**
     * Linear search by NavItem id that returns the first matching position or -1, so a duplicate
     * id would hide later entries. Example: in the full list [1,2,3,7,4,5,11,6,8,22,9,10], id 7
     * gives 3.
     */
    public final int findOptionIndex(int i) {
        for (int i2 = 0; i2 < options.size(); i2++) {
            if (((NavItem) options.get(i2)).getId() == i) {
                return i2;
            }
        }
        return -1;
    }

    public final void rebuildOptions() {
        // Publishes the sticker's values into static EdgeToEdgeHelper fields; a missing or empty
        // color list becomes a fresh empty list, so readers never get null from here.
        EdgeToEdgeHelper.svgColors = (sticker == null || sticker.getSvgColors() == null || sticker.getSvgColors().isEmpty()) ? new ArrayList<>() : sticker.getSvgColors();
        // A missing width or height keeps whatever the static field already held, which may come
        // from an earlier sticker.
        EdgeToEdgeHelper.stickerWidth = (sticker == null || sticker.getWidth() == null) ? EdgeToEdgeHelper.stickerWidth : sticker.getWidth().floatValue();
        EdgeToEdgeHelper.stickerHeight = (sticker == null || sticker.getHeight() == null) ? EdgeToEdgeHelper.stickerHeight : sticker.getHeight().floatValue();
        // Opacity defaults to 100 and is truncated by intValue, so 55.7 is stored as 55.0; the
        // angle defaults to 180.
        EdgeToEdgeHelper.stickerOpacity = (sticker == null || sticker.getOpacity() == null) ? 100.0f : sticker.getOpacity().intValue();
        EdgeToEdgeHelper.stickerAngle = (sticker == null || sticker.getAngle() == null) ? 180.0f : sticker.getAngle().floatValue();
        if (!(sticker == null || sticker.getStickerImage() == null || sticker.getStickerImage().isEmpty())) {
            sticker.getStickerImage();
        }
        // Option edits run only while the host is alive, the fragment is attached and the list is
        // filled; on a fresh fragment's call from onViewCreated the list is still empty, so this
        // block is skipped.
        if (AppUtils2.isContextAlive(activity) && isAdded() && options != null && !options.isEmpty()) {
            // For a type-35 sticker with adapter position 3 or 4 selected, this hides the pager,
            // shows the shadow, removes the shown child panel and sets selectedIndex to -1, which
            // matches the closed state set in onCreateView.
            if (sticker != null && sticker.getStickerType() == 35 && (adapter.selectedId == 3 || adapter.selectedId == 4) && editorFragment != null) {
                if (mainViewPager != null) {
                    mainViewPager.setVisibility(View.GONE);
                }
                if (menuShadow != null) {
                    menuShadow.setVisibility(View.VISIBLE);
                }
                removeActiveFragment();
                adapter.selectedId = -1;
                tabRecycler.scrollToPosition(START_INDEX);
            }
            // Non-35 stickers need replace (id 3) and size (id 4). Each is inserted only if it is
            // absent, right after its anchor: 3 after 2, and 4 after 7. Example: from
            // [1,2,7,5,...], id 3 goes to index 2; 7 is then at 3, so id 4 goes to index 4, which
            // gives back the order onViewCreated builds.
            if (sticker == null || sticker.getStickerType() != 35) {
                NavItem navItem = new NavItem(3, getString(R.string.sticker_replace), null, R.drawable.ic_sticker_replace);
                if (findOptionIndex(3) == -1) {
                    int findOptionIndex = findOptionIndex(2);
                    if (findOptionIndex != -1) {
                        options.add(findOptionIndex + 1, navItem);
                    }
                }
                NavItem navItem2 = new NavItem(4, getString(R.string.sticker_size), zoomFragment, R.drawable.ic_sticker_size);
                if (findOptionIndex(4) == -1) {
                    int findOptionIndex2 = findOptionIndex(7);
                    if (findOptionIndex2 != -1) {
                        options.add(findOptionIndex2 + 1, navItem2);
                    }
                }
            } else {
                // For type 35 both are dropped. The index of id 4 is looked up only after id 3 is
                // removed, so the shift caused by the first removal cannot make it remove the
                // wrong entry.
                int findOptionIndex3 = findOptionIndex(3);
                if (findOptionIndex3 != -1) {
                    options.remove(findOptionIndex3);
                }
                int findOptionIndex4 = findOptionIndex(4);
                if (findOptionIndex4 != -1) {
                    options.remove(findOptionIndex4);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // These run even when the block above was skipped; each has its own guard and does nothing
        // on an empty list.
        updateColorOption();
        updateLockOption();
        updateLinkOption();
    }

    /**
     * Rebuilds the color option's swatch from EdgeToEdgeHelper.svgColors and puts a new NavItem
     * carrying it at the same position.
     */
    public final void updateColorOption() {
        GradientDrawable drawable;
        int findOptionIndex;
        if (AppUtils2.isContextAlive(activity) && isAdded() && options != null && options.size() > 0) {
            boolean z = false;
            // No colors gives a plain drawable. One color gives a two-stop gradient of that color
            // and sets the flag, and two colors give a two-stop gradient. Three or more use only
            // the first three, so a five-color sticker shows colors 0 to 2.
            if (EdgeToEdgeHelper.svgColors == null || EdgeToEdgeHelper.svgColors.size() <= 0) {
                drawable = new GradientDrawable();
            } else if (EdgeToEdgeHelper.svgColors.size() == 1) {
                int parseColorSafe = AppUtils2.parseColorSafe(((SvgColor) EdgeToEdgeHelper.svgColors.get(START_INDEX)).getColor());
                drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{parseColorSafe, parseColorSafe});
                z = true;
            } else if (EdgeToEdgeHelper.svgColors.size() == 2) {
                SvgColor svgColor = (SvgColor) EdgeToEdgeHelper.svgColors.get(START_INDEX);
                SvgColor svgColor2 = (SvgColor) EdgeToEdgeHelper.svgColors.get(1);
                drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{AppUtils2.parseColorSafe(svgColor.getColor()), AppUtils2.parseColorSafe(svgColor2.getColor())});
            } else {
                SvgColor svgColor3 = (SvgColor) EdgeToEdgeHelper.svgColors.get(START_INDEX);
                SvgColor svgColor4 = (SvgColor) EdgeToEdgeHelper.svgColors.get(1);
                SvgColor svgColor5 = (SvgColor) EdgeToEdgeHelper.svgColors.get(2);
                drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{AppUtils2.parseColorSafe(svgColor3.getColor()), AppUtils2.parseColorSafe(svgColor4.getColor()), AppUtils2.parseColorSafe(svgColor5.getColor())});
            }
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));
            // The same search as findOptionIndex, for id 11, written inline.
            int i2 = 0;
            while (true) {
                if (i2 >= options.size()) {
                    findOptionIndex = -1;
                    break;
                } else if (((NavItem) options.get(i2)).getId() == 11) {
                    findOptionIndex = i2;
                    break;
                } else {
                    i2++;
                }
            }
            // Removing and then adding at the same index keeps the option's place in the bar; if
            // the color option is absent, nothing is added.
            if (findOptionIndex != -1) {
                options.remove(findOptionIndex);
                options.add(findOptionIndex, new NavItem(11, getString(R.string.sticker_color), colorFragment, R.drawable.ic_svg_sticker_color, drawable, z));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Relabels the lock option (id 9) in place: a locked sticker shows unlock, and anything else,
     * including a null sticker, shows lock.
     */
    public final void updateLockOption() {
        int findOptionIndex;
        if (AppUtils2.isContextAlive(activity) && isAdded() && options != null && options.size() > 0) {
            int i3 = 0;
            while (true) {
                if (i3 >= options.size()) {
                    findOptionIndex = -1;
                    break;
                } else if (((NavItem) options.get(i3)).getId() == 9) {
                    findOptionIndex = i3;
                    break;
                } else {
                    i3++;
                }
            }
            if (findOptionIndex != -1) {
                options.remove(findOptionIndex);
                if (sticker != null && sticker.getStickerLock()) {
                    options.add(findOptionIndex, new NavItem(9, getString(R.string.sticker_unlock), null, R.drawable.ic_sticker_unlock));
                } else {
                    options.add(findOptionIndex, new NavItem(9, getString(R.string.sticker_lock), null, R.drawable.ic_sticker_lock));
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Relabels the link option (id 22) in place: a sticker for which HyperLinkUtils.hasHyperLink
     * is true shows unlink, and otherwise link.
     */
    public final void updateLinkOption() {
        int findOptionIndex;
        if (AppUtils2.isContextAlive(activity) && isAdded() && options != null && options.size() > 0) {
            int i2 = 0;
            while (true) {
                if (i2 >= options.size()) {
                    findOptionIndex = -1;
                    break;
                } else if (((NavItem) options.get(i2)).getId() == 22) {
                    findOptionIndex = i2;
                    break;
                } else {
                    i2++;
                }
            }
            if (findOptionIndex != -1) {
                options.remove(findOptionIndex);
                if (sticker != null && HyperLinkUtils.hasHyperLink(sticker)) {
                    options.add(findOptionIndex, new NavItem(22, getString(R.string.sticker_unlink), null, R.drawable.ic_sticker_unlink));
                } else {
                    options.add(findOptionIndex, new NavItem(22, getString(R.string.sticker_link), null, R.drawable.ic_sticker_link));
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Acts only when this fragment and the shown panel are both attached. The panel is found again
     * by its class name as tag, so it must have been added under that tag.
     */
    public final void removeActiveFragment() {
        if (isAdded()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            if (activeFragment != null && activeFragment.isAdded() && childFragmentManager != null) {
                Fragment fragmentByTag = childFragmentManager.findFragmentByTag(activeFragment.getClass().getName());
                if (fragmentByTag != null) {
                    // The instance found by tag, not activeFragment itself, is handed to the
                    // transaction on the child manager.
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.remove(fragmentByTag);
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Called from both onDestroy and onDetach. On the second call options is already null, so the
     * loop and the clear are skipped and the nulling steps change nothing.
     */
    public final void releaseResources() {
        ArrayList arrayList = options;
        if (arrayList != null && arrayList.size() > 0) {
            Iterator it = options.iterator();
            while (it.hasNext()) {
                NavItem navItem = (NavItem) it.next();
                // Only items that carry a panel go through a transaction; the deselect, replace,
                // link, lock and delete items carry none.
                if (navItem.getFragment() != null) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    transaction.remove(navItem.getFragment());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        if (sticker != null) {
            sticker = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (nudgeFragment != null) {
            nudgeFragment = null;
        }
        if (zoomFragment != null) {
            zoomFragment = null;
        }
        if (rotationFragment != null) {
            rotationFragment = null;
        }
        if (colorFragment != null) {
            colorFragment = null;
        }
        if (opacityFragment != null) {
            opacityFragment = null;
        }
        if (layerFragment != null) {
            layerFragment = null;
        }
        if (positionFragment != null) {
            positionFragment = null;
        }
        // Clearing also empties the list held by the adapter, if one is still alive; once options
        // is null, the update methods' null checks skip all their work.
        ArrayList arrayList2 = options;
        if (arrayList2 != null) {
            arrayList2.clear();
            options = null;
        }
    }

    /**
     * A non-null bundle replaces the sticker with its "svg_sticker" value, while a null bundle
     * keeps the current one. The options are then rebuilt, and each panel present under its
     * class-name tag is told to resync.
     */
    public final void restoreState(Bundle bundle) {
        try {
            if (bundle != null) {
                sticker = (SvgSticker) bundle.getSerializable("svg_sticker");
            }
            if (optionsLayout != null) {
                optionsLayout.setVisibility(View.VISIBLE);
            }
            // Runs before the panel resyncs, so the static sticker values are already updated when
            // any panel is asked to refresh.
            rebuildOptions();
            if (AppUtils2.isContextAlive(getActivity())) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                StickerZoomFragment stickerZoomFragment = (StickerZoomFragment) childFragmentManager.findFragmentByTag(StickerZoomFragment.class.getName());
                if (stickerZoomFragment != null) {
                    stickerZoomFragment.updateRulerValue();
                }
                RotationStickerFragment rotationStickerFragment = (RotationStickerFragment) childFragmentManager.findFragmentByTag(RotationStickerFragment.class.getName());
                if (rotationStickerFragment != null) {
                    rotationStickerFragment.syncRotationUi();
                }
                ValueStepperFragment opacityFragment = (ValueStepperFragment) childFragmentManager.findFragmentByTag(ValueStepperFragment.class.getName());
                if (opacityFragment != null) {
                    opacityFragment.refreshProgress();
                }
                StickerLayerFragment stickerLayerFragment = (StickerLayerFragment) childFragmentManager.findFragmentByTag(StickerLayerFragment.class.getName());
                if (stickerLayerFragment != null) {
                    stickerLayerFragment.notifyLayerChangedSafely();
                }
                PositionFragment stickerPositionFragment = (PositionFragment) childFragmentManager.findFragmentByTag(PositionFragment.class.getName());
                if (stickerPositionFragment != null) {
                    stickerPositionFragment.scheduleRefreshSafely();
                }
                ColorFragment2 colorPanel = (ColorFragment2) childFragmentManager.findFragmentByTag(ColorFragment2.class.getName());
                if (colorPanel != null) {
                    colorPanel.syncColorUi();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Takes the base class's baseActivity; rebuildOptions and the update methods act only
        // while it is alive.
        activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the sticker stays null, and the bar uses the values for no
            // sticker: opacity 100, angle 180, and the lock and link labels.
            sticker = (SvgSticker) arguments.getSerializable("svg_sticker");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.pw_text_fragment_main, viewGroup, false);
        loadingIndicator = (TextView) inflate.findViewById(R.id.loadingIndicator);
        optionsLayout = (LinearLayout) inflate.findViewById(R.id.layOptions);
        mainViewPager = (RelativeLayout) inflate.findViewById(R.id.layMainViewPager);
        menuShadow = inflate.findViewById(R.id.menuShadow);
        tabRecycler = (RecyclerView) inflate.findViewById(R.id.recycleTabText);
        subFragmentLayout = (FrameLayout) inflate.findViewById(R.id.layoutSubFragment);
        // The view starts closed, with the panel container hidden, the option bar shown, the pager
        // hidden and the shadow visible; onViewCreated repeats the first pair.
        if (!(subFragmentLayout == null || optionsLayout == null)) {
            subFragmentLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
        }
        if (mainViewPager != null) {
            mainViewPager.setVisibility(View.GONE);
        }
        if (menuShadow != null) {
            menuShadow.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so they are not held past the view's life; the two containers
        // lose their children first.
        if (loadingIndicator != null) {
            loadingIndicator = null;
        }
        if (mainViewPager != null) {
            mainViewPager.removeAllViews();
            mainViewPager = null;
        }
        if (menuShadow != null) {
            menuShadow = null;
        }
        if (tabRecycler != null) {
            tabRecycler = null;
        }
        if (optionsLayout != null) {
            optionsLayout.setOnClickListener(null);
            optionsLayout = null;
        }
        if (subFragmentLayout != null) {
            subFragmentLayout.removeAllViews();
            subFragmentLayout = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs first to refresh the static values, including the svgColors used for the swatch
        // below; on a fresh fragment the list is still empty, so no options are edited.
        rebuildOptions();
        nudgeFragment = StickerNudgeFragment.newInstance(editorFragment);
        StickerZoomFragment stickerZoomFragment = new StickerZoomFragment();
        stickerZoomFragment.setArguments(new Bundle());
        stickerZoomFragment.presenter = editorFragment;
        zoomFragment = stickerZoomFragment;
        RotationStickerFragment rotationStickerFragment = new RotationStickerFragment();
        rotationStickerFragment.controller = editorFragment;
        rotationFragment = rotationStickerFragment;
        ColorFragment2 colorPanel = new ColorFragment2();
        colorPanel.editorFragment = editorFragment;
        colorFragment = colorPanel;
        opacityFragment = ValueStepperFragment.newInstance(editorFragment);
        StickerLayerFragment stickerLayerFragment = new StickerLayerFragment();
        stickerLayerFragment.callback = editorFragment;
        layerFragment = stickerLayerFragment;
        PositionFragment stickerPositionFragment = new PositionFragment();
        stickerPositionFragment.listener = editorFragment;
        positionFragment = stickerPositionFragment;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // The list is rebuilt from scratch, and the swatch follows the same rules as
            // updateColorOption.
            options.clear();
            GradientDrawable drawable = new GradientDrawable();
            boolean z = false;
            if (EdgeToEdgeHelper.svgColors != null && EdgeToEdgeHelper.svgColors.size() > 0) {
                if (EdgeToEdgeHelper.svgColors.size() == 1) {
                    int parseColorSafe = AppUtils2.parseColorSafe(((SvgColor) EdgeToEdgeHelper.svgColors.get(START_INDEX)).getColor());
                    drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{parseColorSafe, parseColorSafe});
                    z = true;
                } else if (EdgeToEdgeHelper.svgColors.size() == 2) {
                    SvgColor svgColor = (SvgColor) EdgeToEdgeHelper.svgColors.get(START_INDEX);
                    SvgColor svgColor2 = (SvgColor) EdgeToEdgeHelper.svgColors.get(1);
                    drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{AppUtils2.parseColorSafe(svgColor.getColor()), AppUtils2.parseColorSafe(svgColor2.getColor())});
                } else {
                    SvgColor svgColor3 = (SvgColor) EdgeToEdgeHelper.svgColors.get(START_INDEX);
                    SvgColor svgColor4 = (SvgColor) EdgeToEdgeHelper.svgColors.get(1);
                    SvgColor svgColor5 = (SvgColor) EdgeToEdgeHelper.svgColors.get(2);
                    drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{AppUtils2.parseColorSafe(svgColor3.getColor()), AppUtils2.parseColorSafe(svgColor4.getColor()), AppUtils2.parseColorSafe(svgColor5.getColor())});
                }
            }
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            drawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));
            // Type-35 stickers get no replace (3) or size (4); otherwise the order is
            // 1,2,3,7,4,5,11,6,8,22,9,10, the same order rebuildOptions reinserts into.
            boolean z2 = sticker != null && sticker.getStickerType() == 35;
            options.add(new NavItem(1, getString(R.string.sticker_deselect), null, R.drawable.ic_sticker_deselect));
            options.add(new NavItem(2, getString(R.string.sticker_controls), nudgeFragment, R.drawable.ic_sticker_nudge));
            if (!z2) {
                options.add(new NavItem(3, getString(R.string.sticker_replace), null, R.drawable.ic_sticker_replace));
            }
            options.add(new NavItem(7, getString(R.string.sticker_move_layer), layerFragment, R.drawable.ic_sticker_move));
            if (!z2) {
                options.add(new NavItem(4, getString(R.string.sticker_size), zoomFragment, R.drawable.ic_sticker_size));
            }
            options.add(new NavItem(5, getString(R.string.sticker_rotation), rotationFragment, R.drawable.ic_sticker_rotation));
            options.add(new NavItem(11, getString(R.string.sticker_color), colorFragment, R.drawable.ic_svg_sticker_color, drawable, z));
            options.add(new NavItem(6, getString(R.string.sticker_opacity), opacityFragment, R.drawable.ic_sticker_opacity));
            options.add(new NavItem(8, getString(R.string.sticker_position), positionFragment, R.drawable.ic_sticker_position));
            if (sticker == null || !HyperLinkUtils.hasHyperLink(sticker)) {
                options.add(new NavItem(22, getString(R.string.sticker_link), null, R.drawable.ic_sticker_link));
            } else {
                options.add(new NavItem(22, getString(R.string.sticker_unlink), null, R.drawable.ic_sticker_unlink));
            }
            if (sticker == null || !sticker.getStickerLock()) {
                options.add(new NavItem(9, getString(R.string.sticker_lock), null, R.drawable.ic_sticker_lock));
            } else {
                options.add(new NavItem(9, getString(R.string.sticker_unlock), null, R.drawable.ic_sticker_unlock));
            }
            options.add(new NavItem(10, getString(R.string.sticker_delete), null, R.drawable.ic_sticker_delete));
            // On first creation the adapter is still null, so this notify is skipped and the
            // adapter created below reads the filled list.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (AppUtils2.isContextAlive(baseActivity)) {
            ArrayList arrayList = options;
            Activity fragmentActivity = activity;
            new BitmapPool(fragmentActivity, 10);
            // The adapter gets this same list object, so later in-place edits to options reach it.
            adapter = new OptionsAdapter(fragmentActivity, arrayList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentActivity, 1, false);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // The recycler gets its layout manager, adapter and listener only when both exist.
            if (!(tabRecycler == null || adapter == null)) {
                tabRecycler.setLayoutManager(linearLayoutManager);
                tabRecycler.setAdapter(adapter);
                adapter.listener = new PlannerActionHandler(this, 24);
            }
        }
        if (!(subFragmentLayout == null || optionsLayout == null)) {
            subFragmentLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
        }
    }
}
