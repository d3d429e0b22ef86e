/*
 * A single listener class serves two FeedbackFragment spinners, chosen by mode. Mode 0 stores the
 * chosen item's text as selectedContent and mode 1 stores it as selectedFeature. Both set the
 * bg_feedback_spinner background on spinnerLayout when that view exists. Any other mode, and
 * onNothingSelected, do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.planner.journal.R;

public final class FeedbackItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object owner;

    public FeedbackItemSelectedListener(Object obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    private final void ignoreFirst(AdapterView parent) {
    }

    private final void ignoreSecond(AdapterView parent) {
    }

    private final void ignoreThird(AdapterView parent) {
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        int i = this.mode;
        Object obj = this.owner;
        switch (i) {
            case 0:
                FeedbackFragment feedbackFragment = (FeedbackFragment) obj;
                String selected = parent.getItemAtPosition(position).toString();
                feedbackFragment.selectedContent = selected;
                // Both modes restyle the same spinnerLayout field, so a selection in either
                // spinner changes that one view.
                View contentLayout = feedbackFragment.spinnerLayout;
                if (contentLayout != null) {
                    contentLayout.setBackgroundResource(R.drawable.bg_feedback_spinner);
                    return;
                }
                return;
            case 1:
                FeedbackFragment feedbackFragment2 = (FeedbackFragment) obj;
                feedbackFragment2.selectedFeature = parent.getItemAtPosition(position).toString();
                View featureLayout = feedbackFragment2.spinnerLayout;
                if (featureLayout != null) {
                    featureLayout.setBackgroundResource(R.drawable.bg_feedback_spinner);
                    return;
                }
                return;
            default:
                // Un-hiding the popup list's selection copies the spinner library's internals; it
                // stands in FeedbackItemSelectedListenerCopies, left out (no app code builds this mode).
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        int i = this.mode;
    }
}
