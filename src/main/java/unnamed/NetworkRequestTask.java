/*
 * Reporter callback that finishes one of several design or reminder requests, chosen by mode. On
 * success it starts the matching DesignRequests or ReminderApi call with the values held in its
 * generic fields. On failure it first hands the waiting callback a failure value, where the mode
 * has one, and then passes the request name, the ApiError and context strings to
 * DesignRequests.reportSignInError. The five Object fields have no fixed meaning: each branch
 * casts them to the types its call needs, so whoever constructs the task must fill them to match
 * the mode.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ui.PlanWizApplication;
import com.ui.activity.PW_BusinessCardMainActivity;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public final class NetworkRequestTask implements Reporter {
    /**
     * Modes 2 to 6 and 9 have their own branches in both callbacks; every other value takes the
     * removeReminder branch.
     */
    public final int mode;
    public Object target;
    public Object payload;
    public Object builder;
    public Object body;
    public Object text;

    public NetworkRequestTask(int i) {
        this.mode = i;
        switch (i) {
            default:
                return;
        }
    }

    /**
     * Stores its arguments in the order target, payload, builder, body, text; the mode decides how
     * they are cast later.
     */
    public NetworkRequestTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.mode = i;
        this.target = obj;
        this.payload = obj2;
        this.builder = obj3;
        this.body = obj4;
        this.text = obj5;
    }

    /**
     * Sets mode 7. The third callback lands in payload and the first in builder, so the argument
     * order does not follow the field order.
     */
    public NetworkRequestTask(ActionHandler handler, ActionCallback firstCallback, ActionCallback secondCallback, ActionCallback thirdCallback, ActionCallback fourthCallback) {
        this.mode = 7;
        this.target = handler;
        this.builder = firstCallback;
        this.body = secondCallback;
        this.payload = thirdCallback;
        this.text = fourthCallback;
    }

    /**
     * Sets mode 11 and leaves every data field null.
     */
    public NetworkRequestTask(boolean z) {
        this.mode = 11;
    }

    @Override
    public void onFailure() {
        switch (this.mode) {
            case 2:
                ((LoadCallback) this.builder).onFailure();
                DesignRequests.reportSignInError((Activity) this.target, "moveDesign", (ApiError) this.body, (String) this.text, "");
                return;
            case 3:
                ((AccountActionConsumer) this.payload).accept(Boolean.FALSE);
                // Mode 3 keeps its ApiError in text rather than body, and it reports a fixed empty
                // JSON object with a null extra string.
                DesignRequests.reportSignInError((Activity) this.target, "deleteUserAccount", (ApiError) this.text, "{}", null);
                return;
            case 4:
                ((ValueConsumer) this.builder).accept(null);
                DesignRequests.reportSignInError((Activity) this.target, "getDesignDetails", (ApiError) this.body, (String) this.text, (String) this.payload);
                return;
            case 5:
                ((ListCallback2) this.builder).onResult(null);
                DesignRequests.reportSignInError((Activity) this.target, "getDesignsByFolderIDV2", (ApiError) this.body, (String) this.text, "");
                return;
            case 6:
                ((SaveDesignCallback) this.builder).onFailure();
                // Mode 6 sends the design id of the JournalTemplate held in payload as the extra
                // context.
                DesignRequests.reportSignInError((Activity) this.target, "renameDesign", (ApiError) this.body, (String) this.text, ((JournalTemplate) this.payload).getDesignId());
                return;
            case 9:
                Activity activity = PlanWizApplication.currentActivity;
                // Mode 9 and the default report only while the current activity is a live
                // PW_BusinessCardMainActivity; otherwise the failure is dropped and no callback
                // runs.
                if ((activity instanceof PW_BusinessCardMainActivity) && AppUtils2.isActivityAlive(activity)) {
                    DesignRequests.reportSignInError(PlanWizApplication.currentActivity, "saveUpdateReminder", (ApiError) this.body, (String) this.text, ((TaskModel) this.payload).getReminder_id());
                    return;
                }
                return;
            default:
                Activity activity2 = PlanWizApplication.currentActivity;
                if ((activity2 instanceof PW_BusinessCardMainActivity) && AppUtils2.isActivityAlive(activity2)) {
                    DesignRequests.reportSignInError(PlanWizApplication.currentActivity, "removeReminder", (ApiError) this.body, (String) this.text, (String) this.payload);
                    return;
                }
                return;
        }
    }

    @Override
    public void onSuccess() {
        // Each success branch passes target as the host, payload as the request data and builder
        // as the result callback.
        switch (this.mode) {
            case 2:
                AnalyticsHelper updateUserPreferencesInfo = DesignRequests.sharedQueue;
                DesignRequests.postJsonRequest((Activity) this.target, (JSONObject) this.payload, (LoadCallback) this.builder);
                return;
            case 3:
                AnalyticsHelper updateUserPreferencesInfo2 = DesignRequests.sharedQueue;
                // Mode 3 also passes body as a third consumer.
                DesignRequests.fetchAccountInfo((Activity) this.target, (AccountActionConsumer) this.payload, (AccountActionConsumer) this.builder, (AccountActionConsumer) this.body);
                return;
            case 4:
                AnalyticsHelper updateUserPreferencesInfo3 = DesignRequests.sharedQueue;
                DesignRequests.fetchDesignDetails((Activity) this.target, (String) this.payload, (ValueConsumer) this.builder);
                return;
            case 5:
                AnalyticsHelper updateUserPreferencesInfo4 = DesignRequests.sharedQueue;
                DesignRequests.fetchFolderDesign((Activity) this.target, (String) this.payload, (ListCallback2) this.builder);
                return;
            case 6:
                AnalyticsHelper updateUserPreferencesInfo5 = DesignRequests.sharedQueue;
                DesignRequests.saveDesignMeta((Activity) this.target, (MultiPageJsonList) this.payload, (SaveDesignCallback) this.builder);
                return;
            case 9:
                String str = ReminderApi.TAG;
                // Mode 9 and the default take target as a Context rather than an Activity.
                ReminderApi.saveReminder((Context) this.target, (Reminder) this.payload, (kotlin.jvm.functions.Function0) this.builder);
                return;
            default:
                String str2 = ReminderApi.TAG;
                ReminderApi.removeReminder((Context) this.target, (String) this.payload, (DelegateHolder) this.builder);
                return;
        }
    }

}
