package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import java.util.List;

/**
 * The search dialog's suggestion list: a {@link SuggestionAdapter} whose chosen-word listener is
 * named itemSelectionListener by the dialog. Each row bound hands that listener to the base
 * adapter, which tells it when a suggestion is applied.
 */
public final class AutoCompleteAdapter extends SuggestionAdapter {
    public TagClickListener itemSelectionListener;

    public AutoCompleteAdapter(Context context, AutoCompleteTextView autoCompleteTextView, List list) {
        super(context, autoCompleteTextView, list);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        this.helper = this.itemSelectionListener;
        return super.getView(position, view, viewGroup);
    }
}
