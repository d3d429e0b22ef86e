/*
 * Backs a RecyclerView in one of two fixed modes chosen by the constructor. Mode 0 lists text
 * suggestions from items and highlights the row at selectedIndex with color, background and a
 * pop-in animation. Mode 1 draws overlapping collaborator avatars, treating items as
 * SuggestionItem and reusing selectedIndex as the largest number of avatars to show. In that mode
 * the last shown slot becomes a "+n" counter when more collaborators exist. getItemCount,
 * onCreateViewHolder and onBindViewHolder each switch on mode, so all three must agree on the
 * holder type for a mode. The public context, items and selectedIndex fields may be changed
 * between binds.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.planner.journal.R;

import java.util.ArrayList;

public final class SuggestionAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 0 for text suggestions, 1 for collaborator avatars; any value other than 0 takes the avatar
     * branches.
     */
    public final int mode;
    public Context context;
    public ArrayList items;
    /**
     * In mode 0 this is the highlighted row, with -1 meaning none. In mode 1 it caps the visible
     * avatars, and the no-argument constructor leaves it at 0.
     */
    public int selectedIndex;

    public SuggestionAvatarAdapter(Context context, ArrayList arrayList) {
        this.mode = 0;
        new ArrayList();
        this.selectedIndex = -1;
        this.context = context;
        this.items = arrayList;
    }

    /**
     * Leaves context and items null and selectedIndex 0, so the list stays empty until those
     * public fields are filled.
     */
    public SuggestionAvatarAdapter() {
        this.mode = 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // A null or empty list gives 0 items.
                return (this.items == null || this.items.size() <= 0) ? 0 : this.items.size();
            default:
                // Caps the count at selectedIndex: 7 collaborators with selectedIndex 4 give 4
                // rows, and a selectedIndex of 0 shows nothing.
                return this.items != null ? Math.min(this.items.size(), this.selectedIndex) : 0;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                Context context = this.context;
                ArrayList suggestions = this.items;
                if (holder instanceof SuggestionViewHolder) {
                    SuggestionViewHolder suggestionHolder = (SuggestionViewHolder) holder;
                    TextView textView = suggestionHolder.txtSuggestion;
                    // A position past the end, a null entry or an empty string all count as no
                    // suggestion.
                    String suggestion = (suggestions == null || position >= suggestions.size() || suggestions.get(position) == null || ((String) suggestions.get(position)).isEmpty()) ? null : (String) suggestions.get(position);
                    View view = suggestionHolder.itemView;
                    if (view != null) {
                        if (suggestion != null) {
                            view.setVisibility(0);
                            textView.setText(suggestion);
                        } else {
                            // An empty row is hidden with GONE (8) but still receives its selected
                            // or unselected styling below.
                            view.setVisibility(8);
                        }
                    }
                    // The selected row replays the scale from 0.8 and the fade from 0 over 500 ms
                    // on every bind, not only when the selection changes.
                    if (position != this.selectedIndex) {
                        textView.setTextColor(ColorUtils.getColor(context, R.color.obrateus_hope_suggestion_unselected_text_color));
                        textView.setBackgroundResource(ResourceIds.ob_rate_us_bg_hope_rate_suggestion_deselect);
                        return;
                    } else {
                        textView.setTextColor(ColorUtils.getColor(context, R.color.obrateus_hope_suggestion_selected_text_color));
                        textView.setBackgroundResource(ResourceIds.ob_rate_us_bg_hope_rate_suggestion_select);
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 0.8f, 1.0f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 0.8f, 1.0f);
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(textView, "alpha", 0.0f, 1.0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        if (scaleX != null && scaleY != null && alpha != null) {
                            animatorSet.playTogether(scaleX, scaleY, alpha);
                            animatorSet.setDuration(500L);
                            animatorSet.start();
                            return;
                        }
                        return;
                    }
                }
                // A holder of any other type is hidden rather than bound.
                if (holder == null || holder.itemView == null) {
                    return;
                }
                holder.itemView.setVisibility(8);
                return;
            default:
                CollaboratorAvatarViewHolder avatarHolder = (CollaboratorAvatarViewHolder) holder;
                int maxVisible = this.selectedIndex;
                ArrayList collaborators = this.items;
                if (avatarHolder != null) {
                    CardView cardView = avatarHolder.cvBorder;
                    TextView countText = avatarHolder.tvCount;
                    ImageView imageView = avatarHolder.ivAvatar;
                    TextView initialsText = avatarHolder.tvInitials;
                    // An out-of-range position returns without touching the views, leaving
                    // whatever the recycled holder last showed.
                    if (collaborators == null || position < 0 || position >= collaborators.size()) {
                        return;
                    }
                    // Each avatar after the first shifts left by 12 dp times its position, so
                    // neighbours overlap; position 2 moves back 24 dp.
                    if (position == 0) {
                        avatarHolder.itemView.setTranslationX(0.0f);
                    } else {
                        avatarHolder.itemView.setTranslationX(-DensityUtils.dpToPx(12) * position);
                    }
                    SuggestionItem collaborator = (SuggestionItem) collaborators.get(position);
                    // When avatars are hidden, the last visible slot becomes a counter. With 7
                    // collaborators and selectedIndex 4, three avatars show and position 3 reads
                    // "+4": the 3 hidden ones plus the slot itself.
                    if (position == maxVisible - 1 && collaborators.size() > maxVisible) {
                        countText.setVisibility(0);
                        imageView.setVisibility(8);
                        initialsText.setVisibility(8);
                        countText.setText("+" + ((collaborators.size() - maxVisible) + 1));
                        // -1 is the ARGB int for opaque white.
                        cardView.setCardBackgroundColor(-1);
                        return;
                    }
                    countText.setVisibility(8);
                    if (collaborator != null) {
                        // A selected collaborator gets an orange border card; all others get
                        // white.
                        if (collaborator.selected) {
                            cardView.setCardBackgroundColor(Color.parseColor("#F57C00"));
                        } else {
                            cardView.setCardBackgroundColor(-1);
                        }
                        // A non-empty profile image takes priority. Otherwise a non-empty name
                        // shows its uppercased first letter. Otherwise the image view is shown
                        // without loading anything.
                        if (collaborator.getProfileImage() != null && !collaborator.getProfileImage().isEmpty()) {
                            imageView.setVisibility(0);
                            initialsText.setVisibility(8);
                            Glide.with(this.context).load(collaborator.getProfileImage()).into(imageView);
                            return;
                        } else if (collaborator.getName() != null && !collaborator.getName().isEmpty()) {
                            imageView.setVisibility(8);
                            initialsText.setVisibility(0);
                            initialsText.setText(collaborator.getName().substring(0, 1).toUpperCase());
                            String[] colors = {"#429A90", "#E57373", "#7986CB", "#9575CD", "#4DB6AC", "#F06292", "#FF8A65", "#5C6BC0", "#26A69A", "#AB47BC"};
                            // The initials background cycles through the ten colors by position,
                            // so positions 3 and 13 share a color.
                            initialsText.setBackgroundColor(Color.parseColor(colors[position % 10]));
                            return;
                        } else {
                            imageView.setVisibility(0);
                            initialsText.setVisibility(8);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View suggestionView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hope_rate_suggestion, parent, false);
                SuggestionViewHolder suggestionHolder = new SuggestionViewHolder(suggestionView);
                suggestionHolder.txtSuggestion = (TextView) suggestionView.findViewById(R.id.txtSuggestion);
                return suggestionHolder;
            default:
                // Unlike mode 0, which inflates from the parent's context, this uses this.context,
                // so context must be set before the first avatar row is created.
                View avatarView = LayoutInflater.from(this.context).inflate(R.layout.pw_item_collaborator_avatar, parent, false);
                CollaboratorAvatarViewHolder avatarHolder = new CollaboratorAvatarViewHolder(avatarView);
                avatarHolder.cvBorder = (CardView) avatarView.findViewById(R.id.cvBorder);
                avatarHolder.ivAvatar = (ImageView) avatarView.findViewById(R.id.ivAvatar);
                avatarHolder.tvInitials = (TextView) avatarView.findViewById(R.id.tvInitials);
                avatarHolder.tvCount = (TextView) avatarView.findViewById(R.id.tvCount);
                return avatarHolder;
        }
    }

    /** The row of one text suggestion. */
    public static final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSuggestion;

        public SuggestionViewHolder(View view) {
            super(view);
        }
    }

    /** One avatar of the collaborator row: its border card, image, initials and "+n" counter. */
    public static final class CollaboratorAvatarViewHolder extends RecyclerView.ViewHolder {
        public CardView cvBorder;
        public ImageView ivAvatar;
        public TextView tvInitials;
        public TextView tvCount;

        public CollaboratorAvatarViewHolder(View view) {
            super(view);
        }
    }
}
