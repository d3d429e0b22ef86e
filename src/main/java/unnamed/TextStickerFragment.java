/*
 * Shows the option bar for editing one text sticker: a horizontal RecyclerView of NavItem tabs,
 * where each tab either opens a settings child fragment in a container or stands for an action
 * with no fragment. The sticker arrives as a serialized TextJson under "text_sticker" in the
 * arguments. onViewCreated builds the child fragments, fills the tab list in a fixed order, and
 * then calls loadStickerStyle, which copies the sticker's properties into static fields of
 * EdgeToEdgeHelper. The update methods read those statics and swap single tabs at fixed positions
 * so their icon or label follows the current style. restoreChildFragments reloads that style when
 * a changed sticker comes in, and the lifecycle callbacks drop view references first and the
 * sticker, list and adapter later.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * The style being edited is not kept in instance fields but in EdgeToEdgeHelper's static fields,
 * which loadStickerStyle overwrites, so every instance of this class reads and writes the same
 * style values.
 */
public class TextStickerFragment extends BaseFragment3 implements View.OnClickListener {
    public static final int DEFAULT_ID = 0;
    public Activity activity;
    /**
     * Display density in pixels per density-independent unit, measured in onViewCreated; it stays
     * 0 until then, and loadStickerStyle multiplies its text size bounds by it.
     */
    public float density;
    public TextView loadingIndicator;
    public OptionsAdapter optionsAdapter;
    /**
     * Raw list of NavItem tabs in display order, handed to optionsAdapter as the same object, so
     * in-place edits show once notifyDataSetChanged runs; releaseOptions sets it to null, which is
     * why every update method checks for null first.
     */
    public ArrayList optionItems = new ArrayList();
    public RecyclerView tabRecycler;
    public boolean visible = true;
    public StickerRotationFragment rotationFragment;
    public LinearLayout optionsLayout;
    public StickerNudgeFragment nudgeFragment;
    /**
     * Fixed positions in optionItems of the tabs that get swapped; with the 19-item list built in
     * onViewCreated, colour sits at 6, alignment at 11, style at 12, bullet at 13, link at 16 and
     * lock at 17, so inserting or moving any tab before one of them means changing these values.
     */
    public final int lockIndex = 17;
    public final int linkIndex = 16;
    public final int alignIndex = 11;
    public final int styleIndex = 12;
    public final int bulletIndex = 13;
    public final int colorIndex = 6;
    /**
     * Each settings fragment below is created anew in every onViewCreated and given editorCallback
     * through its own field; none is added to the fragment manager until showFragment opens its
     * tab.
     */
    public FontPreferences fontFragment;
    public SizeFragment sizeFragment;
    public ColorFragment colorFragment;
    public LineSpacingFragment lineSpacingFragment;
    public ValueStepperFragment opacityFragment;
    public AutoParagraphFragment autoParagraphFragment;
    public TextAlignmentFragment alignFragment;
    public TextStyleFragment styleFragment;
    public BulletPickerFragment bulletFragment;
    public StickerLayerFragment layerFragment;
    public PositionFragment positionFragment;
    /**
     * Last fragment passed to showFragment; clearChildFragment uses its class name to find it in
     * the child fragment manager, and nothing here resets it to null.
     */
    public Fragment currentFragment;
    public View menuShadow;
    /**
     * Sticker being edited, set from the arguments in onCreate and replaced by
     * restoreChildFragments; loadStickerStyle and the link and lock tabs read it, and each reader
     * falls back to a default when it is null.
     */
    public TextJson textSticker;
    public RelativeLayout mainViewPagerLayout;
    public FrameLayout subFragmentLayout;
    /**
     * Editor page passed to every child fragment in onViewCreated and called by showFragment; its
     * reference is copied into the children at that point, so it must be set before onViewCreated
     * for them to receive it.
     */
    public PlannerEditorFragment editorCallback;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Copied only after super.onAttach so it takes whatever the base class holds once
        // attached; the rest of this class passes it through isContextAlive before using it.
        this.activity = this.baseActivity;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments textSticker stays null and loadStickerStyle later fills every style
        // field with its defaults.
        if (args != null) {
            this.textSticker = (TextJson) args.getSerializable("text_sticker");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.pw_text_fragment_main, container, false);
        this.loadingIndicator = rootView.findViewById(R.id.loadingIndicator);
        this.optionsLayout = rootView.findViewById(R.id.layOptions);
        this.mainViewPagerLayout = rootView.findViewById(R.id.layMainViewPager);
        this.menuShadow = rootView.findViewById(R.id.menuShadow);
        this.tabRecycler = rootView.findViewById(R.id.recycleTabText);
        this.subFragmentLayout = rootView.findViewById(R.id.layoutSubFragment);
        // Starts in option-bar mode with the sub-fragment frame GONE (8) and the options row
        // visible, changing both only when both exist so they never disagree.
        if (this.subFragmentLayout != null && this.optionsLayout != null) {
            this.subFragmentLayout.setVisibility(8);
            this.optionsLayout.setVisibility(View.VISIBLE);
        }
        // The child container starts GONE with the shadow shown; showFragment reverses both when a
        // tab opens a panel.
        if (this.mainViewPagerLayout != null) this.mainViewPagerLayout.setVisibility(8);
        if (this.menuShadow != null) this.menuShadow.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Density is measured only while the activity is alive; otherwise it keeps its previous
        // value, which is 0 on the first creation and makes loadStickerStyle's size bounds 0.
        if (AppUtils2.isContextAlive(this.activity)) {
            DisplayMetrics dp = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(dp);
            this.density = dp.density;
        }
        this.nudgeFragment = StickerNudgeFragment.newInstance(this.editorCallback);
        FontPreferences fontPreferences = new FontPreferences();
        fontPreferences.fontListener = this.editorCallback;
        this.fontFragment = fontPreferences;
        ColorFragment colorFragment = new ColorFragment();
        colorFragment.listener = this.editorCallback;
        this.colorFragment = colorFragment;
        LineSpacingFragment lineSpacingFragment = new LineSpacingFragment();
        lineSpacingFragment.editorCallback = this.editorCallback;
        this.lineSpacingFragment = lineSpacingFragment;
        SizeFragment sizeFragment = new SizeFragment();
        sizeFragment.editorCallback = this.editorCallback;
        this.sizeFragment = sizeFragment;
        StickerRotationFragment rotationFragment = new StickerRotationFragment();
        rotationFragment.rotationController = this.editorCallback;
        this.rotationFragment = rotationFragment;
        this.opacityFragment = ValueStepperFragment.newInstance(this.editorCallback);
        AutoParagraphFragment autoParagraphFragment = new AutoParagraphFragment();
        autoParagraphFragment.editorCallback = this.editorCallback;
        this.autoParagraphFragment = autoParagraphFragment;
        TextAlignmentFragment alignFragment = new TextAlignmentFragment();
        alignFragment.listener = this.editorCallback;
        this.alignFragment = alignFragment;
        TextStyleFragment styleFragment = new TextStyleFragment();
        styleFragment.editor = this.editorCallback;
        this.styleFragment = styleFragment;
        BulletPickerFragment bulletFragment = new BulletPickerFragment();
        bulletFragment.editorCallback = this.editorCallback;
        this.bulletFragment = bulletFragment;
        StickerLayerFragment layerFragment = new StickerLayerFragment();
        layerFragment.callback = this.editorCallback;
        this.layerFragment = layerFragment;
        PositionFragment positionFragment = new PositionFragment();
        positionFragment.listener = this.editorCallback;
        this.positionFragment = positionFragment;
        // Tabs are built only while the activity is alive and the fragment is attached, because
        // getString and getResources need an attached fragment; otherwise the list is left as it
        // was.
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            // Cleared first so that a recreated view does not append a second copy of every tab.
            this.optionItems.clear();

