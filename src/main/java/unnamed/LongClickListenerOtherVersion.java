package unnamed;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import com.google.android.gms.common.util.BiConsumer;
import com.ui.activity.PW_YourPlannerEditActivity;

/**
 * LongClickListener's kinds that no running code builds, moved here unchanged: 0 (the downloaded
 * fonts' expandable list, FontFamilyAdapter, which nothing constructs) and the rest (the
 * suggestion list's drag start, SuggestionAdapter; nothing builds that kind). The running kind is 1
 * (the home list's marketplace card, CardListAdapter). They sit in a nested class of the
 * listener's name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class LongClickListenerOtherVersion {
    static final class LongClickListener implements android.view.View.OnLongClickListener {
        public final int kind;
        public final RecyclerView.Adapter target;
        public final Object payload;

        LongClickListener(RecyclerView.Adapter target, Object payload, int kind) {
            this.kind = kind;
            this.target = target;
            this.payload = payload;
        }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0: {
                FontFamilyAdapter backgroundAdapter = (FontFamilyAdapter) target;
                // Returns false even after notifying, so the long click is never consumed here.
                if (!backgroundAdapter.hideThumbnails) {
                    DragListener long_click_runnable = backgroundAdapter.expandListener;
                    if (long_click_runnable != null) {
                        long_click_runnable.onItemLongClick((ColorViewHolder) payload);
                    }
                }
                return false;
            }
            default: {
                RecyclerView.ViewHolder viewHolder = (SuggestionViewHolder) payload;
                SuggestionAdapter adapter = (SuggestionAdapter) target;

                // A drag starts only for a holder that still has a position; -1 means none.
                if (adapter.listener != null && viewHolder.getPosition() != -1) {
                    DragHelper mClickListener = adapter.listener.fragment.touchHelper;

                    if (mClickListener != null) {
                        mClickListener.startDrag(viewHolder);
                    }

                    int editMode = PW_YourPlannerEditActivity.editMode;
                }
                return false;
            }
        }
    }
    }
}
