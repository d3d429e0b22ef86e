/*
 * Handles a template chosen for a new planner page. When the editor has reached its page limit, it
 * shows the paywall instead, but only if the host activity is still alive. Otherwise it packs the
 * template's size and background settings into arguments and opens a cancelable bottom sheet whose
 * callback refers back to this consumer. Failures while building or showing the sheet are printed
 * and swallowed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class PageTemplateConsumer implements ConsumerCallback {
    public final View sourceView;
    public final View targetView;
    public final int pageNumber;
    public final int templateIndex;
    public final androidx.fragment.app.DialogFragment listener;
    public final PlannerEditorFragment owningFragment;

    public PageTemplateConsumer(PlannerEditorFragment fragment, View sourceView, View targetView, int pageNumber,
            int templateIndex, androidx.fragment.app.DialogFragment listener) {
        this.sourceView = sourceView;
        this.targetView = targetView;
        this.pageNumber = pageNumber;
        this.templateIndex = templateIndex;
        this.listener = listener;
        this.owningFragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        // The argument must be a PageTemplate; any other type throws ClassCastException before any
        // check runs.
        final PageTemplate selectedTemplate = (PageTemplate) obj;
        PlannerEditorFragment fragment = this.owningFragment;
        if (fragment.hasReachedFreePageLimit()) {
            // The paywall needs a live host that is a FragmentActivity; when the host is gone, the
            // selection is dropped without any feedback.
            if (ContextUtils.isContextAlive(fragment.hostActivity)) {
                Bundle bundle = BundleUtils.of("come_from", "limit_reached", "is_from",
                        "editor_add_new_page");
                ProManager.getInstance().openProScreen((FragmentActivity) fragment.hostActivity, bundle);
                return;
            }
            return;
        }
        try {
            // Width and height are always written, but the background keys are written only when
            // present, so the sheet must handle their absence.
            Bundle bundle3 = new Bundle();
            bundle3.putFloat("sample_width", selectedTemplate.getWidth());
            bundle3.putFloat("sample_height", selectedTemplate.getHeight());
            // The flag is false whenever the background data or its spread value is missing; the
            // getters are called again for each check.
            bundle3.putBoolean("background_is_spread",
                    selectedTemplate.getBackgroundJson() != null
                            && selectedTemplate.getBackgroundJson().isBackgroundIsSpread() != null
                                    ? selectedTemplate.getBackgroundJson().isBackgroundIsSpread().booleanValue()
                                    : false);
            if (selectedTemplate.getBackgroundJson() != null
                    && selectedTemplate.getBackgroundJson().getBackgroundColor() != null) {
                bundle3.putString("background_color", selectedTemplate.getBackgroundJson().getBackgroundColor());
            }
            if (selectedTemplate.getBackgroundJson() != null
                    && selectedTemplate.getBackgroundJson().getBackgroundGridStyle() != null) {
                // The grid style is unboxed only after the null check, so a missing value never
                // reaches putInt.
                bundle3.putInt("background_grid_style",
                        selectedTemplate.getBackgroundJson().getBackgroundGridStyle());
            }

            LayoutStyleFactory templateSelectBottomSheetFragment = new LayoutStyleFactory();
            templateSelectBottomSheetFragment.setArguments(bundle3);
            templateSelectBottomSheetFragment.setCancelable(true);
            // The callback keeps both this consumer and the sheet, so the sheet's result can reach
            // the values captured here.
            templateSelectBottomSheetFragment.plannerEditListener = new PageTemplateSheetListener(this,
                    templateSelectBottomSheetFragment);
            // Shown through the fragment's child fragment manager under the tag "tu3", which ties
            // the sheet to that fragment's lifecycle.
            templateSelectBottomSheetFragment.show(fragment.getChildFragmentManager(), "tu3");
        } catch (Throwable th) {
             // Any exception from building or showing the sheet is only printed, so the user gets
             // neither a sheet nor a message.
             th.printStackTrace();
        }
    }
}
