/*
 * Routes one click listener to many screens: the constructor stores a target object and an integer
 * kind, and onClick switches on the kind, casts the target to the class that kind expects and runs
 * that screen's retry, reload, search or close step. Kind and target type are paired only by this
 * switch, so a mismatched pair fails with a ClassCastException when the click happens, not when
 * the listener is built. Several branches first show a progress or content view and then restart a
 * load, so feedback appears before the work begins.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseGboardFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseSamsungFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontHowToUseSwiftFragment;
import com.talrono.obfontpicker.ui.fragment.ObFontTutorialVideoFragment;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FullScreenActivity;
import com.ui.fragment.ScholarshipBottomSheetFragment;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ClickRouter implements View.OnClickListener
{

    /**
     * Selects the branch in onClick; any value without its own case falls to the default branch,
     * which expects a ScholarshipBottomSheetFragment.
     */
    public final int kind;

    /**
     * Its type depends on kind; it is cast on every click, never at construction.
     */
    public final Object target;

    public ClickRouter(Object obj , int i)
    {
        kind = i;
        target = obj;
    }

    @Override
    public final void onClick(View view)
    {
        int i = kind;
        Object target = this.target;
        switch (i)
        {
            case 3:
                // The wrapped function receives the clicked view; its result goes only to the
                // not-null check with the label shown and is otherwise unused.
                Preconditions2.checkNotNullExpressionValue(((Function1) target).invoke(view), "invoke(...)");
                return;
            case 7:
                {
                    FreeFontFragment sheetHolder = (FreeFontFragment) target;
                    // The content view is made visible (0 is View.VISIBLE) before retry is called,
                    // so the retry runs with the content area shown.
                    sheetHolder.contentView.setVisibility(0);
                    sheetHolder.retry();
                    return;
                }
            case 9:
                {
                    ObFontHowToUseGboardFragment fragment = (ObFontHowToUseGboardFragment) target;
                    // Clearing the error flag, showing the progress bar and then loading a fixed
                    // page resets the error state for this attempt; cases 11, 12 and 17 repeat the
                    // same three steps with a different page.
                    fragment.isShowErrorWiew = false;
                    fragment.showProgressBarWithoutHide();
                    fragment.webView.loadUrl("https://support.google.com/gboard/answer/7068494?co=GENIE.Platform%3DAndroid&hl=en");
                    return;
                }
            case 11:
                {
                    ObFontHowToUseSamsungFragment fragment = (ObFontHowToUseSamsungFragment) target;
                    fragment.isShowErrorWiew = false;
                    fragment.showProgressBarWithoutHide();
                    fragment.webView.loadUrl("https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/");
                    return;
                }
            case 12:
                {
                    ObFontHowToUseSwiftFragment fragment = (ObFontHowToUseSwiftFragment) target;
                    fragment.isShowErrorWiew = false;
                    fragment.showProgressBarWithoutHide();
                    fragment.webView.loadUrl("https://support.swiftkey.com/hc/en-us/articles/201764661-Can-I-use-Microsoft-SwiftKey-with-more-than-one-language-");
                    return;
                }
            case 14:
                {
                    GuestLoginFragment fragment = (GuestLoginFragment) target;
                    // The progress bar is shown before the sub-category fonts are reloaded.
                    fragment.errorProgressBar.setVisibility(0);
                    fragment.loadSubCategoryFonts();
                    return;
                }
            case 17:
                {
                    ObFontTutorialVideoFragment fragment = (ObFontTutorialVideoFragment) target;
                    fragment.isShowErrorWiew = false;
                    fragment.showProgressBarWithoutHide();
                    fragment.webView.loadUrl("https://www.youtube.com/watch?v=a8ShdflDmIc");
                    return;
                }
            case 22:
                ((ParentSearchFragment) target).onSearchClick();
                return;
            case 23:
                {
                    // Forwards the click to the holder's edit view so both views share one
                    // handler; a null edit view makes the click do nothing.
                    View actionView = ((ReminderViewHolder) target).iv_edt;
                    if (actionView != null) {
                        actionView.performClick();
                    }
                    return;
                }
            case 26:
                ((PW_FullScreenActivity) target).finish();
                return;
            case 27:
                // The EdgeToEdgeHelper flag is static, so clearing it here before the sheet opens
                // changes it for every other user of that class.
                if (EdgeToEdgeHelper.enabled) {
                    EdgeToEdgeHelper.enabled = false;
                }
                ((GraphicsSheetFragment) target).openSheet();
                return;
            case 28:
                {
                    TemplateListFragment fragment = (TemplateListFragment) target;
                    String tag = fragment.TAG;
                    View errorProgressBar = fragment.errorProgressBar;
                    // Unlike case 14, the progress bar may be null here, so it is checked before
                    // being shown; loadTemplates runs either way.
                    if (errorProgressBar != null) {
                        errorProgressBar.setVisibility(0);
                    }
                    fragment.loadTemplates();
                    return;
                }
            default:
                {
                    ScholarshipBottomSheetFragment fragment = (ScholarshipBottomSheetFragment) target;
                    fragment.isShowError = false;
                    // The progress and web views are toggled only while the fragment's activity is
                    // alive and the fragment is attached; the page load below is not guarded by
                    // these checks and runs whenever the web view exists.
                    if (AppUtils2.isContextAlive(fragment.activity) && fragment.isAdded()) {
                        fragment.getString(R.string.please_wait);
                        if (AppUtils2.isContextAlive(fragment.activity)) {
                            View progressView = fragment.progressView;
                            if (progressView != null) {
                                progressView.setVisibility(0);
                            }
                            View webContentView = fragment.webView;
                            if (webContentView != null) {
                                // 8 is View.GONE, so the web view leaves the layout while the
                                // progress view shows.
                                webContentView.setVisibility(8);
                            }
                        }
                    }
                    WebView webView = fragment.webView;
                    if (webView != null) {
                        // The link is looked up by key on the shared PlannerHost instance's
                        // target; when that target is null the web view is given an empty string
                        // instead.
                        CallbackRouter config = (CallbackRouter) PlannerHost.getInstance().target;
                        webView.loadUrl(config != null ? config.getString("android_planwiz_user_interview_link") : "");
                    }
                    return;
                }
        }
    }
}
