package unnamed;

import android.view.View;

/**
 * The template screen (TemplateListFragment) as its category pages see it: besides a picked item
 * ({@link FontLoadListener}), a template long-pressed for the favourite/share popup, a template
 * chosen, and the AI tooltip shown or hidden. The pages hold it as their listener.
 */
public interface TemplateListListener {
    void showFavoritePopup(View view, Object template);

    void onTemplateSelected(Object template);

    void onTooltipVisibilityChanged(boolean tooltipShown);
}
