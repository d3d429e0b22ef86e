package unnamed;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.core.content.ContextCompat;
import com.google.android.material.textview.MaterialTextView;
import com.planner.journal.R;

import java.util.Calendar;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AboutUsFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    public MaterialTextView versionCodeText, emailText, copyrightText;
    public Context context;
    public ShapeableImageView logoImage;
    public MaterialTextView termsText, websiteText, privacyText;
    public ShapeableImageView closeImage;
    public DeviceInfo appInfo;
    /**
     * Main-looper handler that runs the delayed logo action. The teardown methods cancel its
     * callbacks and set it to null, so every use checks for null first.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts logo taps for this fragment instance and is never reset, so the delayed action can
     * fire only on the tap that makes it equal ApiConstants.MAX_ITEMS.
     */
    public int logoClickCount = 0;
    /**
     * Stays empty until onCreate fills the three URLs from string resources.
     */
    public String termsUrl = "";
    public String privacyUrl = "";
    public String websiteUrl = "";

    public Runnable pendingTask = null;
    /** The hidden analytics/cache switches dialog that fifteen logo taps open (ActionRunnable6 kind 27). */
    public Dialog dialog;

    /**
     * Does nothing when AppUtils2.isContextAlive rejects the activity. Otherwise it builds a
     * custom tab whose toolbar color goes through the customtabs TOOLBAR_COLOR extra. It then
     * picks the app in order: the Play Store package for play.google.com links when that package
     * is enabled, then Chrome when enabled, else whatever the system resolves. Each branch returns
     * after launching, so exactly one launch happens.
     */
    public static void openLink(FragmentActivity actOrFrag, String url) {
        if (AppUtils2.isContextAlive(actOrFrag)) {
            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setShowTitle(true);
            customTabsIntent.enableUrlBarHiding();
            // OR-ing 0xFF000000 sets the top alpha byte, so the toolbar color is always fully
            // opaque; for example, 0x3F51B5 becomes 0xFF3F51B5.
            int toolbarColor = ContextCompat.getColor(actOrFrag, R.color.colorStart) | 0xFF000000;
            customTabsIntent.setToolbarColor(toolbarColor);
            CustomTabsIntent session = customTabsIntent.build();

            final Intent intent = session.intent;

            Uri octopusUrl = Uri.parse(url);
            Objects.toString(octopusUrl);
            // Both http and https Play links match. A link to any other host skips to the Chrome
            // check.
            if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/"))
                    && AppUtils2.isPackageEnabled(actOrFrag.getPackageManager(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
                session.launchUrl(actOrFrag, octopusUrl);
                return;
            }

            if (AppUtils2.isPackageEnabled(actOrFrag.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                session.launchUrl(actOrFrag, octopusUrl);
                return;
            }

            session.launchUrl(actOrFrag, octopusUrl);
        }
    }

    @Override
    public final void prepareDismiss() {

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Dispatches on the clicked view's id. Link opens run only while the context is alive and the
     * fragment is added, because getActivity and getString need an attached fragment. Any
     * exception from launching shows the no-app toast instead of propagating.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txtViewTermsOfUseLink) {
            if (AppUtils2.isContextAlive(context) && isAdded()) {
                try {
                    openLink(getActivity(), termsUrl);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.webSite) {
            if (AppUtils2.isContextAlive(context) && isAdded()) {
                try {
                    openLink(getActivity(), websiteUrl);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.txtViewPrivacyPolicyLink) {
            if (AppUtils2.isContextAlive(context) && isAdded()) {
                try {
                    openLink(getActivity(), privacyUrl);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.abtEmail) {
            // Sends a feedback email whose subject includes the app name taken from resources.
            AppUtils2.sendFeedbackEmail(getActivity(), "info@mail.example", "FeedBack Support (" + getString(R.string.app_name) + ")", "", 0.0F);
        } else if (id == R.id.imgLogo) {
            logoClickCount++;

            // The == comparison posts the delayed action once, on the exact tap count, and later
            // taps do nothing. The post waits one second. If the handler was already cleared, the
            // tap is ignored.
            if (logoClickCount == ApiConstants.MAX_ITEMS) {
                if (handler != null) {
                    handler.postDelayed(new ActionRunnable6(this, 27), 1000);
                    return;
                }
            }
        } else if (id == R.id.btnClose) {
            // Errors while dismissing are printed and swallowed, so a close tap never throws out
            // of onClick. dismissAllowingStateLoss also works after the instance state has been
            // saved.
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                    onDestroy();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the three URLs once per fragment creation, so they exist before any click can reach
     * onClick. setStyle must run here, before the dialog is created, to take effect.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        termsUrl = getString(R.string.terms_of_use_link);
        privacyUrl = getString(R.string.privacy_policy_link);
        websiteUrl = getString(R.string.web_site_link);
        setBackPressEnabled(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any findViewById below returns null if the layout lacks that id, which is why later
        // methods null-check each field.
        View viewCreate = inflater.inflate(R.layout.pw_fragment_about_us, container, false);
        ContinuationUtils.applyInsets(viewCreate.findViewById(R.id.rootView), viewCreate.findViewById(R.id.mainLayout));
        versionCodeText = viewCreate.findViewById(R.id.verCode);
        emailText = viewCreate.findViewById(R.id.abtEmail);
        copyrightText = viewCreate.findViewById(R.id.tvAllRightsRes);
        logoImage = viewCreate.findViewById(R.id.imgLogo);
        termsText = viewCreate.findViewById(R.id.txtViewTermsOfUseLink);
        websiteText = viewCreate.findViewById(R.id.webSite);
        privacyText = viewCreate.findViewById(R.id.txtViewPrivacyPolicyLink);
        closeImage = viewCreate.findViewById(R.id.btnClose);
        return viewCreate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // onDestroy and onDetach clear the same state. The null checks let whichever runs second
        // find nothing left to do.
        if (appInfo != null) {
            appInfo = null;
        }

        if (pendingTask != null) {
            pendingTask = null;
        }

        if (handler != null) {
            // Passing null removes every pending callback and message, so the delayed logo action
            // cannot run after the fragment is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clears text and click listeners and drops the references, so this fragment no longer
        // holds the destroyed views.
        if (versionCodeText != null) {
            versionCodeText.setText(null);
            versionCodeText = null;
        }
        if (emailText != null) {
            emailText.setText(null);
            emailText = null;
        }
        if (copyrightText != null) {
            copyrightText.setText(null);
            copyrightText = null;
        }
        if (termsText != null) {
            termsText.setOnClickListener(null);
            termsText = null;
        }
        if (websiteText != null) {
            websiteText.setOnClickListener(null);
            websiteText = null;
        }
        if (privacyText != null) {
            privacyText.setOnClickListener(null);
            privacyText = null;
        }
        if (logoImage != null) {
            logoImage = null;
        }
        if (closeImage != null) {
            closeImage.setOnClickListener(null);
            closeImage = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (appInfo != null) {
            appInfo = null;
        }

        if (pendingTask != null) {
            pendingTask = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public final void onViewCreated(View viewCreated, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(viewCreated, savedInstanceState);

        appInfo = new DeviceInfo(getActivity());
        int getVerInt = appInfo.getVersionCode();

        if (versionCodeText != null) {
            // Tints only the digits of the version code. For example, for the text "App Version :
            // 42", indexOf finds "42" at 14, giving an end of 16. indexOf returns -1 when the
            // digits are absent, and the span is set only if AppUtils2.isInRange accepts the
            // bounds. Any failure falls back to the untinted text.
            String fullStr = BundleUtils.concat(getVerInt, "App Version : ");
            String numberMatchStr = String.valueOf(getVerInt);
            int tintColor;
            SpannableString spannableString;
            tintColor = ContextCompat.getColor(context, R.color.intro_screen_dark_txt);
            try {
                spannableString = new SpannableString(fullStr);
                int start = fullStr.indexOf(numberMatchStr);
                int end = start + numberMatchStr.length();
                if (AppUtils2.isInRange(start, end, spannableString.length())) {
                    spannableString.setSpan(new ForegroundColorSpan(tintColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Throwable throwable) {
                spannableString = new SpannableString(fullStr);
                throwable.printStackTrace();
            }
            versionCodeText.setText(spannableString);
        }

        int year = Calendar.getInstance().get(Calendar.YEAR);

        if (copyrightText != null) {
            copyrightText.setText(String.format(getString(R.string.all_rights_reserved_new), year));
        }

        if (AppUtils2.isContextAlive(context) && isAdded()) {
            if (emailText != null) {
                String emailString = getString(R.string.email);
                // Html.fromHtml treats plain newlines as whitespace, so each newline becomes a br
                // tag to keep the line breaks of the resource string.
                emailText.setText(Html.fromHtml(emailString.replace("\n", "<br />")));
            }
        }

        if (AppUtils2.isContextAlive(context) && isAdded()) {
            if (websiteText != null) {
                String webString = getString(R.string.website);
                websiteText.setText(Html.fromHtml(webString.replace("\n", "<br />")));
            }
        }

        // All clickable views share this fragment as listener, and onClick tells them apart by id.
        if (logoImage != null) {
            logoImage.setOnClickListener(this);
        }
        if (emailText != null) {
            emailText.setOnClickListener(this);
        }

        if (termsText != null) {
            termsText.setOnClickListener(this);
        }
        if (websiteText != null) {
            websiteText.setOnClickListener(this);
        }
        if (privacyText != null) {
            privacyText.setOnClickListener(this);
        }
        if (closeImage != null) {
            closeImage.setOnClickListener(this);
        }

        // When the dialog is a BottomSheetDialog, finds its design_bottom_sheet container and sets it to the
        // expanded state through SheetHelper.applyState and BottomSheetBehavior. If either the
        // dialog or the container is missing, the sheet is left as created.
        if (getDialog() != null) {
            if (getDialog() instanceof BottomSheetDialog) {
                FrameLayout bottomSheet = ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetHelper.expandBottomSheet(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet).setSkipCollapsed(true);
                    BottomSheetBehavior.from(bottomSheet).setHideable(true);
                }
            }
        }

    }

}
