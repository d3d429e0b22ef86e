package unnamed;

import android.view.View;

/**
 * A tap on an onboarding answer row of SelectableOptionAdapter: on the row itself (variant 0),
 * on the plain option's mark (1) or on the free-text option's mark (2). Each selects the option
 * the same way, through SelectableOptionAdapter.onOptionSelected.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int variant;
    public final SelectableOptionAdapter adapter;
    public final OptionViewHolder holder;
    public final AnswerOption option;

    public OptionClickListener(SelectableOptionAdapter adapter, OptionViewHolder holder, AnswerOption option, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.holder = holder;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        SelectableOptionAdapter.onOptionSelected(this.adapter, this.holder, this.option);
    }
}
