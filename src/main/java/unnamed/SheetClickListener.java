package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The header and button taps of two sheets. The graphics sheet: kind 0 opens the sticker search
 * in place of the catalog and swaps the search icon for the back arrow, kind 1 goes back. The AI
 * result sheet: kind 0 closes it, kind 2 opens the AI assistant on the last search, kind 3
 * scrolls the results back to the top. The AI result sheet's other targets (1, 4, 5, 6) have no
 * action that any copy of the sheet holds.
 */
public class SheetClickListener implements View.OnClickListener {
    public final Object sheet;
    public final int kind;

    public SheetClickListener(Object sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (sheet instanceof GraphicsSheetFragment) {
            onGraphicsClick((GraphicsSheetFragment) sheet);
        } else if (sheet instanceof AiResultBottomSheet) {
            onResultClick((AiResultBottomSheet) sheet);
        }
    }

    private void onGraphicsClick(GraphicsSheetFragment fragment) {
        boolean searching = kind == 0;
        StickerCatalogFragment catalog = fragment.graphicsFragment;
        if (catalog != null) {
            if (searching) {
                catalog.showSearchFragment();
            } else {
                catalog.hideSearchFragment();
            }
        }
        if (fragment.searchButton != null) {
            fragment.searchButton.setVisibility(searching ? View.GONE : View.VISIBLE);
        }
        if (fragment.backButton != null) {
            fragment.backButton.setVisibility(searching ? View.VISIBLE : View.GONE);
        }
    }

    private void onResultClick(AiResultBottomSheet fragment) {
        switch (kind) {
            case 0:
                AiResultBottomSheet.dismissSheet(fragment);
                return;
            case 2:
                if (fragment.isAdded()) {
                    AiAssistantBottomSheet.newInstance(fragment.sourceScreen, true)
                            .show(fragment.getChildFragmentManager(), AiAssistantBottomSheet.class.getName());
                }
                return;
            case 3:
                if (fragment.binding != null) {
                    ((RecyclerView) fragment.binding.layoutResult.resultRecycler).scrollToPosition(0);
                }
                return;
            default:
        }
    }
}
