/*
 * Runs one of several UI actions on a favorites fragment, chosen by the type code given at
 * construction. Type 0 shrinks and fades the AI tooltip, then schedules a type 3 runnable as the
 * animation's end action. Every type other than 0, 1 and 2, type 3 included, reaches the default
 * branch, which resets the tooltip and may start the assistant animation. Type 1 moves the view
 * pager to the category that matches the deep-link name or the catalog id. Type 2 opens the sync
 * planner dialog.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

public final class DelayedActionRunnable implements Runnable {
    public final int type;
    public final FavoriteFragmentC fragment;

    public DelayedActionRunnable(FavoriteFragmentC fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FavoriteFragmentC fragment = this.fragment;
                // Cancelling first stops any running tooltip animation, so the new one starts from
                // the tooltip's current scale and alpha.
                fragment.aiTooltip.animate().cancel();
                // The pivot sits at the right edge and the vertical center, so the tooltip shrinks
                // toward its right side; a tooltip 200 pixels wide and 40 tall pivots at (200,
                // 20).
                fragment.aiTooltip.setPivotX(fragment.aiTooltip.getWidth());
                fragment.aiTooltip.setPivotY(fragment.aiTooltip.getHeight() / 2f);
                fragment.aiTooltip.animate()
                        .scaleX(0.7f)
                        .scaleY(0.7f)
                        .alpha(0f)
                        .setDuration(200)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(new DelayedActionRunnable(fragment, 3))
                        .start();
                break;
            case 1:
                FavoriteFragmentC fragment2 = this.fragment;
                if (fragment2.viewPager != null) {
                    // The loop stops at the first match; with no match, neither the pager page nor
                    // index changes.
                    for (int i = 0; i < fragment2.categories.size(); i++) {
                        // The flag is read on each pass. When it is set, a category matches if its
                        // name equals the deep-link category name, ignoring case, and a null or
                        // empty deep-link name matches nothing.
                        if (AppConfig4.getInstance().preselectCategory) {
                            if (AppPreferences.getInstance().getDeeplinkCategoryName() != null && !AppPreferences.getInstance().getDeeplinkCategoryName().isEmpty()) {
                                String deeplinkCategoryName = AppPreferences.getInstance().getDeeplinkCategoryName();

                                if (fragment2.categories.get(i).getName() != null && fragment2.categories.get(i).getName().equalsIgnoreCase(deeplinkCategoryName)) {
                                    fragment2.viewPager.setCurrentItem(i);
                                    fragment2.index = i;
                                    break;
                                }
                            }
                        } else {
                            // Without the flag, a category matches when its catalog id equals the
                            // fragment's catalog_id.
                            if (fragment2.categories.get(i).getCatalogId() != null && fragment2.categories.get(i).getCatalogId() == fragment2.catalog_id) {
                                fragment2.viewPager.setCurrentItem(i);
                                fragment2.index = i;
                                break;
                            }
                        }
                    }
                }
                break;
            case 2:
                FavoriteFragmentC fragment3 = this.fragment;
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                DialogUtils.showSyncPlannerDialog(fragment3.requireActivity(), new DependencyProvider(8), (new DependencyProvider(8)), true);

                break;
            default:
                FavoriteFragmentC fragment4 = this.fragment;
                // hide the tooltip and reset its animated properties
                fragment4.aiTooltip.setVisibility(View.GONE);
                fragment4.aiTooltip.setScaleX(1f);
                fragment4.aiTooltip.setScaleY(1f);
                fragment4.aiTooltip.setAlpha(1f);
                fragment4.isPendingIdleAction = false;

                // start the assistant animation if it is visible and idle
                if (fragment4.aiAssistantAnimation != null
                        && fragment4.aiAssistantAnimation.getVisibility() == View.VISIBLE
                        && !fragment4.aiAssistantAnimation.isAnimating()) {
                    fragment4.aiAssistantAnimation.playAnimation();
                }
                break;

        }
    }
}
