package unnamed;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.planner.journal.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.ui.activity.PW_FullScreenActivity;
import com.ui.activity.PW_MarketplaceViewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * MultiClickListener's kind 0, moved here unchanged: the dots indicator's own dot click (library
 * code R8 had merged in; it reads the indicator's pager through types the served library keeps to
 * itself), which only that library constructs.
 * It sits in a nested class of the listener's name, with its fields, so it still parses. This file
 * stays on left-out.txt.
 */
final class MultiClickListenerCopies {
    static final class MultiClickListener {
        public final int type;
        public final Object owner;
        public final int index;

        MultiClickListener(int index, int type, Object owner) {
            this.type = type;
            this.owner = owner;
            this.index = index;
        }

        public final void onClick(View view) {
        int type = this.type;
        int numLoops = 0;
        int index = this.index;
        Object owner = this.owner;
        switch (type) {
            case 0:
                DotsIndicator dotsIndicator = (DotsIndicator) owner;
                int i = DotsIndicator.class.getModifiers();
                Preconditions.checkNotNullParameter(dotsIndicator, "this$0");
                if (dotsIndicator.getDotsClickable()) {
                    com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager itemSource = dotsIndicator.getPager();
                    // A click is ignored when the pager is null (count treated as 0) or the index
                    // is past its item count, so stale dots never move the pager out of range.
                    if (index < (itemSource != null ? itemSource.getCount() : numLoops)) {
                        com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager itemSource2 = dotsIndicator.getPager();
                        Preconditions.checkNotNull(itemSource2);
                        itemSource2.setCurrentItem(index, true);
                    }
                }
                return;
        }
        }
    }
}
