/*
 * Click handler for SampleImageListFragment: kind 0 jumps the list back to the top, any other kind
 * shows the progress bar and reloads the list.
 */
package unnamed;

import android.view.View;

public final class ScrollOnClickListener implements View.OnClickListener {

    public final int kind;
    public final SampleImageListFragment owner;

    public ScrollOnClickListener(SampleImageListFragment sampleImageListFragment, int i) {
        this.kind = i;
        this.owner = sampleImageListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.recyclerView.scrollToPosition(0);
                return;
            default:
                SampleImageListFragment sampleImageListFragment2 = this.owner;
                // 0 is View.VISIBLE; the bar is shown before reloadList so it is visible while the
                // reload runs.
                sampleImageListFragment2.errorProgressBar.setVisibility(0);
                sampleImageListFragment2.reloadList();
                return;
        }
    }

}
