package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.activity.result.ActivityResultCallback;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;
import com.android.volley.Response;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ui.PlanWizApplication;
import com.ui.activity.PW_EditActivity;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalTime;
import java.time.Month;
import java.time.MonthDay;
import java.time.Year;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * MultiRoleHandler's copies of library internals that R8 had merged into it: a component
 * registrar's module list (getModules), a transport event consumer (accept), the transport
 * scheduler's record encoder and SQLite context query (apply), an ID3 frame predicate
 * (matchesToken) and a visitor hook (onVisit). Moved here unchanged: no app code calls them (the
 * app uses MultiRoleHandler's activity-result, dialog, task, response, insets and date-rule
 * kinds), so this class stays out of the build.
 */
final class MultiRoleHandlerCopies {
    static final class MultiRoleHandler {
    public final int type;

    public MultiRoleHandler(int i) {
        this.type = i;
    }

    @Override
    public li1[] getModules() {
        // Type 2 gives k43, type 3 gives ui3, and every other type falls back to x35.
        int i = this.type;
        if (i != 2) {
            return i != 3 ? new li1[]{new x35()} : new li1[]{new ui3()};
        }
        return new li1[]{new k43(i76.p, 16)};
    }

    @Override
    public void accept(Object obj) {
        ((mo5) obj).b.getClass();
    }

    /**
     * Type 0 serializes the record, type 20 reads transport contexts, and any other type reports
     * whether a cursor has rows.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 0:
                h13 record = (h13) obj;
                record.getClass();
                SharedHolder sharedHolder = SerializerRegistry.registry;
                sharedHolder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // An IOException is swallowed, so the caller gets whatever bytes were written
                // before the failure, possibly an empty array.
                try {
                    sharedHolder.encode(record, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            case 20:
                // The join keeps only contexts with at least one event; distinct stops a context
                // with many events from appearing more than once.
                Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        TransportContext.Builder builder = TransportContext.builder();
                        // Column indexes follow the select list; _id at index 0 is not read.
                        builder.setBackendName(rawQuery.getString(1));
                        builder.setPriority(PriorityMapping.valueOf(rawQuery.getInt(2)));
                        String string = rawQuery.getString(3);
                        // Extras are stored as Base64 text; a null column leaves the extras null
                        // instead of decoding.
                        builder.setExtras(string == null ? null : Base64.decode(string, 0));
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    rawQuery.close();
                }
            default:
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    // Matches the character codes of "COMM" or "MLLT"; the last one is not checked when version is 2
    @Override
    public boolean matchesToken(int version, int c0, int c1, int c2, int c3) {
        return (c0 == 67 && c1 == 79 && c2 == 77 && (c3 == 77 || version == 2)) || (c0 == 77 && c1 == 76 && c2 == 76 && (c3 == 84 || version == 2));
    }

    @Override
    public void onVisit(t35 t35Var) {
    }
    }
}
