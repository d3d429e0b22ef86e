/*
 * A RecyclerView view holder with slots for a container layout and a name label; the constructor
 * leaves both null, so the code that creates it must assign them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FontCardHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;

    public TextView nameView;

    public FontCardHolder(@NonNull View itemView) {
        super(itemView);
    }
}
