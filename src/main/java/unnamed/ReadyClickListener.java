package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The closing card of the how-to-use strip on tablets (MultiViewAdapter in learning mode, whose
 * listener wraps the PageHolder sheet): action 0, the close card, closes the sheet as its close
 * button does (dismissSheet); action 1, the restart text, scrolls the strip back to the first page,
 * as the phone pager's OnboardingClickListener turns it back.
 */
public final class ReadyClickListener implements View.OnClickListener {
    public final MultiViewAdapter adapter;
    public final int action;

    public ReadyClickListener(MultiViewAdapter adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            PageHolder sheet = (PageHolder) ((FragmentWrapper) adapter.listener).fragment;
            sheet.dismissSheet();
            return;
        }
        RecyclerView strip = (RecyclerView) adapter.recyclerView;
        if (strip != null) {
            strip.smoothScrollToPosition(0);
        }
    }
}
