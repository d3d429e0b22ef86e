/*
 * Bottom-sheet screen that shows whether the user is signed in, with profile name, email, sign-in
 * type and picture, plus close, sign-in, sign-out and delete-account buttons. onCreateView looks
 * up every required child view and builds FragmentSyncBinding, throwing with the resource name of
 * the first missing one. onViewCreated then configures the sheet, creates the image loader,
 * renders the sign-in state and makes this fragment the click listener of the four buttons. Clicks
 * pass through the isClickHandled flag to a CallbackDispatcher. updateSignInState can optionally
 * notify the parent fragment, the host activity and static callbacks.
 */
package unnamed;

import com.google.gson.Gson;
import com.bumptech.glide.Priority;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Objects;

public class SyncYourLibraryFragment extends BaseBottomSheetFragment implements View.OnClickListener {

    /**
     * Static, so every instance shares them and they outlive any one instance; each is
     * null-checked before updateSignInState runs it.
     */
    public static FragmentAction sharedHandlerA;
    public static ActivityCallback sharedHandlerB;
    public static FragmentAction sharedCallbackA;
    public static OnboardingViewModel sharedCallbackB;
    public SyncNavigator navigator;
    /**
     * Set in onCreateView; onViewCreated and updateSignInState read it and assume the view has
     * been created.
     */
    public FragmentSyncBinding binding;
    /**
     * Host captured in onAttach and set to null in onDetach and onDestroy; the progress dialog
     * checks it with AppUtils2.isContextAlive before using it.
     */
    public FragmentActivity activity;
    /**
     * Created in onViewCreated and used by updateSignInState to load the profile picture, so a
     * signed-in render must not run before onViewCreated.
     */
    public BitmapPool imageLoader;
    /**
     * isClickHandled becomes true on the first accepted click, and any click while it stays true
     * is ignored.
     */
    public boolean isAttached=false, isClickHandled;
    /**
     * Created on first use and reused afterwards.
     */
    public ProgressDialog progressDialog;
    /**
     * Runs on the main looper; hideProgressRunnable, a TaggedRunnable of kind 4, is posted to it
     * 500 ms after each accepted click.
     */
    public Handler handler;
    public TaggedRunnable hideProgressRunnable;
    public AccountDialogHandler userSession;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public SyncYourLibraryFragment() {}


