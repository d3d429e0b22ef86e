/*
 * Handles a click on one editor formatting control, chosen by the action code given at
 * construction, against a PlannerEditorFragment. Code 0 opens the font size bar and loads the
 * current size into the picker, codes 1 to 4 set text alignment to that same number, and higher
 * codes set a bullet symbol. The current setting comes from the config's text view when it has
 * one, else from fragment-wide state, and a new setting is applied to the fragment's controls and
 * its page editor only when it differs.
 */
package unnamed;

import android.view.View;

public final class BulletFormatClickListener implements View.OnClickListener

{

    /**
     * Editor whose panels, pickers and page editor each click acts on.
     */
    public final PlannerEditorFragment fragment;
    /**
     * May be null or hold no text view; either way the current size, alignment or bullet is read
     * from fragment-level state instead.
     */
    public final TextStickerView config;
    /**
     * Fixed per listener; any value outside 0 to 11, including negatives, falls to the default
     * branch.
     */
    public final int action;

    public BulletFormatClickListener(PlannerEditorFragment fragment, TextStickerView config, int action) {
        this.action =action;
        this.config = config;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        switch (action) {
            // Font size picker
            case 0: {
                // Closes the options and tools panels and the header bar before positioning the
                // font size bar.
                fragment.hideOptionsPanel();
                fragment.hideToolsPanel();
                fragment.hideHeaderBar();
                // Centre of the size label plus the x offsets of the bottom bar and the scroll
                // view; getWidth() / 2 is integer division. E.g. label x 40 and width 31 give 40 +
                // 15 = 55, a bottom bar at 100 gives 155, and a scroll view at 12.5 gives 167.5,
                // truncated to 167.
                float sizeTextCenterBar = fragment.fontSizeText.getX() + fragment.fontSizeText.getWidth() / 2 ;
                float toolbarLeft = fragment.bottomBar.getX() + sizeTextCenterBar;
                final int toolbarLocationX = (int) (fragment.middleScrollView.getX() + toolbarLeft);
                // Acts only while the bar is not visible; INVISIBLE rather than GONE keeps it in
                // layout while the posted task, run later from the UI thread's queue, receives the
                // computed x.
                if(fragment.fontSizeBar != null && fragment.fontSizeBar.getVisibility() != View.VISIBLE) {
                    fragment.fontSizeBar.setVisibility(View.INVISIBLE);
                    fragment.fontSizeBar.post(new FontSizeBarShowTask(fragment, toolbarLocationX));
                }
                TextStickerView ftc = config;
                // The picker is seeded from the config text view's size when present, else from
                // the page editor's text; getTextSize returns pixels as a float, truncated to int
                // here.
                if (ftc != null && ftc.textSticker != null) {
                    if (fragment.fontSizePicker != null) {
                        fragment.fontSizePicker.setValue((int) ftc.textSticker.getTextSize());
                    }
                } else if (fragment.hasPageFragment() && ((PageFragment) fragment.getEditorFragment()).editText != null) {
                    if (fragment.fontSizePicker != null) {
                        fragment.fontSizePicker.setValue((int) ((PageFragment) fragment.getEditorFragment()).editText.getTextSize());
                    }
                }

                break;
            }
            // Alignment 1 to 4
            case 1: {
                // Cases 1 to 4 share one shape, with the action code doubling as the alignment
                // mode.
                int alignMode;
                if (config != null && config.textSticker != null) {
                    alignMode = config.textSticker.getAlignment();
                } else {
                    alignMode = fragment.getTextAlignMode();
                }

                // Returning when the mode already matches skips both the icon refresh and the
                // editor call; it acts like break, since nothing follows the switch.
                if (1 == alignMode) {
                    return;
                }
                fragment.updateAlignmentIcons(1);
                // Icons are refreshed even without a page fragment; only the editor call depends
                // on it.
                if (fragment.hasPageFragment()) {
                    ((PageFragment) fragment.getEditorFragment()).applyTextAlign(1);
                }

                break;
            }
            case 2: {
                int alignMode;
                if (config != null && config.textSticker != null) {
                    alignMode = config.textSticker.getAlignment();
                } else {
                    alignMode = fragment.getTextAlignMode();
                }

                if (2==alignMode) {
                    return;
                }
                fragment.updateAlignmentIcons(2);
                if (fragment.hasPageFragment()) {
                    ((PageFragment) fragment.getEditorFragment()).applyTextAlign(2);
                }

                break;
            }

            case 3: {
                int alignMode;
                if (config != null && config.textSticker != null) {
                    alignMode = config.textSticker.getAlignment();
                } else {
                    alignMode = fragment.getTextAlignMode();
                }

                if (3==alignMode) {
                    return;
                }
                fragment.updateAlignmentIcons(3);
                if (fragment.hasPageFragment()) {
                    ((PageFragment) fragment.getEditorFragment()).applyTextAlign(3);
                }

                break;
            }
            case 4: {
                int alignMode;
                if (config != null && config.textSticker != null) {
                    alignMode = config.textSticker.getAlignment();
                } else {
                    alignMode = fragment.getTextAlignMode();
                }

                if (4==alignMode) {
                    return;
                }
                fragment.updateAlignmentIcons(4);
                if (fragment.hasPageFragment()) {
                    ((PageFragment) fragment.getEditorFragment()).applyTextAlign(4);
                }

                break;
            }
            // Bullet symbols
            case 5:
                // Every bullet case is skipped entirely without a page fragment, so neither the
                // fragment's style nor the editor changes.
                if (fragment.hasPageFragment()) {
                    String currentBullet;
                    if (config != null && config.textSticker != null) {
                        currentBullet = config.textSticker.getSymbolBullet();
                    } else {
                        // Without a config text view, the shared static EditorState.bullet
                        // stands for the current symbol.
                        currentBullet = EditorState.bullet;
                    }

                    // Case 5 selects the empty symbol; like each bullet case, it applies only when
                    // the symbol differs, first to the fragment's bullet controls, then to the
                    // page editor.
                    if (!currentBullet.equals("")) {
                        fragment.applyBulletStyle("");
                        ((PageFragment) fragment.getEditorFragment()).setBulletSymbol("");
                    }
                }

                break;
            case 6: {
                if (fragment.hasPageFragment()) {
                    String currentBullet;
                    if (config != null && config.textSticker != null) {
                        currentBullet = config.textSticker.getSymbolBullet();
                    } else {
                        currentBullet = EditorState.bullet;
                    }

                    if (!currentBullet.equals("1.")) {
                        // Cases 6 to 10 repeat this pattern with the markers 1., A., a., I. and i.
                        // in turn.
                        fragment.applyBulletStyle("1.");
                        ((PageFragment) fragment.getEditorFragment()).setBulletSymbol("1.");
                    }
                }

                break;
            }
            case 7: {
                if (fragment.hasPageFragment()) {
                    String currentBullet;
                    if (config != null && config.textSticker != null) {
                        currentBullet = config.textSticker.getSymbolBullet();
                    } else {
                        currentBullet = EditorState.bullet;
                    }

                    if (!currentBullet.equals("A.")) {
                        fragment.applyBulletStyle("A.");
                        ((PageFragment) fragment.getEditorFragment()).setBulletSymbol("A.");
                    }
                }

                break;
            }
            case 8:
                if (fragment.hasPageFragment()) {
                    String currentBullet;
                    if (config != null && config.textSticker != null) {
                        currentBullet = config.textSticker.getSymbolBullet();
                    } else {
                        currentBullet = EditorState.bullet;
                    }

                    if (!currentBullet.equals("a.")) {
                        fragment.applyBulletStyle("a.");
                        ((PageFragment) fragment.getEditorFragment()).setBulletSymbol("a.");
                    }
                }

                break;

            case 9:
                if (fragment.hasPageFragment()) {
                    String currentBullet;
                    if (config != null && config.textSticker != null) {
                        currentBullet = config.textSticker.getSymbolBullet();
                    } else {
                        currentBullet = EditorState.bullet;
                    }

                    if (!currentBullet.equals("I.")) {
                        fragment.applyBulletStyle("I.");
                        ((PageFragment) fragment.getEditorFragment()).setBulletSymbol("I.");
                    }
                }

                break;
            case 10:
                if (fragment.hasPageFragment()) {
                    String currentBullet;
                    if (config != null && config.textSticker != null) {
                        currentBullet = config.textSticker.getSymbolBullet();
                    } else {
                        currentBullet = EditorState.bullet;
                    }

                    if (!currentBullet.equals("i.")) {
                        fragment.applyBulletStyle("i.");
                        ((PageFragment) fragment.getEditorFragment()).setBulletSymbol("i.");
                    }
                }

                break;

            case 11:
                if (fragment.hasPageFragment()) {
                    String currentBullet;
                    if (config != null && config.textSticker != null) {
                        currentBullet = config.textSticker.getSymbolBullet();
                    } else {
                        currentBullet = EditorState.bullet;
                    }

                    if (!currentBullet.equals("\u2022")) {
                        fragment.applyBulletStyle("\u2022");
                        ((PageFragment) fragment.getEditorFragment()).setBulletSymbol("\u2022");
                    }
                }

                break;

            default:
                if (fragment.hasPageFragment()) {
                    String currentBullet;
                    if (config != null && config.textSticker != null) {
                        currentBullet = config.textSticker.getSymbolBullet();
                    } else {
                        currentBullet = EditorState.bullet;
                    }

                    if (!currentBullet.equals("\u25E6")) {
                        fragment.applyBulletStyle("\u25E6");
                        ((PageFragment) fragment.getEditorFragment()).setBulletSymbol("\u25E6");
                    }
                }

                break;
        }
    }
}
