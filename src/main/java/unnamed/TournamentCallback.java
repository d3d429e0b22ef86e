/*
 * Routes a finished Graph API response to the tournament fetch or update handler and passes along
 * the TaskCompletionSource so that handler can settle the pending task.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.bolts.TaskCompletionSource;
import com.facebook.gamingservices.TournamentFetcher;
import com.facebook.gamingservices.TournamentUpdater;

public final class TournamentCallback implements GraphRequest.Callback {
    public final int kind;
    public final TaskCompletionSource completionSource;

    public TournamentCallback(TaskCompletionSource taskCompletionSource, int i) {
        this.kind = i;
        this.completionSource = taskCompletionSource;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void onCompleted(GraphResponse graphResponse) {
        // kind 0 selects TournamentFetcher; every other value, negatives included, goes to
        // TournamentUpdater.
        switch (this.kind) {
            case 0:
                TournamentFetcher.a(this.completionSource, graphResponse);
                return;
            default:
                TournamentUpdater.a(this.completionSource, graphResponse);
                return;
        }
    }
}
