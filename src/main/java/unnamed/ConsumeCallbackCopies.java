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
 * ConsumeCallback's library roles, moved here unchanged: WorkManager's start/stop token map, a
 * property delegate's getter and an analytics batching tracker. R8 had merged them into the callback; no app code builds it for
 * these roles. This file stays on left-out.txt.
 */
final class ConsumeCallbackCopies {
    static final class ConsumeCallback {
    public final int kind;
    public Object primary;
    public Object secondary;

    public ConsumeCallback(Analytics analytics) {
        this.kind = 8;
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        analyticsTracker.root = new ArrayList<>();
        analyticsTracker.queue = new HashSet<>();
        analyticsTracker.pending = analytics;
        analyticsTracker.editor = AnalyticsTracker.objectPool;
        this.secondary = new DismissListener(21);
        this.primary = analyticsTracker;
    }

    private ConsumeCallback(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }


    /**
     * Creates and stores a token on the first request for an id. Later requests for that id return
     * the same token.
     */
    public StartStopToken tokenFor(WorkGenerationalId workGenerationalId) {
        StartStopToken token;
        synchronized (this.primary) {
            LinkedHashMap tokens = (LinkedHashMap)this.secondary;
            Object object = tokens.get(workGenerationalId);
            if (object == null) {
                object = new StartStopToken(workGenerationalId);
                tokens.put(workGenerationalId, object);
            }
            token = (StartStopToken)object;
        }
        return token;
    }

    public Object getValue(PropertyMeta propertyMeta, Object object) {
        Preconditions.checkNotNullParameter(propertyMeta, "property");
        return this.secondary;
    }

    public boolean contains(WorkGenerationalId workGenerationalId) {
        boolean containsKey;
        synchronized (this.primary) {
            containsKey = ((LinkedHashMap)this.secondary).containsKey(workGenerationalId);
        }
        return containsKey;
    }
    /* jsonStringArray, moved here unchanged: a JSON reader's option table (library internals). */
    // Encodes each name as a quoted JSON string and keeps it without the leading quote.
    public static ConsumeCallback jsonStringArray(String... arrstring) {
        try {
            // This branch never runs. It only makes the IOException catch below legal, since Java
            // rejects catching a checked exception that nothing in the try block can throw.
            if (false) {
                throw (IOException) null;
            }
            // Each name is escaped on its own. Characters below U+0080 use the replacement table,
            // and a null entry means the character is copied as it is. U+2028 and U+2029 are
            // always escaped, and every other character is copied unchanged.
            ByteString[] byteStrings = new ByteString[arrstring.length];
            Buffer buffer = new Buffer();
            for (int i2 = 0; i2 < arrstring.length; ++i2) {
                String value = arrstring[i2];
                String[] replacements = JsonUtf8Writer.REPLACEMENT_CHARS;
                buffer.writeByte(34);
                int length = value.length();
                int last = 0;
                for (int index = 0; index < length; index++) {
                    char charAt = value.charAt(index);
                    String replacement;
                    if (charAt < '\u0080') {
                        replacement = replacements[charAt];
                        if (replacement == null) {
                            continue;
                        }
                    } else if (charAt == '\u2028') {
                        replacement = "\\u2028";
                    } else {
                        if (charAt != '\u2029') {
                            continue;
                        }
                        replacement = "\\u2029";
                    }
                    if (last < index) {
                        buffer.writeUtf8(value, last, index);
                    }
                    buffer.writeUtf8(replacement);
                    last = index + 1;
                }
                if (last < length) {
                    buffer.writeUtf8(value, last, length);
                }
                buffer.writeByte(34);
                buffer.readByte();
                // Reads everything left, so the buffer is empty again before the next name and
                // entries never run together.
                byteStrings[i2] = buffer.readByteString(buffer.size);
            }
            // Names are cloned, so later edits to the caller's array do not change them. Name i
            // pairs with encoded option i.
            return new ConsumeCallback(7, (String[]) arrstring.clone(), Options.of(byteStrings));
        }
        catch (IOException iOException) {
            throw new AssertionError(iOException);
        }
    }
    }
}
