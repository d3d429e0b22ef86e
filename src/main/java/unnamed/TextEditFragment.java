/*
 * Drives the tool strip shown while a planner sticker (PlannerJson), and optionally a text field
 * in it (PlannerText), is selected in the editor. onAttach copies the editor and hide flag set on
 * the instance, onCreate reads the selection from the arguments, and onCreateView binds every tab.
 * onViewCreated builds one child panel per tool, each wired to the same editor, then copies the
 * selection's styling into the static EditorState through refreshTextStyle. Taps go to onClick,
 * which moves the selected tint and either slides a panel in with showSubFragment or closes the
 * panel area and acts on the editor. restoreFromBundle swaps in a new selection and asks each
 * panel that is on screen to redraw.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.planner.journal.R;
import com.ui.layering_view.new_way.PW_PlannerEditText;
import com.ui.view.sticker.PW_StickerView;

import java.util.ArrayList;

/**
 * Implements OnClickListener itself, so every tab in the strip shares one onClick and tabs are
 * told apart by view id.
 */
public class TextEditFragment extends ProgressFragment implements View.OnClickListener {
    /**
     * Child panels stay null until onViewCreated first creates them; removeAllSubFragments removes
     * them from the child manager but leaves these fields set, and the next onViewCreated replaces
     * them with new instances.
     */
    public FontSizeFragment fontSizeFragment;
    /**
     * Kept hidden with optionsLayout shown by onCreateView and onViewCreated; panels are added
     * into layoutMain, not into this layout.
     */
    public FrameLayout subFragmentLayout;
    /**
     * Text field being edited. When non-null its styling wins over the sticker's in
     * refreshTextStyle, the Edit tab shows and the Link tab hides; when null the sticker alone
     * drives the strip.
     */
    public PlannerText plannerText;
    public LinearLayout lockLayout;
    public LinearLayout moveLayout;
    public LinearLayout fontColorLayout;
    public RelativeLayout mainViewPager;
    public LinearLayout linkLayout;
    public FontListFragment fontFragment;
    public BulletPickerFragment bulletFragment;
    /**
     * Font size used when the source's getSize() returns -1; refreshTextStyle then clamps it, like
     * any other size, to ViewUtils's minimum and maximum.
     */
    public final float defaultFontSize = 18.0f;
    /**
     * Host activity taken in onAttach; checked for liveness before resources, colors and drawables
     * are read from it.
     */
    public Activity hostActivity;
    public LinearLayout deselectLayout;
    public PositionFragment positionFragment;
    public ImageView bulletIcon;
    public LinearLayout editLayout;
    /**
     * When true, onViewCreated hides the nudge, lock, delete, position and edit-date tabs, and
     * updateEditDateVisibility keeps edit-date hidden even for timed stickers.
     */
    public boolean hideEditOptions;
    public StickerNudgeFragment nudgeFragment;
    public LinearLayout nudgeLayout;
    /**
     * Editor every panel reports to. It must be set in onAttach before onViewCreated runs, since
     * that method hands it to each panel it builds.
     */
    public PlannerEditorFragment editor;
    /**
     * Selected sticker, from the arguments or from restoreFromBundle. removeAllSubFragments sets
     * it to null, after which the lock and link buttons read as unlocked and unlinked.
     */
    public PlannerJson sticker;
    public TextView linkText;
    public LinearLayout alignmentLayout;
    public LinearLayout editDateLayout;
    public ColorOptionsFragment fontColorFragment;
    public ImageView fontColorIcon;
    /**
     * Swatch drawn behind the font-color icon; rebuilt by applyColorBackgrounds and reused by
     * onClick when the font-color tab becomes selected.
     */
    public GradientDrawable fontColorBackground;
    public ImageView plannerColorIcon;
    public GradientDrawable plannerColorBackground;
    public ImageView alignIcon;
    public LinearLayout deleteLayout;
    public LinearLayout styleLayout;
    public TextStyleFragment styleFragment;
    public LinearLayout opacityLayout;
    /**
     * Tab whose children are tinted as selected. onClick resets its tint before tinting a new tab,
     * and applyColorBackgrounds compares against it to choose the swatch overlay.
     */
    public ViewGroup selectedTabGroup;
    public LinearLayout plannerColorLayout;
    public LinearLayout mainLayout;
    /**
     * Last panel passed to showSubFragment; removeCurrentFragment looks it up again by its
     * class-name tag.
     */
    public Fragment currentFragment;
    public LinearLayout bulletLayout;
    public LinearLayout positionLayout;
    public StickerLayerFragment moveFragment;
    public LinearLayout optionsLayout;
    public ValueStepperFragment opacityFragment;
    public LinearLayout fontLayout;
    public HorizontalScrollView tabScroll;
    public ImageView lockIcon;
    public TextView lockText;
    public LinearLayout fontSizeLayout;
    /**
     * Toggled opposite to mainViewPager: visible while no panel is open, gone while one is.
     */
    public View menuShadow;
    public LinearLayout clearLayout;
    public ImageView styleIcon;
    public TextAlignmentFragment alignmentFragment;
    public ColorPickerFragment plannerColorFragment;
    public ImageView linkIcon;

    /**
     * No-argument constructor, which the fragment framework needs to recreate the fragment; the
     * selection comes in through arguments and the public fields instead.
     */
    public TextEditFragment() {

    }

    /**
     * Maps EditorState.bullet to its toolbar icon. The match is exact string equality, so a
     * symbol with extra spaces or another glyph, including the empty string set when no bullet
     * exists, falls to the generic bullet icon.
     */
    public static int getBulletIconRes() {
        int bulletRes;

        // Ordinal markers map out of number order: "1." and "1)" take icons 1 and 2, "A." and "A)"
        // 3 and 4, "a." and "a)" 5 and 6, "I." and "I)" 7 and 8, "i." and "i)" 9 and 10, while the
        // glyph markers take 11 to 24.
        switch (EditorState.bullet) {
            case "•":
                bulletRes = R.drawable.ic_bullet_11;
                break;
            case "◦":
                bulletRes = R.drawable.ic_bullet_12;
                break;
            case "❖":
                bulletRes = R.drawable.ic_bullet_13;
                break;
            case "▪":
                bulletRes = R.drawable.ic_bullet_14;
                break;
            case "*":
                bulletRes = R.drawable.ic_bullet_15;
                break;
            case "❏":
                bulletRes = R.drawable.ic_bullet_16;
                break;
            case "➠":
                bulletRes = R.drawable.ic_bullet_17;
                break;
            case "»":
                bulletRes = R.drawable.ic_bullet_18;
                break;
            case "-":
                bulletRes = R.drawable.ic_bullet_19;
                break;
            case "➣":
                bulletRes = R.drawable.ic_bullet_20;
                break;
            case "✓":
                bulletRes = R.drawable.ic_bullet_21;
                break;
            case "✦":
                bulletRes = R.drawable.ic_bullet_22;
                break;
            case "➝":
                bulletRes = R.drawable.ic_bullet_23;
                break;
            case "◆":
                bulletRes = R.drawable.ic_bullet_24;
                break;
            case "a.":
                bulletRes = R.drawable.ic_bullet_5;
                break;
            case "a)":
                bulletRes = R.drawable.ic_bullet_6;
                break;
            case "A.":
                bulletRes = R.drawable.ic_bullet_3;
                break;
            case "A)":
                bulletRes = R.drawable.ic_bullet_4;
                break;
            case "i.":
                bulletRes = R.drawable.ic_bullet_9;
                break;
            case "i)":
                bulletRes = R.drawable.ic_bullet_10;
                break;
            case "I.":
                bulletRes = R.drawable.ic_bullet_7;
                break;
            case "I)":
                bulletRes = R.drawable.ic_bullet_8;
                break;
            case "1.":
                bulletRes = R.drawable.ic_bullet_1;
                break;
            case "1)":
                bulletRes = R.drawable.ic_bullet_2;
                break;
            default:
                bulletRes = R.drawable.ic_text_bullet;

        }
        return bulletRes;

    }

