/*
 * Drawing tools panel that shows a horizontal menu of brush settings through a BottomMenuAdapter,
 * with each entry tied to a settings sub-fragment. onViewCreated creates the brush, size, colour,
 * opacity, eraser and offset sub-fragments, seeds each from the AnalyticsHelper2 singleton and the
 * editor callback, then fills items and attaches the adapter. Later calls rewrite single entries
 * in place by position: setBrushItem swaps position 0 for the brush type's icon, and
 * updateStickerColor swaps position 2 for a swatch of the current colour. hideOptions and the
 * detach and destroy callbacks remove the sub-fragments from the child FragmentManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

public class DrawingToolsFragment extends ProgressFragment implements View.OnClickListener {
    public TextView loadingIndicator;

    public FrameLayout subFragmentLayout;
    public LinearLayout optionsLayout;

    public RelativeLayout mainViewPagerLayout;
    public View menuShadow;

    public RecyclerView tabTextRecycler;

    /**
     * MenuItem2 entries shared with the adapter, in a fixed order when a brush entry exists: 0
     * brush, 1 size, 2 colour, 3 opacity, 4 eraser, 5 offset. setBrushItem and updateStickerColor
     * address entries by these positions.
     */
    public final ArrayList items= new ArrayList<>();
    public BottomMenuAdapter adapter;

    /**
     * Host activity, copied in onAttach from the inherited activity field and used for liveness
     * checks, animation loading, the adapter and the layout manager.
     */
    public Activity activity7;

    public BrushFragment brushFragment;
    public SizeFragment sizeFragment;
    public TextColorFragment colorFragment;
    public StickerControlFragment2 opacityFragment;
    public EraserFragment eraserFragment;
    public StickerControlFragment offsetFragment;

    /**
     * Editor that every sub-fragment reports to; it must be assigned before onViewCreated, which
     * hands this reference to each sub-fragment it creates.
     */
    public PlannerEditorFragment callback;


    /**
     * Replaces the brush entry at position 0 with one whose icon matches brushType: 1 pencil, 2
     * marker, 4 crayon, 8 neon. It acts only while the activity is alive and the fragment is
     * added. Position 0 is removed first whatever it holds, so any other brushType drops an entry
     * without adding one and shifts the rest down. When called from onViewCreated the list has
     * just been cleared, so nothing is removed and the entry is only inserted.
     */
    public final void setBrushItem(int brushType){

        if (AppUtils2.isContextAlive(activity7) && isAdded()) {
            if(items!=null) {
                if (items.size() > 0) {
                    items.remove(0);
                }

                switch (brushType) {
                    case 1: {
                        items.add(0, new MenuItem2(0, getString(R.string.draw_brush), brushFragment, R.drawable.ob_drawing_ic_brush_type_pencil));
                    }
                    break;
                    case 2: {
                        items.add(0, new MenuItem2(0, getString(R.string.draw_brush), brushFragment, R.drawable.ob_drawing_ic_brush_type_marker));
                    }
                    break;
                    case 4: {
                        items.add(0, new MenuItem2(0, getString(R.string.draw_brush), brushFragment, R.drawable.ob_drawing_ic_brush_type_crayon));
                    }
                    break;
                    case 8: {
                        items.add(0, new MenuItem2(0, getString(R.string.draw_brush), brushFragment, R.drawable.ob_drawing_ic_brush_type_neon_default));
                    }
                    break;
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds the colour entry at position 2 with a swatch of BrushColorHolder.newSelectedColor.
     * It then makes the TextColorFragment found in the child FragmentManager under its class name,
     * if any, select its current colour again. The whole method is skipped when getActivity() is
     * not alive.
     */
    public final void updateStickerColor(){
        if(AppUtils2.isContextAlive(getActivity())) {
            FragmentManager fm = getChildFragmentManager();
            if (AppUtils2.isContextAlive(activity7) && isAdded()) {
                if (items != null) {
                    if (items.size() > 0) {
                        GradientDrawable colorGradientDrawable = new GradientDrawable();
                        int selectedColor = BrushColorHolder.newSelectedColor;
                        // Both gradient stops are the same colour, so the drawable is a solid
                        // rectangle with corners rounded to svg_color_corner.
                        colorGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{selectedColor, selectedColor});
                        colorGradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                        colorGradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));
                        // Position 2 is the colour entry only while a brush entry sits at position
                        // 0, as onViewCreated arranges for brush types 1, 2, 4 and 8.
                        items.remove(2);
                        items.add(2, new MenuItem2(11, getString(R.string.sticker_color), colorFragment, R.drawable.ic_svg_sticker_color, colorGradientDrawable, true));
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }


            TextColorFragment cc = (TextColorFragment) fm.findFragmentByTag(TextColorFragment.class.getName());
            if (cc != null) {
                // Failures here are printed and swallowed, so the rebuilt menu entry stays in
                // place.
                try {
                    cc.selectCurrentColor();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    /**
     * Plays the exit animation on the option pager only while it is visible, with
     * AnimationEndListener kind 2 handling its end. It then removes every sub-fragment, shows the
     * menu shadow and resets the adapter's selectedId to -1. The adapter must already exist, as
     * onViewCreated creates it.
     */
    public final void hideOptions() {
        if (mainViewPagerLayout != null && mainViewPagerLayout.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(activity7, R.anim.top_to_bottom_exit_anim);
            anim.setAnimationListener(new AnimationEndListener(this, 2));
            mainViewPagerLayout.startAnimation(anim);
        }

        removeChildFragments();
        if (menuShadow != null) {
            menuShadow.setVisibility(View.VISIBLE);
        }
        adapter.selectedId = -1;
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes each item's non-null fragment from the child FragmentManager, one transaction per
     * item. commitAllowingStateLoss is used because this also runs from onDetach and onDestroy,
     * possibly after state is saved, where commit() would throw IllegalStateException.
     */
    public final void removeChildFragments(){
        if(items!=null) {
            if (items.size() > 0) {
                for (MenuItem2 item : (ArrayList<MenuItem2>) items) {
                    if (item.getFragment() != null) {
                        FragmentManager fm = getChildFragmentManager();
                        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(item.getFragment());
                        ft.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Inflates the panel and binds its views, then sets the starting state: the sub-fragment frame
     * is hidden and the options row shown when both exist, the option pager is hidden and the
     * shadow is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.pw_text_fragment_main, container, false);

        loadingIndicator = (TextView) fragmentView.findViewById(R.id.loadingIndicator);
        optionsLayout = (LinearLayout) fragmentView.findViewById(R.id.layOptions);

        mainViewPagerLayout=(RelativeLayout)fragmentView.findViewById(R.id.layMainViewPager);

        menuShadow=fragmentView.findViewById(R.id.menuShadow);

        tabTextRecycler=(RecyclerView)fragmentView.findViewById(R.id.recycleTabText);

        subFragmentLayout = (FrameLayout) fragmentView.findViewById(R.id.layoutSubFragment);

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
        return fragmentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copied here so activity7 is set before onViewCreated and the other methods read it.
        activity7 = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the adapter before removing sub-fragments; onDestroy repeats both steps, and there
        // a null adapter is skipped.
        if(adapter!=null){
            adapter=null;
        }
        removeChildFragments();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adapter!=null){
            adapter=null;
        }
        removeChildFragments();
    }

    /**
     * Nulls every view reference when the view is torn down. Containers are emptied first and the
     * recycler also loses its adapter, while the adapter field itself lives on until onDetach or
     * onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (loadingIndicator != null) {
            loadingIndicator = null;
        }

        if (optionsLayout != null) {
            optionsLayout.setOnClickListener(null);
            optionsLayout.removeAllViews();
            optionsLayout = null;
        }
        if (subFragmentLayout != null) {
            subFragmentLayout.removeAllViews();
            subFragmentLayout = null;
        }

        if (mainViewPagerLayout != null) {
            mainViewPagerLayout.removeAllViews();
            mainViewPagerLayout = null;
        }

        if (menuShadow != null) {
            menuShadow = null;
        }

        if (tabTextRecycler != null) {
            tabTextRecycler.removeAllViews();
            tabTextRecycler.setAdapter(null);
            tabTextRecycler = null;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics stickerMetrics = new DisplayMetrics();

        if (AppUtils2.isContextAlive(activity7)) {
            activity7.getWindowManager().getDefaultDisplay().getMetrics(stickerMetrics);
        }

        // Each sub-fragment gets the editor callback and its starting value from the
        // AnalyticsHelper2 singleton: brush type, brush size, brush colour, opacity, eraser size
        // with the object-wise-remove flag, and offset. The colour, opacity and offset panels also
        // refresh their displays right away.
        PlannerEditorFragment c = callback;
        int type = AnalyticsHelper2.getInstance().brushType;
        brushFragment = new BrushFragment();
        brushFragment.callback = c;
        brushFragment.brushType = type;
        PlannerEditorFragment c2 = callback;
        int sizeV = AnalyticsHelper2.getInstance().brushSize;
        sizeFragment = new SizeFragment();
        sizeFragment.callback = c2;
        sizeFragment.sizeValue = sizeV;
        sizeFragment.mode = 3;
        PlannerEditorFragment cf = callback;
        int colorV = AnalyticsHelper2.getInstance().brushColor;
        colorFragment = new TextColorFragment();
        colorFragment.callback = cf;
        colorFragment.selectedColor = colorV;
        colorFragment.selectCurrentColor();
        PlannerEditorFragment of = callback;
        int opacityV = AnalyticsHelper2.getInstance().brushOpacity;
        opacityFragment = new StickerControlFragment2();
        opacityFragment.callback = of;
        opacityFragment.value = opacityV;
        opacityFragment.updateValueDisplay();
        PlannerEditorFragment ef = callback;
        int eraserV = AnalyticsHelper2.getInstance().eraserSize;
        boolean eraserEnabled=AnalyticsHelper2.getInstance().objectWiseRemove;
        eraserFragment = new EraserFragment();
        eraserFragment.callback = ef;
        eraserFragment.eraserSize = eraserV;
        eraserFragment.eraserEnabled = eraserEnabled;
        PlannerEditorFragment oFf = callback;
        int offsetV = AnalyticsHelper2.getInstance().brushOffset;
        offsetFragment = new StickerControlFragment();
        offsetFragment.callback = oFf;
        offsetFragment.value = offsetV;
        offsetFragment.syncViews();

        // Items are rebuilt from scratch in the fixed order that the positional updates rely on:
        // the brush entry via setBrushItem, then size, colour, opacity, eraser and offset.
        if (AppUtils2.isContextAlive(activity7) && isAdded()) {
            items.clear();

            GradientDrawable colorGradientDrawable = new GradientDrawable();
            int selectedColor = BrushColorHolder.newSelectedColor;
            colorGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{selectedColor, selectedColor});
            colorGradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
            colorGradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));

            setBrushItem(AnalyticsHelper2.getInstance().brushType);

            items.add(new MenuItem2(1,getString(R.string.draw_size), sizeFragment,R.drawable.ob_drawing_size_unselected));
            // The colour entry starts with a swatch of the current colour, built the same way as
            // in updateStickerColor.
            items.add(new MenuItem2(11,getString(R.string.sticker_color), colorFragment,R.drawable.ic_svg_sticker_color,colorGradientDrawable,true));
            items.add(new MenuItem2(3,getString(R.string.draw_opacity), opacityFragment,R.drawable.ob_drawing_opacity_unselected));
            items.add(new MenuItem2(4,getString(R.string.draw_eraser), eraserFragment,R.drawable.ob_drawing_eraser_unselected));
            items.add(new MenuItem2(5,getString(R.string.draw_offset), offsetFragment,R.drawable.ob_drawing_offset));

            // On the first view this adapter is still null; after a view is recreated it is the
            // previous adapter, which onDestroyView does not clear.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }


        if (AppUtils2.isContextAlive(activity)) {

            ImageLoader imageLoader = new ImageLoader(activity7);

            // A fresh adapter over items is made on every view creation and replaces any earlier
            // one.
            adapter = new BottomMenuAdapter(activity7,items);

            LinearLayoutManager lm = new LinearLayoutManager(activity7);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);

            if (tabTextRecycler != null && adapter != null) {
                tabTextRecycler.setLayoutManager(lm);
                tabTextRecycler.setAdapter(adapter);
                // Menu taps go to CallbackHandler kind 4 for this fragment; the listener is set
                // only when the recycler exists.
                adapter.listener = new CallbackHandler(this,4);
            }

            if (callback != null) {
                // Tells the editor to disable its controls once the panel is set up.
                callback.setControlsEnabled(false);
            }
        }

        if (subFragmentLayout != null && optionsLayout != null) {
            subFragmentLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Shows the brush settings again after the page's colour picker changed them (TaggedValue's
     * kind 10): the opacity panel takes the stored opacity and the colour panel the stored colour,
     * as onViewCreated sets them up.
     */
    public final void refreshPreview() {
        // Each panel is refreshed only after onViewCreated has created it; before that the fields
        // are null and nothing happens.
        if (opacityFragment != null) {
            opacityFragment.value = AnalyticsHelper2.getInstance().brushOpacity;
            opacityFragment.updateValueDisplay();
        }
        if (colorFragment != null) {
            colorFragment.selectedColor = AnalyticsHelper2.getInstance().brushColor;
            colorFragment.selectCurrentColor();
        }
    }

    /** The editor's name for hideOptions, used when back closes the drawing tools' panel. */
    public final void hidePanel() {
        hideOptions();
    }

    /** The editor's name for setBrushItem: the brush tab shows the page's brush type. */
    public final void applyBrushType(int brushType) {
        setBrushItem(brushType);
    }
}
