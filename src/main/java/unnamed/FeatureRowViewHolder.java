/*
 * RecyclerView holder for a feature row that looks up its icon, title and subtitle views once at
 * construction and keeps them in fields for binding. Each lookup is passed to a not-null check
 * before its cast, so a layout lacking one of the three ids is caught when the holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

public final class FeatureRowViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    public FeatureRowViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.imgFeatureIcon);
        Preconditions.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.iconView = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.txtFeatureTitle);
        Preconditions.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.txtFeatureSubTitle);
        Preconditions.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
    }
}
