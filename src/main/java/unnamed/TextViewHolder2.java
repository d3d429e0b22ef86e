/*
 * View holder whose textView field is left null by the constructor.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class TextViewHolder2 extends RecyclerView.ViewHolder {

	public TextView textView;

	public TextViewHolder2(View view) {
		super(view);
	}
}
