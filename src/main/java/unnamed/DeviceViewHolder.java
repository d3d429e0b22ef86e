/*
 * Holds the views of one device row in a RecyclerView list: the card, its icon, its title and its
 * selection marker. The constructor finds each view by id once, so binding code can read the
 * public fields directly instead of searching the row's view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    /**
     * All four fields are set in the constructor and never reassigned.
     */
    public final MaterialCardView cardView;
    public final ImageView iconImage;
    public final TextView titleText;
    public final ImageView selectionImage;

    public DeviceViewHolder(View root) {
        super(root);
        // Each lookup is passed to NullChecks with the call text as its label before the cast. A
        // layout whose view under that id has another type would fail the cast here, while the
        // holder is being built.
        View findViewById = root.findViewById(R.id.cardDeviceItem);
        NullChecks.checkExpressionNotNull(findViewById, "findViewById(...)");
        this.cardView = (MaterialCardView) findViewById;
        View findViewById2 = root.findViewById(R.id.layIconContainer);
        NullChecks.checkExpressionNotNull(findViewById2, "findViewById(...)");
        FrameLayout iconContainer = (FrameLayout) findViewById2;
        View findViewById3 = root.findViewById(R.id.imgDeviceIcon);
        NullChecks.checkExpressionNotNull(findViewById3, "findViewById(...)");
        this.iconImage = (ImageView) findViewById3;
        View findViewById4 = root.findViewById(R.id.txtDeviceTitle);
        NullChecks.checkExpressionNotNull(findViewById4, "findViewById(...)");
        this.titleText = (TextView) findViewById4;
        View findViewById5 = root.findViewById(R.id.imgSelection);
        NullChecks.checkExpressionNotNull(findViewById5, "findViewById(...)");
        this.selectionImage = (ImageView) findViewById5;
    }
}
