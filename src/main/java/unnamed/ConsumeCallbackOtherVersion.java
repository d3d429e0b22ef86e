package unnamed;

import okio.Options;
import okio.Buffer;
import androidx.core.graphics.Insets;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import okio.ByteString;

/**
 * ConsumeCallback's kinds 11, moved here unchanged: no code in the tree constructs these kinds
 * (their posting screens are another version's, or the library code R8 merged in), and their
 * bodies name members the running classes do not have. This file stays on left-out.txt.
 */
final class ConsumeCallbackOtherVersion {
    static final class ConsumeCallback {
    public final int kind;
    public Object primary;
    public Object secondary;

    public void onComplete() {
        switch (this.kind) {
            case 11: {
                PW_FolderEditActivity activity = ((JsonStringBuilder2)this.secondary).activity;
                PW_FolderEditActivity.moveTemplate(activity, (JournalTemplate)this.primary, activity.targetFolder);
                return;
            }
        }
    }
    }
}
