package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import kotlin.Unit;

/**
 * The template screen's (TemplateListFragment) posted steps, told apart by kind as the other
 * catalogue screen's tasks are (DelayedActionRunnable):
 * 0 shrinks and fades the AI tooltip out, then runs kind 3; 1 turns the pager to the category
 * asked for (the deep link's category name when a saved category is restored, else the catalogue
 * id the screen was opened with); 2 offers signed-out users the sync-planner dialog (posted 3 s
 * after the screen resumes); any other kind hides the tooltip, resets its scale and alpha, lets
 * the next check be posted, and plays the assistant animation when it is shown and idle.
 */
public final class TemplateListTask implements Runnable {
    public final TemplateListFragment fragment;
    public final int kind;

    public TemplateListTask(TemplateListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        TemplateListFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                if (fragment.aiTooltip == null) {
                    return;
                }
                fragment.aiTooltip.animate().cancel();
                fragment.aiTooltip.setPivotX(fragment.aiTooltip.getWidth());
                fragment.aiTooltip.setPivotY(fragment.aiTooltip.getHeight() / 2f);
                fragment.aiTooltip.animate()
                        .scaleX(0.7f)
                        .scaleY(0.7f)
                        .alpha(0f)
                        .setDuration(200)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(new TemplateListTask(fragment, 3))
                        .start();
                return;
            case 1:
                if (fragment.viewPager == null || fragment.categories == null) {
                    return;
                }
                for (int i = 0; i < fragment.categories.size(); i++) {
                    Category category = (Category) fragment.categories.get(i);
                    if (AppSession.getInstance().restoreSavedCategory) {
                        String name = AppPreferences.getInstance().getDeeplinkCategoryName();
                        if (name != null && !name.isEmpty() && category.getName() != null && category.getName().equalsIgnoreCase(name)) {
                            fragment.viewPager.setCurrentItem(i);
                            fragment.selectedIndex = i;
                            return;
                        }
                    } else if (category.getCatalogId() != null && category.getCatalogId() == fragment.catalogId) {
                        fragment.viewPager.setCurrentItem(i);
                        fragment.selectedIndex = i;
                        return;
                    }
                }
                return;
            case 2:
                DialogUtils.showSyncPlannerDialog(fragment.requireActivity(), () -> Unit.INSTANCE, () -> Unit.INSTANCE, true);
                return;
            default:
                if (fragment.aiTooltip != null) {
                    fragment.aiTooltip.setVisibility(View.GONE);
                    fragment.aiTooltip.setScaleX(1f);
                    fragment.aiTooltip.setScaleY(1f);
                    fragment.aiTooltip.setAlpha(1f);
                }
                fragment.isCheckPending = false;
                if (fragment.aiAssistantAnimation != null
                        && fragment.aiAssistantAnimation.getVisibility() == View.VISIBLE
                        && !fragment.aiAssistantAnimation.isAnimating()) {
                    fragment.aiAssistantAnimation.playAnimation();
                }
        }
    }
}
