/*
 * Drives the bottom options bar for editing one SVG sticker. It builds an id-keyed list of menu
 * entries, shows it in a horizontal RecyclerView through BottomMenuAdapter, and creates the child
 * panels (nudge, size, rotation, colour, opacity, layer, position) that the entries open, each
 * wired to the same editorCallbacks. The sticker comes from the arguments or a saved Bundle.
 * rebuildMenuItems copies its colours, size, angle and opacity into static fields of EditorState,
 * ViewUtils and EdgeToEdgeHelper, which the swatch and panels read, then adjusts the list to the
 * sticker's type, lock and link state. Child panels are looked up in the child FragmentManager by
 * class name, and releaseResources tears the list and panels down on destroy and detach.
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

public class StickerEditorFragment extends ProgressFragment implements View.OnClickListener {
    
    /**
     * Scroll position the bar jumps back to when rebuildMenuItems clears a selection.
     */
    public static final int NO_SELECTION = 0;
    public TextView loadingIndicator;
    public Activity hostActivity;
    /**
     * Entries in display order, shared by reference with menuAdapter. Entries are found by numeric
     * id, not by position, and the update methods replace an entry at its own index so it keeps
     * its slot. releaseResources sets this to null.
     */
    public ArrayList<MenuItem2> menuItems = new ArrayList<>();
    public BottomMenuAdapter menuAdapter;
    public RecyclerView tabTextRecycler;
    public RelativeLayout mainViewPagerLayout;
    public LinearLayout optionsLayout;
    public FrameLayout subFragmentLayout;
    public View menuShadow;
    /**
     * Panel last shown; removeActiveFragment finds it again in the child FragmentManager under its
     * class name as tag.
     */
    public Fragment activeFragment;
    /**
     * Handed to every panel created in onViewCreated as its listener, presenter, controller or
     * callback. rebuildMenuItems only resets an open replace or size selection when this is
     * non-null.
     */
    public PlannerEditorFragment editorCallbacks;
    public StickerNudgeFragment controlsFragment;
    public StickerZoomFragment sizeFragment;
    public StickerRotationFragment rotationFragment;
    public ColorPickerFragment colorFragment;
    public ValueStepperFragment opacityFragment;
    public StickerLayerFragment moveLayerFragment;
    public PositionFragment positionFragment;
    /**
     * Read from the arguments in onCreate and replaced from a saved Bundle in restoreState, both
     * under the key svg_sticker.
     */
    public SvgStickerJson svgSticker;
    
    /**
     * Called from both onDestroy and onDetach. Each entry that carries a panel is removed in its
     * own transaction with commitAllowingStateLoss, which does not throw when the state has
     * already been saved, as it may have been during teardown. menuItems ends as null, so a second
     * call skips both the loop and the clear.
     */
    public final void releaseResources() {
        if (menuItems != null && menuItems.size() > 0) {
            for (MenuItem2 item : menuItems) {
                if (item.getFragment() != null) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction =
                            childFragmentManager.beginTransaction();
                    transaction.remove(item.getFragment());
                    transaction.commitAllowingStateLoss();
                }
            }
        }
        svgSticker = null;
        menuAdapter = null;
        controlsFragment = null;
        sizeFragment = null;
        rotationFragment = null;
        colorFragment = null;
        opacityFragment = null;
        moveLayerFragment = null;
        positionFragment = null;
        if (menuItems != null) {
            menuItems.clear();
            menuItems = null;
        }
    }
    
    /**
     * Linear search returning the first position with the id, or -1. menuItems must be non-null;
     * rebuildMenuItems only calls this after checking that. Positions shift after a removal, so
     * callers look an id up again instead of reusing an earlier index.
     */
    public final int indexOfItemById(int targetId) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getId() == targetId) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Rebuilds the color entry (id 11) so its swatch follows EditorState.svgColors. It does nothing
     * when the host is gone or the menu is empty. If no id 11 entry exists, the list is left as it
     * is and only the adapter is notified.
     */
    public final void addColorItem() {
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
        if (menuItems == null || menuItems.size() <= 0) return;
        
        boolean isGradient = false;
        GradientDrawable mGradientDrawable = new GradientDrawable();
        // With one colour, that colour fills both stops to give a solid swatch, and only then is
        // isGradient true. With no colours the drawable stays an empty GradientDrawable. With more
        // than three colours only the first three are used; for example, five colours give stops
        // from entries 0, 1 and 2.
        if (EditorState.svgColors != null && EditorState.svgColors.size() > 0) {
            if (EditorState.svgColors.size() == 1) {
                int color = AppUtils2.parseColorSafe(EditorState.svgColors.get(0).getColor());
                int[] colorList = {color, color};
                mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList);
                isGradient = true;
            }
            else if (EditorState.svgColors.size() == 2) {
                SvgColor color1 = EditorState.svgColors.get(0);
                SvgColor color2 = EditorState.svgColors.get(1);
                int[] colorList =
                        {AppUtils2.parseColorSafe(color1.getColor()), AppUtils2.parseColorSafe(color2.getColor())};
                mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList);
            }
            else {
                SvgColor color1 = EditorState.svgColors.get(0);
                SvgColor color2 = EditorState.svgColors.get(1);
                SvgColor color3 = EditorState.svgColors.get(2);
                int[] colorList = {AppUtils2.parseColorSafe(color1.getColor()),
                        AppUtils2.parseColorSafe(color2.getColor()),
                        AppUtils2.parseColorSafe(color3.getColor())};
                mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList);
            }
        }
        mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mGradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));
        
        int index = -1;
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getId() == 11) {
                index = i;
                break;
            }
        }
        // Removing and reinserting at the same index keeps the colour entry in place; the new
        // entry carries colorFragment, which is null before onViewCreated creates it and after
        // releaseResources.
        if (index != -1) {
            menuItems.remove(index);
            menuItems.add(index, new MenuItem2(11, getString(R.string.sticker_color),
                    colorFragment, R.drawable.ic_svg_sticker_color, mGradientDrawable, isGradient));
        }
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Swaps the id 22 entry between the link and unlink forms, depending on whether PdfLinkHelper
     * reports a link on svgSticker; a null sticker gets the link form. The entry keeps its
     * position. With no id 22 entry the list is untouched, but the adapter is still notified.
     */
    public final void updateLinkItem() {
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
        if (menuItems == null || menuItems.size() <= 0) return;
        int index = -1;
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getId() == 22) {
                index = i;
                break;
            }
        }
        
        if (index != -1) {
            menuItems.remove(index);
            if (svgSticker != null && PdfLinkHelper.hasAddedLink(svgSticker)) {
                menuItems.add(index, new MenuItem2(22,
                        getString(R.string.sticker_unlink), null, R.drawable.ic_sticker_unlink));
            } else {
                menuItems.add(index, new MenuItem2(22,
                        getString(R.string.sticker_link), null, R.drawable.ic_sticker_link));
            }
        }
        if (this.menuAdapter != null) {
            this.menuAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Same in-place swap as updateLinkItem, for the id 9 entry: unlock when the sticker is locked,
     * lock otherwise, including when svgSticker is null.
     */
    public final void updateLockItem() {
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
        if (menuItems == null || menuItems.size() <= 0) return;
        
        int index = -1;
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getId() == 9) {
                index = i;
                break;
            }
        }
        
        if (index != -1) {
            menuItems.remove(index);
            if (svgSticker != null && svgSticker.getStickerLock()) {
                menuItems.add(index, new MenuItem2(9,
                        getString(R.string.sticker_unlock), null, R.drawable.ic_sticker_unlock));
            }
            else {
                menuItems.add(index, new MenuItem2(9,
                        getString(R.string.sticker_lock), null, R.drawable.ic_sticker_lock));
            }
        }
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Does nothing unless this fragment and activeFragment are both attached. The panel is found
     * again by its class name, so it must have been added under that tag. The removal uses commit,
     * which throws if the state has already been saved.
     */
    public final void removeActiveFragment() {
        if (!isAdded()) return;
        FragmentManager fm = getChildFragmentManager();
        if (activeFragment != null && activeFragment.isAdded()) {
            if (fm == null) return;
            String className = activeFragment.getClass().getName();
            Fragment fragment = fm.findFragmentByTag(className);
            if (fragment != null) {
                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
            }
        }
    }
    
    /**
     * Takes the sticker from the Bundle when one is given, shows the options bar and rebuilds the
     * menu. It then asks each panel currently added to re-read the shared state that
     * rebuildMenuItems has just written. Any Throwable is caught and printed, so a failure part
     * way leaves the earlier steps applied and the later panels not refreshed.
     */
    public final void restoreState(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                svgSticker = (SvgStickerJson) savedInstanceState.getSerializable("svg_sticker");
            }
            if (optionsLayout != null) {
                optionsLayout.setVisibility(View.VISIBLE);
            }
            rebuildMenuItems();
            if (!AppUtils2.isContextAlive(getActivity())) {
                return;
            }
            
            // These locals shadow the panel fields. The panels come from the child FragmentManager
            // by class-name tag, so only those actually added are refreshed, whatever the fields
            // hold.
            FragmentManager fm = getChildFragmentManager();
            StickerZoomFragment sizeFragment =
                    (StickerZoomFragment) fm.findFragmentByTag(StickerZoomFragment.class.getName());
            if (sizeFragment != null) {
                sizeFragment.refreshSize();
            }
            StickerRotationFragment rotationFragment =
                    (StickerRotationFragment) fm.findFragmentByTag(StickerRotationFragment.class.getName());
            if (rotationFragment != null) {
                rotationFragment.syncRotationState();
            }
            ValueStepperFragment opacityFragment =
                    (ValueStepperFragment) fm.findFragmentByTag(ValueStepperFragment.class.getName());
            if (opacityFragment != null) {
                opacityFragment.refreshProgress();
            }
            StickerLayerFragment moveLayerFragment =
                    (StickerLayerFragment) fm.findFragmentByTag(StickerLayerFragment.class.getName());
            if (moveLayerFragment != null) {
                moveLayerFragment.notifyLayerChangedSafely();
            }
            PositionFragment positionFragment =
                    (PositionFragment) fm.findFragmentByTag(PositionFragment.class.getName());
            if (positionFragment != null) {
                positionFragment.scheduleRefreshSafely();
            }
            // The colour panel is stored under ColorFragment2's class name, and that concrete type
            // is needed to call syncColorUi.
            ColorPickerFragment colorFragment =
                    (ColorPickerFragment) fm.findFragmentByTag(ColorFragment2.class.getName());
            if (colorFragment != null) {
                colorFragment.applySelection();
                ((ColorFragment2) colorFragment).syncColorUi();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Runs from onViewCreated and restoreState. EditorState.svgColors must be written before
     * addColorItem below builds its swatch from it.
     */
    public final void rebuildMenuItems() {
        // A missing or empty colour list is stored as a new empty list, never as null.
        if (svgSticker != null && svgSticker.getSvgColors() != null && !svgSticker.getSvgColors().isEmpty()) {
            EditorState.svgColors = svgSticker.getSvgColors();
        } else {
            EditorState.svgColors = new ArrayList<>();
        }
        // A missing width or height keeps the previous values, while a missing opacity becomes 100
        // and a missing angle 180. The int and float branches of the opacity conditional promote
        // to float, so an opacity of 75 yields 75.0.
        ViewUtils.width = svgSticker != null && svgSticker.getWidth() != null
                ? svgSticker.getWidth().floatValue() : ViewUtils.width;
        ViewUtils.height = svgSticker != null && svgSticker.getHeight() != null
                ? svgSticker.getHeight().floatValue() : ViewUtils.height;
        ViewUtils.opacity = svgSticker != null && svgSticker.getOpacity() != null
                ? svgSticker.getOpacity().intValue() : 100.0F;
        ViewUtils.angle = svgSticker != null && svgSticker.getAngle() != null
                ? svgSticker.getAngle().floatValue() : 180.0F;
        // The size, rotation and opacity panels read the sticker's size, angle and opacity under
        // these names.
        EdgeToEdgeHelper.stickerWidth = ViewUtils.width;
        EdgeToEdgeHelper.stickerHeight = ViewUtils.height;
        EdgeToEdgeHelper.currentRotation = ViewUtils.angle;
        EdgeToEdgeHelper.opacity = ViewUtils.opacity;
        if (svgSticker != null && svgSticker.getStickerImage() != null && !svgSticker.getStickerImage().isEmpty()) {
            svgSticker.getStickerImage();
        }
        
        // Menu edits need a live host, an attached fragment and a list already built. On the first
        // call from onViewCreated the list is still empty, so only the static fields are written
        // and the three update calls below return early.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (menuItems != null && !menuItems.isEmpty()) {
                // Sticker type 35 offers neither the replace nor the size option
                boolean isEmoji = svgSticker != null && svgSticker.getStickerType() == 35;
                if (isEmoji) {
                    // If the replace or size entry is selected while it is about to disappear, the
                    // sub-panel is closed: the pager is hidden, the shadow shown, the active panel
                    // removed, the selection set to -1 and the bar scrolled to the start.
                    if ((menuAdapter.selectedId == 3 ||
                            menuAdapter.selectedId == 4) &&
                            editorCallbacks != null) {
                        if (mainViewPagerLayout != null) {
                            mainViewPagerLayout.setVisibility(View.GONE);
                        }
                        if (menuShadow != null) {
                            menuShadow.setVisibility(View.VISIBLE);
                        }
                        
                        removeActiveFragment();
                        menuAdapter.selectedId = -1;
                        tabTextRecycler.scrollToPosition(NO_SELECTION);
                    }
                    
                    // Size is looked up only after replace is removed, because that removal shifts
                    // later positions. In the default order 1, 2, 3, 7, 4, the size entry moves
                    // from index 4 to 3.
                    int replaceIndex = indexOfItemById(3);
                    if (replaceIndex != -1) {
                        menuItems.remove(replaceIndex);
                    }
                    
                    int sizeIndex = indexOfItemById(4);
                    if (sizeIndex != -1) {
                        menuItems.remove(sizeIndex);
                    }
                } else {
                    // Reinsertion restores the default order: replace goes right after controls
                    // (id 2) and size right after move layer (id 7). An entry is not added when it
                    // is already present or its anchor is missing.
                    MenuItem2 replaceSticker = new MenuItem2(3,
                            getString(R.string.sticker_replace), null, R.drawable.ic_sticker_replace);
                    if (indexOfItemById(3) == -1) {
                        int controlsIndex = indexOfItemById(2);
                        if (controlsIndex != -1) {
                            menuItems.add(controlsIndex + 1, replaceSticker);
                        }
                    }
                    
                    MenuItem2 sizeSticker = new MenuItem2(4,
                            getString(R.string.sticker_size), sizeFragment, R.drawable.ic_sticker_size);
                    if (indexOfItemById(4) == -1) {
                        int moveLayerIndex = indexOfItemById(7);
                        if (moveLayerIndex != -1) {
                            menuItems.add(moveLayerIndex + 1, sizeSticker);
                        }
                    }
                }
                if (menuAdapter != null) {
                    menuAdapter.notifyDataSetChanged();
                }
            }
        }
        // These refresh the colour swatch, lock entry and link entry from the state just written;
        // each returns early when the host is gone or the list is empty.
        addColorItem();
        updateLockItem();
        updateLinkItem();
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // hostActivity is what the liveness checks test, and what the adapter and layout manager
        // are built with.
        this.hostActivity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        v.getId();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The sticker starts from the arguments; restoreState may replace it later.
            svgSticker = (SvgStickerJson) bundle.getSerializable("svg_sticker");
        }
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pw_text_fragment_main, container, false);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        optionsLayout = view.findViewById(R.id.layOptions);
        mainViewPagerLayout = view.findViewById(R.id.layMainViewPager);
        menuShadow = view.findViewById(R.id.menuShadow);
        tabTextRecycler = view.findViewById(R.id.recycleTabText);
        subFragmentLayout = view.findViewById(R.id.layoutSubFragment);
        // The bar opens with the sub-panel container hidden, the options shown and the pager
        // hidden behind a visible shadow; onViewCreated sets the first pair again at its end.
        if (subFragmentLayout != null && optionsLayout != null) {
            subFragmentLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
        }
        if (mainViewPagerLayout != null) {
            mainViewPagerLayout.setVisibility(View.GONE);
        }
        if (menuShadow != null) {
            menuShadow.setVisibility(View.VISIBLE);
        }
        return view;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        releaseResources();
    }
    
    @Override
    public final void onDestroyView() {
        // Drops the view references so the destroyed hierarchy is not kept, after removing the
        // children of the two containers. The panels and menuItems remain until onDestroy or
        // onDetach.
        super.onDestroyView();
        if (loadingIndicator != null) {
            loadingIndicator = null;
        }
        if (mainViewPagerLayout != null) {
            mainViewPagerLayout.removeAllViews();
            mainViewPagerLayout = null;
        }
        if (menuShadow != null) {
            menuShadow = null;
        }
        if (tabTextRecycler != null) {
            tabTextRecycler = null;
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the panels below exist, so on first creation it only writes the static
        // sticker state; the swatch built further down reads EditorState.svgColors from it.
        rebuildMenuItems();
        // New panel instances are made each time the view is created, and each receives
        // editorCallbacks.
        controlsFragment = StickerNudgeFragment.newInstance(editorCallbacks);
        sizeFragment = new StickerZoomFragment();
        sizeFragment.setArguments(new Bundle());
        sizeFragment.presenter = editorCallbacks;
        rotationFragment = new StickerRotationFragment();
        rotationFragment.rotationController = editorCallbacks;
        colorFragment = new ColorFragment2();
        colorFragment.listener = editorCallbacks;
        opacityFragment = ValueStepperFragment.newInstance(editorCallbacks);
        moveLayerFragment = new StickerLayerFragment();
        moveLayerFragment.callback = editorCallbacks;
        positionFragment = new PositionFragment();
        positionFragment.listener = editorCallbacks;
        
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            // Builds the full list in a fixed order: deselect 1, controls 2, replace 3, move layer
            // 7, size 4, rotation 5, colour 11, opacity 6, position 8, link 22, lock 9, delete 10.
            // For sticker type 35, entries 3 and 4 are left out. rebuildMenuItems relies on this
            // order when it reinserts them.
            menuItems.clear();
            boolean isGradient = false;
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Same swatch rules as addColorItem: one colour gives a solid two-stop fill and sets
            // isGradient, two or three give a left-to-right gradient, and more use the first
            // three.
            if (EditorState.svgColors != null && EditorState.svgColors.size() > 0) {
                if (EditorState.svgColors.size() == 1) {
                    int color1 = AppUtils2.parseColorSafe(EditorState.svgColors.get(0).getColor());
                    int[] colorList = {color1, color1};
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList);
                    isGradient = true;
                }
                else if (EditorState.svgColors.size() == 2) {
                    SvgColor color1 = EditorState.svgColors.get(0);
                    SvgColor color2 = EditorState.svgColors.get(1);
                    int[] colorList =
                            {AppUtils2.parseColorSafe(color1.getColor()), AppUtils2.parseColorSafe(color2.getColor())};
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList);
                }
                else {
                    SvgColor color1 = EditorState.svgColors.get(0);
                    SvgColor color2 = EditorState.svgColors.get(1);
                    SvgColor color3 = EditorState.svgColors.get(2);
                    int[] colorList = {AppUtils2.parseColorSafe(color1.getColor()),
                            AppUtils2.parseColorSafe(color2.getColor()),
                            AppUtils2.parseColorSafe(color3.getColor())};
                    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorList);
                }
            }
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));

            boolean isEmoji = svgSticker != null && svgSticker.getStickerType() == 35;
            menuItems.add(new MenuItem2(1,
                    getString(R.string.sticker_deselect), null, R.drawable.ic_sticker_deselect));
            menuItems.add(new MenuItem2(2,
                    getString(R.string.sticker_controls), controlsFragment, R.drawable.ic_sticker_nudge));
            if (!isEmoji) {
                menuItems.add(new MenuItem2(3,
                        getString(R.string.sticker_replace), null, R.drawable.ic_sticker_replace));
            }
            menuItems.add(new MenuItem2(7,
                    getString(R.string.sticker_move_layer), moveLayerFragment, R.drawable.ic_sticker_move));
            if (!isEmoji) {
                menuItems.add(new MenuItem2(4,
                        getString(R.string.sticker_size), sizeFragment, R.drawable.ic_sticker_size));
            }
            menuItems.add(new MenuItem2(5,
                    getString(R.string.sticker_rotation), rotationFragment, R.drawable.ic_sticker_rotation));
            menuItems.add(new MenuItem2(11,
                    getString(R.string.sticker_color), colorFragment, R.drawable.ic_svg_sticker_color,
                    gradientDrawable, isGradient));
            menuItems.add(new MenuItem2(6,
                    getString(R.string.sticker_opacity), opacityFragment, R.drawable.ic_sticker_opacity));
            menuItems.add(new MenuItem2(8,
                    getString(R.string.sticker_position), positionFragment, R.drawable.ic_sticker_position));
            // Link and lock entries start in the form that matches the sticker; updateLinkItem and
            // updateLockItem keep them in step later.
            if (svgSticker != null && PdfLinkHelper.hasAddedLink(svgSticker)) {
                menuItems.add(new MenuItem2(22,
                        getString(R.string.sticker_unlink), null, R.drawable.ic_sticker_unlink));
            } else {
                menuItems.add(new MenuItem2(22,
                        getString(R.string.sticker_link), null, R.drawable.ic_sticker_link));
            }
            if (svgSticker != null && svgSticker.getStickerLock()) {
                menuItems.add(new MenuItem2(9,
                        getString(R.string.sticker_unlock), null, R.drawable.ic_sticker_unlock));
            }
            else {
                menuItems.add(new MenuItem2(9,
                        getString(R.string.sticker_lock), null, R.drawable.ic_sticker_lock));
            }
            menuItems.add(new MenuItem2(10,
                    getString(R.string.sticker_delete), null, R.drawable.ic_sticker_delete));
            // On first creation menuAdapter is still null here; the adapter created below receives
            // the list already filled.
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
        }
        
        if (AppUtils2.isContextAlive(activity)) {
            new ImageLoader(hostActivity);
            // The adapter holds this same menuItems list, so later in-place edits show once
            // notifyDataSetChanged runs.
            menuAdapter = new BottomMenuAdapter(hostActivity, menuItems);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            if (tabTextRecycler != null && menuAdapter != null) {
                tabTextRecycler.setLayoutManager(linearLayoutManager);
                tabTextRecycler.setAdapter(menuAdapter);
                menuAdapter.listener = new DelegateHolder(this, 9);
            }
        }
        if (subFragmentLayout != null && optionsLayout != null) {
            subFragmentLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The page changed the sticker's colours: the colour entry of this panel's menu shows the new
     * swatch (addColorItem), as the text panel reapplies its colour backgrounds at the same step
     * before its colour picker is refreshed.
     */
    public final void dismissPreview() {
        addColorItem();
    }
}
