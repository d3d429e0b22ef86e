/*
 * Holder whose item view is the binding's holder view; it keeps the binding and the owning adapter
 * passed in.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

public final class LinearLayoutViewHolder extends RecyclerView.ViewHolder {

        public final BitmapPool binding;
        public final MultiViewAdapter2 owner;

        public LinearLayoutViewHolder(MultiViewAdapter2 mainAdapter, BitmapPool binding) {
            // Throws ClassCastException unless binding.holder is a LinearLayout.
            super((LinearLayout) binding.holder);
        owner    = mainAdapter;
     this.binding = binding;
        }




   }