    /**
     * Reveals the panel container, hides the shadow, records the panel as currentFragment and adds
     * it to layoutMain, then hides the editor's options. Nothing happens while the host is gone or
     * this fragment is detached, and any Throwable is printed and swallowed, so a failure partway
     * leaves whatever steps already ran in place.
     */
    public final void showSubFragment(Fragment fragment) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (mainViewPager != null) {
                    mainViewPager.setVisibility(View.VISIBLE);
                }
                if (menuShadow != null) {
                    menuShadow.setVisibility(View.GONE);
                }

                // Recorded before the transaction so removeCurrentFragment can later look the
                // panel up by its class-name tag.
                currentFragment = fragment;

                FragmentManager fm = getChildFragmentManager();
                if (fm != null) {
                    FragmentTransaction transaction = fm.beginTransaction();
                    // Only enter and exit animations are given; the pop animations are 0 and the
                    // transaction is not put on the back stack.
                    transaction.setCustomAnimations(R.anim.bottom_to_top_enter_animation, R.anim.current_to_bottom_exit_animation, 0, 0);
                    // The removal is committed synchronously with commitNowAllowingStateLoss so it
                    // completes before the add below is committed, since the fragment manager
                    // rejects adding a fragment that is already added.
                    if (fragment.isAdded()) {
                        // Take the panel out first so that it can be added again on top.
                        fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
                    }
                    // Tagged with the runtime class name; restoreFromBundle and
                    // removeCurrentFragment find panels by that tag, so the planner-color panel is
                    // tagged as ColorFragment2, not ColorPickerFragment.
                    transaction.add(R.id.layoutMain, fragment, fragment.getClass().getName());
                    transaction.commitAllowingStateLoss();
                }
                // Editor options are hidden while a panel is open; the Edit, Edit date, Link,
                // Deselect, Clear, Lock and Delete branches of onClick turn them back on.
                editor.setOptionsVisible(false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Drops the sticker reference and removes each built panel, each in its own transaction
     * obtained from BundleFactory.beginTransaction on the child manager and committed allowing
     * state loss, which lets this run from both onDestroy and onDetach after state has been saved.
     */
    public final void removeAllSubFragments() {

        // Cleared first, so any later updateLockButton or updateLinkButton shows the unlocked and
        // unlinked state.
        if (sticker != null) {
            sticker = null;
        }
        if (nudgeFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(nudgeFragment).commitAllowingStateLoss();
        }
        if (moveFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(moveFragment).commitAllowingStateLoss();
        }
        if (fontFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(fontFragment).commitAllowingStateLoss();
        }
        if (fontSizeFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(fontSizeFragment).commitAllowingStateLoss();
        }
        if (fontColorFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(fontColorFragment).commitAllowingStateLoss();
        }
        if (alignmentFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(alignmentFragment).commitAllowingStateLoss();
        }
        if (styleFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(styleFragment).commitAllowingStateLoss();
        }
        if (bulletFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(bulletFragment).commitAllowingStateLoss();
        }
        if (plannerColorFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(plannerColorFragment).commitAllowingStateLoss();
        }
        if (opacityFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(opacityFragment).commitAllowingStateLoss();
        }
        if (positionFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            BundleFactory.beginTransaction(fm, fm).remove(positionFragment).commitAllowingStateLoss();
        }

    }

    /**
     * Rebuilds the font-color and planner-color swatches from EditorState.color and
     * EditorState.svgColors and sets each behind its icon, choosing each overlay by whether that
     * tab is selectedTabGroup. Does nothing while the host is gone or this fragment is detached.
     */
    public final void applyColorBackgrounds() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {

            // Font color
            fontColorBackground = new GradientDrawable();
            int fc = EditorState.color;
            // Both gradient stops get the same color so the swatch renders flat, since
            // GradientDrawable takes at least two colors.
            int[] fcArray = new int[]{fc, fc};
            fontColorBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, fcArray);
            fontColorBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            fontColorBackground.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));

            if (fontColorIcon != null && fontColorBackground != null) {
                fontColorIcon.setBackground(fontColorBackground);
                fontColorIcon.setForeground(ColorUtils.getDrawable(hostActivity, selectedTabGroup == fontColorLayout ? R.drawable.forground_svg_color_selected : R.drawable.forground_svg_color_disselect));
            }

            // Planner color
            plannerColorBackground = new GradientDrawable();
            // singleColor picks the unselected overlay: the plain one for a single flat color, the
            // white one for a gradient or when svgColors is empty or null.
            boolean singleColor = false;
            // One color fills both stops, two give a left-to-right gradient, and three or more use
            // only the first three entries; with no colors the colorless drawable made above
            // stays.
            if (EditorState.svgColors != null && EditorState.svgColors.size() > 0) {
                if (EditorState.svgColors.size() == 1) {
                    singleColor = true;
                    int color = AppUtils2.parseColorSafe(EditorState.svgColors.get(0).getColor());
                    int[] colorArray = new int[]{color, color};
                    plannerColorBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                } else if (EditorState.svgColors.size() == 2) {
                    SvgColor startColor = EditorState.svgColors.get(0);
                    SvgColor endColor = EditorState.svgColors.get(1);
                    int[] colorArray = new int[]{AppUtils2.parseColorSafe(startColor.getColor()), AppUtils2.parseColorSafe(endColor.getColor())};
                    plannerColorBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                } else {
                    SvgColor startColor = EditorState.svgColors.get(0);
                    SvgColor midColor = EditorState.svgColors.get(1);
                    SvgColor endColor = EditorState.svgColors.get(2);
                    int[] colorArray = new int[]{AppUtils2.parseColorSafe(startColor.getColor()), AppUtils2.parseColorSafe(midColor.getColor()), AppUtils2.parseColorSafe(endColor.getColor())};
                    plannerColorBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                }
            }

            // Applied to whichever drawable was kept, including the colorless one when svgColors
            // holds nothing.
            plannerColorBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            plannerColorBackground.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));
            if (plannerColorIcon != null && plannerColorBackground != null) {
                plannerColorIcon.setBackground(plannerColorBackground);

                if (selectedTabGroup != plannerColorLayout) {
                    plannerColorIcon.setForeground(ColorUtils.getDrawable(hostActivity, singleColor ? R.drawable.forground_svg_color_disselect : R.drawable.forground_svg_color_disselect_white));
                } else {
                    plannerColorIcon.setForeground(ColorUtils.getDrawable(hostActivity, R.drawable.forground_svg_color_selected));
                }
            }
        }
    }

    /**
     * Labels the button with the action a tap takes: Unlink and the unlink icon when PdfLinkHelper
     * finds a link on the sticker, Link otherwise; a null sticker counts as unlinked. Does nothing
     * before the icon and label are bound.
     */
    public final void updateLinkButton() {
        if (linkIcon != null && linkText != null) {
            boolean hasLink = sticker != null && PdfLinkHelper.hasAddedLink(sticker);
            linkIcon.setImageResource(hasLink ? R.drawable.ic_sticker_unlink : R.drawable.ic_sticker_link);
            linkText.setText(hasLink ? getString(R.string.sticker_unlink) : getString(R.string.sticker_link));
        }
    }

    /**
     * Labels the button with the action a tap takes: unlock for a sticker whose lock flag is set,
     * lock otherwise or when no sticker is set.
     */
    public final void updateLockButton() {
        if (lockIcon != null && lockText != null) {
            boolean isLocked = sticker != null && sticker.getStickerLock();
            lockIcon.setImageResource(isLocked ? R.drawable.ic_sticker_unlock : R.drawable.ic_sticker_lock);
            lockText.setText(isLocked ? getString(R.string.sticker_unlock) : getString(R.string.sticker_lock));
        }
    }

    /**
     * The edit-date tab shows only when edit options are not hidden and the sticker's planner type
     * passes CalendarUtils.isTimedType; a null sticker hides it.
     */
    public final void updateEditDateVisibility() {
        if (editDateLayout == null) return;

        if (hideEditOptions) {
            editDateLayout.setVisibility(View.GONE);
            return;
        }

        editDateLayout.setVisibility(sticker != null && CalendarUtils.isTimedType(sticker.getPlannerType()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Removes the panel last shown by showSubFragment, found under its class-name tag in the child
     * manager; when nothing was shown or no fragment carries that tag, nothing is removed.
     */
    public final void removeCurrentFragment() {
        FragmentManager fm = getChildFragmentManager();
        if (currentFragment != null) {
            Fragment current = fm.findFragmentByTag(currentFragment.getClass().getName());
            if (current != null) {
                fm.beginTransaction().remove(current).commit();
            }
        }
    }

    /**
     * Switches the strip to a new selection under the same keys onCreate reads: loads sticker and
     * text, shows or hides the Edit and Link tabs, reloads EditorState and the icons through
     * refreshTextStyle, then tells each open panel to redraw. Any Throwable is printed and
     * swallowed, so a failure stops the remaining steps silently.
     */
    public final void restoreFromBundle(Bundle bundle) {
        try {
            if (bundle != null) {
                // A null bundle keeps the current sticker and text; a bundle without
                // "planner_text" clears plannerText, and one without "planner_sticker" clears
                // sticker.
                sticker = (PlannerJson) bundle.getSerializable("planner_sticker");
                plannerText = bundle.getSerializable("planner_text") != null ? (PlannerText) bundle.getSerializable("planner_text") : null;
                // The Edit tab applies only to a text field.
                editLayout.setVisibility(plannerText != null ? View.VISIBLE : View.GONE);
            }
            if (optionsLayout != null) {
                optionsLayout.setVisibility(View.VISIBLE);
            }

            // The Link tab applies only to a sticker with no text field; its icon and label are
            // set here from PdfLinkHelper.hasAddedLink in the same way updateLinkButton does.
            if (plannerText != null) {
                if (linkLayout != null) {
                    linkLayout.setVisibility(View.GONE);
                }
            } else {
                if (linkLayout != null) {
                    linkLayout.setVisibility(View.VISIBLE);
                }

                if (linkIcon != null && linkText != null) {
                    if (PdfLinkHelper.hasAddedLink(sticker)) {
                        linkIcon.setImageResource(R.drawable.ic_sticker_unlink);
                        linkText.setText("Unlink");
                    } else {
                        linkIcon.setImageResource(R.drawable.ic_sticker_link);
                        linkText.setText("Link");
                    }
                }
            }
            // Reloads EditorState and the strip's own icons from the new selection before the open
            // panels are refreshed.
            refreshTextStyle();

            // Panels are found by the class-name tag showSubFragment gave them, so only those
            // currently in the child manager are refreshed; each null lookup is skipped.
            if (AppUtils2.isContextAlive(getActivity())) {
                FragmentManager fm = getChildFragmentManager();
                FontListFragment fontFrag = (FontListFragment) fm.findFragmentByTag(FontListFragment.class.getName());
                if (fontFrag != null) fontFrag.reloadFonts(true);

                FontSizeFragment sizeFrag = (FontSizeFragment) fm.findFragmentByTag(FontSizeFragment.class.getName());
                if (sizeFrag != null) sizeFrag.refreshSize();

                ColorOptionsFragment colorFrag = (ColorOptionsFragment) fm.findFragmentByTag(ColorOptionsFragment.class.getName());
                if (colorFrag != null) colorFrag.refreshSelection();

                TextAlignmentFragment align_frag = (TextAlignmentFragment) fm.findFragmentByTag(TextAlignmentFragment.class.getName());
                if (align_frag != null) align_frag.updateAlignmentIcons();

                TextStyleFragment style = (TextStyleFragment) fm.findFragmentByTag(TextStyleFragment.class.getName());
                if (style != null) style.refreshButtons();

                BulletPickerFragment bullet = (BulletPickerFragment) fm.findFragmentByTag(BulletPickerFragment.class.getName());
                if (bullet != null) bullet.refreshHighlight();

                ValueStepperFragment opacity = (ValueStepperFragment) fm.findFragmentByTag(ValueStepperFragment.class.getName());
                if (opacity != null) opacity.refreshProgress();

                StickerLayerFragment move = (StickerLayerFragment) fm.findFragmentByTag(StickerLayerFragment.class.getName());
                if (move != null) move.notifyLayerChangedSafely();

                PositionFragment position = (PositionFragment) fm.findFragmentByTag(PositionFragment.class.getName());
                if (position != null) position.scheduleRefreshSafely();

                // The planner-color panel is a ColorFragment2, so it is looked up under that class
                // name and cast back to ColorFragment2 for syncColorUi.
                ColorPickerFragment planner_color = (ColorPickerFragment) fm.findFragmentByTag(ColorFragment2.class.getName());
                if (planner_color != null) planner_color.refreshFromSelection();
                if (planner_color != null) ((ColorFragment2) planner_color).syncColorUi();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Copies the selection's style into the static EditorState, from the text field when set and
     * from the sticker otherwise, then redraws the lock, link, swatch, alignment, style and bullet
     * icons and the tab visibilities. With neither set, the text values in EditorState keep their
     * previous contents while svgColors and opacity still reset.
     */
    public final void refreshTextStyle() {
        if (plannerText != null) {
            EditorState.fontName = plannerText.getFontName() != null ? plannerText.getFontName() : "";
            // An empty or missing font color stores -2 without parsing; any other value goes
            // through AppUtils2.normalizeHexColor and then Color.parseColor, which throws
            // IllegalArgumentException on text it cannot read.
            EditorState.color = (plannerText.getFontColor() == null || plannerText.getFontColor().isEmpty()) ? -2 : Color.parseColor(AppUtils2.normalizeHexColor(plannerText.getFontColor()));
            // A getSize() of -1 means unset and gives 18.0; any other value is taken as is and
            // clamped below.
            EditorState.fontSize = plannerText.getSize() != -1 ? plannerText.getSize() : defaultFontSize;
            EditorState.bullet = plannerText.getBullet() != null ? plannerText.getBullet() : "";
            // A missing style becomes 0 and a missing alignment 1, which the icon switches below
            // draw as title case and left.
            EditorState.textStyle = plannerText.getTextStyle() != null ? plannerText.getTextStyle() : 0;
            EditorState.textAlign = plannerText.getTextAlign() != null ? plannerText.getTextAlign() : 1;
            // Bold, italic and strike are stored as integers where only 1 means on; null or any
            // other number means off, while underline is already a Boolean.
            EditorState.isTextBold = plannerText.getIsTextBold() != null && plannerText.getIsTextBold() == 1;
            EditorState.isTextItalic = plannerText.getIsTextItalic() != null && plannerText.getIsTextItalic() == 1;
            EditorState.underline = plannerText.getUnderline() != null ? plannerText.getUnderline() : false;
            EditorState.isStrike = plannerText.getIsTextStrike() != null && plannerText.getIsTextStrike() == 1;
        } else if (sticker != null) {
            EditorState.fontName = sticker.getFontName() != null ? sticker.getFontName() : "";
            EditorState.color = (sticker.getFontColor() == null || sticker.getFontColor().isEmpty()) ? -2 : Color.parseColor(AppUtils2.normalizeHexColor(sticker.getFontColor()));
            EditorState.fontSize = sticker.getSize() != -1 ? sticker.getSize() : defaultFontSize;
            EditorState.bullet = sticker.getBullet() != null ? sticker.getBullet() : "";
            EditorState.textStyle = sticker.getTextStyle() != null ? sticker.getTextStyle() : 0;
            EditorState.textAlign = sticker.getTextAlign() != null ? sticker.getTextAlign() : 1;
            EditorState.isTextBold = sticker.getIsTextBold() != null && sticker.getIsTextBold() == 1;
            EditorState.isTextItalic = sticker.getIsTextItalic() != null && sticker.getIsTextItalic() == 1;
            EditorState.underline = sticker.getUnderline() != null ? sticker.getUnderline() : false;
            EditorState.isStrike = sticker.getIsTextStrike() != null && sticker.getIsTextStrike() == 1;
        }

        // svgColors and opacity always come from the sticker, even when a text field is selected;
        // a missing or empty list becomes a new empty list, and a missing opacity becomes 100.
        EditorState.svgColors = sticker != null && sticker.getSvgColors() != null && !sticker.getSvgColors().isEmpty() ? sticker.getSvgColors() : new ArrayList<>();
        EditorState.opacity = sticker != null && sticker.getOpacity() != null ? sticker.getOpacity() : 100;
        // Keep the font size within the allowed range
        if (EditorState.fontSize <= ViewUtils.getMinFontSize()) {
            EditorState.fontSize = ViewUtils.getMinFontSize();
        } else if (EditorState.fontSize >= ViewUtils.getMaxFontSize()) {
            EditorState.fontSize = ViewUtils.getMaxFontSize();
        }

        // Runs after EditorState is filled, since applyColorBackgrounds reads EditorState.color
        // and svgColors, and the two button updates read the sticker set above.
        updateLockButton();
        updateLinkButton();
        applyColorBackgrounds();

        int textAlign = EditorState.textAlign;
        if (alignIcon != null) {
            int drawable;
            // Any alignment outside 1 to 4 shows the left icon.
            switch (textAlign) {
                case 1: // Left
                    drawable = R.drawable.ic_editor_align_left;
                    break;
                case 2: // Center
                    drawable = R.drawable.ic_editor_align_center;
                    break;
                case 3: // Right
                    drawable = R.drawable.ic_editor_align_right;
                    break;
                case 4: // Justify
                    drawable = R.drawable.ic_editor_align_justify;
                    break;
                default: // Default to Left
                    drawable = R.drawable.ic_editor_align_left;
                    break;
            }
            alignIcon.setImageResource(drawable);
        }

        int textStyle = EditorState.textStyle;
        int styleIconRes;
        // Values 1 and 2 pick upper and lower case and every other value, 3 and 0 included, shows
        // the title-case icon. onViewCreated's own switch runs just before refreshTextStyle, so
        // this mapping is the one left on screen.
        switch (textStyle) {
            case 1: // Uppercase
                styleIconRes = R.drawable.ic_editor_upper_case;
                break;
            case 2: // Lowercase
                styleIconRes = R.drawable.ic_editor_lower_case;
                break;
            default:
                styleIconRes = R.drawable.ic_editor_title_case;
                break;
        }

        if (styleIcon != null) {
            styleIcon.setImageResource(styleIconRes);
        }
        if (bulletIcon != null) {
            bulletIcon.setImageResource(getBulletIconRes());
        }
        // Bullets stay available for a text field with no time type or with "ob_entry"; any other
        // time type hides the bullet tab. With no text field the tab keeps its current visibility.
        if (plannerText != null) {
            boolean disableBullet = plannerText.getTimeType() != null && !plannerText.getTimeType().equals("ob_entry");
            bulletLayout.setVisibility(disableBullet ? View.GONE : View.VISIBLE);
        }
        // The planner-color tab shows only for a sticker with a non-empty SVG url.
        if (plannerColorLayout != null) {
            boolean isSvgSticker = sticker != null && sticker.getSvgUrl() != null && !sticker.getSvgUrl().isEmpty();
            plannerColorLayout.setVisibility(isSvgSticker ? View.VISIBLE : View.GONE);
        }
        updateEditDateVisibility();
    }

    /**
     * Copies the host-set editor and hide flag into the fields the rest of the class reads. A null
     * editorCallback leaves editor unchanged, and a false hideExtraButton never turns an earlier
     * true hideEditOptions back off.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host is taken from activity of the parent class, not from the context passed in.
        hostActivity = activity;
        // PageFragment hands the editor and its hide flag in under these names before attaching.
        if (editorCallback != null) {
            editor = editorCallback;
        }
        if (hideExtraButton) {
            hideEditOptions = true;
        }
    }

    /**
     * Handles every strip tab: scrolls the tapped tab toward the middle, moves the selected tint
     * from the old tab to the new one, clears editor focus and then dispatches on the view id.
     * Views whose direct parent is not mainLayout are ignored.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (view.getParent().equals(mainLayout)) {
            int size;
            int scrollViewCenter;
            int padding;
            int margin;
            // Centers the tab in the scroller: with a strip 1000 wide and a tab at left 700 and
            // width 100, the scroll goes to 700 - 500 + 50 = 250. The lock tab does not scroll.
            if (!view.equals(lockLayout) && optionsLayout != null && tabScroll != null) {
                size = optionsLayout.getWidth();
                scrollViewCenter = size / 2;
                padding = view.getLeft() - scrollViewCenter;
                margin = padding + (view.getWidth() / 2);
                tabScroll.smoothScrollTo(margin, 0);
            }

            // Resets the old tab to the unselected tint; a color tab also gets its unselected
            // overlay back, and for planner color a null list or one holding a single color counts
            // as single.
            if (selectedTabGroup != null && AppUtils2.isActivityAlive(hostActivity)) {
                for (int i = 0; i < selectedTabGroup.getChildCount(); i++) {
                    View text = selectedTabGroup.getChildAt(i);
                    if (text instanceof ImageView) {
                        ImageView img = (ImageView) text;
                        img.setColorFilter(hostActivity.getResources().getColor(R.color.editor_dis_selected_main_tab_color), PorterDuff.Mode.SRC_IN);
                        if (selectedTabGroup == fontColorLayout) {
                            img.setForeground(ColorUtils.getDrawable(hostActivity, R.drawable.forground_svg_color_disselect));
                        } else if (selectedTabGroup == plannerColorLayout) {
                            boolean singleColor = EditorState.svgColors == null || EditorState.svgColors.size() == 1;
                            img.setForeground(ColorUtils.getDrawable(hostActivity, singleColor ? R.drawable.forground_svg_color_disselect : R.drawable.forground_svg_color_disselect_white));
                        } else {
                            img.setForeground(null);
                        }
                    } else if (text instanceof TextView) {
                        TextView txt = (TextView) text;
                        txt.setTextColor(hostActivity.getResources().getColor(R.color.editor_dis_selected_main_tab_color));
                    }
                }
            }
            // Action tabs (lock, deselect, edit date, delete, link, clear) never become
            // selectedTabGroup; the previous tab was already untinted above, so after one of them
            // no tab shows the selected tint while selectedTabGroup still refers to the earlier
            // tab.
            if (!view.equals(lockLayout) && !view.equals(deselectLayout) && !view.equals(editDateLayout) && !view.equals(deleteLayout) && !view.equals(linkLayout) && !view.equals(clearLayout)
                    && AppUtils2.isActivityAlive(hostActivity) && view instanceof ViewGroup) {
                ViewGroup mainView = (ViewGroup) view;
                for (int i = 0; i < mainView.getChildCount(); i++) {
                    View text = mainView.getChildAt(i);
                    if (text instanceof ImageView) {
                        ImageView icon = (ImageView) text;

                        // Color tabs keep their swatch as background and get the selected overlay,
                        // other tabs lose any overlay; the selected tint is then applied to every
                        // icon in the tab.
                        if (view == plannerColorLayout || view == fontColorLayout) {
                            if (view == fontColorLayout && fontColorBackground != null) {
                                icon.setBackground(fontColorBackground);
                            } else if (view == plannerColorLayout && plannerColorBackground != null) {
                                icon.setBackground(plannerColorBackground);
                            }
                            icon.setForeground(ColorUtils.getDrawable(hostActivity, R.drawable.forground_svg_color_selected));
                        } else {
                            icon.setForeground(null);
                        }
                        icon.setColorFilter(hostActivity.getResources().getColor(R.color.editor_selected_tab_color), PorterDuff.Mode.SRC_IN);
                    } else if (text instanceof TextView) {
                        TextView txt = (TextView) text;
                        txt.setTextColor(hostActivity.getResources().getColor(R.color.editor_selected_tab_color));
                    }
                }
                selectedTabGroup = mainView;
            }

            // Editor focus is cleared and its child view reset before any tab action runs; a null
            // editor skips both.
            if (editor != null) {
                editor.clearFocus();
            }
            if (editor != null) {
                editor.resetChildView();
            }

            // Tool tabs open their panel through showSubFragment; action tabs close the panel area
            // or act on the editor directly.
            switch (id) {
                case R.id.layFont:
                    showSubFragment(fontFragment);
                    break;
                case R.id.layNudge:
                    showSubFragment(nudgeFragment);
                    break;
                case R.id.layEdit:
                    // Turns the editor options back on and, when something is selected, passes the
                    // tap to the selected page's handleStickerTap.
                    if (editor != null) {
                        editor.setOptionsVisible(true);
                        if (editor.hasSelection()) {
                            // The cast assumes the editor's selection is always a
                            // PageFragment.
                            PageFragment currentSticker = (PageFragment) editor.getSelectedSticker();
                            currentSticker.handleStickerTap();
                        }
                    }
                    break;
                case R.id.layMove:
                    showSubFragment(moveFragment);
                    break;
                // Opens the date picker only when the selected page's sticker view is handling a
                // PlannerStickerView, then turns options on, hides the panel container, shows the
                // shadow and removes the open panel.
                case R.id.layEditDate:
                    if (editor != null) {
                        if (editor.hasSelection()) {
                            PageFragment currentSticker = (PageFragment) editor.getSelectedSticker();
                            PW_StickerView user_tap = currentSticker.stickerView;
                            if (user_tap != null) {
                                StickerView view1 = user_tap.getHandlingView();
                                if (view1 instanceof PlannerStickerView) {
                                    currentSticker.showDatePicker((PlannerStickerView) view1, false);
                                }
                            }
                        }
                        editor.setOptionsVisible(true);
                    }

                    if (mainViewPager != null) {
                        mainViewPager.setVisibility(View.GONE);
                    }
                    if (menuShadow != null) {
                        menuShadow.setVisibility(View.VISIBLE);
                    }
                    removeCurrentFragment();
                    break;
                case R.id.layFontSize:
                    showSubFragment(fontSizeFragment);
                    break;
                case R.id.layFontColor:
                    showSubFragment(fontColorFragment);
                    break;
                case R.id.layAlignment:
                    showSubFragment(alignmentFragment);
                    break;
                case R.id.layStyle:
                    showSubFragment(styleFragment);
                    break;
                case R.id.layBullet:
                    showSubFragment(bulletFragment);
                    break;
                // When the planner-color panel is already added with a selected swatch, the tap is
                // replayed on that swatch instead of adding the panel again.
                case R.id.layPlannerColor:
                    if (plannerColorFragment != null && plannerColorFragment.isAdded() && plannerColorFragment.adapter != null && plannerColorFragment.adapter.selectedView != null) {
                        plannerColorFragment.adapter.selectedView.performClick();
                    } else {
                        showSubFragment(plannerColorFragment);
                    }
                    break;
                case R.id.layOpacity:
                    showSubFragment(opacityFragment);
                    break;
                case R.id.layPosition:
                    showSubFragment(positionFragment);
                    break;
                // Closes the panel area, then for a sticker that already has a link calls
                // editor.applyChanges, and otherwise opens the editor's add-link sheet with null
                // and -1 arguments. updateLinkButton runs before the editor acts, so the label
                // shows the state from before this tap.
                case R.id.layLink:
                    if (editor != null) {
                        editor.setOptionsVisible(true);
                    }

                    if (mainViewPager != null) {
                        mainViewPager.setVisibility(View.GONE);
                    }
                    if (menuShadow != null) {
                        menuShadow.setVisibility(View.VISIBLE);
                    }
                    removeCurrentFragment();
                    updateLinkButton();
                    if (sticker != null && PdfLinkHelper.hasAddedLink(sticker)) {
                        if (editor != null) {
                            editor.applyChanges();
                        }

                    } else {
                        if (editor != null) {
                            editor.showAddLinkSheet(null, null, -1, -1);
                        }
                    }
                    break;
                case R.id.layDeselect:
                    if (editor != null) {
                        editor.setOptionsVisible(true);
                        editor.deselectSticker();
                    }
                    break;
                // Resets the interactive marks and field contents of the selected
                // PlannerStickerView and reports by toast whether anything changed. A null editor
                // returns from onClick at once, and a selection whose view is not a
                // PlannerStickerView shows no toast.
                case R.id.layClear: {
                    if (editor == null) {
                        return;
                    }
                    editor.setOptionsVisible(true);
                    if (editor.hasSelection()) {
                        PageFragment currentSticker = (PageFragment) editor.getSelectedSticker();
                        PW_StickerView user_tap = currentSticker.stickerView;
                        if (user_tap != null) {
                            if (user_tap.getHandlingView() instanceof PlannerStickerView) {
                                PlannerStickerView currentStickerView = (PlannerStickerView) user_tap.getHandlingView();
                                boolean clearMC = false;
                                boolean clearFormative = false;
                                // clearMC tracks interactive marks: individual items reset sIndex
                                // to 0, radios reset checkedIndex to -1 and subIndex to 0,
                                // pictograms reset progressIndex to -1 and fillIndex to 0. Only
                                // items not already at those values count, and
                                // applyInteractiveState runs once when any did.
                                if (currentStickerView.interactiveData != null) {
                                    IndexHolder interactiveData = currentStickerView.interactiveData;
                                    if (interactiveData.individuals != null) {
                                        for (IndividualInteractive individual : interactiveData.individuals) {
                                            if (individual.sIndex != 0) {
                                                individual.sIndex = 0;
                                                clearMC = true;
                                            }
                                        }
                                    }
                                    if (interactiveData.radios != null) {
                                        for (RadioInteractive radio : interactiveData.radios) {
                                            if (radio.checkedIndex != -1 || radio.subIndex != 0) {
                                                radio.checkedIndex = -1;
                                                radio.subIndex = 0;
                                                clearMC = true;
                                            }
                                        }
                                    }
                                    if (interactiveData.pictograms != null) {
                                        for (Pictogram pict : interactiveData.pictograms) {
                                            if (pict.progressIndex != -1 || pict.fillIndex != 0) {
                                                pict.progressIndex = -1;
                                                pict.fillIndex = 0;
                                                clearMC = true;
                                            }
                                        }
                                    }
                                    if (clearMC) {
                                        currentStickerView.applyInteractiveState();
                                    }
                                }
                                // These are the sticker view's own lists; they are cleared in
                                // place further down rather than replaced.
                                ArrayList hyperLinks = currentStickerView.hyperLinks;
                                ArrayList calendarEvents = currentStickerView.calendarEvents;
                                ArrayList<PW_PlannerEditText> textFields = currentStickerView.textFields;
                                if (textFields != null) {
                                    for (PW_PlannerEditText field : textFields) {
                                        // Text is wiped, with its time set to 0, only when it is
                                        // non-blank and the field's time type is none or not one
                                        // of the date, month-year, week-range and weekend-range
                                        // types. A field of type "ob_date" keeps its text but
                                        // still loses reminders, links and calendar events.
                                        if (!field.getText().toString().trim().isEmpty() && (field.getTimeType() == null || !field.getTimeType().equals("ob_date") && !field.getTimeType().equals("ob_monthyear") && !field.getTimeType().equals("ob_weekrange") && !field.getTimeType().equals("ob_weekendrange"))) {
                                            field.setText("");
                                            field.setTimeInMillis(0);
                                            clearFormative = true;
                                        }
                                        if (field.getMultipleReminders() != null && !field.getMultipleReminders().isEmpty()) {
                                            field.setMultipleReminders(new ArrayList<>());
                                            clearFormative = true;
                                        }

                                        if (field.getHyperLinkArrayList() != null && !field.getHyperLinkArrayList().isEmpty()) {
                                            field.setHyperlinks(new ArrayList<>());
                                            clearFormative = true;
                                        }

                                        if (field.getCalendarEventArrayList() != null && !field.getCalendarEventArrayList().isEmpty()) {
                                            field.setCalendarEventArrayList(new ArrayList<>());
                                            clearFormative = true;
                                        }
                                    }
                                    // The view-level event and link lists are only checked when
                                    // textFields is not null.
                                    if (calendarEvents != null && !calendarEvents.isEmpty()) {
                                        calendarEvents.clear();
                                        clearFormative = true;
                                    }
                                    if (hyperLinks != null && !hyperLinks.isEmpty()) {
                                        hyperLinks.clear();
                                        clearFormative = true;
                                    }
                                }
                                // addItemAt(11, currentStickerView) runs only when something was
                                // cleared; with nothing changed only the no-data toast shows.
                                if (!clearMC && !clearFormative) {
                                    Toast.makeText(currentSticker.activity, "There is no data to clear", Toast.LENGTH_SHORT).show();
                                } else {
                                    currentSticker.addItemAt(11, currentStickerView);
                                    Toast.makeText(currentSticker.activity, "Object Cleared", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                break;
                // Turns options on, closes the panel area, scrolls the deselect tab into view,
                // calls editor.pausePage and then redraws the lock button from the sticker's lock
                // flag.
                case R.id.layLockUnlock:
                    if (editor != null) {
                        editor.setOptionsVisible(true);
                    }

                    if (mainViewPager != null) {
                        mainViewPager.setVisibility(View.GONE);
                    }
                    if (menuShadow != null) {
                        menuShadow.setVisibility(View.VISIBLE);
                    }

                    removeCurrentFragment();
                    if (tabScroll != null) {
                        tabScroll.requestChildFocus(deselectLayout, deselectLayout);
                    }
                    if (editor != null) {
                        editor.pausePage();
                    }
                    updateLockButton();
                    break;
                // Turns the editor options back on before removing the selected sticker; a null
                // editor does nothing.
                case R.id.layDelete:
                    if (editor != null) {
                        editor.setOptionsVisible(true);
                        editor.removeSelectedSticker();
                    }
                    break;
            }
        }
    }

    /**
     * Reads the selection from the arguments under the same keys restoreFromBundle uses; a missing
     * "planner_text" leaves plannerText as it was, and missing arguments leave both fields
     * unchanged.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            this.sticker = (PlannerJson) args.getSerializable("planner_sticker");
            if (args.getSerializable("planner_text") != null) {
                this.plannerText = (PlannerText) args.getSerializable("planner_text");
            }
        }
    }

    /**
     * Inflates the strip and binds every tab, icon and label. The panel container starts hidden
     * and the shadow visible, the closed state the action tabs return to; click listeners are
     * attached later in onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.pw_text_fragment_main_for_planner, container, false);
        optionsLayout = view.findViewById(R.id.layOptions);
        mainViewPager = view.findViewById(R.id.layMainViewPager);
        menuShadow = view.findViewById(R.id.menuShadow);
        subFragmentLayout = view.findViewById(R.id.layoutSubFragment);
        if (subFragmentLayout != null && optionsLayout != null) {
            subFragmentLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
        }

        if (mainViewPager != null) {
            mainViewPager.setVisibility(View.GONE);
        }
        if (menuShadow != null) {
            menuShadow.setVisibility(View.VISIBLE);
        }

        tabScroll = view.findViewById(R.id.horizontalScrollView);
        mainLayout = view.findViewById(R.id.llMain);
        deselectLayout = view.findViewById(R.id.layDeselect);
        nudgeLayout = view.findViewById(R.id.layNudge);
        editLayout = view.findViewById(R.id.layEdit);
        moveLayout = view.findViewById(R.id.layMove);
        editDateLayout = view.findViewById(R.id.layEditDate);
        fontLayout = view.findViewById(R.id.layFont);
        fontSizeLayout = view.findViewById(R.id.layFontSize);
        fontColorLayout = view.findViewById(R.id.layFontColor);
        alignmentLayout = view.findViewById(R.id.layAlignment);
        styleLayout = view.findViewById(R.id.layStyle);
        bulletLayout = view.findViewById(R.id.layBullet);
        plannerColorLayout = view.findViewById(R.id.layPlannerColor);
        opacityLayout = view.findViewById(R.id.layOpacity);
        positionLayout = view.findViewById(R.id.layPosition);
        linkLayout = view.findViewById(R.id.layLink);
        lockLayout = view.findViewById(R.id.layLockUnlock);
        deleteLayout = view.findViewById(R.id.layDelete);
        clearLayout = view.findViewById(R.id.layClear);

        fontColorIcon = view.findViewById(R.id.ivFontColor);
        plannerColorIcon = view.findViewById(R.id.ivPlannerColor);
        alignIcon = view.findViewById(R.id.ivAlign);
        styleIcon = view.findViewById(R.id.ivStyle);
        bulletIcon = view.findViewById(R.id.ivBullet);
        lockIcon = view.findViewById(R.id.ivLockUnlock);
        lockText = view.findViewById(R.id.tvLockUnlock);
        linkIcon = view.findViewById(R.id.ivLink);
        linkText = view.findViewById(R.id.tvLink);
        return view;
    }

    /**
     * Removes the panels when the fragment is destroyed; onDetach runs the same removal again.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeAllSubFragments();
    }

    /**
     * Detaches click listeners and drops each view reference so the destroyed view tree is not
     * kept; the panel fields stay until onDestroy or onDetach remove them. Methods that run after
     * this see null view fields.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (tabScroll != null) {
            tabScroll.setOnClickListener(null);
            tabScroll = null;
        }
        if (mainLayout != null) {
            mainLayout.setOnClickListener(null);
            mainLayout = null;
        }
        if (deselectLayout != null) {
            deselectLayout.setOnClickListener(null);
            deselectLayout = null;
        }
        if (nudgeLayout != null) {
            nudgeLayout.setOnClickListener(null);
            nudgeLayout = null;
        }
        if (editLayout != null) {
            editLayout.setOnClickListener(null);
            editLayout = null;
        }
        if (moveLayout != null) {
            moveLayout.setOnClickListener(null);
            moveLayout = null;
        }
        if (editDateLayout != null) {
            editDateLayout.setOnClickListener(null);
            editDateLayout = null;
        }
        if (fontLayout != null) {
            fontLayout.setOnClickListener(null);
            fontLayout = null;
        }
        if (fontSizeLayout != null) {
            fontSizeLayout.setOnClickListener(null);
            fontSizeLayout = null;
        }
        if (fontColorLayout != null) {
            fontColorLayout.setOnClickListener(null);
            fontColorLayout = null;
        }
        if (alignmentLayout != null) {
            alignmentLayout.setOnClickListener(null);
            alignmentLayout = null;
        }
        if (styleLayout != null) {
            styleLayout.setOnClickListener(null);
            styleLayout = null;
        }
        if (bulletLayout != null) {
            bulletLayout.setOnClickListener(null);
            bulletLayout = null;
        }
        if (plannerColorLayout != null) {
            plannerColorLayout.setOnClickListener(null);
            plannerColorLayout = null;
        }
        if (opacityLayout != null) {
            opacityLayout.setOnClickListener(null);
            opacityLayout = null;
        }
        if (positionLayout != null) {
            positionLayout.setOnClickListener(null);
            positionLayout = null;
        }
        if (linkLayout != null) {
            linkLayout.setOnClickListener(null);
            linkLayout = null;
        }
        if (lockLayout != null) {
            lockLayout.setOnClickListener(null);
            lockLayout = null;
        }
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener(null);
            deleteLayout = null;
        }
        if (clearLayout != null) {
            clearLayout.setOnClickListener(null);
            clearLayout = null;
        }
        if (fontColorIcon != null) {
            fontColorIcon = null;
        }
        if (plannerColorIcon != null) {
            plannerColorIcon = null;
        }
        if (alignIcon != null) {
            alignIcon = null;
        }

        if (styleIcon != null) {
            styleIcon = null;
        }
        if (bulletIcon != null) {
            bulletIcon = null;
        }
        if (lockIcon != null) {
            lockIcon = null;
        }
        if (lockText != null) {
            lockText = null;
        }

        if (linkIcon != null) {
            linkIcon = null;
        }

        if (linkText != null) {
            linkText = null;
        }
        if (optionsLayout != null) {
            optionsLayout.setOnClickListener(null);
            optionsLayout = null;
        }

        // Child views of the two containers are removed before their references are dropped.
        if (subFragmentLayout != null) {
            subFragmentLayout.removeAllViews();
            subFragmentLayout = null;
        }
        if (mainViewPager != null) {
            mainViewPager.removeAllViews();
            mainViewPager = null;
        }
        if (menuShadow != null) {
            menuShadow = null;
        }
        // Cleared so no tab of the destroyed view is treated as selected.
        selectedTabGroup = null;
    }

    /**
     * Runs removeAllSubFragments again, which also clears sticker.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        removeAllSubFragments();
    }

    /**
     * Hides the edit tabs when asked, builds one panel per tool with editor as its listener or
     * callback, draws the swatches and icons, runs refreshTextStyle and last attaches this as
     * every tab's click listener. The tab fields are used without null checks at the end, so the
     * layout needs every tab id.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (AppUtils2.isContextAlive(hostActivity) && hostActivity.getWindowManager() != null && hostActivity.getWindowManager().getDefaultDisplay() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        if (hideEditOptions) {
            if (nudgeLayout != null) {
                nudgeLayout.setVisibility(View.GONE);
            }
            if (lockLayout != null) {
                lockLayout.setVisibility(View.GONE);
            }
            if (deleteLayout != null) {
                deleteLayout.setVisibility(View.GONE);
            }
            if (positionLayout != null) {
                positionLayout.setVisibility(View.GONE);
            }
            if (editDateLayout != null) {
                editDateLayout.setVisibility(View.GONE);
            }
        }
        // Panels are rebuilt each time the view is created; each takes the editor set in onAttach,
        // so that must happen first.
        nudgeFragment = StickerNudgeFragment.newInstance(editor);

        FontListFragment font_frag = new FontListFragment();
        font_frag.fontListener = editor;
        fontFragment = font_frag;

        FontSizeFragment font_size = new FontSizeFragment();
        font_size.listener = editor;
        fontSizeFragment = font_size;

        ColorOptionsFragment font_color = new ColorOptionsFragment();
        font_color.listener = editor;
        fontColorFragment = font_color;

        TextAlignmentFragment align = new TextAlignmentFragment();
        align.listener = editor;
        alignmentFragment = align;

        TextStyleFragment style_frag = new TextStyleFragment();
        style_frag.editor = editor;
        styleFragment = style_frag;

        BulletPickerFragment bullet_frag = new BulletPickerFragment();
        bullet_frag.editorCallback = editor;
        bulletFragment = bullet_frag;

        // Declared as ColorPickerFragment but built as ColorFragment2, which is why
        // restoreFromBundle looks it up under the ColorFragment2 tag.
        ColorPickerFragment color_frag = new ColorFragment2();
        color_frag.listener = editor;
        plannerColorFragment = color_frag;

        opacityFragment = ValueStepperFragment.newInstance(editor);

        StickerLayerFragment move_frag = new StickerLayerFragment();
        move_frag.callback = editor;
        moveFragment = move_frag;


        PositionFragment position_frag = new PositionFragment();
        position_frag.listener = editor;
        positionFragment = position_frag;

        // Builds the swatches with the same rules as applyColorBackgrounds but does not set them
        // on the icons here; refreshTextStyle below calls applyColorBackgrounds, which rebuilds
        // and sets them.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            fontColorBackground = new GradientDrawable();
            int fc = EditorState.color;
            int[] fcArray = new int[]{fc, fc};
            fontColorBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, fcArray);
            fontColorBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            fontColorBackground.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));

            plannerColorBackground = new GradientDrawable();
            if (EditorState.svgColors != null && EditorState.svgColors.size() > 0) {
                if (EditorState.svgColors.size() == 1) {
                    int color = AppUtils2.parseColorSafe(EditorState.svgColors.get(0).getColor());
                    int[] colorArray = new int[]{color, color};
                    plannerColorBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                } else if (EditorState.svgColors.size() == 2) {
                    SvgColor startColor = EditorState.svgColors.get(0);
                    SvgColor endColor = EditorState.svgColors.get(1);
                    int[] colorArray = new int[]{AppUtils2.parseColorSafe(startColor.getColor()), AppUtils2.parseColorSafe(endColor.getColor())};
                    plannerColorBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                } else {
                    SvgColor startColor = EditorState.svgColors.get(0);
                    SvgColor midColor = EditorState.svgColors.get(1);
                    SvgColor endColor = EditorState.svgColors.get(2);
                    int[] colorArray = new int[]{AppUtils2.parseColorSafe(startColor.getColor()), AppUtils2.parseColorSafe(midColor.getColor()), AppUtils2.parseColorSafe(endColor.getColor())};
                    plannerColorBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
                }
            }

            plannerColorBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            plannerColorBackground.setCornerRadius(getResources().getDimension(R.dimen.svg_color_corner));

            // The Edit tab applies only to a text field, and the Link tab only to a sticker
            // without one.
            editLayout.setVisibility((plannerText != null) ? View.VISIBLE : View.GONE);
            if (plannerText != null) {
                if (linkLayout != null) {
                    linkLayout.setVisibility(View.GONE);
                }
            } else {
                if (linkLayout != null) {
                    linkLayout.setVisibility(View.VISIBLE);
                }
                if (linkIcon != null && linkText != null) {
                    boolean hasLink = PdfLinkHelper.hasAddedLink(sticker);
                    if (hasLink) {
                        linkIcon.setImageResource(R.drawable.ic_sticker_unlink);
                        linkText.setText("Unlink");
                    } else {
                        linkIcon.setImageResource(R.drawable.ic_sticker_link);
                        linkText.setText("Link");
                    }
                }
            }

            updateEditDateVisibility();

            if (alignIcon != null) {
                int textAlign = EditorState.textAlign;
                int drawable;
                switch (textAlign) {
                    case 1: // Left
                        drawable = R.drawable.ic_editor_align_left;
                        break;
                    case 2: // Center
                        drawable = R.drawable.ic_editor_align_center;
                        break;
                    case 3: // Right
                        drawable = R.drawable.ic_editor_align_right;
                        break;
                    case 4: // Justify
                        drawable = R.drawable.ic_editor_align_justify;
                        break;
                    default: // Default to Left
                        drawable = R.drawable.ic_editor_align_left;
                        break;
                }
                alignIcon.setImageResource(drawable);
            }

            if (styleIcon != null) {
                int textStyle = EditorState.textStyle;
                int styleIconRes;
                // This mapping draws a generic style icon for values other than 1 to 3, but
                // refreshTextStyle below redraws the icon with its own switch, which maps those
                // values to title case.
                switch (textStyle) {
                    case 1: // Uppercase
                        styleIconRes = R.drawable.ic_editor_upper_case;
                        break;
                    case 2: // Lowercase
                        styleIconRes = R.drawable.ic_editor_lower_case;
                        break;
                    case 3:
                        styleIconRes = R.drawable.ic_editor_title_case;
                        break;
                    default:
                        styleIconRes = R.drawable.ic_text_style;
                        break;
                }
                styleIcon.setImageResource(styleIconRes);
            }

            if (bulletIcon != null) {
                bulletIcon.setImageResource(getBulletIconRes());

                // The bullet icon starts with the unselected tint, matching how onClick resets an
                // unselected tab.
                if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
                    bulletIcon.setColorFilter(hostActivity.getResources().getColor(R.color.editor_dis_selected_main_tab_color), PorterDuff.Mode.SRC_IN);
                }
            }

            if (lockIcon != null && lockText != null) {
                boolean isLocked = sticker != null && sticker.getStickerLock();
                lockIcon.setImageResource(isLocked ? R.drawable.ic_sticker_unlock : R.drawable.ic_sticker_lock);
                lockText.setText(isLocked ? getString(R.string.sticker_unlock) : getString(R.string.sticker_lock));
            }
        }

        // Runs even when the host is gone; the icons drawn above used EditorState as it stood
        // before, and this reloads it from the current selection and redraws them.
        refreshTextStyle();

        if (subFragmentLayout != null && optionsLayout != null) {
            subFragmentLayout.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are attached last, after the panels are built and the icons drawn, so no tap
        // reaches onClick before the panels exist.
        deselectLayout.setOnClickListener(this);
        deselectLayout.setOnClickListener(this);
        nudgeLayout.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        moveLayout.setOnClickListener(this);
        editDateLayout.setOnClickListener(this);
        fontLayout.setOnClickListener(this);
        fontSizeLayout.setOnClickListener(this);
        fontColorLayout.setOnClickListener(this);
        alignmentLayout.setOnClickListener(this);
        styleLayout.setOnClickListener(this);
        bulletLayout.setOnClickListener(this);
        plannerColorLayout.setOnClickListener(this);
        opacityLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);

    }

    /** The editor as PageFragment names it when it opens this panel; onAttach copies it to editor. */
    public PlannerEditorFragment editorCallback;

    /** PageFragment's name for hideEditOptions; onAttach copies a true value to it. */
    public boolean hideExtraButton;

    /** PageFragment's name for applyColorBackgrounds, called after it recolors the selection. */
    public final void updateSelection() {
        applyColorBackgrounds();
    }
}
