/*
 * Click handler built for one adapter item. It reads the adapter's timer field, casts it to
 * TemplateActionListener, and sends the item to one of three callbacks chosen by mode. Nothing
 * happens when that listener is null or when the position captured at construction is NO_POSITION.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TemplateClickListener3 implements View.OnClickListener {

    public final  int mode;
    public final  int position;
    public final  JournalTemplate item;
    public final  MultiTypeCardAdapter holder;

    public TemplateClickListener3(MultiTypeCardAdapter holder, int position, JournalTemplate item, int mode) {
        this.mode = mode;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // mode is fixed at construction: 0 goes to onTemplateClick, 1 goes to
        // onTemplateOptionClick, and any other value, such as 2 or -1, goes to
        // onTemplateActionClick.
        switch (mode) {
            case 0 -> {
                TemplateActionListener listener = (TemplateActionListener) holder.timer;
                // position is the value passed in when the listener was built, not the holder's
                // current adapter position at click time.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onTemplateClick(item);

                }
            }
            case 1 -> {
                TemplateActionListener listener = (TemplateActionListener) holder.timer;
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onTemplateOptionClick(item);
                }
            }
            default -> {
                TemplateActionListener listener = (TemplateActionListener) holder.timer;
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onTemplateActionClick(item);
                }
            }
        }

    }
}
