/*
 * Performs one deferred UI step on a PlannerListFragment, chosen by the type given at
 * construction. Type 0 invalidates the grid's span assignments. Types 1 and 4 work as a pair: 1
 * animates the AI tooltip away and sets a new type-4 instance as the end action, and 4 hides the
 * tooltip and restores it. Type 3 handles a cancelled PDF import, and 5 and 6 both close the move
 * bottom sheet. Type 2 and any unlisted type refresh the activity when it is alive.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class FragmentAction2 implements Runnable {
    public final int type;
    public final PlannerListFragment fragment;

    public FragmentAction2(PlannerListFragment plannerListFragment, int type) {
        this.type = type;
        this.fragment = plannerListFragment;
    }

    @Override
    public final void run() {
        int type = this.type;
        PlannerListFragment plannerListFragment = this.fragment;
        switch (type) {
            case 0:
                StaggeredGridLayoutManager staggeredGridLayoutManager = plannerListFragment.gridLayoutManager;
                // Invalidating span assignments makes the staggered grid work out again which span
                // each item sits in.
                staggeredGridLayoutManager.invalidateSpanAssignments();
                return;
            case 1:
                // Cancelling any running animation first means the shrink starts from the
                // tooltip's current state, and the end action of a cancelled animation does not
                // run.
                plannerListFragment.aiTooltip.animate().cancel();

                // The pivot is the right edge at mid-height, so the tooltip shrinks toward its
                // right side while it fades.
                plannerListFragment.aiTooltip.setPivotX((float) plannerListFragment.aiTooltip.getWidth());
                plannerListFragment.aiTooltip.setPivotY(plannerListFragment.aiTooltip.getHeight() / 2.0f);

                // Animate dismissal
                plannerListFragment.aiTooltip.animate()
                        .scaleX(0.7f)
                        .scaleY(0.7f)
                        .alpha(0f)
                        .setDuration(200)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(new FragmentAction2(plannerListFragment, 4))  // Set view to GONE after animation
                        .start();
                break;
            case 2:
                // The activity is refreshed only when it passes the alive check.
                if (AppUtils2.isActivityAlive(plannerListFragment.requireActivity())) {
                    BaseFragment.refreshActivity(plannerListFragment.requireActivity());
                }
                return;
            case 3:
                // Cancel the import and drop the task reference before the UI and analytics work.
                // The logged event reads the page count, size and name that PdfLinkHelper holds
                // at this moment.
                PdfLinkHelper.cancel();
                PdfLinkHelper.linkConsumer = null;
                plannerListFragment.hideDefaultProgressBar();
                // The toast is skipped when the activity check fails, but the analytics event
                // below is still logged.
                if (AppUtils2.isActivityAlive(plannerListFragment.getActivity())) {
                    Toast.makeText(plannerListFragment.getActivity(), "PDF import cancelled.", Toast.LENGTH_SHORT).show();
                }
                Bundle pdfImportCancelledBundle = BundleUtils.bundleOf("is_from", "planners_tab");
                pdfImportCancelledBundle.putInt("pages_count", PdfLinkHelper.pageCount);
                pdfImportCancelledBundle.putString("file_size", PdfLinkHelper.defaultPrefix);
                pdfImportCancelledBundle.putString("name", PdfLinkHelper.lastUrl);
                Analytics2.getDefaultInstance().logAnalyticsEvent(pdfImportCancelledBundle, "import_pdf_cancelled");
                break;
            case 4:
                // Type 1 shrank the tooltip and faded it out, so scale and alpha go back to 1 here
                // and the next show starts at full size.
                plannerListFragment.aiTooltip.setVisibility(View.GONE);
                plannerListFragment.aiTooltip.setScaleX(1f);
                plannerListFragment.aiTooltip.setScaleY(1f);
                plannerListFragment.aiTooltip.setAlpha(1f);
                plannerListFragment.isAiShown = false;
                // The Lottie view plays only if it exists, is visible and is not already running,
                // so a playing animation is not restarted.
                if (plannerListFragment.aiLottie != null && plannerListFragment.aiLottie.getVisibility() == View.VISIBLE && !plannerListFragment.aiLottie.isAnimating()) {
                    plannerListFragment.aiLottie.playAnimation();
                }
                break;
            case 5:
                // Types 5 and 6 run the same steps: the move list data is cleared only after a
                // bottom sheet exists and has been dismissed.
                if (plannerListFragment.bottomSheetDialog != null) {
                    plannerListFragment.bottomSheetDialog.dismiss();
                    if (plannerListFragment.moveListAdapterData != null)
                        plannerListFragment.moveListAdapterData.clear();
                }
                break;
            case 6:
                if (plannerListFragment.bottomSheetDialog != null) {
                    plannerListFragment.bottomSheetDialog.dismiss();
                    if (plannerListFragment.moveListAdapterData != null)
                        plannerListFragment.moveListAdapterData.clear();
                }
                break;
            default:
                if (AppUtils2.isActivityAlive(plannerListFragment.requireActivity())) {
                    BaseFragment.refreshActivity(plannerListFragment.requireActivity());
                }
                return;
        }
    }
}
