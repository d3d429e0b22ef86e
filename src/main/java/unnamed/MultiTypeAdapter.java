/*
 * One RecyclerView adapter serving four list kinds, fixed by viewType when it is constructed. Kind
 * 0 binds account rows that each host a nested kind-1 adapter of that account's calendars, kind 1
 * binds calendar rows with a checkbox, kind 2 binds cover images loaded through a BitmapPool, and
 * any other value binds marketplace cards. Item count, view creation, binding and recycling all
 * switch on this field rather than on RecyclerView's per-position view type, so all rows of one
 * adapter share a layout. The activity and extra fields mean different things per kind, and
 * enabled switches the account and calendar rows between usable and disabled.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

import java.util.ArrayList;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Chooses the list kind for the adapter's whole life; the viewType argument RecyclerView
     * passes to onCreateViewHolder is not used.
     */
    public final int viewType;
    public Object activity;
    /**
     * Holds the calendar click callback for kinds 0 and 1 and the BitmapPool image loader for kind
     * 2; binding casts it to match.
     */
    public Object extra;
    /** The owner's click listener, set by the screen that builds the adapter and read back by its click handlers. */
    public Object listener;
    /**
     * Must be set before RecyclerView asks for the count, or getItemCount throws on null; the int
     * constructor leaves it unset.
     */
    public ArrayList items;
    /**
     * False after the int constructor and true after the other two; only kinds 0 and 1 read it.
     */
    public boolean enabled;

    public MultiTypeAdapter(int i) {
        this.viewType = i;
    }

    @Override
    public final int getItemCount() {
        // Each kind counts the same list; the branches differ only in their case value.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        switch (this.viewType) {
            case 0:
                ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
                AccountCalendars accountCalendars = (AccountCalendars) this.items.get(i);
                View view = itemViewHolder.itemView;
                // The flag is pushed to the row and each of its children, so a disabled row
                // neither takes clicks nor takes focus.
                view.setEnabled(this.enabled);
                view.setClickable(this.enabled);
                view.setFocusable(this.enabled);
                SharedHolder accountBinding = itemViewHolder.binding;
                ((LinearLayout) accountBinding.container).setEnabled(this.enabled);
                TextView textView = (TextView) accountBinding.label;
                textView.setEnabled(this.enabled);
                RecyclerView recyclerView = (RecyclerView) accountBinding.list;
                recyclerView.setEnabled(this.enabled);
                textView.setText(accountCalendars.accountName);
                Activity activity = (Activity) this.activity;
                ArrayList calendars = accountCalendars.calendars;
                // The kind-0 constructor does not set this callback; binding an account row before
                // it is assigned throws through throwUninitialized.
                ErrorCallback4 onCalendarClick = (ErrorCallback4) this.extra;
                if (onCalendarClick != null) {
                    // A new nested adapter is built on every bind and copies the current enabled
                    // flag, so after refresh the calendars follow the account row's state.
                    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(activity, calendars, onCalendarClick);
                    multiTypeAdapter.enabled = this.enabled;
                    recyclerView.setAdapter(multiTypeAdapter);
                    // Turned off so the inner list does not take part in nested scrolling with the
                    // outer list.
                    recyclerView.setNestedScrollingEnabled(false);
                    return;
                } else {
                    Preconditions2.throwUninitialized("onCalendarClick");
                    throw null;
                }
            case 1:
                CalendarEntryViewHolder calendarEntryViewHolder = (CalendarEntryViewHolder) baseViewHolder;
                ArrayList entries = this.items;
                CalendarEntry calendarEntry = (CalendarEntry) entries.get(i);
                View view2 = calendarEntryViewHolder.itemView;
                view2.setEnabled(this.enabled);
                view2.setClickable(this.enabled);
                view2.setFocusable(this.enabled);
                ReminderDialogBinding calendarBinding = calendarEntryViewHolder.binding;
                ((TextView) calendarBinding.label).setEnabled(this.enabled);
                CheckBox checkBox = (CheckBox) calendarBinding.checkBox;
                checkBox.setEnabled(this.enabled);
                View row = (LinearLayout) calendarBinding.row;
                row.setEnabled(this.enabled);
                View divider = (View) calendarBinding.divider;
                divider.setEnabled(this.enabled);
                ((TextView) calendarBinding.label).setText(calendarEntry.name);
                checkBox.setChecked(calendarEntry.visible);
                row.setOnClickListener(new CalendarRowClickListener(calendarEntryViewHolder, 0, calendarEntry, this));
                // 8 is View.GONE and 0 is View.VISIBLE: the last row, at index size-1, has no
                // divider below it.
                divider.setVisibility(i == entries.size() - 1 ? 8 : 0);
                return;
            case 2:
                CoverImageViewHolder coverImageViewHolder = (CoverImageViewHolder) baseViewHolder;
                ArrayList covers = this.items;
                // Covers without a compressed image skip the shimmer and the load and keep
                // whatever the holder already shows, but still get the click listener below.
                if (((TemplateDetails) covers.get(i)).getCompressedImg() != null) {
                    ShimmerFrameLayout shimmerFrameLayout = coverImageViewHolder.shimmer;
                    View proLabel = coverImageViewHolder.proLabel;
                    shimmerFrameLayout.startShimmer();
                    coverImageViewHolder.shimmerCard.setVisibility(0);
                    ((BitmapPool) this.extra).loadImageWithTransform(coverImageViewHolder.image,
                            ((TemplateDetails) covers.get(i)).getCompressedImg(),
                            new ImageLoadCallback2(coverImageViewHolder, 11), Priority.IMMEDIATE);
                    if (proLabel != null) {
                        ((SharedPreferences) AppPreferences.getInstance().preferences).getInt("is_cover_catalog", -1);
                        // The first two covers are always free
                        if (((SharedPreferences) AppPreferences.getInstance().preferences).getInt("is_cover_catalog", -1) != 0
                                || AppPreferences.getInstance().isBillingSupported() || i == 0 || i == 1) {
                            proLabel.setVisibility(8);
                        } else {
                            proLabel.setVisibility(0);
                        }
                    }
                }
                // The listener captures position i as it was at this bind.
                coverImageViewHolder.itemView.setOnClickListener(new PositionClickListener(this, i, 1));
                return;
            default:
                MarketplaceViewHolder marketplaceViewHolder = (MarketplaceViewHolder) baseViewHolder;
                FeatureInfo featureInfo = (FeatureInfo) this.items.get(i);
                // A null feature entry leaves the card showing whatever it was last bound to.
                if (featureInfo != null) {
                    marketplaceViewHolder.title.setText(featureInfo.getTitle());
                    marketplaceViewHolder.features.setText(featureInfo.getFeatures());
                    return;
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // Inflated without attaching; each required child is looked up in turn, and
                // missingId tracks the one being checked, so the exception names the first absent
                // view.
                View inflate = BundleUtils2.inflate(parent, R.layout.rv_calendar_account, parent, false);
                int missingId = R.id.llBg;
                LinearLayout linearLayout = (LinearLayout) Preconditions2.findChildViewById(inflate, R.id.llBg);
                if (linearLayout != null) {
                    missingId = R.id.rvCalendars;
                    RecyclerView recyclerView = (RecyclerView) Preconditions2.findChildViewById(inflate, R.id.rvCalendars);
                    if (recyclerView != null) {
                        missingId = R.id.tvAccount;
                        TextView textView = (TextView) Preconditions2.findChildViewById(inflate, R.id.tvAccount);
                        if (textView != null) {
                            LinearLayout linearLayout2 = (LinearLayout) inflate;
                            SharedHolder sharedHolder = new SharedHolder(linearLayout2, linearLayout, recyclerView, textView);
                            ItemViewHolder itemViewHolder = new ItemViewHolder(linearLayout2);
                            itemViewHolder.binding = sharedHolder;
                            return itemViewHolder;
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                View inflate2 = BundleUtils2.inflate(parent, R.layout.rv_calendar, parent, false);
                int missingId2 = R.id.cbVisible;
                CheckBox checkBox = (CheckBox) Preconditions2.findChildViewById(inflate2, R.id.cbVisible);
                if (checkBox != null) {
                    missingId2 = R.id.divider;
                    View divider = Preconditions2.findChildViewById(inflate2, R.id.divider);
                    if (divider != null) {
                        missingId2 = R.id.layCalendar;
                        LinearLayout linearLayout3 = (LinearLayout) Preconditions2.findChildViewById(inflate2, R.id.layCalendar);
                        if (linearLayout3 != null) {
                            missingId2 = R.id.tvCalendarName;
                            TextView textView2 = (TextView) Preconditions2.findChildViewById(inflate2, R.id.tvCalendarName);
                            if (textView2 != null) {
                                LinearLayout linearLayout4 = (LinearLayout) inflate2;
                                ReminderDialogBinding reminderDialogBinding = new ReminderDialogBinding(linearLayout4, checkBox, divider, linearLayout3, textView2);
                                CalendarEntryViewHolder calendarEntryViewHolder = new CalendarEntryViewHolder(linearLayout4);
                                calendarEntryViewHolder.binding = reminderDialogBinding;
                                return calendarEntryViewHolder;
                            }
                        }
                    }
                }
                String resourceName2 = inflate2.getResources().getResourceName(missingId2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
            case 2:
                // Cover children use plain findViewById with no presence check; proLabel may be
                // null, which binding checks before use.
                View coverView = BundleUtils2.inflate(parent, R.layout.pw_custom_cover_image, parent, false);
                CoverImageViewHolder coverImageViewHolder = new CoverImageViewHolder(coverView);
                coverImageViewHolder.image = (ShapeableImageView) coverView.findViewById(R.id.ivCoverImage);
                coverImageViewHolder.shimmer = (ShimmerFrameLayout) coverView.findViewById(R.id.shimmer_view_container);
                coverImageViewHolder.shimmerCard = (CardView) coverView.findViewById(R.id.layShimmer);
                coverImageViewHolder.proLabel = (RelativeLayout) coverView.findViewById(R.id.proLabel);
                return coverImageViewHolder;
            default:
                return new MarketplaceViewHolder(BundleUtils2.inflate(parent, R.layout.pw_card_marketplace_overview, parent, false));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder baseViewHolder) {
        // Only cover holders release anything on recycle.
        switch (this.viewType) {
            case 2:
                CoverImageViewHolder coverImageViewHolder = (CoverImageViewHolder) baseViewHolder;
                // Clearing the image stops a recycled cover from briefly showing the previous
                // picture. For this type extra must be an BitmapPool.
                if (coverImageViewHolder != null) {
                    ((BitmapPool) this.extra).clearImage(coverImageViewHolder.image);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds a kind-0 account list; extra, the calendar callback, must be assigned separately
     * before any row is bound.
     */
    public MultiTypeAdapter(FragmentActivity activity, ArrayList items) {
        this.viewType = 0;
        this.activity = activity;
        this.items = items;
        this.enabled = true;
    }

    /**
     * Builds the kind-1 calendar list that each account row nests, with the click callback kept in
     * extra.
     */
    public MultiTypeAdapter(Activity activity, ArrayList items, ErrorCallback4 onCalendarClick) {
        this.viewType = 1;
        this.activity = activity;
        this.items = items;
        this.extra = onCalendarClick;
        this.enabled = true;
    }

    /** Rebinds every row, so they pick up changed adapter state (such as enabled). */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /** The cover list's loading flag (RenameCoverDialog sets it when it builds the list); no row reads it. */
    public boolean loading;
}
