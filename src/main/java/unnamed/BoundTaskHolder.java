/*
 * A RecyclerView view holder whose item view is config.leftLayout, keeping the given
 * MultiViewAdapter2 and LayoutHolder.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class BoundTaskHolder extends RecyclerView.ViewHolder {

   public final MultiViewAdapter2 owner;
   public final LayoutHolder config;

   public BoundTaskHolder(MultiViewAdapter2 owner, LayoutHolder config) {
      super(config.leftLayout);
      this.owner = owner;
      this.config = config;
   }

}
