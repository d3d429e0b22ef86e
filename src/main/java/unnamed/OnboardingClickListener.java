package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The closing card of the how-to-use pager on phones (MultiViewAdapter2 in page mode, whose
 * listener is the PageHolder sheet): action 0, the close card, closes the sheet as its close
 * button does (dismissSheet); action 1, the restart text, turns the pager back to the first page.
 */
public final class OnboardingClickListener implements View.OnClickListener {
    public final MultiViewAdapter2 adapter;
    public final int action;

    public OnboardingClickListener(MultiViewAdapter2 adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PageHolder sheet = (PageHolder) adapter.listener;
        if (action == 0) {
            sheet.dismissSheet();
            return;
        }
        ViewPager2 pager = sheet.viewPager;
        if (pager != null) {
            pager.setCurrentItem(0, true);
        }
    }
}
