/*
 * Backs a RecyclerView whose row source, row types and layouts all follow kind, fixed by the
 * constructor used: the int constructor leaves the fields to the caller, the list constructor sets
 * up reminders with an h:mm a formatter, and the RecyclerView constructor prepares the tag lists.
 * Data sits in untyped Object fields that each kind casts differently, so a field of the wrong
 * type throws ClassCastException at create or bind time. getItemViewType feeds onCreateViewHolder,
 * which picks the layouts, and onBindViewHolder fills holders by position. Three static helpers
 * load typefaces, set vertical margins and pick black or white text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.widgets.PWTodayTasksWidgetProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * One adapter class serving four lists chosen by kind; onBind, onCreate and the counts all switch
 * on it. Only kind 2 supports the drag and delete callbacks, which cast owner to
 * CalendarSelectionListener.
 */
public final class UserTagAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements DragAdapter {

    public static final int KIND_DEFAULT = 0;

    // Selects the list shown: 0 tutorial pages, 1 fonts, 2 reminders, 3 tags.
    public final int kind;

    @Override
    public void applyFontSelection() {
        // Kind 2 only (TagSearchFragment's reminder list, another version's): the body stands
        // unchanged in UserTagAdapterOtherVersion.
    }

    @Override
    public void saveSortingAndNotify() {
        // Kind 2 only (TagSearchFragment's reminder list, another version's): the body stands
        // unchanged in UserTagAdapterOtherVersion.
    }

