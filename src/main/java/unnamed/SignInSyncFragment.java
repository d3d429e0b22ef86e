/*
 * A bottom sheet that shows either a sign-in panel or the signed-in user's profile (name, email,
 * sign-in provider, picture), with close, sign-in, sign-out and delete-account buttons.
 * onCreateView inflates the layout, checks that every expected view is present and builds a
 * SyncLibraryBinding. onViewCreated then configures the sheet, fills the panels through
 * updateProfile and routes the four buttons to onClick. onClick gates taps with the click flag and
 * hands each accepted tap to a CallbackDispatcher2. When asked to notify, updateProfile reports
 * account changes to the parent, the host activity or the static listeners.
 */
package unnamed;

import com.bumptech.glide.Priority;
import android.app.ProgressDialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Objects;

public class SignInSyncFragment extends BaseBottomSheetFragment implements View.OnClickListener {

    /**
     * Static, so one listener is shared by every instance and outlives any single fragment.
     * updateProfile calls it when notifying and the host is not a live
     * PW_BusinessCardMainActivity.
     */
    public static SyncListener syncListener;
    /**
     * Static as well; it is called right after syncListener, in the same branch.
     */
    public static AccountChangeListener fallbackListener;
    /**
     * Static; it is called only when the host is a live PW_BusinessCardMainActivity, after that
     * activity's refreshSignInState.
     */
    public static BusinessCardListener businessCardListener;
    public static Analytics2 firebaseEventsUtils;
    /**
     * Set true by the first accepted tap; while it stays true, onClick ignores every further tap.
     */
    public boolean click;
    public boolean isInitialized = false;
    /**
     * Built in onCreateView and null before it, so onViewCreated and updateProfile depend on
     * onCreateView having run.
     */
    public SyncLibraryBinding binding;
    /**
     * Created on the first showDefaultProgressBarWithoutHide call and reused afterwards instead of
     * being rebuilt.
     */
    public ProgressDialog progressDialog;
    public SignInHelper signInHelper;
    public NetworkSyncManager syncManager;
    /**
     * Set in onAttach and cleared in onDetach and onDestroy; the progress dialog and the
     * ImageLoader are both built from it.
     */
    public FragmentActivity mainActivity;
    public ImageLoader imageLoader;
    /**
     * A main-thread handler created in onViewCreated; onClick skips the delayed post while this or
     * clickResetRunnable is still null.
     */
    public Handler handler;
    public DispatchRunnable2 clickResetRunnable;

    public SignInSyncFragment() {
    }

    public SignInSyncFragment(int i) {
    }

