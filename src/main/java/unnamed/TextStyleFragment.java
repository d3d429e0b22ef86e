/*
 * Shows a style toolbar of bold, italic, underline, a text-check toggle and three case buttons,
 * each an ImageView tinted with the accent colour when its option is on and the unselected colour
 * when off. The on or off state lives in static fields of EdgeToEdgeHelper, not here; a click
 * forwards to the FontSelectionListener and then re-tints from those fields. onCreateView finds
 * the views, onViewCreated wires the listeners and tints once, refreshButtons runs again when the
 * page becomes visible, and onDestroyView unhooks and drops every view.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.planner.journal.R;

public class TextStyleFragment extends BaseFragment3 implements View.OnClickListener {

    /**
     * Not assigned in this class; while it is null, clicks neither change styles nor re-tint
     * anything.
     */
    public FontSelectionListener editor;
    /**
     * These views exist only between onCreateView and onDestroyView; every use checks for null, so
     * calls outside that window do nothing.
     */
    public ImageView bold;
    public ImageView italic;
    public ImageView underline;
    public ImageView textCheck;
    public ImageView titleCase, upperCase, lowerCase;

    /**
     * Tints the case buttons the same way refreshButtons does and also swaps the styleIcon of an
     * open TextEditFragment; for a mode outside 1 to 3 it changes nothing at all.
     */
    public final void updateCaseButtons() {
        // The TextEditFragment is looked up with its class name as the tag, and only while the
        // activity is alive; otherwise it stays null and the icon step is skipped.
        TextEditFragment openEdittext = null;
        if (AppUtils2.isContextAlive(getActivity())) {
            openEdittext = (TextEditFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TextEditFragment.class.getName());
        }
        // Mode 1 lights the upper-case button, 2 the lower-case one and 3 the title-case one, and
        // each mode greys the other two.
        int caseMode1 = EdgeToEdgeHelper.caseMode;
        if (caseMode1 != 1) {
            if (caseMode1 != 2) {
                if (caseMode1 == 3) {
                    if (upperCase != null)
                        upperCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                    if (titleCase != null)
                        titleCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                    if (lowerCase != null)
                        lowerCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                    if (openEdittext != null && openEdittext.styleIcon != null)
                        openEdittext.styleIcon.setImageResource(R.drawable.ic_editor_title_case);
                }
            } else {
                if (upperCase != null)
                    upperCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                if (titleCase != null)
                    titleCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                if (lowerCase != null)
                    lowerCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                if (openEdittext != null && openEdittext.styleIcon != null)
                    openEdittext.styleIcon.setImageResource(R.drawable.ic_editor_lower_case);
            }
        } else {
            if (upperCase != null)
                upperCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            if (titleCase != null)
                titleCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
            if (lowerCase != null)
                lowerCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
            if (openEdittext != null && openEdittext.styleIcon != null)
                openEdittext.styleIcon.setImageResource(R.drawable.ic_editor_upper_case);
        }
    }

    /**
     * Each of the four flags picks the accent or unselected tint for its own button on its own;
     * these tints come from the fragment's getResources, which needs the fragment attached,
     * whereas the case tints use baseActivity.
     */
    public final void updateStyleButtons() {
        if (EdgeToEdgeHelper.isBold) {
            if (bold != null)
                bold.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        } else {
            if (bold != null)
                bold.setColorFilter(getResources().getColor(R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
        }
        if (EdgeToEdgeHelper.isItalic) {
            if (italic != null)
                italic.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        } else {
            if (italic != null)
                italic.setColorFilter(getResources().getColor(R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
        }
        if (EdgeToEdgeHelper.isTextCheck) {
            if (textCheck != null)
                textCheck.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        } else {
            if (textCheck != null)
                textCheck.setColorFilter(getResources().getColor(R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
        }
        if (EdgeToEdgeHelper.isUnderline) {
            if (underline != null)
                underline.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        } else {
            if (underline != null)
                underline.setColorFilter(getResources().getColor(R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public final void onClick(View view) {
        // The ids switched on are the same ids the button fields are found by in onCreateView, so
        // each case matches one button.
        switch (view.getId()) {
            case R.id.layBold:
                if (editor != null) {
                    editor.toggleBold();
                    updateStyleButtons();
                }
                break;
            case R.id.layItalic:
                if (editor != null) {
                    editor.toggleItalic();
                    updateStyleButtons();
                }
                break;
            case R.id.layUnderline:
                if (editor != null) {
                    // Underline passes the negation of the current flag, so a click while
                    // underline is on asks for false.
                    editor.setUnderline(!EdgeToEdgeHelper.isUnderline);
                    updateStyleButtons();
                }
                break;
            case R.id.layTextCheck:
                if (editor != null) {
                    editor.toggleTextCheck();
                    updateStyleButtons();
                }
                break;
            // Case clicks re-tint only the case buttons, just as style clicks re-tint only the
            // style buttons.
            case R.id.layTitleCase:
                if (editor != null) {
                    editor.setTitleCase();
                    updateCaseButtons();
                }
                break;
            case R.id.layUpperCase:
                if (editor != null) {
                    editor.setUpperCase();
                    updateCaseButtons();
                }
                break;
            case R.id.layLowerCase:
                if (editor != null) {
                    editor.setLowerCase();
                    updateCaseButtons();
                }
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.pw_planner_style_fragment, viewGroup, false);

        // Listeners are not set here but in onViewCreated, after this view is returned.
        bold = inflate.findViewById(R.id.layBold);
        italic = inflate.findViewById(R.id.layItalic);
        underline = inflate.findViewById(R.id.layUnderline);
        textCheck = inflate.findViewById(R.id.layTextCheck);
        titleCase = inflate.findViewById(R.id.layTitleCase);
        upperCase = inflate.findViewById(R.id.layUpperCase);
        lowerCase = inflate.findViewById(R.id.layLowerCase);

        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // Clearing listeners and nulling the fields drops every reference to the old views while
        // the fragment instance lives on, and turns later tint calls into no-ops until
        // onCreateView runs again.
        super.onDestroyView();
        if (underline != null) {
            underline.setOnClickListener(null);
            underline = null;
        }
        if (titleCase != null) {
            titleCase.setOnClickListener(null);
            titleCase = null;
        }
        if (upperCase != null) {
            upperCase.setOnClickListener(null);
            upperCase = null;
        }
        if (lowerCase != null) {
            lowerCase.setOnClickListener(null);
            lowerCase = null;
        }
        if (bold != null) {
            bold.setOnClickListener(null);
            bold = null;
        }
        if (italic != null) {
            italic.setOnClickListener(null);
            italic = null;
        }
        if (textCheck != null) {
            textCheck.setOnClickListener(null);
            textCheck = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All seven buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        if (bold != null) {
            bold.setOnClickListener(this);
        }
        if (italic != null) {
            italic.setOnClickListener(this);
        }
        if (underline != null) {
            underline.setOnClickListener(this);
        }
        if (textCheck != null) {
            textCheck.setOnClickListener(this);
        }
        if (titleCase != null) {
            titleCase.setOnClickListener(this);
        }
        if (upperCase != null) {
            upperCase.setOnClickListener(this);
        }
        if (lowerCase != null) {
            lowerCase.setOnClickListener(this);
        }
        // Tinting once here shows flags that were already set before the view existed.
        refreshButtons();
    }

    /**
     * Re-tints every button from the static state without touching the editor fragment's icon;
     * unlike updateCaseButtons, a mode other than 1, 2 or 3 greys all three case buttons, so mode
     * 0 leaves none highlighted.
     */
    public final void refreshButtons() {
        updateStyleButtons();
        int caseMode1 = EdgeToEdgeHelper.caseMode;
        if (caseMode1 != 1) {
            if (caseMode1 != 2) {
                if (caseMode1 != 3) {
                    if (titleCase != null)
                        titleCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                    if (upperCase != null)
                        upperCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                    if (lowerCase != null)
                        lowerCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                // Reached only for mode 3, which highlights title case.
                if (upperCase != null)
                    upperCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                if (titleCase != null)
                    titleCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                if (lowerCase != null)
                    lowerCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
                return;
            }
            // Reached only for mode 2, which highlights lower case.
            if (upperCase != null)
                upperCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
            if (titleCase != null)
                titleCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
            if (lowerCase != null)
                lowerCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
            return;
        }
        // Reached only for mode 1, which highlights upper case.
        if (upperCase != null)
            upperCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        if (titleCase != null)
            titleCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
        if (lowerCase != null)
            lowerCase.setColorFilter(ColorResources.getColor(baseActivity, R.color.color_style_disselect), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        // Tints are refreshed only when the fragment becomes visible, so state changed while it
        // was hidden shows once it is seen again.
        super.setUserVisibleHint(z);
        if (z) {
            refreshButtons();
        }
    }
}
