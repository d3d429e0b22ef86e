package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.ui.activity.PW_MarketplaceViewActivity;
import java.io.IOException;
import java.util.ArrayList;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * TaskCallback5's reminder-save error branch (mode 3: a 400 hands the save to ReminderListSaver for
 * the sign-in renewal, a 401 with a new token retries, other errors are logged), moved here
 * unchanged. Nothing constructs mode 3; ReminderApi.uploadReminders answers with UploadErrorListener.
 * It sits in a nested class of the holder's name, with its fields, so it still parses. This file
 * stays on left-out.txt.
 */
final class TaskCallback5OtherVersion {
    static final class TaskCallback5 {
        public int mode;
        public Object value1, value2, value3, value4;
        public boolean flag;

        public void onErrorResponse(VolleyError response) {
        switch (mode) {
            default:
                Context context = (Context) value1;
                ArrayList items = (ArrayList) value2;
                ReminderSyncListener callback = (ReminderSyncListener) value4;
                String type = (String) value3;

                JsonUtils.toJsonOrString(response);

                if (response instanceof ApiError) {
                    ApiError errorResp = (ApiError) response;
                    int code = errorResp.getCode();
                    boolean list = this.flag;

                    // On 400 the error goes to the saver with the original save arguments;
                    // returning here skips both logging and onFailure.
                    if (code == 400) {
                        ReminderListSaver saver = new ReminderListSaver();
                        saver.context = context;
                        saver.flag = list;
                        saver.items = items;
                        saver.callback = callback;
                        saver.target = errorResp;
                        saver.key = type;

                        DesignRequests.reportInvalidToken(context, saver);
                        return;

                    } else if (code == 401) {
                        // On 401 a non-empty cause is stored as the new sign-in token and the save
                        // is run again. A null or empty cause falls through to failure.
                        String token = errorResp.getErrCause();
                        if (token != null && !token.isEmpty()) {
                            AppPreferences.getInstance().setUserSignInToken(token);

                            // This repeat save is not passed the key.
                            ReminderApi.uploadReminders(context, list, items, callback);
                            return;
                        }
                    }
                }

                // Connection failures are not logged, but they still reach onFailure below.
                if (!(response instanceof NoConnectionError)) {
                    if (AppUtils2.isContextAlive(context)) {
                        Analytics2.getInstance().logError("saveUpdateReminderList", ErrorReporter.getErrorMessage(response), JsonUtils.toJsonOrString(response), type, "");
                    }
                }

                callback.onFailure();
                break;
        }
        }
    }
}
