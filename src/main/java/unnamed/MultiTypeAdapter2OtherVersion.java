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
import kotlin.jvm.internal.Intrinsics;

/**
 * MultiTypeAdapter2's calendar-account (type 0) and calendar (type 1) lists, moved here unchanged:
 * their view-holder and binding cases and the type-1 constructor. Nothing constructs type 0 (its
 * constructor stays in MultiTypeAdapter2), and only type 0's binding builds type 1; the running
 * user of the adapter is the rename sheet's cover list (type 2). The pieces sit in a nested class
 * of the adapter's name, with its fields, so they still parse. This file stays on left-out.txt.
 */
final class MultiTypeAdapter2OtherVersion {
    static final class MultiTypeAdapter2 extends RecyclerView.Adapter {
        public final int adapterType;
        public Object activity;
        public boolean enabled;
        public ArrayList items;
        public Object listener;

    /**
     * Type 1 constructor; the listener here is the calendar click callback, and it is required.
     */
    public MultiTypeAdapter2(Activity activity, ArrayList calendarList, OnCalendarClickListener onCalendarClickListener) {
        this.adapterType = 1;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onCalendarClickListener, "onCalendarClick");
        this.activity = activity;
        this.items = calendarList;
        this.listener = onCalendarClickListener;
        this.enabled = true;
    }

        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        int i2 = this.adapterType;
        ArrayList arrayList = this.items;
        switch (i2) {
            case 0:
                AccountViewHolder holder2 = (AccountViewHolder) holder;
                Intrinsics.checkNotNullParameter(holder2, "holder");
                Object obj = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                CalendarAccount calendarAccount = (CalendarAccount) obj;
                // enabled is applied to both the row and its children, so a disabled list cannot
                // be clicked or focused at any level.
                holder2.itemView.setEnabled(this.enabled);
                holder2.itemView.setClickable(this.enabled);
                holder2.itemView.setFocusable(this.enabled);
                ConstraintsTracker constraintsTracker = holder2.binding;
                ((LinearLayout) constraintsTracker.llBg).setEnabled(this.enabled);
                ((TextView) constraintsTracker.tvAccount).setEnabled(this.enabled);
                ((RecyclerView) constraintsTracker.rvCalendars).setEnabled(this.enabled);
                ((TextView) constraintsTracker.tvAccount).setText(calendarAccount.name);
                Activity activity = (Activity) this.activity;
                ArrayList calendars = calendarAccount.calendars;
                Object obj2 = this.listener;
                if (obj2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onCalendarClick");
                    throw null;
                }
                // Each account row builds a nested type-1 adapter for its calendars, passing on
                // the same click listener and enabled flag.
                MultiTypeAdapter2 multiTypeAdapter2 = new MultiTypeAdapter2(activity, calendars, (OnCalendarClickListener) obj2);
                multiTypeAdapter2.enabled = this.enabled;
                ((RecyclerView) constraintsTracker.rvCalendars).setAdapter(multiTypeAdapter2);
                ((RecyclerView) constraintsTracker.rvCalendars).setNestedScrollingEnabled(false);
                return;
            case 1:
                CalendarViewHolder holder3 = (CalendarViewHolder) holder;
                Intrinsics.checkNotNullParameter(holder3, "holder");
                Object obj3 = this.items.get(i);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                CalData calendar = (CalData) obj3;
                holder3.itemView.setEnabled(this.enabled);
                holder3.itemView.setClickable(this.enabled);
                holder3.itemView.setFocusable(this.enabled);
                AnalyticsTracker analyticsTracker = holder3.binding;
                ((TextView) analyticsTracker.nameView).setEnabled(this.enabled);
                ((CheckBox) analyticsTracker.checkBox).setEnabled(this.enabled);
                ((LinearLayout) analyticsTracker.layout).setEnabled(this.enabled);
                ((View) analyticsTracker.divider).setEnabled(this.enabled);
                ((TextView) analyticsTracker.nameView).setText(calendar.name);
                ((CheckBox) analyticsTracker.checkBox).setChecked(calendar.isVisible);
                ((LinearLayout) analyticsTracker.layout).setOnClickListener(new ActionClickListener3(holder3, 0, calendar, this));
                ((View) analyticsTracker.divider).setVisibility(i == arrayList.size() - 1 ? 8 : 0);
                return;
        }
        }

        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        int i2 = this.adapterType;
        switch (i2) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View inflate = AppUtils.inflateLayout(parent, R.layout.rv_calendar_account, parent, false);
                // i3 tracks the last id looked up, so the exception below names the view that was
                // missing.
                int i3 = R.id.llBg;
                LinearLayout linearLayout = (LinearLayout) MiscUtils.findChildViewById(R.id.llBg, inflate);
                if (linearLayout != null) {
                    i3 = R.id.rvCalendars;
                    RecyclerView recyclerView = (RecyclerView) MiscUtils.findChildViewById(R.id.rvCalendars, inflate);
                    if (recyclerView != null) {
                        i3 = R.id.tvAccount;
                        TextView textView = (TextView) MiscUtils.findChildViewById(R.id.tvAccount, inflate);
                        if (textView != null) {
                            ConstraintsTracker constraintsTracker = new ConstraintsTracker((LinearLayout) inflate, linearLayout, recyclerView, textView);
                            AccountViewHolder accountViewHolder = new AccountViewHolder((LinearLayout) inflate);
                            accountViewHolder.binding = constraintsTracker;
                            return accountViewHolder;
                        }
                    }
                }
                // Thrown if the layout does not have a view this binding needs.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                inflate = AppUtils.inflateLayout(parent, R.layout.rv_calendar, parent, false);
                int i4 = R.id.cbVisible;
                CheckBox checkBox = (CheckBox) MiscUtils.findChildViewById(R.id.cbVisible, inflate);
                if (checkBox != null) {
                    i4 = R.id.divider;
                    View findChildView = MiscUtils.findChildViewById(R.id.divider, inflate);
                    if (findChildView != null) {
                        i4 = R.id.layCalendar;
                        LinearLayout linearLayout2 = (LinearLayout) MiscUtils.findChildViewById(R.id.layCalendar, inflate);
                        if (linearLayout2 != null) {
                            i4 = R.id.tvCalendarName;
                            TextView textView2 = (TextView) MiscUtils.findChildViewById(R.id.tvCalendarName, inflate);
                            if (textView2 != null) {
                                LinearLayout rootLayout = (LinearLayout) inflate;
                                AnalyticsTracker binding = new AnalyticsTracker();
                                binding.checkBox = checkBox;
                                binding.divider = findChildView;
                                binding.layout = linearLayout2;
                                binding.nameView = textView2;
                                CalendarViewHolder calendarViewHolder = new CalendarViewHolder(rootLayout);
                                calendarViewHolder.binding = binding;
                                return calendarViewHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i4)));
        }
        return null;
        }
    }
}