    public final void updateSignInState(boolean shouldNotify)
    {
        // The two layouts are exclusive, so after this call exactly one of signInLayout and
        // signOutLayout is visible.
        if(AppPreferences.getInstance().isUserSignedIn())
        {
            ((LinearLayout)binding.signOutLayout).setVisibility(View.GONE);
            ((LinearLayout)binding.signInLayout).setVisibility(View.VISIBLE);
            Class<UserProfile> profileClass = UserProfile.class;
            Gson store = GsonProvider.getGson();
            // The stored profile is read and parsed with the shared Gson into a UserProfile, whose
            // name and email fill the two text views.
            UserProfile userProfile = (UserProfile) GsonProvider.parse(profileClass,
                    store,
                    GsonProvider.read(store));
            ((TextView)binding.userNameText).setText(userProfile.getUserName());
            ((TextView)binding.emailText).setText(userProfile.getEmailId());
            // Only a login_type of login_apple picks the Apple label and the default profile
            // drawable; any other value, including a missing key read as the default, counts as
            // Google.
            if("login_apple".equals(((SharedPreferences) AppPreferences.getInstance().sharedPreferences).getString("login_type", "")))
            {
                ((TextView)binding.text1).setText("Apple Sign In");
                ((ImageFilterView)binding.profileImage).setImageResource(R.drawable.ic_profile);
            } else {
                ((TextView)binding.text1).setText("Google Sign In");
            }

            // The picture request runs for both sign-in types, with fade and Priority.IMMEDIATE,
            // passing LoadErrorCallback kind 22.
            imageLoader.loadImageWithFade(((ImageFilterView)binding.profileImage),
                    userProfile.getProfileUrl(),
                    new LoadErrorCallback(22),
                    true,
                    Priority.IMMEDIATE);
        }
        else
        {
            ((LinearLayout)binding.signOutLayout).setVisibility(View.VISIBLE);
            ((LinearLayout)binding.signInLayout).setVisibility(View.GONE);
        }

        // onViewCreated passes false, so the first render notifies nobody.
        if(shouldNotify)
        {
                // A SettingFragment parent gets its onResume called directly, outside the normal
                // lifecycle.
                if(getParentFragment() instanceof SettingFragment)
                {
                    ((SettingFragment)getParentFragment()).onResume();
                }

                // The two branches are exclusive: a live PW_BusinessCardMainActivity host updates
                // its pro button and runs sharedCallbackA, while any other host, or a dead one,
                // runs sharedHandlerA and sharedHandlerB instead.
                if(AppUtils2.isActivityAlive(getActivity()) && getActivity() instanceof PW_BusinessCardMainActivity)
                {
                    ((PW_BusinessCardMainActivity)getActivity()).updateProButtonVisibility();

                    if (sharedCallbackA != null) {
                        sharedCallbackA.run();
                    }
                }else{
                    Objects.toString(getActivity());
                    if (sharedHandlerA != null) {
                        sharedHandlerA.run();
                    }
                    if(sharedHandlerB != null)
                    {
                        sharedHandlerB.onChanged();
                    }
                }
        }

    }



    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // Cached here because the image loader and progress dialog are built from this field.
        activity = getActivity();
    }

    @Override
    public final void onClick(View view)
    {
        // The dispatcher, kind 11, carries this fragment and the clicked view; it is created on
        // every click, but accept runs it only when no earlier click is still marked as handled.
        CallbackDispatcher runnable = new CallbackDispatcher(11, this, view);
        if(!isClickHandled)
        {
            isClickHandled = true;
            // Handler and runnable are created at the end of onViewCreated, in the same call that
            // sets the listeners, so they exist by the time a click arrives.
            if(handler != null && hideProgressRunnable != null) {
                handler.postDelayed(hideProgressRunnable, 500);
            }
            runnable.accept("");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set here in onCreate, before the dialog is created.
        setFullScreenStyle(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching; the container only supplies layout parameters.
        View view = inflater.inflate(R.layout.pw_fragment_sync_your_library, container, false);
        int i = R.id.btnClose;
        // Each required view is looked up in turn, and the chain stops at the first null; i still
        // holds that ID, and the exception below names it. E.g. if btnSignIn is absent, the
        // message carries the resource name of R.id.btnSignIn.
        ImageView imageView = (ImageView) MiscUtils.findChildViewById(i, view);

        if(imageView != null)
        {
            i = R.id.btnDeleteAccount;
            ConstraintLayout constraintLayout = (ConstraintLayout) MiscUtils.findChildViewById(i, view);
            if(constraintLayout != null)
            {
                i = R.id.btnSignIn;
                ElasticCardView elasticCardView = (ElasticCardView) MiscUtils.findChildViewById(i, view);
                if(elasticCardView != null)
                {
                    i = R.id.btnSignOut;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) MiscUtils.findChildViewById(i, view);
                    if(constraintLayout2 != null)
                    {
                        i = R.id.ivArrow3;
                        ImageView imageView2 = (ImageView) MiscUtils.findChildViewById(i, view);
                        if(imageView2 != null)
                        {
                            i = R.id.ivDeleteAc;
                            imageView2 = (ImageView) MiscUtils.findChildViewById(i, view);
                            if(imageView2 != null)
                            {
                                i = R.id.ivIcon1;
                                imageView2 = (ImageView) MiscUtils.findChildViewById(i, view);
                                if(imageView2 != null)
                                {
                                    i = R.id.ivIndication;
                                    imageView2 = (ImageView) MiscUtils.findChildViewById(i, view);
                                    if(imageView2 != null)
                                    {
                                        i = R.id.ivProfile;
                                        ImageFilterView imageFilterView = (ImageFilterView) MiscUtils.findChildViewById(i, view);
                                        if(imageFilterView != null)
                                        {
                                            i = R.id.ivSignOut;
                                            imageView2 = (ImageView) MiscUtils.findChildViewById(i, view);
                                            if(imageView2 != null)
                                            {
                                                i = R.id.layBar;
                                                RelativeLayout relativeLayout = (RelativeLayout) MiscUtils.findChildViewById(i, view);
                                                if(relativeLayout != null)
                                                {
                                                    i = R.id.layIndication;
                                                    relativeLayout = (RelativeLayout) MiscUtils.findChildViewById(i, view);
                                                    if(relativeLayout != null)
                                                    {
                                                        i = R.id.layProfile;
                                                        LinearLayout linearLayout = (LinearLayout) MiscUtils.findChildViewById(i, view);
                                                        if(linearLayout != null)
                                                        {
                                                            i = R.id.laySignIn;
                                                            LinearLayout linearLayout2 = (LinearLayout) MiscUtils.findChildViewById(i, view);
                                                            if(linearLayout2 != null)
                                                            {
                                                                i = R.id.line1;
                                                                View view2 = MiscUtils.findChildViewById(i, view);
                                                                if(view2 != null)
                                                                {
                                                                    i = R.id.line2;
                                                                    View view3 = MiscUtils.findChildViewById(i, view);
                                                                    if(view3 != null)
                                                                    {
                                                                        // The inflated root must be a RelativeLayout; it
                                                                        // goes into the binding twice, once as the root.
                                                                        RelativeLayout relativeLayout2 = (RelativeLayout)view;
                                                                        i = R.id.rootView;
                                                                        RelativeLayout rootViewLayout = (RelativeLayout) MiscUtils.findChildViewById(i, view);
                                                                        if(rootViewLayout != null)
                                                                        {
                                                                            i = R.id.tvDeleteAccount;
                                                                            TextView textView = (TextView) MiscUtils.findChildViewById(i, view);
                                                                            if(textView != null)
                                                                            {
                                                                                i = R.id.tvDeleteDesc;
                                                                                textView = (TextView) MiscUtils.findChildViewById(i, view);
                                                                                if(textView != null)
                                                                                {
                                                                                    i = R.id.tvEmail;
                                                                                    TextView textView2 = (TextView) MiscUtils.findChildViewById(i, view);
                                                                                    if(textView2 != null)
                                                                                    {
                                                                                        i = R.id.tvIndication;
                                                                                        textView = (TextView) MiscUtils.findChildViewById(i, view);
                                                                                        if(textView != null)
                                                                                        {
                                                                                            i = R.id.tvSignOut;
                                                                                            textView = (TextView) MiscUtils.findChildViewById(i, view);
                                                                                            if(textView != null)
                                                                                            {
                                                                                                i = R.id.tvText1;
                                                                                                TextView textView3 = (TextView) MiscUtils.findChildViewById(i, view);
                                                                                                if(textView3 != null)
                                                                                                {
                                                                                                    i = R.id.tvUserName;
                                                                                                    TextView textView4 = (TextView) MiscUtils.findChildViewById(i, view);
                                                                                                    if(textView4 != null)
                                                                                                    {
                                                                                                        i = R.id.txtEdit;
                                                                                                        textView = (TextView) MiscUtils.findChildViewById(i, view);
                                                                                                        if(textView != null)
                                                                                                        {
                                                                                                            // Every checked view is present; the binding keeps
                                                                                                            // them in this order and its root is returned.
                                                                                                            binding = new FragmentSyncBinding(relativeLayout2, imageView, constraintLayout, elasticCardView, constraintLayout2, imageFilterView, linearLayout, linearLayout2, view2, view3, relativeLayout2, rootViewLayout, textView2, textView3, textView4);
                                                                                                            ContinuationUtils.setupViews(relativeLayout2, rootViewLayout);
                                                                                                            return (RelativeLayout)binding.root;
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


        // Reached only when a lookup returned null.
        String s = view.getResources().getResourceName(i);
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(s).toString());
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Dropping the reference lets the activity be collected, and later calls see null here.
        activity = null;
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        activity = null;
    }

    @Override
    public final void onResumeFragment() {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The sheet container is configured only when the dialog is of type BottomSheetDialog; any other dialog
        // is left as it is.
        if(getDialog() != null && (getDialog() instanceof BottomSheetDialog))
        {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)getDialog();
            // design_bottom_sheet is the Material sheet container; when it is absent the sheet
            // keeps its default behaviour.
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            if(frameLayout != null)
            {
                // Skipping the collapsed state while staying hideable lets the sheet go straight
                // from expanded to hidden, so a drag down dismisses it.
                BundleUtils2.prepareBehavior(frameLayout, 3, frameLayout).setSkipCollapsed(true);
                BottomSheetBehavior.from(frameLayout).setHideable(true);
            }
        }


        // Built from the activity captured in onAttach, before updateSignInState uses it below.
        imageLoader = new BitmapPool(activity, 10);

        updateSignInState(false);


        ((ImageView)binding.closeButton).setOnClickListener(this);
        ElasticCardView elasticCardView = (ElasticCardView)binding.signInButton;
        View.OnClickListener onClickListener = this;
        elasticCardView.setOnClickListener(onClickListener);
        ((ConstraintLayout)binding.signOutButton).setOnClickListener(onClickListener);
        ((ConstraintLayout)binding.deleteAccountLayout).setOnClickListener(onClickListener);

        // Created after the listeners in the same main-thread call, so no click can arrive before
        // they exist.
        handler = new Handler(Looper.getMainLooper());
        hideProgressRunnable = new TaggedRunnable(this,4);
    }

    /**
     * The int argument is ignored.
     */
    public SyncYourLibraryFragment(int i) {
    }

    /**
     * Shows a non-cancelable indeterminate please-wait dialog and leaves it up; a later call
     * reuses the dialog and re-shows it only if hidden. It returns early when the activity is not
     * alive.
     */
    public final void showDefaultProgressBarWithoutHide() {
        try
        {
            if(!AppUtils2.isContextAlive(activity))
                return;
            if(progressDialog == null)
            {
                progressDialog = new ProgressDialog(activity, R.style.RoundedProgressDialog);
                progressDialog.setMessage(getString(R.string.please_wait));
                // 0 is ProgressDialog.STYLE_SPINNER.
                progressDialog.setProgressStyle(0);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else
            if(!progressDialog.isShowing()    )
            {
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.show();
            }
        } catch(Throwable throwable)
        {
            // Any failure while creating or showing the dialog is printed and swallowed.
            throwable.printStackTrace();
        }
    }

    /** Set by the main screen to hear when the library sync has finished; may be null. */
    public static ActivityCallback onSyncCompleteCallback;

    /**
     * The screen told when a sign-in started from this fragment has ended (ActionDispatcher kind
     * 25 calls onSyncFinished); set by the screen that opens the fragment, null when none.
     */
    public static SyncListener syncListener;
}
