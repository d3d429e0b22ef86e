/*
 * View holder built on SharedHolder's root view, which must be a LinearLayout, keeping the
 * SharedHolder reachable.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

public final class SharedLayoutViewHolder extends RecyclerView.ViewHolder {
 public final SharedHolder sharedHolder;

 public SharedLayoutViewHolder(SharedHolder sharedHolder) {
  super((LinearLayout) sharedHolder.rootView);
  this.sharedHolder = sharedHolder;
 }
}
