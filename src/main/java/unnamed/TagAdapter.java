package unnamed;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;

import java.util.ArrayList;

/**
 * One adapter class serving the tag lists of the search screens (popular and suggested tags,
 * paged with a trailing null as the loading row) and, for kind 2, the option rows of the survey
 * sheets. The screens and the click and scroll dispatchers read and set its fields directly.
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The survey option list. */
    public static final int KIND_SURVEY = 2;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    public final int kind;
    /** TagItem, String or SurveyOptionItem rows; a null row is the page loading row. */
    public ArrayList items;
    public Context context;
    public Object activity;
    public RecyclerView recyclerView;
    public int viewMode;

    public Object listener;
    public Object tagListener;
    public SearchTagListener tagClickListener;
    public Object clickListener;
    public Object longClickListener;
    public Object itemClickListener;
    public Object tapListener;
    public Object refreshListener;
    public Object actionRouter;
    public Object dismissListener;
    public Object moreTagsListener;
    public Object callback;
    public Object callbackHolder;
    public Object positionCallback;
    public Object binder;
    public Object value;
    public Integer position;
    public TagHolder holder;

    /** Paging state kept for the scroll listener and the tag responses. */
    public LoadMoreCallback loadMoreListener;
    public Boolean isLoading = Boolean.FALSE;
    public Boolean isLoadMoreEnabled = Boolean.FALSE;
    public Integer nextPage = 1;
    public Boolean firstPage = Boolean.FALSE;
    public int itemCount;
    public int lastVisible;

    public TagAdapter() {
        this(0);
    }

    public TagAdapter(int kind) {
        this.kind = kind;
    }

    public TagAdapter(ArrayList items) {
        this(0);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.pw_view_loading_item, parent, false)) { };
        }
        if (kind == KIND_SURVEY) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.pw_item_onboarding_option_list, parent, false)) { };
        }
        return new TagViewHolder(inflater.inflate(R.layout.card_user_intention_tag, parent, false));
    }

    /**
     * Shows the row's text. A tag tap goes to clickListener (a view listener, or a list callback
     * given the position), else to tagClickListener. A survey option tap flips its selection.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = items.get(position);
        if (item == null) {
            return;
        }
        if (item instanceof ItemView) {
            // The purchase survey's answer rows, bound like the survey sheet's rows below.
            ItemView option = (ItemView) item;
            TextView name = viewHolder.itemView.findViewById(R.id.txtOptionName);
            if (name != null) {
                name.setText(option.text);
            }
            View check = viewHolder.itemView.findViewById(R.id.imgSelectItem);
            if (check != null) {
                check.setVisibility(option.selected ? View.VISIBLE : View.INVISIBLE);
            }
            showMark(check);
            // The blocker survey's free-text answer, chosen, takes its words (subText) below it.
            bindDetails(viewHolder, option.selected && option.hasSubOptions, option.hint, option.subText, new TextInputWatcher(this, option, 2));
            viewHolder.itemView.setOnClickListener(v -> {
                option.selected = !option.selected;
                notifyItemChanged(viewHolder.getBindingAdapterPosition());
                // An answer was chosen (the listener, SessionIdHolder kind 0, holds the survey): the
                // survey sends the chosen answers when it closes, as its twin does once one is typed.
                if (listener instanceof SessionIdHolder && ((SessionIdHolder) listener).target instanceof PurchaseSurveyFragment) {
                    ((PurchaseSurveyFragment) ((SessionIdHolder) listener).target).shouldSubmit = true;
                }
            });
            return;
        }
        if (item instanceof SurveyOptionItem) {
            SurveyOptionItem option = (SurveyOptionItem) item;
            TextView name = viewHolder.itemView.findViewById(R.id.txtOptionName);
            if (name != null) {
                name.setText(option.answerText);
            }
            View check = viewHolder.itemView.findViewById(R.id.imgSelectItem);
            if (check != null) {
                check.setVisibility(option.selected ? View.VISIBLE : View.INVISIBLE);
            }
            showMark(check);
            // The blocker question's free-text answer, chosen, takes its words (userInput) below it.
            bindDetails(viewHolder, option.selected && option.showInputBox, option.hint, option.userInput, new TextInputWatcher(this, option, 1));
            viewHolder.itemView.setOnClickListener(v -> {
                option.selected = !option.selected;
                notifyItemChanged(viewHolder.getBindingAdapterPosition());
                // An answer was chosen (the listener, a RemoteConfigHolder, holds the survey sheet):
                // the sheet sends the chosen answers when it closes, as once one is typed.
                if (listener instanceof RemoteConfigHolder && ((RemoteConfigHolder) listener).delegate instanceof SurveyBottomSheet) {
                    ((SurveyBottomSheet) ((RemoteConfigHolder) listener).delegate).pendingSubmit = true;
                }
            });
            return;
        }
        String text = item instanceof TagItem ? ((TagItem) item).getTagName() : String.valueOf(item);
        if (!(viewHolder instanceof TagViewHolder)) {
            return;
        }
        TagViewHolder tagHolder = (TagViewHolder) viewHolder;
        if (tagHolder.tagNameView != null) {
            tagHolder.tagNameView.setText(text);
        }
        tagHolder.itemView.setTag(item);
        if (clickListener instanceof View.OnClickListener) {
            tagHolder.itemView.setOnClickListener((View.OnClickListener) clickListener);
        } else if (clickListener instanceof CoverRatioBinder) {
            tagHolder.itemView.setOnClickListener(v -> ((CoverRatioBinder) clickListener).onItemClick(tagHolder.getBindingAdapterPosition()));
        } else {
            tagHolder.itemView.setOnClickListener(new MultiActionClickListener(this, item instanceof TagItem ? (TagItem) item : null, tagHolder, text));
        }
        if (longClickListener instanceof View.OnLongClickListener) {
            tagHolder.itemView.setOnLongClickListener((View.OnLongClickListener) longClickListener);
        }
    }

    /**
     * The survey row's selection mark (imgSelectItem, shown while the answer is chosen): the
     * onboarding's multi-select tick, as OptionViewHolder.setMultiSelectMode gives its rows.
     */
    private void showMark(View check) {
        if (check instanceof ImageView) {
            ((ImageView) check).setImageDrawable(ColorUtils.getDrawable(check.getContext(), R.drawable.ic_multi_selection_of_onboarding_question));
        }
    }

    /**
     * The survey row's details field (laySelectedAddMoreDetails / writeMoreDetails), open while a
     * free-text answer is chosen, with the answer's hint and the words typed so far; the watcher
     * keeps what is typed on the answer, which the survey sends after the answer's text.
     */
    private void bindDetails(RecyclerView.ViewHolder viewHolder, boolean open, String hint, String text, TextWatcher watcher) {
        View details = viewHolder.itemView.findViewById(R.id.laySelectedAddMoreDetails);
        EditText field = viewHolder.itemView.findViewById(R.id.writeMoreDetails);
        if (details == null || field == null) {
            return;
        }
        details.setVisibility(open ? View.VISIBLE : View.GONE);
        // A rebound row drops the watcher of the answer it showed before.
        if (field.getTag() instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) field.getTag());
        }
        field.setTag(null);
        if (!open) {
            return;
        }
        if (hint != null) {
            field.setHint(hint);
        }
        field.setText(text);
        field.addTextChangedListener(watcher);
        field.setTag(watcher);
    }

    /** Set by the font search's tag page (TagListLoadListener): whether the last page had tags. */
    public boolean noResults;

    /** Set by the font search's tag page (TagListLoadListener): whether the server has another page. */
    public boolean hasNextPage;
}
