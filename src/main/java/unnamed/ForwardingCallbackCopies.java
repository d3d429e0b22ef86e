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
 * ForwardingCallback's media3 roles, moved here unchanged: a track bundle's byte-event forwarder
 * and a sample table's time converter. R8 had merged them into the callback; the served media3
 * carries its own. This file stays on left-out.txt.
 */
final class ForwardingCallbackCopies {
    static final class ForwardingCallback {
    public final int mode;
    public final Object target;

    @Override
    public void onEvent(long j, ByteReader byteReader) {
        Checks.consumeMessages(j, byteReader, ((TrackBundle) this.target).outputs);
    }

    @Override
    public long convert(long j) {
        SampleTable sampleTable = (SampleTable) this.target;
        // Converts microseconds to a sample index, clamped to 0..sampleCount-1. For example,
        // 1,500,000 µs at 44100 gives 66150, and times past the end map to the last sample.
        return MediaUtil.constrainValue((j * sampleTable.sampleRate) / 1000000L, 0L, sampleTable.sampleCount - 1L);
    }
}
}
