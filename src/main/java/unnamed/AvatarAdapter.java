/*
 * Binds one of two RecyclerView lists, chosen by mode at construction. Mode 0, from the
 * context-and-list constructor, shows text suggestion chips; selectedIndex marks the highlighted
 * chip and starts at -1, so none is highlighted. Mode 1, from the no-argument constructor, draws
 * an overlapping row of collaborator avatars, where selectedIndex is instead the number of visible
 * slots. In mode 1, context and items stay null until assigned and must be set before binding, and
 * the cap stays 0, giving an empty list, until it is set.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.planner.journal.R;

import java.util.ArrayList;

public final class AvatarAdapter extends AbstractCursorAdapter2 {
    /**
     * Fixed per instance. Every switch below treats any value other than 0 as the avatar list.
     */
    public final int mode;
    public Context context;
    public ArrayList items;
    public int selectedIndex;

    public AvatarAdapter() {
        this.mode = 1;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                ArrayList arrayList = this.items;
                // A null or empty list counts as zero rows.
                if (arrayList != null && arrayList.size() > 0) {
                    return this.items.size();
                }
                return 0;
            default:
                ArrayList arrayList2 = this.items;
                if (arrayList2 == null) {
                    return 0;
                }
                // The avatar row never exceeds the cap: 7 collaborators with selectedIndex 4 give
                // 4 slots, while 2 collaborators give 2.
                return Math.min(arrayList2.size(), this.selectedIndex);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (this.mode) {
            case 0:
                String str;
                ArrayList arrayList = this.items;
                if (baseViewHolder instanceof SuggestionViewHolder) {
                    SuggestionViewHolder suggestionViewHolder = (SuggestionViewHolder) baseViewHolder;
                    TextView textView = suggestionViewHolder.suggestionText;
                    // The text is used only when the position is in range and the entry is a
                    // non-empty string; otherwise the row is hidden (8 is GONE) rather than
                    // showing old text.
                    if (arrayList != null && i < arrayList.size() && arrayList.get(i) != null && !((String) arrayList.get(i)).isEmpty()) {
                        str = (String) arrayList.get(i);
                    } else {
                        str = null;
                    }
                    View view = suggestionViewHolder.itemView;
                    if (view != null) {
                        if (str != null) {
                            view.setVisibility(0);
                            textView.setText(str);
                        } else {
                            view.setVisibility(8);
                        }
                    }
                    // The selected chip gets the selected colours and a 500 ms pop-in, scaling
                    // from 0.8 to 1 while fading in. Every other chip is reset to the unselected
                    // style, which recycled views need.
                    if (i == this.selectedIndex) {
                        textView.setTextColor(ColorResources.getColor(this.context, R.color.obrateus_hope_suggestion_selected_text_color));
                        textView.setBackgroundResource(R.drawable.ob_rate_us_bg_hope_rate_suggestion_select);
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView, "scaleX", new float[]{0.8f, 1.0f});
                        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(textView, "scaleY", new float[]{0.8f, 1.0f});
                        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(textView, "alpha", new float[]{0.0f, 1.0f});
                        AnimatorSet animatorSet = new AnimatorSet();
                        if (ofFloat != null && ofFloat2 != null && ofFloat3 != null) {
                            animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3);
                            animatorSet.setDuration(500L);
                            animatorSet.start();
                            return;
                        }
                        return;
                    }
                    textView.setTextColor(ColorResources.getColor(this.context, R.color.obrateus_hope_suggestion_unselected_text_color));
                    textView.setBackgroundResource(R.drawable.ob_rate_us_bg_hope_rate_suggestion_deselect);
                    return;
                }
                // A holder of any other type is hidden.
                View view2 = baseViewHolder.itemView;
                if (view2 != null) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            default:
                AvatarViewHolder avatarViewHolder = (AvatarViewHolder) baseViewHolder;
                // The last visible slot is one before the cap.
                int lastVisibleIndex = this.selectedIndex - 1;
                ArrayList arrayList2 = this.items;
                View view3 = avatarViewHolder.itemView;
                CardView cardView = avatarViewHolder.cardView;
                TextView textView2 = avatarViewHolder.countText;
                ImageView imageView = avatarViewHolder.avatarImage;
                TextView textView3 = avatarViewHolder.initialsText;
                // Positions outside the list leave the view untouched.
                if (arrayList2 == null || i < 0 || i >= arrayList2.size()) {
                    return;
                }
                if (i == 0) {
                    view3.setTranslationX(0.0f);
                } else {
                    // Each avatar shifts left by 12 dp per position so the avatars overlap:
                    // position 3 moves by -36 dp, and position 0 is reset to 0 for reused views.
                    view3.setTranslationX((-ContinuationUtils.dpToPx(12)) * i);
                }
                SuggestionItem avatarItem = (SuggestionItem) arrayList2.get(i);
                // The last visible slot shows how many collaborators are hidden.
                if (i == lastVisibleIndex && arrayList2.size() > this.selectedIndex) {
                    textView2.setVisibility(0);
                    imageView.setVisibility(8);
                    textView3.setVisibility(8);
                    // The count covers the hidden collaborators plus the one this slot replaces: 7
                    // collaborators with a cap of 4 show three avatars and "+4".
                    textView2.setText("+" + (arrayList2.size() - this.selectedIndex + 1));
                    // -1 is opaque white as a colour int.
                    cardView.setCardBackgroundColor(-1);
                    return;
                }
                textView2.setVisibility(8);
                if (avatarItem != null) {
                    if (avatarItem.selected) {
                        // A selected collaborator gets a fixed accent border; the others get
                        // white.
                        cardView.setCardBackgroundColor(Color.parseColor("#F57C00"));
                    } else {
                        cardView.setCardBackgroundColor(-1);
                    }
                    // A non-empty image URL takes precedence and is loaded by Glide; otherwise the
                    // first letter of the name is shown in upper case.
                    if (avatarItem.getImageUrl() != null && !avatarItem.getImageUrl().isEmpty()) {
                        imageView.setVisibility(0);
                        textView3.setVisibility(8);
                        Glide.with(this.context).load(avatarItem.getImageUrl()).into(imageView);
                        return;
                    }
                    if (avatarItem.getName() != null && !avatarItem.getName().isEmpty()) {
                        imageView.setVisibility(8);
                        textView3.setVisibility(0);
                        textView3.setText(avatarItem.getName().substring(0, 1).toUpperCase());
                        String[] strArr = {"#429A90", "#E57373", "#7986CB", "#9575CD", "#4DB6AC", "#F06292", "#FF8A65", "#5C6BC0", "#26A69A", "#AB47BC"};
                        // The initials background cycles through ten colours by position: position
                        // 12 uses the third.
                        textView3.setBackgroundColor(Color.parseColor(strArr[i % 10]));
                        return;
                    }
                    // With neither an image nor a name, the image view is shown without loading
                    // anything, so it keeps whatever it held.
                    imageView.setVisibility(0);
                    textView3.setVisibility(8);
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.mode) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hope_rate_suggestion, viewGroup, false);
                SuggestionViewHolder suggestionViewHolder = new SuggestionViewHolder(inflate);
                suggestionViewHolder.suggestionText = (TextView) inflate.findViewById(R.id.txtSuggestion);
                return suggestionViewHolder;
            default:
                // Inflates from this.context, unlike the suggestion branch, which uses the
                // parent's context.
                View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.pw_item_collaborator_avatar, viewGroup, false);
                AvatarViewHolder avatarViewHolder = new AvatarViewHolder(inflate2);
                avatarViewHolder.cardView = (CardView) inflate2.findViewById(R.id.cvBorder);
                avatarViewHolder.avatarImage = (ImageView) inflate2.findViewById(R.id.ivAvatar);
                avatarViewHolder.initialsText = (TextView) inflate2.findViewById(R.id.tvInitials);
                avatarViewHolder.countText = (TextView) inflate2.findViewById(R.id.tvCount);
                return avatarViewHolder;
        }
    }

    public AvatarAdapter(Context context, ArrayList items) {
        this.mode = 0;
        new ArrayList();
        this.selectedIndex = -1;
        this.context = context;
        this.items = items;
    }
}