            new GradientDrawable();
            // Two gradient stops of the same textColor draw a flat swatch with rounded corners for
            // the colour tab; textColor here is whatever the last loadStickerStyle stored, and the
            // loadStickerStyle call below rebuilds this swatch through updateColorOption.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{EdgeToEdgeHelper.textColor, EdgeToEdgeHelper.textColor});
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));
            // Tab order; positions must match the *Index fields used by the update methods
            this.optionItems.add(new NavItem(1, getString(R.string.sticker_deselect), null, R.drawable.ic_sticker_deselect));
            // The first NavItem argument is a tab id, separate from the position (openFontOption
            // looks for id 12, the font tab); a null fragment means the tab has no panel to show.
            this.optionItems.add(new NavItem(2, getString(R.string.sticker_controls), this.nudgeFragment, R.drawable.ic_sticker_nudge));
            this.optionItems.add(new NavItem(18, getString(R.string.text_edit), null, R.drawable.ic_text_edit));
            this.optionItems.add(new NavItem(7, getString(R.string.sticker_move_layer), this.layerFragment, R.drawable.ic_sticker_move));
            this.optionItems.add(new NavItem(12, getString(R.string.sticker_font), this.fontFragment, R.drawable.ic_sticker_font));
            this.optionItems.add(new NavItem(4, getString(R.string.sticker_size), this.sizeFragment, R.drawable.ic_text_size));
            this.optionItems.add(new NavItem(11, getString(R.string.sticker_color), this.colorFragment, R.drawable.ic_svg_sticker_color, gradientDrawable, true));
            this.optionItems.add(new NavItem(6, getString(R.string.sticker_opacity), this.opacityFragment, R.drawable.ic_sticker_opacity));
            this.optionItems.add(new NavItem(19, getString(R.string.text_vertical_spacing), this.lineSpacingFragment, R.drawable.ic_text_line_sp));
            this.optionItems.add(new NavItem(5, getString(R.string.sticker_rotation), this.rotationFragment, R.drawable.ic_sticker_rotation));

            this.optionItems.add(new NavItem(20, getString(R.string.text_auto_paragraph), this.autoParagraphFragment, R.drawable.ic_text_auto_paragraph));

            // At this point the list holds 11 items (positions 0 to 10), so each of these three
            // methods finds the size not above its index, removes nothing and inserts at the end,
            // giving alignment 11, style 12 and bullet 13; swapping the call order would put the
            // tabs at the wrong positions.
            updateAlignOption();
            updateStyleOption();
            updateBulletOption();

            // Position and reminder take positions 14 and 15.
            this.optionItems.add(new NavItem(8, getString(R.string.sticker_position), this.positionFragment, R.drawable.ic_sticker_position));
            this.optionItems.add(new NavItem(21, getString(R.string.sticker_reminder), null, R.drawable.ic_sticker_reminder));
            // Uses the same test as updateLinkOption: if any hyperlink is found over the whole
            // text range, from 0 to its length, the tab offers unlink, otherwise link; either way
            // it lands at 16.
            if (this.textSticker != null && this.textSticker.getText() != null && HyperLinkUtils.findHyperLink(this.textSticker.getHyperLinks(), 0, this.textSticker.getText().length()) != null) {
                this.optionItems.add(new NavItem(22, getString(R.string.sticker_unlink), null, R.drawable.ic_sticker_unlink));
            } else {
                this.optionItems.add(new NavItem(22, getString(R.string.sticker_link), null, R.drawable.ic_sticker_link));
            }
            // Lock tab at 17, labelled unlock when the sticker is already locked; the delete tab
            // follows at 18, for 19 tabs in all.
            if (this.textSticker != null && this.textSticker.getStickerLock()) {
                this.optionItems.add(new NavItem(9, getString(R.string.sticker_unlock), null, R.drawable.ic_sticker_unlock));
            } else {
                this.optionItems.add(new NavItem(9, getString(R.string.sticker_lock), null, R.drawable.ic_sticker_lock));
            }
            this.optionItems.add(new NavItem(10, getString(R.string.sticker_delete), null, R.drawable.ic_sticker_delete));

            // On the first creation the adapter is still null here because it is built below; it
            // is non-null only when the view is recreated, and then the old adapter is notified of
            // the new list before being replaced.
            if (this.optionsAdapter != null) {
                this.optionsAdapter.notifyDataSetChanged();
            }
        }

        if (AppUtils2.isContextAlive(this.baseActivity)) {
            ArrayList arrayList = this.optionItems;
            Activity activity = this.activity;
            new BitmapPool(activity, 10);
            // The adapter gets the same list object, so later in-place swaps by the update methods
            // reach it without a new adapter.
            this.optionsAdapter = new OptionsAdapter(activity, arrayList);
            // Built with vertical orientation (1) and switched to horizontal (0) before it is
            // attached, so the tabs scroll sideways.
            LinearLayoutManager weatherLayoutManager = new LinearLayoutManager(activity, 1, false);
            weatherLayoutManager.setOrientation(0);
            if (this.tabRecycler != null && this.optionsAdapter != null) {
                this.tabRecycler.setLayoutManager(weatherLayoutManager);
                this.tabRecycler.setAdapter(this.optionsAdapter);
                // Tab taps go to a CallbackRouter built around this fragment; the listener is set
                // only when the recycler view exists.
                this.optionsAdapter.listener = new CallbackRouter(this);
            }
        }
        // Runs after the list and adapter exist, so its update calls replace the provisional
        // colour, alignment, style, bullet, link and lock tabs with ones derived from this sticker
        // and refresh the adapter.
        loadStickerStyle();
        // Sets the same option-bar state as onCreateView again once setup has finished.
        if (this.subFragmentLayout != null && this.optionsLayout != null) {
            this.subFragmentLayout.setVisibility(8);
            this.optionsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // onDestroy and onDetach both call releaseOptions; the second call finds the sticker, list
        // and adapter already null and changes nothing.
        releaseOptions();
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        releaseOptions();
    }

    @Override
    public final void onDestroyView()
    {
        // Drops every view reference, because the fragment can outlive its view; the child
        // fragments, tab list and adapter are kept until releaseOptions.
        super.onDestroyView();
        if (this.loadingIndicator != null) {
            this.loadingIndicator = null;
        }
        if (this.mainViewPagerLayout != null) {
            this.mainViewPagerLayout.removeAllViews();
            this.mainViewPagerLayout = null;
        }
        if (this.menuShadow != null) {
            this.menuShadow = null;
        }
        if (this.tabRecycler != null) {
            this.tabRecycler.removeAllViews();
            // Detaching the adapter lets the adapter, which survives this method, be set on the
            // next view's RecyclerView in onViewCreated.
            this.tabRecycler.setAdapter(null);
            this.tabRecycler = null;
        }
        if (this.optionsLayout != null) {
            this.optionsLayout.setOnClickListener(null);
            this.optionsLayout = null;
        }
        if (this.subFragmentLayout != null) {
            this.subFragmentLayout.removeAllViews();
            this.subFragmentLayout = null;
        }
    }

    public final void releaseOptions()
    {
        // After this runs, optionItems and optionsAdapter are null, so the update methods and
        // openFontOption return without doing anything until a new list is built.
        if (this.textSticker != null) {
            this.textSticker = null;
        }
        if (this.optionItems != null) {
            this.optionItems.clear();
            this.optionItems = null;
        }
        if (this.optionsAdapter != null) {
            this.optionsAdapter = null;
        }
        if (this.optionItems != null) {
            if (this.optionItems.size() > 0) {
                Iterator iterator = this.optionItems.iterator();
                while (iterator.hasNext()) {
                    NavItem navItem = (NavItem) iterator.next();
                    if (navItem.getFragment() != null) {
                        FragmentManager manager = getChildFragmentManager();
                        FragmentTransaction beginTransaction = manager.beginTransaction();
                        beginTransaction.remove(navItem.getFragment());
                        beginTransaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    /**
     * Takes the alignment tab out of position 11 and puts a new one back at the same place, so the
     * list length and every other tab's position stay the same; during the first fill, with only
     * 11 items, nothing is removed and the tab is appended. For example, textAlign 3 gives the
     * right-alignment icon at position 11.
     */
    public final void updateAlignOption() {
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            if (this.optionItems != null) {
                if (this.optionItems.size() > this.alignIndex) {
                    this.optionItems.remove(this.alignIndex);
                }
                // Values 1 to 4 pick the left, centre, right or justify icon. The item keeps id 15
                // and alignFragment in every case.
                // 0 (not yet set) and any other value show the centre icon, the default a
                // sticker's style loads with (loadStickerStyle), so the item is always there and
                // the style and bullet items after it keep their indexes.
                switch (EdgeToEdgeHelper.textAlign) {
                    case 0:
                    default:
                        this.optionItems.add(this.alignIndex, new NavItem(15, getString(R.string.text_alignment), this.alignFragment, R.drawable.ic_editor_align_center));
                        break;
                    case 1:
                        this.optionItems.add(this.alignIndex, new NavItem(15, getString(R.string.text_alignment), this.alignFragment, R.drawable.ic_editor_align_left));
                        break;
                    case 2:
                        this.optionItems.add(this.alignIndex, new NavItem(15, getString(R.string.text_alignment), this.alignFragment, R.drawable.ic_editor_align_center));
                        break;
                    case 3:
                        this.optionItems.add(this.alignIndex, new NavItem(15, getString(R.string.text_alignment), this.alignFragment, R.drawable.ic_editor_align_right));
                        break;
                    case 4:
                        this.optionItems.add(this.alignIndex, new NavItem(15, getString(R.string.text_alignment), this.alignFragment, R.drawable.ic_editor_align_justify));
                        break;
                }
                // The adapter is notified only when it exists, which during the first fill in
                // onViewCreated it does not yet.
                if (this.optionsAdapter != null) {
                    this.optionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same remove-and-insert at position 13 as the alignment tab, keeping id 17 and bulletFragment
     * and changing only the icon by the current bullet symbol.
     */
    public final void updateBulletOption() {
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            if (this.optionItems != null) {
                if (this.optionItems.size() > this.bulletIndex) {
                    this.optionItems.remove(this.bulletIndex);
                }
                String bullet = EdgeToEdgeHelper.bulletSymbol;
                // A null symbol throws here before the string switch; loadStickerStyle stores ""
                // for a sticker without a bullet, which falls to the default, generic bullet icon.
                bullet.getClass();
                switch (bullet) {
                    case "*":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_15));
                        break;
                    case "-":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_19));
                        break;
                    case "\u00bb":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_18));
                        break;
                    case "1)":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_2));
                        break;
                    case "1.":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_1));
                        break;
                    case "A)":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_4));
                        break;
                    case "A.":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_3));
                        break;
                    case "I)":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_8));
                        break;
                    case "I.":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_7));
                        break;
                    case "a)":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_6));
                        break;
                    case "a.":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_5));
                        break;
                    case "i)":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_10));
                        break;
                    case "i.":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_9));
                        break;
                    case "\u2022":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_11));
                        break;
                    case "\u25aa":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_14));
                        break;
                    case "\u25c6":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_24));
                        break;
                    case "\u25e6":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_12));
                        break;
                    case "\u2713":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_21));
                        break;
                    case "\u2726":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_22));
                        break;
                    case "\u274f":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_16));
                        break;
                    case "\u2756":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_13));
                        break;
                    case "\u279d":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_23));
                        break;
                    case "\u27a0":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_17));
                        break;
                    case "\u27a3":
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_bullet_20));
                        break;
                    // Any symbol not listed, including "", gets the generic bullet icon.
                    default:
                        this.optionItems.add(this.bulletIndex, new NavItem(17, getString(R.string.text_bullet), this.bulletFragment, R.drawable.ic_text_bullet));
                        break;
                }
                if (this.optionsAdapter != null) {
                    this.optionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds the colour tab at position 6 with a swatch from the current textColor; remove(6)
     * needs at least 7 tabs and throws IndexOutOfBoundsException on a shorter non-empty list, so
     * this expects the full list from onViewCreated.
     */
    public final void updateColorOption() {
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            if (this.optionItems != null && this.optionItems.size() > 0) {
                new GradientDrawable();
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{EdgeToEdgeHelper.textColor, EdgeToEdgeHelper.textColor});
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));
                this.optionItems.remove(this.colorIndex);
                this.optionItems.add(this.colorIndex, new NavItem(11, getString(R.string.sticker_color), this.colorFragment, R.drawable.ic_svg_sticker_color, gradientDrawable, true));
                if (this.optionsAdapter != null) {
                    this.optionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Swaps the style tab at position 12 as updateAlignOption does at 11; textStyle 1 shows the
     * upper-case icon, 2 the lower-case icon, and 0 or any other value the title-case icon.
     */
    public final void updateStyleOption() {
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            if (this.optionItems != null) {
                if (this.optionItems.size() > this.styleIndex) {
                    this.optionItems.remove(this.styleIndex);
                }
                switch (EdgeToEdgeHelper.textStyle) {
                    case 0:
                        this.optionItems.add(this.styleIndex, new NavItem(16, getString(R.string.text_style), this.styleFragment, R.drawable.ic_editor_title_case));
                        break;
                    case 1:
                        this.optionItems.add(this.styleIndex, new NavItem(16, getString(R.string.text_style), this.styleFragment, R.drawable.ic_editor_upper_case));
                        break;
                    case 2:
                        this.optionItems.add(this.styleIndex, new NavItem(16, getString(R.string.text_style), this.styleFragment, R.drawable.ic_editor_lower_case));
                        break;
                    default:
                        this.optionItems.add(this.styleIndex, new NavItem(16, getString(R.string.text_style), this.styleFragment, R.drawable.ic_editor_title_case));
                        break;
                }
                if (this.optionsAdapter != null) {
                    this.optionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes position 16 without a size check beyond non-empty, so it needs the full tab list;
     * the link or unlink choice uses the current textSticker, so it follows links added since the
     * list was built.
     */
    public final void updateLinkOption() {
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            if (this.optionItems != null && this.optionItems.size() > 0) {
                this.optionItems.remove(this.linkIndex);
                if (this.textSticker != null && this.textSticker.getText() != null && HyperLinkUtils.findHyperLink(this.textSticker.getHyperLinks(), 0, this.textSticker.getText().length()) != null) {
                    this.optionItems.add(this.linkIndex, new NavItem(22, getString(R.string.sticker_unlink), null, R.drawable.ic_sticker_unlink));
                } else {
                    this.optionItems.add(this.linkIndex, new NavItem(22, getString(R.string.sticker_link), null, R.drawable.ic_sticker_link));
                }
                if (this.optionsAdapter != null) {
                    this.optionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Swaps the tab at position 17 and needs the full list as updateLinkOption does; a null
     * sticker counts as unlocked and shows the lock label.
     */
    public final void updateLockOption() {
        if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
            if (this.optionItems != null && this.optionItems.size() > 0) {
                this.optionItems.remove(this.lockIndex);
                if (this.textSticker != null && this.textSticker.getStickerLock()) {
                    this.optionItems.add(this.lockIndex, new NavItem(9, getString(R.string.sticker_unlock), null, R.drawable.ic_sticker_unlock));
                } else {
                    this.optionItems.add(this.lockIndex, new NavItem(9, getString(R.string.sticker_lock), null, R.drawable.ic_sticker_lock));
                }
                if (this.optionsAdapter != null) {
                    this.optionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Finds the font tab by its id, 12, not by position, so it still works if tabs move; when no
     * tab has that id, or the recycler, adapter or list is missing, nothing happens.
     */
    public final void openFontOption() {
        if (this.tabRecycler != null) {
            if (this.optionsAdapter != null) {
                if (this.optionItems != null && this.optionItems.size() > 0) {
                    NavItem selectedItem = null;
                    Iterator it2 = this.optionItems.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        NavItem item = (NavItem) it2.next();
                        if (item.getId() == 12) {
                            selectedItem = item;
                            break;
                        }
                    }
                    if (selectedItem != null) {
                        Objects.toString(selectedItem.getFragment());
                        // selectedId is set before the adapter is notified at the end, so the
                        // redrawn tab row highlights the font tab.
                        this.optionsAdapter.selectedId = 12;
                        this.tabRecycler.scrollToPosition(0);
                        // Passing true opens the panel without the slide animations showFragment
                        // uses otherwise.
                        showFragment(selectedItem.getFragment(), true);
                        if (selectedItem.getId() == ((NavItem) this.optionItems.get(this.bulletIndex)).getId() && selectedItem.getFragment() != null && (selectedItem.getFragment() instanceof BulletPickerFragment)) {
                            ((BulletPickerFragment) selectedItem.getFragment()).refreshBullet();
                        }
                        this.optionsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Static, so the panel is passed in; it finds the current child by the class-name tag
     * showFragment gives it and removes it with commit(), which throws IllegalStateException once
     * the fragment manager has saved its state, so it must be called before that point;
     * currentFragment itself is left unchanged.
     */
    public static void clearChildFragment(TextStickerFragment bottomSheet) {
        FragmentManager childFragmentManager = bottomSheet.getChildFragmentManager();
        Fragment fragment = bottomSheet.currentFragment;
        if (fragment != null) {
            Fragment fragment2 = childFragmentManager.findFragmentByTag(fragment.getClass().getName());
            if (fragment2 != null) {
                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                beginTransaction.remove(fragment2);
                beginTransaction.commit();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        view.getId();
    }

    /**
     * Records the fragment, shows the container and hides the shadow, then replaces whatever is in
     * layoutMain with the fragment, tagged by its class name so restoreChildFragments and
     * clearChildFragment can find it later. isFullScreen true skips the animations; false slides
     * the new panel up and the old one down, with no pop animations. commitAllowingStateLoss lets
     * this run even after state has been saved.
     */
    public final void showFragment(Fragment fragment, boolean isFullScreen) {
        try {
            if (AppUtils2.isContextAlive(this.activity) && isAdded()) {
                // Set before the transaction, so it changes even if a later step fails.
                this.currentFragment = fragment;
                if (this.mainViewPagerLayout != null) {
                    this.mainViewPagerLayout.setVisibility(View.VISIBLE);
                }
                if (this.menuShadow != null) {
                    this.menuShadow.setVisibility(8);
                }
                FragmentManager childFragmentManager = getChildFragmentManager();
                if (childFragmentManager != null) {
                    FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                    if (!isFullScreen) {
                        beginTransaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                    }
                    beginTransaction.replace(R.id.layoutMain, fragment, fragment.getClass().getName());
                    beginTransaction.commitAllowingStateLoss();
                }
                // Tells the editor page that a panel is now open, after the transaction has been
                // queued.
                this.editorCallback.adjustHandlingViewPosition(false);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reads the sticker under the same "text_sticker" key as onCreate; a null bundle keeps the
     * current sticker. loadStickerStyle runs before any child is told to refresh, so the static
     * style is up to date first. Each lookup finds a child only if it was added under its class
     * name, as showFragment does, and a child that is not found is skipped.
     */
    public final void restoreChildFragments(Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                this.textSticker = (TextJson) savedInstanceState.getSerializable("text_sticker");
            }
            if (this.optionsLayout != null) {
                this.optionsLayout.setVisibility(View.VISIBLE);
            }
            loadStickerStyle();
            if (AppUtils2.isContextAlive(getActivity())) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FontPreferences fontPreferences = (FontPreferences) childFragmentManager.findFragmentByTag(FontPreferences.class.getName());
                if (fontPreferences != null) {
                    fontPreferences.refreshState(true);
                }
                SizeFragment sizeFragment = (SizeFragment) childFragmentManager.findFragmentByTag(SizeFragment.class.getName());
                if (sizeFragment != null) {
                    sizeFragment.refreshSize();
                }
                ColorFragment colorFragment = (ColorFragment) childFragmentManager.findFragmentByTag(ColorFragment.class.getName());
                if (colorFragment != null) {
                    // This call has its own catch, so a failure while scrolling the colour list
                    // does not skip the refreshes that follow it.
                    try {
                        colorFragment.scrollToSelectedColor();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                AutoParagraphFragment autoParagraphFragment = (AutoParagraphFragment) childFragmentManager.findFragmentByTag(AutoParagraphFragment.class.getName());
                if (autoParagraphFragment != null) {
                    autoParagraphFragment.refreshAutoParagraph();
                }
                TextAlignmentFragment alignFragment = (TextAlignmentFragment) childFragmentManager.findFragmentByTag(TextAlignmentFragment.class.getName());
                if (alignFragment != null) {
                    alignFragment.updateAlignmentIcons();
                }
                TextStyleFragment textStyleFragment = (TextStyleFragment) childFragmentManager.findFragmentByTag(TextStyleFragment.class.getName());
                if (textStyleFragment != null) {
                    textStyleFragment.refreshButtons();
                }
                BulletPickerFragment bulletFragment = (BulletPickerFragment) childFragmentManager.findFragmentByTag(BulletPickerFragment.class.getName());
                if (bulletFragment != null) {
                    bulletFragment.refreshHighlight();
                }
                LineSpacingFragment lineSpacingFragment = (LineSpacingFragment) childFragmentManager.findFragmentByTag(LineSpacingFragment.class.getName());
                if (lineSpacingFragment != null) {
                    lineSpacingFragment.refreshLineSpacing();
                }
                StickerRotationFragment rotation = (StickerRotationFragment) childFragmentManager.findFragmentByTag(StickerRotationFragment.class.getName());
                if (rotation != null) {
                    rotation.syncRotationState();
                }
                ValueStepperFragment opacityFragment = (ValueStepperFragment) childFragmentManager.findFragmentByTag(ValueStepperFragment.class.getName());
                if (opacityFragment != null) {
                    opacityFragment.refreshProgress();
                }
                StickerLayerFragment layerFragment = (StickerLayerFragment) childFragmentManager.findFragmentByTag(StickerLayerFragment.class.getName());
                if (layerFragment != null) {
                    layerFragment.notifyLayerChangedSafely();
                }
                PositionFragment stickerPositionFragment = (PositionFragment) childFragmentManager.findFragmentByTag(PositionFragment.class.getName());
                if (stickerPositionFragment != null) {
                    stickerPositionFragment.scheduleRefreshSafely();
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * Copies the sticker into the shared static style, using a default for each missing value:
     * with a null sticker, stickerType becomes 14, opacity 100, fontName "", textColor -2,
     * lineSpacing 0, angle 360, textSize 32, autoAlignment 0, textStyle 0, textAlign 2, all four
     * flags false and bulletSymbol "". It then swaps the six dependent tabs to match.
     */
    public final void loadStickerStyle() {
        EdgeToEdgeHelper.stickerType = this.textSticker != null ? this.textSticker.getStickerType() : 14;
        EdgeToEdgeHelper.opacity = this.textSticker != null && this.textSticker.getOpacity() != null ? this.textSticker.getOpacity().intValue() : 100.0f;
        EdgeToEdgeHelper.fontName = this.textSticker != null && this.textSticker.getFontName() != null ? this.textSticker.getFontName() : "";
        // The stored colour string is normalized before parsing; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, and the error reaches the caller.
        EdgeToEdgeHelper.textColor = (this.textSticker == null || this.textSticker.getColor() == null || this.textSticker.getColor().isEmpty()) ? -2 : Color.parseColor(AppUtils2.normalizeHexColor(this.textSticker.getColor()));
        if (this.textSticker != null && this.textSticker.getOpacity() != null) {
            this.textSticker.getOpacity().intValue();
        }
        if (this.textSticker != null && this.textSticker.getLatter_spacing() != null) {
            this.textSticker.getLatter_spacing().floatValue();
        }
        EdgeToEdgeHelper.lineSpacing = this.textSticker != null && this.textSticker.getLine_spacing() != null ? this.textSticker.getLine_spacing().floatValue() : 0.0f;
        EdgeToEdgeHelper.angle = this.textSticker != null && this.textSticker.getAngle() != null ? this.textSticker.getAngle().floatValue() : 360.0f;
        // A size of -1 means no size was stored and gives 32.
        EdgeToEdgeHelper.textSize = this.textSticker != null && this.textSticker.getSize() != -1.0f ? this.textSticker.getSize() : 32.0f;
        EdgeToEdgeHelper.autoAlignment = this.textSticker != null && this.textSticker.getAutoAlignment() != null ? this.textSticker.getAutoAlignment().floatValue() : 0.0f;
        EdgeToEdgeHelper.textStyle = this.textSticker != null && this.textSticker.getTextStyle() != null ? this.textSticker.getTextStyle().intValue() : 0;
        EdgeToEdgeHelper.textAlign = this.textSticker != null && this.textSticker.getTextAlign() != null ? this.textSticker.getTextAlign().intValue() : 2;
        // Bold, italic and strike are stored as integers, where only 1 means on; underline is
        // stored as a Boolean.
        EdgeToEdgeHelper.isBold = this.textSticker != null && this.textSticker.getIsTextBold() != null && this.textSticker.getIsTextBold().intValue() == 1;
        EdgeToEdgeHelper.isItalic = this.textSticker != null && this.textSticker.getIsTextItalic() != null && this.textSticker.getIsTextItalic().intValue() == 1;
        EdgeToEdgeHelper.underline = this.textSticker != null && this.textSticker.getUnderline() != null && this.textSticker.getUnderline().booleanValue();
        EdgeToEdgeHelper.isStrike = this.textSticker != null && this.textSticker.getIsTextStrike() != null && this.textSticker.getIsTextStrike().intValue() == 1;
        // Clamp the text size to between 3 and 260 density-independent units
        if (EdgeToEdgeHelper.textSize <= 3.0f * this.density) {
            EdgeToEdgeHelper.textSize = this.density * 3.0f;
        } else if (EdgeToEdgeHelper.textSize >= 260.0f * this.density) {
            EdgeToEdgeHelper.textSize = this.density * 260.0f;
        }
        EdgeToEdgeHelper.bulletSymbol = this.textSticker != null && this.textSticker.getBullet() != null ? this.textSticker.getBullet() : "";
        // Each call removes and inserts at the same index, so the list stays at 19 tabs and no
        // swap shifts another's position; each also notifies the adapter, so the tab row is
        // refreshed six times.
        updateLockOption();
        updateLinkOption();
        updateColorOption();
        updateAlignOption();
        updateStyleOption();
        updateBulletOption();
    }

    /** Opens the font option, as openFontOption does (the name the sticker bridge calls). */
    public final void openFontTab() {
        openFontOption();
    }

    /**
     * Takes a changed text sticker from the editor page (under "text_sticker") and refreshes the
     * open options, the same as restoreChildFragments.
     */
    public final void applyStickerData(Bundle bundle) {
        restoreChildFragments(bundle);
    }


    /** Whether the page had unsaved changes when it opened this panel (the page passes it on). */
    public boolean edited;
}
