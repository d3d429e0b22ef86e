package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.planner.journal.R;

/**
 * The taps of the keyboard how-to screen (HowToUseFragment), told apart by kind as its twin
 * ClickActionListener does: 0 the back button hands "" to the screen's helper; 1 and 2 show the
 * download step (downloadDialogFragment) or the install-your-own step (customInstallFragment) in
 * the result host, added at most once; 3, 4 and 5 open the Gboard, Samsung and SwiftKey help pages
 * in a browser, with a toast when no app can open them.
 */
public final class HowToUseClickListener implements View.OnClickListener {
    public final HowToUseFragment host;
    public final int kind;

    public HowToUseClickListener(HowToUseFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (host.helper != null) {
                    host.helper.accept("");
                }
                return;
            case 1:
                showStep(host.downloadDialogFragment);
                return;
            case 2:
                showStep(host.customInstallFragment);
                return;
            case 3:
                openHelpPage("https://support.google.com/gboard/answer/7068494?co=GENIE.Platform%3DAndroid&hl=en");
                return;
            case 4:
                openHelpPage("https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/");
                return;
            default:
                openHelpPage("https://support.swiftkey.com/hc/en-us/articles/201764661-Can-I-use-Microsoft-SwiftKey-with-more-than-one-language-");
        }
    }

    /** Shows a step in the result host while the screen is attached; a step already added stays. */
    private void showStep(Fragment step) {
        if (AppUtils2.isValidActivity(host.getActivity()) && host.isAdded() && step != null
                && host.hostContainer != null) {
            host.hostContainer.setVisibility(View.VISIBLE);
            if (!step.isAdded()) {
                FragmentTransaction transaction = host.getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fragHostHowToUseResult, step, step.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void openHelpPage(String url) {
        Activity activity = host.activity;
        if (AppUtils2.isValidActivity(activity)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.ob_font_err_no_app_found, Toast.LENGTH_LONG).show();
            }
        }
    }
}
