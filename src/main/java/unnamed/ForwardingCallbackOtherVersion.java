package unnamed;

import kotlin.jvm.functions.Function1;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;
import androidx.appcompat.widget.SwitchCompat;
import androidx.credentials.provider.PendingIntentHandler;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.Response;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.feature.all_in_one.OnePlannerActivity;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * ForwardingCallback's kinds 7, 8, 9, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 * More members moved here the same way, unchanged: roles of the holder that only another
 * version's classes, or nothing, construct.
 */
final class ForwardingCallbackOtherVersion {
    static final class ForwardingCallback {
    public final int mode;
    public final Object target;

    public void onSuccess(Object obj) {
        switch (this.mode) {
            case 7:
                Function1 callback = (IntentResultHandler) this.target;
                callback.invoke(obj);
                return;
            case 8:
                Function1 callback2 = (PendingIntentHandler) this.target;
                callback2.invoke(obj);
                return;
            case 9:
                Function1 callback3 = (SignInIntentHandler) this.target;
                callback3.invoke(obj);
                return;
        }
    }

    @Override
    public void onValueChanged(float value) {
        SliderPanel sliderPanel = (SliderPanel) this.target;
        ScaleState scaleState = sliderPanel.scaleHolder.state;
        // Listeners are notified only when the scale really changes; progress is reapplied either
        // way.
        if (scaleState.scale != value) {
            scaleState.scale = value;
            scaleState.notifyChanged(false);
        }
        sliderPanel.applyProgress(sliderPanel.progress);
    }
    }
}
