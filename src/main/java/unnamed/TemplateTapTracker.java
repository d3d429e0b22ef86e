/*
 * Listens for template taps in a TagSearchFragment and reports each one as a template_tap
 * analytics event. Both handlers first fill a blank catalog or category name from the other name,
 * or from the fragment's last search text when both are blank, and write the result back into the
 * PageDesign. They then build a Bundle from the design and from the fragment's entry point and
 * search text, and send it to Firebase and Smartlook. onRefresh reloads the fragment's tags.
 */
package unnamed;

import android.os.Bundle;

public final class TemplateTapTracker implements TemplateChosenListener, TemplateConfirmListener {
    public final TagSearchFragment fragment;

    public TemplateTapTracker(TagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTemplateChosen(PageDesign pageDesign) {
        boolean shouldRefreshData = TagSearchFragment.tagRequestPending;
        // A null design logs nothing.
        if (pageDesign != null) {
            String catalogName = pageDesign.getCatalogName();
            String categoryName = pageDesign.getCategoryName();
            // Blank means null, empty or only whitespace, so "  " counts as missing here.
            boolean hasCatalogName = catalogName != null && !catalogName.trim().isEmpty();
            boolean hasCategoryName = categoryName != null && !categoryName.trim().isEmpty();

            // For example, catalog "Weekly" with category " " sets the category to "Weekly"; if
            // both are blank, both take lastSearchText as it stands.
            if (!hasCatalogName || !hasCategoryName) {
                if (hasCatalogName) {
                    pageDesign.setCategoryName(catalogName);
                } else if (hasCategoryName) {
                    pageDesign.setCatalogName(categoryName);
                } else {
                    pageDesign.setCatalogName(this.fragment.lastSearchText);
                    pageDesign.setCategoryName(this.fragment.lastSearchText);
                }
            }

            Bundle bundle = new Bundle();
            // A non-empty cover image marks a planner template; anything else is reported as
            // pages.
            if (pageDesign.getCoverImg() != null && !pageDesign.getCoverImg().isEmpty()) {
                bundle.putString("template_type", "Planner");
            } else {
                bundle.putString("template_type", "Pages");
            }
            if (this.fragment.entryPoint != null && !this.fragment.entryPoint.isEmpty()) {
                bundle.putString("is_from", this.fragment.entryPoint);
            }
            if (pageDesign.getJsonId() != null) {
                // The id is concatenated with an empty string to turn it into text for putString.
                bundle.putString("template_id", pageDesign.getJsonId() + "");
            }
            if (pageDesign.getTemplateName() != null && !pageDesign.getTemplateName().isEmpty()) {
                bundle.putString("template_name", pageDesign.getTemplateName());
            }
            // This reads the name after the fill-in, so a category-only design reports its
            // category here; unlike the blank test above, whitespace-only text passes this check.
            if (pageDesign.getCatalogName() != null && !pageDesign.getCatalogName().isEmpty()) {
                bundle.putString("category_name", pageDesign.getCatalogName());
            }
            if (pageDesign.getIsFree() != null) {
                // is_pro is the inverse of isFree: 0 gives "1", and any other value gives "0".
                bundle.putString("is_pro", (pageDesign.getIsFree() == 0 ? 1 : 0) + "");
            }
            if (this.fragment.searchText != null && !this.fragment.searchText.isEmpty()) {
                bundle.putString("search_text", this.fragment.searchText);
            }
            // The same bundle goes to both services under the same event name.
            Analytics.getDefaultInstance().logFirebaseEvent(bundle, "template_tap");
            Analytics.getDefaultInstance().logSmartlookEvent(bundle, "template_tap");
        }
    }

    @Override
    public void onTemplateConfirmed(PageDesign pageDesign) {
        // Unlike onTemplateChosen, this dereferences pageDesign at once, so a null argument is not
        // accepted.
        String catalogName = pageDesign.getCatalogName();
        String categoryName = pageDesign.getCategoryName();
        boolean hasCatalogName = catalogName != null && !catalogName.trim().isEmpty();
        boolean hasCategoryName = categoryName != null && !categoryName.trim().isEmpty();

        if (!hasCatalogName || !hasCategoryName) {
            if (hasCatalogName) {
                pageDesign.setCategoryName(catalogName);
            } else if (hasCategoryName) {
                pageDesign.setCatalogName(categoryName);
            } else {
                pageDesign.setCatalogName(this.fragment.lastSearchText);
                pageDesign.setCategoryName(this.fragment.lastSearchText);
            }
        }

        Bundle bundle = new Bundle();
        if (pageDesign.getCoverImg() != null && !pageDesign.getCoverImg().isEmpty()) {
            bundle.putString("template_type", "Planner");
        } else {
            bundle.putString("template_type", "Pages");
        }
        if (this.fragment.entryPoint != null && !this.fragment.entryPoint.isEmpty()) {
            bundle.putString("is_from", this.fragment.entryPoint);
        }
        if (pageDesign.getJsonId() != null) {
            bundle.putString("template_id", pageDesign.getJsonId() + "");
        }
        if (pageDesign.getTemplateName() != null && !pageDesign.getTemplateName().isEmpty()) {
            bundle.putString("template_name", pageDesign.getTemplateName());
        }
        if (pageDesign.getCatalogName() != null && !pageDesign.getCatalogName().isEmpty()) {
            bundle.putString("category_name", pageDesign.getCatalogName());
        }
        if (pageDesign.getIsFree() != null) {
            bundle.putString("is_pro", (pageDesign.getIsFree() == 0 ? 1 : 0) + "");
        }
        if (this.fragment.searchText != null && !this.fragment.searchText.isEmpty()) {
            bundle.putString("search_text", this.fragment.searchText);
        }
        // A confirmation is logged under the same template_tap name as a tap, so the event name
        // alone does not tell the two apart.
        Analytics.getDefaultInstance().logFirebaseEvent(bundle, "template_tap");
        Analytics.getDefaultInstance().logSmartlookEvent(bundle, "template_tap");
    }

    @Override
    public void onRefresh() {
        // Delegates to the fragment's static reloadTags, passing the fragment itself.
        TagSearchFragment.reloadTags(this.fragment);
    }
}
