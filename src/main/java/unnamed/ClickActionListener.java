/*
 * Handles a click on the how-to-use screen according to an action index fixed at construction.
 * Index 0 hands an empty string to the host's text consumer. Indexes 1 and 2 reveal the host's
 * result area and place one of its two guide fragments in it. Every other index opens a fixed help
 * web page in an external app. All state read here lives on the host fragment, so the host must
 * set its fragments, container and activity before a click arrives.
 */
package unnamed;

import com.planner.journal.R;
import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; any value other than 0 to 4 falls to the default web
     * page.
     */
    public final int actionIndex;
    public final HowToUseFragment host;

    public ClickActionListener(HowToUseFragment host, int actionIndex) {
        this.actionIndex = actionIndex;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0: {
                ConsumerTask consumerTask = this.host.textConsumer;
                if (consumerTask != null) {
                    // Does nothing when no consumer is set, so a click before the host assigns one
                    // has no effect.
                    consumerTask.accept("");
                }
                return;
            }

            case 1: {
                FontConfigManager.getInstance().getClass();
                HowToUseFragment fragment = this.host;
                Fragment remoteFragment = fragment.firstGuideFragment;

                // Nothing happens unless the activity passes ActivityUtils.isUsable, the host is
                // added and the guide fragment exists; any failed check is a silent no-op.
                if (ActivityUtils.isUsable(fragment.getActivity()) && fragment.isAdded() && remoteFragment != null) {
                    View resultContainer = fragment.resultContainer;
                    if (resultContainer != null) {
                        resultContainer.setVisibility(View.VISIBLE);

                        // A guide that is already added stays where it is, so repeated clicks only
                        // show the container again and do not replace the fragment.
                        boolean alreadyAdded = remoteFragment.isAdded();
                        if (!alreadyAdded) {
                            FragmentManager fragmentManager = fragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The guide's class name is used as its tag, so it can be found by tag
                            // in the child fragment manager.
                            transaction.replace(R.id.fragHostHowToUseResult, remoteFragment, FirstGuideFragment.class.getName());
                            // commitAllowingStateLoss does not throw if the host's state was
                            // already saved, but the transaction may then be lost when the state
                            // is restored.
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
                return;
            }

            case 2: {
                FontConfigManager.getInstance().getClass();
                HowToUseFragment fragment = this.host;
                // Same flow as index 1, but with the second guide fragment and its own tag; both
                // guides share one container, so replace swaps whichever guide is shown.
                Fragment remoteFragment = fragment.secondGuideFragment;

                if (ActivityUtils.isUsable(fragment.getActivity()) && fragment.isAdded() && remoteFragment != null) {
                    View resultContainer = fragment.resultContainer;
                    if (resultContainer != null) {
                        resultContainer.setVisibility(View.VISIBLE);

                        boolean alreadyAdded = remoteFragment.isAdded();
                        if (!alreadyAdded) {
                            FragmentManager fragmentManager = fragment.getChildFragmentManager();
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.fragHostHowToUseResult, remoteFragment, SecondGuideFragment.class.getName());
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
                return;
            }

            case 3: {
                BaseHowToUseFragment adapter = this.host;
                if (ActivityUtils.isUsable(adapter.activity)) {
                    try {
                        // If no installed app can open the link, the ActivityNotFoundException is
                        // caught and a long toast reports it instead of crashing.
                        ActivityUtils.openUrl(adapter.activity, "https://support.google.com/gboard/answer/7068494?co=GENIE.Platform%3DAndroid&hl=en");
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(adapter.activity, R.string.ob_font_err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }

            case 4: {
                BaseHowToUseFragment adapter = this.host;
                if (ActivityUtils.isUsable(adapter.activity)) {
                    try {
                        ActivityUtils.openUrl(adapter.activity, "https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/");
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(adapter.activity, R.string.ob_font_err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }

            // Reached by any index other than 0 to 4, negative values included.
            default: {
                BaseHowToUseFragment adapter = this.host;
                if (ActivityUtils.isUsable(adapter.activity)) {
                    try {
                        ActivityUtils.openUrl(adapter.activity, "https://support.swiftkey.com/hc/en-us/articles/201764661-Can-I-use-Microsoft-SwiftKey-with-more-than-one-language-");
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(adapter.activity, R.string.ob_font_err_no_app_found, Toast.LENGTH_LONG).show();
                    }
                }

                return;
            }
        }
    }
}
