package unnamed;

import android.view.View;

/**
 * A tap on one of the picker buttons at the head of a colour list (the background colours of
 * {@link PlannerCardAdapter}, the text colours of {@link CardListAdapter}): button 0 is the canvas
 * colour picker, 1 the transparent (default) colour and 2 the colour picker. The list's host hears
 * which one through {@link Host}.
 */
public final class ColorClickListener implements View.OnClickListener {
    /** What the host of a colour list does when one of the list's picker buttons is tapped. */
    public interface Host {
        void onColorButtonClicked(int button);
    }

    public final Object adapter;
    public final int button;

    public ColorClickListener(Object adapter, int button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        Object host = adapter instanceof PlannerCardAdapter ? ((PlannerCardAdapter) adapter).context : ((CardListAdapter) adapter).context;
        if (host instanceof Host) {
            ((Host) host).onColorButtonClicked(button);
        }
    }
}