    @Override
    public final void hideDefaultProgressBar() {
        // The "Please wait" dialog of showDefaultProgressBarWithoutHide goes (it stayed up for good).
        if (progressDialog != null && progressDialog.isShowing()) {
            // Because of the isShowing check, repeated calls do nothing; the dialog object is
            // kept, so the next show reuses it.
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no BottomSheetDialog, or no design_bottom_sheet container, the behaviour setup is
        // skipped and the rest of the view setup still runs.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            final FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                final BottomSheetBehavior<?> behavior = AppUtils.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet);
                behavior.setHideable(true);
            }
        }
        // Uses the activity stored in onAttach. It must exist before updateProfile, which loads
        // the profile picture through it.
        imageLoader = new ImageLoader(mainActivity);
        // false fills the panels without notifying the parent or the listeners, because no account
        // change has happened yet.
        updateProfile(false);
        ((ImageView) binding.btnClose).setOnClickListener(this);
        ((ElasticCardView) binding.btnSignIn).setOnClickListener(this);
        ((ConstraintLayout) binding.btnSignOut).setOnClickListener(this);
        ((ConstraintLayout) binding.btnDeleteAccount).setOnClickListener(this);
        // Created here, so taps only schedule the delayed runnable once the view exists.
        this.handler = new Handler(Looper.getMainLooper());
        this.clickResetRunnable = new DispatchRunnable2(this, 20);

    }

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Stores the attached activity from getActivity() rather than the context argument;
        // onDetach and onDestroy clear it again.
        this.mainActivity = getActivity();
    }

    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.pw_fragment_sync_your_library, container, false);
        // id tracks the view being looked up so a missing one can be reported
        int id = R.id.btnClose;
        final ImageView close = (ImageView) MiscUtils.findChildViewById(id, view);
        if (close != null) {
            id = R.id.btnDeleteAccount;
            final ConstraintLayout deleteAccount = (ConstraintLayout) MiscUtils.findChildViewById(id, view);
            if (deleteAccount != null) {
                id = R.id.btnSignIn;
                final ElasticCardView signIn = (ElasticCardView) MiscUtils.findChildViewById(id, view);
                if (signIn != null) {
                    id = R.id.btnSignOut;
                    final ConstraintLayout signOut = (ConstraintLayout) MiscUtils.findChildViewById(id, view);
                    if (signOut != null) {
                        id = R.id.ivArrow3;
                        final ImageView arrow = (ImageView) MiscUtils.findChildViewById(id, view);
                        if (arrow != null) {
                            id = R.id.ivDeleteAc;
                            final ImageView delete = (ImageView) MiscUtils.findChildViewById(id, view);
                            if (delete != null) {
                                id = R.id.ivIcon1;
                                final ImageView icon = (ImageView) MiscUtils.findChildViewById(id, view);
                                if (icon != null) {
                                    id = R.id.ivIndication;
                                    final ImageView indication = (ImageView) MiscUtils.findChildViewById(id, view);
                                    if (indication != null) {
                                        id = R.id.ivProfile;
                                        final ImageFilterView profile = (ImageFilterView) MiscUtils.findChildViewById(id, view);
                                        if (profile != null) {
                                            id = R.id.ivSignOut;
                                            final ImageView signOut2 = (ImageView) MiscUtils.findChildViewById(id, view);
                                            if (signOut2 != null) {
                                                id = R.id.layBar;
                                                final RelativeLayout bar = (RelativeLayout) MiscUtils.findChildViewById(id, view);
                                                if (bar != null) {
                                                    id = R.id.layIndication;
                                                    final RelativeLayout indication1 = (RelativeLayout) MiscUtils.findChildViewById(id, view);
                                                    if (indication1 != null) {
                                                        id = R.id.layProfile;
                                                        final LinearLayout profile2 = (LinearLayout) MiscUtils.findChildViewById(id, view);
                                                        if (profile2 != null) {
                                                            id = R.id.laySignIn;
                                                            final LinearLayout signIn2 = (LinearLayout) MiscUtils.findChildViewById(id, view);
                                                            if (signIn2 != null) {
                                                                id = R.id.line1;
                                                                final View line1 = MiscUtils.findChildViewById(id, view);
                                                                if (line1 != null) {
                                                                    id = R.id.line2;
                                                                    final View line2 = MiscUtils.findChildViewById(id, view);
                                                                    if (line2 != null) {
                                                                        // The inflated root is cast directly, so the
                                                                        // layout's top element must be a RelativeLayout or a
                                                                        // ClassCastException is thrown here.
                                                                        final RelativeLayout rootView = (RelativeLayout) view;
                                                                        id = R.id.rootView;
                                                                        // A child with the id rootView is looked up
                                                                        // separately from the inflated root and is also
                                                                        // required.
                                                                        final RelativeLayout rootLayout = (RelativeLayout) MiscUtils.findChildViewById(id, view);
                                                                        if (rootLayout != null) {
                                                                            id = R.id.tvDeleteAccount;
                                                                            final TextView deleteAccount2 = (TextView) MiscUtils.findChildViewById(id, view);
                                                                            if (deleteAccount2 != null) {
                                                                                id = R.id.tvDeleteDesc;
                                                                                final TextView deleteDesc = (TextView) MiscUtils.findChildViewById(id, view);
                                                                                if (deleteDesc != null) {
                                                                                    id = R.id.tvEmail;
                                                                                    final TextView email = (TextView) MiscUtils.findChildViewById(id, view);
                                                                                    if (email != null) {
                                                                                        id = R.id.tvIndication;
                                                                                        final TextView indication2 = (TextView) MiscUtils.findChildViewById(id, view);
                                                                                        if (indication2 != null) {
                                                                                            id = R.id.tvSignOut;
                                                                                            final TextView signOut3 = (TextView) MiscUtils.findChildViewById(id, view);
                                                                                            if (signOut3 != null) {
                                                                                                id = R.id.tvText1;
                                                                                                final TextView text1 = (TextView) MiscUtils.findChildViewById(id, view);
                                                                                                if (text1 != null) {
                                                                                                    id = R.id.tvUserName;
                                                                                                    final TextView userName = (TextView) MiscUtils.findChildViewById(id, view);
                                                                                                    if (userName != null) {
                                                                                                        id = R.id.txtEdit;
                                                                                                        final TextView edit = (TextView) MiscUtils.findChildViewById(id, view);
                                                                                                        if (edit != null) {
                                                                                                            // Only some of the checked views go into the
                                                                                                            // binding; the others are only required to exist.
                                                                                                            // The inflated root is passed twice, as the root and
                                                                                                            // as another slot.
                                                                                                            this.binding = new SyncLibraryBinding(rootView, close, deleteAccount, signIn, signOut, profile, profile2, signIn2, line1, line2, rootView, rootLayout, email, text1, userName);
                                                                                                            ViewUtils.configureWindow(rootView, rootLayout);
                                                                                                            return (RelativeLayout) this.binding.root;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that view's id, so a missing
        // tvEmail, for example, reports tvEmail's resource name, and the lookups after it are
        // never tried.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDialogStyle(true);
    }

    /**
     * Chooses between the sign-in panel and the profile panel by the signed-in flag in
     * AppPreferences. closeOnUpdate also tells the parent and the host or the static listeners. It
     * reads binding and imageLoader, so it can only run after onViewCreated.
     */
    public final void updateProfile(boolean closeOnUpdate) {
        if (AppPreferences.getInstance().isUserSignedIn()) {
            ((LinearLayout) binding.laySignIn).setVisibility(View.GONE);
            ((LinearLayout) binding.layProfile).setVisibility(View.VISIBLE);
            // parseJson receives only the Gson instance and the target class, so where the JSON
            // comes from is decided inside AppUtils3.
            final UserProfile userProfile = (UserProfile) AppUtils3.parseJson(GsonProvider.get(), UserProfile.class);
            ((TextView) binding.tvUserName).setText(userProfile.getUserName());
            ((TextView) binding.tvEmail).setText(userProfile.getEmailId());
            // Only the exact value login_apple selects the Apple labels; any other stored
            // login_type, or none at all, is shown as Google.
            if ("login_apple".equals(AppPreferences.getInstance().preferences.getString("login_type", ""))) {
                ((TextView) binding.tvText1).setText("Apple Sign In");
                ((ImageFilterView) binding.ivProfile).setImageResource(R.drawable.ic_profile);
            } else {
                ((TextView) binding.tvText1).setText("Google Sign In");
            }
            final String userImageUrl = userProfile.getProfileUrl();
            // The profile URL is loaded whichever provider is used, at IMMEDIATE priority with
            // fading enabled.
            imageLoader.loadImageWithFade((ImageFilterView) binding.ivProfile, userImageUrl, new ProductCallback(22), true, Priority.IMMEDIATE);

        } else {
            ((LinearLayout) binding.laySignIn).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.layProfile).setVisibility(View.GONE);
        }
        if (closeOnUpdate) {
            // The parent's onResume is called directly, outside the lifecycle, so the settings
            // screen rereads the sign-in state.
            if (getParentFragment() instanceof SettingFragment) {
                ((SettingFragment) getParentFragment()).onResume();
            }
            // A live PW_BusinessCardMainActivity host gets refreshSignInState and then
            // businessCardListener. Every other case, including a null host (instanceof is false
            // for null), goes to syncListener and fallbackListener.
            if (AppUtils2.isActivityAlive(getActivity()) && getActivity() instanceof PW_BusinessCardMainActivity) {
                ((PW_BusinessCardMainActivity) getActivity()).refreshSignInState();
                if (businessCardListener != null) {
                    businessCardListener.onSignInUpdated();
                }
            } else {
                Objects.toString(getActivity());
                if (syncListener != null) {
                    syncListener.onSyncChanged();
                }
                if (fallbackListener != null) {
                    fallbackListener.onAccountChanged();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the activity here and in onDetach keeps the progress dialog and image loading
        // from using an activity the fragment no longer has.
        mainActivity = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        mainActivity = null;
    }

    @Override
    public final void onClick(final View view) {
        // The dispatcher is built on every tap, but it runs only when the click flag is clear.
        final CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(10, this, view);
        // Example: two taps 100 ms apart; the first sets click, schedules the runnable and runs
        // the dispatcher, and the second finds click true and does nothing.
        if (!click) {
            click = true;
            if (handler != null && clickResetRunnable != null) {
                handler.postDelayed(clickResetRunnable, 500);
            }
            // The empty string is only the argument accept requires; the tapped view was already
            // given to the dispatcher's constructor.
            callbackDispatcher2.accept("");
        }
    }

    /**
     * Shows a spinner dialog on mainActivity, building it on the first call and showing it again
     * later if hidden. It does nothing while the activity is not alive or the dialog is already
     * up. Any failure is caught and printed, so the caller never sees an exception.
     */
    public final void showDefaultProgressBarWithoutHide() {
        try {
            if (AppUtils2.isContextAlive(mainActivity)) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mainActivity, R.style.RoundedProgressDialog);
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(true);
                    // With this, back and outside taps cannot close the spinner;
                    // hideDefaultProgressBar dismisses it.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else if (!progressDialog.isShowing()) {
                    // The message is set again before each reshow, so the reused dialog always
                    // says please wait.
                    progressDialog.setMessage(getString(R.string.please_wait));
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the sheet for the current sign-in state after an account result (sign-out, delete),
     * as updateProfile; with notify set the hosts are told of the change too.
     */
    public final void refreshProfileUi(boolean notify) {
        updateProfile(notify);
    }

    /**
     * The listener of the subscription dialog open over this sheet, whose sheet the sign-in click
     * closes first (CallbackDispatcher2 kind 10); null while none is open.
     */
    public DialogListener subscriptions;

    /** Holds the close callback the sheet runs before it dismisses itself; null when none is set. */
    public DialogHelper dialogHelper;
}
