/*
 * Selects a tab once a horizontal tab strip stops scrolling. onScrolled adds each dx to
 * scrollDelta. When the strip goes idle, the sign of that sum decides which way to search the
 * visible items for the one nearest the strip's center, and that item is selected. The sum then
 * resets, so each gesture is judged on its own.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ui.view.PW_RecyclerTabLayout;

public final class TabScrollListener extends RecyclerView.OnScrollListener {
   public PW_RecyclerTabLayout tabLayout;
   public HostLayoutManager layoutManager;
   public int scrollDelta;

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      PW_RecyclerTabLayout tabs = this.tabLayout;
      LinearLayoutManager manager = this.layoutManager;
      // State 0 is RecyclerView's idle state; dragging and settling events change nothing.
      if (newState == 0) {
         View v;
         // Zero or negative net movement counts as backward; for example, a net dx of -30 scans
         // from the rightmost visible item leftward.
         if (this.scrollDelta <= 0) {
            // scrolled back: select the last item whose left edge is left of the center
            int firstVisible = manager.findFirstVisibleItemPosition();
            int lastVisible = manager.findLastVisibleItemPosition();
            int centerX = tabs.getWidth() / 2;

            for(int i = lastVisible; i >= firstVisible; --i) {
               v = manager.findViewByPosition(i);
               // Positions without a laid-out view return null and are skipped.
               if (v != null && v.getLeft() <= centerX) {
                  tabs.selectTab(i);
                  break;
               }
            }
         } else {
            // scrolled forward: select the first item whose right edge reaches the center
            int firstVisible = manager.findFirstVisibleItemPosition();
            int lastVisible = manager.findLastVisibleItemPosition();
            int centerX = tabs.getWidth() / 2;

            for(int i = firstVisible; i <= lastVisible; ++i) {
               v = manager.findViewByPosition(i);
               if (v != null) {
                  int left = v.getLeft();
                  if (left + v.getWidth() >= centerX) {
                     tabs.selectTab(i);
                     break;
                  }
               }
            }
         }

         // Without this reset, movement from earlier gestures would carry over and could flip the
         // direction chosen next time.
         this.scrollDelta = 0;
      }
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      this.scrollDelta = this.scrollDelta + dx;
   }
}
