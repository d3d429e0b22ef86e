/*
 * Handles clicks on ParentSearchFragment's search toolbar, with the mode fixed at construction
 * choosing the action. Every mode first closes the search. Mode 0 then opens a template search
 * dialog and mode 1 does nothing more. Any other mode hides the clear icon and calls k0(0) on the
 * RecyclerView of the adapter's current fragment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.layering_view.new_way.PW_PlannerEditText;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final ParentSearchFragment owner;

    public ToolbarClickListener(ParentSearchFragment parentSearchFragment, int i) {
        this.mode = i;
        this.owner = parentSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.editor != null) {
            onPlannerToolbarClick(view);
            return;
        }
        int i = this.mode;
        ParentSearchFragment parentSearchFragment = this.owner;
        switch (i) {
            case 0:
                parentSearchFragment.closeSearch();
                // The dialog is shown through the child fragment manager under the tag lp3, which
                // ties it to this fragment's lifecycle.
                TemplateSearchDialog.newInstance("templates_tab", false).show(parentSearchFragment.getChildFragmentManager(), "lp3");
                return;
            case 1:
                parentSearchFragment.closeSearch();
                return;
            default:
                parentSearchFragment.closeSearch();
                ImageView imageView = parentSearchFragment.clearIcon;
                if (imageView != null) {
                    // Visibility 8 is View.GONE, so the icon also gives up its layout space.
                    imageView.setVisibility(8);
                }
                // Only the adapter's current fragment is affected. SampleImageListFragment is
                // tested first, then DesignListFragment; a null adapter, another fragment type or
                // a null RecyclerView ends the click with no further change.
                TabFragmentPagerAdapter tabFragmentPagerAdapter = parentSearchFragment.adapter;
                if (tabFragmentPagerAdapter != null) {
                    Fragment fragment = tabFragmentPagerAdapter.currentFragment;
                    if (fragment instanceof SampleImageListFragment) {
                        RecyclerView recyclerView = ((SampleImageListFragment) fragment).recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                            return;
                        }
                        return;
                    }
                }
                if (tabFragmentPagerAdapter != null) {
                    Fragment fragment2 = tabFragmentPagerAdapter.currentFragment;
                    if (fragment2 instanceof DesignListFragment) {
                        RecyclerView recyclerView2 = ((DesignListFragment) fragment2).recyclerView;
                        if (recyclerView2 != null) {
                            recyclerView2.scrollToPosition(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }


    /** The running editor whose text toolbar this button belongs to (null for the search toolbar). */
    public PlannerEditorFragment editor;
    /** The planner sticker whose selected field the toolbar edits. */
    public PlannerStickerView plannerSticker;

    /** The bullet each bullet button sets, in the order of kinds 8 to 15 (the editor's applyBulletStyle order). */
    private static final String[] BULLETS = {"", "1.", "A.", "a.", "I.", "i.", "\u2022", "\u25E6"};

    /**
     * A button of the editor's text toolbar while a planner sticker's field is edited
     * (PlannerStickerView wires them): 0 link, 1 colour bar, 2 font size, 3 alignment menu, 4 to
     * 7 alignment 1 to 4, 8 to 15 the bullets, 16 typeface.
     */
    public ToolbarClickListener(PlannerEditorFragment editor, PlannerStickerView plannerSticker, int mode) {
        this.mode = mode;
        this.owner = null;
        this.editor = editor;
        this.plannerSticker = plannerSticker;
    }

    /**
     * The planner field's toolbar, as the editor wires the same buttons for a text sticker: the
     * link button opens the link editor on the field's selection; the colour button and the size
     * label open their bars as there (EditorClickListener 0, BulletFormatClickListener 0 seeded
     * with the field's size); the alignment button shows or hides the alignment bar
     * (layBarAlignment, the panel hideOptionsPanel closes), the other bars closed first; an
     * alignment or bullet button that differs from the field's own updates the toolbar icons and
     * has the page apply it to the handled planner sticker (applyStickerAlignment, applyBullet).
     * The typeface button's panel has no opener in the editor, so it does nothing here.
     */
    private void onPlannerToolbarClick(View view) {
        PlannerEditorFragment editor = this.editor;
        PW_PlannerEditText field = plannerSticker != null ? plannerSticker.selectedText : null;
        int kind = this.mode;
        if (kind == 0) {
            PlannerEditorFragment.openHyperLinkEditor(editor, field, plannerSticker);
        } else if (kind == 1) {
            new EditorClickListener(editor, 0).onClick(view);
        } else if (kind == 2) {
            new BulletFormatClickListener(editor, null, 0).onClick(view);
            if (field != null && editor.fontSizePicker != null) {
                editor.fontSizePicker.setValue((int) field.getTextSize());
            }
        } else if (kind == 3) {
            editor.hideToolsPanel();
            editor.hideFontSizeBar();
            if (editor.fontColorBar != null) {
                editor.fontColorBar.setVisibility(View.GONE);
            }
            if (editor.addMenuLayout != null) {
                editor.addMenuLayout.setVisibility(editor.addMenuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        } else if (kind >= 4 && kind <= 7) {
            int align = kind - 3;
            if (field != null && field.getAlign() != align && editor.hasPageFragment()) {
                editor.updateAlignmentIcons(align);
                ((PageFragment) editor.getEditorFragment()).applyStickerAlignment(align);
            }
        } else if (kind >= 8 && kind <= 15) {
            String bullet = BULLETS[kind - 8];
            if (field != null && !bullet.equals(field.getSymbolBullet()) && editor.hasPageFragment()) {
                editor.applyBulletStyle(bullet);
                ((PageFragment) editor.getEditorFragment()).applyBullet(bullet);
            }
        }
    }
}
