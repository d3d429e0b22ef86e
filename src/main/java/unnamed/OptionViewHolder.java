package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

/**
 * Holds the views of one option row in SelectableOptionAdapter, including an optional more-details text
 * field.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final SelectableOptionAdapter adapter;

    public final TextView optionName;

    public final TextView userAnswerText;

    public final RelativeLayout userAnswerLayout;

    public final RelativeLayout optionsLayout;

    public final ImageView selectItemIcon;

    public final ImageView selectUserAnswerIcon;

    public final RelativeLayout selectableOption;

    public final RelativeLayout addMoreDetailsLayout;

    public final EditText moreDetailsEdit;

    public OptionViewHolder(SelectableOptionAdapter optionListAdapter, View view) {
        super(view);
        this.adapter = optionListAdapter;
        // These lookups are not null-checked; if the layout lacks an id, that field stays null.
        this.optionName = (TextView) view.findViewById(R.id.txtOptionName);
        this.userAnswerText = (TextView) view.findViewById(R.id.editTextUserAnswer);
        this.userAnswerLayout = (RelativeLayout) view.findViewById(R.id.relativeUserAnswer);
        this.optionsLayout = (RelativeLayout) view.findViewById(R.id.relativeOptions);
        this.selectItemIcon = (ImageView) view.findViewById(R.id.imgSelectItem);
        this.selectUserAnswerIcon = (ImageView) view.findViewById(R.id.imgSelectUserAnswer);
        this.selectableOption = (RelativeLayout) view.findViewById(R.id.selectableOption);
        this.addMoreDetailsLayout = (RelativeLayout) view.findViewById(R.id.laySelectedAddMoreDetails);
        this.moreDetailsEdit = (EditText) view.findViewById(R.id.writeMoreDetails);
        EditText editText = this.moreDetailsEdit;
        // The details field is set up only when the inflated layout contains it.
        if (editText != null) {
            // 524288 is InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, and 6 is
            // EditorInfo.IME_ACTION_DONE, so the keyboard shows a Done key.
            editText.setInputType(524288);
            editText.setImeOptions(6);
            // The listener is given this holder, so it can reach the adapter and the row's views.
            editText.setOnEditorActionListener(new MoreDetailsEditorActionListener(this));
        }
    }
}