    /**
     * pos is an index, because the int overload of ArrayList.remove is used, so it must lie within
     * items or remove throws IndexOutOfBoundsException; a null items list makes the call do
     * nothing.
     */
    @Override
    public void removeItem(int pos) {
        if (items != null) {
            items.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // A position past the end of items, or further down past the end of dayReminders, makes
        // the move a no-op.
        if (fromPosition >= items.size() || toPosition >= items.size()) return;
        // owner must be a CalendarSelectionListener or the cast throws; a null owner returns
        // quietly.
        CalendarSelectionListener holder = (CalendarSelectionListener) owner;
        if (holder == null) return;
        CalendarFragment fragment = holder.fragment;
        ArrayList reminderList = fragment.dayReminders;
        if (reminderList == null || reminderList.size() <= 0 || fragment.reminderAdapter == null || fromPosition >= reminderList.size() || toPosition >= reminderList.size()) {
            return;
        }
        // Adjacent swaps carry the moved element to toPosition and shift the rest by one; a move
        // from 1 to 3 swaps (1,2) then (2,3).
        if (fromPosition < toPosition) {
            int i = fromPosition;
            while (i < toPosition) {
                int i2 = i + 1;
                Collections.swap(reminderList, i, i2);
                i = i2;
            }
        } else if (toPosition + 1 <= fromPosition) {
            int i3 = fromPosition;
            while (true) {
                Collections.swap(reminderList, i3, i3 - 1);
                if (i3 == toPosition + 1) break;
                i3--;
            }
        }
        // The reordered list is the fragment's dayReminders, so its reminderAdapter, not
        // necessarily this one, gets the move plus two change notices that rebind both end rows.
        RecyclerView.Adapter movedAdapter = fragment.reminderAdapter;
        Preconditions.checkNotNull(movedAdapter);
        movedAdapter.notifyItemMoved(fromPosition, toPosition);
        RecyclerView.Adapter fromAdapter = fragment.reminderAdapter;
        Preconditions.checkNotNull(fromAdapter);
        fromAdapter.notifyItemChanged(fromPosition);
        RecyclerView.Adapter toAdapter = fragment.reminderAdapter;
        Preconditions.checkNotNull(toAdapter);
        toAdapter.notifyItemChanged(toPosition);
    }

    /**
     * The meaning of these fields depends on kind. Kind 0: items are titles, auxItems are Bitmaps,
     * labels is the FragmentActivity. Kind 1: items are FontItems, auxItems is the Activity, owner
     * is a RecyclerHolder. Kind 2: items are TaskModels, auxItems is the time format, labels is
     * the date String checked against repeat completions, owner is a CalendarSelectionListener. Kind 3:
     * see setData.
     */
    public Object owner;
    public ArrayList items;
    public Object auxItems;
    public Object labels;
    public Object recyclerView;

    public UserTagAdapter(int kind) { this.kind = kind; }
    /**
     * Kind 2: items holds the caller's list itself, and auxItems becomes the time formatter in the
     * default locale.
     */
    public UserTagAdapter(ArrayList items) {
        this.kind = 2;
        this.items = new ArrayList();
        this.auxItems = new SimpleDateFormat("h:mm a", Locale.getDefault());
        this.items = items;
    }
    /**
     * Kind 3: labels starts as an empty list because setData, getItemCount and binding all read it
     * as an ArrayList.
     */
    public UserTagAdapter(RecyclerView recyclerView) {
        this.kind = 3;
        this.items = new ArrayList();
        this.auxItems = new ArrayList();
        this.labels = new ArrayList();
        this.recyclerView = recyclerView;
    }

    /**
     * Kind 3 only, after the RecyclerView constructor. The parameter labels shadows the field: it
     * holds the selected tags and lands in auxItems, while the field gets the combined list with
     * selected tags first. Example: selected [a, b] and drawables [c] give labels [a, b, c], where
     * positions 0 and 1 are selected rows.
     */
    public void setData(ArrayList drawables, ArrayList labels) {
        this.items = drawables;
        this.auxItems = labels;
        ArrayList allLabels = (ArrayList) this.labels;
        // Clearing first keeps tags from earlier calls from piling up.
        allLabels.clear();
        allLabels.addAll((ArrayList) this.auxItems);
        allLabels.addAll(this.items);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            // One extra trailing row: three titles give four rows, the last at position 3.
            case 0: return items.size() + 1;
            case 1: return items.size();
            case 2: return items.size();
            default: return ((ArrayList) labels).size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (kind) {
            case 0: return (position == items.size()) ? 1 : 0;
            // Positions before the count of selected tags are type 1, the selected layout; the
            // rest are type 0.
            case 3: return (position >= ((ArrayList) auxItems).size()) ? 0 : 1;
            default: return super.getItemViewType(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView attachedView) {
        switch (kind) {
            case 3:
                // Replaces the view given to the constructor with the one actually attached.
                recyclerView = attachedView;
                super.onAttachedToRecyclerView(attachedView);
                break;
            default:
                super.onAttachedToRecyclerView(attachedView);
                break;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (kind) {
            case 0: {
                ArrayList titles = items;
                ArrayList images = (ArrayList) auxItems;
                if (holder instanceof PageViewHolder) {
                    PageViewHolder pageViewHolder = (PageViewHolder) holder;
                    TextView titleView = pageViewHolder.titleView;
                    ImageView imageView = pageViewHolder.imageView;
                    View divider = pageViewHolder.divider;
                    // On tablets the first page hides its divider and later pages show it; on
                    // phones divider visibility stays as inflated.
                    if (AppUtils2.isTablet((FragmentActivity) labels)) {
                        if (i == 0) {
                            if (divider != null) divider.setVisibility(View.GONE);
                        } else {
                            if (divider != null) divider.setVisibility(View.VISIBLE);
                        }
                    }
                    // Each list is bounds-checked on its own, so a shorter image list leaves later
                    // rows with whatever bitmap the view already had.
                    if (imageView != null && i < images.size()) imageView.setImageBitmap((Bitmap) images.get(i));
                    if (titleView != null && i < titles.size()) titleView.setText((CharSequence) titles.get(i));
                    TextView numberView = pageViewHolder.numberView;
                    // Shows a 1-based page number: position 0 reads 1.
                    if (numberView != null) numberView.setText("" + (i + 1));
                }
                // The how-to-use row (its close button reaches ScreenPresenter, which stays out)
                // binds in UserTagAdapterOtherVersion.bindHowToUse.
                break;
            }
            default: {
                // labels is the combined tag list only when it is an ArrayList; otherwise nothing
                // binds below.
                ArrayList allLabels = labels instanceof ArrayList ? (ArrayList) labels : null;
                try {
                    if (holder instanceof SelectedTagViewHolder) {
                        SelectedTagViewHolder selectedTagViewHolder = (SelectedTagViewHolder) holder;
                        if (allLabels != null && allLabels.size() > 0 && i >= 0 && i < allLabels.size()) {
                            String str = (String) allLabels.get(i);
                            if (str != null) {
                                // An empty label keeps the view's current text, but the row still
                                // gets its click listener; a null label gets neither.
                                if (!str.isEmpty()) selectedTagViewHolder.tagName.setText(str);
                                selectedTagViewHolder.itemView.setOnClickListener(new AdapterClickListener(this, i, 2));
                            }
                        }
                    } else if (holder instanceof ItemViewHolder) {
                        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                        if (allLabels != null && allLabels.size() > 0 && i >= 0 && i < allLabels.size()) {
                            String str2 = (String) allLabels.get(i);
                            if (str2 != null) {
                                if (!str2.isEmpty()) itemViewHolder.label.setText(str2);
                                itemViewHolder.itemView.setOnClickListener(new TagItemClickListener(1, this, itemViewHolder));
                            }
                        }
                    }
                    break;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                // For kind 0, labels must be the FragmentActivity used for the tablet check.
                FragmentActivity listener = (FragmentActivity) labels;
                // viewType 1 is the trailing row from getItemViewType; tablets get the _tab
                // layouts in both cases.
                if (viewType == 1) {
                    if (AppUtils2.isTablet(listener)) {
                        View inflate = AppUtils.inflateLayout(parent, R.layout.how_to_use_ready_tab, parent, false);
                        return new HowToUseViewHolder(inflate);
                    }
                    View inflate2 = AppUtils.inflateLayout(parent, R.layout.how_to_use_ready, parent, false);
                    return new HowToUseViewHolder(inflate2);
                }
                if (AppUtils2.isTablet(listener)) {
                    View inflate3 = AppUtils.inflateLayout(parent, R.layout.pw_fragment_learning_to_users_fragment_tab, parent, false);
                    return new PageViewHolder(inflate3);
                }
                View inflate4 = AppUtils.inflateLayout(parent, R.layout.pw_fragment_learning_to_users_fragment, parent, false);
                return new PageViewHolder(inflate4);
            }
            case 1: {
                View inflate5 = AppUtils.inflateLayout(parent, R.layout.pw_card_font_item, parent, false);
                TextViewHolder textViewHolder = new TextViewHolder(inflate5);
                // Kind 1 rows expose only the font-name text view.
                textViewHolder.textView = (TextView) inflate5.findViewById(R.id.txtFontName);
                return textViewHolder;
            }
            case 2: {
                View inflate6 = AppUtils.inflateLayout(parent, R.layout.pw_item_reminder, parent, false);
                ThumbnailViewHolder2 thumbnailViewHolder2 = new ThumbnailViewHolder2(inflate6);
                LinearLayout optionLayout = (LinearLayout) inflate6.findViewById(R.id.option_layout);
                thumbnailViewHolder2.container = (LinearLayout) inflate6.findViewById(R.id.llMain);
                thumbnailViewHolder2.firstImage = (ImageView) inflate6.findViewById(R.id.ivCheckBox);
                thumbnailViewHolder2.titleText = (TextView) inflate6.findViewById(R.id.txtTitle);
                thumbnailViewHolder2.subtitleText = (TextView) inflate6.findViewById(R.id.txtTime);
                thumbnailViewHolder2.priceText = (TextView) inflate6.findViewById(R.id.txtTag);
                thumbnailViewHolder2.secondImage = (ImageView) inflate6.findViewById(R.id.ivEdit);
                thumbnailViewHolder2.thirdImage = (ImageView) inflate6.findViewById(R.id.ivDelete);
                thumbnailViewHolder2.fourthImage = (ImageView) inflate6.findViewById(R.id.ivCarryForward);
                return thumbnailViewHolder2;
            }
            default: {
                // viewType 0 is an unselected tag; any other value gets the selected layout.
                if (viewType == 0) {
                    View inflate7 = AppUtils.inflateLayout(parent, R.layout.card_user_intention_tag, parent, false);
                    return new ItemViewHolder(inflate7);
                }
                View inflate8 = AppUtils.inflateLayout(parent, R.layout.card_user_intention_tag_selected, parent, false);
                return new SelectedTagViewHolder(inflate8);
            }
        }
    }

    public static Typeface loadTypeface(Context context, String url) {
        try {
            if (url.startsWith("fonts/")) {
                return Typeface.createFromAsset(ObFontConfigManager.getInstance().getAssetManager(context), url);
            }
            return Typeface.createFromFile(url.replace("file://", ""));
        } catch (Throwable th) {
            th.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

    /**
     * Sets the top and bottom margins and zeroes left and right; a view without MarginLayoutParams
     * is left unchanged.
     */
    public static void setTopBottomMargins(TextView view, int topMargin, int bottomMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginParams.setMargins(0, topMargin, 0, bottomMargin);
            view.requestLayout();
        }
    }

    /**
     * A weighted brightness of 0.299 R + 0.587 G + 0.114 B above 150 returns opaque black
     * (-16777216), else white (-1), and alpha is ignored. Yellow 255,255,0 scores about 225.9, so
     * it gets black; blue 0,0,255 scores about 29.1, so it gets white.
     */
    public static int contrastingTextColor(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        double brightness = red * 0.299d;
        return (brightness + (green * 0.587d) + (blue * 0.114d) > 150.0d) ? -16777216 : -1;
    }


    /** ItemActions' drop step under DragAdapter: this adapter's applyFontSelection. */
    @Override
    public void refreshTitle() {
        applyFontSelection();
    }

    /** ItemActions' finished-drag step under DragAdapter: this adapter's saveSortingAndNotify. */
    @Override
    public void deleteAllReminders() {
        saveSortingAndNotify();
    }

    /** Kind 3 in the search dialog: told when a tag of the row is chosen or dropped. */
    public CategoryNameListener selectionListener;
}
