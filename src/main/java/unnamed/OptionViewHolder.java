package unnamed;

import android.view.View;
import android.widget.AutoCompleteTextView;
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
        // The names SelectableOptionAdapter binds by, on the same views.
        this.optionText = this.optionName;
        this.inputField = (AutoCompleteTextView) view.findViewById(R.id.editTextUserAnswer);
        this.optionLayout = this.optionsLayout;
        this.inputLayout = this.userAnswerLayout;
        this.inputBackground = this.selectableOption;
        this.optionIcon = this.selectItemIcon;
        this.inputIcon = this.selectUserAnswerIcon;
        this.inputOptionText = (TextView) view.findViewById(R.id.txtUserAnswerOption);
        this.hintTitle = (TextView) view.findViewById(R.id.txtUserAnswerHintTitle);
    }

    /** The plain option's label (txtOptionName). */
    public final TextView optionText;

    /** The free-text answer field (editTextUserAnswer), which offers suggestions as the user types. */
    public final AutoCompleteTextView inputField;

    /** The plain option's row (relativeOptions) and the free-text option's row (relativeUserAnswer). */
    public final View optionLayout, inputLayout;

    /** The free-text option's card (selectableOption), whose background shows the selection. */
    public final View inputBackground;

    /** The selection marks of the plain option (imgSelectItem) and of the free-text option (imgSelectUserAnswer). */
    public final ImageView optionIcon, inputIcon;

    /** The free-text option's label (txtUserAnswerOption) and its hint title (txtUserAnswerHintTitle). */
    public TextView inputOptionText, hintTitle;

    /**
     * Shows the plain option's selection mark for the question's mode: the multi-select tick for
     * a multi-select question, the single-select mark otherwise (as the free-text row's mark is
     * chosen in SelectableOptionAdapter).
     */
    public final void setMultiSelectMode(boolean multiSelect) {
        if (this.optionIcon != null) {
            this.optionIcon.setImageDrawable(ColorUtils.getDrawable(this.adapter.activity, multiSelect ? R.drawable.ic_multi_selection_of_onboarding_question : R.drawable.ic_single_selection_of_onboarding_question));
        }
    }
}
