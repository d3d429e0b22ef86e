/*
 * Shows a bottom sheet where the user turns calendar sync on or off and picks calendars from a
 * list. onCreateView inflates the layout and resolves its required views into a
 * CalendarSyncBinding, and it throws if any of them is missing. onViewCreated then expands the
 * sheet, builds a MultiTypeAdapter from the host activity's calendar groups, and wires the close,
 * local-calendar and save clicks and the sync switch. The switch's starting state also decides,
 * through setInteractionEnabled, whether the list accepts input. hostActivity is set in onAttach
 * and cleared in onDestroy and onDetach, so onViewCreated depends on attach having run first.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.util.ArrayList;
import java.util.HashMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CalendarSyncFragment extends BaseBottomSheetFragment {
    public static final int REQUEST_CODE = 0;
    public CalendarSyncBinding binding;
    /**
     * Default source tag, replaced in onCreate when the arguments carry a "click_from" string.
     */
    public String clickFrom = "setting_screen";
    public FragmentActivity hostActivity;
    public MultiTypeAdapter adapter;
    public ArrayList items = new ArrayList();
    /**
     * Registered in a field initializer so that registration happens while the fragment is being
     * constructed, which the activity result API requires.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ResultContract(1), new ForwardingCallback(this, 19));
    public final HashMap<Long, CalData> cache = new HashMap<>();
    public ReminderDatabase settingsManager;

    @Override
    public final void prepareDismiss() {
    }

    /**
     * Turns input on or off for the whole list: the RecyclerView itself, and the adapter's enabled
     * flag, followed by a refresh so the rows redraw in the new state. The adapter is null-checked
     * because it exists only after onViewCreated, whereas binding must already be set.
     */
    public final void setInteractionEnabled(boolean z) {
        ((RecyclerView) binding.rvCalendar).setEnabled(z);
        ((RecyclerView) binding.rvCalendar).setClickable(z);
        ((RecyclerView) binding.rvCalendar).setFocusable(z);
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        if (multiTypeAdapter != null) {
            multiTypeAdapter.enabled = z;
            multiTypeAdapter.refresh();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Captured here because onViewCreated reads the calendar groups through this activity.
        this.hostActivity = getActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are optional, and a missing key keeps "setting_screen".
        if (getArguments() != null) {
            this.clickFrom = getArguments().getString("click_from", "setting_screen");
        }
        setBackPressEnabled(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment returns the root itself.
        View inflate = layoutInflater.inflate(R.layout.pw_fragment_calendar_sync, viewGroup, false);
        // i always holds the ID of the lookup currently being tried, so that the exception at the
        // end can name the view that was missing.
        int i = R.id.anchorView;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) Preconditions2.findChildViewById(inflate, R.id.anchorView);
        if (coordinatorLayout != null) {
            i = R.id.btnCloseCalSync;
            ImageView imageView = (ImageView) Preconditions2.findChildViewById(inflate, R.id.btnCloseCalSync);
            if (imageView != null) {
                i = R.id.btnSave;
                ElasticCardView elasticCardView = (ElasticCardView) Preconditions2.findChildViewById(inflate, R.id.btnSave);
                if (elasticCardView != null) {
                    i = R.id.calendarDivider;
                    View x = Preconditions2.findChildViewById(inflate, R.id.calendarDivider);
                    if (x != null) {
                        i = R.id.layBar;
                        // layBar and tvSubTitle are only checked for presence and are never stored
                        // in the binding.
                        if (((RelativeLayout) Preconditions2.findChildViewById(inflate, R.id.layBar)) != null) {
                            i = R.id.layLocalCal;
                            LinearLayout linearLayout = (LinearLayout) Preconditions2.findChildViewById(inflate, R.id.layLocalCal);
                            if (linearLayout != null) {
                                // laySignIn and txtEdit are looked up without a null check, so the
                                // layout may omit them.
                                LinearLayout linearLayout2 = (LinearLayout) Preconditions2.findChildViewById(inflate, R.id.laySignIn);
                                // Assumes the layout's root element is a RelativeLayout.
                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                // The lookups nested under layLocalCal track their IDs in i2
                                // instead of i.
                                int i2 = R.id.rootView;
                                RelativeLayout relativeLayout2 = (RelativeLayout) Preconditions2.findChildViewById(inflate, R.id.rootView);
                                if (relativeLayout2 != null) {
                                    i2 = R.id.rvCalendar;
                                    RecyclerView recyclerView = (RecyclerView) Preconditions2.findChildViewById(inflate, R.id.rvCalendar);
                                    if (recyclerView != null) {
                                        i2 = R.id.switchCalendarSync;
                                        SwitchCompat switchCompat = (SwitchCompat) Preconditions2.findChildViewById(inflate, R.id.switchCalendarSync);
                                        if (switchCompat != null) {
                                            i2 = R.id.tvSubTitle;
                                            if (((TextView) Preconditions2.findChildViewById(inflate, R.id.tvSubTitle)) != null) {
                                                i2 = R.id.txtEdit;
                                                TextView textView = (TextView) Preconditions2.findChildViewById(inflate, R.id.txtEdit);
                                                // The close button is stored as handle, which
                                                // onViewCreated gives click mode 0.
                                                CalendarSyncBinding preferenceStore = new CalendarSyncBinding();
                                                preferenceStore.root = relativeLayout;
                                                preferenceStore.anchorView = coordinatorLayout;
                                                preferenceStore.handle = imageView;
                                                preferenceStore.btnSave = elasticCardView;
                                                preferenceStore.calendarDivider = x;
                                                preferenceStore.layLocalCal = linearLayout;
                                                preferenceStore.rvCalendar = recyclerView;
                                                preferenceStore.switchCalendarSync = switchCompat;
                                                this.binding = preferenceStore;
                                                // Applies window insets to both the outer root and
                                                // the inner rootView.
                                                InsetsUtils.applyInsets(relativeLayout, relativeLayout2);
                                                return (RelativeLayout) this.binding.root;
                                            }
                                        }
                                    }
                                }
                                // Reached only when one of the lookups tracked by i2 failed, so
                                // its ID is copied into i for the message.
                                i = i2;
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing btnSave leaves i at R.id.btnSave, and the message ends in the
        // resource name for that ID, in package:id/btnSave form.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        // Cleared here and again in onDetach, so no reference to the activity outlives the
        // fragment.
        this.hostActivity = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        this.hostActivity = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        boolean syncEnabled = true;
        // The cast below is guarded, so a plain Dialog keeps its default sizing.
        if (dialog != null && getDialog() instanceof BottomSheetDialog) {
            // design_bottom_sheet is the container view that the material BottomSheetDialog puts
            // its content in.
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog())
                    .findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Open the sheet in state 3 (expanded)
                BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
                // Lets the user swipe the sheet away; together with skipCollapsed, it hides the
                // sheet without first stopping in the collapsed state.
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }
        // items comes from one call to getCalendarGroups, while the adapter below receives the
        // list from a second call.
        this.items = CalendarReminderUtils.getCalendarGroups(this.hostActivity);
        FragmentActivity activity;
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(activity = this.hostActivity, CalendarReminderUtils.getCalendarGroups(activity));
        this.adapter = multiTypeAdapter;
        multiTypeAdapter.listener = new AdapterListener(this, 9);
        // The adapter reads its calendar click callback from extra (MultiTypeAdapter case 0).
        multiTypeAdapter.extra = new ErrorCallback4(this, 13);
        ((RecyclerView) binding.rvCalendar).setAdapter(multiTypeAdapter);
        ((ImageView) binding.handle).setOnClickListener(new CalendarSyncClickListener(this, 0));
        ((LinearLayout) binding.layLocalCal).setOnClickListener(new CalendarSyncClickListener(this, 1));
        ((ElasticCardView) binding.btnSave).setOnClickListener(new CalendarSyncClickListener(this, 2));
        // The switch listener is attached before setChecked, so it runs for the starting state
        // only when that state differs from the current checked state, because CompoundButton
        // notifies only on a change.
        AppPreferences.getInstance().isCalendarSyncEnabled();
        ((SwitchCompat) binding.switchCalendarSync).setOnCheckedChangeListener(new SwitchChangeListener(this, 1));
        // On first use the switch starts checked
        if (!((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getBoolean("is_first_time_reminder_sync", true)) {
            // Once the first-time flag has been stored as false, the saved sync setting decides
            // the starting state.
            syncEnabled = AppPreferences.getInstance().isCalendarSyncEnabled();
        }
        ((SwitchCompat) binding.switchCalendarSync).setChecked(syncEnabled);
        // Called directly because setChecked fires no listener when the state doesn't change, so
        // the list state must be set here to match the switch.
        setInteractionEnabled(syncEnabled);
        new Handler(Looper.getMainLooper());
    }
}
